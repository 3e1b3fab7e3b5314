/*
 * Shows a web page described by a serialised webInfo extra, using its name as the title and
 * loading its url with the app's common query parameters appended. The WebView gets JavaScript,
 * zoom and DOM storage, keeps clicked links inside itself, and uses the back key to step through
 * page history before the screen handles back.
 */
package com.belvitia.lelteacher.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.belvitia.lelteacher.bean.webInfo;
import com.belvitia.lelteacher.utils.lelConsts;

public class WebShowActivity extends BaseActivity {

    @BindView(R.id.ivWebBack)
    ImageView ivWebBack;
    @BindView(R.id.tvTitleWebShow)
    TextView tvTitleWebShow;
    @BindView(R.id.ebView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_show);

        ButterKnife.bind(this);

        init();

        setListener();
    }

    private void init() {
        Intent intent = getIntent();
        webInfo serializableExtra = (webInfo) intent.getSerializableExtra("WebInfoormation");
        // Without the extra nothing is loaded and none of the settings below are applied.
        if (serializableExtra == null)
            return;
        tvTitleWebShow.setText(serializableExtra.getName());
        // A "?" is always added, so the stored url is expected to have no query string of its own.
        webView.loadUrl(serializableExtra.getUrl() + "?" + lelConsts.HtmlComParam(this));

        WebSettings settings = webView.getSettings();
        //添加缩放
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new WebViewClient());


        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false); // 不保存密码

        // This client replaces the plain one set above, so only this one takes effect.
        webView.setWebViewClient(new WebViewClient() {
            //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        //设置点击webview的返回按钮的回退事件
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // With page history, back goes one page back on key down and reports true for both
                // down and up so the activity does not also close. With no history it returns
                // false and the activity handles back.
                if (i == keyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        webView.goBack();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void setListener() {
        ivWebBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
