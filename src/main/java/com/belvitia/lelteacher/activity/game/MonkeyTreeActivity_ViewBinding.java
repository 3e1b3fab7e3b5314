/*
 * Copies view references from an inflated MonkeyTreeActivity screen into that activity's fields,
 * and later clears them. A constructor walks a fixed list of resource ids, looks each one up under
 * a root view, casts it to the class the field expects and assigns it; unbind nulls the same
 * fields and drops the target. The binding must be built after the activity's layout is in place.
 * unbind may run only once, since a second call throws IllegalStateException, and between
 * construction and unbind the listed fields hold the bound views.
 */
package com.belvitia.lelteacher.activity.game;

import android.view.View;
import android.widget.Button;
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
 * Butter Knife hands this out as an Unbinder, so callers only see unbind; the constructors do all
 * of the binding work up front.
 */
public class MonkeyTreeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; non-null from construction until unbind, where null marks
   * the bindings as already cleared.
   */
  private MonkeyTreeActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * whole window; the content view has to be set before this runs, or the first lookup fails.
   */
  public MonkeyTreeActivity_ViewBinding(MonkeyTreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view instead of the window. Lookups run in order and the first
   * missing or wrongly typed view throws, so fields before it are set and fields after it stay
   * untouched.
   */
  public MonkeyTreeActivity_ViewBinding(MonkeyTreeActivity target, View source) {
    // Kept so unbind knows which activity's fields to clear.
    this.target = target;

    // Each call searches source for the id and casts the result to the given class; Butter Knife
    // throws IllegalStateException if the view is absent or of another type, and the quoted field
    // text only feeds that error message.
    target.ivMonKeyTreeBack = Utils.findRequiredViewAsType(source, R.id.ivMonKeyTreeBack, "field 'ivMonKeyTreeBack'", ImageView.class);
    target.tvMonKeyTreeTitle = Utils.findRequiredViewAsType(source, R.id.tvMonKeyTreeTitle, "field 'tvMonKeyTreeTitle'", TextView.class);
    // The layout must hold the project's XCRoundProgressBar, or a subclass, under this id, since
    // the cast is checked against that class.
    target.xcpMonKeyTreePro = Utils.findRequiredViewAsType(source, R.id.xcpMonKeyTreePro, "field 'xcpMonKeyTreePro'", XCRoundProgressBar.class);
    target.rlMonKeyTreeLisenter = Utils.findRequiredViewAsType(source, R.id.rlMonKeyTreeLisenter, "field 'rlMonKeyTreeLisenter'", RelativeLayout.class);
    target.tvMonKeyTreeNumber = Utils.findRequiredViewAsType(source, R.id.tvMonKeyTreeNumber, "field 'tvMonKeyTreeNumber'", TextView.class);
    target.cmtMonKeyTreeTime = Utils.findRequiredViewAsType(source, R.id.cmtMonKeyTreeTime, "field 'cmtMonKeyTreeTime'", Chronometer.class);
    target.lavMonkeyTreeFirst = Utils.findRequiredViewAsType(source, R.id.lavMonkeyTreeFirst, "field 'lavMonkeyTreeFirst'", LottieAnimationView.class);
    target.lavMonkeyTreeTwo = Utils.findRequiredViewAsType(source, R.id.lavMonkeyTreeTwo, "field 'lavMonkeyTreeTwo'", LottieAnimationView.class);
    target.lavMonkeyTreeThree = Utils.findRequiredViewAsType(source, R.id.lavMonkeyTreeThree, "field 'lavMonkeyTreeThree'", LottieAnimationView.class);
    // These three are cast to Button, so whatever the layout declares under these ids has to be a
    // Button or extend it.
    target.stvFirstWord = Utils.findRequiredViewAsType(source, R.id.stvFirstWord, "field 'stvFirstWord'", Button.class);
    target.stvTwoWord = Utils.findRequiredViewAsType(source, R.id.stvTwoWord, "field 'stvTwoWord'", Button.class);
    target.stvThreeWord = Utils.findRequiredViewAsType(source, R.id.stvThreeWord, "field 'stvThreeWord'", Button.class);
    target.ivMonkeyTreeImg = Utils.findRequiredViewAsType(source, R.id.ivMonkeyTreeImg, "field 'ivMonkeyTreeImg'", ImageView.class);
    target.lavMonkeyTreeError = Utils.findRequiredViewAsType(source, R.id.lavMonkeyTreeError, "field 'lavMonkeyTreeError'", LottieAnimationView.class);
    target.tvGameOnLResultScore = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultScore, "field 'tvGameOnLResultScore'", TextView.class);
    target.tvGameOnLResultPlayAgain = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultPlayAgain, "field 'tvGameOnLResultPlayAgain'", TextView.class);
    target.tvGameOnLResultQuit = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultQuit, "field 'tvGameOnLResultQuit'", TextView.class);
    target.llGameOnLResult = Utils.findRequiredViewAsType(source, R.id.llGameOnLResult, "field 'llGameOnLResult'", LinearLayout.class);
    // Ids written with underscores map to camel-case fields here; the field name comes from the
    // activity and the id from the layout, and nothing ties the two spellings together but this
    // line.
    target.lottieGameStarCommon = Utils.findRequiredViewAsType(source, R.id.lottie_game_star_common, "field 'lottieGameStarCommon'", LottieAnimationView.class);
    target.llGameStarCommon = Utils.findRequiredViewAsType(source, R.id.ll_game_star_common, "field 'llGameStarCommon'", LinearLayout.class);
    target.tvMonkeytreeNotClick = Utils.findRequiredViewAsType(source, R.id.tvMonkeytreeNotClick, "field 'tvMonkeytreeNotClick'", TextView.class);
    target.llGameFlipShowPicture = Utils.findRequiredViewAsType(source, R.id.llGameFlipShowPicture, "field 'llGameFlipShowPicture'", LinearLayout.class);
    target.llMonKeyTreeNotId = Utils.findRequiredViewAsType(source, R.id.llMonKeyTreeNotId, "field 'llMonKeyTreeNotId'", LinearLayout.class);
    target.llMonKeyTreeTimeNotId = Utils.findRequiredViewAsType(source, R.id.llMonKeyTreeTimeNotId, "field 'llMonKeyTreeTimeNotId'", LinearLayout.class);
    // The class checked is the androidx RecyclerView, so the layout must declare that class under
    // this id for the cast to pass.
    target.rvCommonCurrentRanking = Utils.findRequiredViewAsType(source, R.id.rvCommonCurrentRanking, "field 'rvCommonCurrentRanking'", RecyclerView.class);
    target.llRegionBgNotId = Utils.findRequiredViewAsType(source, R.id.llRegionBgNotId, "field 'llRegionBgNotId'", LinearLayout.class);
    target.tvCommonCurrentRanking = Utils.findRequiredViewAsType(source, R.id.tvCommonCurrentRanking, "field 'tvCommonCurrentRanking'", TextView.class);
    target.tvCommonCurrentRankingNmb = Utils.findRequiredViewAsType(source, R.id.tvCommonCurrentRankingNmb, "field 'tvCommonCurrentRankingNmb'", TextView.class);
    target.tvCommonCurrentRankingTips = Utils.findRequiredViewAsType(source, R.id.tvCommonCurrentRankingTips, "field 'tvCommonCurrentRankingTips'", TextView.class);
    target.tvGameSucTipsNotId = Utils.findRequiredViewAsType(source, R.id.tvGameSucTipsNotId, "field 'tvGameSucTipsNotId'", TextView.class);
    target.tvCommonGameRegionPlayBtn = Utils.findRequiredViewAsType(source, R.id.tvCommonGameRegionPlayBtn, "field 'tvCommonGameRegionPlayBtn'", TextView.class);
    target.tvCommonGameRegionShowBtn = Utils.findRequiredViewAsType(source, R.id.tvCommonGameRegionShowBtn, "field 'tvCommonGameRegionShowBtn'", TextView.class);
    // Bound as ImageView even though the field name starts with tv; the class literal, not the
    // name, decides the required type.
    target.tvGameSucDivierNotId = Utils.findRequiredViewAsType(source, R.id.tvGameSucDivierNotId, "field 'tvGameSucDivierNotId'", ImageView.class);
    target.tvGameRegionAllRightName = Utils.findRequiredViewAsType(source, R.id.tvGameRegionAllRightName, "field 'tvGameRegionAllRightName'", TextView.class);
    target.tvGameCurrentRecord = Utils.findRequiredViewAsType(source, R.id.tvGameCurrentRecord, "field 'tvGameCurrentRecord'", TextView.class);
    target.tvGameBestRecord = Utils.findRequiredViewAsType(source, R.id.tvGameBestRecord, "field 'tvGameBestRecord'", TextView.class);
    target.llGameRegionAllRight = Utils.findRequiredViewAsType(source, R.id.llGameRegionAllRight, "field 'llGameRegionAllRight'", LinearLayout.class);
    target.tvGameRegionSomeErrorName = Utils.findRequiredViewAsType(source, R.id.tvGameRegionSomeErrorName, "field 'tvGameRegionSomeErrorName'", TextView.class);
    target.rvShowGameRegionError = Utils.findRequiredViewAsType(source, R.id.rvShowGameRegionError, "field 'rvShowGameRegionError'", RecyclerView.class);
    target.llGameRegionSomeError = Utils.findRequiredViewAsType(source, R.id.llGameRegionSomeError, "field 'llGameRegionSomeError'", LinearLayout.class);
    target.ivShowGameClose = Utils.findRequiredViewAsType(source, R.id.ivShowGameClose, "field 'ivShowGameClose'", ImageView.class);
    target.rlCommonCompleteGameBg = Utils.findRequiredViewAsType(source, R.id.rlCommonCompleteGameBg, "field 'rlCommonCompleteGameBg'", RelativeLayout.class);
    target.tvGameCommonShowWC = Utils.findRequiredViewAsType(source, R.id.tvGameCommonShowWC, "field 'tvGameCommonShowWC'", TextView.class);
    target.ivCommonShowshareFriend = Utils.findRequiredViewAsType(source, R.id.ivCommonShowshareFriend, "field 'ivCommonShowshareFriend'", ImageView.class);
    target.ivCommonShowshareAll = Utils.findRequiredViewAsType(source, R.id.ivCommonShowshareAll, "field 'ivCommonShowshareAll'", ImageView.class);
    target.ivCommonShowsaveAll = Utils.findRequiredViewAsType(source, R.id.ivCommonShowsaveAll, "field 'ivCommonShowsaveAll'", ImageView.class);
    target.rlCommonShowWechartBg = Utils.findRequiredViewAsType(source, R.id.rlCommonShowWechartBg, "field 'rlCommonShowWechartBg'", RelativeLayout.class);
    // Despite the ll prefix, this view is required to be a RelativeLayout.
    target.llRecordingLoading = Utils.findRequiredViewAsType(source, R.id.llRecordingLoading, "field 'llRecordingLoading'", RelativeLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rl_lottie_loading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  /**
   * Releases the activity's view references; it pairs with exactly one constructor call and cannot
   * be repeated.
   */
  @Override
  public void unbind() {
    MonkeyTreeActivity target = this.target;
    // A null target means unbind already ran; failing here keeps a double unbind from passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding stops referencing the activity and any
    // later call hits the check above.
    this.target = null;

    // Nulling each field lets the views be collected with their tree; activity code that reads
    // these fields afterwards gets null and throws on use.
    target.ivMonKeyTreeBack = null;
    target.tvMonKeyTreeTitle = null;
    target.xcpMonKeyTreePro = null;
    target.rlMonKeyTreeLisenter = null;
    target.tvMonKeyTreeNumber = null;
    target.cmtMonKeyTreeTime = null;
    target.lavMonkeyTreeFirst = null;
    target.lavMonkeyTreeTwo = null;
    target.lavMonkeyTreeThree = null;
    target.stvFirstWord = null;
    target.stvTwoWord = null;
    target.stvThreeWord = null;
    target.ivMonkeyTreeImg = null;
    target.lavMonkeyTreeError = null;
    target.tvGameOnLResultScore = null;
    target.tvGameOnLResultPlayAgain = null;
    target.tvGameOnLResultQuit = null;
    target.llGameOnLResult = null;
    target.lottieGameStarCommon = null;
    target.llGameStarCommon = null;
    target.tvMonkeytreeNotClick = null;
    target.llGameFlipShowPicture = null;
    target.llMonKeyTreeNotId = null;
    target.llMonKeyTreeTimeNotId = null;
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
    target.tvGameCommonShowWC = null;
    target.ivCommonShowshareFriend = null;
    target.ivCommonShowshareAll = null;
    target.ivCommonShowsaveAll = null;
    target.rlCommonShowWechartBg = null;
    target.llRecordingLoading = null;
    target.lottieLoading = null;
    // This list mirrors the constructor's assignments; a field bound there but not nulled here
    // keeps its view alive after unbind.
    target.rlLottieLoading = null;
  }
}
