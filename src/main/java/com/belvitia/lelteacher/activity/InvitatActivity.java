/*
 * Shows a class invitation code. On creation it reads a class id from the launching intent, asks
 * the server for that class's code behind a loading animation, and shows the code with widened
 * letter spacing. The code is kept in a field so that tapping the code image can hand it to
 * InvitationJoinActivity; until a request has succeeded, that tap only shows a toast. A successful
 * fetch also sets the shared preference flag IsChangeClassInfo to true.
 */
package com.belvitia.lelteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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
import com.belvitia.lelteacher.activity.classes.InvitationJoinActivity;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.ClassGuidParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.LetterSpacingTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitatActivity extends BaseBroadActivity {
    @BindView(R.id.ivInvitatBack)
    ImageView ivInvitatBack;
    @BindView(R.id.ivInvitatCode)
    ImageView ivInvitatCode;
    @BindView(R.id.ivShowWeChart)
    ImageView ivShowWeChart;
    @BindView(R.id.lstvInvatatCode)
    LetterSpacingTextView lstvInvatatCode;
    @BindView(R.id.tvInvatatTips)
    TextView tvInvatatTips;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    private Context context;

    /**
     * Shared request helper obtained from its singleton in initView; it must be set before
     * getInvitationJoinCode runs.
     */
    private lelCommonRequest request;
    private String classGuid;
    /**
     * Null until a response with a non-empty invitationCode arrives; onViewClicked checks it
     * before opening the join screen.
     */
    private String invitationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitat);
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    private void initView() {
        request = lelCommonRequest.getInstance();
        // Builds HTML markup with the contact number in a colored font tag, which Html.fromHtml
        // turns into styled text on the next line.
        String content = getResources().getString(R.string.str_使用中有任何问题请联系我们) + "<font color='#f7bc0f'>400-000-0000</font>";
        tvInvatatTips.setText(Html.fromHtml(content));
        classGuid = getIntent().getStringExtra("InvitationClassGuid");
        // Without a class id no request is sent, so invitationCode stays null and a later tap on
        // the code image only shows the failure toast.
        if (TextUtils.isEmpty(classGuid)) return;
        lstvInvatatCode.setSpacing(20f);
        getInvitationJoinCode();
    }

    private void getInvitationJoinCode() {
        // The loading overlay shown here is hidden again by onRequsetResultUI in the callback
        // below.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        ClassGuidParms parms = new ClassGuidParms();
        parms.setClassGuid(classGuid);
        requestData.setData(parms);
        // Wraps the class id in the common request envelope and serializes it with Gson; the
        // callback is typed to receive the response as a String.
        String s = new Gson().toJson(requestData);
        request.upLoadData(s, lelConsts.GET_INVITATION, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                if (TextUtils.isEmpty(response)) return;
                JSONObject jsonObject = new JSONObject(response);
                // getString throws JSONException if the field is absent, and onSuccess declares
                // that exception instead of catching it.
                invitationCode = jsonObject.getString("invitationCode");
                if (TextUtils.isEmpty(invitationCode)) {
                    ToastUtils.showShort(context, R.string.str_生成二维码失败);
                    return;
                }
                lstvInvatatCode.setText(invitationCode);
                // Raises a shared flag so other screens can tell that class information changed.
                SharedPrefUtils.getInstance(context).putBoolean("IsChangeClassInfo", true);
            }

            @Override
            public void onFailures(Exception e) {
                // Transport failures show the fixed RESULTTIMEOUT message, while onError shows the
                // message the server returned.
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String message) {
                CommStringUtils.requestBackLogShow(context, message);
            }
        });
    }

    @OnClick({R.id.ivInvitatBack, R.id.ivInvitatCode, R.id.ivShowWeChart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivInvitatBack:
                finish();
                break;
            case R.id.ivInvitatCode:
                // Guards against tapping before the code has loaded or after a failed load.
                if (TextUtils.isEmpty(invitationCode)) {
                    ToastUtils.showShort(context, R.string.str_获取班级码失败请返回重试);
                    return;
                }
                Intent intent = new Intent(context, InvitationJoinActivity.class);
                intent.putExtra("InvitationinvitationCode", invitationCode);
                startActivity(intent);
                break;
            case R.id.ivShowWeChart:
                ToastUtils.showShort(context, R.string.str_敬请期待);
                break;
        }
    }
}
