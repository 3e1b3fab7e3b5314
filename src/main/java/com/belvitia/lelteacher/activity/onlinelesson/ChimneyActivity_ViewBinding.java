/*
 * Looks up every view the chimney game screen needs in a view tree, stores them in the fields of a
 * ChimneyActivity, and attaches click handlers that forward taps to the activity's methods. The
 * constructor does all lookups and wiring at once. If any id is absent from the layout, or a view
 * has the wrong class, it throws before the activity can use the fields. The activity's view
 * fields and the eight clickable views kept here are shared state that unbind later clears in one
 * pass. After unbind, the activity's view fields are null again and the binding cannot be used a
 * second time.
 */
package com.belvitia.lelteacher.activity.onlinelesson;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;

/**
 * Keeps the target and the clickable views only so that unbind can reach them; it holds no other
 * state.
 */
public class ChimneyActivity_ViewBinding implements Unbinder {
    private ChimneyActivity target;

    /**
     * Each View field below holds a view that was given a click listener, kept so unbind can
     * remove that listener; views without listeners are not kept here.
     */
    private View tvChimneyLeftView;

    private View tvChimneyRightView;

    private View tvChimneyMidView;

    private View btn_closeView;

    private View tvGameParentWarPlayAgainView;

    private View tvGameParentWarQuitView;

    private View btn_startView;

    private View btn_resetView;

