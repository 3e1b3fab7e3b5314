/*
 * Reports one study session (book, module, start and end times, study type and template) to the
 * learning-upload endpoint. The fields go under "data" in the common outer parameters, with the
 * user token passed through Des3Util, and the request outcome is ignored.
 */
package com.belvitia.lelteacher.utils.student;

import android.content.Context;

import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.encryption.Des3Util;
import com.belvitia.lelteacher.utils.lelConsts;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadLearn {
    private Context context;
    private lelCommonRequest request;
    public UploadLearn(lelCommonRequest request, Context context) {
        this.request=request;
        this.context=context;
    }
    /**
     * When the object was built with a null request, it falls back to the shared lelCommonRequest
     * instance.
     */
    public void UplaodInfo(long bookid,String modulecode,String studyendtime,String studystarttime,int studytype,String templatecode){
        if (request==null){
            request=lelCommonRequest.getInstance();
        }
        try {
            String puserToken = MyApplication.instance.getPUserToken();
            JSONObject jsonObjects = StringTUtils.OuterParameters(context);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bookId",bookid);
            jsonObject.put("moduleCode",modulecode);
            jsonObject.put("studyEndTime",studyendtime);
            jsonObject.put("studyStartTime",studystarttime);
            jsonObject.put("studyType",studytype);
            jsonObject.put("templateCode",templatecode);
            jsonObject.put("token", Des3Util.encode(puserToken));
            jsonObjects.put("data",jsonObject);
            // All four callbacks are empty, so success, error and failure are all ignored and the
            // caller learns nothing of the result.
            request.upLoadData(jsonObjects.toString(), lelConsts.GET_UPLOADLEARN, new lelCommonRequestCallback<String>() {
                        @Override
                        public void onRequsetResultUI() {}
                        @Override
                        public void onError(String msg) {}
                        @Override
                        public void onSuccess(String result) throws JSONException {}
                        @Override
                        public void onFailures(Exception e) {}
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            // Every other exception, including any from Des3Util.encode or getPUserToken, is only
            // printed, so UplaodInfo never throws to its caller.
            e.printStackTrace();
        }
    }
}
