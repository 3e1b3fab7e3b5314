/*
 * Sets a password at the end of a phone-verification flow. The launching intent supplies a
 * BindPhInfo under "PasswordData", and its getIntoType value (1, 2 or 8) picks the title, tip and
 * hint shown here and the handling of the result. Once the field reaches six characters the submit
 * view is enabled. A tap on it sends the phone number, password and verification code, each passed
 * through Des3Util.encode, together with the send type to lelConsts.COMPLETE_BIND_USER. For type 1
 * the reply is read as LoginInfo, its session data is stored and HomeActivity starts as a new
 * task. For types 2 and 8 a toast is shown and an EventLogin(2) is posted.
 */
package com.belvitia.lelteacher.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.encryption.Des3Util;
import com.belvitia.lelteacher.utils.lelConsts;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PasswordActivity extends BaseActivity {

    @BindView(R.id.ivPwdSetBack)
    ImageView ivPwdSetBack;
    @BindView(R.id.tvPwdSetTitle)
    TextView tvPwdSetTitle;
    @BindView(R.id.tvPwdSetTip)
    TextView tvPwdSetTip;
    @BindView(R.id.etPwdSetPwd)
    EditText etPwdSetPwd;
    @BindView(R.id.tvPwdSetSumbit)
    TextView tvPwdSetSumbit;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    private Context context;
    /**
     * Obtained in initData once the intent data has been read.
     */
    private lelCommonRequest request;
    /**
     * Untrimmed field text read at submit, so leading and trailing spaces are sent as typed.
     */
    private String firstPwd;
    /**
     * The flow data from the intent; stays null when the extra is missing.
     */
    private BindPhInfo pwdInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        ButterKnife.bind(this);
        context = PasswordActivity.this;
        initData();
        setListener();
    }

    private void setListener() {
        etPwdSetPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length is untrimmed, so "12345 " counts 6 and enables submit.
                int length = etPwdSetPwd.getText().toString().length();
                if (length >= 6) {
                    tvPwdSetSumbit.setBackgroundResource(R.drawable.green_corner_two);
                    tvPwdSetSumbit.setEnabled(true);
                } else {
                    tvPwdSetSumbit.setBackgroundResource(R.drawable.rect_so_b8bcca_r22);
                    tvPwdSetSumbit.setEnabled(false);
                }
            }
        });
    }

    private void initData() {
        pwdInfo = getIntent().getParcelableExtra("PasswordData");
        // A missing extra shows a toast and returns early, leaving the title, tip, hint and button
        // state at their layout values.
        if (pwdInfo == null) {
            ToastUtils.showShort(context, getString(R.string.msg_data_error));
            return;
        }
        // This default hint stays for any intoType other than 1, 2 or 8.
        String hint = getString(R.string.modify_password_set);
        if (pwdInfo.getIntoType() == 1) {
            tvPwdSetTitle.setText(R.string.login_layout_registration);
            tvPwdSetTip.setText(R.string.pwd_set_new);
            hint = getString(R.string.login_activity_empty_password);
        } else if (pwdInfo.getIntoType() == 2) {
            tvPwdSetTitle.setText(R.string.comback_pwd);
            tvPwdSetTip.setText(R.string.pwd_setback_new);
            hint = getString(R.string.modify_password_hint_new_password);
        } else if (pwdInfo.getIntoType() == 8) {
            tvPwdSetTitle.setText(R.string.modify_password_title);
            tvPwdSetTip.setText(R.string.pwd_setback_new);
            hint = getString(R.string.modify_password_hint_new_password);
        }
        // Uses a length greater than six, so a six-character text stays disabled here until the
        // next edit, when the watcher's at-least-six test enables it.
        setSubmitBtnChange();
        etPwdSetPwd.setHint(hint);
        request = lelCommonRequest.getInstance();
    }

    @OnClick({R.id.ivPwdSetBack, R.id.tvPwdSetSumbit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPwdSetBack:
                finish();
                break;
            case R.id.tvPwdSetSumbit:
                setPasswordBtnShow();
                break;
        }
    }

    private void setPasswordBtnShow() {
        firstPwd = etPwdSetPwd.getText().toString();
        // Only an empty field is rejected here; no format or length rule is applied before
        // sending.
        if (TextUtils.isEmpty(firstPwd)) {
            ToastUtils.showShort(context, getString(R.string.modify_password_set));
            return;
        }
        // Any intoType other than 1, 2 or 8 does nothing on submit.
        if (pwdInfo.getIntoType() == 1 || pwdInfo.getIntoType() == 2 || pwdInfo.getIntoType() == 8) {
            completeSetPassWord();
        }
    }

    private void completeSetPassWord() {
        try {
            // Uses OuterParameters(context) for the outer object, and the request fields go under
            // its "data" key.
            JSONObject parms = StringTUtils.OuterParameters(context);
            JSONObject data = new JSONObject();
            data.put("phoneNumber", Des3Util.encode(pwdInfo.getIntputPhone()));
            data.put("pwd", Des3Util.encode(firstPwd));
            data.put("vcode", Des3Util.encode(pwdInfo.getVCode()));
            // sendType is sent as is, without Des3Util.encode.
            data.put("sendType", pwdInfo.getSendType());
            parms.put("data", data);
            LoadingisPlay(true, rlLottieLoading, lottieLoading);
            request.upLoadData(parms.toString(), lelConsts.COMPLETE_BIND_USER, "", new lelCommonRequestCallback<String>() {
                @Override
                public void onRequsetResultUI() {
                    LoadingisPlay(false, rlLottieLoading, lottieLoading);
                }

                @Override
                public void onSuccess(String result) throws JSONException {
                    if (pwdInfo.getIntoType() == 1) {
                        // An empty reply or a missing token returns before finish, so the screen
                        // stays open.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        LoginInfo loginInfo = new Gson().fromJson(result, LoginInfo.class);
                        String token = loginInfo.getToken();
                        if (TextUtils.isEmpty(token)) {
                            return;
                        }
                        mApplication.setPUserToken(token);
                        String userid = loginInfo.getUserid();
                        if (!TextUtils.isEmpty(userid)) {
                            // userid and userSig are stored under the "TIC_" keys only when
                            // non-empty, so earlier stored values are kept otherwise.
                            SharedPrefUtils.getInstance(context.getApplicationContext()).putString("TIC_userid", userid);
                        }
                        String userSig = loginInfo.getUserSig();
                        if (!TextUtils.isEmpty(userSig)) {
                            SharedPrefUtils.getInstance(context.getApplicationContext()).putString("TIC_userSig", userSig);
                        }
                        TeacherInfo apiTeacherOut = loginInfo.getApiTeacherOut();
                        if (apiTeacherOut != null) {
                            mApplication.setPUserInfo(apiTeacherOut);
                        }
                        List<BsCoporation> coporationList = loginInfo.getMyCorpList();
                        // The first company becomes the current one and the whole list is stored;
                        // a null or empty list leaves both unchanged.
                        if (coporationList != null && coporationList.size() != 0) {
                            BsCoporation bsCoporation = coporationList.get(0);
                            mApplication.setPCoporationBean(bsCoporation);
                            mApplication.setPBsCoporations(coporationList);
                        }
                        Intent intent = new Intent(context, HomeActivity.class);
                        // NEW_TASK with CLEAR_TASK removes the existing activities, so
                        // HomeActivity is the only one left and back does not return to this flow.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        // Type 2 shows the reset message; type 8, the only other value that
                        // reaches here, shows the set message.
                        if (pwdInfo.getIntoType() == 2) {
                            ToastUtils.showShort(context, getString(R.string.resetpwdsuccess));
                        } else {
                            ToastUtils.showShort(context, getString(R.string.setpwdsuccess));
                        }
                        EventBus.getDefault().post(new EventLogin(2));
                    }
                    // Reached by type 1 once HomeActivity has started, and by types 2 and 8 after
                    // the event is posted.
                    finish();
                }

                @Override
                public void onFailures(Exception e) {
                    // Passes the fixed key "RESULTTIMEOUT" instead of anything taken from the
                    // exception.
                    StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String error) {
                    StringTUtils.requestBackLogShow(context, error);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once during setup to set the submit state from the field's starting text; after that
     * the watcher in setListener manages it.
     */
    private void setSubmitBtnChange() {
        int length = etPwdSetPwd.getText().toString().length();
        if (length > 6) {
            tvPwdSetSumbit.setBackgroundResource(R.drawable.green_corner_two);
            tvPwdSetSumbit.setEnabled(true);
        } else {
            tvPwdSetSumbit.setBackgroundResource(R.drawable.rect_so_b8bcca_r22);
            tvPwdSetSumbit.setEnabled(false);
        }
    }
}
