// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt, not served by any registry): only the members this app calls, on top of android.webkit.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

/** The request that a WebViewClient callback is about. */
public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    String getMethod();
}
