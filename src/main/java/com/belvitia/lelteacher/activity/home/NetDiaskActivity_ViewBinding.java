/*
 * Wires the net-disk screen's layout views into NetDiaskActivity fields and later clears them. A
 * constructor looks up each of 28 view ids under a source view and assigns each result to the
 * matching activity field. unbind nulls the same fields and drops the held activity. So each
 * activity field must exist with a type that accepts the class passed here. Construction must
 * happen after the layout is inflated, and unbind works once per instance.
 */
package com.belvitia.lelteacher.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

/**
 * Holds the activity between binding and unbinding; the target field doubles as the "still bound"
 * flag.
 */
public class NetDiaskActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private NetDiaskActivity target;

  public NetDiaskActivity_ViewBinding(NetDiaskActivity target) {
    // The window's decor view becomes the search root, so every id is looked up across the whole
    // window. setContentView must already have run, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call finds the view by id under source and casts it to the given
   * class. A missing id, or a view of another class, makes ButterKnife throw, and the quoted field
   * name appears in that message. Lookups run in order, so a failure leaves earlier fields set and
   * later ones untouched.
   */
  public NetDiaskActivity_ViewBinding(NetDiaskActivity target, View source) {
    this.target = target;

    target.ivNetDiskBack = Utils.findRequiredViewAsType(source, R.id.ivNetDiskBack, "field 'ivNetDiskBack'", ImageView.class);
    target.tvNetDiskTitle = Utils.findRequiredViewAsType(source, R.id.tvNetDiskTitle, "field 'tvNetDiskTitle'", TextView.class);
    target.ivNetDiskAdd = Utils.findRequiredViewAsType(source, R.id.ivNetDiskAdd, "field 'ivNetDiskAdd'", ImageView.class);
    // This field is bound as a TextView despite its prefix, so the activity field's type must
    // accept a TextView. The same holds for ivNetDiskAllChoiceCancel below, and llBottomChoice is
    // bound as a RelativeLayout.
    target.ivNetDiskAllChoice = Utils.findRequiredViewAsType(source, R.id.ivNetDiskAllChoice, "field 'ivNetDiskAllChoice'", TextView.class);
    target.rvNetDiskCoporList = Utils.findRequiredViewAsType(source, R.id.rvNetDiskCoporList, "field 'rvNetDiskCoporList'", RecyclerView.class);
    target.rlNetDiskCoporbg = Utils.findRequiredViewAsType(source, R.id.rlNetDiskCoporbg, "field 'rlNetDiskCoporbg'", RelativeLayout.class);
    target.rvNetDiskFileList = Utils.findRequiredViewAsType(source, R.id.rvNetDiskFileList, "field 'rvNetDiskFileList'", RecyclerView.class);
    target.llFileSharingNoData = Utils.findRequiredViewAsType(source, R.id.llFileSharingNoData, "field 'llFileSharingNoData'", LinearLayout.class);
    target.srfNetDisk = Utils.findRequiredViewAsType(source, R.id.srfNetDisk, "field 'srfNetDisk'", SwipeRefreshLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.tvNetDisChoiceImg = Utils.findRequiredViewAsType(source, R.id.tvNetDisChoiceImg, "field 'tvNetDisChoiceImg'", TextView.class);
    target.llNetDisChoiceVideo = Utils.findRequiredViewAsType(source, R.id.llNetDisChoiceVideo, "field 'llNetDisChoiceVideo'", LinearLayout.class);
    target.llNetDisChoiceFile = Utils.findRequiredViewAsType(source, R.id.llNetDisChoiceFile, "field 'llNetDisChoiceFile'", LinearLayout.class);
    target.llBottomChoice = Utils.findRequiredViewAsType(source, R.id.llBottomChoice, "field 'llBottomChoice'", RelativeLayout.class);
    target.tvNetDisChoiceFiles = Utils.findRequiredViewAsType(source, R.id.tvNetDisChoiceFiles, "field 'tvNetDisChoiceFiles'", TextView.class);
    target.tvDNetDisownloadFiles = Utils.findRequiredViewAsType(source, R.id.tvDNetDisownloadFiles, "field 'tvDNetDisownloadFiles'", TextView.class);
    target.tvNetDiskFileTitle = Utils.findRequiredViewAsType(source, R.id.tvNetDiskFileTitle, "field 'tvNetDiskFileTitle'", TextView.class);
    target.tvDNetDisCopy = Utils.findRequiredViewAsType(source, R.id.tvDNetDisCopy, "field 'tvDNetDisCopy'", TextView.class);
    target.tvDNetDisMove = Utils.findRequiredViewAsType(source, R.id.tvDNetDisMove, "field 'tvDNetDisMove'", TextView.class);
    target.tvDNetDisRename = Utils.findRequiredViewAsType(source, R.id.tvDNetDisRename, "field 'tvDNetDisRename'", TextView.class);
    target.tvDNetDisDelet = Utils.findRequiredViewAsType(source, R.id.tvDNetDisDelet, "field 'tvDNetDisDelet'", TextView.class);
    target.llDNetDisContrall = Utils.findRequiredViewAsType(source, R.id.llDNetDisContrall, "field 'llDNetDisContrall'", LinearLayout.class);
    target.tvDNetDisNewFile = Utils.findRequiredViewAsType(source, R.id.tvDNetDisNewFile, "field 'tvDNetDisNewFile'", TextView.class);
    target.tvDNetDisCopyTo = Utils.findRequiredViewAsType(source, R.id.tvDNetDisCopyTo, "field 'tvDNetDisCopyTo'", TextView.class);
    target.llDNetDisCopyNew = Utils.findRequiredViewAsType(source, R.id.llDNetDisCopyNew, "field 'llDNetDisCopyNew'", LinearLayout.class);
    target.tvDNetDisOperaTips = Utils.findRequiredViewAsType(source, R.id.tvDNetDisOperaTips, "field 'tvDNetDisOperaTips'", TextView.class);
    target.ivNetDiskAllChoiceCancel = Utils.findRequiredViewAsType(source, R.id.ivNetDiskAllChoiceCancel, "field 'ivNetDiskAllChoiceCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    NetDiaskActivity target = this.target;
    // Reading and clearing target before touching the views makes a second unbind throw here
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled in the same order, so the activity no longer
    // references the views once unbound.
    target.ivNetDiskBack = null;
    target.tvNetDiskTitle = null;
    target.ivNetDiskAdd = null;
    target.ivNetDiskAllChoice = null;
    target.rvNetDiskCoporList = null;
    target.rlNetDiskCoporbg = null;
    target.rvNetDiskFileList = null;
    target.llFileSharingNoData = null;
    target.srfNetDisk = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.tvNetDisChoiceImg = null;
    target.llNetDisChoiceVideo = null;
    target.llNetDisChoiceFile = null;
    target.llBottomChoice = null;
    target.tvNetDisChoiceFiles = null;
    target.tvDNetDisownloadFiles = null;
    target.tvNetDiskFileTitle = null;
    target.tvDNetDisCopy = null;
    target.tvDNetDisMove = null;
    target.tvDNetDisRename = null;
    target.tvDNetDisDelet = null;
    target.llDNetDisContrall = null;
    target.tvDNetDisNewFile = null;
    target.tvDNetDisCopyTo = null;
    target.llDNetDisCopyNew = null;
    target.tvDNetDisOperaTips = null;
    target.ivNetDiskAllChoiceCancel = null;
  }
}
