// Stand-in for the ycbjie WebViewLib (com.ycbjie.webviewlib, not served by any registry): only the members this app uses.
package com.ycbjie.webviewlib.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ycbjie.webviewlib.wv.X5WvWebView;

/** An X5 WebView meant for a JS bridge; this app talks to pages through addJavascriptInterface only. */
public class BridgeWebView extends X5WvWebView {

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
