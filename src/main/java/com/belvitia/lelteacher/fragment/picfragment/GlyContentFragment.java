/*
 * Reads a PicGlyInfo from the PicFragmentData argument. onCreateView loads the picture and the
 * caption from files under its filePath and wires the replay taps. All playback goes through one
 * GlyPagePlayer owned by the page. isShown remembers a visibility hint that arrived before the
 * view existed, so the sound starts once the view is built, while later hints play or release
 * directly. The player is released whenever the page is hidden, paused or loses its view.
 */
package com.belvitia.lelteacher.fragment.picfragment;

import android.os.Bundle;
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

/**
 * A word page of a picture book (PictureBookTypeWord): the page picture with its text (the lines
 * of filePath/lyr, stamps removed) underneath. Its sound (filePath/voiceName) plays when the page
 * is shown and again on a tap on the picture or the replay button.
 */
public class GlyContentFragment extends PicBaseFragment {

    private PicGlyInfo picGlyInfo;
    private ImageView ivGlyPage;
    /**
     * One player per page, created with the fragment and kept across view rebuilds.
     */
    private final GlyPagePlayer player = new GlyPagePlayer();
    /**
     * The last visibility hint, kept for a view built after it arrived.
     */
    private boolean isShown;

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
        ivGlyPage = rootView.findViewById(R.id.ivGlyPage);
        TextView tvGlyCaption = rootView.findViewById(R.id.tvGlyCaption);
        ImageView ivGlyReplay = rootView.findViewById(R.id.ivGlyReplay);
        if (picGlyInfo != null) {
            if (!TextUtils.isEmpty(picGlyInfo.getBgImgName())) {
                // Loaded from a local file; the placeholder shows until the picture is ready.
                Glide.with(getContext()).load(new File(picGlyInfo.getFilePath(), picGlyInfo.getBgImgName()))
                        .placeholder(R.mipmap.zhanweitu_book).fitCenter().into(ivGlyPage);
            }
            if (!TextUtils.isEmpty(picGlyInfo.getLyr())) {
                LrcHandle lrcHandle = new LrcHandle();
                lrcHandle.readLRCNotime(new File(picGlyInfo.getFilePath(), picGlyInfo.getLyr()).getAbsolutePath());
                // The lines are joined by single spaces. A blank result leaves the caption as the
                // layout sets it.
                String text = TextUtils.join(" ", lrcHandle.getWords()).trim();
                if (!TextUtils.isEmpty(text)) {
                    tvGlyCaption.setText(text);
                    tvGlyCaption.setVisibility(View.VISIBLE);
                }
            }
            // Without a voice name, neither the button nor the picture reacts to taps.
            if (!TextUtils.isEmpty(picGlyInfo.getVoiceName())) {
                ivGlyReplay.setVisibility(View.VISIBLE);
                ivGlyReplay.setOnClickListener(v -> play());
                ivGlyPage.setOnClickListener(v -> play());
            }
        }
        // Handles a show hint that came before this view existed.
        if (isShown) {
            play();
        }
        return rootView;
    }

    private void play() {
        if (picGlyInfo != null) {
            player.play(picGlyInfo.getFilePath(), picGlyInfo.getVoiceName(), null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShown = isVisibleToUser;
        // Before the view exists, only isShown is recorded.
        if (ivGlyPage == null) {
            return;
        }
        if (isVisibleToUser) {
            play();
        } else {
            player.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the host stops the sound.
        player.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        player.release();
        // Nulled so that later hints only record isShown until a new view is built.
        ivGlyPage = null;
    }
}
