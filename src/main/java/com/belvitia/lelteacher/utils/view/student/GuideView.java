/*
 * Darkens the whole activity window and cuts a hole over one target view, then places an
 * explanation view beside the hole and a custom view centred on a given point. The Builder fills
 * the private fields. show() adds the overlay to the activity's decor view and posts
 * placeGuides(), which works out the target's rectangle relative to the overlay and adds the two
 * child views. onDraw() then paints the mask with the hole from that same targetRect. Taps go to
 * OnClickCallback, and hide() detaches the overlay and its children so show() can run again.
 */
package com.belvitia.lelteacher.utils.view.student;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * 新手引导：整屏蒙层，在目标控件处挖出一个高亮区域，在其旁边显示说明（textGuide），
 * 在屏幕上给定的点（px, py）显示自定义控件（如"下一步"按钮）。点击蒙层回调 OnClickCallback。
 * Built with GuideView.Builder; show() puts it over the activity's content, hide() takes it away.
 */
public class GuideView extends RelativeLayout {

    /** 说明相对目标控件的位置 */
    public enum Direction {
        /**
         * Each value sets which edge of the highlight the explanation's top-left corner is taken
         * from in placeGuides(); e.g. LEFT_TOP puts the explanation's bottom-right corner on the
         * target's top-left corner.
         */
        LEFT, TOP, RIGHT, BOTTOM, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM, CENTER_LEFT, CENTER_RIGHT
    }

    /** 高亮区域的形状 */
    public enum MyShape {
        /**
         * Read only in onDraw(): CIRCULAR uses radius or the target's half-diagonal, ELLIPSE fills
         * the target rectangle, and RECTANGULAR rounds its corners by radius.
         */
        CIRCULAR, ELLIPSE, RECTANGULAR
    }

    /**
     * Called from performGuideClick(), both for a tap on the mask (subject to contain) and for a
     * click on the custom view.
     */
    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private final Context mContext;
    private View targetView;
    private View textGuideView;
    private View textGuide;
    private View customGuideView;
    /**
     * A negative centre means no point was given, and the custom view is centred on the overlay
     * instead; setTargetView(View) leaves both at -1.
     */
    private int centerPx = -1;
    private int centerPy = -1;
    /**
     * Added to the explanation's position only, before that position is clamped to the overlay's
     * bounds.
     */
    private int offsetX;
    private int offsetY;
    private Direction direction = Direction.BOTTOM;
    private MyShape shape = MyShape.RECTANGULAR;
    /**
     * Circle radius when positive, and the corner radius of the rectangular hole; ELLIPSE ignores
     * it.
     */
    private int radius;
    private boolean contain;
    /**
     * ARGB colour the whole overlay is filled with before the hole is cleared.
     */
    private int bgColor = 0xb2000000;
    private OnClickCallback onClickCallback;

    /**
     * The hole in the overlay's own coordinates. placeGuides() writes it, and onDraw() and
     * onTouchEvent() read it. It stays empty when the target is missing or not yet laid out.
     */
    private final RectF targetRect = new RectF();
    private final Paint clearPaint;
    /**
     * Stops show() from adding the overlay twice; hide() resets it.
     */
    private boolean isShowing;

