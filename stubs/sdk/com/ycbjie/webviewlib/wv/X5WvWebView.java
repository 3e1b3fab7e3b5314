// Stand-in for the ycbjie WebViewLib (com.ycbjie.webviewlib, not served by any registry): only the members this app uses.
package com.ycbjie.webviewlib.wv;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/** The library's ready-configured X5 WebView: JavaScript and DOM storage on. */
public class X5WvWebView extends WebView {

    public X5WvWebView(Context context) {
        this(context, null);
    }

    public X5WvWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
