/*
 * Looks up the views of a school-management screen in an inflated layout and stores them in the
 * matching fields of a SchoolsFragment, then clears those fields again on unbind. The constructor
 * does all lookups at once and keeps the fragment in the target field. unbind() uses that same
 * field to know whether the bindings are still live, so it has to run after construction and only
 * once. The layout passed in must hold every id listed here, with the stated view type.
 */
package com.belvitia.lelteacher.mains.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object as an Unbinder and
 * release its views through unbind() without knowing the concrete class.
 */
public class SchoolsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled. It is non-null from construction until the first
   * unbind(), and a null value is what marks the bindings as already cleared.
   */
  private SchoolsFragment target;

  /**
   * Every lookup runs against the given source view. A missing id or a view of another type makes
   * ButterKnife's Utils throw, with the quoted field name in the message, before any later field
   * is assigned.
   */
  public SchoolsFragment_ViewBinding(SchoolsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id in source and casts it to the given class. It
    // never leaves the field null; it fails with an IllegalStateException instead, so the fragment
    // can use these fields without null checks while bound.
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tvSchool, "field 'tvSchool'", TextView.class);
    target.ivSchoolAdd = Utils.findRequiredViewAsType(source, R.id.ivSchoolAdd, "field 'ivSchoolAdd'", ImageView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
    target.tvSchoolSelector = Utils.findRequiredViewAsType(source, R.id.tvSchoolSelector, "field 'tvSchoolSelector'", TextView.class);
    target.ivSchoolIcon = Utils.findRequiredViewAsType(source, R.id.ivSchoolIcon, "field 'ivSchoolIcon'", ImageView.class);
    target.ivSchoolImg = Utils.findRequiredViewAsType(source, R.id.ivSchoolImg, "field 'ivSchoolImg'", ImageView.class);
    target.tvTelMsg = Utils.findRequiredViewAsType(source, R.id.tvTelMsg, "field 'tvTelMsg'", TextView.class);
    target.tvTelNum = Utils.findRequiredViewAsType(source, R.id.tvTelNum, "field 'tvTelNum'", TextView.class);
    target.tvConnPerson = Utils.findRequiredViewAsType(source, R.id.tvConnPerson, "field 'tvConnPerson'", TextView.class);
    target.tvConName = Utils.findRequiredViewAsType(source, R.id.tvConName, "field 'tvConName'", TextView.class);
    target.tvSchoolNameT = Utils.findRequiredViewAsType(source, R.id.tvSchoolNameT, "field 'tvSchoolNameT'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    target.tvExitSchool = Utils.findRequiredViewAsType(source, R.id.tvExitSchool, "field 'tvExitSchool'", TextView.class);
    target.clSchoolInfo = Utils.findRequiredViewAsType(source, R.id.clSchoolInfo, "field 'clSchoolInfo'", ConstraintLayout.class);
    target.ivToolsIcon = Utils.findRequiredViewAsType(source, R.id.ivToolsIcon, "field 'ivToolsIcon'", ImageView.class);
    target.tvTeacherManager = Utils.findRequiredViewAsType(source, R.id.tvTeacherManager, "field 'tvTeacherManager'", TextView.class);
    target.tvStudentManager = Utils.findRequiredViewAsType(source, R.id.tvStudentManager, "field 'tvStudentManager'", TextView.class);
    target.tvClassManager = Utils.findRequiredViewAsType(source, R.id.tvClassManager, "field 'tvClassManager'", TextView.class);
    target.tvSchoolNotice = Utils.findRequiredViewAsType(source, R.id.tvSchoolNotice, "field 'tvSchoolNotice'", TextView.class);
    target.llMangerOne = Utils.findRequiredViewAsType(source, R.id.llMangerOne, "field 'llMangerOne'", LinearLayout.class);
    target.tvSchoolInfo = Utils.findRequiredViewAsType(source, R.id.tvSchoolInfo, "field 'tvSchoolInfo'", TextView.class);
    target.tvGradeManager = Utils.findRequiredViewAsType(source, R.id.tvGradeManager, "field 'tvGradeManager'", TextView.class);
    target.tvClassPerformance = Utils.findRequiredViewAsType(source, R.id.tvClassPerformance, "field 'tvClassPerformance'", TextView.class);
    target.tvCurriculumStructure = Utils.findRequiredViewAsType(source, R.id.tvCurriculumStructure, "field 'tvCurriculumStructure'", TextView.class);
    target.llManagerTwo = Utils.findRequiredViewAsType(source, R.id.llManagerTwo, "field 'llManagerTwo'", LinearLayout.class);
    target.llNoAuthTipsOne = Utils.findRequiredViewAsType(source, R.id.llNoAuthTipsOne, "field 'llNoAuthTipsOne'", LinearLayout.class);
    target.clManagerTools = Utils.findRequiredViewAsType(source, R.id.clManagerTools, "field 'clManagerTools'", ConstraintLayout.class);
    target.ivReportIcon = Utils.findRequiredViewAsType(source, R.id.ivReportIcon, "field 'ivReportIcon'", ImageView.class);
    // Bound as a RecyclerView, so the layout view with this id must be a RecyclerView or a
    // subclass of it, or binding fails here.
    target.rvLAchiReportChar = Utils.findRequiredViewAsType(source, R.id.rvLAchiReportChar, "field 'rvLAchiReportChar'", RecyclerView.class);
    target.llNoAuthTipsTwo = Utils.findRequiredViewAsType(source, R.id.llNoAuthTipsTwo, "field 'llNoAuthTipsTwo'", LinearLayout.class);
    // The cast type is RelativeLayout despite the field's prefix, so the layout's view with this
    // id must stay a RelativeLayout or a subclass of it.
    target.clDataReport = Utils.findRequiredViewAsType(source, R.id.clDataReport, "field 'clDataReport'", RelativeLayout.class);
    // The pull-to-refresh container is bound like any other view here. Its refresh listener is not
    // set in this class.
    target.srfSchoolList = Utils.findRequiredViewAsType(source, R.id.srfSchoolList, "field 'srfSchoolList'", SwipeRefreshLayout.class);
    target.tvStrNear = Utils.findRequiredViewAsType(source, R.id.tvStrNear, "field 'tvStrNear'", TextView.class);
    // The has-school and no-school containers below are both bound, whichever one the fragment
    // later shows, so both ids must exist in the layout.
    target.rlHasSchool = Utils.findRequiredViewAsType(source, R.id.rlHasSchool, "field 'rlHasSchool'", RelativeLayout.class);
    target.ivNoSchool = Utils.findRequiredViewAsType(source, R.id.ivNoSchool, "field 'ivNoSchool'", ImageView.class);
    target.tvNoSchoolTips = Utils.findRequiredViewAsType(source, R.id.tvNoSchoolTips, "field 'tvNoSchoolTips'", TextView.class);
    target.tvCreateSchool = Utils.findRequiredViewAsType(source, R.id.tvCreateSchool, "field 'tvCreateSchool'", TextView.class);
    target.tvJoinSchool = Utils.findRequiredViewAsType(source, R.id.tvJoinSchool, "field 'tvJoinSchool'", TextView.class);
    target.rlNoSchool = Utils.findRequiredViewAsType(source, R.id.rlNoSchool, "field 'rlNoSchool'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local first, so the fields can still be cleared through the local
    // after the field itself has been set to null.
    SchoolsFragment target = this.target;
    // A second call to unbind() fails fast with this exception rather than silently doing nothing,
    // so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the view fields is what makes any later unbind() hit the check above.
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree. After this, code
    // in the fragment that still touches these fields sees null and must guard against it.
    target.tvSchool = null;
    target.ivSchoolAdd = null;
    target.rlHead = null;
    target.tvSchoolSelector = null;
    target.ivSchoolIcon = null;
    target.ivSchoolImg = null;
    target.tvTelMsg = null;
    target.tvTelNum = null;
    target.tvConnPerson = null;
    target.tvConName = null;
    target.tvSchoolNameT = null;
    target.tvSchoolName = null;
    target.tvExitSchool = null;
    target.clSchoolInfo = null;
    target.ivToolsIcon = null;
    target.tvTeacherManager = null;
    target.tvStudentManager = null;
    target.tvClassManager = null;
    target.tvSchoolNotice = null;
    target.llMangerOne = null;
    target.tvSchoolInfo = null;
    target.tvGradeManager = null;
    target.tvClassPerformance = null;
    target.tvCurriculumStructure = null;
    target.llManagerTwo = null;
    target.llNoAuthTipsOne = null;
    target.clManagerTools = null;
    target.ivReportIcon = null;
    target.rvLAchiReportChar = null;
    target.llNoAuthTipsTwo = null;
    target.clDataReport = null;
    target.srfSchoolList = null;
    target.tvStrNear = null;
    target.rlHasSchool = null;
    target.ivNoSchool = null;
    target.tvNoSchoolTips = null;
    target.tvCreateSchool = null;
    target.tvJoinSchool = null;
    target.rlNoSchool = null;
  }
}
