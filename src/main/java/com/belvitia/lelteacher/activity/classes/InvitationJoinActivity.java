/*
 * Shows a QR code for a class invitation. initView reads the invitation code from the launching
 * intent and wraps it, with the current time and a fixed type "2", in a JSON string. It then
 * starts a background task that encodes that string as a square QR bitmap. The task reaches the
 * activity through a weak reference, reads the JSON from it, and on the main thread puts the
 * bitmap in the image view or shows a failure toast. onDestroy cancels the task.
 */
package com.belvitia.lelteacher.activity.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.utils.ToastUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationJoinActivity extends BaseActivity {

    @BindView(R.id.ivInvitationBack)
    ImageView ivInvitationBack;
    @BindView(R.id.ivShowInvitationQ)
    ImageView ivShowInvitationQ;
    @BindView(R.id.tvNotIntoClass)
    TextView tvNotIntoClass;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;

    /**
     * Invitation code from the intent extra "InvitationinvitationCode"; null or empty means no QR
     * is made.
     */
    private String code;
    private Context context;
    /**
     * Kept so onDestroy can cancel an encode still in progress.
     */
    private MyAsyncTask task;
    /**
     * JSON text encoded into the QR image; it must be set before the task runs, because
     * doInBackground reads it straight from the activity.
     */
    private String codeCreat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_join);
        context = this;
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    private void initView() {
        code = getIntent().getStringExtra("InvitationinvitationCode");
        // A missing or empty code leaves the image view as laid out and starts no task.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        try {
            // The time is in milliseconds, so two openings of the screen give different QR content
            // even for the same code.
            long time = System.currentTimeMillis();
            JSONObject beanJson = new JSONObject();
            beanJson.put("time", time);
            beanJson.put("InvitationCode", code);
            beanJson.put("type", "2");
            codeCreat = beanJson.toString();
            creatQRCode();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void creatQRCode() {
        // A new task is made on each call, because an AsyncTask instance can be executed only
        // once.
        task = new MyAsyncTask(context);
        task.execute();
    }

    private void setListener() {
        ivInvitationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvNotIntoClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (task != null) {
            // Cancelling keeps onPostExecute from running against a destroyed screen; passing true
            // also interrupts the worker thread if it is mid-encode.
            task.cancel(true);
        }
    }

    private static class MyAsyncTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Held weakly, so a pending task does not keep a finished activity reachable.
         */
        private WeakReference<Context> weakReference;

        public MyAsyncTask(Context context) {
            this.weakReference = new WeakReference<>(context);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            InvitationJoinActivity activity = (InvitationJoinActivity) weakReference.get();
            // The QR side length is 213 dp, converted to pixels for this screen's density.
            int QRSize = BGAQRCodeUtil.dp2px(activity, 213);
            Bitmap bitmap = null;
            bitmap = QRCodeEncoder.syncEncodeQRCode(activity.codeCreat, QRSize);
            if (bitmap != null) {
                return bitmap;
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            InvitationJoinActivity activity = (InvitationJoinActivity) weakReference.get();
            // The reference is null once the activity has been collected, and then nothing is
            // shown.
            if (activity != null) {
                if (bitmap != null) {
                    activity.ivShowInvitationQ.setImageBitmap(bitmap);
                } else {
                    ToastUtils.showShort(activity, R.string.str_生成二维码失败);
                }
            }
        }
    }


}
