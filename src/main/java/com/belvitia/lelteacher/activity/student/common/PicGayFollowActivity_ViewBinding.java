/*
 * Looks up each view that PicGayFollowActivity works with by resource id and stores it in that
 * activity's fields, then clears those fields again on request. One constructor takes only the
 * activity and searches its window's decor view, while the other searches any root view it is
 * given. Each lookup goes through Utils.findRequiredViewAsType, so a missing id or a view of
 * another type stops construction with an exception that names the field. The binding holds the
 * activity in target from the constructor until unbind, and unbind may run only once.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.student.LrcView;
import com.belvitia.lelteacher.utils.student.MyLimitViewPage;
import com.belvitia.lelteacher.utils.view.VoiceLineView;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;

/**
 * Implements Unbinder so the activity can drop every bound view reference through a single unbind
 * call.
 */
public class PicGayFollowActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. It becomes null after unbind, and that null is how a
     * repeated unbind is detected.
     */
    private PicGayFollowActivity target;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set.
     * Otherwise the first required lookup fails because none of the ids are in the hierarchy yet.
     */
    public PicGayFollowActivity_ViewBinding(PicGayFollowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is any view whose subtree holds every listed id. Lookups run top to bottom, so the
     * first missing or mistyped view throws, and fields assigned before it stay set while later
     * ones stay unassigned.
     */
    public PicGayFollowActivity_ViewBinding(PicGayFollowActivity target, View source) {
        this.target = target;

        // The third argument is only text for the exception message, so a missing
        // R.id.myLimitViewPage reports field 'myLimitViewPage'. The class argument decides the
        // type the found view is cast to.
        target.myLimitViewPage = Utils.findRequiredViewAsType(source, R.id.myLimitViewPage, "field 'myLimitViewPage'", MyLimitViewPage.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
        target.ivPlayRecord = Utils.findRequiredViewAsType(source, R.id.ivPlayRecord, "field 'ivPlayRecord'", ImageView.class);
        target.ivPonun = Utils.findRequiredViewAsType(source, R.id.ivPonun, "field 'ivPonun'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
        target.llControl = Utils.findRequiredViewAsType(source, R.id.llControl, "field 'llControl'", RelativeLayout.class);
        target.lrcView = Utils.findRequiredViewAsType(source, R.id.lrcView, "field 'lrcView'", LrcView.class);
        target.line1 = Utils.findRequiredViewAsType(source, butterknife.R.id.line1, "field 'line1'", VoiceLineView.class);
        target.conProgress = Utils.findRequiredViewAsType(source, R.id.conProgress, "field 'conProgress'", XCRoundProgressBar.class);
        target.ivStopRecord = Utils.findRequiredViewAsType(source, R.id.ivStopRecord, "field 'ivStopRecord'", ImageView.class);
        target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", VoiceLineView.class);
        target.rlRecordIng = Utils.findRequiredViewAsType(source, R.id.rlRecordIng, "field 'rlRecordIng'", RelativeLayout.class);
        target.rlSRecord = Utils.findRequiredViewAsType(source, R.id.rlSRecord, "field 'rlSRecord'", RelativeLayout.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.rlScore = Utils.findRequiredViewAsType(source, R.id.rlScore, "field 'rlScore'", RelativeLayout.class);
        target.starOne = Utils.findRequiredViewAsType(source, R.id.starOne, "field 'starOne'", ImageView.class);
        target.starTwo = Utils.findRequiredViewAsType(source, R.id.starTwo, "field 'starTwo'", ImageView.class);
        target.starThree = Utils.findRequiredViewAsType(source, R.id.starThree, "field 'starThree'", ImageView.class);
        target.ivExtOrTry = Utils.findRequiredViewAsType(source, R.id.iv_ext_or_try, "field 'ivExtOrTry'", ImageView.class);
        target.tvLineRed = Utils.findRequiredViewAsType(source, R.id.tvLineRed, "field 'tvLineRed'", TextView.class);
        target.tvLineBlue = Utils.findRequiredViewAsType(source, R.id.tvLineBlue, "field 'tvLineBlue'", TextView.class);
        target.tvLineOrange = Utils.findRequiredViewAsType(source, R.id.tvLineOrange, "field 'tvLineOrange'", TextView.class);
        // preciseProgress, fluentProgress and compProgress share the XCRoundProgressBar type with
        // conProgress and differ only in id. Swapping these ids in the layout would silently swap
        // which field drives which bar, with no error.
        target.preciseProgress = Utils.findRequiredViewAsType(source, R.id.preciseProgress, "field 'preciseProgress'", XCRoundProgressBar.class);
        target.fluentProgress = Utils.findRequiredViewAsType(source, R.id.fluentProgress, "field 'fluentProgress'", XCRoundProgressBar.class);
        target.compProgress = Utils.findRequiredViewAsType(source, R.id.compProgress, "field 'compProgress'", XCRoundProgressBar.class);
        target.rlRes = Utils.findRequiredViewAsType(source, R.id.rlRes, "field 'rlRes'", RelativeLayout.class);
        target.rlResult = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'rlResult'", RelativeLayout.class);
        target.ivShowAllPassBack = Utils.findRequiredViewAsType(source, R.id.ivShowAllPassBack, "field 'ivShowAllPassBack'", ImageView.class);
        target.ivRes = Utils.findRequiredViewAsType(source, R.id.ivRes, "field 'ivRes'", ImageView.class);
        // aniMonster here and lottieLoading below are bound like any other view. Nothing in this
        // binding starts or stops their animations.
        target.aniMonster = Utils.findRequiredViewAsType(source, R.id.aniMonster, "field 'aniMonster'", LottieAnimationView.class);
        target.tvShowPic = Utils.findRequiredViewAsType(source, R.id.tvShowPic, "field 'tvShowPic'", TextView.class);
        target.tvFallowAtuoAgain = Utils.findRequiredViewAsType(source, R.id.tvFallowAtuoAgain, "field 'tvFallowAtuoAgain'", TextView.class);
        target.tvGameCommonShowWC = Utils.findRequiredViewAsType(source, R.id.tv_game_common_show_w_c, "field 'tvGameCommonShowWC'", TextView.class);
        target.ivCommonShowshareFriend = Utils.findRequiredViewAsType(source, R.id.iv_common_show_share_friend, "field 'ivCommonShowshareFriend'", ImageView.class);
        target.ivCommonShowshareAll = Utils.findRequiredViewAsType(source, R.id.iv_common_show_share_all, "field 'ivCommonShowshareAll'", ImageView.class);
        target.ivCommonShowsaveAll = Utils.findRequiredViewAsType(source, R.id.iv_common_show_save_all, "field 'ivCommonShowsaveAll'", ImageView.class);
        target.rlCommonShowWechartBg = Utils.findRequiredViewAsType(source, R.id.rl_common_show_wechart_bg, "field 'rlCommonShowWechartBg'", RelativeLayout.class);
        target.rlShowAllPass = Utils.findRequiredViewAsType(source, R.id.rlShowAllPass, "field 'rlShowAllPass'", RelativeLayout.class);
        target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_Loading, "field 'lottieLoading'", LottieAnimationView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.llRllottieLoading = Utils.findRequiredViewAsType(source, R.id.ll_rllottie_Loading, "field 'llRllottieLoading'", RelativeLayout.class);
        // findViewById also matches source itself, so passing the rootView layout as source still
        // binds this field. With the decor view as source, it must be a descendant instead.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    }

    /**
     * Copies target into a local, checks it, and nulls the field before clearing any view. A
     * second call therefore throws IllegalStateException instead of clearing again.
     */
    @Override
    public void unbind() {
        PicGayFollowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the views be collected even while the activity object itself is
        // still reachable. Any use of these fields afterwards gets a NullPointerException.
        target.myLimitViewPage = null;
        target.ivBack = null;
        target.ivPlay = null;
        target.ivPlayRecord = null;
        target.ivPonun = null;
        target.ivShare = null;
        target.llControl = null;
        target.lrcView = null;
        target.line1 = null;
        target.conProgress = null;
        target.ivStopRecord = null;
        target.line2 = null;
        target.rlRecordIng = null;
        target.rlSRecord = null;
        target.tvScore = null;
        target.rlScore = null;
        target.starOne = null;
        target.starTwo = null;
        target.starThree = null;
        target.ivExtOrTry = null;
        target.tvLineRed = null;
        target.tvLineBlue = null;
        target.tvLineOrange = null;
        target.preciseProgress = null;
        target.fluentProgress = null;
        target.compProgress = null;
        target.rlRes = null;
        target.rlResult = null;
        target.ivShowAllPassBack = null;
        target.ivRes = null;
        target.aniMonster = null;
        target.tvShowPic = null;
        target.tvFallowAtuoAgain = null;
        target.tvGameCommonShowWC = null;
        target.ivCommonShowshareFriend = null;
        target.ivCommonShowshareAll = null;
        target.ivCommonShowsaveAll = null;
        target.rlCommonShowWechartBg = null;
        target.rlShowAllPass = null;
        target.lottieLoading = null;
        target.tvTips = null;
        target.llRllottieLoading = null;
        target.rootView = null;
    }
}