    public GuideView(Context context) {
        super(context);
        mContext = context;
        // A ViewGroup skips onDraw() by default, so drawing must be turned on for the mask to
        // appear.
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR sets every pixel the shape covers to fully transparent, which is what cuts the
        // hole out of the mask bitmap in onDraw().
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void show() {
        if (isShowing) {
            return;
        }
        // Finds the hosting Activity from the context; without one show() does nothing and
        // isShowing stays false.
        ViewGroup root = getRootContent();
        if (root == null) {
            return;
        }
        isShowing = true;
        // The decor view is the window's top view, so the overlay draws above everything the
        // activity put in that window.
        root.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // the target's place is known once this view is laid out over the screen
        post(this::placeGuides);
    }

    public void hide() {
        isShowing = false;
        // getParent() is null when the overlay was never attached, in which case only the children
        // are cleared.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        // Children are detached so the same explanation and custom views can be added again by the
        // next placeGuides().
        removeAllViews();
    }

    public boolean isShowing() {
        return isShowing;
    }

    private ViewGroup getRootContent() {
        Context ctx = mContext;
        // Unwraps wrapper contexts until an Activity is reached; a context that is neither a
        // wrapper nor an Activity ends the loop and yields null.
        while (ctx instanceof ContextWrapper && !(ctx instanceof Activity)) {
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        if (ctx instanceof Activity) {
            return (ViewGroup) ((Activity) ctx).getWindow().getDecorView();
        }
        return null;
    }

    /** Works out the highlight and puts the explanation and the custom view in place. */
    private void placeGuides() {
        // placeGuides() runs after each show(), so earlier children are dropped before they are
        // added again.
        removeAllViews();
        int[] self = new int[2];
        // Target and overlay positions are both taken in window coordinates, so subtracting this
        // offset makes the rectangle relative to the overlay; e.g. a 300x120 target at window
        // (100, 400) with the overlay at (0, 0) gives targetRect (100, 400, 400, 520).
        getLocationInWindow(self);
        // A target with zero width has not been laid out, so no hole is cut and, with contain set,
        // no tap can match.
        if (targetView != null && targetView.getWidth() > 0) {
            int[] loc = new int[2];
            targetView.getLocationInWindow(loc);
            float left = loc[0] - self[0];
            float top = loc[1] - self[1];
            targetRect.set(left, top, left + targetView.getWidth(), top + targetView.getHeight());
        } else {
            targetRect.setEmpty();
        }

        if (textGuide != null) {
            // A view that still has a parent cannot be added to another one (addView throws), so
            // it is taken off its previous parent first.
            detach(textGuide);
            // Measured with no limit so the explanation reports its natural size, which the switch
            // needs to place it against the target's edges.
            int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            textGuide.measure(spec, spec);
            int w = textGuide.getMeasuredWidth();
            int h = textGuide.getMeasuredHeight();
            float x;
            float y;
            // With targetRect (100, 400, 400, 520) and a 200x80 explanation, TOP gives (100, 320),
            // LEFT gives (-100, 400) and CENTER_RIGHT gives (400, 420).
            switch (direction) {
                case LEFT:
                    x = targetRect.left - w;
                    y = targetRect.top;
                    break;
                case TOP:
                    x = targetRect.left;
                    y = targetRect.top - h;
                    break;
                case RIGHT:
                    x = targetRect.right;
                    y = targetRect.top;
                    break;
                case LEFT_TOP:
                    x = targetRect.left - w;
                    y = targetRect.top - h;
                    break;
                case LEFT_BOTTOM:
                    x = targetRect.left - w;
                    y = targetRect.bottom;
                    break;
                case RIGHT_TOP:
                    x = targetRect.right;
                    y = targetRect.top - h;
                    break;
                case RIGHT_BOTTOM:
                    x = targetRect.right;
                    y = targetRect.bottom;
                    break;
                case CENTER_LEFT:
                    x = targetRect.left - w;
                    y = targetRect.centerY() - h / 2f;
                    break;
                case CENTER_RIGHT:
                    x = targetRect.right;
                    y = targetRect.centerY() - h / 2f;
                    break;
                case BOTTOM:
                default:
                    x = targetRect.left;
                    y = targetRect.bottom;
                    break;
            }
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // clamp keeps the box on the overlay: the LEFT case at -100 becomes left margin 0, and
            // on a 1080-wide overlay a left of 1000 becomes 880.
            lp.leftMargin = clamp((int) x + offsetX, getWidth() - w);
            lp.topMargin = clamp((int) y + offsetY, getHeight() - h);
            addView(textGuide, lp);
        }

        if (customGuideView != null) {
            detach(customGuideView);
            int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            customGuideView.measure(spec, spec);
            int w = customGuideView.getMeasuredWidth();
            int h = customGuideView.getMeasuredHeight();
            // px and py are reduced by the overlay's window offset, so they are read as window
            // coordinates; e.g. no point, a 1080x1920 overlay and a 200x100 view give centre (540,
            // 960) and margins (440, 910).
            int cx = centerPx >= 0 ? centerPx - self[0] : getWidth() / 2;
            int cy = centerPy >= 0 ? centerPy - self[1] : getHeight() / 2;
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = clamp(cx - w / 2, getWidth() - w);
            lp.topMargin = clamp(cy - h / 2, getHeight() - h);
            addView(customGuideView, lp);
            // The custom view takes its own touches, so a click on it reaches the callback
            // whatever contain is set to.
            customGuideView.setOnClickListener(v -> performGuideClick());
        }
        invalidate();
    }

    /**
     * Caps value at max and then raises it to 0, so when max is negative (a child larger than the
     * overlay) the result is 0.
     */
    private static int clamp(int value, int max) {
        if (value > max) value = max;
        return Math.max(0, value);
    }

    private static void detach(View v) {
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bitmap.createBitmap throws for a zero size, which is the case before the first layout.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // The mask is drawn on its own bitmap so CLEAR erases only the mask colour and the window
        // content below shows through; a new bitmap is made and recycled on every draw.
        Bitmap layer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(layer);
        c.drawColor(bgColor);
        if (!targetRect.isEmpty()) {
            switch (shape) {
                case CIRCULAR:
                    // Without a radius the circle passes through the target's corners: a 300x400
                    // target has a diagonal of 500 and gets a radius of 250.
                    float r = radius > 0 ? radius
                            : (float) Math.hypot(targetRect.width(), targetRect.height()) / 2f;
                    c.drawCircle(targetRect.centerX(), targetRect.centerY(), r, clearPaint);
                    break;
                case ELLIPSE:
                    c.drawOval(targetRect, clearPaint);
                    break;
                case RECTANGULAR:
                default:
                    // A radius of 0 gives square corners.
                    c.drawRoundRect(targetRect, radius, radius, clearPaint);
                    break;
            }
        }
        canvas.drawBitmap(layer, 0, 0, null);
        layer.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // the mask takes every touch so nothing underneath reacts while the guide shows
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only the finger's lift counts as a tap; with contain set, a lift outside the hole is
            // consumed and ignored.
            if (!contain || targetRect.contains(event.getX(), event.getY())) {
                performGuideClick();
            }
        }
        return true;
    }

    private void performGuideClick() {
        if (onClickCallback != null) {
            onClickCallback.onClickedGuideView();
        }
    }

    /**
     * Each Builder owns one GuideView and writes its private fields directly, so build() returns
     * that same instance and later setter calls still change it.
     */
    public static class Builder {
        private final GuideView guiderView;

        private Builder(Context context) {
            guiderView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        /** The view to highlight and the screen point (px, py) the custom view is centred on. */
        public Builder setTargetView(View target, int px, int py) {
            guiderView.targetView = target;
            guiderView.centerPx = px;
            guiderView.centerPy = py;
            return this;
        }

        public Builder setTargetView(View target) {
            guiderView.targetView = target;
            return this;
        }

        /** A placeholder view for the explanation's frame; kept, not drawn. */
        public Builder setTextGuideView(View view) {
            guiderView.textGuideView = view;
            return this;
        }

        /** The explanation shown beside the target. */
        public Builder setTextGuide(View view) {
            guiderView.textGuide = view;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guiderView.customGuideView = view;
            return this;
        }

        public Builder setOffset(int x, int y) {
            guiderView.offsetX = x;
            guiderView.offsetY = y;
            return this;
        }

        /**
         * A null direction keeps the current one, which is BOTTOM unless set earlier.
         */
        public Builder setDirction(Direction dir) {
            if (dir != null) {
                guiderView.direction = dir;
            }
            return this;
        }

        public Builder setShape(MyShape shape) {
            guiderView.shape = shape;
            return this;
        }

        public Builder setRadius(int radius) {
            guiderView.radius = radius;
            return this;
        }

        /** true: only a tap inside the highlight counts; false: a tap anywhere. */
        public Builder setContain(boolean contain) {
            guiderView.contain = contain;
            return this;
        }

        public Builder setBgColor(int color) {
            guiderView.bgColor = color;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            guiderView.onClickCallback = callback;
            return this;
        }

        public GuideView build() {
            return guiderView;
        }
    }
}
