/*
 * Shows a notice page in a WebView. The page address comes from the NoticeItem in the launching
 * intent, with common query parameters appended. A Lottie loading overlay covers each page load
 * from start to finish, and links keep loading inside the same WebView. The back key first walks
 * back through the WebView's history, and the back icon closes the screen.
 */
package com.belvitia.lelteacher.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.NoticeItem;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.lelConsts;

public class SystemNoticeActivity extends BaseActivity {

    @BindView(R.id.webViewSysNotice)
    WebView webViewSysNotice;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.ivSystemNoticeBack)
    ImageView ivSystemNoticeBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notice);
        // Binding must follow setContentView so the ids exist, and initView must follow binding
        // because it uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        NoticeItem item = (NoticeItem) intent.getSerializableExtra("noticeItem");
        // Stays empty when the intent carries no NoticeItem, so the loaded address is then only
        // "?" followed by the parameters.
        String serailzableAddress = "" ;
        if(item!=null){
            serailzableAddress = item.getNoticeContent();
        }
        webViewSysNotice.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        // The notice content is used as the base address, and "?" plus the string from
        // lelConsts.HtmlComParam is always appended to it.
        webViewSysNotice.loadUrl(serailzableAddress+"?"+ lelConsts.HtmlComParam(this));
        LogUtil.e("TADA","地址 : "+serailzableAddress) ;
        WebSettings settings = webViewSysNotice.getSettings();
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        webViewSysNotice.setWebViewClient(new WebViewClient());
        settings.setDomStorageEnabled(true);
        // This client takes over from the plain one set just above. It drives the loading overlay
        // for every page, not only the first.
        webViewSysNotice.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //            自己处理url
                view.loadUrl(url);
                // Loading the address here and returning true keeps every followed link inside
                // this WebView instead of handing it to another app.
                return true;
            }

            //加载网页开始
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Starting the animation and showing its container together keeps the overlay's
                // two views in step. onPageFinished reverses both.
                lottieLoading.playAnimation();
                rlLottieLoading.setVisibility(View.VISIBLE);
            }

            //加载网页完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
            }
        });
        //拦截页面返回事件
        webViewSysNotice.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // With history present, the key is consumed on both ACTION_DOWN and ACTION_UP, but
                // goBack runs only on down, so one press steps back exactly one page. With no
                // history, false lets the activity's normal back handling close the screen.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webViewSysNotice.canGoBack()) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) webViewSysNotice.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }


    @OnClick(R.id.ivSystemNoticeBack)
    public void onViewClicked(View view) {
        // The id is checked because the click method receives the clicked view rather than being
        // tied to one.
        if(view.getId()==R.id.ivSystemNoticeBack){
            finish();
        }
    }
}
