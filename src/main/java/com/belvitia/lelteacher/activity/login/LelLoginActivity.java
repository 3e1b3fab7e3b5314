/*
 * Runs the teacher app's sign-in screen: account and password login, WeChat authorization login,
 * region choice, and links to the agreement pages. Edits to either field run checkCanLogin, which
 * enables the submit button; studentLogin encrypts the credentials with Des3Util and posts them,
 * and LoginSuccessIntoMain stores the token, the user and the first corporation, then clears the
 * task into HomeActivity. WeChat login is a chain: OnEvent takes an authorization code, getWxInfo
 * exchanges it for a token, getUserInfo fetches the profile, and wechatLogin posts it to the
 * backend. regionType, saved as "AREA_TIP", decides the hint, whether WeChat is offered and which
 * account format is accepted.
 */
package com.belvitia.lelteacher.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.BuildConfig;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.activity.WebShowActivity;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.LoginInfo;
import com.belvitia.lelteacher.bean.TeacherInfo;
import com.belvitia.lelteacher.bean.WechatRes;
import com.belvitia.lelteacher.bean.eventbus.EventLogin;
import com.belvitia.lelteacher.bean.login.BindPhInfo;
import com.belvitia.lelteacher.bean.webInfo;
import com.belvitia.lelteacher.mains.HomeActivity;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.StatsConfig;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.encryption.Des3Util;
import com.belvitia.lelteacher.utils.lelConsts;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mApplication and LoadingisPlay are not declared here and come from the superclass chain;
 * LoadingisPlay toggles the overlay made of rlLottieLoading and lottieLoading during each request.
 */
public class LelLoginActivity extends BaseActivity {


    @BindView(R.id.etLoginUser)
    EditText etLoginUser;
    @BindView(R.id.etLoginPwd)
    EditText etLoginPwd;
    @BindView(R.id.ivCloseLogin)
    TextView ivCloseLogin;
    @BindView(R.id.ivLoginChoiceReClose)
    ImageView ivLoginChoiceReClose;
    @BindView(R.id.llLoginByUserBg)
    LinearLayout llLoginByUserBg;
    @BindView(R.id.llLoginChReHK)
    LinearLayout llLoginChReHK;
    @BindView(R.id.llLoginChReAM)
    LinearLayout llLoginChReAM;
    @BindView(R.id.llLoginChReChina)
    LinearLayout llLoginChReChina;
    @BindView(R.id.rlLoginChoiceReBg)
    RelativeLayout rlLoginChoiceReBg;
    @BindView(R.id.rlLoginChoiceRegion)
    LinearLayout rlLoginChoiceRegion;
    @BindView(R.id.tvForgetPassword)
    TextView tvForgetPassword;
    @BindView(R.id.tvRegistration)
    TextView tvRegistration;
    @BindView(R.id.tvLoginProyAgre)
    TextView tvLoginProyAgre;
    @BindView(R.id.tvLoginVersion)
    TextView tvLoginVersion;
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;

