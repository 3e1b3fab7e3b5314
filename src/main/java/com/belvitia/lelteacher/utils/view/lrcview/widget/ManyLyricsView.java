/*
 * Keeps its own lyric clock instead of being fed times: play records a lyric progress together
 * with the uptime at that moment, and currentProgress adds the time elapsed since. While playing,
 * tick runs every 30 ms on the view's handler, turns the progress into a line through updateLine
 * and redraws. pause freezes the progress and stops the loop, and resume restarts from the frozen
 * value. The lines come from a LyricsReader's numbered map and are drawn one row apart around the
 * middle, using gradient paints rebuilt on every draw.
 */
package com.belvitia.lelteacher.utils.view.lrcview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.belvitia.lelteacher.utils.view.lrcview.LyricsReader;
import com.belvitia.lelteacher.utils.view.lrcview.model.LyricsLineInfo;

import java.util.TreeMap;

/**
 * Multi-line lyrics that play by themselves: play(progress) starts the lyric clock at progress
 * (ms) and the view keeps time from then on, keeping the current line centred and highlighted.
 * Each time a new line comes up, OnLrcListener.playFocusLrc receives its text.
 */
public class ManyLyricsView extends View {

    public interface OnLrcListener {
        /** A line was tapped to play from timeMillis. */
        void onLrcPlayClicked(int timeMillis);

        /** The line now being sung. */
        void playFocusLrc(String str, LyricsLineInfo lineInfo);
    }

    /**
     * About 33 redraws a second while playing.
     */
    private static final long FRAME_MS = 30;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hlPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The two default colours are equal, so the gradient looks like a flat colour.
     */
    private int[] paintColors = {Color.WHITE, Color.WHITE};
    private int[] paintHLColors = {Color.parseColor("#0288d1"), Color.parseColor("#0288d1")};
    /**
     * Half the row height; rows are drawn 2 × lineSpacing apart.
     */
    private float lineSpacing;

    private LyricsReader lyricsReader;
    private TreeMap<Integer, LyricsLineInfo> lrcLineInfos;
    private OnLrcListener onLrcListener;
    /**
     * Key of the highlighted line, -1 until updateLine first picks one.
     */
    private int lyricsLineNum = -1;
    private boolean playing;
    /**
     * startProgress is the lyric time in ms at startClock, which is an uptimeMillis reading. While
     * paused, startProgress holds the frozen time.
     */
    private int startProgress;
    private long startClock;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick that was already posted when pause ran ends here and does not post itself
            // again.
            if (!playing) {
                return;
            }
            updateLine(currentProgress());
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public ManyLyricsView(Context context) {
        this(context, null);
    }

