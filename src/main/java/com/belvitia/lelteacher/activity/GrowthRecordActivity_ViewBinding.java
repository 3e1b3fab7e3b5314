/*
 * Connects GrowthRecordActivity's view fields to the views in its layout by id. These cover a
 * refreshable list with a loading animation, a choice panel with cancel, picture and video
 * buttons, and a panel holding an edit text, a picture grid and a video preview with a delete
 * icon. The constructor fills each field from a root view, and unbind nulls exactly the same set.
 * A field added on one side must be added on the other. All lookups are required, so every listed
 * id must exist in the searched tree with the stated class.
 */
package com.belvitia.lelteacher.activity;

import android.view.View;
import android.widget.EditText;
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
import com.belvitia.lelteacher.utils.view.image.MyGridView;

public class GrowthRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind and acts as the flag that blocks a repeated
   * unbind.
   */
  private GrowthRecordActivity target;

  public GrowthRecordActivity_ViewBinding(GrowthRecordActivity target) {
    // Searches the window's decor view, which contains the content layout the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public GrowthRecordActivity_ViewBinding(GrowthRecordActivity target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException that quotes the field description if
    // the id is absent or the view's class does not match.
    target.ivGrowthRecordBack = Utils.findRequiredViewAsType(source, R.id.ivGrowthRecordBack, "field 'ivGrowthRecordBack'", ImageView.class);
    target.tvGrowthRecordSubmit = Utils.findRequiredViewAsType(source, R.id.tvGrowthRecordSubmit, "field 'tvGrowthRecordSubmit'", TextView.class);
    target.rvGrowthRecord = Utils.findRequiredViewAsType(source, R.id.rvGrowthRecord, "field 'rvGrowthRecord'", RecyclerView.class);
    target.srfGrowthRecord = Utils.findRequiredViewAsType(source, R.id.srfGrowthRecord, "field 'srfGrowthRecord'", SwipeRefreshLayout.class);
    target.llNoGrowthRecordList = Utils.findRequiredViewAsType(source, R.id.llNoGrowthRecordList, "field 'llNoGrowthRecordList'", LinearLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.tvGrowthRecordChoiceCancle = Utils.findRequiredViewAsType(source, R.id.tvGrowthRecordChoiceCancle, "field 'tvGrowthRecordChoiceCancle'", TextView.class);
    target.tvGrowthRecordChoicePicture = Utils.findRequiredViewAsType(source, R.id.tvGrowthRecordChoicePicture, "field 'tvGrowthRecordChoicePicture'", TextView.class);
    target.tvGrowthRecordChoiceVedio = Utils.findRequiredViewAsType(source, R.id.tvGrowthRecordChoiceVedio, "field 'tvGrowthRecordChoiceVedio'", TextView.class);
    // Expected as a RelativeLayout whatever its prefix suggests, so the layout must use that class
    // here.
    target.llGrowthRecordChoiceMedia = Utils.findRequiredViewAsType(source, R.id.llGrowthRecordChoiceMedia, "field 'llGrowthRecordChoiceMedia'", RelativeLayout.class);
    target.tvGRRCancle = Utils.findRequiredViewAsType(source, R.id.tvGRRCancle, "field 'tvGRRCancle'", TextView.class);
    target.tvGRRSubmit = Utils.findRequiredViewAsType(source, R.id.tvGRRSubmit, "field 'tvGRRSubmit'", TextView.class);
    target.etGRRContent = Utils.findRequiredViewAsType(source, R.id.etGRRContent, "field 'etGRRContent'", EditText.class);
    target.rlGRRContain = Utils.findRequiredViewAsType(source, R.id.rlGRRContain, "field 'rlGRRContain'", RelativeLayout.class);
    // The view under this id must be a MyGridView, or a subclass of it, for the cast to succeed.
    target.gridGRRPicture = Utils.findRequiredViewAsType(source, R.id.gridGRRPicture, "field 'gridGRRPicture'", MyGridView.class);
    target.ivGRRVedioShow = Utils.findRequiredViewAsType(source, R.id.ivGRRVedioShow, "field 'ivGRRVedioShow'", ImageView.class);
    target.rlGRRVedioShow = Utils.findRequiredViewAsType(source, R.id.rlGRRVedioShow, "field 'rlGRRVedioShow'", RelativeLayout.class);
    target.ivGRRDeleteVedio = Utils.findRequiredViewAsType(source, R.id.ivGRRDeleteVedio, "field 'ivGRRDeleteVedio'", ImageView.class);
  }

  @Override
  public void unbind() {
    GrowthRecordActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set back to null so that the activity stops referencing views from the unbound
    // layout.
    target.ivGrowthRecordBack = null;
    target.tvGrowthRecordSubmit = null;
    target.rvGrowthRecord = null;
    target.srfGrowthRecord = null;
    target.llNoGrowthRecordList = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.tvGrowthRecordChoiceCancle = null;
    target.tvGrowthRecordChoicePicture = null;
    target.tvGrowthRecordChoiceVedio = null;
    target.llGrowthRecordChoiceMedia = null;
    target.tvGRRCancle = null;
    target.tvGRRSubmit = null;
    target.etGRRContent = null;
    target.rlGRRContain = null;
    target.gridGRRPicture = null;
    target.ivGRRVedioShow = null;
    target.rlGRRVedioShow = null;
    target.ivGRRDeleteVedio = null;
  }
}
