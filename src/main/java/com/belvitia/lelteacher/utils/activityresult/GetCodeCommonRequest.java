/*
 * Builds and sends the verification-code, account-binding and account-check requests for the login
 * and binding screens, and drives the "get code" button countdown. getCode encrypts the phone
 * number, picks a sendType from the BindPhInfo entry type and records it on BindPhInfo. BindPhone
 * later sends that recorded sendType with the code, so getCode should run first on the same
 * BindPhInfo. A successful getCode starts a main-looper Handler that rewrites tvGetCode once a
 * second and makes it clickable again when the time runs out. Results go back through CallBacks,
 * and failures are shown through StringTUtils.
 */
package com.belvitia.lelteacher.utils.activityresult;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.login.BindPhInfo;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.encryption.Des3Util;
import com.belvitia.lelteacher.utils.lelConsts;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类用来处理 logincoustom  邮箱验证登录 第三方登陆 获取验证码的情况
 * 此处对于验证码的 获取 处理 做统一处理
 */
public class GetCodeCommonRequest {
    /**
     * Button shared by the request callbacks and the countdown handler; it stays unclickable while
     * a request or a countdown is running.
     */
    private TextView tvGetCode;
    private Context context;
    private  static final int COUNTDOWN = 0;//获取验证码倒计时
    /**
     * Remaining countdown in milliseconds, lowered by 1000 on each tick.
     */
    private  int recLen = 60 * 1000;//获取验证码的时间
    /**
     * Leaves context and tvGetCode null, so getCode, BindPhone and the countdown need the
     * two-argument constructor; only CheckUserIsHave sets context for itself and never touches
     * tvGetCode.
     */
    public GetCodeCommonRequest(){}
    public GetCodeCommonRequest(Context context, TextView tvGetCode ){
        this.tvGetCode=tvGetCode;
        this.context=context;
    }

    /**
     * 取消 handler 的message
     */
    public void removeCallBack(){
        // Passing null drops every pending countdown tick, so the text stops updating; the button
        // keeps its current text and stays unclickable.
        mhandler.removeCallbacksAndMessages(null);
    }
    /**
     *  联网请求获取验证码
     * @param bindPhInfo
     * @param callBack
     */
    public void getCode(final  BindPhInfo bindPhInfo, lelCommonRequest request, final CallBacks callBack){
        try {
            // Common outer envelope; the request-specific fields all go under "data".
            JSONObject mainobj= StringTUtils.OuterParameters(context);
            JSONObject dataobj=new JSONObject();
            dataobj.put("phoneNumber", Des3Util.encode(bindPhInfo.getIntputPhone()));
            //根据 进入的途径 区分  是在注册页面获取验证码  重置密码页面获取验证码 邮箱登录 第三方登陆 (进入绑定页面)
            if(bindPhInfo.getIntoType()==1){
                dataobj.put("sendType","register");
                bindPhInfo.setSendType("register");
            }else if(bindPhInfo.getIntoType()==2||bindPhInfo.getIntoType()==8){
                dataobj.put("sendType","password");
                bindPhInfo.setSendType("password");
            }else if(bindPhInfo.getIntoType()==7){
                dataobj.put("sendType","wx");
                dataobj.put("unionid",bindPhInfo.getUnionId());
                bindPhInfo.setSendType("wx");
            }else if(bindPhInfo.getIntoType()==6){
                dataobj.put("sendType","email");
                bindPhInfo.setSendType("email");
            }else if (bindPhInfo.getIntoType()==9||bindPhInfo.getIntoType()==10){
                dataobj.put("sendType","pearson");
                dataobj.put("unionid",bindPhInfo.getUnionId());
                bindPhInfo.setSendType("pearson");
            }else{
                // In this branch BindPhInfo keeps whatever sendType it already held.
                dataobj.put("sendType","wx");
            }

            mainobj.put("data",dataobj);
            // Disabled before sending so repeated taps cannot start another request; onFailures,
            // onError and the catch block make it clickable again.
            tvGetCode.setClickable(false);
            request.upLoadData(mainobj.toString(), lelConsts.GET_CODE, "", new lelCommonRequestCallback<String>() {


                @Override
                public void onRequsetResultUI() {
                    callBack.onComplete();
                }

                @Override
                public void onSuccess(String re) throws JSONException {
                    // Stays disabled here; the countdown handler re-enables it once recLen reaches
                    // zero.
                    tvGetCode.setClickable(false);
                    tvGetCode.setTextColor(Color.parseColor("#b8bcca"));
                    //判断是否是 邮箱
                    if(bindPhInfo.getBindType().equals("email")){
                        ToastUtils.showShort(context,context.getResources().getString(R.string.codeemailsuccess));
                    }else{
                        ToastUtils.showShort(context,context.getResources().getString(R.string.codephonesuccess));
                    }
                    //发送 倒计时的message
                    mhandler.sendEmptyMessage(COUNTDOWN);
                    // The countdown has already been queued before the caller receives the raw
                    // response.
                    callBack.onSumbit(re);
                }

                @Override
                public void onFailures(Exception e) {
                    tvGetCode.setClickable(true);
                    StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String error) {
                    tvGetCode.setClickable(true);
                    StringTUtils.requestBackLogShow(context,error);
                }
            });
        } catch (Exception e) {
            // Errors while building the JSON or encrypting end here: the button is re-enabled and
            // onComplete is still called so the caller can finish its own handling.
            e.printStackTrace();
            tvGetCode.setClickable(true);
            callBack.onComplete();
        }
    }

