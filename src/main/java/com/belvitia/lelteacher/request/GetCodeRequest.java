/*
 * Requests an SMS verification code for a phone number and runs a resend countdown on the button
 * that asked for it. getCode builds the token-free request envelope, encrypts the phone number
 * with Des3Util and posts it to REGIST_GET_CODE. On a non-null response it shows a toast, disables
 * the button, starts the countdown runnable after 100 ms and passes the returned code to the
 * caller's CallBack. The runnable and getCode share recLen, tvGetCode and the handler.
 */
package com.belvitia.lelteacher.request;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvitia.lelteacher.request.requestbean.CodeParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.encryption.Des3Util;
import com.belvitia.lelteacher.utils.lelConsts;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取验证码
 */

public class GetCodeRequest {

    /**
     * Seconds left in the countdown; starts at 60 but is reset to 180 when a countdown finishes,
     * so later countdowns on the same instance last 180 seconds.
     */
    private int recLen=60;
    TextView tvGetCode;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Starting from 60 the button shows 59s, 58s … 0s over sixty one-second ticks; the
            // next tick finds recLen at 0 and restores the button.
            if(recLen>0){
                recLen--;
                tvGetCode.setText(recLen+"s后重新发送");
                handler.postDelayed(this, 1000);//每隔1s执行
            }else {
                // Reset before re-enabling the button so the next successful request starts a
                // fresh countdown.
                recLen=60*3;
                tvGetCode.setText("获取验证码");
                tvGetCode.setClickable(true);
            }
        }
    };

    /**
     * 获取验证码
     * @param type 验证码类型
     * @param userAccount  手机号
     * @param textView  显示按钮
     * @param callBack  回调
     */
    public void getCode(final Context context, int type, String userAccount,
                        lelCommonRequest lelCommonRequest, final TextView textView, Gson gson, final CallBack callBack){
        // Stored in a field so the runnable, which runs later, updates the button from the latest
        // call.
        this.tvGetCode=textView;
        try {
            ReqDataNoToken<CodeParms>  reqDataNoToken=RequestUpdataParms.requestDataNoToken(context);
            CodeParms codeParms=new CodeParms();
            codeParms.setCodeType(type);
            codeParms.setPhoneNumber(Des3Util.encode(userAccount));
            reqDataNoToken.setData(codeParms);
            lelCommonRequest.upLoadData(gson.toJson(reqDataNoToken), lelConsts.REGIST_GET_CODE, "", new lelCommonRequestCallback<String>() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // A null response shows nothing and leaves the button clickable with no
                    // countdown.
                    if (data!=null){
                        ToastUtils.showShort(context,"短信发送成功，请注意查收！");
                        JSONObject jObj=new JSONObject(data);
                        // If the response lacks "code", getString throws JSONException after the
                        // toast, so the button stays enabled and the callback is not called.
                        String code=jObj.getString("code");
                        tvGetCode.setClickable(false);
                        handler.postDelayed(runnable, 100);//100ms后开始倒计时
                        callBack.onSumbit(code);//对接口赋值
                    }
                }

                @Override
                public void onFailures(Exception ex) {
                    // Network failures are reported with the fixed key "RESULTTIMEOUT", while
                    // server errors pass their own result code.
                    CommStringUtils.requestBackLogShow(context,"RESULTTIMEOUT");
                }

                @Override
                public void onError(String resultCode) {
                    CommStringUtils.requestBackLogShow(context,resultCode);
                }

                @Override
                public void onRequsetResultUI() {

                }
            });
        } catch (Exception e) {
            // Failures while building or sending the request, such as encryption errors, are only
            // printed; no callback runs and the button is unchanged.
            e.printStackTrace();
        }
    }

    public interface CallBack{
        void onSumbit(String code);
    }
}
