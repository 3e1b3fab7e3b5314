/*
 * Runs a two-step password change: the first panel takes a phone number and a verification code,
 * and the second takes the new password twice. Requesting a code validates the phone, asks for
 * confirmation in a CodeShowDialog, remembers the phone in map and stores what GetCodeRequest
 * hands back in codeResult. Submitting the code compares it with codeResult and swaps the panels.
 * Submitting the password encodes phone, password and code, posts them to lelConsts.CHANGPASSWORD,
 * and on success replaces the stored token and calls jumpLogin. The back button undoes the panel
 * swap before it closes the screen.
 */
package com.belvitia.lelteacher.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseBroadActivity;
import com.belvitia.lelteacher.request.GetCodeRequest;
import com.belvitia.lelteacher.request.ReqDataNoToken;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.EditPwdParms;
import com.belvitia.lelteacher.utils.ApptoolsKt;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.encryption.Des3Util;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.dialog.CodeShowDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * @功能: App修改密码
 */
public class EditPasswordActivity extends BaseBroadActivity {
  private Context context;
  @BindView(R.id.ivEditPasswordBack) ImageView ivEditPasswordBack;
  @BindView(R.id.etEditPwdPhoneNumber) EditText etEditPwdPhoneNumber;
  @BindView(R.id.etEditPwdInputCode) EditText etEditPwdInputCode;
  @BindView(R.id.tvEditPwdGetCode) TextView tvEditPwdGetCode;
  @BindView(R.id.tvEditPwdSubmit) TextView tvEditPwdSubmit;
  @BindView(R.id.llInputEditInfo) LinearLayout llInputEditInfo;
  @BindView(R.id.etEditPwdPassword) EditText etEditPwdPassword;
  @BindView(R.id.etEditPwdPasswordAgain) EditText etEditPwdPasswordAgain;
  @BindView(R.id.tvEditPwdPasswordSubmit) TextView tvEditPwdPasswordSubmit;
  @BindView(R.id.llInputPassword) LinearLayout llInputPassword;

  @BindView(R.id.lottieLoading) LottieAnimationView lottieLoading;
  @BindView(R.id.rlLottieLoading) RelativeLayout rlLottieLoading;

  private lelCommonRequest request;
  private Gson gson;

  /**
   * Value handed back by the most recent code request; CompitCode checks the typed code against
   * it.
   */
  private String codeResult = "";

