/*
 * Runs a drag-and-match exercise. Each alternative image of a Question appears once in a shuffled
 * draggable grid and once in a target grid, and the user drags each item onto the target with the
 * same mark. init builds both lists; setLefttGrid handles drops and setRightGrid starts drags on
 * touch. Drops count only while hasStarted is true. Each correct drop lowers intHasNum and records
 * a sub-result in detail. An optional audio clip plays through one MediaPlayer, while nHandler
 * polls its position to fill the progress ring chosen by mediaPlayIndex.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.DragGridViewAdapter;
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

public class QTFortyThreeFragment extends BaseFragment {


    @BindView(R.id.gvDragList)
    MyGridView gvDragList;
    @BindView(R.id.gvDragleftList)
    MyGridView gvDragleftList;
    @BindView(R.id.ivPlayContent)
    ImageView ivPlayContent;
    @BindView(R.id.exoProgress)
    RoundPro exoProgress;
    @BindView(R.id.ivShowMediaLisenter)
    RelativeLayout ivShowMediaLisenter;

    Unbinder unbinder;
    private Question qt;
    private List<DragImgLeft> dragImgRights;
    private List<DragImgLeft> dragImgLefts;
    private Context context;
    private DragGridViewAdapter dragGridViewAdapter;
    private DragGridViewAdapter dragGridLeftAdapter;
    /**
     * dragIv is the cell being dragged, set in startDrag; drop and drag-end handling read it to
     * show the cell again or keep it hidden.
     */
    private ClipData data;
    private ClipData.Item itemClip;
    private View dragIv;

    /**
     * Stays -1 and is written to detail as the starting sub-result before any drop.
     */
    private int subResult = -1;
    /**
     * Number of items not yet matched; it starts at the number of alternatives and reaches 0 when
     * all are matched.
     */
    private int intHasNum = 0;
    /**
     * Reset when a drag starts, set by a matching drop, and read at drag end to decide whether the
     * source cell reappears.
     */
    private boolean isRight = false;
    private MediaPlayer mediaPlayer;
    private int PROGRESS_CIRCLE = 1;
    /**
     * Holds exoProgress only when the question has an audio URL, so size() - 1 is 0 with audio and
     * -1 without.
     */
    private List<RoundPro> playAudioList;
    /**
     * -1 means no ring is being driven; the real index is stored only once playback is prepared.
     */
    private int mediaPlayIndex = -1;

    private Handler nHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == PROGRESS_CIRCLE && mediaPlayer.isPlaying()) {
                // Integer percent plus one. For example, 3000 ms into a 12000 ms clip gives
                // 3000*100/12000+1 = 26, so the ring is already non-empty as playback begins.
                int time = (mediaPlayer.getCurrentPosition() * 100 / mediaPlayer.getDuration()) + 1;
                playAudioList.get(mediaPlayIndex).setProgress(time);
                exoProgress.setVisibility(View.VISIBLE);
                // Re-posts itself after 1 ms, so polling continues until the player stops or the
                // message is removed.
                nHandler.sendEmptyMessageDelayed(PROGRESS_CIRCLE, 1);
            }
        }
    };

    private boolean hasStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init reads qt without a null check, so the fragment needs arguments carrying a Question
        // under "FragmentData".
        if (getArguments() != null) {
            qt = (Question) getArguments().getSerializable("FragmentData");
            detail = new WorkQuestionDetail();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qtthirtyseven_fragment_gride, container, false);
        // Binding must happen first because setView, init and setListener all use the bound views.
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        setView();
        init();
        setListener();
        return view;
    }

    private void setListener() {
        ivShowMediaLisenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qt != null && !TextUtils.isEmpty(qt.getAudioUrl())) {
                    // This is index 0, since a non-empty audio URL made init add exoProgress to
                    // playAudioList.
                    int playIndex = playAudioList.size() - 1;
                    playAudioFm(playIndex);
                }
            }
        });
    }

    private void setView() {
        mediaPlayer = new MediaPlayer();
    }

    private void playAudioFm(final int index) {
        try {
            // Clears the previous ring and stops its polling before the player is reused.
            if (mediaPlayIndex > -1) {
                playAudioList.get(mediaPlayIndex).setProgress(0);
                nHandler.removeMessages(PROGRESS_CIRCLE);
            }
            // reset returns the player to idle so a new data source can be set on each replay.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(qt.getAudioUrl());
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Starts polling and then playback; the index is recorded only here, once
                    // preparation has finished.
                    nHandler.sendEmptyMessage(PROGRESS_CIRCLE);
                    mediaPlayer.start();
                    mediaPlayIndex = index;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // When playback ends, polling stops, the ring is cleared and the player is
                    // marked idle.
                    nHandler.removeMessages(PROGRESS_CIRCLE);
                    playAudioList.get(mediaPlayIndex).setProgress(0);
                    mediaPlayIndex = -1;
                }
            });
        } catch (IOException e) {
            // setDataSource can throw IOException; the index is cleared so later calls do not
            // reset a ring.
            mediaPlayIndex = -1;
            e.printStackTrace();
        }
    }

    private void init() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        dragImgRights = new ArrayList<DragImgLeft>();
        dragImgLefts = new ArrayList<DragImgLeft>();
        playAudioList = new ArrayList<>();
        // Whether there is audio decides both the play area's visibility and whether the ring
        // joins playAudioList.
        if (TextUtils.isEmpty(qt.getAudioUrl())) {
            ivShowMediaLisenter.setVisibility(View.GONE);
        } else {
            ivShowMediaLisenter.setVisibility(View.VISIBLE);
            playAudioList.add(exoProgress);
        }
        // With no alternatives, init returns before building the grids, filling detail or
        // autoplaying.
        if (qt.getAlternamte() == null) {
            return;
        }
        // With three alternatives, both lists get marks "0", "1" and "2"; the right items are
        // draggable and the left ones are blurred targets, and a drop compares these marks.
        for (int i = 0; i < qt.getAlternamte().size(); i++) {
            DragImgLeft rightImg = new DragImgLeft();
            rightImg.setMark(i + "");
            rightImg.setDrag(true);
            rightImg.setImage(qt.getAlternamte().get(i).getImage());
            dragImgRights.add(rightImg);
            DragImgLeft leftImg = new DragImgLeft();
            leftImg.setImage(qt.getAlternamte().get(i).getImage());
            leftImg.setFuzzy(true);
            leftImg.setMark(i + "");
            leftImg.setDrag(false);
            dragImgLefts.add(leftImg);
        }
        intHasNum = dragImgRights.size();
        setLefttGrid();
        setRightGrid();

        detail.setQuestionNum(qt.getQuestionNum());
        detail.setQuestionTitle(qt.getQuestionTitle());
        detail.setQuestionType(qt.getQuestionType());
        // Starting values are subResult -1, wrong answer "-1" and score -1; only drops change the
        // sub-result afterward.
        detail.setSubResult(subResult);
        detail.setWrongAnswer("-1");
        detail.setScore(-1);
        // Only for the choice-question type is the right answer copied, from the first entry of
        // getApiChoiceQuestions.
        if (detail.getQuestionType().equals("选择题")) {
            detail.setRightAnswer(qt.getApiChoiceQuestions().get(0).getCorrectAnswer());
        }
        // Plays the clip as soon as the view is built when the question asks for audio first.
        if (qt.isFirstAudio() && !TextUtils.isEmpty(qt.getAudioUrl())) {
            playAudioFm(playAudioList.size() - 1);
        }
    }

    private void setLefttGrid() {
        dragGridLeftAdapter = new DragGridViewAdapter(dragImgLefts, context, 1);
        gvDragleftList.setAdapter(dragGridLeftAdapter);
        dragGridLeftAdapter.setHomeGridItemOnClickListener(new DragGridViewAdapter.HomeGridItemOnTouchListener() {
            @Override
            public void homeGridItemOnTouchListener(int position, View view) {


            }

            @Override
            public boolean homeDragEventListener(final int position, View view, DragEvent dragEvent) {
                // Before the page becomes visible, every target returns false, so it takes no part
                // in the drag.
                if (!hasStarted) {
                    return false;
                }
                switch (dragEvent.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        LogUtil.e("1043", "拖拽开始：" + dragEvent.getX() + "___Y：" + dragEvent.getY());
                        isRight = false;
                        LogUtil.e("1043", "拖拽开始");
                        // Targets accept the drag only if its clip is plain text, which is what
                        // startDrag builds.
                        if (dragEvent.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                            return true;
                        }
                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        LogUtil.e("1043", "被拖拽View进入目标区域");
                        return true;
                    case DragEvent.ACTION_DRAG_LOCATION:
                        return true;
                    case DragEvent.ACTION_DRAG_EXITED:
                        LogUtil.e("1043", "被拖拽View离开目标区域");
                        return true;
                    case DragEvent.ACTION_DROP:
                        // A drop at a non-positive coordinate is not checked for a match, and the
                        // dragged cell is shown again.
                        if (dragEvent.getX() > 0 && dragEvent.getY() > 0) {
                            itemClip = dragEvent.getClipData().getItemAt(0);
                            // The clip text is "mark&&image"; the mark is everything before the
                            // first "&&". For example, "2&&a.png" gives "2".
                            String mark = itemClip.getText().toString().substring(0, itemClip.getText().toString().indexOf("&&"));
                            itemClip.getText().toString().substring(mark.length() + 2);
                            dragImgLefts.get(position).getAllImge();
                            // On a match, the target is hidden and its drag listener removed, so
                            // it cannot accept a second item.
                            if (mark.equals(dragImgLefts.get(position).getMark())) {
                                intHasNum--;
                                // With 3 items, the first match leaves 2 and sets sub-result 0;
                                // the third match leaves 0 and sets it to 1.
                                if (intHasNum < dragImgLefts.size()) {
                                    detail.setSubResult(0);
                                    if (intHasNum == 0) {
                                        detail.setSubResult(1);
                                    }
                                }
                                isRight = true;
                                view.setVisibility(View.INVISIBLE);
                                view.setOnDragListener(null);
                            }
                        } else {
                            dragIv.setVisibility(View.VISIBLE);
                        }
                        LogUtil.e("1043", "放开被拖拽View___X：" + dragEvent.getX() + "___Y：" + dragEvent.getY() + "字母：" + dragEvent.getClipData().getItemAt(0).getText().toString() + "---" + intHasNum);
                        return true;
                    case DragEvent.ACTION_DRAG_ENDED:
                        LogUtil.e("1043", "拖拽完成");
                        // dragIv is null until the first drag starts; a matched item stays hidden
                        // and an unmatched one reappears.
                        if (dragIv != null) {
                            if (isRight) {
                                dragIv.setVisibility(View.INVISIBLE);
                            } else {
                                dragIv.setVisibility(View.VISIBLE);
                            }
                        }
                        break;

                }
                return false;
            }

        });
    }

    private void setRightGrid() {
        // Shuffling only the draggable list changes its order on screen, while the marks still
        // pair each item with its target.
        intHasNum = dragImgRights.size();
        Collections.shuffle(dragImgRights);
        dragGridViewAdapter = new DragGridViewAdapter(dragImgRights, context, 1);
        gvDragList.setAdapter(dragGridViewAdapter);
        dragGridViewAdapter.setHomeGridItemOnClickListener(new DragGridViewAdapter.HomeGridItemOnTouchListener() {
            @Override
            public void homeGridItemOnTouchListener(int position, View view) {
                // position indexes the shuffled list, which is the same list the adapter displays.
                startDrag(view, dragImgRights.get(position));
            }

            @Override
            public boolean homeDragEventListener(int position, View view, DragEvent dragEvent) {
                // The draggable grid never accepts drops.
                return false;
            }


        });
    }

    private void startDrag(final View view, DragImgLeft dragImgLeft) {
        String allStr = dragImgLeft.getMark() + "&&" + dragImgLeft.getImage();
        // The source cell is hidden during the drag and kept in dragIv so drop or drag-end
        // handling can bring it back.
        view.setVisibility(View.INVISIBLE);
        dragIv = view;
        itemClip = new ClipData.Item(allStr);
        data = new ClipData(null, new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, itemClip);
        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
        view.startDrag(data, myShadow, null, 0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("TAG----", "setUserVisibleHint " + isVisibleToUser);
        // Becoming visible enables drops and plays the clip; becoming hidden after being visible
        // disables drops, stops the player and clears the ring.
        if (isVisibleToUser) {
            hasStarted = true;
            if (qt != null && !TextUtils.isEmpty(qt.getAudioUrl())) {
                playAudioFm(playAudioList.size() - 1);
            }
            LogUtil.e("TAG----", "开始界面");
        } else {
            if (hasStarted) {
                hasStarted = false;
                LogUtil.e("TAG----", "结束界面");
                FragmentChoseUtils.stopPlay(mediaPlayer);
                if (mediaPlayIndex > -1) {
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
        // The ring is still reachable through playAudioList after unbind has nulled the bound
        // field.
        FragmentChoseUtils.stopPlay(mediaPlayer);
        if (mediaPlayIndex > -1) {
            nHandler.removeMessages(PROGRESS_CIRCLE);
            playAudioList.get(mediaPlayIndex).setProgress(0);
        }
    }

    @Override
    public void getNewAnser(boolean IsRetryAgain) {

    }
}
