/*
 * Editable list of homework blocks before release. Like QuestionAdapter, it maps item types 1 to 4
 * onto the text, image, audio and video layouts, but each row registers its delete icon as a
 * child-click target for the owner. Text is trimmed before it is shown. When a local path is set,
 * the video cover is a frame read from that file; otherwise it is the icon URL loaded through
 * Glide with full disk caching.
 */
package com.belvitia.lelteacher.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.MessageInfo;
import com.belvitia.lelteacher.utils.LogUtil;

import java.util.List;

/**
 * @PackName:com.belvitia.lelteacher.adapter
 * @FileName:ReleaseHwAdapter.java
 */
public class ReleaseHwAdapter extends BaseMultiItemQuickAdapter<MessageInfo, BaseViewHolder> {


    private Context context;

    public ReleaseHwAdapter(List<MessageInfo> list, Context context) {
        super(list);
        this.context = context;
        addItemType(1, R.layout.multitem_text);
        addItemType(2, R.layout.multitem_img);
        addItemType(3, R.layout.multitem_audio);
        addItemType(4, R.layout.multitem_video);
    }


    @Override
    protected void convert(BaseViewHolder helper, MessageInfo item) {
        int type = helper.getItemViewType();
        ImageView iamgeView;
        switch (type) {
            case 1://文字
                if (item.getContent() != null) {
                    // trim removes leading and trailing whitespace only for display, and the
                    // bean's content is left as it was.
                    helper.setText(R.id.tvReleaseContents, item.getContent().trim());
                } else {
                    helper.setText(R.id.tvReleaseContents, "");
                }

                helper.addOnClickListener(R.id.ivDeleteContent);
                break;

            case 2://图片
                String imageUrl = item.getContent();
                iamgeView = helper.getView(R.id.iv_ImageImg);
                // Unlike QuestionAdapter, no placeholder or error image is set for this load.
                Glide.with(context.getApplicationContext()).load(imageUrl).into(iamgeView);
                helper.addOnClickListener(R.id.ivDeleteImge);
                break;

            case 3://音频
                // Same format as in QuestionAdapter: a duration of 12 shows as 12".
                helper.setText(R.id.tvVoiceTime, item.getDuration() + "\"");
                helper.addOnClickListener(R.id.ivDeleteAudio);

                playAudioAnim(item, helper);
                break;

            case 4://视频
                /** 显示封面 start */
                if (!TextUtils.isEmpty(item.getLocalFilePath())) {
                    // A new retriever is made on each bind and released once the frame is read,
                    // and the frame is decoded on the calling thread during the bind.
                    MediaMetadataRetriever media = new MediaMetadataRetriever();

                    media.setDataSource(item.getLocalFilePath());// 本地视频的路径

                    Bitmap bitmap = media.getFrameAtTime();
                    try {
                        // The release is wrapped so that a failure there is only logged and the
                        // frame already read is still shown.
                        media.release();
                    } catch (Exception e) {
                        LogUtil.e("ReleaseHwAdapter", "retriever release: " + e);
                    }
                    // With no frame, the placeholder cover is shown instead.
                    if (null==bitmap) {
                        helper.setImageResource(R.id.iv_Video, R.mipmap.vedio_zanwei);
                    } else {
                        helper.setImageBitmap(R.id.iv_Video, bitmap);
                    }
                } else {
                    // Without a local path the cover comes from the icon URL, and
                    // DiskCacheStrategy.ALL keeps both the source and the resized image on disk
                    // for later binds.
                    Glide.with(context).load(item.getIcon())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)//磁盘缓存策略
                            .error(R.mipmap.vedio_zanwei).into((ImageView) helper.getView(R.id.iv_Video));
                }
                /** 显示封面 end */
                helper.addOnClickListener(R.id.ivDeleteVideo);
                break;
        }
    }

    /**
     * As in QuestionAdapter, only the animation started last is kept.
     */
    private AnimationDrawable animation;

    private void playAudioAnim(MessageInfo item, BaseViewHolder helper) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_voice);
        // Playing rows switch to the animated voice drawable and start it. Other rows set the
        // static image, which replaces any animation left over in a reused row.
        if (item.isPlayAudio()){
            imageView.setImageResource(R.drawable.voice_to_icon);
            animation = (AnimationDrawable) imageView.getDrawable();
            animation.start();
            LogUtil.e("palyingUtils++", "播放状态：播放+++" + helper.getLayoutPosition());
        } else {
            imageView.setImageResource(R.mipmap.yuyin_jindu);
        }
    }
}
