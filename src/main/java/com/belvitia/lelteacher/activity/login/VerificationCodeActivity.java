/*
 * A screen where the user enters a six-digit code sent to a phone or email. It reads a BindPhInfo
 * from the intent, picks the title and tip from its intoType and bindType, and requests a code at
 * once. The submit button is enabled only while the trimmed input is exactly six characters.
 * Submitting stores the code in info, then either hands info to PasswordActivity or binds the
 * account, saving the returned login session and opening HomeActivity. The screen is registered
 * with EventBus from onCreate to onDestroy and closes itself on a login event of type 1 or 2.
 */
package com.belvitia.lelteacher.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.LoginInfo;
import com.belvitia.lelteacher.bean.TeacherInfo;
import com.belvitia.lelteacher.bean.eventbus.EventLogin;
import com.belvitia.lelteacher.bean.login.BindPhInfo;
import com.belvitia.lelteacher.mains.HomeActivity;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.StatsConfig;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.activityresult.GetCodeCommonRequest;
import com.belvitia.lelteacher.utils.view.edit_text.MNPasswordEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 *
 *
 * 验证码页面
 */
public class VerificationCodeActivity extends BaseActivity {
    @BindView(R.id.ivVerifCodeBack)
    ImageView ivVerifCodeBack; //返回
    @BindView(R.id.tvVerifCodeTitle)
    TextView tvVerifCodeTitle;// 标题
    @BindView(R.id.tvVerifCodeTip)
    TextView tvVerifCodeTip;//验证词条
    @BindView(R.id.mnpetVerifCode)
    MNPasswordEditText mnpetVerifCode;// 密码框
    @BindView(R.id.tvVerifCodeSubmit)
    TextView tvVerifCodeSubmit;// 提交
    @BindView(R.id.tvVerifCodeGetCode)
    TextView tvVerifCodeGetCode; //重新获取

