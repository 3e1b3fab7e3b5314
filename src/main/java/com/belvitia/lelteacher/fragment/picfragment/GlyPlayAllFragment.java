/*
 * Runs the song page: the picture, a toggle button and a seek bar drive one GlyPagePlayer. A
 * runnable on the main-thread handler redraws the icon, bar and time every 500 ms while the song
 * plays. Visibility hints start and stop the song, with isShown covering hints that come before
 * the view exists. stop() cancels the redraw loop, releases the player and redraws; it runs on
 * hide, onPause and onDestroyView.
 */
package com.belvitia.lelteacher.fragment.picfragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.PicGlyInfo;

import java.io.File;
import java.util.Locale;

/**
 * The song page of a picture book (PictureBookTypeMusic): the page picture and a player for its
 * song (filePath/voiceName) with play/pause, a seek bar and the time. The song starts when the page
 * is shown and stops when it is left.
 */
public class GlyPlayAllFragment extends PicBaseFragment {

    private PicGlyInfo picGlyInfo;
    private ImageView ivGlyPlayAllToggle;
    private SeekBar sbGlyPlayAllProgress;
    private TextView tvGlyPlayAllTime;
    private final GlyPagePlayer player = new GlyPagePlayer();
    /**
     * Bound to the main looper so the posted runnables can touch the views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean isShown;

    /**
     * Redraws once, then reschedules only while the song plays, so the loop ends by itself after a
     * pause or the end. Posting it again restarts it.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            showProgress();
            if (player.isPlaying()) {
                handler.postDelayed(this, 500);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            picGlyInfo = (PicGlyInfo) getArguments().getSerializable("PicFragmentData");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.gly_play_all, container, false);
        ImageView ivGlyPlayAllPage = rootView.findViewById(R.id.ivGlyPlayAllPage);
        ivGlyPlayAllToggle = rootView.findViewById(R.id.ivGlyPlayAllToggle);
        sbGlyPlayAllProgress = rootView.findViewById(R.id.sbGlyPlayAllProgress);
        tvGlyPlayAllTime = rootView.findViewById(R.id.tvGlyPlayAllTime);
        if (picGlyInfo != null && !TextUtils.isEmpty(picGlyInfo.getBgImgName())) {
            Glide.with(getContext()).load(new File(picGlyInfo.getFilePath(), picGlyInfo.getBgImgName()))
                    .placeholder(R.mipmap.zhanweitu_book).fitCenter().into(ivGlyPlayAllPage);
        }
        // Three cases: playing pauses; loaded but stopped (paused) resumes; nothing loaded (never
        // started, finished or failed) plays from the start. Because the completion listener
        // releases the player, a tap after the end replays the song.
        ivGlyPlayAllToggle.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
            } else if (player.isLoaded()) {
                player.resume();
            } else {
                play();
            }
            showProgress();
            handler.post(progress);
        });
        // The bar's maximum is the duration in ms, so its value is a position in ms. Only user
        // drags seek; setProgress from showProgress reports fromUser false, so redraws never seek.
        sbGlyPlayAllProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                if (fromUser) {
                    player.seekTo(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        if (isShown) {
            play();
        }
        return rootView;
    }

    private void play() {
        if (picGlyInfo == null) {
            return;
        }
        // Releasing on completion makes isLoaded false, so the next toggle starts over. The redraw
        // then shows the play icon and 00:00/00:00, since position and duration read 0 with no
        // player.
        player.play(picGlyInfo.getFilePath(), picGlyInfo.getVoiceName(), mp -> {
            player.release();
            showProgress();
        });
        // Removing first keeps one redraw chain after repeated plays. If play failed, the runnable
        // draws once and stops because nothing plays.
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    private void showProgress() {
        // The views exist only between onCreateView and onDestroyView; all are set together there.
        if (ivGlyPlayAllToggle == null) {
            return;
        }
        ivGlyPlayAllToggle.setImageResource(player.isPlaying()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        int duration = player.duration();
        int position = player.position();
        // Math.max keeps the bar at 0 if MediaPlayer reports -1 for an unknown duration.
        sbGlyPlayAllProgress.setMax(Math.max(duration, 0));
        sbGlyPlayAllProgress.setProgress(Math.max(position, 0));
        // Example: position 75500 ms gives 75500/60000 = 1 and 75500/1000 % 60 = 15, shown as
        // "01:15". Minutes do not wrap, so 3900000 ms shows "65:00".
        tvGlyPlayAllTime.setText(String.format(Locale.US, "%02d:%02d/%02d:%02d",
                position / 60000, position / 1000 % 60, duration / 60000, duration / 1000 % 60));
    }

    private void stop() {
        handler.removeCallbacks(progress);
        player.release();
        showProgress();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShown = isVisibleToUser;
        // The view is not made yet; onCreateView starts the song if the page is shown by then.
        if (ivGlyPlayAllToggle == null) {
            return;
        }
        if (isVisibleToUser) {
            play();
        } else {
            stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing resumes on onResume; the song restarts only on a new visibility hint or toggle
        // tap.
        stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stop();
        // Later hints and redraws see the null and leave the views alone.
        ivGlyPlayAllToggle = null;
    }
}
