package com.belvitia.lelteacher.utils.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A round magnifying glass over the screen. Built with the Builder: intiLT is the point to
 * magnify (in the screen's content area), viewWH the glass size, scale the zoom, color and alpha
 * its rim. startViewToRoot takes a picture of the screen and shows the glass just above the
 * point; closeViewToRoot takes it away again.
 */
public class MagnifierView extends View {

    private final Activity activity;
    private final int pointX;
    private final int pointY;
    private final int viewW;
    private final int viewH;
    private final float scale;
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private Bitmap snapshot;

    private MagnifierView(Builder builder) {
        super(builder.activity);
        this.activity = builder.activity;
        this.pointX = builder.left;
        this.pointY = builder.top;
        this.viewW = builder.width;
        this.viewH = builder.height;
        this.scale = builder.scale;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(4f);
        rimPaint.setColor(builder.color);
        rimPaint.setAlpha(builder.alpha);
    }

    private ViewGroup root() {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    public void startViewToRoot() {
        ViewGroup root = root();
        if (root == null || root.getWidth() == 0 || root.getHeight() == 0 || getParent() != null) {
            return;
        }
        snapshot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(snapshot));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(viewW, viewH);
        // centred on the point's x, sitting just above it, kept inside the screen
        lp.leftMargin = Math.max(0, Math.min(root.getWidth() - viewW, pointX - viewW / 2));
        lp.topMargin = Math.max(0, Math.min(root.getHeight() - viewH, pointY - viewH));
        root.addView(this, lp);
    }

    public void closeViewToRoot() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (snapshot != null) {
            snapshot.recycle();
            snapshot = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (snapshot == null || snapshot.isRecycled()) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        canvas.drawColor(Color.WHITE);
        // the point lands in the middle of the glass, scale times larger
        canvas.translate(cx, cy);
        canvas.scale(scale, scale);
        canvas.translate(-pointX, -pointY);
        canvas.drawBitmap(snapshot, 0, 0, null);
        canvas.restoreToCount(save);
        canvas.drawCircle(cx, cy, radius - rimPaint.getStrokeWidth() / 2f, rimPaint);
    }

    public static class Builder {
        private final Activity activity;
        private int left;
        private int top;
        private int width = 300;
        private int height = 300;
        private float scale = 2f;
        private int alpha = 255;
        private int color = Color.GRAY;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** The point to magnify, in px inside the screen's content area. */
        public Builder intiLT(int left, int top) {
            this.left = left;
            this.top = top;
            return this;
        }

        /** Size of the glass in px. */
        public Builder viewWH(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder scale(float scale) {
            this.scale = scale;
            return this;
        }

        /** Opacity of the rim, 0 to 255. */
        public Builder alpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        /** Colour of the rim, "#aarrggbb" or "#rrggbb". */
        public Builder color(String color) {
            this.color = Color.parseColor(color);
            return this;
        }

        public MagnifierView build() {
            return new MagnifierView(this);
        }
    }
}
