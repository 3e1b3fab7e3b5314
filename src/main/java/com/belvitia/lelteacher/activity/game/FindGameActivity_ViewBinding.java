/*
 * Looks up fourteen views of a FindGameActivity layout by resource id, stores each in the matching
 * field of the activity, and clears those fields again on unbind. The constructor does all the
 * binding in one pass, and unbind is the only other step; it may run only once per binder
 * instance.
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

public class FindGameActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields were filled. It becomes null after unbind, and that is how a
     * second unbind is detected.
     */
    private FindGameActivity target;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     * Otherwise the required lookups below find nothing and throw.
     */
    public FindGameActivity_ViewBinding(FindGameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FindGameActivity_ViewBinding(FindGameActivity target, View source) {
        this.target = target;

        // Each lookup is required. A missing id, or a view of a different class, throws
        // IllegalStateException naming the field, so the layout ids and the widget types here must
        // stay in step.
        target.ivFindGameBack = Utils.findRequiredViewAsType(source, R.id.ivFindGameBack, "field 'ivFindGameBack'", ImageView.class);
        target.tvFindGameTitle = Utils.findRequiredViewAsType(source, R.id.tvFindGameTitle, "field 'tvFindGameTitle'", TextView.class);
        target.ivFindGamePicImg = Utils.findRequiredViewAsType(source, R.id.ivFindGamePicImg, "field 'ivFindGamePicImg'", ImageView.class);
        target.rlFindGamePicBg = Utils.findRequiredViewAsType(source, R.id.rlFindGamePicBg, "field 'rlFindGamePicBg'", RelativeLayout.class);
        target.rvFindGameList = Utils.findRequiredViewAsType(source, R.id.rvFindGameList, "field 'rvFindGameList'", RecyclerView.class);
        target.tvFindGameNumb = Utils.findRequiredViewAsType(source, R.id.tvFindGameNumb, "field 'tvFindGameNumb'", TextView.class);
        target.rlFindGameContentNotId = Utils.findRequiredViewAsType(source, R.id.rlFindGameContentNotId, "field 'rlFindGameContentNotId'", RelativeLayout.class);
        target.tvGameOnLResultScore = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultScore, "field 'tvGameOnLResultScore'", TextView.class);
        target.tvGameOnLResultPlayAgain = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultPlayAgain, "field 'tvGameOnLResultPlayAgain'", TextView.class);
        target.tvGameOnLResultQuit = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultQuit, "field 'tvGameOnLResultQuit'", TextView.class);
        target.llGameOnLResult = Utils.findRequiredViewAsType(source, R.id.llGameOnLResult, "field 'llGameOnLResult'", LinearLayout.class);
        target.lottieGameStarCommon = Utils.findRequiredViewAsType(source, R.id.lottieGameStarCommon, "field 'lottieGameStarCommon'", LottieAnimationView.class);
        target.llGameStarCommon = Utils.findRequiredViewAsType(source, R.id.llGameStarCommon, "field 'llGameStarCommon'", LinearLayout.class);
        target.rlFindGamePicScal = Utils.findRequiredViewAsType(source, R.id.rlFindGamePicScal, "field 'rlFindGamePicScal'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FindGameActivity target = this.target;
        // Reads and clears target before touching any field, so a second call fails immediately
        // instead of nulling again. Callers must unbind at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling drops the activity's references to the view tree. Any code that uses these
        // fields after unbind will see null.
        target.ivFindGameBack = null;
        target.tvFindGameTitle = null;
        target.ivFindGamePicImg = null;
        target.rlFindGamePicBg = null;
        target.rvFindGameList = null;
        target.tvFindGameNumb = null;
        target.rlFindGameContentNotId = null;
        target.tvGameOnLResultScore = null;
        target.tvGameOnLResultPlayAgain = null;
        target.tvGameOnLResultQuit = null;
        target.llGameOnLResult = null;
        target.lottieGameStarCommon = null;
        target.llGameStarCommon = null;
        target.rlFindGamePicScal = null;
    }
}
