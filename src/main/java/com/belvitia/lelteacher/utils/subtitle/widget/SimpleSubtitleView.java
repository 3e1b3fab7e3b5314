package com.belvitia.lelteacher.utils.subtitle.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvitia.lelteacher.utils.spark.SRTReader;
import com.belvitia.lelteacher.utils.subtitle.runtime.AppTaskExecutor;
import com.belvitia.lelteacher.utils.view.linelrc_view.Lrc;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;

import java.io.File;
import java.util.List;

/**
 * Shows the SRT subtitle line that belongs to the bound player's position. bindToMediaPlayer
 * names the player, setSubtitlePath loads the subtitles (off the main thread) and starts
 * following the player; pause and resume stop and restart following it, destroy ends it.
 */
public class SimpleSubtitleView extends AppCompatTextView {

    private static final long REFRESH_MS = 100;

    private MediaPlayerControl player;
    private List<Lrc> subtitles;
    private String subtitlePath;
    private boolean running;
    private boolean destroyed;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            showAt(player == null ? 0 : player.getCurrentPosition());
            postDelayed(this, REFRESH_MS);
        }
    };

    public SimpleSubtitleView(Context context) {
        super(context);
    }

    public SimpleSubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleSubtitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The player whose position picks the line. With start true the view follows it at once;
     * otherwise it starts when the subtitles are set (or on resume).
     */
    public void bindToMediaPlayer(MediaPlayerControl player, boolean start) {
        this.player = player;
        destroyed = false;
        if (start) {
            resume();
        }
    }

    /** Reads the SRT file; a file that can't be read leaves the view empty. */
    public void setSubtitlePath(final String path) {
        subtitlePath = path;
        destroyed = false;
        AppTaskExecutor.deskIO().execute(new Runnable() {
            @Override
            public void run() {
                final List<Lrc> list = SRTReader.read(new File(path));
                AppTaskExecutor.mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        // A later path or destroy wins over this one.
                        if (destroyed || !path.equals(subtitlePath)) {
                            return;
                        }
                        subtitles = list;
                        resume();
                    }
                });
            }
        });
    }

    public void pause() {
        running = false;
        removeCallbacks(refresh);
    }

    public void resume() {
        if (destroyed || running) {
            return;
        }
        running = true;
        post(refresh);
    }

    public void destroy() {
        pause();
        destroyed = true;
        player = null;
        subtitles = null;
        setText("");
    }

    private void showAt(long position) {
        String text = "";
        if (subtitles != null) {
            for (Lrc lrc : subtitles) {
                if (position >= lrc.getTime() && position < lrc.getEndtime()) {
                    text = lrc.getText() == null ? "" : lrc.getText();
                    break;
                }
            }
        }
        if (!text.contentEquals(getText())) {
            setText(text);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }
}
