/*
 * Plays sentence follow-read audio through a single MyMediaPlayer, with each URL routed through an
 * HTTP caching proxy. Each play call resets the player, sets a proxy URL and prepares it
 * asynchronously. The prepared callback then starts playback and notifies the prepare listener,
 * and completion and buffering events go to the registered listeners. A one-second Timer samples
 * duration and position on its own thread and hands them to a Handler, which calls the playing
 * listener on the Handler's thread. The timer and DeleteClass lock the same object, so the player
 * is not sampled while DeleteClass releases it and stops the timer.
 */
package com.belvitia.lelteacher.utils.student;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.belvitia.lelteacher.bean.student.StoryChildList;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.cache.ProxyVideoCacheManager;
import com.belvitia.lelteacher.view.mediaplayer.MyMediaPlayer;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 说明：句子跟读音频播放的具体操作工具
 */
public class AudioPlayUtils {
    private AudioPlayCompletionListener completionListener;
    private AudioPlayPrepareListener prepareListener;
    private AudioPlayPlayOrPauseListener playorpasueListener;
    private AudioPlayPlayingListener playingListener;
    private AudioOnBufferingUpdateListener bufferingUpdateListener;
    private Context context;
    private HttpProxyCacheServer cacheServer;
    private MyMediaPlayer mediaPlayer;           //播放器对象
    private TemplateOutList audioInfo;                 //当前播放的句子跟读模板数据
    private List<TemplateOutList> list;
    private Timer timer;
    private int position = 0;

