/*
 * Shows a drag-and-match question. Targets on the left are built from the question's child
 * questions; draggable images on the right are built from its alternatives and shuffled. A drag
 * starting in the right grid carries the text "position&&image". Dropping it on a left target
 * compares the dragged image with that target's expected right image. On a match the target shows
 * its full image, stops accepting drops, plays its sub-question audio and updates the result in
 * `detail`; otherwise the dragged view reappears. One MediaPlayer plays all audio, while a Handler
 * loop draws progress on the RoundPro at `mediaPlayIndex` in `playAudioList`. Drops only count
 * once the page has become visible.
 */
package com.belvitia.lelteacher.fragment.lessonfragment;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.DragGridViewAdapter;
import com.belvitia.lelteacher.adapter.DragRecyclerViewAdapter;
import com.belvitia.lelteacher.bean.lessonbean.Question;
import com.belvitia.lelteacher.bean.lessonbean.WorkQuestionDetail;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;
import com.belvitia.lelteacher.utils.view.RoundPro;
import com.belvitia.lelteacher.utils.view.image.MyGridView;
import com.belvitia.lelteacher.utils.view.lesson.DragImgLeft;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 37 流程描述:
 * 界面可见时如果有题目音频则播放
 * 进行拖拽，如图片相同则固定并播放对应的音频，如果不同则回位
 */
public class QTThirtySevenFragment extends BaseFragment {
    @BindView(R.id.exoProgress)
    RoundPro exoProgress;
    @BindView(R.id.rvleftList)
    RecyclerView rvleftList;
    @BindView(R.id.gvDragList)
    MyGridView gvDragList;
    @BindView(R.id.ivShowMediaLisenter)
    RelativeLayout ivShowMediaLisenter;
    @BindView(R.id.ivPlayContent)
    ImageView ivPlayContent;
    /**
     * Returned by `ButterKnife.bind` in `onCreateView` and released in `onDestroyView`.
     */
    Unbinder unbinder;
    private Question qt;
    private List<DragImgLeft> dragImgLefts;//左侧列表集合
    private List<DragImgLeft> dragImgRights;//右侧列表集合
    private DragRecyclerViewAdapter dragLeftAdapter;
    private DragGridViewAdapter dragGridViewAdapter;
    /**
     * Its initial -1 is copied into `detail`. After that, drops write 0 to `detail` while targets
     * remain unmatched and 1 once all are matched.
     */
    private int subResult = -1;//0：答错 ， 1答对
    /**
     * Targets still unmatched: set to the left list size in `init` and decremented on each correct
     * drop. Example: 3 targets start at 3; the first match gives 2 and result 0, and the third
     * gives 0 and result 1.
     */
    private int intHasNum = 0;//配对数字
    /**
     * Reset at drag start and set by a correct drop. `ACTION_DRAG_ENDED` reads it to decide
     * whether the dragged view stays hidden.
     */
    private boolean isRight = false;
    private ClipData.Item itemClip;
    /**
     * The grid view currently being dragged, saved by `startDrag` so the drop and end handlers can
     * show it again.
     */
    private View dragIv;
    private ClipData data;
    private Context context;
    private MediaPlayer mediaPlayer;
    /**
     * Holds `exoProgress` only when the question has audio, so `size() - 1` is 0 in that case.
     */
    private List<RoundPro> playAudioList;//音频进度条集合
    private int PROGRESS_CIRCLE = 1;

    /**
     * -1 means no progress bar is following the current playback.
     */
    private int mediaPlayIndex = -1;//记录当前播放音频位置

