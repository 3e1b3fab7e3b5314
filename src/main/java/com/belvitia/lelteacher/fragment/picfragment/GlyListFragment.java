/*
 * Shows a picture book's cover: the picture and title come from the arguments, the page sound
 * plays while the page is visible, and a tap moves the activity's pager one page on. The pager
 * reports visibility through setUserVisibleHint, possibly before the view exists. So isShown
 * records the last hint, and onCreateView starts the sound itself when the page is already
 * visible. The player is released on hide, onPause and onDestroyView.
 */
package com.belvitia.lelteacher.fragment.picfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.PicGlyInfo;

import java.io.File;

/**
 * The cover of a picture book (PictureBookTypeHomePage): the cover picture with the book's name
 * over it; its sound (filePath/voiceName, the title read aloud) plays when the cover is shown. A
 * tap on the cover turns to the next page.
 */
public class GlyListFragment extends PicBaseFragment {

    private PicGlyInfo picGlyInfo;
    private ImageView ivGlyPage;
    /**
     * One player per page; each play releases whatever this player held before.
     */
    private final GlyPagePlayer player = new GlyPagePlayer();
    /**
     * Last visibility hint. It can arrive before onCreateView, which reads it to decide whether to
     * start the sound.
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
        TextView tvGlyTitle = rootView.findViewById(R.id.tvGlyTitle);
        if (picGlyInfo != null) {
            if (!TextUtils.isEmpty(picGlyInfo.getBgImgName())) {
                // The image file is filePath joined with bgImgName. The placeholder shows until
                // Glide has loaded it.
                Glide.with(getContext()).load(new File(picGlyInfo.getFilePath(), picGlyInfo.getBgImgName()))
                        .placeholder(R.mipmap.zhanweitu_book).fitCenter().into(ivGlyPage);
            }
            // With an empty name the title keeps the visibility set in the layout.
            if (!TextUtils.isEmpty(picGlyInfo.getBookName())) {
                tvGlyTitle.setText(picGlyInfo.getBookName());
                tvGlyTitle.setVisibility(View.VISIBLE);
            }
        }
        ivGlyPage.setOnClickListener(v -> {
            View pager = getActivity() == null ? null : getActivity().findViewById(R.id.vpPicPage);
            if (pager instanceof ViewPager) {
                ViewPager viewPager = (ViewPager) pager;
                // Moves to the next page with animation. ViewPager clamps an index past the end to
                // the last page.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        });
        // Covers a visibility hint that came before the view was made.
        if (isShown) {
            play();
        }
        return rootView;
    }

    private void play() {
        if (picGlyInfo != null) {
            // No completion listener is needed here. An empty voiceName makes the player return
            // without playing, so a cover without sound stays silent.
            player.play(picGlyInfo.getFilePath(), picGlyInfo.getVoiceName(), null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShown = isVisibleToUser;
        // A null view means it is not made yet or already destroyed, so only the hint is kept.
        if (ivGlyPage == null) {
            return;
        }
        if (isVisibleToUser) {
            play();
        } else {
            // Pages kept alive off screen by the pager would otherwise go on playing.
            player.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing restarts the sound on resume; only a new visibility hint or a new view plays it
        // again.
        player.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        player.release();
        // Clearing the field tells setUserVisibleHint that there is no view to act on.
        ivGlyPage = null;
    }
}
