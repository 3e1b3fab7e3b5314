/*
 * Binds views from the frogger game screen's layout into fields of a GameFroggerActivity, and
 * clears them again through Butter Knife's Unbinder interface. A constructor looks up each view by
 * resource id under a root view, casts it to the declared class and writes it straight into the
 * activity's matching field. The activity is kept in one field until unbind runs, then that field
 * and every bound view field are set to null. The constructor must run once the layout is in
 * place, and unbind may be called only once per binding object.
 */
package com.belvitia.lelteacher.activity.game;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;

/**
 * Holds the activity between binding and unbinding so unbind knows which fields to clear.
 */
public class GameFroggerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private GameFroggerActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or the required lookups below find nothing and throw.
   */
  public GameFroggerActivity_ViewBinding(GameFroggerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is stored before any lookup, so if a lookup throws, this object still points at the
   * activity with only the earlier fields filled.
   */
  public GameFroggerActivity_ViewBinding(GameFroggerActivity target, View source) {
    this.target = target;

    // Each lookup searches under source for the id and casts the view to the given class; a
    // missing view or a wrong class throws, and the quoted field description goes into the
    // message.
    target.ivGameFroggerBack = Utils.findRequiredViewAsType(source, R.id.ivGameFroggerBack, "field 'ivGameFroggerBack'", ImageView.class);
    target.tvGameFroggerTitle = Utils.findRequiredViewAsType(source, R.id.tvGameFroggerTitle, "field 'tvGameFroggerTitle'", TextView.class);
    target.llPMWordNotId = Utils.findRequiredViewAsType(source, R.id.llPMWordNotId, "field 'llPMWordNotId'", LinearLayout.class);
    // The layout element with this id must be an XCRoundProgressBar or a subclass of it, or the
    // cast check fails.
    target.xcpGameFroggerPro = Utils.findRequiredViewAsType(source, R.id.xcpGameFroggerPro, "field 'xcpGameFroggerPro'", XCRoundProgressBar.class);
    target.rlGameFroggerLisenter = Utils.findRequiredViewAsType(source, R.id.rlGameFroggerLisenter, "field 'rlGameFroggerLisenter'", RelativeLayout.class);
    target.tvGameFroggerNumber = Utils.findRequiredViewAsType(source, R.id.tvGameFroggerNumber, "field 'tvGameFroggerNumber'", TextView.class);
    target.cmtGameFroggerTime = Utils.findRequiredViewAsType(source, R.id.cmtGameFroggerTime, "field 'cmtGameFroggerTime'", Chronometer.class);
    target.llGameFroggerTimeNotId = Utils.findRequiredViewAsType(source, R.id.llGameFroggerTimeNotId, "field 'llGameFroggerTimeNotId'", LinearLayout.class);
    target.rlGameFroggerContent = Utils.findRequiredViewAsType(source, R.id.rlGameFroggerContent, "field 'rlGameFroggerContent'", RelativeLayout.class);
    // Both Lottie views, this one and lavGameFroggerError, must exist in the layout even if only
    // one is shown at a time, because every lookup here is required.
    target.lavGameFrogger = Utils.findRequiredViewAsType(source, R.id.lavGameFrogger, "field 'lavGameFrogger'", LottieAnimationView.class);
    target.ivGameFroggerImg = Utils.findRequiredViewAsType(source, R.id.ivGameFroggerImg, "field 'ivGameFroggerImg'", ImageView.class);
    target.lavGameFroggerError = Utils.findRequiredViewAsType(source, R.id.lavGameFroggerError, "field 'lavGameFroggerError'", LottieAnimationView.class);
    target.llGameFroggerBottom = Utils.findRequiredViewAsType(source, R.id.llGameFroggerBottom, "field 'llGameFroggerBottom'", LinearLayout.class);
    // Only the RecyclerView is bound here; setting its adapter and layout manager is up to the
    // activity.
    target.rvCommonCurrentRanking = Utils.findRequiredViewAsType(source, R.id.rvCommonCurrentRanking, "field 'rvCommonCurrentRanking'", RecyclerView.class);
    target.llRegionBgNotId = Utils.findRequiredViewAsType(source, R.id.llRegionBgNotId, "field 'llRegionBgNotId'", LinearLayout.class);
    target.tvCommonCurrentRanking = Utils.findRequiredViewAsType(source, R.id.tvCommonCurrentRanking, "field 'tvCommonCurrentRanking'", TextView.class);
    target.tvCommonCurrentRankingNmb = Utils.findRequiredViewAsType(source, R.id.tvCommonCurrentRankingNmb, "field 'tvCommonCurrentRankingNmb'", TextView.class);
    target.tvCommonCurrentRankingTips = Utils.findRequiredViewAsType(source, R.id.tvCommonCurrentRankingTips, "field 'tvCommonCurrentRankingTips'", TextView.class);
    target.tvGameSucTipsNotId = Utils.findRequiredViewAsType(source, R.id.tvGameSucTipsNotId, "field 'tvGameSucTipsNotId'", TextView.class);
    target.tvCommonGameRegionPlayBtn = Utils.findRequiredViewAsType(source, R.id.tvCommonGameRegionPlayBtn, "field 'tvCommonGameRegionPlayBtn'", TextView.class);
    target.tvCommonGameRegionShowBtn = Utils.findRequiredViewAsType(source, R.id.tvCommonGameRegionShowBtn, "field 'tvCommonGameRegionShowBtn'", TextView.class);
    // The field has a tv prefix but is bound as an ImageView, so the layout view with this id must
    // be an ImageView.
    target.tvGameSucDivierNotId = Utils.findRequiredViewAsType(source, R.id.tvGameSucDivierNotId, "field 'tvGameSucDivierNotId'", ImageView.class);
    target.tvGameRegionAllRightName = Utils.findRequiredViewAsType(source, R.id.tvGameRegionAllRightName, "field 'tvGameRegionAllRightName'", TextView.class);
    target.tvGameCurrentRecord = Utils.findRequiredViewAsType(source, R.id.tvGameCurrentRecord, "field 'tvGameCurrentRecord'", TextView.class);
    target.tvGameBestRecord = Utils.findRequiredViewAsType(source, R.id.tvGameBestRecord, "field 'tvGameBestRecord'", TextView.class);
    target.llGameRegionAllRight = Utils.findRequiredViewAsType(source, R.id.llGameRegionAllRight, "field 'llGameRegionAllRight'", LinearLayout.class);
    target.tvGameRegionSomeErrorName = Utils.findRequiredViewAsType(source, R.id.tvGameRegionSomeErrorName, "field 'tvGameRegionSomeErrorName'", TextView.class);
    // A second RecyclerView, separate from rvCommonCurrentRanking, so each needs its own adapter
    // from the activity.
    target.rvShowGameRegionError = Utils.findRequiredViewAsType(source, R.id.rvShowGameRegionError, "field 'rvShowGameRegionError'", RecyclerView.class);
    target.llGameRegionSomeError = Utils.findRequiredViewAsType(source, R.id.llGameRegionSomeError, "field 'llGameRegionSomeError'", LinearLayout.class);
    target.ivShowGameClose = Utils.findRequiredViewAsType(source, R.id.ivShowGameClose, "field 'ivShowGameClose'", ImageView.class);
    target.rlCommonCompleteGameBg = Utils.findRequiredViewAsType(source, R.id.rlCommonCompleteGameBg, "field 'rlCommonCompleteGameBg'", RelativeLayout.class);
    target.tvGameOnLResultScore = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultScore, "field 'tvGameOnLResultScore'", TextView.class);
    target.tvGameOnLResultPlayAgain = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultPlayAgain, "field 'tvGameOnLResultPlayAgain'", TextView.class);
    target.tvGameOnLResultQuit = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultQuit, "field 'tvGameOnLResultQuit'", TextView.class);
    target.llGameOnLResult = Utils.findRequiredViewAsType(source, R.id.llGameOnLResult, "field 'llGameOnLResult'", LinearLayout.class);
    target.lottieGameStarCommon = Utils.findRequiredViewAsType(source, R.id.lottieGameStarCommon, "field 'lottieGameStarCommon'", LottieAnimationView.class);
    target.llGameStarCommon = Utils.findRequiredViewAsType(source, R.id.llGameStarCommon, "field 'llGameStarCommon'", LinearLayout.class);
    // The loading animation and its RelativeLayout container are bound separately, so the activity
    // can show or hide the container apart from the animation.
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.tvGameCommonShowWC = Utils.findRequiredViewAsType(source, R.id.tvGameCommonShowWC, "field 'tvGameCommonShowWC'", TextView.class);
    target.ivCommonShowshareFriend = Utils.findRequiredViewAsType(source, R.id.ivCommonShowshareFriend, "field 'ivCommonShowshareFriend'", ImageView.class);
    target.ivCommonShowshareAll = Utils.findRequiredViewAsType(source, R.id.ivCommonShowshareAll, "field 'ivCommonShowshareAll'", ImageView.class);
    target.ivCommonShowsaveAll = Utils.findRequiredViewAsType(source, R.id.ivCommonShowsaveAll, "field 'ivCommonShowsaveAll'", ImageView.class);
    target.rlCommonShowWechartBg = Utils.findRequiredViewAsType(source, R.id.rlCommonShowWechartBg, "field 'rlCommonShowWechartBg'", RelativeLayout.class);
    // Last lookup; once it returns without throwing, every field above refers to a view in the
    // current hierarchy.
    target.llGameFlipShowPicture = Utils.findRequiredViewAsType(source, R.id.llGameFlipShowPicture, "field 'llGameFlipShowPicture'", LinearLayout.class);
  }

  /**
   * Must be called at most once per binding; the activity's view fields are null afterwards, so
   * code that runs after it and touches them gets a NullPointerException.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared before the view fields are nulled.
    GameFroggerActivity target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the cleared state is recorded before any view field is touched.
    this.target = null;

    // Setting each view field to null means the activity no longer holds the view hierarchy
    // through these references once unbinding is done.
    target.ivGameFroggerBack = null;
    target.tvGameFroggerTitle = null;
    target.llPMWordNotId = null;
    target.xcpGameFroggerPro = null;
    target.rlGameFroggerLisenter = null;
    target.tvGameFroggerNumber = null;
    target.cmtGameFroggerTime = null;
    target.llGameFroggerTimeNotId = null;
    target.rlGameFroggerContent = null;
    target.lavGameFrogger = null;
    target.ivGameFroggerImg = null;
    target.lavGameFroggerError = null;
    target.llGameFroggerBottom = null;
    target.rvCommonCurrentRanking = null;
    target.llRegionBgNotId = null;
    target.tvCommonCurrentRanking = null;
    target.tvCommonCurrentRankingNmb = null;
    target.tvCommonCurrentRankingTips = null;
    target.tvGameSucTipsNotId = null;
    target.tvCommonGameRegionPlayBtn = null;
    target.tvCommonGameRegionShowBtn = null;
    target.tvGameSucDivierNotId = null;
    target.tvGameRegionAllRightName = null;
    target.tvGameCurrentRecord = null;
    target.tvGameBestRecord = null;
    target.llGameRegionAllRight = null;
    target.tvGameRegionSomeErrorName = null;
    target.rvShowGameRegionError = null;
    target.llGameRegionSomeError = null;
    target.ivShowGameClose = null;
    target.rlCommonCompleteGameBg = null;
    target.tvGameOnLResultScore = null;
    target.tvGameOnLResultPlayAgain = null;
    target.tvGameOnLResultQuit = null;
    target.llGameOnLResult = null;
    target.lottieGameStarCommon = null;
    target.llGameStarCommon = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.tvGameCommonShowWC = null;
    target.ivCommonShowshareFriend = null;
    target.ivCommonShowshareAll = null;
    target.ivCommonShowsaveAll = null;
    target.rlCommonShowWechartBg = null;
    // Final field cleared; the set of fields nulled here matches the set assigned in the
    // two-argument constructor.
    target.llGameFlipShowPicture = null;
  }
}
