/*
 * Connects the view fields of AddWorkActivity to the views in its layout, and releases them again
 * on unbind. The constructor looks up each id under a root view, checks the view against the
 * field's declared class and assigns it to the activity. unbind then nulls the same fields.
 * Lookups read the live view hierarchy, so the binding must be created after the activity's
 * content view is set, and each binding can be unbound only once.
 */
package com.belvitia.lelteacher.activity.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.edit_text.ContainsEmojiEditText;

public class AddWorkActivity_ViewBinding implements Unbinder {
  /**
   * Set in the two-argument constructor and cleared at the start of unbind, so whether it is null
   * is the only record of whether unbinding has already happened.
   */
  private AddWorkActivity target;

  /**
   * Uses the window's decor view as the search root, so an id anywhere in the activity window can
   * be found. The content view must already be set, or every required lookup fails and this
   * constructor throws.
   */
  public AddWorkActivity_ViewBinding(AddWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is absent under source or the view has
   * another class, with the quoted field name in the message. Assignments run in order, so a
   * failure partway leaves the earlier fields set and the later ones untouched.
   */
  public AddWorkActivity_ViewBinding(AddWorkActivity target, View source) {
    this.target = target;

    // Passing a root narrower than the decor view limits the search to that subtree, so all 38 ids
    // looked up below must live under it.
    target.ivReleaseHwBack = Utils.findRequiredViewAsType(source, R.id.ivReleaseHwBack, "field 'ivReleaseHwBack'", ImageView.class);
    target.rlReleaseHwBarNotId = Utils.findRequiredViewAsType(source, R.id.rlReleaseHwBarNotId, "field 'rlReleaseHwBarNotId'", RelativeLayout.class);
    target.ivAttrIcon = Utils.findRequiredViewAsType(source, R.id.ivAttrIcon, "field 'ivAttrIcon'", ImageView.class);
    // The name field must be the project's ContainsEmojiEditText class or a subclass. A plain
    // EditText under this id makes this lookup throw.
    target.ceeHwName = Utils.findRequiredViewAsType(source, R.id.ceeHwName, "field 'ceeHwName'", ContainsEmojiEditText.class);
    target.tvStarTime = Utils.findRequiredViewAsType(source, R.id.tvStarTime, "field 'tvStarTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.ivTypeIcon = Utils.findRequiredViewAsType(source, R.id.ivTypeIcon, "field 'ivTypeIcon'", ImageView.class);
    target.tvTypeTip = Utils.findRequiredViewAsType(source, R.id.tvTypeTip, "field 'tvTypeTip'", TextView.class);
    target.tvObjectiveSelection = Utils.findRequiredViewAsType(source, R.id.tvObjectiveSelection, "field 'tvObjectiveSelection'", TextView.class);
    target.tvSubjectiveSelection = Utils.findRequiredViewAsType(source, R.id.tvSubjectiveSelection, "field 'tvSubjectiveSelection'", TextView.class);
    // Despite its prefix, tvPracticrType is looked up as an ImageView, so the view with this id
    // must be an ImageView or a subclass, or binding stops here.
    target.tvPracticrType = Utils.findRequiredViewAsType(source, R.id.tvPracticrType, "field 'tvPracticrType'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvObjectName = Utils.findRequiredViewAsType(source, R.id.tvObjectName, "field 'tvObjectName'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tvChange, "field 'tvChange'", TextView.class);
    target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tvPreview, "field 'tvPreview'", TextView.class);
    target.rlPaperName = Utils.findRequiredViewAsType(source, R.id.rlPaperName, "field 'rlPaperName'", RelativeLayout.class);
    target.tvTeacherInput = Utils.findRequiredViewAsType(source, R.id.tvTeacherInput, "field 'tvTeacherInput'", TextView.class);
    // tvPostIcon is likewise checked as an ImageView rather than a TextView.
    target.tvPostIcon = Utils.findRequiredViewAsType(source, R.id.tvPostIcon, "field 'tvPostIcon'", ImageView.class);
    target.tvPostStr = Utils.findRequiredViewAsType(source, R.id.tvPostStr, "field 'tvPostStr'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvChangeClass = Utils.findRequiredViewAsType(source, R.id.tvChangeClass, "field 'tvChangeClass'", TextView.class);
    target.tvStudentS = Utils.findRequiredViewAsType(source, R.id.tvStudentS, "field 'tvStudentS'", TextView.class);
    target.rvStuList = Utils.findRequiredViewAsType(source, R.id.rvStuList, "field 'rvStuList'", RecyclerView.class);
    target.tvSTeahNoData = Utils.findRequiredViewAsType(source, R.id.tvSTeahNoData, "field 'tvSTeahNoData'", TextView.class);
    target.llSTeahNoData = Utils.findRequiredViewAsType(source, R.id.llSTeahNoData, "field 'llSTeahNoData'", LinearLayout.class);
    // The check is a class check against the Lottie library's LottieAnimationView, so a layout
    // that uses a subclass of it still binds.
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.cbSumChoiceItem = Utils.findRequiredViewAsType(source, R.id.cbSumChoiceItem, "field 'cbSumChoiceItem'", CheckBox.class);
    target.tvCalcuStu = Utils.findRequiredViewAsType(source, R.id.tvCalcuStu, "field 'tvCalcuStu'", TextView.class);
    target.tvReleaseHw = Utils.findRequiredViewAsType(source, R.id.tvReleaseHw, "field 'tvReleaseHw'", TextView.class);
    target.tvQueSum = Utils.findRequiredViewAsType(source, R.id.tvQueSum, "field 'tvQueSum'", TextView.class);
    target.rlInfoBasic = Utils.findRequiredViewAsType(source, R.id.rlInfoBasic, "field 'rlInfoBasic'", RelativeLayout.class);
    target.tvObjStr = Utils.findRequiredViewAsType(source, R.id.tvObjStr, "field 'tvObjStr'", TextView.class);
    target.tvSubjStr = Utils.findRequiredViewAsType(source, R.id.tvSubjStr, "field 'tvSubjStr'", TextView.class);
    target.rvCorrectionQContent = Utils.findRequiredViewAsType(source, R.id.rvCorrectionQContent, "field 'rvCorrectionQContent'", RecyclerView.class);
    target.tvCloseQuestion = Utils.findRequiredViewAsType(source, R.id.tvCloseQuestion, "field 'tvCloseQuestion'", TextView.class);
    target.rlCheckQuestion = Utils.findRequiredViewAsType(source, R.id.rlCheckQuestion, "field 'rlCheckQuestion'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still has the
    // activity to work on.
    AddWorkActivity target = this.target;
    // A second call, or any call after an earlier unbind, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here. A binding added above without a
    // matching line here leaves that view referenced after unbinding.
    target.ivReleaseHwBack = null;
    target.rlReleaseHwBarNotId = null;
    target.ivAttrIcon = null;
    target.ceeHwName = null;
    target.tvStarTime = null;
    target.tvEndTime = null;
    target.ivTypeIcon = null;
    target.tvTypeTip = null;
    target.tvObjectiveSelection = null;
    target.tvSubjectiveSelection = null;
    target.tvPracticrType = null;
    target.tvContent = null;
    target.tvObjectName = null;
    target.tvSelect = null;
    target.tvChange = null;
    target.tvPreview = null;
    target.rlPaperName = null;
    target.tvTeacherInput = null;
    target.tvPostIcon = null;
    target.tvPostStr = null;
    target.tvClassName = null;
    target.tvChangeClass = null;
    target.tvStudentS = null;
    target.rvStuList = null;
    target.tvSTeahNoData = null;
    target.llSTeahNoData = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.cbSumChoiceItem = null;
    target.tvCalcuStu = null;
    target.tvReleaseHw = null;
    target.tvQueSum = null;
    target.rlInfoBasic = null;
    target.tvObjStr = null;
    target.tvSubjStr = null;
    target.rvCorrectionQContent = null;
    target.tvCloseQuestion = null;
    target.rlCheckQuestion = null;
  }
}