    /**
     * While the player is playing, converts position to a percentage and redraws after 1 ms. The
     * loop ends by itself once playback stops. Example: 1500 ms of 6000 ms gives 25, and the bar
     * is set to 26.
     */
    private Handler nHandler = new Handler() {//刷新进度条
        public void handleMessage(Message msg) {
            if (msg.what == PROGRESS_CIRCLE) {
                if (mediaPlayer.isPlaying()) {
                    int pos = mediaPlayer.getCurrentPosition() * 100 / mediaPlayer.getDuration();
                    playAudioList.get(mediaPlayIndex).setProgress(pos + 1);
                    exoProgress.setVisibility(View.VISIBLE);
                    nHandler.sendEmptyMessageDelayed(PROGRESS_CIRCLE, 1);
                }
            }

        }

    };
    /**
     * Set when the page becomes visible and cleared when it is hidden. Drag events are ignored
     * while it is false.
     */
    private boolean hasStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The question arrives serialized under "FragmentData". `detail`, inherited from the base
        // class, gathers the result reported for it.
        if (getArguments() != null) {
            qt = (Question) getArguments().getSerializable("FragmentData");
            detail = new WorkQuestionDetail();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views are bound before `setView` creates the player, and `init` then uses
        // both the bound views and the player.
        View view = inflater.inflate(R.layout.qtthirtyseven_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        setView();
        init();
        setListener();
        return view;
    }

    private void setListener() {
        // Replays the question audio, tracked by the last bar in `playAudioList`, which is
        // `exoProgress` whenever the audio exists.
        ivShowMediaLisenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qt != null) {
                    if (!TextUtils.isEmpty(qt.getAudioUrl())) {
                        int index = playAudioList.size() - 1;
                        playAudioFm(qt.getAudioUrl(), index);
                    }
                }
            }
        });
    }

    private void setView() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

    }

    /**
     * Stops tracking any previous bar, resets the player and loads `audioUrl` asynchronously. Once
     * prepared, playback starts, and the progress loop runs only if `index` fits in
     * `playAudioList`. Sub-question audio passes 0: with question audio that is `exoProgress`, but
     * with an empty list no bar is tracked.
     */
    private void playAudioFm(String audioUrl, final int index) {
        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }
        try {
            // Zeroes the old bar and stops its loop before `reset`, so a bar from a previous clip
            // is not left half-filled.
            if (mediaPlayIndex > -1) {//重置当前播放进度
                playAudioList.get(mediaPlayIndex).setProgress(0);
                nHandler.removeMessages(PROGRESS_CIRCLE);
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    if (index < playAudioList.size()) {
                        nHandler.sendEmptyMessage(PROGRESS_CIRCLE);//启动进度刷新
                        mediaPlayIndex = index;
                    }
                }
            });
            // When playback ends, stops the loop, zeroes the tracked bar and marks nothing as
            // tracked.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    //当音频播放完成之后将进度条归零
                    nHandler.removeMessages(PROGRESS_CIRCLE);
                    if (mediaPlayIndex > -1) {
                        playAudioList.get(mediaPlayIndex).setProgress(0);
                    }
                    mediaPlayIndex = -1;
                }
            });
        } catch (IOException e) {
            // `setDataSource` failed, so no bar may stay marked as playing.
            mediaPlayIndex = -1;
            e.printStackTrace();
        }
    }

    private void init() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        dragImgRights = new ArrayList<>();
        dragImgLefts = new ArrayList<>();
        playAudioList = new ArrayList<>();
        // The audio button and its progress bar exist only when the question has an audio URL.
        if (TextUtils.isEmpty(qt.getAudioUrl())) {
            ivShowMediaLisenter.setVisibility(View.GONE);
        } else {
            ivShowMediaLisenter.setVisibility(View.VISIBLE);
            playAudioList.add(exoProgress);
        }
        if (qt.getApiDragChildQuestionList() == null) {
            return;
        }

        // One left target per child question, taken from its first answer's left, right and
        // combined images. The mark is the index as text, and the target is not draggable.
        for (int i = 0; i < qt.getApiDragChildQuestionList().size(); i++) {
            DragImgLeft dimg = new DragImgLeft();
            dimg.setImage(qt.getApiDragChildQuestionList().get(i).getAnswer().get(0).getLeftImage());
            dimg.setRightImage(qt.getApiDragChildQuestionList().get(i).getAnswer().get(0).getRightImage());
            dimg.setMark(i + "");
            dimg.setDrag(false);
            dimg.setAllImge(qt.getApiDragChildQuestionList().get(i).getAnswer().get(0).getAllImage());
            if (qt.getApiDragChildQuestionList().get(i).getSubQuestionAudio() != null) {
                dimg.setSubQuestionAudio(qt.getApiDragChildQuestionList().get(i).getSubQuestionAudio());
            }
            dragImgLefts.add(dimg);
        }

        // One draggable right item per alternative; its mark is its index before `setRightGrid`
        // shuffles the list.
        for (int i = 0; i < qt.getAlternamte().size(); i++) {
            DragImgLeft dimg = new DragImgLeft();
            dimg.setMark(i + "");
            dimg.setDrag(true);
            dimg.setImage(qt.getAlternamte().get(i).getImage());
            dragImgRights.add(dimg);
        }
        intHasNum = dragImgLefts.size();
        //左
        setLefttGrid();
        //右
        setRightGrid();
        detail.setQuestionNum(qt.getQuestionNum());
        detail.setQuestionTitle(qt.getQuestionTitle());
        detail.setQuestionType(qt.getQuestionType());
        detail.setSubResult(subResult);
        detail.setWrongAnswer("c错误标志");
        detail.setScore(-1);
        // The correct answer is copied only when the question type equals this fixed string.
        if (detail.getQuestionType().equals("选择题")) {
            detail.setRightAnswer(qt.getApiChoiceQuestions().get(0).getCorrectAnswer());
        }
        // With `isFirstAudio` set, the question audio also plays as soon as the view is built.
        if (qt.isFirstAudio()) {
            if (!TextUtils.isEmpty(qt.getAudioUrl())) {
                int index = playAudioList.size() - 1;
                playAudioFm(qt.getAudioUrl(), index);
            }
        }

    }

    private void setLefttGrid() {
        dragLeftAdapter = new DragRecyclerViewAdapter(R.layout.drag_max_item_rv, dragImgLefts, getActivity());
        // One target uses a vertical list. In a horizontal grid the span count is the number of
        // rows: 2–3 targets get 3 rows and 4 or more get 2.
        if (dragImgLefts.size() == 1) {
            rvleftList.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            GridLayoutManager gridLayoutManager;
            if (dragImgLefts.size() < 4) {
                gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            } else {
                gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            }
            gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            rvleftList.setLayoutManager(gridLayoutManager);
        }
        rvleftList.setAdapter(dragLeftAdapter);
        dragLeftAdapter.setHomeGridItemOnClickListener(new DragRecyclerViewAdapter.HomeGridItemOnTouchListener() {
            @Override
            public void homeGridItemOnTouchListener(int position, View relContent) {
            }

            @Override
            public boolean homeDragEventListener(final int position, View relContent, DragEvent event) {
                // Returning false before the page is visible refuses this drag, so the target gets
                // no further events for it.
                if (!hasStarted) {
                    return false;
                }
                switch (event.getAction()) {
                    // 判断事件类型
                    case DragEvent.ACTION_DRAG_STARTED:
                        isRight = false;
                        LogUtil.e("1037", "拖拽开始");
                        // Accepts only plain-text clips, which is the kind `startDrag` builds.
                        if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                            return true;
                        } else {
                            return false;
                        }
                    // 判断拖动中事件
                    case DragEvent.ACTION_DRAG_LOCATION:
                        return true;
                    // 判断结束事件
                    case DragEvent.ACTION_DRAG_ENDED:
                        LogUtil.e("1037", "拖拽完成");
                        // After a correct match the dragged view stays hidden; otherwise it is
                        // shown again in its grid slot.
                        if (dragIv != null) {
                            if (isRight) {
                                dragIv.setVisibility(View.INVISIBLE);
                            } else {//回位
                                dragIv.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    // 判断进入事件
                    case DragEvent.ACTION_DRAG_ENTERED:
                        LogUtil.e("1037", "被拖拽View进入目标区域");
                        return true;
                    // 判断退出事件
                    case DragEvent.ACTION_DRAG_EXITED:
                        LogUtil.e("1037", "被拖拽View离开目标区域");
                        return true;

                    // 判断落下事件
                    case DragEvent.ACTION_DROP:
                        // A drop needs positive coordinates; any other drop shows the dragged view
                        // again.
                        if (event.getX() > 0 && event.getY() > 0) {
                            itemClip = event.getClipData().getItemAt(0);
                            // Splits the clip text at the first "&&": "2&&b.png" gives "2", the
                            // position in the shuffled right list, and "b.png".
                            String str = itemClip.getText().toString().substring(0, itemClip.getText().toString().indexOf("&&"));
                            String str2 = itemClip.getText().toString().substring(str.length() + 2);
                            String url = dragImgLefts.get(position).getAllImge();
                            // A match means the dragged alternative's image string equals the
                            // image this target expects.
                            if (dragImgRights.get(Integer.parseInt(str)).getImage().equals(dragImgLefts.get(position).getRightImage())) {//配对正确
                                intHasNum--;
                                // After the decrement, any remaining target gives result 0, and
                                // the last one gives 1.
                                if (intHasNum < dragImgLefts.size()) {//对整个题目答案的赋值初始化值
                                    detail.setSubResult(0);
                                    if (intHasNum == 0) {
                                        detail.setSubResult(1);
                                    }
                                } else {
                                    dragIv.setVisibility(View.VISIBLE);
                                }
                                isRight = true;
                                // Shows the target's combined image in the view that was dropped
                                // on, and removes its drag listener so a matched target takes no
                                // more drops.
                                Glide.with(context).load(url).placeholder(R.mipmap.zhanweitu).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) relContent);
                                relContent.setOnDragListener(null);
                                //播放音频
                                playAudioFm(dragImgLefts.get(position).getSubQuestionAudio(),0);
                            } else {//答错
                                dragIv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            dragIv.setVisibility(View.VISIBLE);
                        }
                        LogUtil.e("1037", "放开被拖拽View___X：" + event.getX() + "___Y：" + event.getY() +
                                "字母：" + event.getClipData().getItemAt(0).getText().toString() + "---" + intHasNum);
                        return true;
                }
                return false;
            }
        });
    }

    private void setRightGrid() {
        // Shuffled before the adapter is created, so grid positions, and the positions carried in
        // clips, index the shuffled order.
        Collections.shuffle(dragImgRights);
        dragGridViewAdapter = new DragGridViewAdapter(dragImgRights, context, 1);
        gvDragList.setAdapter(dragGridViewAdapter);
        dragGridViewAdapter.setHomeGridItemOnClickListener(new DragGridViewAdapter.HomeGridItemOnTouchListener() {
            @Override
            public void homeGridItemOnTouchListener(int position, View relContent) {
                startDrag(relContent, dragImgRights.get(position), position);
            }

            @Override
            public boolean homeDragEventListener(int position, View relContent, DragEvent event) {
                return false;
            }
        });

    }

    //开始拖拽  dragIv：被拖拽view  letter:要拖拽的数据  position：被拖拽view的index
    private void startDrag(View dragIv, DragImgLeft letter, int position) {
        // Builds the text parsed by the drop handler. Once every target is matched (result 1), no
        // new drag starts.
        String str = position + "&&" + letter.getImage();
        if (detail.getSubResult() == 1) {
            return;
        }
        // Hides the source view during the drag; `ACTION_DRAG_ENDED` or a failed drop shows it
        // again.
        dragIv.setVisibility(View.INVISIBLE);
        this.dragIv = dragIv;
        itemClip = new ClipData.Item(str);
        data = new ClipData(null, new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, itemClip);
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(dragIv);
        dragIv.startDrag(data, shadowBuilder, null, 0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("TAG----", "setUserVisibleHint " + isVisibleToUser);
        if (isVisibleToUser) {
            hasStarted = true;
            if (qt != null) {
                if (!TextUtils.isEmpty(qt.getAudioUrl())) {
                    int index = playAudioList.size() - 1;
                    playAudioFm(qt.getAudioUrl(), index);
                }
            }
            LogUtil.e("TAG----", "开始界面");
        } else {
            if (hasStarted) {
                hasStarted = false;
                LogUtil.e("TAG----", "结束界面");
                FragmentChoseUtils.stopPlay(mediaPlayer);
                if (mediaPlayIndex > -1) {//重置当前播放进度
                    nHandler.removeMessages(PROGRESS_CIRCLE);
                    playAudioList.get(mediaPlayIndex).setProgress(0);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        FragmentChoseUtils.stopPlay(mediaPlayer);
        if (mediaPlayIndex > -1) {//重置当前播放进度
            nHandler.removeMessages(PROGRESS_CIRCLE);
            playAudioList.get(mediaPlayIndex).setProgress(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        nHandler.removeMessages(PROGRESS_CIRCLE);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void getNewAnser(boolean isOver) {

    }
}
