/*
 * Binds ChosePicActivity's four view fields by resource id and clears them again on unbind. Each
 * lookup is required, so a missing id or a wrong view class throws from the constructor.
 */
package com.belvitia.lelteacher.activity.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

public class ChosePicActivity_ViewBinding implements Unbinder {
    private ChosePicActivity target;

    /**
     * Searches from the decor view, so the content view must already be set.
     */
    public ChosePicActivity_ViewBinding(ChosePicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChosePicActivity_ViewBinding(ChosePicActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.ivReadPic = Utils.findRequiredViewAsType(source, R.id.ivReadPic, "field 'ivReadPic'", ImageView.class);
        target.ivFllowPic = Utils.findRequiredViewAsType(source, R.id.ivFllowPic, "field 'ivFllowPic'", ImageView.class);
        target.rlBg = Utils.findRequiredViewAsType(source, R.id.rlBg, "field 'rlBg'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ChosePicActivity target = this.target;
        // unbind works only once; a second call throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivReadPic = null;
        target.ivFllowPic = null;
        target.rlBg = null;
    }
}