    @BindView(R.id.tvLoginSumbit)
    TextView tvLoginSumbit;
    @BindView(R.id.ivLoginIcon)
    ImageView ivLoginIcon;
    @BindView(R.id.tvLoginChoiceRegion)
    TextView tvLoginChoiceRegion;
    @BindView(R.id.loginWechat)
    ImageView loginWechat;
    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rl_lottie_loading)
    RelativeLayout rlLottieLoading;

    /**
     * Set to this activity in onCreate, which is why the (Activity) casts passed to
     * ToastUtils.showCustom hold.
     */
    private Context context;
    private String GetCodeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
    private String GetUserInfo = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";
    /**
     * "HK" and "MO" select the email-only rules; any other value, including a missing one, is
     * handled as mainland and written back as "CN".
     */
    private String regionType;
    /**
     * Static handle on the live login screen; onDestroy clears it only while it still points at
     * this instance, so a newer instance's handle survives an older one being destroyed.
     */
    public static Activity loginActivity;
    private lelCommonRequest commonRequest;
    /**
     * Mirrors the agreement checkbox and starts false; the person-login, WeChat, registration and
     * submit actions refuse to run while it is false.
     */
    private boolean isAgreePreAgrment;
    /**
     * Created and registered on the first WeChat tap, then reused for later taps.
     */
    private IWXAPI api;
    @BindView(R.id.tvloginOtherType)
    TextView tvloginOtherType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lel_login);
        // Views must be bound before initView and setListener touch them.
        ButterKnife.bind(this);
        context = LelLoginActivity.this;
        loginActivity = this;
        // Registered before any EventLogin can arrive; onDestroy unregisters, so the pair must
        // stay balanced.
        EventBus.getDefault().register(this);
        commonRequest = lelCommonRequest.getInstance();
        // initView fills the user field before setListener attaches the watchers, so
        // getRememberUserPwd runs checkCanLogin itself to set the initial button state.
        initView();
        setListener();
        StatsConfig.getInstance().onLoginEvent(context, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e("lellogin000", "onResume");
        // Reopens the gate in OnEvent so a WeChat code that arrives after the user returns to this
        // screen is exchanged once.
        isFirst = true;
        // Saves the current region again whenever the screen comes back to the front.
        if (!TextUtils.isEmpty(regionType)) {
            SharedPrefUtils.getInstance(context).putString("AREA_TIP", regionType);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("lellogin000", "onPause");
    }

    private void initView() {
        getRememberUserPwd(false);
        tvLoginVersion.setText(lelConsts.VERSION(context));
        String login_agree, Pro_Agreement, User_Agreement;
        // An empty PUBLISHID selects the default icon and agreement texts; a non-empty one selects
        // the publisher set and also disables the region picker in onClick.
        if (TextUtils.isEmpty(BuildConfig.PUBLISHID)) {
            ivLoginIcon.setImageResource(R.mipmap.icon_t);
            login_agree = getString(R.string.login_agree);
            Pro_Agreement = getString(R.string.fingerabcprov);
            User_Agreement = getString(R.string.fingerabcagre);
        } else {
            ivLoginIcon.setImageResource(R.mipmap.icon_dige);
            login_agree = getString(R.string.login_dige_agree);
            Pro_Agreement = getString(R.string.digeprov);
            User_Agreement = getString(R.string.digeagre);
        }

        SpannableStringBuilder ssbAgreement = new SpannableStringBuilder(login_agree);
        // Each link text must appear verbatim in the sentence for both build variants. Example: in
        // "Agree to X and Y", "X" gives start 9 and end 10, and "Y" gives 15 and 16.
        int start_xieyi = login_agree.indexOf(Pro_Agreement);
        int end_xieyi = start_xieyi + Pro_Agreement.length();
        int start_agreement = login_agree.indexOf(User_Agreement);
        int end_agreement = start_agreement + User_Agreement.length();
        // This span lies over the User_Agreement text and opens the service profile page; the
        // second span lies over the Pro_Agreement text and opens the privacy page.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntoWebView(getString(R.string.service_profile), lelConsts.agreementUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //重置画笔特征，更新字体颜色和去除默认下划线
                ds.setColor(getResources().getColor(R.color.waveTop));
                ds.setUnderlineText(false);
            }
        };
        // Exclusive bounds stop the span from spreading over text inserted at either edge.
        ssbAgreement.setSpan(clickableSpan, start_agreement, end_agreement, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntoWebView(getString(R.string.privacy_profile), lelConsts.privacyUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //重置画笔特征，更新字体颜色和去除默认下划线
                ds.setColor(getResources().getColor(R.color.waveTop));
                ds.setUnderlineText(false);
            }
        };
        ssbAgreement.setSpan(clickableSpan1, start_xieyi, end_xieyi, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置点击后的颜色为透明，否则会一直出现高亮
        tvLoginProyAgre.setHighlightColor(Color.TRANSPARENT);
        //开始响应点击事件
        tvLoginProyAgre.setText(ssbAgreement);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        tvLoginProyAgre.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * 获取上次登录的用户名和地区
     *
     * @param isChgType 是否切换了地区
     */
    private void getRememberUserPwd(boolean isChgType) {

        // A new region was picked: close the picker, forget the remembered account, save the new
        // region and clear the password, since an account from one region does not carry over.
        if (isChgType) {
            rlLoginChoiceReBg.setVisibility(View.GONE);
            SharedPrefUtils.getInstance(context).putString("rember_phone", "");
            SharedPrefUtils.getInstance(context).putString("AREA_TIP", regionType);
            etLoginPwd.setText("");
        } else {

            // First load reads the region saved on the last visit.
            regionType = SharedPrefUtils.getInstance(context).getString("AREA_TIP");

        }
        // Hong Kong and Macau log in by email, so the hint switches to email and the WeChat button
        // is hidden; anything else falls through to the mainland phone setup.
        if (regionType.equals("HK")) {
            tvLoginChoiceRegion.setText(R.string.hongkong);
            etLoginUser.setHint(R.string.modify_hint_email);
            loginWechat.setVisibility(View.GONE);
            SharedPrefUtils.getInstance(context).putString("AREA_TIP", "HK");
        } else if (regionType.equals("MO")) {
            tvLoginChoiceRegion.setText(R.string.aomen);
            etLoginUser.setHint(R.string.modify_hint_email);
            loginWechat.setVisibility(View.GONE);
            SharedPrefUtils.getInstance(context).putString("AREA_TIP", "MO");
        } else {
            tvLoginChoiceRegion.setText(R.string.china);
            etLoginUser.setHint(R.string.edit_address_phone_hint);
            tvloginOtherType.setVisibility(View.VISIBLE);
            loginWechat.setVisibility(View.VISIBLE);
            SharedPrefUtils.getInstance(context).putString("AREA_TIP", "CN");
        }
        // After a region change rember_phone was just blanked, so this branch empties the user
        // field.
        String rememberPhone = SharedPrefUtils.getInstance(context).getString("rember_phone");
        if (!TextUtils.isEmpty(rememberPhone)) {
            etLoginUser.setText(rememberPhone);
        } else {
            etLoginUser.setText("");
        }


        // Both fields may have been rewritten above, so the submit button state is recomputed.
        checkCanLogin();
    }

    /**
     * 加监听
     */
    private void setListener() {
        // Both watchers re-check after every edit so the button always reflects the current text.
        etLoginUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCanLogin();

            }
        });
        etLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCanLogin();

            }
        });

        // The checkbox is the only thing that sets the agreement flag.
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isAgreePreAgrment = isChecked;
        });
    }

    private void checkCanLogin() {
        String temPwd = etLoginPwd.getText().toString().trim();
        // A trimmed password under 6 characters disables the button directly. Example: "12345 "
        // trims to 5 characters and is rejected.
        if (TextUtils.isEmpty(temPwd) || temPwd.length() < 6) {
            tvLoginSumbit.setBackgroundResource(R.drawable.rect_so_b8bcca_r22);
            tvLoginSumbit.setEnabled(false);
            return;
        }
        String temPhone = etLoginUser.getText().toString().trim();
        if (regionType.equals("HK") || regionType.equals("MO")) {
            if (temPhone.contains("@") && temPhone.contains(".")) {
                setBtnChangeUi(true);
            } else {
                setBtnChangeUi(false);
            }
        } else {
            if (temPhone.length() == 11 || temPhone.contains("@") && temPhone.contains(".")) {
                setBtnChangeUi(true);
            } else {
                setBtnChangeUi(false);
            }
        }
    }

    /**
     * Returns early when the enabled state already matches, so the background is only redrawn on a
     * real change; the short-password path above disables without coming here.
     */
    private void setBtnChangeUi(boolean isCanLogin) {
        if (isCanLogin) {
            if (tvLoginSumbit.isEnabled()) {
                return;
            }
            tvLoginSumbit.setEnabled(true);
            tvLoginSumbit.setBackgroundResource(R.drawable.green_corner_two);
        } else {
            if (!tvLoginSumbit.isEnabled()) {
                return;
            }
            tvLoginSumbit.setBackgroundResource(R.drawable.rect_so_b8bcca_r22);
            tvLoginSumbit.setEnabled(false);
        }
    }

    /**
     * ButterKnife routes every listed id here, including loginPeson, which has no bound field.
     */
    @OnClick({R.id.ivCloseLogin, R.id.tvLoginSumbit, R.id.tvForgetPassword, R.id.tvRegistration, R.id.loginPeson, R.id.loginWechat, R.id.rlLoginChoiceRegion, R.id.ivLoginChoiceReClose, R.id.llLoginChReHK, R.id.llLoginChReAM, R.id.llLoginChReChina})
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.ivCloseLogin:
                // LOGINBACKBYOUT makes closing open HomeActivity first; clearing it means this
                // happens only once per setting.
                boolean loginBackByOut = SharedPrefUtils.getInstance(context).getBoolean("LOGINBACKBYOUT", false);
                if (loginBackByOut) {
                    Intent intent = new Intent(context, HomeActivity.class);
                    startActivity(intent);
                    SharedPrefUtils.getInstance(context).putBoolean("LOGINBACKBYOUT", false);
                }
                onBackPressed();
                break;
            case R.id.loginPeson:
                if (!isAgreePreAgrment) {
                    ToastUtils.showCustom((Activity) context, getString(R.string.login_agree_proagr), 2000);
                    return;
                }
                Intent intent = new Intent(context, LoginByPsActivity.class);
                startActivity(intent);
                break;
            case R.id.loginWechat:
                //微信登录
                if (!isAgreePreAgrment) {
                    ToastUtils.showCustom((Activity) context, getString(R.string.login_agree_proagr), 2000);
                    return;
                }
                if (api == null) {
                    api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
                    api.registerApp("YOUR_WECHAT_APP_ID");
                }

                // Without the WeChat app installed there is nothing to send the request to, so
                // only a toast is shown.
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(context, getString(R.string.msg_uninstall_wechat), Toast.LENGTH_SHORT).show();
                    return;
                }

                final SendAuth.Req req = new SendAuth.Req();
                // The userinfo scope is requested because getUserInfo later fetches the profile
                // with the resulting token; the authorization code is picked up in OnEvent as an
                // EventLogin of type 0.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo";
                api.sendReq(req);
                LogUtil.e("lellogin000", "sendReq");
                SharedPrefUtils.getInstance(context).putBoolean("fromShare", false);
                break;

            case R.id.rlLoginChoiceRegion:
                //选择地区
                if (!TextUtils.isEmpty(BuildConfig.PUBLISHID)) {
                    return;
                }
                HideKeySebort();
                rlLoginChoiceReBg.setVisibility(View.VISIBLE);
                break;
            case R.id.ivLoginChoiceReClose:
                rlLoginChoiceReBg.setVisibility(View.GONE);
                break;
            // regionType must be set before getRememberUserPwd(true), which saves it and branches
            // on it.
            case R.id.llLoginChReHK:
                regionType = "HK";
                getRememberUserPwd(true);
                break;
            case R.id.llLoginChReAM:
                regionType = "MO";
                getRememberUserPwd(true);
                break;
            case R.id.llLoginChReChina:
                regionType = "CN";
                getRememberUserPwd(true);
                break;
            case R.id.tvLoginSumbit:
                studentLogin();
                break;
            case R.id.tvForgetPassword:
                FindBackPwd();
                break;
            case R.id.tvRegistration:
                if (!isAgreePreAgrment) {
                    ToastUtils.showCustom((Activity) context, getString(R.string.login_agree_proagr), 2000);
                    return;
                }
                Intent reIntent = new Intent(context, LelRegisterActivity.class);
                startActivity(reIntent);
                break;
        }
    }

    /**
     * Kept from the moment of submit so later callbacks store the account that was actually sent,
     * even if the field changes meanwhile.
     */
    private String loginUserStr;
    private String loginPasswordStr;


    /**
     * 忘记密码
     */
    private void FindBackPwd() {
        try {
            Intent intent = new Intent(context, UserInputActivity.class);
            BindPhInfo bindPhInfo = new BindPhInfo();
            // HK and MO recover passwords by email, all other regions by phone.
            if (regionType.equals("HK") || regionType.equals("MO")) {
                bindPhInfo.setBindType("email");
            } else {
                bindPhInfo.setBindType("phone");
            }
            bindPhInfo.setIntoType(2);
            intent.putExtra("BindPhData", bindPhInfo);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /********************** 学生登陆 **************************/
    private void studentLogin() {
        // The button's enabled state does not cover the agreement, so it is checked again here.
        if (!isAgreePreAgrment) {
            ToastUtils.showCustom((Activity) context, getString(R.string.login_agree_proagr), 2000);
            return;
        }

        loginUserStr = etLoginUser.getText().toString().trim();
        loginPasswordStr = etLoginPwd.getText().toString().trim();
        if (TextUtils.isEmpty(loginUserStr)) {
            ToastUtils.showShort(context, getString(R.string.login_activity_empty_username));
            return;
        }
        if (TextUtils.isEmpty(loginPasswordStr)) {
            ToastUtils.showShort(context, getString(R.string.login_activity_empty_password));
            return;
        }
        if (loginPasswordStr.length() < 6) {
            ToastUtils.showShort(context, getString(R.string.login_activity_error_password_length));
            return;
        }
        HideKeySebort();
        try {
            // OuterParameters supplies the common request envelope; the login fields are nested
            // under its "data" key.
            JSONObject jb = StringTUtils.OuterParameters(this);

            JSONObject jsonObject = new JSONObject();
            // Email if the account has '@' and '.'; phone only if it starts with "1" and has 11
            // characters. Example: "22345678901" enables the button on the mainland but gets no
            // accountType key here.
            if (loginUserStr.contains("@") && loginUserStr.contains(".")) {
                jsonObject.put("accountType", "email");
            } else {
                //手机号
                if (loginUserStr.startsWith("1") && loginUserStr.length() == 11) {
                    jsonObject.put("accountType", "phone");
                }
            }
            jsonObject.put("appType", 1);
            jsonObject.put("areaCode", regionType);
            // The same encrypted account is sent under both email and phoneNumber whatever its
            // type.
            jsonObject.put("email", Des3Util.encode(loginUserStr));
            jsonObject.put("phoneNumber", Des3Util.encode(loginUserStr));
            jsonObject.put("pwd", Des3Util.encode(loginPasswordStr));

            jb.put("data", jsonObject);
            // The loading overlay is hidden again in onRequsetResultUI.
            LoadingisPlay(true, rlLottieLoading, lottieLoading);
            commonRequest.upLoadData(jb.toString(), lelConsts.STUDENT_LOGIN, "", new lelCommonRequestCallback<LoginInfo>() {

                @Override
                public void onRequsetResultUI() {
                    LoadingisPlay(false, rlLottieLoading, lottieLoading);
                }

                @Override
                public void onSuccess(LoginInfo serverdata) throws Exception {
                    // An account with no bound phone is sent to UserInputActivity to bind one in
                    // the emailBind flow, and the account is remembered for the next visit.
                    if (serverdata.isExistedPhone()) {
                        //已经存在手机号
                        LoginSuccessIntoMain(serverdata);
                    } else {
                        Intent intent = new Intent(context, UserInputActivity.class);
                        BindPhInfo bindPhInfo = new BindPhInfo();
                        bindPhInfo.setBindType("phone");
                        bindPhInfo.setLoginTyple(1);
                        bindPhInfo.setIntoType(6);
                        bindPhInfo.setValidType("emailBind");
                        bindPhInfo.setEmailUser(loginUserStr);
                        intent.putExtra("BindPhData", bindPhInfo);
                        startActivity(intent);
                        SharedPrefUtils.getInstance(context).putString("rember_phone", loginUserStr);
                    }
                }

                @Override
                public void onFailures(Exception error) {
                    StringTUtils.requestBackLogShow(LelLoginActivity.this, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String onErro) {
                    StringTUtils.requestBackLogShow(LelLoginActivity.this, onErro);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void LoginSuccessIntoMain(LoginInfo serverdata) {
        // A null result leaves the screen unchanged.
        if (serverdata == null) {
            return;
        }
        String token = serverdata.getToken();
        // Without a token nothing is stored and the user stays on this screen.
        if (TextUtils.isEmpty(token)) {
            ToastUtils.showShort(context, getString(R.string.str_loginError));
            return;
        }
        mApplication.setPUserToken(token);
        String userid = serverdata.getUserid();
        if (!TextUtils.isEmpty(userid)) {
            SharedPrefUtils.getInstance(context.getApplicationContext()).putString("TIC_userid", userid);
        }
        String userSig = serverdata.getUserSig();
        if (!TextUtils.isEmpty(userSig)) {
            SharedPrefUtils.getInstance(context.getApplicationContext()).putString("TIC_userSig", userSig);
        }
        SharedPrefUtils.getInstance(context.getApplicationContext()).putString("rember_phone", loginUserStr);


        // Navigation happens only with teacher info; without it the token and ids are stored but
        // the screen stays open.
        TeacherInfo teacherInfo = serverdata.getApiTeacherOut();
        if (teacherInfo != null) {
            mApplication.setPUserInfo(teacherInfo);
            List<BsCoporation> myCorpList = serverdata.getMyCorpList();
            // The first corporation in the list becomes the current one; an empty or null list
            // leaves the corporation unset.
            if (myCorpList != null && myCorpList.size() != 0) {
                BsCoporation bsCoporation = myCorpList.get(0);
                mApplication.setPCoporationBean(bsCoporation);
                mApplication.setPBsCoporations(myCorpList);
            }
            Intent intent = new Intent(context, HomeActivity.class);
            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from HomeActivity does not
            // return to login.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }


    /**
     * The "WebInfoormation" extra key must match the one WebShowActivity reads.
     */
    private void IntoWebView(String title, String url) {
        webInfo webInfo = new webInfo();
        webInfo.setName(title);
        webInfo.setUrl(url);
        Intent intent = new Intent(context, WebShowActivity.class);
        intent.putExtra("WebInfoormation", webInfo);
        startActivity(intent);
    }


    /****************************** 微信登录 **********************************/

    /**
     * 关闭软键盘
     */
    private void HideKeySebort() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard through each field's window token; nothing happens if no input method
        // is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(etLoginUser.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(etLoginPwd.getWindowToken(), 0);
        }
    }


    /**
     * Gate for OnEvent so only the first authorization code after each onResume starts a token
     * exchange.
     */
    boolean isFirst = true;

    //Goto weChat Success is Get Login CodeRequest Request
    private void getWxInfo(String code) {
        // Builds the code-for-token request from the WECHAT_API base, the app id, the app secret
        // and the code received from WeChat.
        String GetCodeRequest = lelConsts.WECHAT_API + "sns/oauth2/access_token?appid=" + "YOUR_WECHAT_APP_ID" + "&"
                + "secret="
                + "YOUR_WECHAT_APP_SECRET" + "&"
                + "code="
                + code
                + "&"
                + "grant_type=authorization_code";

        // The overlay shown here is not hidden on success; it stays through getUserInfo and
        // wechatLogin and is closed in wechatLogin's onRequsetResultUI or on any error path.
        LoadingisPlay(true, rlLottieLoading, lottieLoading);
        if (commonRequest == null) {
            commonRequest = lelCommonRequest.getInstance();
        }
        commonRequest.upLoadDataGet(GetCodeRequest, "", new lelCommonRequestCallback<String>() {

            @Override
            public void onSuccess(String datas) throws JSONException {
                // An empty body ends the chain with a toast and hides the overlay.
                if (TextUtils.isEmpty(datas)) {
                    ToastUtils.showShort(context, "登陆失败,请稍后重试");
                    LoadingisPlay(false, rlLottieLoading, lottieLoading);
                    return;
                }
                JSONObject object = new JSONObject(datas);
                // getString throws JSONException if either key is missing, which leaves onSuccess
                // through its throws clause.
                String user_access_token = object.getString("access_token");
                String user_openid = object.getString("openid");

                StringBuilder GetUserInfoCbl = new StringBuilder();
                GetUserInfoCbl.append(lelConsts.WECHAT_API + "sns/userinfo?");
                GetUserInfoCbl.append("access_token=");
                GetUserInfoCbl.append(user_access_token);
                GetUserInfoCbl.append("&");
                GetUserInfoCbl.append("openid=");
                GetUserInfoCbl.append(user_openid);

                // Only the token and openid from this response are carried into the profile
                // request.
                getUserInfo(GetUserInfoCbl.toString());

            }

            @Override
            public void onFailures(Exception error) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                LoadingisPlay(false, rlLottieLoading, lottieLoading);
            }

            @Override
            public void onError(String onErro) {
                CommStringUtils.requestBackLogShow(context, onErro);
                LoadingisPlay(false, rlLottieLoading, lottieLoading);
            }

            // Left empty so the overlay survives into the next request of the chain.
            @Override
            public void onRequsetResultUI() {

            }

        });
    }

    /**
     * The response is delivered as a WechatRes, which wechatLogin forwards unchanged as the login
     * payload.
     */
    private void getUserInfo(String url) {
        commonRequest = lelCommonRequest.getInstance();
        commonRequest.upLoadDataGet(url, "", new lelCommonRequestCallback<WechatRes>() {
            @Override
            public void onSuccess(WechatRes serverdata) throws JSONException {

                // A missing profile ends the chain with the login error toast and hides the
                // overlay.
                if (serverdata == null) {
                    //登录失败
                    ToastUtils.showShort(context, getResources().getString(R.string.str_loginError));
                    LoadingisPlay(false, rlLottieLoading, lottieLoading);
                    return;
                }
                wechatLogin(serverdata);

            }

            @Override
            public void onFailures(Exception error) {
                LoadingisPlay(false, rlLottieLoading, lottieLoading);
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String onErro) {
                LoadingisPlay(false, rlLottieLoading, lottieLoading);
                CommStringUtils.requestBackLogShow(context, onErro);

            }

            @Override
            public void onRequsetResultUI() {
            }
        });
    }

    /**
     * Delivered on the main thread so the handler can touch views and start network calls
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(EventLogin msg) {
        // Type 0 carries an authorization code in getLoginMsg; type 1 signals that WeChat login
        // reached the home screen, so this screen is finished.
        if (msg.getMsgLoginType() == 0) {
            if (isFirst) {
                isFirst = false;
                String msgLoginMsg = msg.getLoginMsg();
                getWxInfo(msgLoginMsg);
            }
        } else if (msg.getMsgLoginType() == 1) {
            //从三方(微信)进入首页，直接删除登录界面
            finish();
        }
    }

    private void wechatLogin(WechatRes serverdata) {
        try {
            // Fields are copied one by one from the org.json envelope into a fastjson object so
            // "data" can hold the WechatRes object itself.
            JSONObject jba = StringTUtils.OuterParameters(this);
            com.alibaba.fastjson.JSONObject jb = new com.alibaba.fastjson.JSONObject();
            jb.put("appVersion", jba.get("appVersion"));
            jb.put("deviceTerminal", jba.get("deviceTerminal"));
            jb.put("deviceUUID", jba.get("deviceUUID"));
            jb.put("deviceVersion", jba.get("deviceVersion"));
            jb.put("source", jba.get("source"));
            jb.put("language", jba.get("language"));
            // publishId comes from the build config, not from the envelope.
            jb.put("publishId", BuildConfig.PUBLISHID);//出版商id
            jb.put("area", jba.get("area"));
            jb.put("data", serverdata);
            String data = jb.toString();
            commonRequest.upLoadData(data, lelConsts.WECHAT_LOGIN, "", new lelCommonRequestCallback<LoginInfo>() {

                @Override
                public void onRequsetResultUI() {
                    LoadingisPlay(false, rlLottieLoading, lottieLoading);
                }

                @Override
                public void onSuccess(LoginInfo loginInfo) throws JSONException {
                    //1为登录直接进入主页面，否则跳转手机号绑定页面
                    int loginStatus = loginInfo.getLoginStatus();
                    // loginStatus 1 logs in directly; any other value opens phone binding in the
                    // wxBind flow, keyed by the WeChat unionid.
                    if (loginStatus == 1) {
                        LoginSuccessIntoMain(loginInfo);
                    } else {
                        Intent intent = new Intent(context, UserInputActivity.class);
                        BindPhInfo bindPhInfo = new BindPhInfo();
                        bindPhInfo.setBindType("phone");
                        bindPhInfo.setUnionId(serverdata.getUnionid());
                        bindPhInfo.setIntoType(7);
                        bindPhInfo.setValidType("wxBind");
                        intent.putExtra("BindPhData", bindPhInfo);
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailures(Exception error) {
                    StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String onErro) {
                    StringTUtils.requestBackLogShow(context, onErro);

                }
            });
        } catch (Exception e) {
            // Reached when building the body fails, before any request is sent, so the overlay
            // from getWxInfo is hidden here.
            e.printStackTrace();
            LoadingisPlay(false, rlLottieLoading, lottieLoading);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        if (loginActivity == this) loginActivity = null;
    }

}