    /**
     * 绑定手机号码
     * @param bindPhInfo
     */
    public void BindPhone(final BindPhInfo bindPhInfo , lelCommonRequest request, final  CallBacks callBacks){
        try {
            JSONObject mainobj=StringTUtils.OuterParameters(context);
            JSONObject dataobj=new JSONObject();
            // Entry type 6 binds an encrypted email; every other type binds by the third-party
            // unionid.
            if(bindPhInfo.getIntoType()==6){
                dataobj.put("email", Des3Util.encode(bindPhInfo.getEmailUser()));
            }else{
                dataobj.put("unionid",bindPhInfo.getUnionId());
            }
            dataobj.put("loginType",bindPhInfo.getLoginTyple());
            dataobj.put("vcode",Des3Util.encode(bindPhInfo.getVCode()));
            dataobj.put("phoneNumber",Des3Util.encode(bindPhInfo.getIntputPhone()));//发送需要发送 绑定时的user
            // Reads the sendType stored by getCode; if getCode was not called on this BindPhInfo,
            // whatever value it held before is sent.
            dataobj.put("sendType",bindPhInfo.getSendType());
            mainobj.put("data",dataobj);
            request.upLoadData(mainobj.toString(), lelConsts.COMPLETE_BIND_USER, "", new lelCommonRequestCallback<String>() {

                @Override
                public void onRequsetResultUI() {
                    callBacks.onComplete();
                }

                @Override
                public void onSuccess(String re) {
                    callBacks.onSumbit(re);
                }

                @Override
                public void onFailures(Exception e) {
                    StringTUtils.requestBackLogShow(context,"RESULTTIMEOUT");
                }

                @Override
                public void onError(String error) {
                    StringTUtils.requestBackLogShow(context,error);
                }
            });

        } catch (Exception e) {
            // Unlike getCode, a failure here only prints the trace and calls neither callback.
            e.printStackTrace();
        }
    }


    /**
     * 检测用户账号
     * @param context
     * @param bindPhInfo
     * @param request
     * @param callBacks
     */
    public void CheckUserIsHave(Context context, final BindPhInfo bindPhInfo, lelCommonRequest request, final  CallBacks callBacks){
        try {
            // Replaces the stored context, so this request's callbacks, which read the field
            // through GetCodeCommonRequest.this, and any later calls use this one.
            this.context=context;
            JSONObject mainobj=StringTUtils.OuterParameters(context);
            JSONObject dataobj=new JSONObject();
            // Both branches encrypt the same input, getIntputPhone; bindType only decides whether
            // it goes under "email" or "phoneNumber".
            if(bindPhInfo.getBindType().equals("email")){
                dataobj.put("email",Des3Util.encode(bindPhInfo.getIntputPhone()));
            }else{
                dataobj.put("phoneNumber",Des3Util.encode(bindPhInfo.getIntputPhone()));
            }

            dataobj.put("accountType",bindPhInfo.getBindType());
            dataobj.put("validType",bindPhInfo.getValidType());
            mainobj.put("data",dataobj);
            request.upLoadData(mainobj.toString(), lelConsts.CHECK_USER_CODE, new lelCommonRequestCallback<String>() {

                @Override
                public void onRequsetResultUI() {
                    callBacks.onComplete();
                }

                @Override
                public void onSuccess(String re) throws JSONException {
                    callBacks.onSumbit(re);
                }

                @Override
                public void onFailures(Exception e) {
                    StringTUtils.requestBackLogShow(GetCodeCommonRequest.this.context, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String error) {
                    StringTUtils.requestBackLogShow(GetCodeCommonRequest.this.context,error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * onComplete is forwarded from onRequsetResultUI; onSumbit receives the raw response string on
     * success.
     */
    public interface CallBacks{
        public void onComplete();
        public void onSumbit(String re);
    }

    public interface CallBack{
        public void onSumbit(String re);
    }

    /**
     * Bound to the main looper, so the countdown updates tvGetCode on the UI thread whichever
     * thread sends the message.
     */
    private Handler mhandler=new Handler(Looper.getMainLooper()){

        @Override
        public void handleMessage(Message msg) {

            if(msg.what==COUNTDOWN){
                // Trace from 60000: the first tick shows 59s, the tick at 1000 shows 0s, and the
                // next tick one second later resets the button.
                if(recLen>0){
                    recLen-=1000;
                    // Integer division; recLen starts at a multiple of 1000 and drops by 1000, so
                    // no fraction is lost.
                    String  getText="<font color= \"#99ca30\">"+recLen/1000+"s</font>";
                    String tvstring= context.getResources().getString(R.string.resetcode) +"("+getText+")";
                    // Html.fromHtml colours only the seconds part of the label.
                    tvGetCode.setText(Html.fromHtml(tvstring));
                    mhandler.sendEmptyMessageDelayed(COUNTDOWN,1000);
                }else{
                    // The next countdown starts from 180 seconds rather than the initial 60.
                    recLen=60*3*1000;
                    tvGetCode.setText(context.getResources().getString(R.string.binding_phone_smscode_get));
                    tvGetCode.setTextColor(Color.parseColor("#99ca30"));
                    tvGetCode.setClickable(true);
                    // This clears any tick still queued.
                    mhandler.removeMessages(COUNTDOWN);
                }
            }
        }
    };
}