    public ManyLyricsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ManyLyricsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
        hlPaint.setTextSize(size);
        hlPaint.setTextAlign(Paint.Align.CENTER);
        lineSpacing = size;
    }

    /** Text size of the other lines and of the current line, in px. */
    public void setSize(int fontSize, int hlFontSize) {
        paint.setTextSize(fontSize);
        hlPaint.setTextSize(hlFontSize);
        // The larger of the two sizes sets the row height, so highlighted text does not overlap
        // its neighbours.
        lineSpacing = Math.max(fontSize, hlFontSize);
        invalidate();
    }

    /** Colours of the current line (a left-to-right gradient of the two). */
    public void setPaintHLColor(int[] colors, boolean invalidate) {
        paintHLColors = colors;
        if (invalidate) {
            invalidate();
        }
    }

    /** Colours of the other lines (a left-to-right gradient of the two). */
    public void setPaintColor(int[] colors, boolean invalidate) {
        paintColors = colors;
        if (invalidate) {
            invalidate();
        }
    }

    public void setOnLrcListener(OnLrcListener onLrcListener) {
        this.onLrcListener = onLrcListener;
    }

    /** Stops the lyric clock and forgets the lyrics. */
    public void initLrcData() {
        // The clock is stopped first so that no tick keeps running against the cleared lines.
        pause();
        lyricsReader = null;
        lrcLineInfos = null;
        lyricsLineNum = -1;
        invalidate();
    }

    public void setLyricsReader(LyricsReader lyricsReader) {
        this.lyricsReader = lyricsReader;
        // Takes the reader's map as it is now. A later loadLrc on the same reader builds a new
        // map, so the view keeps showing the old lines until setLyricsReader is called again.
        this.lrcLineInfos = lyricsReader == null ? null : lyricsReader.getLrcLineInfos();
        // Resetting to -1 makes the next updateLine report its line to the listener even when the
        // key matches the old one.
        lyricsLineNum = -1;
        invalidate();
    }

    public LyricsReader getLyricsReader() {
        return lyricsReader;
    }

    public TreeMap<Integer, LyricsLineInfo> getLrcLineInfos() {
        return lrcLineInfos;
    }

    /** Starts (or moves) the lyric clock to playProgress ms and keeps it running. */
    public void play(int playProgress) {
        startProgress = playProgress;
        startClock = SystemClock.uptimeMillis();
        // The line is picked at once instead of waiting for the first tick.
        updateLine(playProgress);
        // Only the first play posts tick. Calls made while already playing just move the clock, so
        // only one tick loop runs at a time.
        if (!playing) {
            playing = true;
            post(tick);
        }
        invalidate();
    }

    /** Stops the lyric clock where it is. */
    public void pause() {
        if (playing) {
            // This must run before playing is cleared, because currentProgress adds elapsed time
            // only while playing. play(10000) followed by pause 3000 ms later leaves startProgress
            // at 13000.
            startProgress = currentProgress();
        }
        playing = false;
        removeCallbacks(tick);
    }

    /** Starts the lyric clock again from where pause left it. */
    public void resume() {
        play(startProgress);
    }

    private int currentProgress() {
        return playing ? startProgress + (int) (SystemClock.uptimeMillis() - startClock) : startProgress;
    }

    private void updateLine(int progress) {
        if (lrcLineInfos == null || lrcLineInfos.isEmpty()) {
            return;
        }
        int line = -1;
        // TreeMap iterates in key order, which is time order for maps from LyricsReader. The loop
        // keeps the last line starting at or before progress.
        for (java.util.Map.Entry<Integer, LyricsLineInfo> e : lrcLineInfos.entrySet()) {
            if (e.getValue().getStartTime() <= progress) {
                line = e.getKey();
            } else {
                break;
            }
        }
        if (line == -1) {
            // Before the first line starts, the first line is still highlighted, but the
            // start-time check below keeps the listener from being told.
            line = lrcLineInfos.firstKey();
        }
        if (line != lyricsLineNum) {
            lyricsLineNum = line;
            LyricsLineInfo info = lrcLineInfos.get(line);
            // The listener hears about each line once, when it becomes current, and only after its
            // start time.
            if (onLrcListener != null && info != null && progress >= info.getStartTime()) {
                onLrcListener.playFocusLrc(info.getLineLyrics(), info);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lrcLineInfos == null || lrcLineInfos.isEmpty()) {
            return;
        }
        // Shaders are rebuilt each frame because the gradient spans the current width.
        applyShader(paint, paintColors);
        applyShader(hlPaint, paintHLColors);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float rowHeight = lineSpacing * 2f;
        // Before any line has been picked (-1), the first line is drawn in the middle.
        int current = Math.max(lyricsLineNum, lrcLineInfos.firstKey());
        for (java.util.Map.Entry<Integer, LyricsLineInfo> e : lrcLineInfos.entrySet()) {
            // Each row is placed relative to the highlighted key; with rowHeight 64, the next line
            // sits 64 px below the middle.
            float y = centerY + (e.getKey() - current) * rowHeight;
            if (y < -rowHeight || y > getHeight() + rowHeight) {
                continue;
            }
            String text = e.getValue().getLineLyrics();
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            Paint p = e.getKey() == lyricsLineNum ? hlPaint : paint;
            canvas.drawText(text, centerX, y - (p.descent() + p.ascent()) / 2f, p);
        }
    }

    private void applyShader(Paint p, int[] colors) {
        // With zero width the gradient has no span, so the paints are left as they were; this
        // happens before the first layout.
        if (colors == null || colors.length == 0 || getWidth() == 0) {
            return;
        }
        if (colors.length == 1) {
            p.setShader(null);
            // A single colour needs no gradient. The shader is cleared because a set shader would
            // override the plain colour.
            p.setColor(colors[0]);
        } else {
            p.setShader(new LinearGradient(0, 0, getWidth(), 0, colors, null, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the tick loop once the view leaves the window.
        pause();
        super.onDetachedFromWindow();
    }
}
