/*
 * Shows one choice question made of text, an image and up to four options, with optional audio,
 * and records the teacher's pick in a WorkQuestionDetail. onCreate reads the Question from the
 * arguments, and onCreateView binds the views and calls initView. initView fills the views,
 * restores any earlier pick and wires the audio callbacks. When playback is prepared, a Handler
 * starts polling the player every 100 ms to update the round progress view. Visibility changes
 * start or stop the audio, and onDestroyView releases the bindings, the player and any pending
 * messages.
 */
package com.belvitia.lelteacher.fragment.lessonfragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.lessonbean.Question;
import com.belvitia.lelteacher.bean.lessonbean.QuestionBankDetailOutList;
import com.belvitia.lelteacher.bean.lessonbean.WorkQuestionDetail;
import com.belvitia.lelteacher.bean.lessonbean.apiQuestion;
import com.belvitia.lelteacher.lesson.LessonControllerActivity;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.AudioPlayInterface;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;
import com.belvitia.lelteacher.utils.lessonutils.fragmentCommonUtils;
import com.belvitia.lelteacher.utils.view.RoundPro;

import java.util.List;

public class QTThirtyThreeFragment extends BaseFragment {

    @BindView(R.id.exoProgress)
    RoundPro exoProgress;
    @BindView(R.id.ivShowMediaLisenter)
    RelativeLayout ivShowMediaLisenter;
    @BindView(R.id.ivQTTopLImageShow)
    ImageView ivQTTopLImageShow;
    @BindView(R.id.tvQTTopLQuestionText)
    TextView tvQTTopLQuestionText;
    @BindView(R.id.tvQTBottomImgTextA)
    TextView tvQTBottomImgTextA;
    @BindView(R.id.tvQTBottomImgTextB)
    TextView tvQTBottomImgTextB;
    @BindView(R.id.tvQTBottomImgTextC)
    TextView tvQTBottomImgTextC;
    @BindView(R.id.tvQTBottomImgTextD)
    TextView tvQTBottomImgTextD;
    Unbinder unbinder;
    private Question qt;
    private List<apiQuestion> list;
    /**
     * Grade of the current pick as returned by textImgBgItemChangeShow; it stays -1 until a pick
     * or a stored wrong answer is shown, and 0 is treated as wrong.
     */
    private int subResult = -1;
    /**
     * Letter from A to D that was last clicked in this fragment; empty means no click yet, and
     * then initView falls back to the question's stored wrong answer.
     */
    private String choseds="";
    private AudioPlayCommon common;
    private LessonControllerActivity context;
    /**
     * Set whenever the page becomes visible, so a later hide stops playback only if the page had
     * been shown before.
     */
    private boolean hasStarted=false;
    /**
     * The what code of the polling message; the same value is used to post, check and remove it.
     */
    private int  PROGRESS_CIRCLE=0X00;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments qt stays null, and initView then only shows a toast.
            qt = (Question) getArguments().getSerializable("FragmentData");
        }
        detail = new WorkQuestionDetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qtthirtythree_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cast assumes the host is a LessonControllerActivity; any other host throws
        // ClassCastException.
        context= (LessonControllerActivity) getActivity();
        initView();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("TAG----","setUserVisibleHint "+isVisibleToUser);
            if(isVisibleToUser){
                hasStarted = true;
                LogUtil.e("TAG----","开始界面");

                if (qt == null) {
                    return;
                }
                // The audio starts again every time the page becomes visible.
                common.PlayMedia(qt.getAudioUrl(),false);
            }else{
                if (hasStarted) {
                    hasStarted=false;
                    if (qt == null) {
                        return;
                    }
                    common.setMediaPlayStop();
                }
            }
    }

    private void initView() {
        

        // With no question the rest is skipped, including creation of the player.
        if(qt== null){
            ToastUtils.showShort(context,"数据异常，请退出后重试！");
            return;
        }
        common=new AudioPlayCommon(context);

        detail=new WorkQuestionDetail();
        list = qt.getApiChoiceQuestions();
        // The options come from the first choice entry only; the size of its detail list sets how
        // many of the four option views are filled.
        List<QuestionBankDetailOutList> questionBankDetailOutList = list.get(0).getQuestionBankDetailOutList();

        String questionText = qt.getQuestionText();
        // Non-empty text is rewritten by ReplaceString and sized by setTextSizes before it is
        // shown; empty text hides the view.
        if(!TextUtils.isEmpty(questionText)){
            tvQTTopLQuestionText.setVisibility(View.VISIBLE);
            String s = FragmentChoseUtils.ReplaceString(questionText);
            FragmentChoseUtils.setTextSizes(s,tvQTTopLQuestionText,context);
            tvQTTopLQuestionText.setText(s);
        }else{
            tvQTTopLQuestionText.setVisibility(View.GONE);
        }

        // The audio button is shown only when the question has an audio URL.
        if(TextUtils.isEmpty(qt.getAudioUrl())){
            ivShowMediaLisenter.setVisibility(View.GONE);
        }else{
            ivShowMediaLisenter.setVisibility(View.VISIBLE);
        }

        ///显示题目对应的图片
        Glide.with(context.getApplicationContext()).load(qt.getImageUrl()).
                placeholder(R.mipmap.heng_zanwei).error(R.mipmap.heng_zanwei).into(ivQTTopLImageShow);

        fragmentCommonUtils.textImgBgChoseShow(questionBankDetailOutList.size(),
                questionBankDetailOutList,tvQTBottomImgTextA,tvQTBottomImgTextB,
                tvQTBottomImgTextC,tvQTBottomImgTextD);

        // A pick made in this fragment takes priority over the stored wrong answer, and with
        // neither one subResult stays -1; for example, with choseds "B" the option B is marked
        // again after the view is recreated.
        if(TextUtils.isEmpty(choseds)){
            if(!TextUtils.isEmpty(qt.getWrongAnswer())){
                subResult = fragmentCommonUtils.textImgBgItemChangeShow(context,qt.getWrongAnswer(),list,tvQTBottomImgTextA,
                        tvQTBottomImgTextB,tvQTBottomImgTextC,tvQTBottomImgTextD);
            }

        }else{
            subResult = fragmentCommonUtils.textImgBgItemChangeShow(context,choseds,list,tvQTBottomImgTextA,
                    tvQTBottomImgTextB,tvQTBottomImgTextC,tvQTBottomImgTextD);
        }


        // detail is rebuilt on every initView, so it reflects the question together with the
        // current pick.
        detail.setQuestionNum(qt.getQuestionNum());
        detail.setQuestionTitle(qt.getQuestionTitle());
        detail.setQuestionType(qt.getQuestionType());
        detail.setSubResult(subResult);
        // Score starts as -1. The wrong answer is -1 unless a click graded wrong chose a letter.
        detail.setWrongAnswer(!TextUtils.isEmpty(choseds) && subResult==0 ? choseds : "-1");
        detail.setScore(-1);
        // The right answer is filled in only for the choice-question type; other types leave it
        // unset.
        if(detail.getQuestionType().equals("选择题")){
            detail.setRightAnswer(qt.getApiChoiceQuestions().get(0).getCorrectAnswer());
        }

        // Autoplay happens here only if the question asks for it and the page is already visible;
        // otherwise setUserVisibleHint starts the audio.
        if (qt.isFirstAudio() && getUserVisibleHint()) {
            if (qt == null) {
                return;
            }
            common.PlayMedia(qt.getAudioUrl(),false);
        }

        // On completion the polling stops and the ring resets. On prepare, any leftover poll is
        // cancelled before a new one is posted, so only one polling chain runs at a time.
        common.setOnAudioPlayInterface(new AudioPlayInterface() {
            @Override
            public void setPlayOnCompletion() {
                nHandler.removeMessages(PROGRESS_CIRCLE);
                exoProgress.setProgress(0);
            }

            @Override
            public void setPlayOnPrepared() {
                if(nHandler.hasMessages(PROGRESS_CIRCLE)){
                    nHandler.removeMessages(PROGRESS_CIRCLE);
                    exoProgress.setProgress(0);
                }
                nHandler.sendEmptyMessage(PROGRESS_CIRCLE);
            }
        });
    }
    private Handler nHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Polls only while the audio plays; once it stops, no new message is posted and the
            // chain ends. Example: 3000 ms of 12000 ms gives 25 percent, shown as 26.
            if(msg.what==PROGRESS_CIRCLE){
                if (common.isMediaPlaying()) {
                    int current=common.getMediaCurrentTime();
                    int all = common.getMediaDurationTime();
                    int percent = current * 100 / all;
                    exoProgress.setProgress(percent+1);
                    //延时100毫秒，重新进入handleMessage方法里面。
                    nHandler.sendEmptyMessageDelayed(PROGRESS_CIRCLE, 100);
                }
            }
        }
    };
    /**
     * Routes the six bound click views; the four option views pass their letter to
     * clickItemChoiced.
     */
    @OnClick({R.id.ivShowMediaLisenter, R.id.ivQTTopLImageShow, R.id.tvQTBottomImgTextA,
            R.id.tvQTBottomImgTextB, R.id.tvQTBottomImgTextC, R.id.tvQTBottomImgTextD})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivShowMediaLisenter:
                if (qt == null) {
                    return;
                }
                common.PlayMedia(qt.getAudioUrl(),false);
                break;
            case R.id.ivQTTopLImageShow:
                context.showQuestionImg(qt.getImageUrl());
                break;
            case R.id.tvQTBottomImgTextA:
                clickItemChoiced("A");
                break;
            case R.id.tvQTBottomImgTextB:
                clickItemChoiced("B");
                break;
            case R.id.tvQTBottomImgTextC:
                clickItemChoiced("C");
                break;
            case R.id.tvQTBottomImgTextD:
                clickItemChoiced("D");
                break;
        }
    }
    /**
     * The parameter shadows the field, hence this.choseds. The options are redrawn and graded
     * again, and only a grade of 0 writes the wrong answer into detail.
     */
    private void clickItemChoiced(String choseds){
        this.choseds=choseds;
        subResult = fragmentCommonUtils.textImgBgItemChangeShow(context,choseds,list,tvQTBottomImgTextA,
                tvQTBottomImgTextB,tvQTBottomImgTextC,tvQTBottomImgTextD);
        detail.setSubResult(subResult);
        if(subResult==0){//错误
            detail.setWrongAnswer(choseds);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings, destroys the player and drops pending polls, so no message
        // reaches the progress view after it is gone.
        unbinder.unbind();
        if (common != null) {
            common.DestroyUtils();
        }
        if(nHandler.hasMessages(PROGRESS_CIRCLE)){
            nHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void getNewAnser(boolean isWrong) {
        String text="";
        if(isWrong){
            text = qt.getWrongAnswer();
        }else{
            text = list.get(0).getCorrectAnswer();
        }
        fragmentCommonUtils.textImgBgItemChangeShow(context,text,list,tvQTBottomImgTextA,
                tvQTBottomImgTextB,tvQTBottomImgTextC,tvQTBottomImgTextD);
    }
}
