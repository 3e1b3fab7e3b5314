/*
 * Gives each bound view field of GreenmanBookActivity its view by looking up the field's id under
 * a root view and casting it to the field's type. unbind() clears those fields again. The
 * constructor must run before any of the fields are read.
 */
package com.belvitia.lelteacher.activity.student.book;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dueeeke.videoplayer.player.VideoView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.divview.StrokeTextView;
import com.belvitia.lelteacher.utils.view.ObservableScrollView;

public class GreenmanBookActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled, and null after unbind, which marks the binding as
   * cleared.
   */
  private GreenmanBookActivity target;

  /**
   * With no root given, the activity window's decor view is searched, which covers the whole
   * content layout.
   */
  public GreenmanBookActivity_ViewBinding(GreenmanBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GreenmanBookActivity_ViewBinding(GreenmanBookActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // field name appears in the error. All sixteen fields are required.
    target.ivweekWordBg = Utils.findRequiredViewAsType(source, R.id.ivweekWordBg, "field 'ivweekWordBg'", ImageView.class);
    target.weekWordSvBg = Utils.findRequiredViewAsType(source, R.id.weekWordSvBg, "field 'weekWordSvBg'", HorizontalScrollView.class);
    target.rvweekWordList = Utils.findRequiredViewAsType(source, R.id.rvweekWordList, "field 'rvweekWordList'", RecyclerView.class);
    target.weekWordContent = Utils.findRequiredViewAsType(source, R.id.weekWordContent, "field 'weekWordContent'", ObservableScrollView.class);
    target.ivweekWordBack = Utils.findRequiredViewAsType(source, R.id.ivweekWordBack, "field 'ivweekWordBack'", ImageView.class);
    target.tvWeekWordName = Utils.findRequiredViewAsType(source, R.id.tvWeekWordName, "field 'tvWeekWordName'", TextView.class);
    target.ivWeekWordListMore = Utils.findRequiredViewAsType(source, R.id.ivWeekWordListMore, "field 'ivWeekWordListMore'", ImageView.class);
    target.plvTeachVedio = Utils.findRequiredViewAsType(source, R.id.plvTeachVedio, "field 'plvTeachVedio'", VideoView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tvClose, "field 'tvClose'", StrokeTextView.class);
    target.rlPlayVideoGuidBg = Utils.findRequiredViewAsType(source, R.id.rlPlayVideoGuidBg, "field 'rlPlayVideoGuidBg'", RelativeLayout.class);
    target.ivweekWordSBtn = Utils.findRequiredViewAsType(source, R.id.ivweekWordSBtn, "field 'ivweekWordSBtn'", ImageView.class);
    target.ivweekWordSHelp = Utils.findRequiredViewAsType(source, R.id.ivweekWordSHelp, "field 'ivweekWordSHelp'", ImageView.class);
    target.cvCPlvTeachVedio = Utils.findRequiredViewAsType(source, R.id.cvCPlvTeachVedio, "field 'cvCPlvTeachVedio'", CardView.class);
    target.rlCon = Utils.findRequiredViewAsType(source, R.id.rlCon, "field 'rlCon'", RelativeLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GreenmanBookActivity target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding references to its views after
    // unbinding.
    target.ivweekWordBg = null;
    target.weekWordSvBg = null;
    target.rvweekWordList = null;
    target.weekWordContent = null;
    target.ivweekWordBack = null;
    target.tvWeekWordName = null;
    target.ivWeekWordListMore = null;
    target.plvTeachVedio = null;
    target.tvClose = null;
    target.rlPlayVideoGuidBg = null;
    target.ivweekWordSBtn = null;
    target.ivweekWordSHelp = null;
    target.cvCPlvTeachVedio = null;
    target.rlCon = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
  }
}
