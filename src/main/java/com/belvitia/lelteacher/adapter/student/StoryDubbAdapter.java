/*
 * Binds each dubbing sentence of a story to a row: a progress bar scaled to the sentence's length,
 * its number out of the list size, the length in seconds, English and Chinese text, an optional
 * score, and record and playback buttons. The record image and the playback controls follow the
 * item's isChoiced and isPlayVoice flags, and playback controls appear only once the item has a
 * recording path. Taps on the two buttons go to the adapter's item-child click listener, so the
 * host screen handles recording and playback, then updates the item and rebinds it.
 */
package com.belvitia.lelteacher.adapter.student;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.StoryChildList;
import com.belvitia.lelteacher.utils.view.RoundPro;

import java.util.List;

public class StoryDubbAdapter extends BaseQuickAdapter<StoryChildList, BaseViewHolder> {
    /**
     * The same list given to the super constructor, kept here so its size can fill the "n/total"
     * label.
     */
    private List<StoryChildList> data;

    public StoryDubbAdapter(@LayoutRes int layoutResId, @Nullable List<StoryChildList> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryChildList item) {
        //进度条
        double diff = (item.getEndSecond() - item.getStartSecond()) / 1000.0;
        // The bar counts tenths of a second: a diff of 2.5 gives a max of 25, and getIndexSecond
        // is read on that same scale.
        int progressMax = (int) (10 * diff);
        helper.setProgress(R.id.pbStoryDubbBar, item.getIndexSecond(), progressMax);
        //题号
        helper.setText(R.id.tvStoryDubbNumb, helper.getLayoutPosition() + 1 + "/" + data.size());
        String s = String.valueOf(diff);
        // Drops only the last character when two or more digits follow the point: "2.5" stays,
        // "2.55" becomes "2.5" and "12.345" becomes "12.34".
        int cut = s.length() - s.indexOf('.') > 2 ? s.length() - 1 : s.length();
        helper.setText(R.id.tvStoryDubbTime, s.substring(0, cut) + "s");

        // A prepared spannable text takes precedence over the plain English name.
        if (item.getSpannableString() != null) {
            helper.setText(R.id.tvStoryDubbContentEN, item.getSpannableString());
        } else {
            if (TextUtils.isEmpty(item.getEnName())) {
                helper.setText(R.id.tvStoryDubbContentEN, "");
            } else {
                helper.setText(R.id.tvStoryDubbContentEN, item.getEnName());
            }
        }
        if (TextUtils.isEmpty(item.getCnName())) {
            helper.setText(R.id.tvStoryDubbContentCN, "");
        } else {
            helper.setText(R.id.tvStoryDubbContentCN, item.getCnName());
        }
        //分数
        if (item.getScore() != -1) {
            helper.setVisible(R.id.tvStoryDubbScore, true);
            helper.setText(R.id.tvStoryDubbScore, item.getScore() + "");
        } else {
            helper.setVisible(R.id.tvStoryDubbScore, false);
        }
        //录音按钮
        if (item.isChoiced()) {
            helper.setImageResource(R.id.ivStoryDubbRecordBtn, R.mipmap.sdluying);
        } else {
            helper.setImageResource(R.id.ivStoryDubbRecordBtn, R.mipmap.sdluying_huise);
        }
        if (TextUtils.isEmpty(item.getVoicePath())) {
            helper.setVisible(R.id.rlStoryDubbPlayRecord, false);
        } else {
            helper.setVisible(R.id.rlStoryDubbPlayRecord, true);
            RoundPro rpProgress = helper.getView(R.id.rpProgress);
            //录音播放
            if (item.isPlayVoice()) {
                rpProgress.setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.ivStoryDubbPlayRecordBtn, R.mipmap.sdluyingzanting);
                rpProgress.setProgress(item.getPlayVoiceProgress());
            } else {
                rpProgress.setVisibility(View.GONE);
                helper.setImageResource(R.id.ivStoryDubbPlayRecordBtn, R.mipmap.sdboifang);
            }
            // Runs after the play-state branch, so a row that is not chosen always shows the grey
            // play image, whatever its play state.
            if (!item.isChoiced()) {
                helper.setImageResource(R.id.ivStoryDubbPlayRecordBtn, R.mipmap.sd_bofanghuise);
            }
        }

        // Registered on every bind; the host's item-child click listener tells the two buttons
        // apart by view id.
        helper.addOnClickListener(R.id.ivStoryDubbRecordBtn);
        helper.addOnClickListener(R.id.ivStoryDubbPlayRecordBtn);


    }


}
