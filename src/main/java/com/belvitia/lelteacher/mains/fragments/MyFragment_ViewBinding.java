package com.belvitia.lelteacher.mains.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

/**
 * Binds MyFragment's views to its fields. For BtMyNews and tvHelp it also routes clicks to
 * onViewClicked.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View btMyNewsView;

  private View tvHelpView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    target.tvMyEditUser = Utils.findRequiredViewAsType(source, R.id.tvMyEditUser, "field 'tvMyEditUser'", ImageView.class);
    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.ivUserPhoto, "field 'ivUserPhoto'", ImageView.class);
    target.ivMySet = Utils.findRequiredViewAsType(source, R.id.ivMySet, "field 'ivMySet'", ImageView.class);
    target.tvTeacherMyNick = Utils.findRequiredViewAsType(source, R.id.tvTeacherMyNick, "field 'tvTeacherMyNick'", TextView.class);
    target.tvTeacherPhone = Utils.findRequiredViewAsType(source, R.id.tvTeacherPhone, "field 'tvTeacherPhone'", TextView.class);
    target.tvMyClearCache = Utils.findRequiredViewAsType(source, R.id.tvMyClearCache, "field 'tvMyClearCache'", TextView.class);
    target.tvMyExit = Utils.findRequiredViewAsType(source, R.id.tvMyExit, "field 'tvMyExit'", TextView.class);
    target.tvTeacherVersion = Utils.findRequiredViewAsType(source, R.id.tvTeacherVersion, "field 'tvTeacherVersion'", TextView.class);
    View view;
    // For click-bound ids, the view is looked up once and kept in a field so unbind can detach the
    // listener later. castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.BtMyNews, "field 'BtMyNews' and method 'onViewClicked'");
    target.BtMyNews = Utils.castView(view, R.id.BtMyNews, "field 'BtMyNews'", ImageView.class);
    btMyNewsView = view;
    // The debouncing listener collapses rapid repeated clicks, so one burst triggers onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHelp, "field 'tvHelp' and method 'onViewClicked'");
    target.tvHelp = Utils.castView(view, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.msgCount = Utils.findRequiredViewAsType(source, R.id.msgCount, "field 'msgCount'", TextView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
    target.tvCloudFile = Utils.findRequiredViewAsType(source, R.id.tvCloudFile, "field 'tvCloudFile'", TextView.class);
    target.tvRegistAgreement = Utils.findRequiredViewAsType(source, R.id.tvRegistAgreement, "field 'tvRegistAgreement'", TextView.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    target.tvPutOnFile = Utils.findRequiredViewAsType(source, R.id.tvPutOnFile, "field 'tvPutOnFile'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Calling unbind twice throws. The target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyEditUser = null;
    target.ivUserPhoto = null;
    target.ivMySet = null;
    target.tvTeacherMyNick = null;
    target.tvTeacherPhone = null;
    target.tvMyClearCache = null;
    target.tvMyExit = null;
    target.tvTeacherVersion = null;
    target.BtMyNews = null;
    target.tvHelp = null;
    target.msgCount = null;
    target.tvFeedback = null;
    target.tvCloudFile = null;
    target.tvRegistAgreement = null;
    target.tvPrivacyPolicy = null;
    target.tvAbout = null;
    target.tvPutOnFile = null;

    // The listeners are removed through the kept view references, because the matching target
    // fields were already nulled above.
    btMyNewsView.setOnClickListener(null);
    btMyNewsView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
  }
}
