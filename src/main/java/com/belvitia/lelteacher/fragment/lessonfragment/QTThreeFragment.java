/*
 * Shows one picture-choice question: a header image, optional question text and up to four option
 * images. It tracks the user's pick and records it in the inherited detail record. onCreate reads
 * the Question from the arguments, init fills the views and builds detail once they are bound, and
 * each tap on an option reruns the highlight helper and updates the same detail. qt, list, choseds
 * and subResult outlive the view, so a recreated view replays the last pick.
 */
package com.belvitia.lelteacher.fragment.lessonfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;
import com.belvitia.lelteacher.utils.lessonutils.fragmentCommonUtils;

import java.util.List;

public class QTThreeFragment extends BaseFragment {
    @BindView(R.id.ivQTTopSImageShow)
    ImageView ivQTTopSImageShow;
    @BindView(R.id.tvQTTopSQuestionText)
    TextView tvQTTopSQuestionText;
    @BindView(R.id.ivQtImageA)
    ImageView ivQtImageA;
    @BindView(R.id.ivQtImageB)
    ImageView ivQtImageB;
    @BindView(R.id.ivQtImageC)
    ImageView ivQtImageC;
    @BindView(R.id.ivQtImageCIndex)
    TextView ivQtImageCIndex;
    @BindView(R.id.ivQtImageD)
    ImageView ivQtImageD;
    @BindView(R.id.ivQtImageDIndex)
    TextView ivQtImageDIndex;
    Unbinder unbinder;
    private LessonControllerActivity context;
    private List<apiQuestion> list;
    private Question qt;
    /**
     * Starts at -1 and later holds whatever imgItemChangeShow returned; 0 is the value for which a
     * tapped pick is saved as the wrong answer.
     */
    private int subResult=-1;
    /**
     * Letter of the last tapped option, A to D, or empty when nothing has been tapped yet.
     */
    private String choseds="";
    private String url="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments qt stays null and init fills nothing, so the views keep their layout
        // defaults.
        if (getArguments()!=null)
        qt = (Question) getArguments().getSerializable("FragmentData");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qtthree_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        context= (LessonControllerActivity) getActivity();
        init();
        return view;
    }

    private void init() {
        if (qt!=null){
         detail=new WorkQuestionDetail();
         list = qt.getApiChoiceQuestions();
         // Only the first choice question's options are drawn, so the list must hold at least one
         // entry; options.size() tells the helper how many of the four slots to fill.
         List<QuestionBankDetailOutList> options = list.get(0).getQuestionBankDetailOutList();
         String questionText = qt.getQuestionText();
      if (!TextUtils.isEmpty(questionText)){
          tvQTTopSQuestionText.setVisibility(View.VISIBLE);
          String string = FragmentChoseUtils.ReplaceString(questionText);
          FragmentChoseUtils.setTextSizes(string,tvQTTopSQuestionText,context);
          tvQTTopSQuestionText.setText(string);
      }else {
          tvQTTopSQuestionText.setVisibility(View.GONE);
      }
      url=qt.getImageUrl();
      Glide.with(context.getApplicationContext()).load(qt.getImageUrl()).fitCenter().into(ivQTTopSImageShow);
      fragmentCommonUtils.imgChoseShow(context,options.size(),options,ivQtImageA,ivQtImageB,ivQtImageC,ivQtImageCIndex,ivQtImageD,ivQtImageDIndex);
      // A non-empty choseds means the view is being rebuilt after a tap, so that pick is drawn
      // again; otherwise any wrong answer stored on qt is shown. Example: tap B, the view is
      // destroyed and recreated, and init runs with choseds "B", so B is highlighted again.
      if (TextUtils.isEmpty(choseds)){
          if (!TextUtils.isEmpty(qt.getWrongAnswer()))
              subResult = fragmentCommonUtils.imgItemChangeShow(context,qt.getWrongAnswer(),list,ivQtImageA,ivQtImageB,ivQtImageC,ivQtImageD);
      }else {
          subResult = fragmentCommonUtils.imgItemChangeShow(context,choseds,list,ivQtImageA,ivQtImageB,ivQtImageC,ivQtImageD);
      }
          detail.setQuestionNum(qt.getQuestionNum());
          detail.setQuestionTitle(qt.getQuestionTitle());
          detail.setQuestionType(qt.getQuestionType());
          detail.setSubResult(subResult);
          // Example: choseds "C" with subResult 0 stores "C", while no tap or any other result
          // stores "-1".
          detail.setWrongAnswer(!TextUtils.isEmpty(choseds) && subResult==0 ? choseds : "-1");
          detail.setScore(-1);
          // The correct answer is copied only when the type string equals the choice label.
          if (detail.getQuestionType().equals("选择题"))
        detail.setRightAnswer(qt.getApiChoiceQuestions().get(0).getCorrectAnswer());
        }
    }

    @OnClick({R.id.ivQTTopSImageShow, R.id.ivQtImageA, R.id.ivQtImageB, R.id.ivQtImageC, R.id.ivQtImageD})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivQTTopSImageShow:
                context.showQuestionImg(url);
                break;
            case R.id.ivQtImageA:
                clickItemChoiced("A");
                break;
            case R.id.ivQtImageB:
                clickItemChoiced("B");
                break;
            case R.id.ivQtImageC:
                clickItemChoiced("C");
                break;
            case R.id.ivQtImageD:
                clickItemChoiced("D");
                break;
        }
    }

    /**
     * Redraws the highlight for the tapped letter and stores the new result in detail; the wrong
     * answer is written only when that result is 0.
     */
    private void  clickItemChoiced(String s){
        choseds=s;
        subResult = fragmentCommonUtils.imgItemChangeShow(context,choseds,list,ivQtImageA,ivQtImageB,ivQtImageC,ivQtImageD);
        detail.setSubResult(subResult);
        if (subResult==0){
            detail.setWrongAnswer(choseds);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void getNewAnser(boolean isWrong) {
        String wrongAnswer;
        if (isWrong){
            wrongAnswer=qt.getWrongAnswer();
        }else {
            wrongAnswer=list.get(0).getCorrectAnswer();
        }
        fragmentCommonUtils.imgItemChangeShow(
                context, wrongAnswer, list,
                ivQtImageA, ivQtImageB, ivQtImageC, ivQtImageD);
    }
}
