/*
 * Fills each view field of an OpwActivity from its layout by id, and clears the fields again on
 * unbind. The one-argument constructor searches the activity's decor view, while the two-argument
 * one searches any given root. Each lookup fails at once if the id is missing or the view has a
 * different type. unbind may be called only once, and afterwards the activity's view fields are
 * null.
 */
package com.belvitia.lelteacher.activity.student.book;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dueeeke.videoplayer.player.VideoView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.ObservableScrollView;

public class OpwActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null marks the bindings as cleared.
     */
    private OpwActivity target;

    public OpwActivity_ViewBinding(OpwActivity target) {
        // The decor view is the window's root, so every view set by setContentView can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    public OpwActivity_ViewBinding(OpwActivity target, View source) {
        this.target = target;

        // Each description string names the field in the error thrown when its view is missing or
        // has the wrong type.
        target.ivOpwBg = Utils.findRequiredViewAsType(source, R.id.ivOpwBg, "field 'ivOpwBg'", ImageView.class);
        target.OpwSvBg = Utils.findRequiredViewAsType(source, R.id.OpwSvBg, "field 'OpwSvBg'", HorizontalScrollView.class);
        target.rvOpwBookList = Utils.findRequiredViewAsType(source, R.id.rvOpwBookList, "field 'rvOpwBookList'", RecyclerView.class);
        target.obsOpwContent = Utils.findRequiredViewAsType(source, R.id.obsOpwContent, "field 'obsOpwContent'", ObservableScrollView.class);
        target.ivOpwBookBack = Utils.findRequiredViewAsType(source, R.id.ivOpwBookBack, "field 'ivOpwBookBack'", ImageView.class);
        target.ivOpwBookProjectionSBtn = Utils.findRequiredViewAsType(source, R.id.ivOpwBookProjectionSBtn, "field 'ivOpwBookProjectionSBtn'", ImageView.class);
        target.ivOpwBookHelp = Utils.findRequiredViewAsType(source, R.id.ivOpwBookHelp, "field 'ivOpwBookHelp'", ImageView.class);
        target.tvOpwBookName = Utils.findRequiredViewAsType(source, R.id.tvOpwBookName, "field 'tvOpwBookName'", TextView.class);
        target.ivOpwDongHua = Utils.findRequiredViewAsType(source, R.id.ivOpwDongHua, "field 'ivOpwDongHua'", ImageView.class);
        target.vvOpwGuid = Utils.findRequiredViewAsType(source, R.id.vvOpwGuid, "field 'vvOpwGuid'", VideoView.class);
        target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
        target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rl_lottie_loading, "field 'rlLottieLoading'", RelativeLayout.class);
        target.ivOpwBookLog = Utils.findRequiredViewAsType(source, R.id.ivOpwBookLog, "field 'ivOpwBookLog'", ImageView.class);
        target.ivOpwBookGuidYun1 = Utils.findRequiredViewAsType(source, R.id.ivOpwBookGuidYun1, "field 'ivOpwBookGuidYun1'", ImageView.class);
        target.ivOpwBookGuidYun2 = Utils.findRequiredViewAsType(source, R.id.ivOpwBookGuidYun2, "field 'ivOpwBookGuidYun2'", ImageView.class);
        // The layout id lottieNewBookFunseagulls fills the field lottitOpwAnim1; the names differ,
        // so renaming the id in the layout means changing it here too.
        target.lottitOpwAnim1 = Utils.findRequiredViewAsType(source, R.id.lottieNewBookFunseagulls, "field 'lottitOpwAnim1'", LottieAnimationView.class);
        target.tvOpwClick = Utils.findRequiredViewAsType(source, R.id.tvOpwClick, "field 'tvOpwClick'", TextView.class);
        target.ivOpwLanghua = Utils.findRequiredViewAsType(source, R.id.ivOpwLanghua, "field 'ivOpwLanghua'", ImageView.class);
        target.ivOpwBookTips = Utils.findRequiredViewAsType(source, R.id.ivOpwBookTips, "field 'ivOpwBookTips'", ImageView.class);
        target.ivOpwBookTipsLin = Utils.findRequiredViewAsType(source, R.id.ivOpwBookTipsLin, "field 'ivOpwBookTipsLin'", ImageView.class);
        target.llOpwBookRVGuid = Utils.findRequiredViewAsType(source, R.id.llOpwBookRVGuid, "field 'llOpwBookRVGuid'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OpwActivity target = this.target;
        // A second unbind throws IllegalStateException, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder drops its target first, then nulls each view field so the activity no longer
        // holds its views.
        this.target = null;

        target.ivOpwBg = null;
        target.OpwSvBg = null;
        target.rvOpwBookList = null;
        target.obsOpwContent = null;
        target.ivOpwBookBack = null;
        target.ivOpwBookProjectionSBtn = null;
        target.ivOpwBookHelp = null;
        target.tvOpwBookName = null;
        target.ivOpwDongHua = null;
        target.vvOpwGuid = null;
        target.lottieLoading = null;
        target.rlLottieLoading = null;
        target.ivOpwBookLog = null;
        target.ivOpwBookGuidYun1 = null;
        target.ivOpwBookGuidYun2 = null;
        target.lottitOpwAnim1 = null;
        target.tvOpwClick = null;
        target.ivOpwLanghua = null;
        target.ivOpwBookTips = null;
        target.ivOpwBookTipsLin = null;
        target.llOpwBookRVGuid = null;
    }
}
