/*
 * Binds the views of a GameFlipAudioActivity layout into the activity's fields, attaches the
 * activity's onViewClicked handler to two of them, and reverses both on unbind. Most of its views
 * match the flip game binding, but the result panel comes from the ivGameParentWarAnImg,
 * tvGameParentWarAnser and llGameParentWarResult family of ids. Two of those are stored in fields
 * whose names differ from their ids. The clickable views are also held by the binder so unbind can
 * strip their listeners, and unbind may run only once.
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

public class GameFlipAudioActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and a later unbind then throws
     * IllegalStateException.
     */
    private GameFlipAudioActivity target;

    /**
     * Saved only so unbind can clear the click listeners on the back image and the number text.
     */
    private View ivGameflipBackView;
    private View tvGameFlipNumbView;

    public GameFlipAudioActivity_ViewBinding(GameFlipAudioActivity target) {
        // Searches from the window's decor view, so the activity must have set its content view
        // before this binder is created.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the two anonymous listeners can capture it. While they stay attached, the
     * clickable views keep the activity reachable.
     */
    public GameFlipAudioActivity_ViewBinding(final GameFlipAudioActivity target, View source) {
        this.target = target;

        View view;
        // Fetched as a View, then cast, so one object serves both as the field value and as the
        // listener host. A missing id or wrong class throws with the field and method named.
        view = Utils.findRequiredView(source, R.id.ivGameflipBack, "field 'ivGameflipBack' and method 'onViewClicked'");
        target.ivGameflipBack = Utils.castView(view, R.id.ivGameflipBack, "field 'ivGameflipBack'", ImageView.class);
        ivGameflipBackView = view;
        // The debouncing listener drops further clicks on debounced views until a posted re-enable
        // runs on the main thread, so rapid taps trigger onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The reset image is bound as a field only; no click listener is set on it here.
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
        // The lookups from here on fill fields only. Each is required and checked against the
        // given class, so the layout must keep these ids and widget types.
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
        // ivResultImg is filled from the ivGameParentWarAnImg id; the field name and the id
        // differ, so search by id when changing the layout.
        target.ivResultImg = Utils.findRequiredViewAsType(source, R.id.ivGameParentWarAnImg, "field 'ivResultImg'", ImageView.class);
        // tvGameOnLResultScore is read from tvGameParentWarAnser, not from an id of the same name,
        // so code writing the score to this field updates that view.
        target.tvGameOnLResultScore = Utils.findRequiredViewAsType(source, R.id.tvGameParentWarAnser, "field 'tvGameOnLResultScore'", TextView.class);
        target.tvGameParentWarPlayAgain = Utils.findRequiredViewAsType(source, R.id.tvGameParentWarPlayAgain, "field 'tvGameParentWarPlayAgain'", TextView.class);
        target.tvGameParentWarQuit = Utils.findRequiredViewAsType(source, R.id.tvGameParentWarQuit, "field 'tvGameParentWarQuit'", TextView.class);
        target.llGameParentWarResult = Utils.findRequiredViewAsType(source, R.id.llGameParentWarResult, "field 'llGameParentWarResult'", LinearLayout.class);
        target.lottieGameStarCommon = Utils.findRequiredViewAsType(source, R.id.lottieGameStarCommon, "field 'lottieGameStarCommon'", LottieAnimationView.class);
        target.llGameStarCommon = Utils.findRequiredViewAsType(source, R.id.llGameStarCommon, "field 'llGameStarCommon'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GameFlipAudioActivity target = this.target;
        // Fails on a repeated call. Clearing this.target first is what lets the null check catch
        // the second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set, including the two fields bound to ids with other
        // names. Code reading them after unbind sees null.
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
        target.ivResultImg = null;
        target.tvGameOnLResultScore = null;
        target.tvGameParentWarPlayAgain = null;
        target.tvGameParentWarQuit = null;
        target.llGameParentWarResult = null;
        target.lottieGameStarCommon = null;
        target.llGameStarCommon = null;

        // Detaches the two listeners through the saved view references, so the views stop holding
        // the activity captured by the listeners. Both references are set whenever construction
        // completed.
        ivGameflipBackView.setOnClickListener(null);
        ivGameflipBackView = null;
        tvGameFlipNumbView.setOnClickListener(null);
        tvGameFlipNumbView = null;
    }
}
