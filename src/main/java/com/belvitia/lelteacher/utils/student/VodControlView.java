/*
 * Builds a translucent bottom control bar in code and keeps it in step with a dueeeke VideoView
 * through the ControlWrapper given to attach. The player drives it through the IControlComponent
 * callbacks: setProgress feeds times, onPlayStateChanged and onPlayerStateChanged switch icons and
 * visibility, and onVisibilityChanged and onLockStateChanged show or hide the bar. User input goes
 * the other way: clicks and seek-bar drags become togglePlay, seekTo or full-screen calls on the
 * wrapper, and the volume bar writes the music stream volume itself. The isDragging flag, shared
 * by the seek-bar callbacks and setProgress, keeps player updates from fighting a drag.
 */
package com.belvitia.lelteacher.utils.student;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvitia.lelteacher.utils.video_view.LrcVideoView;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.Locale;

/**
 * The bottom bar of an on-demand video: play/pause, position, seek bar, duration, a volume bar
 * (music stream), the subtitle button (shows and hides the LrcVideoView given to setLrcView;
 * setLrcBtnShowAndHide shows the button only when the video has subtitles) and the full-screen
 * button. setOnlyFullScreen(true) is for a video that is only shown full screen: there the
 * full-screen button leaves the screen instead.
 */
public class VodControlView extends FrameLayout implements IControlComponent, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Set by attach. Until then clicks and drags do nothing, because each use checks it for null
     * or runs only after such a check.
     */
    private ControlWrapper mControlWrapper;
    private final LinearLayout bottomBar;
    private final ImageView playButton;
    private final TextView currTime;
    private final TextView totalTime;
    private final SeekBar videoProgress;
    private final SeekBar volumeProgress;
    private final ImageView lrcButton;
    private final ImageView fullScreen;
    /**
     * Null if the audio service is unavailable; the volume bar then keeps its default range, and
     * moving it changes nothing.
     */
    private final AudioManager audioManager;
    private LrcVideoView lrcView;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch on the video bar. Meanwhile
     * setProgress returns early, so player updates don't move the thumb under the finger.
     */
    private boolean isDragging;
    /**
     * When true, the full-screen button stays selected in every player mode and finishes the
     * hosting Activity instead of toggling full screen.
     */
    private boolean onlyFullScreen;

    public VodControlView(@NonNull Context context) {
        this(context, null);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Base padding in pixels. At density 2.0, dp(8) is 16, so the bar gets 16 px left and
        // right and 8 px top and bottom.
        int pad = dp(8);

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(Color.parseColor("#66000000"));
        bottomBar.setPadding(pad, pad / 2, pad, pad / 2);
        // Hidden until the controller reports the controls visible through onVisibilityChanged.
        bottomBar.setVisibility(GONE);

        playButton = icon(android.R.drawable.ic_media_play);
        bottomBar.addView(playButton, new LinearLayout.LayoutParams(dp(36), dp(36)));

        currTime = timeText();
        bottomBar.addView(currTime);

        videoProgress = new SeekBar(context);
        videoProgress.setOnSeekBarChangeListener(this);
        // Zero width with weight 1 lets the progress bar take whatever width the fixed-size icons
        // and time texts leave.
        LinearLayout.LayoutParams seekLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        bottomBar.addView(videoProgress, seekLp);

        totalTime = timeText();
        bottomBar.addView(totalTime);

        ImageView volumeIcon = icon(android.R.drawable.ic_lock_silent_mode_off);
        // icon() registered a click listener, which makes a view clickable; this turns that off,
        // so the icon takes no taps.
        volumeIcon.setClickable(false);
        bottomBar.addView(volumeIcon, new LinearLayout.LayoutParams(dp(28), dp(28)));
        volumeProgress = new SeekBar(context);
        if (audioManager != null) {
            // The bar's range is the music stream's own step count, so a progress value is a
            // volume step that setStreamVolume accepts as is.
            volumeProgress.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeProgress.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
        volumeProgress.setOnSeekBarChangeListener(this);
        bottomBar.addView(volumeProgress, new LinearLayout.LayoutParams(dp(90), LinearLayout.LayoutParams.WRAP_CONTENT));

        lrcButton = icon(android.R.drawable.ic_menu_sort_alphabetically);
        // Selected means subtitles shown, so subtitles start visible. setLrcView and onClick read
        // this state to set the subtitle view's visibility.
        lrcButton.setSelected(true);
        bottomBar.addView(lrcButton, new LinearLayout.LayoutParams(dp(36), dp(36)));

        fullScreen = icon(android.R.drawable.ic_menu_crop);
        bottomBar.addView(fullScreen, new LinearLayout.LayoutParams(dp(36), dp(36)));

        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private int dp(float value) {
        // Converts dp to pixels for this display and drops the fraction: 36 dp at density 1.5 is
        // 54 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private ImageView icon(int res) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(res);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Each icon reports to onClick, which tells them apart by identity.
        view.setOnClickListener(this);
        return view;
    }

    private TextView timeText() {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setPadding(dp(6), 0, dp(6), 0);
        view.setText(stringForTime(0));
        return view;
    }

    /** The subtitle view the subtitle button shows and hides. */
    public void setLrcView(LrcVideoView lrcView) {
        this.lrcView = lrcView;
        if (lrcView != null) {
            // The new view takes the button's current state at once, so a view set after the user
            // toggled subtitles follows that choice.
            lrcView.setVisibility(lrcButton.isSelected() ? VISIBLE : GONE);
        }
    }

    /** Shows the subtitle button (the video has subtitles) or hides it. */
    public void setLrcBtnShowAndHide(boolean show) {
        lrcButton.setVisibility(show ? VISIBLE : GONE);
    }

    /** For a video shown only full screen: the full-screen button then closes the screen. */
    public void setOnlyFullScreen(boolean onlyFullScreen) {
        this.onlyFullScreen = onlyFullScreen;
        // The button shows the selected state at once; onPlayerStateChanged keeps it selected
        // while this flag is on.
        fullScreen.setSelected(onlyFullScreen);
    }

    /** Moves the volume bar to the music volume (0 to the stream's maximum). */
    public void setVocieProgress(int volume) {
        // fromUser is false for this call, so onProgressChanged does not write the value back to
        // the stream.
        volumeProgress.setProgress(volume);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Only the inner bar toggles. The component's own visibility is set in onPlayStateChanged.
        bottomBar.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                // Resets the seek bar, the buffered mark and the position text, so a replay or the
                // next video starts from zero.
                videoProgress.setProgress(0);
                videoProgress.setSecondaryProgress(0);
                currTime.setText(stringForTime(0));
                playButton.setImageResource(android.R.drawable.ic_media_play);
                break;
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
                setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                setVisibility(VISIBLE);
                playButton.setImageResource(android.R.drawable.ic_media_pause);
                break;
            case VideoView.STATE_PAUSED:
                setVisibility(VISIBLE);
                playButton.setImageResource(android.R.drawable.ic_media_play);
                break;
            // Buffering keeps the current visibility; only the icon follows whether the player is
            // actually playing.
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                if (mControlWrapper != null) {
                    playButton.setImageResource(mControlWrapper.isPlaying()
                            ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Example: with onlyFullScreen false and the player back in normal mode, the button is
        // deselected. With onlyFullScreen true it stays selected in every mode.
        fullScreen.setSelected(onlyFullScreen || playerState == VideoView.PLAYER_FULL_SCREEN);
    }

    @Override
    public void setProgress(int duration, int position) {
        // A drag in progress owns the thumb and the position text (see onStartTrackingTouch).
        if (isDragging) {
            return;
        }
        // A duration of 0 or less disables seeking, but the times below are still written, with
        // the total shown as 00:00.
        if (duration > 0) {
            videoProgress.setEnabled(true);
            videoProgress.setMax(duration);
            videoProgress.setProgress(position);
        } else {
            videoProgress.setEnabled(false);
        }
        if (mControlWrapper != null) {
            int percent = mControlWrapper.getBufferedPercentage();
            // The buffered percentage becomes a mark in bar units. With max 200000 and 40%
            // buffered, it is 40 * 200000 / 100 = 80000; from 95% up it snaps to the end.
            videoProgress.setSecondaryProgress(percent >= 95 ? videoProgress.getMax() : percent * videoProgress.getMax() / 100);
        }
        totalTime.setText(stringForTime(duration));
        currTime.setText(stringForTime(position));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the bar and unlocking shows it, by the same path the controller's show and
        // hide use.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onClick(View v) {
        if (mControlWrapper == null) {
            return;
        }
        if (v == playButton) {
            mControlWrapper.togglePlay();
        } else if (v == fullScreen) {
            if (onlyFullScreen) {
                // Here, leaving full screen means leaving the screen, so the hosting Activity is
                // finished. If no Activity is found, the click does nothing.
                Activity activity = scanForActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            } else {
                toggleFullScreen();
            }
        } else if (v == lrcButton) {
            // The new state is applied to the subtitle view if one was set. Without a view the
            // state is still kept, so setLrcView can apply it later.
            lrcButton.setSelected(!lrcButton.isSelected());
            if (lrcView != null) {
                lrcView.setVisibility(lrcButton.isSelected() ? VISIBLE : GONE);
            }
        }
    }

    private void toggleFullScreen() {
        // isFullScreen is read after the toggle. Entering full screen forces landscape, and
        // leaving it releases the orientation.
        Activity activity = scanForActivity(getContext());
        mControlWrapper.toggleFullScreen();
        if (activity != null) {
            activity.setRequestedOrientation(mControlWrapper.isFullScreen()
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    private static Activity scanForActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity turns up. A chain that ends in a context
        // that is not a wrapper gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Only the video bar stops the player's progress feed and the controls' fade-out; the
        // volume bar needs neither.
        if (seekBar == videoProgress && mControlWrapper != null) {
            isDragging = true;
            mControlWrapper.stopProgress();
            mControlWrapper.stopFadeOut();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == videoProgress && mControlWrapper != null) {
            // Seeks once, on release, to the thumb's position, then restarts the updates stopped
            // for the drag.
            mControlWrapper.seekTo(seekBar.getProgress());
            isDragging = false;
            mControlWrapper.startProgress();
            mControlWrapper.startFadeOut();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by code, such as setProgress and setVocieProgress, are ignored; only the
        // user's own moves act.
        if (!fromUser) {
            return;
        }
        if (seekBar == videoProgress) {
            currTime.setText(stringForTime(progress));
        } else if (seekBar == volumeProgress && audioManager != null) {
            // Flag 0 sets the music volume without showing the system volume panel.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        }
    }

    private static String stringForTime(int timeMs) {
        // Negative times show as zero. For example, 3725000 ms is 3725 s, giving 1:02:05; 65000
        // ms, under an hour, gives 01:05. Locale.US keeps Western digits whatever the device
        // language.
        int totalSeconds = Math.max(0, timeMs) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
