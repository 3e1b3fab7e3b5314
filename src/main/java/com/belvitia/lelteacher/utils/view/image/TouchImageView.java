/*
 * An ImageView with pinch zoom, double-tap zoom and panning, driven by an image matrix it computes
 * itself. baseMatrix fits and centres the drawable, and is rebuilt with the zoom cleared whenever
 * the image or the size changes. suppMatrix holds the user's zoom and pan, and the two are
 * concatenated into drawMatrix for drawing. Every gesture changes suppMatrix, and checkAndApply
 * then corrects the translation so the image is either centred or covers the view edge to edge.
 * Touch handling also tells the parent when it may intercept, so a pager swipes only at scale 1 or
 * when the image is pushed against an edge.
 */
package com.belvitia.lelteacher.utils.view.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的 ImageView：图片居中完整显示，双指缩放（1-4 倍）、放大后拖动、双击在原始大小与 2 倍之间切换。
 * 放大后拖动到边缘之前不让父布局（如 ViewPager）拦截滑动。setEnabled(false) 时不响应手势。
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Fit-and-centre mapping from the drawable to the content area; resetMatrix recomputes it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan applied on top of the fitted image. Its scale is the zoom level, where 1
     * means fitted.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch array for reading suppMatrix values, reused on every getScale call.
     */
    private final float[] matrixValues = new float[9];
    /**
     * Shared result of getDisplayRect; each call overwrites it, so callers must not keep it across
     * calls.
     */
    private final RectF displayRect = new RectF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                // The factor is recomputed from the clamped target, so a gesture never overshoots
                // the limits. At 3.5 with a factor of 1.5 the target is 4, and the applied factor
                // is 4 / 3.5 ≈ 1.14.
                factor = target / scale;
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkAndApply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Below 2, a double tap zooms to 2 around the tap point. At 2 or more it returns
                // to 1; from 3, for example, the factor is 1 / 3.
                float target = scale < DOUBLE_TAP_SCALE ? DOUBLE_TAP_SCALE : MIN_SCALE;
                float factor = target / scale;
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                checkAndApply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single taps become clicks only after the detector has ruled out a double tap.
                return performClick();
            }
        });
    }

    /**
     * 缩放方式固定为 MATRIX（由本控件计算）
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any requested scale type is replaced with MATRIX, so the computed matrix stays in use.
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size makes the fit invalid, so zoom and pan are reset as well.
        resetMatrix();
    }

    /**
     * 图片按比例完整显示并居中，缩放复位
     */
    private void resetMatrix() {
        if (baseMatrix == null) {
            // Called from the ImageView constructor before this class's fields exist.
            return;
        }
        baseMatrix.reset();
        suppMatrix.reset();
        Drawable d = getDrawable();
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && viewW > 0 && viewH > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewW, viewH);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * 以控件中心缩放到 scale 倍（1 为完整显示）
     */
    public void setZoom(float scale) {
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        // Any earlier pan is discarded, and the zoom pivots on the content centre.
        suppMatrix.reset();
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        suppMatrix.postScale(target, target, viewW / 2f, viewH / 2f);
        checkAndApply();
    }

    private float getScale() {
        suppMatrix.getValues(matrixValues);
        // Reading only the x scale is enough because every postScale here uses the same factor for
        // x and y.
        return matrixValues[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        // Maps the drawable's bounds through the base matrix and then the supplementary one,
        // giving where the image currently lies.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * 限制拖动范围：图片小于控件时居中，大于控件时不留空白
     */
    private void checkAndApply() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
            int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0;
            float dy = 0;
            // An image narrower than the view is centred: width 800 in a 1000 view with left 50
            // gives dx = 100 - 50 = 50. An image wider than the view has any gap at the left or
            // right closed by moving that edge to the border.
            if (rect.width() <= viewW) {
                dx = (viewW - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewW) {
                dx = viewW - rect.right;
            }
            if (rect.height() <= viewH) {
                dy = (viewH - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewH) {
                dy = viewH - rect.bottom;
            }
            suppMatrix.postTranslate(dx, dy);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF rect = getDisplayRect();
        if (rect == null || getScale() <= MIN_SCALE) {
            return false;
        }
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        if (direction < 0) {
            // The 0.5 margin ignores sub-pixel rounding, so an image already at the edge counts as
            // not scrollable.
            return rect.left < -0.5f;
        } else {
            return rect.right > viewW + 0.5f;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Disabled: no zooming or dragging; the parent (e.g. ViewPager) gets the gesture.
            return false;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = true;
                if (getParent() != null) {
                    // At scale 1 the parent may intercept from the start; when zoomed, it is asked
                    // not to.
                    getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning happens only with one finger, outside a pinch, and while zoomed.
                if (dragging && !scaleDetector.isInProgress() && event.getPointerCount() == 1 && getScale() > MIN_SCALE) {
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    suppMatrix.postTranslate(dx, dy);
                    checkAndApply();
                    // At an edge the parent may take over the horizontal swipe.
                    if (getParent() != null && !canScrollHorizontally(dx > 0 ? -1 : 1)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining finger continues the drag from its own position.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        // While enabled, every event is consumed so both detectors receive the whole gesture.
        return true;
    }
}