    /**
     * Made with the no-argument constructor, the Handler binds to the Looper of the thread that
     * builds this object, so AudioPlayOnPlaying runs there and not on the Timer thread. Only what
     * == 0 is handled; arg1 carries the duration and arg2 the position, both in milliseconds.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message message) {
            if (message.what == 0) {
                int duration = message.arg1;
                int progress = message.arg2;
                playingListener.AudioPlayOnPlaying(duration, progress);
            }
        }
    };

    /**
     * The list is kept by reference and indexed by PlayAudio(int). The timer starts at once, but
     * it only reports while the player is playing, so nothing is sent before the first play call.
     */
    public AudioPlayUtils(Context context, List<TemplateOutList> list) {
        this.context = context;
        this.cacheServer = ProxyVideoCacheManager.getProxy(context);
        this.list = list;
        mediaPlayer = new MyMediaPlayer();

        /**
         * 预播放监听事件
         */
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // Playback starts here and not in the play methods, because prepareAsync returns
                // before the source is ready. The prepare listener is called without a null check,
                // so it has to be set before the first play call.
                mediaPlayer.start();
                prepareListener.AudioPlayOnPrepare();
            }
        });

        /**
         * 播放结束监听事件
         */
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The completion listener is also called directly, so register it before any
                // playback can finish.
                completionListener.AudioPlayOnCompletion();
            }
        });

        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Unlike the prepare and completion callbacks, the buffering listener is optional.
                if (bufferingUpdateListener != null) {
                    bufferingUpdateListener.AudioOnBufferingUpdate(percent);
                }
            }
        });

        showAudioProgress();
    }


    /**
     * 切换句子的时候重新播放，句子播放接口
     *
     * @param position 要播放的句子在列表中的位置
     */
    public void PlayAudio(int position) {
        if (list == null) {
            ToastUtils.showShort(context, "播放数据出错，请退出后重试！");
            return;
        }
        // position is used as a direct index into list, so it has to lie in 0..size-1.
        audioInfo = list.get(position);
        if (audioInfo == null) {
            ToastUtils.showShort(context, "播放数据出错，请退出后重试！");
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MyMediaPlayer();
        }
        try {
            // reset returns the player to the Idle state, the only state in which setDataSource is
            // accepted, so a new sentence can be loaded while another is playing or prepared.
            mediaPlayer.reset();
            // getProxyUrl maps the remote URL to a local proxy address, so a sentence played
            // earlier can be served from the cache.
            String proxyUrl = cacheServer.getProxyUrl(audioInfo.getAudioUrl());
            mediaPlayer.setDataSource(proxyUrl);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // A failed setDataSource is only logged: prepareAsync is skipped and no listener is
            // told.
            e.printStackTrace();
        }
    }

    /**
     * 重新播放
     */
    public void PlayAudio(StoryChildList storyChild) {
        // Follows the same sequence as PlayAudio(int), but takes the URL from the story child and
        // leaves audioInfo unchanged.
        if (storyChild == null) {
            ToastUtils.showShort(context, "播放数据出错，请退出后重试！");
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MyMediaPlayer();
        }
        try {
            mediaPlayer.reset();
            String proxyUrl = cacheServer.getProxyUrl(storyChild.getAudioUrl());
            mediaPlayer.setDataSource(proxyUrl);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新播放
     */
    public void playAudio(String url) {
        // isEmpty rejects both null and "" before the player is touched.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort(context, "播放数据出错，请退出后重试！");
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MyMediaPlayer();
        }
        try {
            mediaPlayer.reset();
            String proxyUrl = cacheServer.getProxyUrl(url);
            mediaPlayer.setDataSource(proxyUrl);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 句子播放的暂停与播放接口
     */
    public void PlayOrPause() {
        // Toggles on isPlaying, so a paused or finished player is started again; the listener gets
        // true after start and false after pause.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playorpasueListener.AudioPlayOnPlayOrPause(false);
        } else {
            mediaPlayer.start();
            playorpasueListener.AudioPlayOnPlayOrPause(true);
        }
    }

    /**
     * 设置播放位置
     */
    public void setProgressTo(int position) {
        // position is in milliseconds, the same unit the playing listener reports, so a reported
        // progress can be passed straight back here.
        mediaPlayer.seekTo(position);
    }

    /**
     * 对外暴露的句子播放结束回调接口
     */
    public interface AudioPlayCompletionListener {
        void AudioPlayOnCompletion();
    }

    /**
     * 对外暴露的句子播放结束监听器的设置接口
     */
    public void setOnAudioPlayCompletion(AudioPlayCompletionListener mOnAudioPlayCompletion) {
        this.completionListener = mOnAudioPlayCompletion;
    }

    /**
     * 对外暴露的句子播放开始回调接口
     */
    public interface AudioPlayPrepareListener {
        void AudioPlayOnPrepare();
    }

    /**
     * 对外暴露的句子播放开始监听器的设置接口
     */
    public void setOnAudioPlayPrepare(AudioPlayPrepareListener mOnAudioPlayPrepare) {
        this.prepareListener = mOnAudioPlayPrepare;
    }

    /**
     * 对外暴露的句子暂停与播放回调接口
     */
    public interface AudioPlayPlayOrPauseListener {
        void AudioPlayOnPlayOrPause(boolean istatus);
    }

    /**
     * 对外暴露的句子暂停与播放监听器的设置接口
     */
    public void setOnAudioPlayPlayorPasue(AudioPlayPlayOrPauseListener mOnAudioPlayPlayorPasue) {
        this.playorpasueListener = mOnAudioPlayPlayorPasue;
    }

    /**
     * 对外暴露的播放监听事件
     */
    public interface AudioPlayPlayingListener {
        void AudioPlayOnPlaying(int duration, int progress);
    }

    /**
     * 对外暴露的播放监听事件方法
     */
    public void setOnAudioPlayPlaying(AudioPlayPlayingListener mOnAudioPlayPlaying) {
        this.playingListener = mOnAudioPlayPlaying;
    }

    /**
     * 音频缓冲进度更新监听事件
     */
    public interface AudioOnBufferingUpdateListener {
        void AudioOnBufferingUpdate(int percent);
    }

    /**
     * 对外暴露的缓冲监听事件方法
     */
    public void setBufferingUpdateListener(AudioOnBufferingUpdateListener bufferingUpdateListener) {
        this.bufferingUpdateListener = bufferingUpdateListener;
    }

    /**
     * 获取当前播放位置
     */
    public int getCurrent() {
        // Returns 0 while paused as well, so a paused position can't be read through this method.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return mediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    /**
     * 定时器更新播放相关信息
     */
    private void showAudioProgress() {
        timer = new Timer();
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Locks the same monitor as DeleteClass, so the null check and the reads below
                // can't interleave with reset and release.
                synchronized (AudioPlayUtils.this) {
                if (mediaPlayer == null)
                    return;
                if (mediaPlayer.isPlaying()) {
                    int duration = mediaPlayer.getDuration();            //获取音频文件时长信息
                    int progress = mediaPlayer.getCurrentPosition();     //获取音频播放当前位置
                    LogUtil.i("AudioPlayUtils", "" + progress);
                    // A sample equal to the duration is dropped, so the end of playback is
                    // signalled only through the completion listener.
                    if (progress != duration) {
                        Message message = handler.obtainMessage();
                        message.what = 0;
                        message.arg1 = duration;
                        message.arg2 = progress;
                        handler.sendMessage(message);
                    }
                }
                }
            }
        };

        // Zero delay and a 1000 ms period: the first sample runs at once, then about one per
        // second of playback.
        timer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * 退出页面后删除这个类
     */
    public void DeleteClass() {
        // Release happens under the lock, so a tick already inside its synchronized block finishes
        // first; nulling the field makes later ticks return early.
        synchronized (this) {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 6.0之后设置播放速度接口
     *
     * @param playSpeed 播放速度
     * @return 是否设置成功
     */
    public boolean setPlaySpeed(float playSpeed) {
        // PlaybackParams exists only from API 23 (M); on older devices the speed stays unchanged
        // and false is returned. The speed is a multiplier, e.g. 0.5f plays at half speed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            params.setSpeed(playSpeed);
            mediaPlayer.setPlaybackParams(params);
            return true;
        } else {
            return false;
        }
    }
}
