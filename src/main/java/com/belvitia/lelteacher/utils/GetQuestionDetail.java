/*
 * Fetches question data from the server through three overloads of getHomeworkInfomation: by one
 * question number, by paper id, or by the question numbers of a course list. Each one builds the
 * shared request data from the context, sets its own payload and uploads it as JSON to its own
 * endpoint constant. The callbacks are handled the same way in all three: the UI-close signal goes
 * to onCloseUi, a non-empty body goes to onSuccess, failures show a toast and errors go to
 * CommStringUtils.requestBackLogShow.
 */
package com.belvitia.lelteacher.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvitia.lelteacher.bean.CourseInfo;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.QuestionDetailParms;
import com.belvitia.lelteacher.request.requestbean.QuestionDetailParmsImi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class GetQuestionDetail {



    /**
     * 根据题目编号获取题目信息
     * @param context
     */
    public void getHomeworkInfomation(Context context, Gson mGson,String questionNumber,
                                      lelCommonRequest commonRequest, QuestionCallBack callBack) {
        // Starts from the request data common to all calls, then attaches the payload for this
        // call.
        RequestData data = RequestUpdataParms.requestCommData(context);

        QuestionDetailParms parms = new QuestionDetailParms();
        parms.setQuestionNumber(questionNumber);
        data.setData(parms);

        // Serialized with the caller's Gson; the third argument is passed as an empty string.
        commonRequest.upLoadData(mGson.toJson(data),
                lelConsts.GETQUESTIONONNUMBER, "",
                new lelCommonRequestCallback<String>() {
                    @Override
                    public void onRequsetResultUI() {
                        callBack.onCloseUi();
                    }

                    @Override
                    public void onSuccess(String s) throws JSONException {
                        // TextUtils.isEmpty is true for both null and "", so an empty body never
                        // reaches the caller's onSuccess.
                        if (!TextUtils.isEmpty(s)){
                            callBack.onSuccess(s);
                        }
                    }

                    @Override
                    public void onFailures(Exception e) {
                        // Shows this literal text as a short toast; the caller's callback is not
                        // told of the failure.
                        ToastUtils.showShort(context,"RESULTTIMEOUT");
                    }

                    @Override
                    public void onError(String e) {
                        CommStringUtils.requestBackLogShow(context, e);
                    }
                });
    }

    /**
     * 通过试卷id 获取试卷题目列表
     * @param context
     */
    public void getHomeworkInfomation(Context context, String paperId,
                                      lelCommonRequest commonRequest, QuestionCallBack callBack) {
        RequestData data = RequestUpdataParms.requestCommData(context);
        // A single-entry map whose key questionGroupId carries paperId.
        Map<String,String> map = new HashMap<>(1);
        map.put("questionGroupId",paperId);
        data.setData(map);

        // This overload takes no Gson and creates a new one for each request.
        commonRequest.upLoadData(new Gson().toJson(data),
                lelConsts.PAPER_REVIEW, "",
                new lelCommonRequestCallback<String>() {
                    @Override
                    public void onRequsetResultUI() {
                        callBack.onCloseUi();
                    }

                    @Override
                    public void onSuccess(String s) throws JSONException {
                        if (!TextUtils.isEmpty(s)){
                            callBack.onSuccess(s);
                        }
                    }

                    @Override
                    public void onFailures(Exception e) {
                        ToastUtils.showShort(context,"RESULTTIMEOUT");
                    }

                    @Override
                    public void onError(String e) {
                        CommStringUtils.requestBackLogShow(context, e);
                    }
                });
    }



    /**
     * 根据多个题目编号获取题目信息
     * @param context
     */
    public void getHomeworkInfomation(Context context, Gson mGson,List<CourseInfo> courseInfo,
                                      lelCommonRequest commonRequest, QuestionCallBack callBack) {
        RequestData data = RequestUpdataParms.requestCommData(context);

        List<String> questionNumbers = new ArrayList<>();
        // One question number per CourseInfo, in list order and with duplicates kept; an empty
        // list sends an empty list of numbers.
        for (int i = 0;i<courseInfo.size();i++){
            questionNumbers.add(courseInfo.get(i).getQuestionNumber());
        }

        QuestionDetailParmsImi parms = new QuestionDetailParmsImi();
        parms.setQuestionNumbers(questionNumbers);
        data.setData(parms);

        commonRequest.upLoadData(mGson.toJson(data),
                lelConsts.GETALLHOMEWORKINFOIMI, "",
                new lelCommonRequestCallback<String>() {
                    @Override
                    public void onRequsetResultUI() {
                        callBack.onCloseUi();
                    }

                    @Override
                    public void onSuccess(String s) throws JSONException {
                        if (!TextUtils.isEmpty(s)){
                            callBack.onSuccess(s);
                        }
                    }

                    @Override
                    public void onFailures(Exception e) {
                        ToastUtils.showShort(context,"RESULTTIMEOUT");
                    }

                    @Override
                    public void onError(String e) {
                        CommStringUtils.requestBackLogShow(context, e);
                    }
                });
    }

    /**
     * onSuccess may throw JSONException, which passes out through the request callback's
     * onSuccess, since that method declares it too.
     */
    public interface QuestionCallBack {
        void onCloseUi();

        void onSuccess(String s) throws JSONException;
    }

}
