package com.belvitia.lelteacher.fragment.picfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.PicGlyInfo;

import java.io.File;

/**
 * A follow-reading page of a picture book (PictureBookTypeVoicePonun). It only shows the page
 * picture (filePath/bgImgName); the host, PicGayFollowActivity, plays the page, shows its lyrics
 * and records and scores the reading.
 */
public class GlyPonunFragment extends PicBaseFragment {

    private PicGlyInfo picGlyInfo;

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
        if (picGlyInfo != null && !TextUtils.isEmpty(picGlyInfo.getBgImgName())) {
            Glide.with(getContext()).load(new File(picGlyInfo.getFilePath(), picGlyInfo.getBgImgName()))
                    .placeholder(R.mipmap.zhanweitu_book).fitCenter().into(ivGlyPage);
        }
        return rootView;
    }
}
