// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt, not served by any registry): only the members this app calls, on top of android.webkit.
package com.tencent.smtt.export.external.interfaces;

/** A load error: the android.webkit.WebViewClient ERROR_* code and its text. */
public interface WebResourceError {
    int getErrorCode();

    CharSequence getDescription();
}
