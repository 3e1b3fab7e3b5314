/*
 * Read-only display of a question's content blocks. Each QuestionBean uses one of four layouts
 * chosen by its item type: 1 text, 2 image, 3 audio, 4 video. Each type hides its delete icon,
 * because these same layouts serve ReleaseHwAdapter, which uses those icons for deletion.
 */
package com.belvitia.lelteacher.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.QuestionBean;
import com.belvitia.lelteacher.utils.LogUtil;

import java.util.List;

/**
 * @PackName:com.belvitia.lelteacher.adapter
 * @FileName:QuestionAdapter.java
 */
public class QuestionAdapter extends BaseMultiItemQuickAdapter<QuestionBean, BaseViewHolder> {


    private Context context;

    public QuestionAdapter(List<QuestionBean> list, Context context) {
        super(list);
        this.context = context;
        // The case labels in convert use these same four numbers, so a type added or renumbered
        // here must be changed there too.
        addItemType(1, R.layout.multitem_text);
        addItemType(2, R.layout.multitem_img);
        addItemType(3, R.layout.multitem_audio);
        addItemType(4, R.layout.multitem_video);
    }


    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {
        int type = helper.getItemViewType();
        ImageView iamgeView;
        switch (type) {
            case 1://文字
                if (item.getContent() != null) {
                    helper.setText(R.id.tvReleaseContents, item.getContent());
                } else {
                    helper.setText(R.id.tvReleaseContents, "");
                }

                helper.setVisible(R.id.ivDeleteContent,false);
                break;

            case 2://图片
                iamgeView = helper.getView(R.id.iv_ImageImg);
                String imageUrl = item.getContent();
                // The content string itself is the image URL, and a placeholder shows while it
                // loads.
                Glide.with(context.getApplicationContext()).load(imageUrl).placeholder(R.mipmap.img_zanwei).into(iamgeView);

                helper.setVisible(R.id.ivDeleteImge,false);
                break;

            case 3://音频
                // The duration is followed by a double-quote mark, so a duration of 12 shows as
                // 12".
                helper.setText(R.id.tvVoiceTime,item.getDuration()+"\"");

                helper.setVisible(R.id.ivDeleteAudio,false);

                playAudioAnim(item,helper);
                break;

            case 4://视频
                ImageView videoImageView = (ImageView) helper.getView(R.id.iv_Video);
                // Video rows show the icon URL as the cover rather than a frame of the video; a
                // failed load shows the placeholder cover.
                Glide.with(context.getApplicationContext()).load(item.getIcon()).error(R.mipmap.vedio_zanwei).into(videoImageView);

                helper.setVisible(R.id.ivDeleteVideo,false);
                break;
        }
    }

    /**
     * Holds the most recently started animation. Each playing row overwrites it, and nothing else
     * in this class reads it.
     */
    private AnimationDrawable animation;
    private void playAudioAnim(QuestionBean item,BaseViewHolder helper){
        ImageView imageView = (ImageView)helper.getView(R.id.iv_voice);
        // The playing flag is read on every bind, so changing the bean's flag and rebinding the
        // row switches between the animated and the static image.
        if (item.isPlayAudio()) {
            imageView.setImageResource(R.drawable.voice_to_icon);
            // The cast holds only while voice_to_icon is an animation-list drawable, and start is
            // needed because an AnimationDrawable does not run just by being set.
            animation = (AnimationDrawable)imageView.getDrawable();
            animation.start();
            LogUtil.e("palyingUtils++", "播放状态：播放+++"+helper.getLayoutPosition());
        }else {
            imageView.setImageResource(R.mipmap.yuyin_jindu);
        }
    }
}
