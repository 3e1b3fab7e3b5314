/*
 * Lets the user change their nickname. onCreate binds the views, then setInit reads the cached
 * TeacherInfo and shows its nickname as the hint. Submitting sends the trimmed text to
 * lelConsts.EDITUSER. On success the cached info is updated, an EventBusMsgs built with -2 is
 * posted on the default bus, and the screen closes; failures and errors only show a toast.
 */
package com.belvitia.lelteacher.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseBroadActivity;
import com.belvitia.lelteacher.bean.TeacherInfo;
import com.belvitia.lelteacher.bean.eventbus.EventBusMsgs;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.EditUserParms;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.edit_text.ContainsEmojiEditText;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * @功能: 编辑个人信息
 */
public class EditUserInfoActivity extends BaseBroadActivity {
  private Context context;
  @BindView(R.id.etEditUser) ContainsEmojiEditText etEditUser;
  @BindView(R.id.ivEditUserBack) ImageView ivEditUserBack;
  @BindView(R.id.tvEditUserSumbit) TextView tvEditUserSumbit;

  @BindView(R.id.lottieLoading) LottieAnimationView lottieLoading;
  @BindView(R.id.rlLottieLoading) RelativeLayout rlLottieLoading;

  /**
   * Cached user record from mApplication, read once in setInit. onSuccess writes the new nickname
   * into this same object and stores it back.
   */
  private TeacherInfo info;
  private lelCommonRequest request;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_user_info);
    ButterKnife.bind(this);
    context = this;
    setInit();
    setListener();
  }

  private void setInit() {
    info = mApplication.getPUserInfo();
    request = lelCommonRequest.getInstance();

    // request is assigned before this return, so the submit path has a request object even when no
    // cached info exists.
    if (info == null) return;
    if (!TextUtils.isEmpty(info.getNickName())) {
      // Only the hint is set, so the field starts empty and the user must type the new name in
      // full.
      etEditUser.setHint(info.getNickName());
    } else {
      etEditUser.setHint(R.string.str_请输入昵称);
    }
  }

  private void setListener() {
    tvEditUserSumbit.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(final View v) {
        EditInformation();
      }
    });

    ivEditUserBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(final View v) {
        finish();
      }
    });
  }

  /**
   * Empty or whitespace-only input is rejected before the overlay appears, so no request is sent.
   */
  private void EditInformation() {
    final String newNickName = etEditUser.getText().toString().trim();
    if (TextUtils.isEmpty(newNickName)) {
      ToastUtils.showShort(context, "修改的昵称不能为空！");
      return;
    }
    lottieLoading.playAnimation();
    rlLottieLoading.setVisibility(View.VISIBLE);

    // The envelope comes from requestCommData, not the requestDataNoToken envelope used by the
    // password change screen.
    RequestData reqData = RequestUpdataParms.requestCommData(context);
    EditUserParms userParms = new EditUserParms();
    userParms.setNickName(newNickName);
    reqData.setData(userParms);
    String json = new Gson().toJson(reqData);

    request.upLoadData(json, lelConsts.EDITUSER, new lelCommonRequestCallback<String>() {
      @Override public void onRequsetResultUI() {
        // Hides the overlay that was shown before the request.
        rlLottieLoading.setVisibility(View.GONE);
        lottieLoading.cancelAnimation();
      }

      @Override public void onSuccess(final String result) throws JSONException {
        // The cache changes only after the server accepts the new name. The event is posted before
        // finish, so subscribers see the updated info.
        info.setNickName(newNickName);
        mApplication.setPUserInfo(info);
        EventBus.getDefault().post(new EventBusMsgs(-2));
        finish();
      }

      @Override public void onFailures(final Exception e) {
        // Shows the literal text RESULTTIMEOUT, and onError shows the raw errorNo. The password
        // screen instead routes both cases through CommStringUtils.requestBackLogShow.
        ToastUtils.showShort(context, "RESULTTIMEOUT");
      }

      @Override public void onError(final String errorNo) {
        ToastUtils.showShort(context, errorNo);
      }
    });
  }
}
