/*
 * Shows a fill-in-the-blank question over a picture and leaves the grading of the blanks to a
 * FillBlankView. onCreate reads the Question, and onCreateView binds the views and calls initView.
 * initView shows the picture, audio and word list, splits the stored answers, finds the blanks in
 * the question text and hands the text, blank ranges and answers to the view. The view reports
 * back through result, which is the only place subResult in detail changes after initView sets it
 * to -1. Audio follows page visibility as on the other question pages.
 */
package com.belvitia.lelteacher.fragment.lessonfragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.lessonbean.Question;
import com.belvitia.lelteacher.bean.lessonbean.WorkQuestionDetail;
import com.belvitia.lelteacher.entity.FillBlankQ;
import com.belvitia.lelteacher.fragment.lessonfragment.fillblank.AnswerRange;
import com.belvitia.lelteacher.fragment.lessonfragment.fillblank.FillBlankView;
import com.belvitia.lelteacher.request.LessonInterface;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;
import com.belvitia.lelteacher.utils.lessonutils.fragmentCommonUtils;
import com.belvitia.lelteacher.view.mprogress.NewRoundProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * QT1019 看图填空: a large picture with optional audio, the words to choose from
 * (completionVo.alternamteWord) and the question text, whose runs of underscores are blanks to type
 * into. completionVo.correctAnswer holds the answers comma-separated, one per blank in order; the
 * blanks are graded into detail as in QTTwelveFragment.
 */
public class QTNineteenFragment extends BaseFragment implements FillBlankView.FillblananswerInter {

    private ImageView ivQTNineteenImageShow;
    private NewRoundProgressBar rpbQTNineteenAudio;
    private TextView tvQTNineteenWords;
    private FillBlankView fbvQTNineteenContent;
    private Context context;
    private Question qt;
    /**
     * Set once the page has been shown, so hiding it stops the audio only after a possible start.
     */
    private boolean hasStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            qt = (Question) getArguments().getSerializable("FragmentData");
        }
        // Gives detail a value before any view exists; initView replaces it on each view build.
        detail = new WorkQuestionDetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qtnineteen_fragment, container, false);
        context = getActivity();
        ivQTNineteenImageShow = view.findViewById(R.id.ivQTNineteenImageShow);
        rpbQTNineteenAudio = view.findViewById(R.id.rpbQTNineteenAudio);
        tvQTNineteenWords = view.findViewById(R.id.tvQTNineteenWords);
        fbvQTNineteenContent = view.findViewById(R.id.fbvQTNineteenContent);
        // Ties the audio bar to the view's lifecycle so it follows each view rebuild.
        getViewLifecycleOwner().getLifecycle().addObserver(rpbQTNineteenAudio);
        ivQTNineteenImageShow.setOnClickListener(v -> {
            if (qt != null && getActivity() instanceof LessonInterface) {
                ((LessonInterface) getActivity()).showQuestionImg(qt.getImageUrl());
            }
        });
        initView();
        return view;
    }

    private void initView() {
        if (qt == null) {
            ToastUtils.showShort(context, "数据异常，请退出后重试！");
            return;
        }
        detail = new WorkQuestionDetail();
        if (!TextUtils.isEmpty(qt.getImageUrl())) {
            ivQTNineteenImageShow.setVisibility(View.VISIBLE);
            Glide.with(context.getApplicationContext()).load(qt.getImageUrl()).fitCenter().into(ivQTNineteenImageShow);
        } else {
            ivQTNineteenImageShow.setVisibility(View.GONE);
        }
        rpbQTNineteenAudio.setVisibility(TextUtils.isEmpty(qt.getAudioUrl()) ? View.GONE : View.VISIBLE);
        List<String> answers = null;
        FillBlankQ completionVo = qt.getCompletionVo();
        // Hidden first so the word line stays hidden when completionVo is null or has no words.
        tvQTNineteenWords.setVisibility(View.GONE);
        if (completionVo != null) {
            if (!TextUtils.isEmpty(completionVo.getAlternamteWord())) {
                tvQTNineteenWords.setVisibility(View.VISIBLE);
                tvQTNineteenWords.setText(completionVo.getAlternamteWord());
            }
            if (!TextUtils.isEmpty(completionVo.getCorrectAnswer())) {
                // Split without trimming, so "cat,dog" gives ["cat","dog"] but "cat, dog" gives "
                // dog" as the second answer; Arrays.asList makes the list fixed in size.
                answers = Arrays.asList(completionVo.getCorrectAnswer().split(","));
            }
        }
        // A null question text becomes "", which yields no blanks.
        String s = qt.getQuestionText() == null ? "" : FragmentChoseUtils.ReplaceStrings(qt.getQuestionText());
        List<AnswerRange> ranges = new ArrayList<>();
        // Matches runs of three or more underscores in the already replaced text, so the offsets
        // fit the text setData shows. In "I ___ a ____." the blanks span 2 to 5 and 8 to 12, end
        // exclusive; one or two underscores stay plain text.
        Matcher m = Pattern.compile("_{3,}").matcher(s);
        while (m.find()) {
            AnswerRange range = new AnswerRange();
            range.setStart(m.start());
            range.setEnd(m.end());
            ranges.add(range);
        }
        // answers is null when completionVo or its correctAnswer is missing; otherwise ranges and
        // answers pair up by position, first blank with first answer.
        fbvQTNineteenContent.setData(s, ranges, answers);
        fbvQTNineteenContent.setFillblananswerInter(this);
        // Starts at -1 until the fill-in view reports a result.
        fragmentCommonUtils.initDetail(detail, qt, -1);
        if (qt.isFirstAudio() && !TextUtils.isEmpty(qt.getAudioUrl())) {
            rpbQTNineteenAudio.playMedia(qt.getAudioUrl(), false);
        }
    }

    @Override
    public void result(int s) {
        // -2 is the view's signal for broken question data: a message is shown and subResult is
        // left unchanged, while any other value is stored.
        if (s != -2) {
            detail.setSubResult(s);
        } else {
            ToastUtils.showShort(context, "题目错误，请退出后重新获取！");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("TAG----", "setUserVisibleHint " + isVisibleToUser);
        if (isVisibleToUser) {
            hasStarted = true;
            // rpbQTNineteenAudio is null before onCreateView and after onDestroyView, and a
            // visibility hint can come in either state.
            if (qt == null || rpbQTNineteenAudio == null || TextUtils.isEmpty(qt.getAudioUrl())) {
                return;
            }
            rpbQTNineteenAudio.playMedia(qt.getAudioUrl(), false);
        } else if (hasStarted) {
            hasStarted = false;
            if (rpbQTNineteenAudio != null) {
                rpbQTNineteenAudio.stopAndReset();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so visibility changes after the view is gone skip the old audio bar.
        rpbQTNineteenAudio = null;
    }

    @Override
    public void getNewAnser(boolean isWrong) {

    }
}
