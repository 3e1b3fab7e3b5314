/*
 * Renders a mixed list of five row kinds: a header with a rating bar, a text row, an image loaded
 * from a local file, an audio row with a duration label and a play animation, and a video row with
 * a thumbnail taken from its local file. The constructor binds type keys 0 to 4 to layouts, and
 * convert switches on the same keys, so each ReleaseBean must report one of them. Rating changes
 * in the header go straight to the hosting CorrectionDetailActivity. Delete icons in the other
 * rows are registered as child clicks for the list owner to handle.
 */
package com.belvitia.lelteacher.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.CorrectionDetailActivity;
import com.belvitia.lelteacher.bean.ReleaseBean;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.view.RatingBar;

import java.io.File;
import java.util.List;

public class ReleaseHwCorrAdapter extends BaseMultiItemQuickAdapter<ReleaseBean, BaseViewHolder> {



    /**
     * Holds the animation started for the most recently bound playing audio row; each bind of a
     * playing row replaces it.
     */
    private AnimationDrawable animation;
    /**
     * Hosting activity; it receives rating changes, and its application context is used for Glide
     * loads.
     */
    private CorrectionDetailActivity context;


    /**
     * 传一个数据的集合即可
     *
     */
    public ReleaseHwCorrAdapter(List<ReleaseBean> data, CorrectionDetailActivity context) {
        super(data);
        this.context = context;

        // Keys 0 to 4 are the values convert switches on; each one selects the layout inflated for
        // that row kind.
        addItemType(0, R.layout.multitem_head);
        addItemType(1, R.layout.multitem_text);
        addItemType(2, R.layout.multitem_img);
        addItemType(3, R.layout.multitem_audio);
        addItemType(4, R.layout.multitem_video);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ReleaseBean item) {

        // The holder's view type is what selected its layout, so branching on it keeps each
        // branch's view ids valid.
        int itemViewType = helper.getItemViewType();


        switch (itemViewType) {

            case 0://头布局

                RatingBar rbTeacherPingFen = helper.getView(R.id.rbTeacherPings);

                // The listener is set again on every bind, replacing any earlier one, and forwards
                // each new score to the activity.
                rbTeacherPingFen.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                    @Override
                    public void onRatingChange(float RatingCount) {
                        context.setRatingBarData(RatingCount);//RatingBar分数改变监听器
                    }
                });

                break;
            case 1://文字

                // A null content shows empty text, so a reused row does not keep text from another
                // item.
                if (item.getContent()!=null){
                    helper.setText(R.id.tvReleaseContents, item.getContent());
                }else {
                    helper.setText(R.id.tvReleaseContents, "");
                }
                helper.setBackgroundRes(R.id.tvReleaseContents, R.drawable.text_threedpgray_bg);
                helper.addOnClickListener(R.id.ivDeleteContent);

                break;


            case 2://图片

                // For image rows the content holds a local file path, which Glide loads as a File.
                File file = new File(item.getContent());

                ImageView imageView = helper.getView(R.id.iv_ImageImg);

                // The application context ties the load to the application rather than to the
                // activity.
                Glide.with(context.getApplicationContext()).load(file)
                        .into(imageView);

                helper.addOnClickListener(R.id.ivDeleteImge);

                break;
            case 3:

                // The record time is shown with a trailing double quote, e.g. 12 shows as 12".
                helper.setText(R.id.tvVoiceTime, item.getRecordTime() + "\"");

                helper.addOnClickListener(R.id.ivDeleteAudio);

                playAudioAnim(item, helper);

                break;

            case 4:

                Bitmap videoThumbnail = null;
                // Clearing the image here is what keeps a reused holder from showing another
                // video's frame; the delete click is registered before the returns, so it works
                // even without a thumbnail.
                helper.setImageBitmap(R.id.iv_Video, null);
                helper.addOnClickListener(R.id.ivDeleteVideo);

                // Both early returns leave the row without a thumbnail.
                if (!TextUtils.isEmpty(item.getLocalPath())) {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(item.getLocalPath());
                    // getFrameAtTime with no argument picks a representative frame and may return
                    // null; it decodes on the binding thread.
                    videoThumbnail = mediaMetadataRetriever.getFrameAtTime();
                    // A failed release is only logged, because the thumbnail has already been
                    // taken.
                    try {
                        mediaMetadataRetriever.release();
                    } catch (Exception e) {
                        LogUtil.e("ReleaseHwCorrAdapter", "retriever release failed");
                    }
                } else {

                    return;
                }

                if (videoThumbnail == null) {
                    return;
                }
                helper.setImageBitmap(R.id.iv_Video, videoThumbnail);


                break;
        }


    }

    /**
     * Sets the voice icon of an audio row from the item's play flag: an animated drawable that
     * starts at once, or a static icon.
     */
    private void playAudioAnim(ReleaseBean item, BaseViewHolder helper) {

        ImageView imageViewAnim = helper.getView(R.id.iv_voice);

        if (item.isPlayAudio()) {

            imageViewAnim.setImageResource(R.drawable.voice_to_icon);
            // The cast only holds if voice_to_icon is an animation-list drawable.
            animation = (AnimationDrawable) imageViewAnim.getDrawable();
            animation.start();

            LogUtil.e("palyingUtils++", "播放状态：播放" + "+++" + helper.getLayoutPosition());

        } else {
            // Setting the static icon also replaces any animated drawable left on a reused view.
            imageViewAnim.setImageResource(R.mipmap.yuyin_jindu);
        }


    }





}
