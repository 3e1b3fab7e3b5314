/*
 * Shows one picture page as a single-choice question and records the student's answer for it.
 * onCreateView binds the views and calls setView, which reads the answers saved for the book and
 * then requests the question by its template number. The response gives the answer letter, the
 * image and the options, and these feed QuestionAdapter. If the saved entry for this page is
 * passed, the options are shown in result mode. Otherwise the first tap on an option saves the
 * choice, marks the correct and chosen rows, scores detail and unlocks swiping on the host pager.
 * Swiping stays locked while the page has no saved pass.
 */
package com.belvitia.lelteacher.fragment.picfragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.student.common.PicGayDetailActivity;
import com.belvitia.lelteacher.bean.student.ApiChoiceQuestion;
import com.belvitia.lelteacher.bean.student.ApiQuestionBankDetail;
import com.belvitia.lelteacher.bean.student.ApiQuestionBankDetailOut;
import com.belvitia.lelteacher.bean.student.PicGlyInfo;
import com.belvitia.lelteacher.bean.student.QuestionBankSelectVo;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.student.MyLimitViewPage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GlyQuestionFragment extends PicBaseFragment {
    /**
     * Assigned by ButterKnife in onCreateView and cleared again in onDestroyView.
     */
    @BindView(R.id.ivContent)
    ImageView ivContent;
    @BindView(R.id.rvPicQue)
    RecyclerView rvPicQue;
    Unbinder unbinder;
    private Context context;
    private PicGayDetailActivity picGayDetailActivity;
    private RelativeLayout llRllottieLoading;
    private LottieAnimationView lottieLoading;
    private lelCommonRequest commonRequest;
    /**
     * picGlyInfo is this page's entry, taken from the arguments; its page number is used as the
     * index into the saved list.
     */
    private PicGlyInfo picGlyInfo, picGlyBean;
    private List<PicGlyInfo> picGlyInfoList;
    /**
     * Options of the first choice question, in A-D order, so an index from correctIndex or a tap
     * position addresses one option.
     */
    private List<ApiQuestionBankDetailOut> questionBankDetailOutList;
    private TextView tvChoice, tvContentChoice, tvContentCorrect;
    private ImageView ivCorrect;
    /**
     * Set once an answer exists, either saved or just tapped, so later taps are ignored.
     */
    private boolean hasChoice = false;
    private boolean isResult;
    /**
     * Saved per-book answers parsed from SharedPrefUtils; null when nothing has been stored under
     * objPath yet.
     */
    private ArrayList<PicGlyInfo> picGlyInfoListLocal;
    private QuestionAdapter queAdapter;
    private MyLimitViewPage viewPager;
    private String bookPath;
    private String objPath;
    private boolean hasPass;
    private String correctStr;
    /**
     * Position of the correct option: A maps to 0, B to 1, C to 2 and D to 3.
     */
    private int correctIndex;
    private String imgContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            picGlyInfo = (PicGlyInfo) getArguments().getSerializable("PicFragmentData");
            picGlyInfoList = (List<PicGlyInfo>) getArguments().getSerializable("PicDatas");
            // Score -1 marks the page as unanswered until a tap sets it to 1 or 0; getData hands
            // this object to callers.
            detail = new ApiQuestionBankDetail();
            detail.setScore(-1);
        }
        // Root for the per-book key that setView builds from it.
        bookPath = lelConsts.BOOKDOWNLOAD_PATH + "LELstudentPic";
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the page is shown again, swiping stays locked unless the saved entry for this page
        // is passed; a passed page is rebuilt through setView, which reloads and re-requests the
        // question.
        if (!hidden) {
            if (picGlyInfo != null) {
                if (picGlyInfoListLocal != null) {
                    // Assumes the saved list is indexed by page number, so the page must be within
                    // its size.
                    PicGlyInfo storedInfo = picGlyInfoListLocal.get(picGlyInfo.getPage());
                    if (!storedInfo.isHasPass()) {
                        viewPager.setScrollble(false);
                    } else {
                        viewPager.setScrollble(true);
                        setView();
                    }
                } else {
                    viewPager.setScrollble(false);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same ButterKnife bind assigns ivContent and rvPicQue, which setView and the request
        // callback use.
        View rootView = inflater.inflate(R.layout.activity_pic_gly_question, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        context = getActivity();
        commonRequest = lelCommonRequest.getInstance();
        // The cast requires the host to be PicGayDetailActivity, which also supplies the pager and
        // the loading overlay.
        picGayDetailActivity = (PicGayDetailActivity) getActivity();
        // The pager is part of the activity layout, not this fragment's layout, so it is looked up
        // through the activity.
        viewPager = picGayDetailActivity.findViewById(R.id.vpPicPage);
        setView();
        return rootView;
    }

    private void setView() {
        picGlyInfoListLocal = new ArrayList<>();
        // Answers are stored per book, under bookPath plus "/" plus the book name.
        objPath = bookPath + "/" + picGlyInfo.getBookName();
        String json = SharedPrefUtils.getInstance(getActivity()).getString(objPath);
        Type type = new TypeToken<List<PicGlyInfo>>() {
        }.getType();
        // Gson returns null for a missing or empty JSON string, so picGlyInfoListLocal may be null
        // after this.
        picGlyInfoListLocal = new Gson().fromJson(json, type);
        llRllottieLoading = picGayDetailActivity.rlLottieLoading;
        lottieLoading = picGayDetailActivity.lottieLoading;
        questionBankDetailOutList = new ArrayList<>();
        // Without a template number, no request is made and no adapter is set.
        if (picGlyInfo != null && !TextUtils.isEmpty(picGlyInfo.getTemplateNumber())) {
            rvPicQue.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            getQuestionContent(picGlyInfo.getTemplateNumber());
        }
    }

    private void getQuestionContent(String templateNumber) {
        try {
            // The common outer parameters carry the question number nested under "data".
            JSONObject infoOut = StringTUtils.OuterParameters(getActivity());
            JSONObject infoIn = new JSONObject();
            infoIn.put("questionNum", templateNumber);
            infoOut.put("data", infoIn);
            llRllottieLoading.setVisibility(View.VISIBLE);
            lottieLoading.playAnimation();
            // The overlay shown above is hidden in onRequsetResultUI once the request returns.
            commonRequest.upLoadData(infoOut.toString(), lelConsts.GET_GLY_QUESTION, new lelCommonRequestCallback<com.alibaba.fastjson.JSONObject>() {
                @Override
                public void onRequsetResultUI() {
                    llRllottieLoading.setVisibility(View.INVISIBLE);
                    lottieLoading.cancelAnimation();
                }

                @Override
                public void onSuccess(com.alibaba.fastjson.JSONObject json) throws JSONException {
                    if (json != null) {
                        Gson gson = new Gson();
                        // The payload is read at result.QuestionOut, then turned back into a JSON
                        // string so Gson can map it onto QuestionBankSelectVo.
                        com.alibaba.fastjson.JSONObject questionOut = json.getJSONObject("result").getJSONObject("QuestionOut");
                        questionOut.toJSONString();
                        QuestionBankSelectVo questionBankSelectVo = gson.fromJson(questionOut.toJSONString(), QuestionBankSelectVo.class);
                        List<ApiChoiceQuestion> apiChoiceQuestions = questionBankSelectVo.getApiChoiceQuestions();
                        // Only the first choice question in the response is used.
                        correctStr = apiChoiceQuestions.get(0).getCorrectAnswer();
                        // Worked example: "C" gives correctIndex 2, the third option row.
                        if (correctStr.equals("A")) {
                            correctIndex = 0;
                        } else if (correctStr.equals("B")) {
                            correctIndex = 1;
                        } else if (correctStr.equals("C")) {
                            correctIndex = 2;
                        } else if (correctStr.equals("D")) {
                            correctIndex = 3;
                        } else {
                            // Any other letter shows a toast and leaves correctIndex at its
                            // previous value, which starts at 0.
                            ToastUtils.showShort(getActivity(), "无法适配该题");
                        }
                        imgContent = questionBankSelectVo.getImageUrl();
                        Glide.with(context)
                                .load(imgContent)
                                .placeholder(R.mipmap.zhanweitu_book).crossFade()
                                .fitCenter()
                                .dontAnimate()
                                .into(ivContent);
                        questionBankDetailOutList = apiChoiceQuestions.get(0).getQuestionBankDetailOutList();
                        if (questionBankDetailOutList != null) {
                            hasChoice = false;
                        }
                        // The option list is also attached to detail, so getData callers see the
                        // same options.
                        detail.setApiQuestionBankDetailOuts(questionBankDetailOutList);
                        if (picGlyInfoListLocal != null) {
                            PicGlyInfo storedInfo = picGlyInfoListLocal.get(picGlyInfo.getPage());
                            // Worked example for a passed page: with correct answer B and saved
                            // choice 3, option 1 gets show and option 3 gets choice, and the
                            // adapter then renders them in result mode.
                            if (storedInfo.isHasPass()) {
                                hasChoice = true;
                                int choice = storedInfo.getChoice();
                                questionBankDetailOutList.get(correctIndex).setShow(true);
                                questionBankDetailOutList.get(choice).setChoice(true);
                                // hasPass selects result mode for the adapter below; it stays
                                // false for a page with no saved pass.
                                hasPass = picGlyInfoListLocal.get(picGlyInfo.getPage()).isHasPass();
                                viewPager.setScrollble(true);
                            }
                        }
                        setChoiceAdapter((ArrayList<ApiQuestionBankDetailOut>) questionBankDetailOutList, hasPass);
                    }
                }

                @Override
                public void onFailures(Exception e) {
                    // On failure, the "RESULTTIMEOUT" message is shown instead of the question.
                    StringTUtils.requestBackLogShow(getActivity(), "RESULTTIMEOUT");
                }

                @Override
                public void onError(String errorInfo) {
                    StringTUtils.requestBackLogShow(getActivity(), errorInfo);
                }
            }, "Common");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setChoiceAdapter(ArrayList<ApiQuestionBankDetailOut> data, boolean isResult) {
        queAdapter = null;
        if (queAdapter == null) {
            // With an empty option list no adapter is created, so the list stays blank.
            if (data.size() > 0) {
                queAdapter = new QuestionAdapter(R.layout.pic_question_item, data, isResult);
            }
        } else {
            queAdapter.setNewData(data);
        }
        if (queAdapter != null) {
            queAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // In result mode the options only display the saved answer and do not accept
                    // taps.
                    if (isResult) {
                        return;
                    }
                    if (hasChoice) {
                        return;
                    }
                    // The saved list is read again just before writing, so answers other pages
                    // saved in the meantime are kept.
                    String json = SharedPrefUtils.getInstance(getActivity()).getString(objPath);
                    Type type = new TypeToken<List<PicGlyInfo>>() {
                    }.getType();
                    picGlyInfoListLocal = new Gson().fromJson(json, type);
                    hasChoice = true;
                    // Only tvChoiceBg is registered for child clicks in convert, so this branch
                    // handles each accepted tap.
                    if (view.getId() == R.id.tvChoiceBg) {
                        viewPager.setScrollble(true);
                        picGlyInfo.setChoice(position);//用户已选答案，第几条
                        picGlyInfo.setCorrectIndex(correctIndex);//正确答案
                        picGlyInfo.setHasPass(true);
                        if (picGlyInfoListLocal != null) {
                            // Replaces this page's entry and writes the whole list back as JSON
                            // under objPath.
                            picGlyInfoListLocal.set(picGlyInfo.getPage(), picGlyInfo);
                            SharedPrefUtils.getInstance(getActivity()).putString(objPath, new Gson().toJson(picGlyInfoListLocal));
                        } else {
                            // When nothing has been saved for the book yet, the list from the
                            // arguments is saved, and a copy becomes the local list.
                            picGlyInfoList.set(picGlyInfo.getPage(), picGlyInfo);
                            SharedPrefUtils.getInstance(getActivity()).putString(objPath, new Gson().toJson(picGlyInfoList));
                            picGlyInfoListLocal = new ArrayList<>(picGlyInfoList);
                        }

                        // Rows are updated in place through getViewByPosition, which finds views
                        // only for rows currently laid out in rvPicQue.
                        tvChoice = (TextView) queAdapter.getViewByPosition(rvPicQue, position, R.id.tvChoice);
                        tvContentChoice = (TextView) queAdapter.getViewByPosition(rvPicQue, position, R.id.tvContent);
                        tvContentCorrect = (TextView) queAdapter.getViewByPosition(rvPicQue, correctIndex, R.id.tvContent);
                        tvChoice.setVisibility(View.VISIBLE);

                        ivCorrect = (ImageView) queAdapter.getViewByPosition(rvPicQue, correctIndex, R.id.ivCorrect);
                        ivCorrect.setVisibility(View.VISIBLE);
                        tvContentCorrect.setTextColor(getResources().getColor(R.color.pic_text_on));
                        // A matching tap scores 1. Otherwise the chosen text gets the off color
                        // and the score is 0, while the correct row keeps the on color and its
                        // tick.
                        if (correctIndex == position) {
                            detail.setScore(1);
                        } else {
                            tvContentChoice.setTextColor(getResources().getColor(R.color.pic_text_off));
                            tvContentCorrect.setTextColor(getResources().getColor(R.color.pic_text_on));
                            detail.setScore(0);
                        }
                    }
                }
            });
            rvPicQue.setAdapter(queAdapter);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Renders each option row. In result mode the marks come from the choice and show flags;
     * otherwise the rows take taps on tvChoiceBg.
     */
    private class QuestionAdapter extends BaseQuickAdapter<ApiQuestionBankDetailOut, BaseViewHolder> {
        private boolean isResult;

        public QuestionAdapter(int layoutResId, ArrayList<ApiQuestionBankDetailOut> data, boolean isResult) {
            super(layoutResId, data);
            this.isResult = isResult;
        }

        @Override
        protected void convert(BaseViewHolder helper, ApiQuestionBankDetailOut item) {

            helper.getPosition();
            TextView tvContent = helper.getView(R.id.tvContent);
            TextView tvChoiceBg = helper.getView(R.id.tvChoiceBg);
            TextView tvChoice = helper.getView(R.id.tvChoice);
            ImageView ivCorrect = helper.getView(R.id.ivCorrect);
            String optionValueType = item.getOptionValueType();

            // Four cases: chosen and correct shows both marks in the on color; chosen only shows
            // the choice mark in the off color; correct only shows the tick in the on color;
            // neither shows no mark.
            if (isResult) {
                if (item.isChoice() && item.isShow()) {
                    tvContent.setTextColor(getResources().getColor(R.color.pic_text_on));
                    tvChoice.setVisibility(View.VISIBLE);
                    ivCorrect.setVisibility(View.VISIBLE);
                } else if (item.isChoice() && !item.isShow()) {
                    tvChoice.setVisibility(View.VISIBLE);
                    tvContent.setTextColor(getResources().getColor(R.color.pic_text_off));
                    ivCorrect.setVisibility(View.INVISIBLE);
                } else if (!item.isChoice() && item.isShow()) {
                    tvContent.setTextColor(getResources().getColor(R.color.pic_text_on));
                    ivCorrect.setVisibility(View.VISIBLE);
                    tvChoice.setVisibility(View.INVISIBLE);
                } else {
                    ivCorrect.setVisibility(View.INVISIBLE);
                    tvChoice.setVisibility(View.INVISIBLE);
                }
            } else {
                // In interactive mode the click is registered and both marks follow the flags,
                // which are false on a fresh question.
                helper.addOnClickListener(R.id.tvChoiceBg);
                helper.setVisible(R.id.tvChoice, item.isShow()).setVisible(R.id.ivCorrect, item.isChoice());
            }
            // Option text comes from optionValueType and is left unchanged when that is empty.
            if (!TextUtils.isEmpty(optionValueType)) {
                tvContent.setText(optionValueType);
            }
        }
    }
}
