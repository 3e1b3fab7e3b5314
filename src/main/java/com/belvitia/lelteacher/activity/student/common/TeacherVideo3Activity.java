/*
 * Plays a list of videos full screen in sequence, with a clickable list that highlights the
 * current item. `onCreate` binds the views, and then `initData` runs: `setVideoInfo` builds the
 * player controller, the cache proxy and the volume observer, and `setData` loads the list and
 * starts item 0. `outList` and `playIndex` are shared state. `playVedio`, the click handler, the
 * play-state listener and `ChangeListUi` all read them. When a video completes, the index advances
 * and wraps around. When a video is prepared, the lyrics, the learning report and the list
 * highlight are updated.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.danikula.videocache.HttpProxyCacheServer;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videoplayer.player.VideoView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.student.TeachVedio3Adapter;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.cache.ProxyVideoCacheManager;
import com.belvitia.lelteacher.utils.student.BaseUploadActivity;
import com.belvitia.lelteacher.utils.student.VodControlView;
import com.belvitia.lelteacher.utils.student.VolumeChangeObserver;
import com.belvitia.lelteacher.utils.video_view.LrcVideoView;
import com.belvitia.lelteacher.utils.video_view.ShandardVideoContralls;
import com.belvitia.lelteacher.view.lifecycle.LifeExoVideoView;

import java.util.List;

public class TeacherVideo3Activity extends BaseUploadActivity implements VolumeChangeObserver.VolumeChangeListener {

    @BindView(R.id.ivTeachVedio3Back)
    ImageView ivTeachVedio3Back;
    @BindView(R.id.tvTeachVedio3Name)
    TextView tvTeachVedio3Name;
    @BindView(R.id.rvTeachVedio3List)
    RecyclerView rvTeachVedio3List;
    @BindView(R.id.ivTeachVedio3Img)
    ImageView ivTeachVedio3Img;
    @BindView(R.id.plvTeachVedio3)
    LifeExoVideoView plvTeachVedio3;
    @BindView(R.id.cvCPlvTeachVedio3)
    CardView cvCPlvTeachVedio3;
    /**
     * Set in `onCreate` before `initData`, because `setVideoInfo` and `setData` pass it to the
     * cache proxy, Glide, the adapter and the toast.
     */
    private Context context;
    private List<TemplateOutList> outList;
    /**
     * Position in `outList` of the video being played. It must be a valid index whenever
     * `playVedio` or the prepared-state branch runs.
     */
    private int playIndex;
    /**
     * Rewrites remote URLs into local proxy URLs, so video data is cached while it streams.
     */
    private HttpProxyCacheServer cacheServer;
    private TeachVedio3Adapter adapter;
    private LrcVideoView lrcVideoView;
    private VodControlView vodControlView;
    private VolumeChangeObserver mVolumeChangeObserver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_video3);
        ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
        // Binding must follow `setContentView` and come before `initData`, because `initData`
        // reads every bound view field.
        ButterKnife.bind(this);
        context = this;
        initData();
        setListener();
        // The player is registered for lifecycle events only after `initData`, so playback of the
        // first item may already have been started by then.
        getLifecycle().addObserver(plvTeachVedio3);
    }


    private void setListener() {
        ivTeachVedio3Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unregisters the volume receiver and tears down the lyric view before finishing.
                // `onDestroy` then calls `onDestroyS` again.
                onDestroyS();
                finish();
            }
        });

    }



    private void initData() {
        setVideoInfo();
        setData();
    }

    private void setData() {
        // With neither source set, the method returns early: no toast is shown, and the player
        // stays configured but idle.
        if (queryTemplateOut == null && queryDataOut == null) {
            return;
        }

        // When both sources are set, only the template source is used.
        if (queryTemplateOut != null) {
            outList = queryTemplateOut.getList();

            if (!TextUtils.isEmpty(queryTemplateOut.getQueryTempTitle())) {
                tvTeachVedio3Name.setText(queryTemplateOut.getQueryTempTitle());
            }
            // Only a status of exactly 2 triggers the read report.
            if (queryTemplateOut.getStaus() == 2) {
                StringTUtils.ReportReadInformation(queryTemplateOut, context);
            }
            if (queryTemplateOut.getBook() != null) {
                String url = queryTemplateOut.getBook().getIpUrl();
                if (!TextUtils.isEmpty(url)) {
                    // Matching is a plain substring test for exactly ".gif" or ".GIF". A URL such
                    // as "a.gif?x=1" loads as a GIF, while "a.Gif" falls through to the static
                    // branch.
                    if (url.contains(".gif") | url.contains(".GIF")) {
                        Glide.with(context)
                                .load(url)
                                .asGif()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(ivTeachVedio3Img);
                    } else {
                        Glide.with(context)
                                .load(url)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(ivTeachVedio3Img);
                    }
                    ivTeachVedio3Img.setVisibility(View.VISIBLE);

                    // The cast requires the list's parent to be a `RelativeLayout`. The list
                    // height is fixed to `dp_160` only when a header image is actually shown.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvTeachVedio3List.getLayoutParams();
                    layoutParams.height = (int) (context.getResources().getDimension(R.dimen.dp_160));
                }

            }
        } else if (queryDataOut != null) {
            // This branch takes the list only; it leaves the title and header image as they are in
            // the layout.
            outList = queryDataOut.getPageOut().getData();

        }

        // A null or empty list only shows a toast, and nothing plays. Past this point the list must not be
        // empty, because index 0 is read with no size check.
        if (outList == null || outList.isEmpty()) {
            ToastUtils.showShort(context,getString(R.string.msg_data_error));
        } else {

            setAdapter();
            // Playback always starts from the first item after the data is loaded.
            playIndex = 0;
            playVedio();

        }


    }

    private void setAdapter() {
        // The adapter is created once. Later calls, such as the one in `ChangeListUi`, only swap
        // in the list, so the click listener is attached a single time.
        if (adapter == null) {
            adapter = new TeachVedio3Adapter(R.layout.teachvedio3_item, outList, context);
            rvTeachVedio3List.setLayoutManager(new LinearLayoutManager(context));
            rvTeachVedio3List.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The clicked position becomes the shared index, so the prepared-state handler
                    // and the completion handler both continue from it.
                    playIndex = position;


                    // The player is released first, in any state. playVedio then sets the new
                    // url and starts.
                    plvTeachVedio3.release();
                    playVedio();
                }
            });
        } else {
            adapter.setNewData(outList);
        }
    }


    private void playVedio() {
        // The caller guarantees the list is non-empty and the index in range. If the URL is empty,
        // nothing is started, no completion event follows, and automatic advancing stops at that
        // item.
        String url = outList.get(playIndex).getVideoUrl();
        if (!TextUtils.isEmpty(url)) {
            String proxyUrl = cacheServer.getProxyUrl(url);
            plvTeachVedio3.setUrl(proxyUrl);
            plvTeachVedio3.start();
        }
    }

    private void setVideoInfo() {
        // `context` must already be set here, which the order in `onCreate` ensures.
        cacheServer = ProxyVideoCacheManager.getProxy(context);
        ShandardVideoContralls controller = new ShandardVideoContralls(this);
        controller.addControlComponent(new PrepareView(this));
        controller.addControlComponent(new ErrorView(this));
        // The VOD and lyric components are kept in fields because the state listener,
        // `onVolumeChanged` and `onDestroyS` reach them later.
        vodControlView = new VodControlView(this);
        controller.addControlComponent(vodControlView);
        lrcVideoView = new LrcVideoView(this);
        controller.addControlComponent(lrcVideoView);
        vodControlView.setLrcView(lrcVideoView);
        controller.addControlComponent(new GestureView(this));
        controller.setCanChangePosition(true);
        // The listener is attached before any URL is set, so the first item's prepare and
        // completion events are caught.
        plvTeachVedio3.addOnStateChangeListener(mOnStateChangeListener);
        plvTeachVedio3.setVideoController(controller);

        // Registered here, and unregistered only through `onDestroyS`.
        mVolumeChangeObserver = new VolumeChangeObserver(this);
        mVolumeChangeObserver.setVolumeChangeListener(this);
        mVolumeChangeObserver.registerReceiver();
    }

    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case VideoView.STATE_PLAYBACK_COMPLETED:
                    // move on to the next video, wrapping around after the last one
                    if (outList != null) {
                        plvTeachVedio3.release();
                        // Wrap-around example: with 3 items, index 2 goes to 0 and index 1 goes to
                        // 2. With 1 item, the same video replays.
                        if (playIndex == outList.size() - 1) {
                            playIndex = 0;
                        } else {
                            playIndex++;
                        }
                        playVedio();
                    }
                    break;
                case VideoView.STATE_PREPARED:
                    // The lyric button is shown only when the current item has a non-empty lyric
                    // URL.
                    String lrcUrl = outList.get(playIndex).getLyricUrl();
                    if (TextUtils.isEmpty(lrcUrl)) {
                        vodControlView.setLrcBtnShowAndHide(false);
                    } else {
                        vodControlView.setLrcBtnShowAndHide(true);
                    }
                    // This is called on every prepare, so each replay, including after a
                    // wrap-around, reports again.
                    UpLoadLearnByTyple(4);
                    lrcVideoView.setLrcSub(plvTeachVedio3, outList.get(playIndex).getLyricUrl());
                    ChangeListUi();
                    break;
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {

        }
    };

    private void ChangeListUi() {
        if (outList != null) {
            // Exactly one item, the one at `playIndex`, ends up flagged true, and all the others
            // are flagged false.
            for (int i = 0; i < outList.size(); i++) {
                if (playIndex == i) {
                    outList.get(i).setPlayEarTrain(true);
                } else {
                    outList.get(i).setPlayEarTrain(false);
                }
            }
            // Since the adapter already exists, this path only pushes the updated flags via
            // `setNewData`, then scrolls the current item into view.
            setAdapter();
            rvTeachVedio3List.scrollToPosition(playIndex);
        }
    }

    @Override
    public void onVolumeChanged(int value) {
        // Forwards each volume level reported by the observer to the control view's progress
        // display.
        vodControlView.setVocieProgress(value);
    }


    private void onDestroyS() {
        if (mVolumeChangeObserver != null) {
            mVolumeChangeObserver.unregisterReceiver();
        }
        // Relies on `setVideoInfo` having created `lrcVideoView`, which `onCreate` ensures before
        // any back click or destroy can happen.
        lrcVideoView.destory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDestroyS();
    }
}
