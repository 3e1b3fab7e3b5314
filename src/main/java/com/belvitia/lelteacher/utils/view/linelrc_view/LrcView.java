/*
 * Draws a vertical list of lyric lines around the view's middle and moves it with a pixel offset,
 * so one scroll position serves both playback and the user's dragging. updateTime picks the
 * current line and, unless the user is browsing, centres it. onTouchEvent changes offset directly
 * while dragging and snaps it to a whole line on release; a later tap reports the line under the
 * middle. hideIndicator runs 3 s after a drag ends and puts the view back on the playing line.
 * setLrcData copies the lines into lrcData, and every index into that list is kept between 0 and
 * size - 1.
 */
package com.belvitia.lelteacher.utils.view.linelrc_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling lyrics: the line being sung is highlighted in the middle, the others above and below.
 * updateTime follows the player. Dragging the lyrics shows an indicator line across the middle;
 * a tap while it shows reports the line under it (OnPlayIndicatorLineListener.onPlay), so the
 * screen can seek there.
 */
public class LrcView extends View {

    public interface OnPlayIndicatorLineListener {
        void onPlay(long time, String content);
    }

    private static final long INDICATOR_HIDE_MS = 3000;

    private final List<Lrc> lrcData = new ArrayList<>();
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height is 2.2 times the text size: 15 sp on a density-2 screen gives 30 px text and 66
     * px rows.
     */
    private final float lineHeight;
    /**
     * How far the finger must move from the press point before the press turns into a drag.
     */
    private final int touchSlop;

    private int currentLine;
    /** Scroll position in px: line i is centred when offset == i * lineHeight. */
    private float offset;
    /**
     * userDragging means a drag is in progress. indicatorShown means the indicator line is
     * visible, both during a drag and for up to INDICATOR_HIDE_MS after it. While either is true,
     * updateTime leaves offset alone.
     */
    private boolean userDragging;
    private boolean indicatorShown;
    /**
     * lastY gives the step of each move; downY is where the press began and is used for the slop
     * test.
     */
    private float lastY;
    private float downY;
    private OnPlayIndicatorLineListener onPlayIndicatorLineListener;

    /**
     * Ends browsing: hides the indicator and jumps back to the line being played, which may have
     * changed during the drag.
     */
    private final Runnable hideIndicator = new Runnable() {
        @Override
        public void run() {
            indicatorShown = false;
            offset = currentLine * lineHeight;
            invalidate();
        }
    };

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        normalPaint.setTextSize(textSize);
        normalPaint.setColor(Color.parseColor("#999999"));
        normalPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(textSize * 1.1f);
        currentPaint.setColor(Color.parseColor("#ff6a3d"));
        currentPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setFakeBoldText(true);
        indicatorPaint.setColor(Color.parseColor("#80ff6a3d"));
        indicatorPaint.setStrokeWidth(2f);
        indicatorPaint.setTextSize(textSize * 0.8f);
        lineHeight = textSize * 2.2f;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLrcData(List<Lrc> data) {
        lrcData.clear();
        if (data != null) {
            lrcData.addAll(data);
        }
        // Indexes into the old list are not valid for the new one, so the scroll position and any
        // pending hide are reset as well.
        currentLine = 0;
        offset = 0;
        indicatorShown = false;
        removeCallbacks(hideIndicator);
        announceCurrentLine();
        invalidate();
    }

    public void setOnPlayIndicatorLineListener(OnPlayIndicatorLineListener listener) {
        this.onPlayIndicatorLineListener = listener;
    }

    public void updateTime(int time) {
        updateTime((long) time);
    }

    /** Highlights the line playing at time (ms). */
    public void updateTime(long time) {
        if (lrcData.isEmpty()) {
            return;
        }
        int line = 0;
        for (int i = 0; i < lrcData.size(); i++) {
            if (lrcData.get(i).getTime() <= time) {
                line = i;
            } else {
                break;
            }
        }
        if (line != currentLine) {
            currentLine = line;
            // While the user browses, only the highlight moves; hideIndicator restores the offset
            // later.
            if (!userDragging && !indicatorShown) {
                offset = currentLine * lineHeight;
            }
            announceCurrentLine();
            invalidate();
        }
    }

    /** The highlighted line is also the view's description, as a screen reader reads it. */
    private void announceCurrentLine() {
        setContentDescription(lrcData.isEmpty() ? null : lrcData.get(currentLine).getText());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lrcData.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < lrcData.size(); i++) {
            // Line i sits i rows below the middle, shifted up by offset. Lines more than one row
            // outside the view are skipped.
            float y = centerY + i * lineHeight - offset;
            if (y < -lineHeight || y > getHeight() + lineHeight) {
                continue;
            }
            String text = lrcData.get(i).getText();
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            Paint paint = i == currentLine ? currentPaint : normalPaint;
            // ascent is negative, so subtracting the average of descent and ascent centres the
            // glyphs vertically on y instead of putting the baseline there.
            canvas.drawText(text, centerX, y - (paint.descent() + paint.ascent()) / 2f, paint);
        }
        if (indicatorShown) {
            canvas.drawLine(0, centerY, getWidth(), centerY, indicatorPaint);
            int line = indicatorLine();
            // Shows the start time of the line under the indicator at the left edge, just above
            // the line.
            canvas.drawText(formatTime(lrcData.get(line).getTime()), 8f, centerY - 6f, indicatorPaint);
        }
    }

    private int indicatorLine() {
        // Picks the whole line nearest the scroll position. With offset 100 and lineHeight 66,
        // 100/66 = 1.52 rounds to 2, which is then clamped to the list.
        int line = Math.round(offset / lineHeight);
        return Math.max(0, Math.min(lrcData.size() - 1, line));
    }

    private static String formatTime(long ms) {
        // Formats whole seconds as minutes and seconds; 125000 ms gives "02:05".
        long s = ms / 1000;
        return String.format(java.util.Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lrcData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event brings the rest of the gesture here. The press also
                // stops a visible indicator from hiding in the middle of the touch.
                lastY = event.getY();
                downY = lastY;
                removeCallbacks(hideIndicator);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                // Slop is measured from the press point, not per move, so slow drags still start.
                if (!userDragging && Math.abs(event.getY() - downY) > touchSlop) {
                    userDragging = true;
                    indicatorShown = true;
                }
                if (userDragging) {
                    offset = Math.max(0, Math.min((lrcData.size() - 1) * lineHeight, offset - dy));
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (userDragging) {
                    userDragging = false;
                    // Snaps to the nearest whole line so the indicator points at exactly one line.
                    offset = indicatorLine() * lineHeight;
                    invalidate();
                } else if (indicatorShown && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    Lrc lrc = lrcData.get(indicatorLine());
                    indicatorShown = false;
                    currentLine = indicatorLine();
                    invalidate();
                    if (onPlayIndicatorLineListener != null) {
                        onPlayIndicatorLineListener.onPlay(lrc.getTime(), lrc.getText());
                    }
                    performClick();
                    return true;
                }
                // After a drag, or a cancelled touch, the indicator stays for 3 s before
                // hideIndicator returns the view to playback.
                if (indicatorShown) {
                    postDelayed(hideIndicator, INDICATOR_HIDE_MS);
                }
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

    @Override
    protected void onDetachedFromWindow() {
        // Without this, an already posted hideIndicator would still run after the view has left
        // the window.
        removeCallbacks(hideIndicator);
        super.onDetachedFromWindow();
    }
}
