/*
 * Shows a school join QR code for a teacher or a student. It reads the corporation guid and the
 * role from the launching intent, labels the screen by role, then posts the guid to the
 * invite-code endpoint behind a loading animation. On success the reply's corpInviteCode object is
 * repacked into a small JSON string kept in codeCreat. MyAsyncTask then encodes that string into a
 * bitmap off the main thread and shows it in ivShowInvitationQ. The task holds the activity only
 * weakly and is cancelled in onDestroy, so a result that arrives after the screen closes is
 * dropped.
 */
package com.belvitia.lelteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.lelConsts;

import java.lang.ref.WeakReference;

import org.json.JSONException;

public class VCodeJoinActivity extends BaseActivity {

    @BindView(R.id.ivInvitationBack)
    ImageView ivInvitationBack;
    @BindView(R.id.rlInvitationBarNotId)
    RelativeLayout rlInvitationBarNotId;
    @BindView(R.id.ivShowInvitationQ)
    ImageView ivShowInvitationQ;
    @BindView(R.id.tvNotIntoClass)
    TextView tvNotIntoClass;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.teaOrStu)
    TextView teaOrStu;
    @BindView(R.id.ivExit)
    ImageView ivExit;
    @BindView(R.id.tvStuTea)
    TextView tvStuTea;

    /**
     * Set only when both intent extras are present, so it stays null on a screen that never sends
     * a request.
     */
    private lelCommonRequest request;
    private Context context;

    /**
     * Null until an invite code arrives, which is why onDestroy checks it before cancelling.
     */
    private MyAsyncTask task;

    /**
     * codeCreat is written in the request callback and read by MyAsyncTask on a worker thread, so
     * it must be set before creatQRCode starts the task.
     */
    private String corporationGuid, teaOrStuStr, invitationCode, codeCreat;
    private boolean isIntoTypleIsGuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vcode_join);
        context=this;

        // Must follow setContentView so the bound ids exist, and must precede initView, which
        // writes to the bound views.
        ButterKnife.bind(this);

        initView();
        setListener();
    }

    private void initView() {
        Intent intent = getIntent();
        corporationGuid = intent.getStringExtra("CORPORATIONGUID");
        teaOrStuStr = intent.getStringExtra("TEAORSTU");
        isIntoTypleIsGuid = intent.getBooleanExtra("INTOTYPLEISGUID", false);
        // A missing or empty role or guid leaves the labels unset and skips the request, so no QR
        // code is ever shown.
        if (TextUtils.isEmpty(teaOrStuStr))
            return;
        if (TextUtils.isEmpty(corporationGuid))
            return;
        // Any role other than exactly "teacher" (case-sensitive) gets the student labels.
        teaOrStu.setText((teaOrStuStr.equals("teacher")) ? "教师加入学校" : "学生加入学校");
        tvStuTea.setText((teaOrStuStr.equals("teacher")) ? "教师端" : "学生端");

        request = lelCommonRequest.getInstance();
        getInvitationJoinCode();
    }

    /**
     * 生成二维码的标识数据
     */
    private void getInvitationJoinCode() {
        // The overlay and animation started here are stopped in onRequsetResultUI.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        // The shared request fields come from RequestUpdataParms, only corporationGuid is added as
        // data, and the whole object is serialised with Gson.
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        JSONObject jsonParms = new JSONObject();
        jsonParms.put("corporationGuid", corporationGuid);
        requestData.setData(jsonParms);
        Gson gson = new Gson();
        String jsonString = gson.toJson(requestData);
        request.upLoadData(jsonString, lelConsts.GET_INVITECODE_MANAGE, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                // An empty reply stops here with no QR code and no message.
                if (TextUtils.isEmpty(result))
                    return;
                JSONObject jsonObject = JSONObject.parseObject(result);
                // The reply must carry a corpInviteCode object with a type field, since both are
                // dereferenced below without checks.
                JSONObject jsonObject1 = (JSONObject) jsonObject.get("corpInviteCode");
                // The object is turned back into text and parsed again into a fresh JSONObject
                // before its fields are read.
                String jsonString = jsonObject1.toJSONString();
                JSONObject parseObject = JSONObject.parseObject(jsonString);
                // The payload keeps three fields, renames the code key to InvitationCode and turns
                // type into a string, so a type of 1 is stored as "1".
                JSONObject canObject = new JSONObject();
                canObject.put("InvitationCode", parseObject.get("invitationCode"));
                canObject.put("time", parseObject.get("time"));
                canObject.put("type", parseObject.get("type").toString());
                codeCreat = canObject.toJSONString();
                creatQRCode();
            }

            @Override
            public void onFailures(Exception requestException) {
                // Transport failures show the fixed timeout key, while server errors pass their
                // own text to the same helper.
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String error) {
                CommStringUtils.requestBackLogShow(context, error);
            }
        });
    }

    /**
     * 生成二维码
     */
    private void creatQRCode() {
        // A new task is built on each call because an AsyncTask instance can be executed only
        // once.
        task = new MyAsyncTask(context);
        task.execute();
    }

    private void setListener() {
        ivExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvNotIntoClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask skips onPostExecute, so no bitmap is set on a finished screen.
        if (task != null)
            task.cancel(true);
    }

    /**
     * Static so it holds no implicit reference to the activity, and the weak reference lets the
     * activity be collected during encoding.
     */
    private static class MyAsyncTask extends AsyncTask<Void, Void, Bitmap> {
        private WeakReference<Context> weakReference;

        public MyAsyncTask(Context context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            VCodeJoinActivity activity = (VCodeJoinActivity) weakReference.get();
            if (activity == null)
                return null;
            // Encodes codeCreat into a square bitmap 213 dp wide, converted to pixels for the
            // device density. A null result leads to the toast in onPostExecute.
            return QRCodeEncoder.syncEncodeQRCode(activity.codeCreat, BGAQRCodeUtil.dp2px(activity, 213));
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            VCodeJoinActivity activity = (VCodeJoinActivity) weakReference.get();
            // If the activity has already been collected, the bitmap is dropped without a message.
            if (activity != null) {
                if (bitmap != null) {
                    activity.ivShowInvitationQ.setImageBitmap(bitmap);
                } else {
                    Toast.makeText(activity, "生成英文二维码失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
