/*
 * Drives one flip card through three states: face down showing the back image, face up showing its
 * content (text, picture or recorded audio), and hidden. The constructor binds the child views,
 * loads the back image and creates one audio player that the helper keeps. setData must run before
 * showPlayAudioCard, play or setTextSize, because they read the type and content it stores. play
 * starts audio only for audio cards, and once the player is prepared a main-looper Handler loop
 * polls the position to fill the round progress. showBgCard and gone stop playback, and recycle
 * unbinds the views and destroys the player.
 */
package com.belvitia.lelteacher.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.RoundPro;
import com.belvitia.lelteacher.view.flipaudio.NewFlipCardItem;

/**
 * 翻卡片视图帮助类
 */

public class FlipAudioViewHelper {
    Context context;
    View view;
    Unbinder unbinder;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.rlPlay)
    RelativeLayout rlPlay;
    @BindView(R.id.progress)
    RoundPro roundProgress;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    String bgUrl;
    /**
     * Type codes compared with data.getType(); in showPlayAudioCard any value other than 0 or 2
     * falls through to the audio layout.
     */
    final int WordType_Word = 0;//文字
    final int WordType_Audio = 1;//录音
    final int WordType_Img = 2;//图片
    int type;//显示类型（文字、录音、图片）
    //播放录音
    AudioPlayCommon common;
    NewFlipCardItem data;
    /**
     * Set by setTextSize and applied only when a text card is shown.
     */
    int fontsize;
    String content;

    /**
     * 绑定view
     * 初始化设置卡背
     *
     * @param view
     */
    public FlipAudioViewHelper(View view, String bg, Context context) {
        this.view = view;
        unbinder = ButterKnife.bind(this, view);
        bgUrl = bg;
        this.context = context;
        // If bgUrl fails to load, the bundled closed-card image is shown instead.
        Glide.with(context).load(bgUrl).error(R.mipmap.flip_closetwo).into(ivBg);
        common = new AudioPlayCommon(context);
    }

    /**
     * 绑定数据
     *
     * @param data
     */
    public void setData(NewFlipCardItem data) {
        this.data = data;
        type = data.getType();
        content = data.getContent();
    }

    public View getView() {
        return view;
    }

    /**
     * 显示播放类型
     */
    public void showPlayAudioCard() {
        view.setVisibility(android.view.View.VISIBLE);
        ivBg.setVisibility(View.VISIBLE);
        // The face-up background replaces the back image in the same ImageView; showBgCard loads
        // bgUrl back into it.
        Glide.with(context).load(R.mipmap.fliptextbg).into(ivBg);
        if (type == WordType_Word) {
            //显示文本
            tv.setTextSize(fontsize);
            tv.setText(content);
            tv.setVisibility(View.VISIBLE);
            ivImg.setVisibility(View.GONE);
            rlPlay.setVisibility(View.GONE);
        } else if (type == WordType_Img) {
            //显示图片
            ivImg.setVisibility(View.VISIBLE);
            Glide.with(context).load(content)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivImg);
            tv.setVisibility(View.GONE);
            rlPlay.setVisibility(View.GONE);
        } else {
            //显示录音
            rlPlay.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            ivImg.setVisibility(View.GONE);
        }
    }

    public void showBgCard() {
        view.setVisibility(android.view.View.VISIBLE);
        ivBg.setVisibility(View.VISIBLE);
        Glide.with(context).load(bgUrl).error(R.mipmap.flip_closetwo).into(ivBg);
        tv.setVisibility(View.GONE);
        ivImg.setVisibility(View.GONE);
        rlPlay.setVisibility(View.GONE);
        // Flipping back to the back image also stops any audio still playing for this card.
        common.setMediaPlayStopAnyWay();
    }

    public void gone() {
        common.setMediaPlayStopAnyWay();
        // Stops audio before hiding; hide on its own leaves the player running.
        hide();
    }

    public void hide() {
        // INVISIBLE keeps the card's layout space, while each child is set to GONE.
        view.setVisibility(android.view.View.INVISIBLE);
        ivBg.setVisibility(View.GONE);
        rlPlay.setVisibility(View.GONE);
        tv.setVisibility(View.GONE);
        ivImg.setVisibility(View.GONE);
    }

    /**
     * 播放自定义音频流
     *
     * @param cardId
     * @param isRepeat
     */
    public void play(String cardId, boolean isRepeat) {
        // Text and picture cards ignore play, so callers can call it on every card.
        if (type != WordType_Audio) {
            return;
        }
        //播放自定义音频
        roundProgress.setProgress(0);
        common.PlayMedia(content, isRepeat);
        // A new listener object is registered on each call to play.
        common.setOnAudioPlayInterface(new AudioPlayInterface() {
            @Override
            public void setPlayOnPrepared() {
                // Starts the polling loop only after the player reports it is prepared.
                nHandler.sendEmptyMessage(PROGRESS_CIRCLE);
            }

            @Override
            public void setPlayOnCompletion() {
                roundProgress.setProgress(100);
            }
        });
    }

    /**
     * 回收
     */
    public void recycle() {
        unbinder.unbind();
        common.DestroyUtils();
        common = null;
    }

    public void setTextSize(int fontsize) {
        // Content longer than 16 characters forces size 13 whatever is passed: 20 characters with
        // 18 gives 13, and 10 characters with 18 gives 18. content comes from setData, so that
        // must run first.
        if (content.length() > 16) {
            this.fontsize = 13;
        } else {
            this.fontsize = fontsize;
        }
    }

    /**
     * 进度条的更新
     */
    private int PROGRESS_CIRCLE = 1;

    /**
     * Bound to the main looper, so progress updates run on the UI thread whichever thread posts
     * the message.
     */
    private Handler nHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PROGRESS_CIRCLE) {
                // recycle sets common to null, which ends any loop still pending after the card is
                // recycled.
                if (null == common)
                    return;
                // The loop continues only while audio plays; once it stops, no further message is
                // posted.
                if (common.isMediaPlaying()) {
                    int ProressCurrentTime = common.getMediaCurrentTime();
                    int ProressDurationTime = common.getMediaDurationTime();
                    // Integer percentage plus one, for example current 3000 of duration 12000
                    // gives 3000*100/12000 = 25, then 26.
                    progre = ProressCurrentTime * 100 / ProressDurationTime + 1;
                    roundProgress.setProgress(progre);
                    // Posts itself again after 1 ms, so progress is polled continuously during
                    // playback.
                    nHandler.sendEmptyMessageDelayed(PROGRESS_CIRCLE, 1); //递归调用
                }
            }
        }
    };
    /**
     * Last percentage computed by the polling loop.
     */
    private int progre = 0;
}
