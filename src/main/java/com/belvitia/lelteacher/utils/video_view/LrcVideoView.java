/*
 * Loads a subtitle file from the network or local storage, parses it into timed Lrc entries and
 * writes the entry under the playback position into a bottom-aligned TextView. The controller
 * drives it as an IControlComponent: setProgress picks the line, and onPlayStateChanged clears it
 * when playback stops or fails. A network download finishes on OkHttp's threads and hands its
 * result back through a main-thread Handler. lrcUrl, shared by setLrcSub, that hand-off and
 * destory, decides whether a late result is still wanted.
 */
package com.belvitia.lelteacher.utils.video_view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvitia.lelteacher.utils.view.linelrc_view.Lrc;
import com.belvitia.lelteacher.utils.view.linelrc_view.LrcHelper;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Subtitles of a teaching video, as a control component: the line that belongs to the playing
 * position is written at the bottom of the video. setLrcSub loads the video's lyric file (LRC,
 * or SRT text) from its url; VodControlView's lyric button shows and hides the view; destory
 * stops a running download and forgets the lyrics.
 */
public class LrcVideoView extends FrameLayout implements IControlComponent {

    /**
     * One client shared by every instance, so all subtitle downloads use the same connection pool
     * and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final TextView textView;
    /**
     * Moves parsed results from OkHttp's callback thread to the main thread, where lrcList and the
     * TextView are used.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null while nothing is loaded or loading failed; setProgress then leaves the text alone.
     */
    private List<Lrc> lrcList;
    /**
     * The url of the latest request. A download result is kept only if its url still equals this.
     */
    private String lrcUrl;
    private Call call;
    private ControlWrapper controlWrapper;

    public LrcVideoView(@NonNull Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setShadowLayer(3f, 1f, 1f, Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        textView.setPadding(pad, pad, pad, pad * 4);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // the view itself takes no touches, so taps reach the controller below
        setClickable(false);
    }

    /**
     * The lyrics of the video now in player: read from lyricUrl (http(s), file:// or a local
     * path). An empty url clears the lyrics.
     */
    public void setLrcSub(VideoView player, String lyricUrl) {
        // Everything from the previous video is dropped first, so an old download, old lines or
        // old text can't show over the new video.
        cancelCall();
        lrcList = null;
        textView.setText("");
        lrcUrl = lyricUrl;
        if (TextUtils.isEmpty(lyricUrl)) {
            return;
        }
        if (lyricUrl.startsWith("http://") || lyricUrl.startsWith("https://")) {
            final String url = lyricUrl;
            call = CLIENT.newCall(new Request.Builder().url(url).build());
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call c, Response response) throws IOException {
                    // The response is closed on every path, including the early return.
                    try (Response r = response) {
                        // An HTTP error or an empty body leaves the lyrics unset; so does a failed
                        // request, which is only logged.
                        if (!r.isSuccessful() || r.body() == null) {
                            return;
                        }
                        final List<Lrc> parsed = parse(r.body().byteStream());
                        mainHandler.post(() -> {
                            // Drops the result if setLrcSub was called with another url, or
                            // destory cleared lrcUrl, in the meantime.
                            if (url.equals(lrcUrl)) {
                                lrcList = parsed;
                            }
                        });
                    }
                }
            });
        } else {
            String path = lyricUrl.startsWith("file://") ? lyricUrl.substring("file://".length()) : lyricUrl;
            try (InputStream in = new FileInputStream(new File(path))) {
                lrcList = parse(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static List<Lrc> parse(InputStream in) throws IOException {
        List<String> lines = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        boolean srt = false;
        while ((line = reader.readLine()) != null) {
            // A UTF-8 byte order mark decodes as U+FEFF at the start of the first line only;
            // stripping it keeps the first timestamp readable.
            if (lines.isEmpty() && line.startsWith("\uFEFF")) {
                line = line.substring(1);
            }
            // Any line with an SRT arrow, as in 00:00:01,000 --> 00:00:03,500, sends the whole
            // file to the SRT parser; otherwise the file is read as LRC.
            if (line.contains("-->")) {
                srt = true;
            }
            lines.add(line);
        }
        return srt ? LrcHelper.parseSrt(lines) : LrcHelper.parseLrc(lines);
    }

    public void destory() {
        cancelCall();
        // Also drops a hand-off already posted by a finished download, so no lines come back after
        // destory.
        mainHandler.removeCallbacksAndMessages(null);
        lrcList = null;
        lrcUrl = null;
        textView.setText("");
    }

    private void cancelCall() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // the subtitles stay on screen when the other controls hide
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // When playback ends, resets or fails, the last line is cleared; a pause keeps it on
        // screen.
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PLAYBACK_COMPLETED
                || playState == VideoView.STATE_ERROR) {
            textView.setText("");
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
        if (lrcList == null) {
            return;
        }
        String text = "";
        // A linear scan where the first match wins. Start is inclusive and end exclusive, so with
        // entries [1000, 3000) and [3000, 5000), position 3000 shows the second. A position in a
        // gap gives empty text.
        for (Lrc lrc : lrcList) {
            if (position >= lrc.getTime() && position < lrc.getEndtime()) {
                text = lrc.getText() == null ? "" : lrc.getText();
                break;
            }
        }
        // Writes only on a change, since this runs on every progress tick.
        if (!text.contentEquals(textView.getText())) {
            textView.setText(text);
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
