/*
 * Lets the user change a password. Edits in any of the three text fields call checkBtnCanClick,
 * which enables the submit view once every field holds at least six trimmed characters. A tap on
 * submit runs ChangePassword, which checks the inputs in a fixed order and stops at the first
 * failure with one toast. It then sends the old and new passwords, each passed through
 * Des3Util.encode, to lelConsts.MODIFY_PASSWORD. The request callback hides the loading views and
 * the keyboard, closes the screen on success and reports problems through
 * StringTUtils.requestBackLogShow.
 */
package com.belvitia.lelteacher.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.encryption.Des3Util;
import com.belvitia.lelteacher.utils.lelConsts;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPwdActivitty extends BaseActivity {

    @BindView(R.id.ivModifyPwdBack)
    ImageView ivModifyPwdBack;
    @BindView(R.id.etModifyPwdOldPwd)
    EditText etModifyPwdOldPwd;
    @BindView(R.id.etModifyPwdNewPwd)
    EditText etModifyPwdNewPwd;
    @BindView(R.id.etModifyPwdNewAgainPwd)
    EditText etModifyPwdNewAgainPwd;
    @BindView(R.id.tvModifyPwdSubmit)
    TextView tvModifyPwdSubmit;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;

    /**
     * Set to this activity in onCreate and passed to the toast, parameter and error helpers.
     */
    private Context context;
    /**
     * Created on the first submit that passes validation and reused for later submits.
     */
    private lelCommonRequest commonRequest;
    /**
     * Trimmed field text from the most recent read; checkBtnCanClick overwrites both on edits and
     * ChangePassword overwrites them again before building the request.
     */
    private String oldPwd, newPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        // Must run before editListener, because the watchers are attached to the @BindView fields,
        // which are null until binding fills them.
        ButterKnife.bind(this);
        context = ModifyPwdActivitty.this;
        initView();
        editListener();
    }

    /**
     * One watcher per field, all running the same check after each change, so the submit state
     * follows edits in any field.
     */
    private void editListener() {
        etModifyPwdOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtnCanClick();
            }
        });
        etModifyPwdNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtnCanClick();
            }
        });
        etModifyPwdNewAgainPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtnCanClick();
            }
        });
    }

    private void initView() {

    }

    @OnClick({R.id.ivModifyPwdBack, R.id.tvModifyPwdSubmit})
    public void onClick(View view) {
        // The submit view only gets here while enabled; its starting enabled state comes from the
        // layout, since checkBtnCanClick first runs on a text change.
        switch (view.getId()) {
            case R.id.ivModifyPwdBack:
                finish();
                break;
            case R.id.tvModifyPwdSubmit:
                ChangePassword();
                break;
        }
    }

    /**
     * Builds the request from the three fields. Example: old "abc123", new "abcdef1", confirm
     * "abcdef2" passes the empty checks, then StringTUtils.PwdFormat decides on "abcdef1", and if
     * that passes the mismatch toast appears.
     */
    private void ChangePassword() {
        newPwd = etModifyPwdNewPwd.getText().toString().trim();
        oldPwd = etModifyPwdOldPwd.getText().toString().trim();
        String newPwdAgain = etModifyPwdNewAgainPwd.getText().toString().trim();
        // The checks run in order and return on the first failure, so with old and new both empty
        // only the old-password hint is shown.
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.showShort(context, getString(R.string.modify_password_hint_old_password));
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showShort(context, getString(R.string.modify_password_hint_new_password));
            return;
        }
        if (TextUtils.isEmpty(newPwdAgain)) {
            ToastUtils.showShort(context, getString(R.string.modify_password_hint_new_password_again));
            return;
        }
        // Format is checked before the match, so a badly formatted new password that also differs
        // from the confirmation reports the format error.
        if (!StringTUtils.PwdFormat(newPwd)) {
            ToastUtils.showShort(context, getString(R.string.new_pwd_error_format));
            return;
        }
        if (!newPwd.equals(newPwdAgain)) {
            ToastUtils.showShort(context, getString(R.string.input_password_diff));
            return;
        }
        if (commonRequest == null) {
            commonRequest = lelCommonRequest.getInstance();
        }
        try {
            // The outer object comes from OuterParametersToken(context, false), and the password
            // fields are nested under its "data" key.
            JSONObject parms = StringTUtils.OuterParametersToken(context, false);
            JSONObject data = new JSONObject();
            data.put("oldPwd", Des3Util.encode(oldPwd));
            // appType is always sent as 1.
            data.put("appType", 1);
            data.put("pwd", Des3Util.encode(newPwd));
            parms.put("data", data);
            // Shown here before the call and turned off again in onRequsetResultUI.
            LoadingisPlay(true, rlLottieLoading, lottieLoading);
            commonRequest.upLoadData(parms.toString(), lelConsts.MODIFY_PASSWORD, new lelCommonRequestCallback<String>() {
                @Override
                public void onRequsetResultUI() {
                    // Shared UI cleanup for the request result: hides the loading views and
                    // dismisses the keyboard.
                    LoadingisPlay(false, rlLottieLoading, lottieLoading);
                    HideKeySebort();
                }

                @Override
                public void onSuccess(String result) throws JSONException {
                    ToastUtils.showShort(context, getString(R.string.modify_password_success));
                    // Closing the activity returns to whichever screen opened it.
                    finish();
                }

                @Override
                public void onFailures(Exception e) {
                    // Passes the fixed key "RESULTTIMEOUT" instead of anything taken from the
                    // exception.
                    StringTUtils.requestBackLogShow(context,"RESULTTIMEOUT");
                }

                @Override
                public void onError(String error) {
                    StringTUtils.requestBackLogShow(context,error);
                }
            });
        } catch (Exception e) {
            // Any exception while building the JSON or starting the request is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Checks the confirmation field first, then the new field, then the old one, and stops at the
     * first short one. Old text is only re-read once both new fields pass. Lengths are counted
     * after trimming, so "  12345 " counts 5 and the lengths 6, 6, 5 give false.
     */
    private void checkBtnCanClick() {
        boolean isNeedClick = false;
        int last = etModifyPwdNewAgainPwd.getText().toString().trim().length();
        if (last >= 6) {
            newPwd = etModifyPwdNewPwd.getText().toString().trim();
            int nowNew = newPwd.length();
            if (nowNew >= 6) {
                oldPwd = etModifyPwdOldPwd.getText().toString().trim();
                int nowOld = oldPwd.length();
                if (nowOld >= 6) {
                    isNeedClick = true;
                } else {
                    isNeedClick = false;
                }
            } else {
                isNeedClick = false;
            }
        } else {
            isNeedClick = false;
        }
        setSubmitBtnUi(isNeedClick);
    }

    /**
     * Changes the background and enabled state only when they differ from the current state. For
     * example, true on an already enabled view does nothing.
     */
    private void setSubmitBtnUi(boolean isNeed) {
        if (isNeed) {
            if (tvModifyPwdSubmit.isEnabled()) {

            } else {
                tvModifyPwdSubmit.setBackgroundResource(R.drawable.green_corner_two);
                tvModifyPwdSubmit.setEnabled(true);
            }
        } else {
            if (tvModifyPwdSubmit.isEnabled()) {
                tvModifyPwdSubmit.setBackgroundResource(R.drawable.rect_so_b8bcca_r22);
                tvModifyPwdSubmit.setEnabled(false);
            } else {

            }
        }
    }

    //隐藏键盘
    private void HideKeySebort() {
        // Hides the keyboard using each field's window token, and only when the input method
        // reports itself active.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(etModifyPwdOldPwd.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(etModifyPwdNewPwd.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(etModifyPwdNewAgainPwd.getWindowToken(), 0);
        }
    }
}
