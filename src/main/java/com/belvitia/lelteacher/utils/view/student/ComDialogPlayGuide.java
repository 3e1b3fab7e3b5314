/*
 * Plays a looping guide video full-screen in a dialog that back and outside taps cannot cancel, so
 * it closes only through its close text. The URL goes through a shared caching proxy obtained in
 * initPlayer, and playVedio then starts playback. Closing releases the player, dismisses the
 * dialog and reports true to the listener.
 */
package com.belvitia.lelteacher.utils.view.student;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.danikula.videocache.HttpProxyCacheServer;
import com.dueeeke.videoplayer.player.VideoView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.divview.StrokeTextView;
import com.belvitia.lelteacher.utils.cache.ProxyVideoCacheManager;
import com.belvitia.lelteacher.utils.student.VodControlView;

public class ComDialogPlayGuide extends Dialog implements View.OnClickListener {
    private VideoView plvTeachVedio;
    private VodControlView vodControlView;
    private RelativeLayout rlPlayVideoGuidBg;
    private StrokeTextView tvClose;

    private Context mContext;
    private String mUrl;
    private HttpProxyCacheServer cacheServer;
    private OnCloseListener listener;

    /**
     * Only stores the arguments. The views are looked up in onCreate, which runs when the dialog
     * is first shown.
     */
    public ComDialogPlayGuide(Context context, int theme,String url,OnCloseListener listener) {
        super(context, theme);
        mContext = context;
        this.listener = listener;
        this.mUrl = url;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_guide);
        // Stretches the dialog window to the full screen instead of the theme's default size.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        plvTeachVedio = (VideoView) findViewById(R.id.plvTeachVedio);
        rlPlayVideoGuidBg = (RelativeLayout) findViewById(R.id.rlPlayVideoGuidBg);
        rlPlayVideoGuidBg.setVisibility(View.VISIBLE);
        tvClose = (StrokeTextView) findViewById(R.id.tvClose);
        tvClose.setOnClickListener(this);
        // With an empty or null URL neither call runs, so cacheServer stays null and nothing
        // plays.
        if (!TextUtils.isEmpty(mUrl)) {
            // initPlayer must come first, because playVedio reads the cacheServer it sets.
            initPlayer(mUrl);
            playVedio(mUrl);
        }
    }

    private void initPlayer(String url) {
        cacheServer = ProxyVideoCacheManager.getProxy(mContext);
        // Looping keeps the video repeating until release is called on close.
        plvTeachVedio.setLooping(true);
    }

    private void playVedio(String url) {
        // 通过本地代理地址播放，以便缓存视频
        String proxyUrl = cacheServer.getProxyUrl(url);
        plvTeachVedio.setUrl(proxyUrl);
        plvTeachVedio.start();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.tvClose:
                // The release, dismiss and callback all sit inside this check, so with a null
                // listener the close text has no effect.
                if (listener != null) {
                    // Releasing before dismiss stops playback and frees the player.
                    destroyVV();
                    dismiss();
                    listener.onClick(this, true);
                }
                break;
        }
    }

    private void destroyVV(){
        if (plvTeachVedio != null){
            plvTeachVedio.release();
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

}
