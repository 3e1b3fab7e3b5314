package com.belvitia.lelteacher.utils.student;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belvitia.lelteacher.bean.student.PathInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A transparent drawing layer over a picture: the finger draws with the pen (Mode.DRAW) or rubs
 * strokes out (Mode.ERASER) while the view is enabled; undo and redo step through the strokes.
 * The strokes of a page live in a PathInfo (setSaveHistory shows a page's saved strokes,
 * setBlankData starts an empty page); after every change the Callback is told, so the screen can
 * write the PathInfo to its file. Without a PathInfo the strokes are kept only in the view.
 */
public class MyDrawing extends View {

    public enum Mode {
        DRAW, ERASER
    }

    /** The strokes changed (drawn, undone, redone or cleared). */
    public interface Callback {
        void onPathChanged();
    }

    /** The drawing was saved and the screen may close. */
    public interface SaveCallback {
        void onSaved();
    }

    private static final float ERASER_FACTOR = 2f;

    private Mode mode = Mode.DRAW;
    private int penColor = Color.BLACK;
    private float penSize = 12f;
    private float canvasAngle;

    private PathInfo pathInfo;
    private final List<PathInfo.Stroke> localStrokes = new ArrayList<>();
    private final List<PathInfo.Stroke> redoStack = new ArrayList<>();

    private Bitmap layer;
    private Canvas layerCanvas;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    private Path currentPath;
    private List<Float> currentPoints;
    private float lastX;
    private float lastY;

    private Callback callback;
    private SaveCallback saveCallback;

    public MyDrawing(Context context) {
        this(context, null);
    }

    public MyDrawing(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyDrawing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setPenColor(int color) {
        this.penColor = color;
    }

    /** Pen width in px. */
    public void setPenRawSize(int size) {
        this.penSize = size;
    }

    /** Radius in px of the rounded corners the drawing is clipped to. */
    public void setCanvasAngel(int angle) {
        this.canvasAngle = angle;
        invalidate();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setSaveCallback(SaveCallback saveCallback) {
        this.saveCallback = saveCallback;
    }

    /** Shows a page that has saved strokes; new strokes go into the same PathInfo. */
    public void setSaveHistory(PathInfo info) {
        this.pathInfo = info;
        redoStack.clear();
        redraw();
    }

    /** Starts a page with no strokes yet; new strokes go into info. */
    public void setBlankData(PathInfo info) {
        this.pathInfo = info;
        redoStack.clear();
        redraw();
    }

    private List<PathInfo.Stroke> strokes() {
        return pathInfo != null ? pathInfo.transfer() : localStrokes;
    }

    public void undo() {
        List<PathInfo.Stroke> strokes = strokes();
        if (strokes.isEmpty()) {
            return;
        }
        redoStack.add(strokes.remove(strokes.size() - 1));
        redraw();
        notifyChanged();
    }

    public void redo() {
        if (redoStack.isEmpty()) {
            return;
        }
        strokes().add(redoStack.remove(redoStack.size() - 1));
        redraw();
        notifyChanged();
    }

    /**
     * Wipes the drawing off the view. With clearHistory the strokes and the redo steps are
     * forgotten as well; without it they stay (undo/redo or the next page change bring them back).
     */
    public void clear(boolean clearHistory) {
        if (clearHistory) {
            strokes().clear();
            redoStack.clear();
        }
        if (layer != null) {
            layer.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    /**
     * Stores the page's strokes (key names the page): the Callback writes them. Unless stay is
     * true, the SaveCallback follows, which closes the screen.
     */
    public void saveOnLine(String key, boolean stay) {
        notifyChanged();
        if (!stay && saveCallback != null) {
            saveCallback.onSaved();
        }
    }

    /**
     * Deletes the page's saved strokes (key names the page) and stores the now empty page. Unless
     * stay is true, the SaveCallback follows.
     */
    public void clearOnLine(String key, boolean stay) {
        strokes().clear();
        redoStack.clear();
        redraw();
        notifyChanged();
        if (!stay && saveCallback != null) {
            saveCallback.onSaved();
        }
    }

    /**
     * Saves bitmap as PNG in the pictures folder (…/Pictures/lelteacher/name.png) and adds it to
     * the gallery. Returns the file path, or null when it could not be written.
     */
    public String SaveMyDraw(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "lelteacher");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

    private void notifyChanged() {
        if (callback != null) {
            callback.onPathChanged();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            layerCanvas = new Canvas(layer);
            redraw();
        }
    }

    /** Paints every stroke again onto an empty layer. */
    private void redraw() {
        if (layer == null) {
            invalidate();
            return;
        }
        layer.eraseColor(Color.TRANSPARENT);
        for (PathInfo.Stroke stroke : strokes()) {
            drawStroke(layerCanvas, stroke);
        }
        invalidate();
    }

    private void applyPaint(boolean eraser, int color, float width) {
        if (eraser) {
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            strokePaint.setStrokeWidth(width * ERASER_FACTOR);
        } else {
            strokePaint.setXfermode(null);
            strokePaint.setColor(color);
            strokePaint.setStrokeWidth(width);
        }
    }

    private void drawStroke(Canvas canvas, PathInfo.Stroke stroke) {
        float[] p = stroke.points;
        if (p == null || p.length < 2) {
            return;
        }
        applyPaint(stroke.eraser, stroke.color, stroke.width);
        Path path = new Path();
        path.moveTo(p[0], p[1]);
        if (p.length == 2) {
            path.lineTo(p[0] + 0.1f, p[1] + 0.1f);
        }
        for (int i = 2; i + 1 < p.length; i += 2) {
            float px = p[i - 2];
            float py = p[i - 1];
            path.quadTo(px, py, (px + p[i]) / 2f, (py + p[i + 1]) / 2f);
        }
        canvas.drawPath(path, strokePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layer == null) {
            return;
        }
        int save = canvas.save();
        if (canvasAngle > 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, canvasAngle, canvasAngle, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        canvas.drawBitmap(layer, 0, 0, null);
        canvas.restoreToCount(save);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || layerCanvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        boolean eraser = mode == Mode.ERASER;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                currentPoints = new ArrayList<>();
                currentPoints.add(x);
                currentPoints.add(y);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentPath == null) {
                    return false;
                }
                currentPath.quadTo(lastX, lastY, (lastX + x) / 2f, (lastY + y) / 2f);
                currentPoints.add(x);
                currentPoints.add(y);
                lastX = x;
                lastY = y;
                applyPaint(eraser, penColor, penSize);
                layerCanvas.drawPath(currentPath, strokePaint);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath == null) {
                    return false;
                }
                float[] points = new float[currentPoints.size()];
                for (int i = 0; i < points.length; i++) {
                    points[i] = currentPoints.get(i);
                }
                PathInfo.Stroke stroke = new PathInfo.Stroke(eraser, penColor, penSize, points);
                strokes().add(stroke);
                redoStack.clear();
                currentPath = null;
                currentPoints = null;
                redraw();
                notifyChanged();
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
