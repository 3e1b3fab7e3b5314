/*
 * Adds nothing to TouchImageView: its three constructors pass their arguments straight through,
 * including the two- and three-argument forms that layout inflation uses.
 */
package com.belvitia.lelteacher.utils.photoview;

import android.content.Context;
import android.util.AttributeSet;

import com.belvitia.lelteacher.utils.view.image.TouchImageView;

/**
 * 可缩放查看的图片控件（双指缩放、拖动、双击放大），缩放行为见 TouchImageView
 */
public class PhotoView extends TouchImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
