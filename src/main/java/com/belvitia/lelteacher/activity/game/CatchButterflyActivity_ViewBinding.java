/*
 * Connects a CatchButterflyActivity to the views of its inflated layout by looking each one up by
 * resource id and storing it straight into the activity's fields, and later disconnects them. The
 * constructor must run once the layout is in place, because every lookup is required and fails if
 * its id is absent or its view has a different class. unbind is the only way back and may be
 * called once; after it, each bound field of the activity holds null.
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
import com.belvitia.lelteacher.activity.divview.StrokeTextView;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;

/**
 * Holds the activity only between construction and unbind. The activity fields it writes must not
 * be private, because this class in the same package assigns them directly.
 */
public class CatchButterflyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs, and its null value is what marks the bindings as cleared.
     */
    private CatchButterflyActivity target;

    /**
     * Uses the window's decor view as the search root, so views anywhere in the window are found.
     * Calling it before the activity has set its content view would leave the required ids missing
     * and throw.
     */
    public CatchButterflyActivity_ViewBinding(CatchButterflyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view, so lookups are limited to that view's subtree and every id below must
     * be inside it.
     */
    public CatchButterflyActivity_ViewBinding(CatchButterflyActivity target, View source) {
        this.target = target;

        // Each lookup finds the view with the given id under source and casts it to the given
        // class. On failure it throws an exception whose message includes the quoted field text,
        // so a renamed id or field needs the id, the text and the class here changed together. A
        // failure stops the constructor partway: fields before it are set, fields after it are
        // untouched, and no binding object is returned.
        target.llGameFlipShowPicture = Utils.findRequiredViewAsType(source, R.id.llGameFlipShowPicture, "field 'llGameFlipShowPicture'", LinearLayout.class);
        target.rvCatchButterflyBg = Utils.findRequiredViewAsType(source, R.id.rvCatchButterflyBg, "field 'rvCatchButterflyBg'", RecyclerView.class);
        target.ivCatchButterflyBack = Utils.findRequiredViewAsType(source, R.id.ivCatchButterflyBack, "field 'ivCatchButterflyBack'", ImageView.class);
        target.tvCatchButterflyTitle = Utils.findRequiredViewAsType(source, R.id.tvCatchButterflyTitle, "field 'tvCatchButterflyTitle'", TextView.class);
        target.llCatchButterflyNotId = Utils.findRequiredViewAsType(source, R.id.llCatchButterflyNotId, "field 'llCatchButterflyNotId'", LinearLayout.class);
        // XCRoundProgressBar is a project view class, so the layout must declare that class or a
        // subclass of it for this cast to pass.
        target.xcpCatchButterflyPro = Utils.findRequiredViewAsType(source, R.id.xcpCatchButterflyPro, "field 'xcpCatchButterflyPro'", XCRoundProgressBar.class);
        target.rlCatchButterflyLisenter = Utils.findRequiredViewAsType(source, R.id.rlCatchButterflyLisenter, "field 'rlCatchButterflyLisenter'", RelativeLayout.class);
        target.tvCatchButterflyNumber = Utils.findRequiredViewAsType(source, R.id.tvCatchButterflyNumber, "field 'tvCatchButterflyNumber'", TextView.class);
        // Only the reference is stored; the chronometer is neither started nor stopped here.
        target.cmtCatchButterflyTime = Utils.findRequiredViewAsType(source, R.id.cmtCatchButterflyTime, "field 'cmtCatchButterflyTime'", Chronometer.class);
        target.llCatchButterflyTimeNotId = Utils.findRequiredViewAsType(source, R.id.llCatchButterflyTimeNotId, "field 'llCatchButterflyTimeNotId'", LinearLayout.class);
        target.ivCatchButterflyRecord = Utils.findRequiredViewAsType(source, R.id.ivCatchButterflyRecord, "field 'ivCatchButterflyRecord'", ImageView.class);
        target.xcpCatchBfRecordingPro = Utils.findRequiredViewAsType(source, R.id.xcpCatchBfRecordingPro, "field 'xcpCatchBfRecordingPro'", XCRoundProgressBar.class);
        target.rlCatchBfRecording = Utils.findRequiredViewAsType(source, R.id.rlCatchBfRecording, "field 'rlCatchBfRecording'", RelativeLayout.class);
        target.tvCatchBfScore = Utils.findRequiredViewAsType(source, R.id.tvCatchBfScore, "field 'tvCatchBfScore'", TextView.class);
        // Lottie views are bound the same way as plain views, and this class loads or plays no
        // animation.
        target.lavCatchBfFinger = Utils.findRequiredViewAsType(source, R.id.lavCatchBfFinger, "field 'lavCatchBfFinger'", LottieAnimationView.class);
        // StrokeTextView comes from the project's own view package and must match the class
        // declared in the layout.
        target.stvCatchBfWord = Utils.findRequiredViewAsType(source, R.id.stvCatchBfWord, "field 'stvCatchBfWord'", StrokeTextView.class);
        target.lavCatchBfButterfly = Utils.findRequiredViewAsType(source, R.id.lavCatchBfButterfly, "field 'lavCatchBfButterfly'", LottieAnimationView.class);
        target.llCatchBfButterflybg = Utils.findRequiredViewAsType(source, R.id.llCatchBfButterflybg, "field 'llCatchBfButterflybg'", LinearLayout.class);
        target.lavCatchBfFingerCatch = Utils.findRequiredViewAsType(source, R.id.lavCatchBfFingerCatch, "field 'lavCatchBfFingerCatch'", LottieAnimationView.class);
        // The RecyclerView is bound without an adapter or layout manager, and it shows no items
        // until both are set.
        target.rvCommonCurrentRanking = Utils.findRequiredViewAsType(source, R.id.rvCommonCurrentRanking, "field 'rvCommonCurrentRanking'", RecyclerView.class);
        target.llRegionBgNotId = Utils.findRequiredViewAsType(source, R.id.llRegionBgNotId, "field 'llRegionBgNotId'", LinearLayout.class);
        target.tvCommonCurrentRanking = Utils.findRequiredViewAsType(source, R.id.tvCommonCurrentRanking, "field 'tvCommonCurrentRanking'", TextView.class);
        target.tvCommonCurrentRankingNmb = Utils.findRequiredViewAsType(source, R.id.tvCommonCurrentRankingNmb, "field 'tvCommonCurrentRankingNmb'", TextView.class);
        target.tvCommonCurrentRankingTips = Utils.findRequiredViewAsType(source, R.id.tvCommonCurrentRankingTips, "field 'tvCommonCurrentRankingTips'", TextView.class);
        target.tvGameSucTipsNotId = Utils.findRequiredViewAsType(source, R.id.tvGameSucTipsNotId, "field 'tvGameSucTipsNotId'", TextView.class);
        target.tvCommonGameRegionPlayBtn = Utils.findRequiredViewAsType(source, R.id.tvCommonGameRegionPlayBtn, "field 'tvCommonGameRegionPlayBtn'", TextView.class);
        target.tvCommonGameRegionShowBtn = Utils.findRequiredViewAsType(source, R.id.tvCommonGameRegionShowBtn, "field 'tvCommonGameRegionShowBtn'", TextView.class);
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
        target.tvGameOnLResultScore = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultScore, "field 'tvGameOnLResultScore'", TextView.class);
        target.tvGameOnLResultPlayAgain = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultPlayAgain, "field 'tvGameOnLResultPlayAgain'", TextView.class);
        target.tvGameOnLResultQuit = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultQuit, "field 'tvGameOnLResultQuit'", TextView.class);
        target.llGameOnLResult = Utils.findRequiredViewAsType(source, R.id.llGameOnLResult, "field 'llGameOnLResult'", LinearLayout.class);
        target.lottieGameStarCommon = Utils.findRequiredViewAsType(source, R.id.lottieGameStarCommon, "field 'lottieGameStarCommon'", LottieAnimationView.class);
        target.llGameStarCommon = Utils.findRequiredViewAsType(source, R.id.llGameStarCommon, "field 'llGameStarCommon'", LinearLayout.class);
        // As with every entry, the class given here is what the view must be in the layout; in
        // this case that is RelativeLayout.
        target.llRecordingLoading = Utils.findRequiredViewAsType(source, R.id.llRecordingLoading, "field 'llRecordingLoading'", RelativeLayout.class);
        target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
        // This is the last lookup, so reaching the end of the constructor means all fifty-one ids
        // were found with matching types.
        target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    }

    /**
     * Must be called at most once; afterwards the activity holds none of the views bound above.
     */
    @Override
    public void unbind() {
        // Copies the target to a local so the field can be cleared first while the activity is
        // still reachable for nulling its views.
        CatchButterflyActivity target = this.target;
        // A second call finds null here and throws, so callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields, so the binding counts as released from this point on.
        this.target = null;

        // Every field set in the constructor is reset here in the same order. Activity code that
        // reads one of them after unbind gets null and must check for it, and a field added to the
        // constructor needs a matching line in this list.
        target.llGameFlipShowPicture = null;
        target.rvCatchButterflyBg = null;
        target.ivCatchButterflyBack = null;
        target.tvCatchButterflyTitle = null;
        target.llCatchButterflyNotId = null;
        target.xcpCatchButterflyPro = null;
        target.rlCatchButterflyLisenter = null;
        target.tvCatchButterflyNumber = null;
        target.cmtCatchButterflyTime = null;
        target.llCatchButterflyTimeNotId = null;
        target.ivCatchButterflyRecord = null;
        target.xcpCatchBfRecordingPro = null;
        target.rlCatchBfRecording = null;
        target.tvCatchBfScore = null;
        target.lavCatchBfFinger = null;
        target.stvCatchBfWord = null;
        target.lavCatchBfButterfly = null;
        target.llCatchBfButterflybg = null;
        target.lavCatchBfFingerCatch = null;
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
        target.tvGameOnLResultScore = null;
        target.tvGameOnLResultPlayAgain = null;
        target.tvGameOnLResultQuit = null;
        target.llGameOnLResult = null;
        target.lottieGameStarCommon = null;
        target.llGameStarCommon = null;
        target.llRecordingLoading = null;
        target.lottieLoading = null;
        // After this line, no field assigned by the constructor still points at a view.
        target.rlLottieLoading = null;
    }
}
