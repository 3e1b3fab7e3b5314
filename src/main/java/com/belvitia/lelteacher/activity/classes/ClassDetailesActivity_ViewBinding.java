/*
 * Connects ClassDetailesActivity's annotated fields to views in its layout and routes clicks on
 * eight of them to its onViewClicked. The constructor looks up each view by id, casts it to the
 * field's type and stores it on the activity. It also keeps each clickable view in this object so
 * that its listener can be removed later. unbind reverses all of this by clearing the activity's
 * fields and those listeners, and it may be called only once.
 */
package com.belvitia.lelteacher.activity.classes;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.belvitia.lelteacher.R;

public class ClassDetailesActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null and uses that to reject a second
   * call.
   */
  private ClassDetailesActivity target;

  /**
   * These fields keep each clickable view so that unbind can still remove its listener after the
   * activity's own fields have been cleared.
   */
  private View tvClassDEItemInvitView;

  private View tvClassDEItemFileView;

  private View tvClassDEItemNoticeView;

  private View tvClassDEItemPracticeView;

  private View tvClassDEItemGrowthView;

  private View tvClassDEItemClassScheView;

  private View tvClassDEItemCurriculumView;

  private View tvClassDEItemClassInfoView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found.
   */
  public ClassDetailesActivity_ViewBinding(ClassDetailesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an IllegalStateException naming the field when the id is absent from
   * source, so a layout missing any of these views fails at bind time instead of leaving a null
   * field.
   */
  public ClassDetailesActivity_ViewBinding(final ClassDetailesActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast for the field, saved for
    // unbind, then given a listener.
    View view;
    target.ivClassDetailBack = Utils.findRequiredViewAsType(source, R.id.ivClassDetailBack, "field 'ivClassDetailBack'", ImageView.class);
    target.tvClassDetailName = Utils.findRequiredViewAsType(source, R.id.tvClassDetailName, "field 'tvClassDetailName'", TextView.class);
    target.tvClassDEItemFirstN = Utils.findRequiredViewAsType(source, R.id.tvClassDEItemFirstN, "field 'tvClassDEItemFirstN'", TextView.class);
    target.tvClassDEItemName = Utils.findRequiredViewAsType(source, R.id.tvClassDEItemName, "field 'tvClassDEItemName'", TextView.class);
    target.tvClassDEItemOwner = Utils.findRequiredViewAsType(source, R.id.tvClassDEItemOwner, "field 'tvClassDEItemOwner'", TextView.class);
    target.tvClassDEItemNumber = Utils.findRequiredViewAsType(source, R.id.tvClassDEItemNumber, "field 'tvClassDEItemNumber'", TextView.class);
    // The description names both the field and the method, so a failure message shows that the
    // click binding also needs this view.
    view = Utils.findRequiredView(source, R.id.tvClassDEItemInvit, "field 'tvClassDEItemInvit' and method 'onViewClicked'");
    target.tvClassDEItemInvit = Utils.castView(view, R.id.tvClassDEItemInvit, "field 'tvClassDEItemInvit'", TextView.class);
    tvClassDEItemInvitView = view;
    // DebouncingOnClickListener drops further taps on any debounced view until the main thread
    // runs the re-enable it posts after a click, so a fast double tap does not open two screens;
    // doClick passes the tapped view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same find, cast, save and listen steps repeat for each remaining clickable view; only
    // the id and the field differ.
    view = Utils.findRequiredView(source, R.id.tvClassDEItemPractice, "field 'tvClassDEItemPractice' and method 'onViewClicked'");
    target.tvClassDEItemPractice = Utils.castView(view, R.id.tvClassDEItemPractice, "field 'tvClassDEItemPractice'", TextView.class);
    tvClassDEItemPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClassDEItemNotice, "field 'tvClassDEItemNotice' and method 'onViewClicked'");
    target.tvClassDEItemNotice = Utils.castView(view, R.id.tvClassDEItemNotice, "field 'tvClassDEItemNotice'", TextView.class);
    tvClassDEItemNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClassDEItemFile, "field 'tvClassDEItemFile' and method 'onViewClicked'");
    target.tvClassDEItemFile = Utils.castView(view, R.id.tvClassDEItemFile, "field 'tvClassDEItemFile'", TextView.class);
    tvClassDEItemFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClassDEItemGrowth, "field 'tvClassDEItemGrowth' and method 'onViewClicked'");
    target.tvClassDEItemGrowth = Utils.castView(view, R.id.tvClassDEItemGrowth, "field 'tvClassDEItemGrowth'", TextView.class);
    tvClassDEItemGrowthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClassDEItemClassSche, "field 'tvClassDEItemClassSche' and method 'onViewClicked'");
    target.tvClassDEItemClassSche = Utils.castView(view, R.id.tvClassDEItemClassSche, "field 'tvClassDEItemClassSche'", TextView.class);
    tvClassDEItemClassScheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClassDEItemCurriculum, "field 'tvClassDEItemCurriculum' and method 'onViewClicked'");
    target.tvClassDEItemCurriculum = Utils.castView(view, R.id.tvClassDEItemCurriculum, "field 'tvClassDEItemCurriculum'", TextView.class);
    tvClassDEItemCurriculumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClassDEItemClassInfo, "field 'tvClassDEItemClassInfo' and method 'onViewClicked'");
    target.tvClassDEItemClassInfo = Utils.castView(view, R.id.tvClassDEItemClassInfo, "field 'tvClassDEItemClassInfo'", TextView.class);
    tvClassDEItemClassInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tabs, pager and loading views take no clicks, so they are only found and cast.
    target.tabLClassesDetail = Utils.findRequiredViewAsType(source, R.id.tabLClassesDetail, "field 'tabLClassesDetail'", TabLayout.class);
    target.vpClassesDetail = Utils.findRequiredViewAsType(source, R.id.vpClassesDetail, "field 'vpClassesDetail'", ViewPager.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  /**
   * After the first call target is null, so a second call throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    ClassDetailesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to its views; code in the activity that
    // touches them afterwards finds null.
    target.ivClassDetailBack = null;
    target.tvClassDetailName = null;
    target.tvClassDEItemFirstN = null;
    target.tvClassDEItemName = null;
    target.tvClassDEItemOwner = null;
    target.tvClassDEItemNumber = null;
    target.tvClassDEItemInvit = null;
    target.tvClassDEItemPractice = null;
    target.tvClassDEItemNotice = null;
    target.tvClassDEItemFile = null;
    target.tvClassDEItemGrowth = null;
    target.tvClassDEItemClassSche = null;
    target.tvClassDEItemCurriculum = null;
    target.tvClassDEItemClassInfo = null;
    target.tabLClassesDetail = null;
    target.vpClassesDetail = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;

    // Removing each listener drops the anonymous listener's reference to target, so the views no
    // longer reach the activity.
    tvClassDEItemInvitView.setOnClickListener(null);
    tvClassDEItemInvitView = null;
    tvClassDEItemPracticeView.setOnClickListener(null);
    tvClassDEItemPracticeView = null;
    tvClassDEItemNoticeView.setOnClickListener(null);
    tvClassDEItemNoticeView = null;
    tvClassDEItemFileView.setOnClickListener(null);
    tvClassDEItemFileView = null;
    tvClassDEItemGrowthView.setOnClickListener(null);
    tvClassDEItemGrowthView = null;
    tvClassDEItemClassScheView.setOnClickListener(null);
    tvClassDEItemClassScheView = null;
    tvClassDEItemCurriculumView.setOnClickListener(null);
    tvClassDEItemCurriculumView = null;
    tvClassDEItemClassInfoView.setOnClickListener(null);
    tvClassDEItemClassInfoView = null;
  }
}
