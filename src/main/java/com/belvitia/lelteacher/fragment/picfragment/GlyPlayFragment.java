/*
 * Runs a read-aloud page. The picture comes from the arguments, and when lyr is set, LrcHandle
 * parses that file into the parallel lists words and times. play() restarts the sound and walks
 * the lines on the main-thread handler, with nextLine showing one line and then waiting that
 * line's time before the next. If the sound cannot start, all words are shown joined at once.
 * Visibility hints, onPause and onDestroyView stop both sound and lines.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.audio.LrcHandle;
import com.belvitia.lelteacher.bean.student.PicGlyInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A read-aloud page of a picture book (PictureBookTypeVoicePlay): the page picture, its sound
 * (filePath/voiceName) played each time the page is shown, and its lyric file (filePath/lyr)
 * shown line by line in time with the sound. The replay button starts it again.
 */
public class GlyPlayFragment extends PicBaseFragment {

    private PicGlyInfo picGlyInfo;
    private TextView tvGlyCaption;
    private final GlyPagePlayer player = new GlyPagePlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Start empty, so without a lyric file nextLine returns at once and the no-sound fallback
     * shows nothing.
     */
    private List<String> words = new ArrayList<>();
    private List<Integer> times = new ArrayList<>();
    /**
     * Index of the next line to show, reset to 0 by every play.
     */
    private int line;
    private boolean isShown;

    private final Runnable nextLine = new Runnable() {
        @Override
        public void run() {
            // Ends the chain once the view is gone or every line has been shown.
            if (tvGlyCaption == null || line >= words.size()) {
                return;
            }
            String text = words.get(line).trim();
            // Blank lines are pauses; the previous line stays until a new one comes.
            if (!TextUtils.isEmpty(text)) {
                tvGlyCaption.setText(text);
                tvGlyCaption.setVisibility(View.VISIBLE);
            }
            int wait = line < times.size() ? times.get(line) : 0;
            line++;
            handler.postDelayed(this, wait);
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
        View rootView = inflater.inflate(R.layout.gly_page, container, false);
        ImageView ivGlyPage = rootView.findViewById(R.id.ivGlyPage);
        tvGlyCaption = rootView.findViewById(R.id.tvGlyCaption);
        ImageView ivGlyReplay = rootView.findViewById(R.id.ivGlyReplay);
        if (picGlyInfo != null) {
            if (!TextUtils.isEmpty(picGlyInfo.getBgImgName())) {
                Glide.with(getContext()).load(new File(picGlyInfo.getFilePath(), picGlyInfo.getBgImgName()))
                        .placeholder(R.mipmap.zhanweitu_book).fitCenter().into(ivGlyPage);
            }
            // Read once per view; the file is filePath joined with lyr.
            if (!TextUtils.isEmpty(picGlyInfo.getLyr())) {
                LrcHandle lrcHandle = new LrcHandle();
                lrcHandle.readLRC(new File(picGlyInfo.getFilePath(), picGlyInfo.getLyr()).getAbsolutePath());
                words = lrcHandle.getWords();
                times = lrcHandle.getTime();
            }
            // The replay button appears only when there is a sound, and replay starts from the
            // first line.
            if (!TextUtils.isEmpty(picGlyInfo.getVoiceName())) {
                ivGlyReplay.setVisibility(View.VISIBLE);
                ivGlyReplay.setOnClickListener(v -> play());
            }
        }
        // Covers a visibility hint that came before the view was made.
        if (isShown) {
            play();
        }
        return rootView;
    }

    private void play() {
        if (picGlyInfo == null) {
            return;
        }
        // Cancelling before resetting line keeps an old chain from running on with the new index.
        handler.removeCallbacks(nextLine);
        line = 0;
        // On completion only the line chain is cancelled. The last line shown stays, and later
        // lines are not shown.
        if (player.play(picGlyInfo.getFilePath(), picGlyInfo.getVoiceName(), mp -> handler.removeCallbacks(nextLine))) {
            handler.post(nextLine);
        } else if (!words.isEmpty() && tvGlyCaption != null) {
            // Without sound the whole text is shown at once.
            tvGlyCaption.setText(TextUtils.join(" ", words).trim());
            tvGlyCaption.setVisibility(View.VISIBLE);
        }
    }

    private void stop() {
        // The caption keeps its text; only the chain and the sound stop.
        handler.removeCallbacks(nextLine);
        player.release();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShown = isVisibleToUser;
        if (tvGlyCaption == null) {
            // The view is not made yet; onCreateView starts the page when it is shown.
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
        // Nothing restarts on resume; only a new visibility hint or a replay tap does.
        stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stop();
        // Clearing the field stops a pending nextLine and tells setUserVisibleHint that there is
        // no view yet.
        tvGlyCaption = null;
    }
}