    /**
     * Binds against the window's decor view, so ids are searched across the whole window; the
     * layout must already be set on the activity, or the required lookups fail.
     */
    public ChimneyActivity_ViewBinding(ChimneyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener captures it and calls the activity's handler
     * on click.
     */
    public ChimneyActivity_ViewBinding(final ChimneyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text is used only in that error message.
        target.lottieGameStarCommon = Utils.findRequiredViewAsType(source, R.id.lottie_game_star_common_chimney, "field 'lottieGameStarCommon'", LottieAnimationView.class);
        target.llGameStarCommon = Utils.findRequiredViewAsType(source, R.id.ll_game_star_common_chimney, "field 'llGameStarCommon'", LinearLayout.class);
        target.timeCount = Utils.findRequiredViewAsType(source, R.id.cmtGameChimneyTime, "field 'timeCount'", Chronometer.class);
        target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        // A view that is both a field and a click source is found once as a plain View and kept in
        // a listener field, then cast for the activity field.
        tvChimneyLeftView = Utils.findRequiredView(source, R.id.tvChimneyLeft, "field 'tvChimneyLeft' and method 'clickLeft'");
        target.tvChimneyLeft = Utils.castView(tvChimneyLeftView, R.id.tvChimneyLeft, "field 'tvChimneyLeft'", TextView.class);
        // DebouncingOnClickListener ignores any click, on this or another debounced view, until a
        // runnable it posts after the first click has run, so a rapid double tap calls clickLeft
        // once.
        tvChimneyLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLeft();
            }
        });
        tvChimneyRightView = Utils.findRequiredView(source, R.id.tvChimneyRight, "field 'tvChimneyRight' and method 'clickRight'");
        target.tvChimneyRight = Utils.castView(tvChimneyRightView, R.id.tvChimneyRight, "field 'tvChimneyRight'", TextView.class);
        tvChimneyRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRight();
            }
        });
        tvChimneyMidView = Utils.findRequiredView(source, R.id.tvChimneyMid, "field 'tvChimneyMid' and method 'clickMid'");
        target.tvChimneyMid = Utils.castView(tvChimneyMidView, R.id.tvChimneyMid, "field 'tvChimneyMid'", TextView.class);
        tvChimneyMidView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMid();
            }
        });
        target.rlChimneyLeft = Utils.findRequiredViewAsType(source, R.id.rlChimneyLeft, "field 'rlChimneyLeft'", RelativeLayout.class);
        target.rlChimneyRight = Utils.findRequiredViewAsType(source, R.id.rlChimneyRight, "field 'rlChimneyRight'", RelativeLayout.class);
        target.rlChimneyMid = Utils.findRequiredViewAsType(source, R.id.rlChimneyMid, "field 'rlChimneyMid'", RelativeLayout.class);
        // In these result-panel views the ids carry a different prefix from the field names, so
        // searching the layout by field name will not find them.
        target.ivResultImg = Utils.findRequiredViewAsType(source, R.id.ivGameParentWarAnImg, "field 'ivResultImg'", ImageView.class);
        target.tvGameOnLResultScore = Utils.findRequiredViewAsType(source, R.id.tvGameParentWarAnser, "field 'tvGameOnLResultScore'", TextView.class);
        tvGameParentWarPlayAgainView = Utils.findRequiredView(source, R.id.tvGameParentWarPlayAgain, "field 'tvGameParentWarPlayAgain' and method 'playAgain'");
        target.tvGameParentWarPlayAgain = Utils.castView(tvGameParentWarPlayAgainView, R.id.tvGameParentWarPlayAgain, "field 'tvGameParentWarPlayAgain'", TextView.class);
        tvGameParentWarPlayAgainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playAgain();
            }
        });
        // This quit text and btn_close below both call closeActivity, so the two controls behave
        // alike.
        tvGameParentWarQuitView = Utils.findRequiredView(source, R.id.tvGameParentWarQuit, "field 'tvGameParentWarQuit' and method 'closeActivity'");
        target.tvGameParentWarQuit = Utils.castView(tvGameParentWarQuitView, R.id.tvGameParentWarQuit, "field 'tvGameParentWarQuit'", TextView.class);
        tvGameParentWarQuitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeActivity();
            }
        });
        target.llGameParentWarResult = Utils.findRequiredViewAsType(source, R.id.llGameParentWarResult, "field 'llGameParentWarResult'", LinearLayout.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvGameChimneyNumber, "field 'tvIndex'", TextView.class);
        target.roundProgress = Utils.findRequiredViewAsType(source, R.id.xcpGameChimneyPro, "field 'roundProgress'", XCRoundProgressBar.class);
        // btn_close, btn_start and btn_reset are bound only for their clicks; the activity gets no
        // field for them, just the handler call.
        btn_closeView = Utils.findRequiredView(source, R.id.btn_close, "method 'closeActivity'");
        btn_closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeActivity();
            }
        });
        btn_startView = Utils.findRequiredView(source, R.id.btn_start, "method 'start'");
        btn_startView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.start();
            }
        });
        btn_resetView = Utils.findRequiredView(source, R.id.btn_reset, "method 'reset'");
        btn_resetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reset();
            }
        });
        // Each list holds the three item views of one column in the order item1, item2, item3.
        // Every lookup is required and throws rather than returning null, so the null filter never
        // shortens a list and indexes 0 to 2 are always valid.
        target.viewsRightParent = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.rl_right_item1, "field 'viewsRightParent'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.rl_right_item2, "field 'viewsRightParent'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.rl_right_item3, "field 'viewsRightParent'", RelativeLayout.class));
        target.viewsRight = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.iv_right_item1, "field 'viewsRight'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_right_item2, "field 'viewsRight'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_right_item3, "field 'viewsRight'", ImageView.class));
        target.viewsLeftParent = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.rl_left_item1, "field 'viewsLeftParent'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.rl_left_item2, "field 'viewsLeftParent'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.rl_left_item3, "field 'viewsLeftParent'", RelativeLayout.class));
        target.viewsLeft = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.iv_left_item1, "field 'viewsLeft'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_left_item2, "field 'viewsLeft'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_left_item3, "field 'viewsLeft'", ImageView.class));
        target.viewsMidParent = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.rl_mid_item1, "field 'viewsMidParent'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.rl_mid_item2, "field 'viewsMidParent'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.rl_mid_item3, "field 'viewsMidParent'", RelativeLayout.class));
        target.viewsMid = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.iv_mid_item1, "field 'viewsMid'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_mid_item2, "field 'viewsMid'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_mid_item3, "field 'viewsMid'", ImageView.class));
    }

    /**
     * Reverses the constructor: it clears every activity field the constructor set and detaches
     * each listener, which also drops the listeners' captured references to the activity.
     */
    @Override
    public void unbind() {
        ChimneyActivity target = this.target;
        // A second call finds target already null and throws, so unbind must run at most once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy is used for the clearing below, so nulling the field first marks the
        // binding as spent before any other work.
        this.target = null;

        // These assignments cover every field the constructor set, including the three-item lists;
        // a field added to the constructor needs a matching line here.
        target.lottieGameStarCommon = null;
        target.llGameStarCommon = null;
        target.timeCount = null;
        target.rlLeft = null;
        target.ivLeft = null;
        target.rlRight = null;
        target.ivRight = null;
        target.tvChimneyLeft = null;
        target.tvChimneyRight = null;
        target.tvChimneyMid = null;
        target.rlChimneyLeft = null;
        target.rlChimneyRight = null;
        target.rlChimneyMid = null;
        target.ivResultImg = null;
        target.tvGameOnLResultScore = null;
        target.tvGameParentWarPlayAgain = null;
        target.tvGameParentWarQuit = null;
        target.llGameParentWarResult = null;
        target.tvIndex = null;
        target.roundProgress = null;
        target.viewsRightParent = null;
        target.viewsRight = null;
        target.viewsLeftParent = null;
        target.viewsLeft = null;
        target.viewsMidParent = null;
        target.viewsMid = null;

        // Each listener is removed before the view reference is dropped because the view may
        // outlive this binding; a later tap on it would otherwise still call into the activity
        // after unbind.
        tvChimneyLeftView.setOnClickListener(null);
        tvChimneyLeftView = null;
        tvChimneyRightView.setOnClickListener(null);
        tvChimneyRightView = null;
        tvChimneyMidView.setOnClickListener(null);
        tvChimneyMidView = null;
        tvGameParentWarPlayAgainView.setOnClickListener(null);
        tvGameParentWarPlayAgainView = null;
        tvGameParentWarQuitView.setOnClickListener(null);
        tvGameParentWarQuitView = null;
        btn_closeView.setOnClickListener(null);
        btn_closeView = null;
        btn_startView.setOnClickListener(null);
        btn_startView = null;
        btn_resetView.setOnClickListener(null);
        btn_resetView = null;
    }
}
