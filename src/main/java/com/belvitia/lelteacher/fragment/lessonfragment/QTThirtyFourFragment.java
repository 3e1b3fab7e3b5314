/*
 * Shows a drag-and-drop matching question: each answer image from the loaded Question appears
 * twice, as a drop slot in a horizontal row of columns, one column per child question, and as a
 * shuffled draggable image in a grid below. A drop counts only when the dragged clip's mark equals
 * the slot's text, which is the column's sub-question text, and the running count fills subResult
 * in the inherited detail record. An optional audio clip plays through one MediaPlayer, and a
 * Handler loop drives a circular progress view. onCreate reads the Question, onCreateView binds
 * views and builds both lists, and setUserVisibleHint enables drops and starts or stops audio.
 */
package com.belvitia.lelteacher.fragment.lessonfragment;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Rect;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.DragGridViewAdapter;
import com.belvitia.lelteacher.bean.lessonbean.AnswerImage;
import com.belvitia.lelteacher.bean.lessonbean.ApiDragChildQuestion;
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

public class QTThirtyFourFragment extends BaseFragment {

    @BindView(R.id.rlFirstLeval)
    RecyclerView rlFirstLeval;
    @BindView(R.id.ivPlayContent)
    ImageView ivPlayContent;
    @BindView(R.id.exoProgress)
    RoundPro exoProgress;
    private MediaPlayer mediaPlayer;
    private Question qt;
    private int subResult = -1; //-1未回答  0不包括所有答案  1包括所有答案
    private Context context;
    Unbinder unbinder;
    private DragHorAdapter dragHorAdapter;
    private AnswerImage item;
    /**
     * Reset to false when any drag starts and set true on a matching drop; read on drag end to
     * decide whether the dragged grid image stays hidden.
     */
    private boolean isRight = false;
    /**
     * Count of images not yet placed correctly; starts at the number of grid images and goes down
     * by one per matching drop.
     */
    private int intHasNum = 0;
    private Handler nHandler;
    private int PROGRESS_CIRCLE = 1;
    /**
     * Position in playAudioList of the indicator for the clip now playing, or -1 when nothing
     * plays; guards each reset of progress.
     */
    private int mediaPlayIndex = -1;
    @BindView(R.id.ivShowMediaLisenter)
    RelativeLayout ivShowMediaLisenter;
    /**
     * Holds exoProgress only when the question has an audio URL, so the index used for playback is
     * 0.
     */
    private List<RoundPro> playAudioList;
    /**
     * One entry per answer image; this list is shuffled and backs the drag grid, so grid positions
     * index into it.
     */
    private List<DragImgLeft> dragImgLefts;
    private List<DragImgLeft> dragImgRights;
    /**
     * Clip item of the most recent drag, set in startDrag and read again in drop and drag-end
     * logging.
     */
    private ClipData.Item itemClip;
    private ClipData data;
    private DragGridViewAdapter dragGridViewAdapter;
    @BindView(R.id.gvDragList)
    MyGridView gvDragList;
    /**
     * Grid image currently being dragged; hidden at drag start and shown again unless the drop
     * matched.
     */
    private ImageView dragIv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The Question arrives serialized under "FragmentData"; detail is only created when
            // arguments exist.
            qt = (Question) getArguments().getSerializable("FragmentData");
            detail = new WorkQuestionDetail();
        }
        nHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // The loop re-posts itself only while audio plays, so it stops on its own after
                // pause or stop.
                if (msg.what == PROGRESS_CIRCLE && mediaPlayer.isPlaying()) {
                    // Percentage of the clip played, e.g. 3000 ms into a 12000 ms clip gives 25,
                    // shown as 26.
                    int process = mediaPlayer.getCurrentPosition() * 100 / mediaPlayer.getDuration();
                    playAudioList.get(mediaPlayIndex).setProgress(process + 1);
                    exoProgress.setVisibility(View.VISIBLE);
                    nHandler.sendEmptyMessageDelayed(PROGRESS_CIRCLE, 1);
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before init, which reads the bound views; setView creates the
        // player that init then releases and replaces.
        View view = inflater.inflate(R.layout.qtthirtyfour_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        setView();
        init();
        setListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Stops audio and clears the progress loop so no message touches the released views.
        FragmentChoseUtils.stopPlay(mediaPlayer);
        if (mediaPlayIndex > -1) {
            nHandler.removeMessages(PROGRESS_CIRCLE);
            playAudioList.get(mediaPlayIndex).setProgress(0);
        }
    }

    private void setListener() {
        ivShowMediaLisenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the audio area restarts the clip from the start.
                if (qt != null) {
                    if (!TextUtils.isEmpty(qt.getAudioUrl())) {
                        int index = playAudioList.size() - 1;
                        playAudioFm(index);
                    }
                }
            }
        });
    }

    private void setView() {
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Clears any previous indicator and progress loop, then resets the player and prepares the URL
     * asynchronously; playback, the progress loop and mediaPlayIndex start only in onPrepared.
     */
    private void playAudioFm(final int index) {
        try {
            if (mediaPlayIndex > -1) {
                playAudioList.get(mediaPlayIndex).setProgress(0);
                nHandler.removeMessages(PROGRESS_CIRCLE);
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(qt.getAudioUrl());
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    nHandler.sendEmptyMessage(PROGRESS_CIRCLE);
                    mediaPlayer.start();
                    mediaPlayIndex = index;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion the progress loop stops and the indicator returns to 0.
                    nHandler.removeMessages(PROGRESS_CIRCLE);
                    playAudioList.get(mediaPlayIndex).setProgress(0);
                    mediaPlayIndex = -1;
                }
            });
        } catch (IOException e) {
            // setDataSource can throw IOException; the index is cleared so later resets skip the
            // indicator.
            mediaPlayIndex = -1;
            e.printStackTrace();
        }
    }

    private void init() {
        dragImgLefts = new ArrayList<>();
        dragImgRights = new ArrayList<>();
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        playAudioList = new ArrayList<>();
        // Without an audio URL the audio area is hidden and no indicator is added, leaving
        // playAudioList empty.
        if (TextUtils.isEmpty(qt.getAudioUrl())) {
            ivShowMediaLisenter.setVisibility(View.GONE);
        } else {
            ivShowMediaLisenter.setVisibility(View.VISIBLE);
            playAudioList.add(exoProgress);
        }

        // With no child questions the method returns here, so the detail fields below are not
        // filled and the first-audio autoplay is skipped.
        if (qt.getApiDragChildQuestionList() == null) {
            return;
        } else {
            // Builds one entry per answer image marked with its column's sub-question text, e.g.
            // column "A" with two images and "B" with one give three entries, two marked "A".
            for (int i = 0; i < qt.getApiDragChildQuestionList().size(); i++) {
                for (int j = 0; j < qt.getApiDragChildQuestionList().get(i).getAnswer().size(); j++) {
                    DragImgLeft dragImgLeft = new DragImgLeft();
                    dragImgLeft.setImage(qt.getApiDragChildQuestionList().get(i).getAnswer().get(j).getImage());
                    dragImgLeft.setMark(qt.getApiDragChildQuestionList().get(i).getSubQuestionText());
                    dragImgLefts.add(dragImgLeft);
                    DragImgLeft dragImgLeftS = new DragImgLeft();
                    dragImgLeftS.setImage(qt.getApiDragChildQuestionList().get(i).getAnswer().get(j).getImage());
                    dragImgLeftS.setMark(qt.getApiDragChildQuestionList().get(i).getSubQuestionText());
                    dragImgRights.add(dragImgLeftS);
                }
            }
            // setLeftRv stamps the slot texts compared on drop; setRightGrid then sets the
            // remaining count and shuffles the grid.
            setLeftRv();
            setRightGrid();
        }

        // Starts the record as unanswered, with -1 markers for result, wrong answer and score.
        detail.setQuestionNum(qt.getQuestionNum());
        detail.setQuestionTitle(qt.getQuestionTitle());
        detail.setQuestionType(qt.getQuestionType());
        detail.setSubResult(subResult);
        detail.setWrongAnswer("-1");
        detail.setScore(-1);
        // For the choice question type the right answer comes from the first choice question.
        if (detail.getQuestionType().equals("选择题")) {
            detail.setRightAnswer(qt.getApiChoiceQuestions().get(0).getCorrectAnswer());
        }
        // Plays the clip right away when the question asks for audio first.
        if (qt.isFirstAudio() && !TextUtils.isEmpty(qt.getAudioUrl())) {
            int index = playAudioList.size() - 1;
            playAudioFm(index);
        }
    }

    /**
     * Copies each column's sub-question text into its answer images so every slot carries the mark
     * a matching drag must have.
     */
    private void setLeftRv() {
        for (ApiDragChildQuestion hor : qt.getApiDragChildQuestionList()) {
            for (AnswerImage ver : hor.getAnswer()) {
                ver.setText(hor.getSubQuestionText());
            }
        }
        for (int i = 0; i < qt.getApiDragChildQuestionList().size(); i++) {
            qt.getApiDragChildQuestionList().get(i).setHorIndex(i);
        }
        dragHorAdapter = new DragHorAdapter(R.layout.drag_hor_item, qt.getApiDragChildQuestionList());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlFirstLeval.setLayoutManager(layoutManager);
        rlFirstLeval.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every column but the first gets a left gap.
                if (parent.getChildPosition(view) != 0) {
                    outRect.left = (int) context.getResources().getDimension(R.dimen.dp_23);
                }
            }
        });
        // Columns are kept in the view cache so scrolled-back columns keep their placed images.
        rlFirstLeval.setItemViewCacheSize(qt.getApiDragChildQuestionList().size());
        rlFirstLeval.setAdapter(dragHorAdapter);
    }

    /**
     * Binds one column per child question: a header with the sub-question text and a nested
     * vertical list of drop slots.
     */
    private class DragHorAdapter extends BaseQuickAdapter<ApiDragChildQuestion, BaseViewHolder> {

        public DragHorAdapter(int layoutResId, @Nullable List<ApiDragChildQuestion> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ApiDragChildQuestion item) {
            helper.setText(R.id.tvHeadWord, item.getSubQuestionText());
            RecyclerView rlSecondRightItem = helper.getView(R.id.rlSecondRightItem);
            helper.getPosition();
            // Each slot learns its row within the column and its column index.
            for (int i = 0; i < item.getAnswer().size(); i++) {
                item.getAnswer().get(i).setVerIndex(i);
                item.getAnswer().get(i).setHorIndex(item.getHorIndex());
            }
            DragVerAdapter dragVerAdapter = new DragVerAdapter(R.layout.drag_ver_item, item.getAnswer(), item.getHorIndex());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rlSecondRightItem.setLayoutManager(layoutManager);
            // A recycled holder already has the decoration, so it is only added once and gaps do
            // not stack.
            if (rlSecondRightItem.getItemDecorationCount() == 0) rlSecondRightItem.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if (parent.getChildPosition(view) != 0) {
                        outRect.top = (int) context.getResources().getDimension(R.dimen.dp_23);
                    }
                }
            });
            rlSecondRightItem.setAdapter(dragVerAdapter);
        }
    }

    /**
     * Turns every slot image into a drop target that accepts a dragged image only when its mark
     * matches the slot's text.
     */
    private class DragVerAdapter extends BaseQuickAdapter<AnswerImage, BaseViewHolder> {
        private int horPosition;

        public DragVerAdapter(int layoutResId, @Nullable List<AnswerImage> data, int hor) {
            super(layoutResId, data);
            horPosition = hor;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, final AnswerImage item) {
            ImageView ivRight = helper.getView(R.id.ivCorrectImg);
            ivRight.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    // While the page is not visible every drag event is refused.
                    if (!hasStarted) return false;
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            isRight = false;
                            // Only plain-text clips, as built in startDrag, are accepted;
                            // returning false here stops further events for this drag on this
                            // slot.
                            boolean mimeType = event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);
                            LogUtil.e("ACTION_DRAG_STARTED1034", mimeType);
                            return mimeType;
                        case DragEvent.ACTION_DRAG_EXITED:
                            LogUtil.e("1034", "被拖拽View离开目标区域");
                            return true;
                        case DragEvent.ACTION_DRAG_ENTERED:
                            return true;
                        case DragEvent.ACTION_DRAG_LOCATION:
                            return true;
                        case DragEvent.ACTION_DROP:
                            // A drop with positive local coordinates is checked; otherwise the
                            // dragged image is shown again in the grid.
                            if (event.getX() > 0 && event.getY() > 0) {
                                itemClip = event.getClipData().getItemAt(0);
                                // The clip text is split at the first "&&", e.g. "A&&img1" gives
                                // mark "A" and image "img1".
                                String mark = itemClip.getText().toString().substring(0, itemClip.getText().toString().indexOf("&&"));
                                String image = itemClip.getText().toString().substring(mark.length() + 2);
                                if (mark.equals(item.getText())) {
                                    // With three images, the first match leaves 2 and sets
                                    // subResult to 0; the third leaves 0 and sets it to 1.
                                    intHasNum--;
                                    if (intHasNum < dragImgLefts.size()) {
                                        detail.setSubResult(0);
                                        if (intHasNum == 0) {
                                            detail.setSubResult(1);
                                        }
                                    }
                                    isRight = true;
                                    Glide.with(context).load(image)
                                            .placeholder(R.mipmap.zhanweitu)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into((ImageView) v);
                                    // Removing the listener makes a filled slot ignore later
                                    // drags.
                                    v.setOnDragListener(null);
                                }
                            } else {
                                LogUtil.e("optionContent1034ACTION_DROP", itemClip.getText().toString());
                                dragIv.setVisibility(View.VISIBLE);
                            }
                            LogUtil.e("1034", "放开被拖拽View___X：" + event.getX() + "___Y：" + event.getY() + "字母：" + event.getClipData().getItemAt(0).getText().toString() + "---" + intHasNum);
                            return true;
                        // Drag end reaches the slots still listening; the grid image is shown
                        // again unless the drop matched.
                        case DragEvent.ACTION_DRAG_ENDED:
                            LogUtil.e("1034", "拖拽完成");
                            if (dragIv != null) {
                                if (!isRight) {
                                    LogUtil.e("optionContent1034ACTION_DRAG_ENDED", itemClip.getText().toString());
                                    dragIv.setVisibility(View.VISIBLE);
                                } else {
                                    dragIv.setVisibility(View.INVISIBLE);
                                }
                            }
                            break;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * The remaining count starts at the number of grid images before any drop.
     */
    private void setRightGrid() {
        intHasNum = dragImgLefts.size();
        Collections.shuffle(dragImgLefts);
        dragGridViewAdapter = new DragGridViewAdapter(dragImgLefts, context, 0);
        gvDragList.setAdapter(dragGridViewAdapter);
        dragGridViewAdapter.setHomeGridItemOnClickListener(new DragGridViewAdapter.HomeGridItemOnTouchListener() {
            @Override
            public void homeGridItemOnTouchListener(int index, View view) {
                // The adapter was given this same shuffled list, so the grid position picks the
                // entry shown under the finger.
                startDrag(view, dragImgLefts.get(index));
            }

            @Override
            public boolean homeDragEventListener(int index, View view, DragEvent event) {
                return false;
            }
        });
    }

    /**
     * Also gates the drop listeners in DragVerAdapter.
     */
    private boolean hasStarted = false;//页面是否对用户可见

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible enables drops and plays the clip from the start.
        if (isVisibleToUser) {
            hasStarted = true;
            if (qt == null) {
                return;
            } else {
                if (!TextUtils.isEmpty(qt.getAudioUrl())) {
                    int index = playAudioList.size() - 1;
                    playAudioFm(index);
                }
            }
        } else {
            // Becoming hidden after being shown disables drops, stops audio and resets the
            // indicator.
            if (hasStarted) {
                hasStarted = false;
                FragmentChoseUtils.stopPlay(mediaPlayer);
                if (mediaPlayIndex > -1) {
                    nHandler.removeMessages(PROGRESS_CIRCLE);
                    playAudioList.get(mediaPlayIndex).setProgress(0);
                }
            }
        }
    }

    /**
     * Packs the mark and image into one plain-text clip as "mark&&image", hides the grid image and
     * starts a system drag with that image as the shadow.
     */
    private void startDrag(View v, DragImgLeft dragImgLeft) {
        String clipData = dragImgLeft.getMark() + "&&" + dragImgLeft.getImage();
        LogUtil.e("optionContent1034startDrag", clipData);
        v.setVisibility(View.INVISIBLE);
        dragIv = (ImageView) v;
        // 创建 ClipData
        itemClip = new ClipData.Item(clipData);
        data = new ClipData(null, new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, itemClip);

        // 开启拖动
        v.startDrag(data, new View.DragShadowBuilder(v), null, 0);
    }

    @Override
    public void getNewAnser(boolean isAdd) {

    }
}
