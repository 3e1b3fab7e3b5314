/*
 * Reports to the server that a module was read. Each overload of ReportReadInfoUpLoad wraps its
 * arguments in a "data" object and puts it into the caller's JSON. It then sends the text through
 * lelCommonRequest to one of two endpoint constants. The caller learns the outcome only through
 * ReportReadInfoCallBack.onSuccess.
 */
package com.belvitia.lelteacher.bean.student;

import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.lelConsts;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportReadInfo {

    /**
     * Set once in the constructor and used by both upload methods.
     */
    private lelCommonRequest request;

    public ReportReadInfo() {
        this.request = lelCommonRequest.getInstance();
    }

    /**
     * Changes the caller's json in place: any existing "data" key is replaced by {"moduleCode":
     * moduleCode}. A null moduleCode leaves that key out, since JSONObject.put removes a name
     * whose value is null. The text goes to GET_REPORTREAD. On success callBack.onSuccess() runs;
     * errors and failures are only logged, and the callback is not called.
     */
    public void ReportReadInfoUpLoad(JSONObject json, String moduleCode,
                                     final ReportReadInfoCallBack callBack) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("moduleCode",moduleCode);
        json.put("data",data);
        request.upLoadData(json.toString(), lelConsts.GET_REPORTREAD,
                new lelCommonRequestCallback<String>() {
                    @Override
                    public void onSuccess(String object) throws JSONException {
                        callBack.onSuccess();
                    }

                    @Override
                    public void onError(String e) {
                        LogUtil.i("ReportReadInfoUpLoad", "onError");
                    }

                    @Override
                    public void onRequsetResultUI() {
                    }

                    @Override
                    public void onFailures(Exception error) {
                        LogUtil.i("ReportReadInfoUpLoad", "onFailures");
                    }
                });
    }
    /**
     * Follows the same flow as the one-module overload, but sends bookId, moduleCode and unitId in
     * "data" to GET_REPORTREADBOOK. For example, bookId 12, module "M1" and unit 3 give
     * {"bookId":12,"moduleCode":"M1","unitId":3}. Error and failure are ignored without logging,
     * so callBack hears only of success.
     */
    public void ReportReadInfoUpLoad(JSONObject json,String  moduleCode, long bookId, int unitId, final ReportReadInfoCallBack callBack) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("bookId",bookId);
        data.put("moduleCode",moduleCode);
        data.put("unitId",unitId);
        json.put("data",data);
        request.upLoadData(json.toString(), lelConsts.GET_REPORTREADBOOK,
                new lelCommonRequestCallback<String>() {
                    @Override
                    public void onSuccess(String object) throws JSONException {
                        callBack.onSuccess();

                    }

                    @Override
                    public void onError(String e) {
                    }

                    @Override
                    public void onRequsetResultUI() {
                    }

                    @Override
                    public void onFailures(Exception error) {

                    }
                });
    }


    /**
     * Implemented by callers that act once an upload succeeds; it has no method for errors.
     */
    public interface ReportReadInfoCallBack {

        void onSuccess();


    }
}
