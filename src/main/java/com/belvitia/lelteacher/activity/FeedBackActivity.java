/*
 * Opens the feedback web page in a WebView. It passes the app version, a display name, the device
 * model, the OS release, an encoded token, a role and the language as URL query parameters.
 * initView builds the URL from the logged-in teacher and the application object, then loads it. It
 * installs a client that keeps links inside the WebView and copies each page title into the
 * header. The back key walks back through WebView history before the activity handles back itself.
 */
package com.belvitia.lelteacher.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.TeacherInfo;
import com.belvitia.lelteacher.utils.APKVersionCodeUtils;
import com.belvitia.lelteacher.utils.AndroidBug5497Workaround;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.encryption.Des3Util;
import com.belvitia.lelteacher.utils.lelConsts;

public class FeedBackActivity extends BaseBroadActivity {
    @BindView(R.id.ivFeedBackBack)
    ImageView ivFeedBackBack;
    @BindView(R.id.tvFeedBackName)
    TextView tvFeedBackName;
    @BindView(R.id.webView)
    WebView webView;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        AndroidBug5497Workaround.assistActivity(this);
        ButterKnife.bind(this);
        context = this;
        initView();
        setListener();
    }

    private void setListener() {
        ivFeedBackBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        String appVersion = APKVersionCodeUtils.getVerName(context);
        TeacherInfo info = mApplication.getPUserInfo();
        // With no logged-in teacher nothing is loaded, and the page stays blank.
        if (info == null) return;
        // Without a nickname, the first six characters of teacherGuid are used, so the guid must
        // have at least six characters or substring throws.
        String createName = TextUtils.isEmpty(info.getNickName()) ? info.getTeacherGuid().substring(0,6) : info.getNickName();
        String phoneModel = Build.MODEL;
        String phoneSystem = Build.VERSION.RELEASE;
        String source = "ANDROID";
        String token = mApplication.getPUserToken();
        try {
            // The token is encoded with Des3Util and its spaces are removed. If encoding throws,
            // the raw token is sent unchanged.
            token = Des3Util.encode(token);
            token = token.replaceAll(" ","");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String typeColor = "teacher";
        String language = AppUtils.getSysTemLalanguage();
        // Only createName is percent-encoded, with spaces left as they are. All other values are
        // appended raw.
        String feedBackUrl = lelConsts.FEEDBACK + "?appVersion="+appVersion+"&createName="+Uri.encode(createName, " ")+"&phoneModel="
                +phoneModel+"&phoneSystem="+phoneSystem+"&source="+source+"&token="+token
                +"&typeColor="+typeColor+"&language="+language;
        webView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        webView.loadUrl(feedBackUrl);
        LogUtil.e("TADA", "地址 : " + lelConsts.FEEDBACK);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
        // This client replaces the plain WebViewClient set just above. Loading the URL itself and
        // returning true keeps every link inside the WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                // After each page loads, its title becomes the header text.
                if (title != null) tvFeedBackName.setText(title);
            }

        });
        webView.setOnKeyListener(new View.OnKeyListener() {//设置返回键监听
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only on key down and only when there is WebView history.
                // Otherwise it returns false, so the activity handles back and closes.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                        && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });
    }
}