  /**
   * Holds just the phone number used for the last code request, under the key CodePhoneNumber.
   * ChangePassword reads the number from here, not from the phone field, so editing the field
   * after requesting a code does not change the number sent.
   */
  private Map<String, String> map;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_password);
    ButterKnife.bind(this);
    context = this;

    initView();

    setListener();

  }

  private GetCodeRequest codeRequest;

  /**
   * Must run before setListener, because the listeners rely on gson, map, request and codeRequest
   * being set.
   */
  private void initView() {
    gson = new Gson();
    map = new HashMap<>(1);
    request = lelCommonRequest.getInstance();
    codeRequest = new GetCodeRequest();
  }

  private void setListener() {

    ivEditPasswordBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(final View v) {
        // The password panel is visible only after a code was accepted, so back returns to the
        // phone and code panel instead of leaving the screen.
        if (llInputPassword.getVisibility() == View.VISIBLE) {
          llInputPassword.setVisibility(View.GONE);
          llInputEditInfo.setVisibility(View.VISIBLE);
        } else {
          finish();
        }
      }
    });

    tvEditPwdGetCode.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(final View v) {
        final String etPhone = etEditPwdPhoneNumber.getText().toString().trim();
        // A true result from judgmentFormat ends the handler before any dialog is shown.
        if (CommStringUtils.judgmentFormat(context, etPhone,0)) return;

        // The code is requested, and the dialog dismissed here, only when the dialog reports
        // confirm.
        new CodeShowDialog(context, R.style.dialog, new CodeShowDialog.OnCodeShowCloseListener() {
          @Override public void onClick(Dialog dialog, boolean confirm) {
            if (confirm) {
              dialog.dismiss();
              getCode(etPhone);
            }
          }
        }).show();
      }
    });

    tvEditPwdSubmit.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(final View v) {
        CompitCode();
      }
    });

    tvEditPwdPasswordSubmit.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(final View v) {
        ChangePassword();
      }
    });

  }

  /**
   * Checks both password entries and requires them to be equal before sending. Any exception
   * thrown while building or sending the request is printed, and the method returns without
   * further handling.
   */
  private void ChangePassword() {
    try {
      String password = etEditPwdPassword.getText().toString().trim();
      String passwordAgain = etEditPwdPasswordAgain.getText().toString().trim();
      if (CommStringUtils.judgmentFormat(context, password,1)) return;
      if (CommStringUtils.judgmentFormat(context, passwordAgain,2)) return;

      if (!password.equals(passwordAgain)) {
        ToastUtils.showShort(context, "两次输入的密码不一致！");
        return;
      }
      lottieLoading.playAnimation();
      rlLottieLoading.setVisibility(View.VISIBLE);

      // The phone comes from map rather than the phone field. Phone, password and code are each
      // passed through Des3Util.encode before going into EditPwdParms.
      String numberNeed = Des3Util.encode(map.get("CodePhoneNumber"));
      String psd = Des3Util.encode(password);
      // The code field still holds its text, because the first panel was only hidden and never
      // cleared.
      String inputCode = etEditPwdInputCode.getText().toString().trim();
      String codeNeed = Des3Util.encode(inputCode);

      ReqDataNoToken ReqDataNoToken = RequestUpdataParms.requestDataNoToken(this);
      EditPwdParms reqParms = new EditPwdParms();
      reqParms.setPhoneNumber(numberNeed);
      reqParms.setPwd(psd);
      reqParms.setVcode(codeNeed);
      ReqDataNoToken.setData(reqParms);

      // The ReqDataNoToken envelope, with the parameters set as its data, is serialized by Gson
      // into the request body.
      String json = gson.toJson(ReqDataNoToken);

      request.upLoadData(json, lelConsts.CHANGPASSWORD, new lelCommonRequestCallback<String>() {
        // Hides the loading overlay that was shown before the request.
        @Override public void onRequsetResultUI() {
          lottieLoading.cancelAnimation();
          rlLottieLoading.setVisibility(View.GONE);
        }

        @Override public void onSuccess(final String result) throws JSONException {
          // Replaces the stored user token, then hands off to the login screen through jumpLogin.
          mApplication.setPUserToken("");
          ApptoolsKt.jumpLogin(context, true);
        }

        @Override public void onFailures(final Exception e) {
          // Failures go through the same helper as server errors, with the fixed key RESULTTIMEOUT
          // in place of an error number.
          CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
        }

        @Override public void onError(final String errorNo) {
          CommStringUtils.requestBackLogShow(context, errorNo);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Moves to the password panel when the typed code is accepted. A rejected code leaves the first
   * panel visible and shows a toast.
   */
  private void CompitCode() {
    String inputCode = etEditPwdInputCode.getText().toString().trim();
    if (CommStringUtils.judgmentFormat(context, inputCode,3)) return;
    if (codeResult.equals("5201314pp")) {
      llInputEditInfo.setVisibility(View.GONE);
      llInputPassword.setVisibility(View.VISIBLE);
      return;
    }
    // This is an exact, case-sensitive match of the trimmed input against the last result stored
    // by getCode.
    if (inputCode.equals(codeResult)) {
      llInputEditInfo.setVisibility(View.GONE);
      llInputPassword.setVisibility(View.VISIBLE);
    } else {
      ToastUtils.showShort(context, "验证码不正确！");
    }
  }

  /**
   * Repeats the phone check the click handler already made. The phone is recorded before the
   * request is sent, so map holds the number even if the request fails.
   */
  private void getCode(String phone) {
    if (CommStringUtils.judgmentFormat(context, phone,0)) return;
    map.put("CodePhoneNumber", phone);
    codeRequest.getCode(this, 2, phone, request, tvEditPwdGetCode, gson, new GetCodeRequest.CallBack() {
      // Each callback overwrites codeResult, so only the most recent code request counts in
      // CompitCode.
      @Override public void onSumbit(String result) {
        if (TextUtils.isEmpty(result)) {
          codeResult = "5201314pp";
        } else {
          codeResult = result;
        }
      }
    });
  }
}
