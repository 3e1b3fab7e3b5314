/*
 * Binds the views of a GameFlipActivity layout to the activity's fields, wires three of them to
 * the activity's onViewClicked handler, and undoes both on unbind. The constructor looks up every
 * view by id and keeps its own reference to each clickable view so unbind can detach the listener
 * later. All three listeners call the same handler with the clicked view, so the view passed in is
 * the only way the handler can tell which control was pressed. unbind clears the activity fields
 * first, then the listeners, and may run only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class GameFlipActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null by unbind, which makes a repeated unbind throw.
     */
    private GameFlipActivity target;

    /**
     * These three are kept only so unbind can remove their click listeners. The activity has no
     * field for tvGameCommonGameBack, so tvGameCommonGameBackView is the binder's sole reference
     * to that view.
     */
    private View ivGameflipBackView;
    private View tvGameFlipNumbView;
    private View tvGameCommonGameBackView;

    public GameFlipActivity_ViewBinding(GameFlipActivity target) {
        // Uses the decor view as the search root, so setContentView must already have run or every
        // required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below capture it. Each listener keeps the
     * activity reachable from its view until unbind removes the listener.
     */
    public GameFlipActivity_ViewBinding(final GameFlipActivity target, View source) {
        this.target = target;

        View view;
        // The view is fetched as a plain View first so the same object can be cast into the field
        // and also kept for the listener. The description names both uses for the exception raised
        // when the id is missing.
        view = Utils.findRequiredView(source, R.id.ivGameflipBack, "field 'ivGameflipBack' and method 'onViewClicked'");
        target.ivGameflipBack = Utils.castView(view, R.id.ivGameflipBack, "field 'ivGameflipBack'", ImageView.class);
        ivGameflipBackView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
        // posted to the main thread has run. A quick double tap therefore reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The reset image gets a field but no listener here, so any click handling for it has to
        // be attached by the activity itself.
        target.ivGameFlipReset = Utils.findRequiredViewAsType(source, R.id.ivGameFlipReset, "field 'ivGameFlipReset'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvGameFlipNumb, "field 'tvGameFlipNumb' and method 'onViewClicked'");
        target.tvGameFlipNumb = Utils.castView(view, R.id.tvGameFlipNumb, "field 'tvGameFlipNumb'", TextView.class);
        tvGameFlipNumbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound for its click only: no field receives this view, and the description mentions just
        // the method, so a missing id is reported against the handler.
        view = Utils.findRequiredView(source, R.id.tvGameCommonGameBack, "method 'onViewClicked'");
        tvGameCommonGameBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining lookups fill fields only, with no listeners. Each is required and
        // type-checked, so renaming an id or changing a widget class in the layout breaks
        // construction.
        target.ctGameFlipHWTime = Utils.findRequiredViewAsType(source, R.id.ctGameFlipHWTime, "field 'ctGameFlipHWTime'", Chronometer.class);
        target.rlALLGameFlipItem = Utils.findRequiredViewAsType(source, R.id.rlALLGameFlipItem, "field 'rlALLGameFlipItem'", RelativeLayout.class);
        target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
        target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
        target.rvCommonCurrentRanking = Utils.findRequiredViewAsType(source, R.id.rvCommonCurrentRanking, "field 'rvCommonCurrentRanking'", RecyclerView.class);
        target.tvCommonCurrentRankingNmb = Utils.findRequiredViewAsType(source, R.id.tvCommonCurrentRankingNmb, "field 'tvCommonCurrentRankingNmb'", TextView.class);
        target.tvCommonGameRegionPlayBtn = Utils.findRequiredViewAsType(source, R.id.tvCommonGameRegionPlayBtn, "field 'tvCommonGameRegionPlayBtn'", TextView.class);
        target.tvCommonGameRegionShowBtn = Utils.findRequiredViewAsType(source, R.id.tvCommonGameRegionShowBtn, "field 'tvCommonGameRegionShowBtn'", TextView.class);
        target.tvGameRegionAllRightName = Utils.findRequiredViewAsType(source, R.id.tvGameRegionAllRightName, "field 'tvGameRegionAllRightName'", TextView.class);
        target.tvGameCurrentRecord = Utils.findRequiredViewAsType(source, R.id.tvGameCurrentRecord, "field 'tvGameCurrentRecord'", TextView.class);
        target.tvGameBestRecord = Utils.findRequiredViewAsType(source, R.id.tvGameBestRecord, "field 'tvGameBestRecord'", TextView.class);
        target.rlCommonCompleteGameBg = Utils.findRequiredViewAsType(source, R.id.rlCommonCompleteGameBg, "field 'rlCommonCompleteGameBg'", RelativeLayout.class);
        target.tvGameCommonShowWC = Utils.findRequiredViewAsType(source, R.id.tvGameCommonShowWC, "field 'tvGameCommonShowWC'", TextView.class);
        target.ivCommonShowshareFriend = Utils.findRequiredViewAsType(source, R.id.ivCommonShowshareFriend, "field 'ivCommonShowshareFriend'", ImageView.class);
        target.ivCommonShowshareAll = Utils.findRequiredViewAsType(source, R.id.ivCommonShowshareAll, "field 'ivCommonShowshareAll'", ImageView.class);
        target.ivCommonShowsaveAll = Utils.findRequiredViewAsType(source, R.id.ivCommonShowsaveAll, "field 'ivCommonShowsaveAll'", ImageView.class);
        target.ivShowGameClose = Utils.findRequiredViewAsType(source, R.id.ivShowGameClose, "field 'ivShowGameClose'", ImageView.class);
        target.ivShowImagCache = Utils.findRequiredViewAsType(source, R.id.ivShowImagCache, "field 'ivShowImagCache'", ImageView.class);
        target.rlCommonShowWechartBg = Utils.findRequiredViewAsType(source, R.id.rlCommonShowWechartBg, "field 'rlCommonShowWechartBg'", RelativeLayout.class);
        target.llGameFlipShowPicture = Utils.findRequiredViewAsType(source, R.id.llGameFlipShowPicture, "field 'llGameFlipShowPicture'", LinearLayout.class);
        target.tvCommonCurrentRanking = Utils.findRequiredViewAsType(source, R.id.tvCommonCurrentRanking, "field 'tvCommonCurrentRanking'", TextView.class);
        target.tvGameOnLResultScore = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultScore, "field 'tvGameOnLResultScore'", TextView.class);
        target.tvGameOnLResultPlayAgain = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultPlayAgain, "field 'tvGameOnLResultPlayAgain'", TextView.class);
        target.tvGameOnLResultQuit = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultQuit, "field 'tvGameOnLResultQuit'", TextView.class);
        target.llGameOnLResult = Utils.findRequiredViewAsType(source, R.id.llGameOnLResult, "field 'llGameOnLResult'", LinearLayout.class);
        target.lottieGameStarCommon = Utils.findRequiredViewAsType(source, R.id.lottieGameStarCommon, "field 'lottieGameStarCommon'", LottieAnimationView.class);
        target.llGameStarCommon = Utils.findRequiredViewAsType(source, R.id.llGameStarCommon, "field 'llGameStarCommon'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GameFlipActivity target = this.target;
        // Fails fast on a second call. this.target is cleared before the fields, so the check sees
        // null on any later unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view. Code that reads these fields after
        // unbind gets null.
        target.ivGameflipBack = null;
        target.ivGameFlipReset = null;
        target.tvGameFlipNumb = null;
        target.ctGameFlipHWTime = null;
        target.rlALLGameFlipItem = null;
        target.lottieLoading = null;
        target.rlLottieLoading = null;
        target.rvCommonCurrentRanking = null;
        target.tvCommonCurrentRankingNmb = null;
        target.tvCommonGameRegionPlayBtn = null;
        target.tvCommonGameRegionShowBtn = null;
        target.tvGameRegionAllRightName = null;
        target.tvGameCurrentRecord = null;
        target.tvGameBestRecord = null;
        target.rlCommonCompleteGameBg = null;
        target.tvGameCommonShowWC = null;
        target.ivCommonShowshareFriend = null;
        target.ivCommonShowshareAll = null;
        target.ivCommonShowsaveAll = null;
        target.ivShowGameClose = null;
        target.ivShowImagCache = null;
        target.rlCommonShowWechartBg = null;
        target.llGameFlipShowPicture = null;
        target.tvCommonCurrentRanking = null;
        target.tvGameOnLResultScore = null;
        target.tvGameOnLResultPlayAgain = null;
        target.tvGameOnLResultQuit = null;
        target.llGameOnLResult = null;
        target.lottieGameStarCommon = null;
        target.llGameStarCommon = null;

        // Listeners are removed after the fields, using the references saved in the constructor,
        // so the views no longer hold the anonymous listeners and, through them, the activity. The
        // saved references are non-null here because construction either set all three or threw.
        ivGameflipBackView.setOnClickListener(null);
        ivGameflipBackView = null;
        tvGameFlipNumbView.setOnClickListener(null);
        tvGameFlipNumbView = null;
        tvGameCommonGameBackView.setOnClickListener(null);
        tvGameCommonGameBackView = null;
    }
}