    @BindView(R.id.rl_lottie_loading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;

    private Context context;
    private BindPhInfo info;
    private lelCommonRequest commonRequest;// 请求


    private GetCodeCommonRequest request;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);
        // Binding must come before initData and setListener, because both use the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        context=this;
        initData();
        setListener();
    }

    private void initData() {
        info =getIntent().getParcelableExtra("VerificationCodeData");
        if (null==info){
            ToastUtils.showShort(context,getString(R.string.msg_data_error));
            // Returning here leaves request and commonRequest unset, which is why onDestroy checks
            // request for null.
            return;
        }
        // For example, intoType 6, 7 or 10 shows the phone-binding title and changes the submit
        // text to "complete"; any type not listed here keeps the title from the layout.
        if (info.getIntoType()==1){
            tvVerifCodeTitle.setText(R.string.login_layout_registration);
        }else if (info.getIntoType()==2){
            tvVerifCodeTitle.setText(R.string.comback_pwd);
        }else if (info.getIntoType()==6||info.getIntoType()==7||info.getIntoType()==10){
            tvVerifCodeTitle.setText(R.string.binding_phone_title);
            tvVerifCodeSubmit.setText(R.string.complete);
        }else if (info.getIntoType()==8){
            tvVerifCodeTitle.setText(R.string.modify_password_title);
        }else if (info.getIntoType()==9){
            tvVerifCodeTitle.setText(R.string.binding_email_title);
            tvVerifCodeSubmit.setText(R.string.complete);
        }

        // Any bindType other than "email" gets the phone tip.
        if (info.getBindType().equals("email")){
            tvVerifCodeTip.setText(R.string.regist_verif_code_email);
        }else {
            tvVerifCodeTip.setText(R.string.regist_verif_code_phone);
        }
        request=new GetCodeCommonRequest(context,tvVerifCodeGetCode);
        commonRequest=lelCommonRequest.getInstance();
        // A code is requested as soon as the screen opens, so the user does not need to tap "get
        // again" the first time.
        getVerificationCode();
    }

    private void setListener() {
        // 验证码框监听，
        mnpetVerifCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Worked example: "12345" has length 5 and leaves the button grey and disabled,
                // while "123456" turns it green and enables it; trim stops leading or trailing
                // spaces from counting.
                if (mnpetVerifCode.getText().toString().trim().length()==6){
                    tvVerifCodeSubmit.setBackgroundResource(R.drawable.green_corner_two);
                    tvVerifCodeSubmit.setEnabled(true);
                }else {
                    tvVerifCodeSubmit.setBackgroundResource(R.drawable.rect_so_b8bcca_r22);
                    tvVerifCodeSubmit.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.ivVerifCodeBack, R.id.tvVerifCodeSubmit, R.id.tvVerifCodeGetCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivVerifCodeBack: //点击返回按钮
                onBackPressed();
                break;
            case R.id.tvVerifCodeGetCode:// 点击重新获取
                getVerificationCode();//获取验证码
                break;
            case R.id.tvVerifCodeSubmit: // 点击提交
                nextStepSubmit();
                break;

        }
    }

    /***
     * 下一步提交
     */
    private void nextStepSubmit() {
        String VerificationCode=mnpetVerifCode.getText().toString().trim();
        // The empty check still guards submission even though the button is normally disabled
        // until six characters have been entered.
        if (TextUtils.isEmpty(VerificationCode)){
            ToastUtils.showShort(context,getString(R.string.register_activity_empty_smscode));
            return;
        }
        // The code rides along in info, so the next screen or the bind request sends it together
        // with the phone or email.
        info.setVCode(VerificationCode);
        nextActivity();
    }



    /***
     * 获取验证码
     */
    private void getVerificationCode() {
        // The loading overlay stays visible until the helper calls onComplete.
        LoadingisPlay(true,rlLottieLoading,lottieLoading);
        request.getCode(info, commonRequest, new GetCodeCommonRequest.CallBacks() {
            @Override
            public void onSumbit(String msg) {
                // onSumbit only records a statistics event with fixed labels; this screen does not
                // read msg.
                Map<String, String> map = new HashMap<>();
                map.put("注册获取验证码按键", "获取短信验证码");
                StatsConfig.onCountEvent(context, "register_code_button_01", map);
            }

            @Override
            public void onComplete() {
                LoadingisPlay(false,rlLottieLoading,lottieLoading);
            }


        });
    }


    /***
     * 跳转流程页面
     */
    private void nextActivity() {
        // Types 1, 2 and 8 (registration, password recovery and password change, going by their
        // titles) continue to PasswordActivity with info under "PasswordData"; every other type
        // binds directly here.
        if (info.getIntoType()==1 || info.getIntoType()==2 || info.getIntoType()==8){
            Intent intent = new Intent(context, PasswordActivity.class);
            intent.putExtra("PasswordData",info);
            startActivity(intent);
        }else {
            LoadingisPlay(true,rlLottieLoading,lottieLoading);
            request.BindPhone(info, commonRequest, new GetCodeCommonRequest.CallBacks() {
                @Override
                public void onSumbit(String s) {
                    //绑定成功
                    ToastUtils.showShort(context,getString(R.string.bindsuccess));
                    // The response string s is parsed as JSON into a LoginInfo.
                    Gson gson=new Gson();
                    //转成登录对象
                    LoginInfo loginInfo = gson.fromJson(s, LoginInfo.class);
                    if (loginInfo==null){
                        return;
                    }
                    //获取用户token
                    String token=loginInfo.getToken();
                    // With no token, nothing is stored and the user stays on this screen, with the
                    // overlay hidden by onComplete.
                    if(TextUtils.isEmpty(token)){
                        return;
                    }
                    //设置用户token
                    mApplication.setPUserToken(token);
                    //用户ID
                    String userid=loginInfo.getUserid();
                    // The user id and signature are saved under "TIC_userid" and "TIC_userSig"
                    // only when present, so an empty value keeps whatever was stored before.
                    if(!TextUtils.isEmpty(userid)){
                        SharedPrefUtils.getInstance(context.getApplicationContext()).putString("TIC_userid",userid);
                    }
                    //用户签名
                    String userSig=loginInfo.getUserSig();
                    if(!TextUtils.isEmpty(userSig)){
                        SharedPrefUtils.getInstance(context.getApplicationContext()).putString("TIC_userSig", userSig);
                    }
                    //转成用户老师对象
                    TeacherInfo teacherInfo=loginInfo.getApiTeacherOut();
                    // Navigation to HomeActivity happens only when teacher info is present;
                    // otherwise the token is saved but the screen stays open.
                    if(teacherInfo!=null){
                        //设置用户信息
                        mApplication.setPUserInfo(teacherInfo);
                        List<BsCoporation> myCorpList=loginInfo.getMyCorpList();
                        // The first company becomes the current one, and the whole list is stored
                        // as well.
                        if(myCorpList!=null&&myCorpList.size()!=0){
                            BsCoporation coporation=myCorpList.get(0);
                            mApplication.setPCoporationBean(coporation);
                            mApplication.setPBsCoporations(myCorpList);
                        }
                        Intent intent=new Intent(context, HomeActivity.class);
                        // These flags clear the existing task, so HomeActivity becomes its root
                        // and Back does not return to the login screens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        // Every subscriber, this screen included, receives this event; type 1
                        // makes OnEvent finish this activity.
                        EventBus.getDefault().post(new EventLogin(1));
                    }
                }

                @Override
                public void onComplete() {
                    LoadingisPlay(false,rlLottieLoading,lottieLoading);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(EventLogin eventLogin) {
        // Delivered on the main thread; login types 1 and 2 close this screen, and any other type
        // is ignored.
        if (eventLogin.getMsgLoginType()==1||eventLogin.getMsgLoginType()==2){
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // request is null if initData returned early because the intent had no data.
        if (null!=request){
            request.removeCallBack();
        }
    }





}
