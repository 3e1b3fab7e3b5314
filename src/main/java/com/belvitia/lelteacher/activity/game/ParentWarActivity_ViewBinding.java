/*
 * Wires the views of a ParentWarActivity layout into the activity's fields and releases them
 * again. Construction searches a root view for each id, checks its class and assigns it to the
 * matching field; unbind clears the target reference first and then nulls every field. Binding
 * must follow layout inflation, and unbind may be called only once.
 */
package com.belvitia.lelteacher.activity.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.RatingBar;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;
import com.belvitia.lelteacher.utils.view.student.VerticalProgressBar;

/**
 * Exposed as an Unbinder, so owners only see unbind.
 */
public class ParentWarActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the only record that the bindings were released.
   */
  private ParentWarActivity target;

  /**
   * Defaults the search root to the window's decor view; setContentView has to come first or the
   * ids are not found.
   */
  public ParentWarActivity_ViewBinding(ParentWarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing or mistyped view throws IllegalStateException at the first failing id, leaving
   * earlier fields assigned and later ones unset.
   */
  public ParentWarActivity_ViewBinding(ParentWarActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType never returns null: it either yields a view of the requested class or
    // throws, naming the field through the quoted text.
    target.ivParentWarBack = Utils.findRequiredViewAsType(source, R.id.ivParentWarBack, "field 'ivParentWarBack'", ImageView.class);
    target.tvParentWarTitle = Utils.findRequiredViewAsType(source, R.id.tvParentWarTitle, "field 'tvParentWarTitle'", TextView.class);
    target.rvParentWarDialog = Utils.findRequiredViewAsType(source, R.id.rvParentWarDialog, "field 'rvParentWarDialog'", RecyclerView.class);
    target.ivParentWarLeftRecImg = Utils.findRequiredViewAsType(source, R.id.ivParentWarLeftRecImg, "field 'ivParentWarLeftRecImg'", ImageView.class);
    target.xcpParentWarLeftRecPro = Utils.findRequiredViewAsType(source, R.id.xcpParentWarLeftRecPro, "field 'xcpParentWarLeftRecPro'", XCRoundProgressBar.class);
    target.rlParentWarLeftRec = Utils.findRequiredViewAsType(source, R.id.rlParentWarLeftRec, "field 'rlParentWarLeftRec'", RelativeLayout.class);
    target.rlParentWarJinLeft = Utils.findRequiredViewAsType(source, R.id.rlParentWarJinLeft, "field 'rlParentWarJinLeft'", RelativeLayout.class);
    target.ivParentWarRightRecImg = Utils.findRequiredViewAsType(source, R.id.ivParentWarRightRecImg, "field 'ivParentWarRightRecImg'", ImageView.class);
    target.xcpParentWarRightRecPro = Utils.findRequiredViewAsType(source, R.id.xcpParentWarRightRecPro, "field 'xcpParentWarRightRecPro'", XCRoundProgressBar.class);
    target.rlParentWarRightRec = Utils.findRequiredViewAsType(source, R.id.rlParentWarRightRec, "field 'rlParentWarRightRec'", RelativeLayout.class);
    target.rlParentWarJinRight = Utils.findRequiredViewAsType(source, R.id.rlParentWarJinRight, "field 'rlParentWarJinRight'", RelativeLayout.class);
    target.tvParentWarScore = Utils.findRequiredViewAsType(source, R.id.tvParentWarScore, "field 'tvParentWarScore'", TextView.class);
    // RatingBar here is the project's class from utils.view, not android.widget.RatingBar; a
    // platform RatingBar under this id would fail the cast.
    target.rbParentWarAnser = Utils.findRequiredViewAsType(source, R.id.rbParentWarAnser, "field 'rbParentWarAnser'", RatingBar.class);
    target.ivParentWarExtOrTry = Utils.findRequiredViewAsType(source, R.id.ivParentWarExtOrTry, "field 'ivParentWarExtOrTry'", ImageView.class);
    target.rlParentWarResult = Utils.findRequiredViewAsType(source, R.id.rlParentWarResult, "field 'rlParentWarResult'", RelativeLayout.class);
    // The same ids are also looked up by MonkeyTreeActivity_ViewBinding; each binding resolves
    // them only under its own source, so the two do not interfere.
    target.lottieGameStarCommon = Utils.findRequiredViewAsType(source, R.id.lottie_game_star_common, "field 'lottieGameStarCommon'", LottieAnimationView.class);
    target.llGameStarCommon = Utils.findRequiredViewAsType(source, R.id.ll_game_star_common, "field 'llGameStarCommon'", LinearLayout.class);
    // VerticalProgressBar is a project view; the layout must declare it, or a subclass, under each
    // vpb id, including the two gray ones further down.
    target.vpbParentWarLeft = Utils.findRequiredViewAsType(source, R.id.vpbParentWarLeft, "field 'vpbParentWarLeft'", VerticalProgressBar.class);
    target.vpbParentWarRight = Utils.findRequiredViewAsType(source, R.id.vpbParentWarRight, "field 'vpbParentWarRight'", VerticalProgressBar.class);
    target.ivParentWarWordImg = Utils.findRequiredViewAsType(source, R.id.ivParentWarWordImg, "field 'ivParentWarWordImg'", ImageView.class);
    target.tvParentWarWord = Utils.findRequiredViewAsType(source, R.id.tvParentWarWord, "field 'tvParentWarWord'", TextView.class);
    target.ivParentWarJinLeftbg = Utils.findRequiredViewAsType(source, R.id.ivParentWarJinLeftbg, "field 'ivParentWarJinLeftbg'", ImageView.class);
    target.ivParentWarJinRightbg = Utils.findRequiredViewAsType(source, R.id.ivParentWarJinRightbg, "field 'ivParentWarJinRightbg'", ImageView.class);
    // Despite its ll prefix this field must be a RelativeLayout, matching the class literal passed
    // in.
    target.llRecordingLoading = Utils.findRequiredViewAsType(source, R.id.llRecordingLoading, "field 'llRecordingLoading'", RelativeLayout.class);
    target.tvParentWarClick = Utils.findRequiredViewAsType(source, R.id.tvParentWarClick, "field 'tvParentWarClick'", TextView.class);
    target.vpbParentWarLeftGray = Utils.findRequiredViewAsType(source, R.id.vpbParentWarLeftGray, "field 'vpbParentWarLeftGray'", VerticalProgressBar.class);
    target.vpbParentWarRightGray = Utils.findRequiredViewAsType(source, R.id.vpbParentWarRightGray, "field 'vpbParentWarRightGray'", VerticalProgressBar.class);
    target.ivGameParentWarAnImg = Utils.findRequiredViewAsType(source, R.id.ivGameParentWarAnImg, "field 'ivGameParentWarAnImg'", ImageView.class);
    target.tvGameParentWarAnser = Utils.findRequiredViewAsType(source, R.id.tvGameParentWarAnser, "field 'tvGameParentWarAnser'", TextView.class);
    target.tvGameParentWarPlayAgain = Utils.findRequiredViewAsType(source, R.id.tvGameParentWarPlayAgain, "field 'tvGameParentWarPlayAgain'", TextView.class);
    target.tvGameParentWarQuit = Utils.findRequiredViewAsType(source, R.id.tvGameParentWarQuit, "field 'tvGameParentWarQuit'", TextView.class);
    target.llGameParentWarResult = Utils.findRequiredViewAsType(source, R.id.llGameParentWarResult, "field 'llGameParentWarResult'", LinearLayout.class);
  }

  /**
   * Releases every field the constructor set; callable once per binding.
   */
  @Override
  public void unbind() {
    ParentWarActivity target = this.target;
    // Fails on a repeat call: the next line leaves target null, and that null is what this check
    // reads.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so its code must not touch them
    // once unbind has run.
    target.ivParentWarBack = null;
    target.tvParentWarTitle = null;
    target.rvParentWarDialog = null;
    target.ivParentWarLeftRecImg = null;
    target.xcpParentWarLeftRecPro = null;
    target.rlParentWarLeftRec = null;
    target.rlParentWarJinLeft = null;
    target.ivParentWarRightRecImg = null;
    target.xcpParentWarRightRecPro = null;
    target.rlParentWarRightRec = null;
    target.rlParentWarJinRight = null;
    target.tvParentWarScore = null;
    target.rbParentWarAnser = null;
    target.ivParentWarExtOrTry = null;
    target.rlParentWarResult = null;
    target.lottieGameStarCommon = null;
    target.llGameStarCommon = null;
    target.vpbParentWarLeft = null;
    target.vpbParentWarRight = null;
    target.ivParentWarWordImg = null;
    target.tvParentWarWord = null;
    target.ivParentWarJinLeftbg = null;
    target.ivParentWarJinRightbg = null;
    target.llRecordingLoading = null;
    target.tvParentWarClick = null;
    target.vpbParentWarLeftGray = null;
    target.vpbParentWarRightGray = null;
    target.ivGameParentWarAnImg = null;
    target.tvGameParentWarAnser = null;
    target.tvGameParentWarPlayAgain = null;
    target.tvGameParentWarQuit = null;
    // Keep this list in step with the constructor; each field bound there needs a matching null
    // here so no view outlives unbind.
    target.llGameParentWarResult = null;
  }
}
