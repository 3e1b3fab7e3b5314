/*
 * Account settings screen whose onClick picks an action by view id: go back, open
 * ModifyPwdActivitty, or cancel the account after a confirmation dialog. Cancelling posts the
 * common request fields with an empty data map to CANCEL_ACCOUNT. On success it clears the token,
 * corporations, corporation and user info held by the application, posts EventBusMsgs(-1), jumps
 * to login and closes. Failures and error codes are shown through StringTUtils. The loading
 * overlay is shown before the request and hidden in onRequsetResultUI.
 */
package com.belvitia.lelteacher.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.eventbus.EventBusMsgs;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.ApptoolsKt;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * Account settings (opened from the My page): change the password with the old one, or cancel
 * the account. A cancelled account is logged out and the login screen opens.
 */
public class UserSetActivity extends BaseActivity {
    /** Closes the logged-in teacher's account for good. */
    public static final String CANCEL_ACCOUNT = lelConsts.BASE_URL + "api/CANCEL_ACCOUNT";

    @BindView(R.id.ivUserSetBack)
    ImageView ivUserSetBack;
    @BindView(R.id.rlUserSetPwdEdit)
    LinearLayout rlUserSetPwdEdit;
    @BindView(R.id.rlUserSetCancellation)
    LinearLayout rlUserSetCancellation;
    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rl_lottie_loading)
    RelativeLayout rlLottieLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_set);
        // Fills the @BindView fields; they stay null until this call.
        ButterKnife.bind(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivUserSetBack:
                finish();
                break;
            case R.id.rlUserSetPwdEdit:
                startActivity(new Intent(mContext, ModifyPwdActivitty.class));
                break;
            case R.id.rlUserSetCancellation:
                // The dialog is dismissed on either button, and the request is sent only when the
                // user confirms.
                new CommomDialog(mContext, R.style.dialog, getString(R.string.cancel_account_tip),
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (confirm) cancelAccount();
                            }
                        }).show();
                break;
        }
    }

    private void cancelAccount() {
        LoadingisPlay(true, rlLottieLoading, lottieLoading);
        RequestData data = RequestUpdataParms.requestCommData(mContext);
        // The body carries only the common fields; the data part is an empty map, which Gson
        // writes as {}.
        data.setData(new HashMap<String, Object>());
        lelCommonRequest.getInstance().upLoadData(new Gson().toJson(data), CANCEL_ACCOUNT, new lelCommonRequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.showShort(mContext, getString(R.string.cancel_account_done));
                // Session state is cleared only after the server accepts, so a failed request
                // leaves the user logged in.
                mApplication.setPUserToken("");
                mApplication.setPBsCoporations(null);
                mApplication.setPCoporationBean(null);
                mApplication.setPUserInfo(null);
                // Subscribers to EventBusMsgs receive -1 before the login screen opens.
                EventBus.getDefault().post(new EventBusMsgs(-1));
                ApptoolsKt.jumpLogin(mContext, true);
                finish();
            }

            @Override
            public void onFailures(Exception ex) {
                // A call that got no usable response is reported with the "RESULTTIMEOUT" code.
                StringTUtils.requestBackLogShow(mContext, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String resultStatusCode) {
                StringTUtils.requestBackLogShow(mContext, resultStatusCode);
            }

            @Override
            public void onRequsetResultUI() {
                // Hides the overlay that cancelAccount showed before the request.
                LoadingisPlay(false, rlLottieLoading, lottieLoading);
            }
        });
    }
}
