/*
 * Lets the user confirm or cancel a PC login session identified by a uuid passed in the launching
 * intent. Both buttons call isLoginToPc, which posts the uuid to one of two endpoints while a
 * loading animation covers the screen. The screen closes when the request succeeds. If the server
 * reports the code as expired, the screen switches to an expired state in which the confirm button
 * opens SweepScanActivity instead of sending a request.
 */
package com.belvitia.lelteacher.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.activity.SweepScanActivity;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class LoginPcActivity extends BaseActivity {

    @BindView(R.id.ivLoginPCBack)
    ImageView ivLoginPCBack;
    @BindView(R.id.ivLoginPCTipImg)
    ImageView ivLoginPCTipImg;
    @BindView(R.id.tvLoginPCTip)
    TextView tvLoginPCTip;
    @BindView(R.id.tvPcLoginConfirm)
    TextView tvPcLoginConfirm;
    @BindView(R.id.tvPcLoginCancle)
    TextView tvPcLoginCancle;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    private lelCommonRequest request;
    private Context context;
    private String uuid;
    /**
     * Set only by the expired-code error. Once it is true, the confirm button no longer sends a
     * request.
     */
    private boolean isCodeCancle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it. Binding must also come before setListener, which uses those fields.
        setContentView(R.layout.activity_login_pc);
        ButterKnife.bind(this);
        context = this;
        initData();
        setListener();
    }

    private void initData() {
        request = lelCommonRequest.getInstance();
        // Read once here, and every later request in this screen sends this value.
        uuid = getIntent().getStringExtra("PCLOGIN_uuid");
    }

    private void setListener() {
        ivLoginPCBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvPcLoginConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the expired state the cancel button is hidden, so rescanning is the only
                // action left besides going back.
                if (!isCodeCancle) {
                    isLoginToPc(0);
                } else {
                    Intent intent = new Intent(context, SweepScanActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        tvPcLoginCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLoginToPc(1);
            }
        });

    }

    /**
     * requesTyple 0 confirms and 1 cancels. Any other value keeps the confirm url from the first
     * assignment, and onSuccess then shows no toast before finishing.
     */
    private void isLoginToPc(int requesTyple) {
        LoadingisPlay(true, rlLottieLoading, lottieLoading);
        // Starts from the common request envelope and adds a one-entry payload holding only the
        // uuid. The whole envelope is then serialised to JSON.
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        Map<String, String> data = new HashMap<>(1);
        data.put("uuid", uuid);
        requestData.setData(data);
        Gson gson = new Gson();
        String json = gson.toJson(requestData);
        String url = lelConsts.ADD_SURELOGINTOPC;
        if (requesTyple == 0) {
            url = lelConsts.ADD_SURELOGINTOPC;
        } else if (requesTyple == 1) {
            url = lelConsts.ADD_CANCLELOGINTOPC;
        }
        request.upLoadData(json, url, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                // Hides the loading overlay that was shown at the start of this method.
                LoadingisPlay(false, rlLottieLoading, lottieLoading);
            }

            @Override
            public void onSuccess(String string) throws JSONException {
                if (requesTyple == 0) {
                    ToastUtils.showShort(context, "确认登录成功！");
                } else if (requesTyple == 1) {
                    ToastUtils.showShort(context, "取消登录！");
                }
                finish();
            }

            @Override
            public void onFailures(Exception exception) {
                // Every transport failure is reported with the same timeout message, whatever the
                // exception was.
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String errorCode) {
                // Any other error code goes to the shared error display. This one rewrites the
                // screen in place: the tip text and image change, cancel is hidden, and confirm
                // becomes a rescan button that checks isCodeCancle on its next tap.
                if (errorCode.equals("-7972")) {//二维码失效
                    isCodeCancle = true;
                    tvLoginPCTip.setText(R.string.str_二维码已失效请返回重新扫描);
                    ivLoginPCTipImg.setImageResource(R.mipmap.pclogin_code);
                    tvPcLoginCancle.setVisibility(View.GONE);
                    tvPcLoginConfirm.setText(R.string.str_scanagain);
                } else {
                    CommStringUtils.requestBackLogShow(context, errorCode);
                }
            }
        });
    }

}
