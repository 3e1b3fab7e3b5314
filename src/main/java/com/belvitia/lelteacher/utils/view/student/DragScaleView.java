/*
 * A draggable, resizable rectangle. A press picks a mode from where it lands, and each move
 * applies the change in raw screen position since the previous event. A press in the middle moves
 * the view with setX/setY. A press near an edge or corner makes resize shift the touched edges and
 * write the new size into the layout params. Both paths clamp against the parent's current size.
 */
package com.belvitia.lelteacher.utils.view.student;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 遮罩块：一块不透明的遮挡区域，按住中间可拖动，按住边缘或角可拉伸，用来盖住页面上的一部分。
 * Stays inside its parent and never gets smaller than MIN_SIZE.
 */
public class DragScaleView extends View {

    /**
     * Direction bits, where a corner combines two: a press in the top-left corner gives LEFT | TOP
     * = 3. CENTER (0) means no edge was hit.
     */
    private static final int CENTER = 0;
    private static final int LEFT = 1;
    private static final int TOP = 2;
    private static final int RIGHT = 4;
    private static final int BOTTOM = 8;

    /**
     * In pixels, because it is compared directly with view sizes.
     */
    private static final int MIN_SIZE = 80;

    private final Paint fillPaint;
    private final Paint borderPaint;
    /**
     * Width of the grab band along each side: 24 dp, which is 48 px at density 2.
     */
    private final int edge;

    private int dragMode = CENTER;
    private float lastRawX;
    private float lastRawY;

    public DragScaleView(Context context) {
        this(context, null);
    }

    public DragScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint = new Paint();
        fillPaint.setColor(Color.parseColor("#f2f2f2"));
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#9a9a9a"));
        borderPaint.setStrokeWidth(4);
        edge = (int) (24 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
        // Inset by half of the 4 px stroke so the border is not clipped at the view's edges.
        canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger, which
                // would shift its own local coordinates.
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                dragMode = getDirection(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each move applies only the change since the previous event.
                int dx = (int) (event.getRawX() - lastRawX);
                int dy = (int) (event.getRawY() - lastRawY);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                if (dragMode == CENTER) {
                    move(dx, dy);
                } else {
                    resize(dx, dy);
                }
                return true;
            // Up and all other events are consumed too, so the touch does not pass to views
            // underneath.
            default:
                return true;
        }
    }

    private int getDirection(float x, float y) {
        int mode = CENTER;
        // In a view narrower or shorter than two grab bands, one press can set both opposite bits.
        if (x < edge) mode |= LEFT;
        if (x > getWidth() - edge) mode |= RIGHT;
        if (y < edge) mode |= TOP;
        if (y > getHeight() - edge) mode |= BOTTOM;
        return mode;
    }

    private int parentWidth() {
        ViewGroup p = (ViewGroup) getParent();
        // Without a parent the limit is Integer.MAX_VALUE, so no upper bound applies.
        return p == null ? Integer.MAX_VALUE : p.getWidth();
    }

    private int parentHeight() {
        ViewGroup p = (ViewGroup) getParent();
        return p == null ? Integer.MAX_VALUE : p.getHeight();
    }

    private void move(int dx, int dy) {
        float x = getX() + dx;
        float y = getY() + dy;
        // Keeps the whole view inside the parent. If the view is wider than the parent, the upper
        // bound is negative and max puts the view at 0.
        x = Math.max(0, Math.min(x, parentWidth() - getWidth()));
        y = Math.max(0, Math.min(y, parentHeight() - getHeight()));
        setX(x);
        setY(y);
    }

    private void resize(int dx, int dy) {
        float x = getX();
        float y = getY();
        int w = getWidth();
        int h = getHeight();
        if ((dragMode & LEFT) != 0) {
            // Dragging the left edge changes x and width together so the right edge stays put.
            // With x 50, w 200 and dx -80: nw = 280 and nx = -30, which is then cut to x 0 and w
            // 250.
            int nw = Math.max(MIN_SIZE, w - dx);
            float nx = x + (w - nw);
            if (nx < 0) {
                nw += (int) nx;
                nx = 0;
            }
            x = nx;
            w = nw;
        }
        if ((dragMode & RIGHT) != 0) {
            // The right edge can reach the parent's right side but no further. The minimum is
            // applied last, so it wins even when the parent leaves less room.
            w = Math.max(MIN_SIZE, Math.min(w + dx, (int) (parentWidth() - x)));
        }
        if ((dragMode & TOP) != 0) {
            int nh = Math.max(MIN_SIZE, h - dy);
            float ny = y + (h - nh);
            if (ny < 0) {
                nh += (int) ny;
                ny = 0;
            }
            y = ny;
            h = nh;
        }
        if ((dragMode & BOTTOM) != 0) {
            h = Math.max(MIN_SIZE, Math.min(h + dy, (int) (parentHeight() - y)));
        }
        setX(x);
        setY(y);
        // Position changes at once, but the new size takes effect only on the next layout pass.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.width = w;
            lp.height = h;
            setLayoutParams(lp);
        }
    }
}
