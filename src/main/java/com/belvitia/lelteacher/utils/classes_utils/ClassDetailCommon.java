/*
 * Looks up one class on the server, either by invitation code or by class GUID, and hands the
 * parsed ClassesInfo back through onClassDetailCallBack. getClassDetail wraps the key in the
 * common request envelope, serializes it with the shared Gson and posts it through the shared
 * lelCommonRequest. The four request callbacks are funneled into the three callback methods.
 */
package com.belvitia.lelteacher.utils.classes_utils;

import android.content.Context;

import com.google.gson.Gson;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.InvitCodeParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.lelConsts;

import org.json.JSONException;

public class ClassDetailCommon {
    private Context context;
    private lelCommonRequest request;
    private Gson gson;

    public ClassDetailCommon(Context context, lelCommonRequest request, Gson gson) {
        this.context=context;
        this.request=request;
        this.gson=gson;
    }

    /**
     * data is read as an invitation code when IsInvitationCode is true and as a class GUID
     * otherwise; only one of the two fields is set on the parameters.
     */
    public void getClassDetail(String data, boolean IsInvitationCode,final onClassDetailCallBack callBack){
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        InvitCodeParms parms=new InvitCodeParms();
        if (IsInvitationCode){
            parms.setInvitationCode(data);
        }else{
            parms.setClassGuid(data);
        }
        requestData.setData(parms);
        String json = gson.toJson(requestData);

        request.upLoadData(json, lelConsts.FINDCLASS, "apiBsClassOut", new lelCommonRequestCallback<ClassesInfo>() {
            @Override
            public void onRequsetResultUI() {
                callBack.onCopBack();
            }

            @Override
            public void onSuccess(ClassesInfo classesInfo) throws JSONException {
                callBack.onSucBack(classesInfo);
            }

            // A transport failure is shown to the user and passed to the caller with the fixed key
            // RESULTTIMEOUT, whatever the exception was; server errors below pass their own
            // message instead.
            @Override
            public void onFailures(Exception result) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                callBack.onErrBack("RESULTTIMEOUT");
            }

            @Override
            public void onError(String msg) {
                CommStringUtils.requestBackLogShow(context, msg);
                callBack.onErrBack(msg);
            }
        });


    }

    /**
     * Implemented by callers of getClassDetail; onErrBack receives either RESULTTIMEOUT or the
     * server's message.
     */
    public interface onClassDetailCallBack{
        void onCopBack();

        void onSucBack(ClassesInfo info);
        void  onErrBack(String errmsg);
    }
}
