/*
 * Runs the same falling-bitmap loop as SnowView, with the tree doodle bitmap instead of snow.
 * Flakes are built in onSizeChanged and drawn in onDraw. Each draw posts a runnable that
 * invalidates the view DELAY milliseconds later, and destory cancels the pending post.
 */
package com.belvitia.lelteacher.utils.fallinganimal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.LogUtil;

public class TreeView extends View {

    private static final int DELAY = 5;
    private static final int NUM_SNOWFLAKES = 20;
    private SnowFlake[] snowflakes;
    private Bitmap bitmap;
    /**
     * Each run requests a redraw, and onDraw then posts this runnable again, so there is one post
     * per frame.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            invalidate();
        }

    };

    public TreeView(Context context) {
        super(context);
        LogUtil.e("TreeView", "init");
    }

    public TreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TreeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void resize(int width,int height) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.WHITE);
        p.setStyle(Style.FILL);
        // Replaces any earlier flakes with a fresh set sized to the new width and height.
        snowflakes = new SnowFlake[NUM_SNOWFLAKES];
        for (int i = 0; i < NUM_SNOWFLAKES; i++) {
            snowflakes[i] = SnowFlake.create(width,height,p,bitmap);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            LogUtil.e("TreeView", "onSizeChanged");
            // The bitmap is decoded before resize because each flake is created with it.
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.doodle_tree);
            resize(w,h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (SnowFlake flake : snowflakes) {
            flake.draw(canvas);
        }
        getHandler().postDelayed(runnable, DELAY);
    }

    /**
     * Cancels the pending redraw, so the self-scheduled loop stops unless something else
     * invalidates the view.
     */
    public void destory() {
        getHandler().removeCallbacks(runnable);
    }
}
