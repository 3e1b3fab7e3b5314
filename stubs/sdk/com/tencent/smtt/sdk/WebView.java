// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt, not served by any registry): only the members this app calls, on top of android.webkit.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The X5 WebView, here the system android.webkit.WebView: everything the system view has, plus
 * setWebViewClient taking the X5 WebViewClient, whose callbacks receive this view. A page that
 * loadUrl loads is fetched (its HTML is not drawn): the client hears it start and finish on the
 * main thread, and getTitle gives its &lt;title&gt;.
 */
public class WebView extends android.webkit.WebView {

    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private WebViewClient x5Client;
    private String title;

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        load(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        load(url);
    }

    /** The page's title once it has finished loading (its URL where it has no title), as a web view gives it. */
    @Override
    public String getTitle() {
        return title != null ? title : super.getTitle();
    }

    /** As a web view loads a page: started now, then finished once its HTML has come (a script URL loads no page). */
    private void load(final String url) {
        if (url == null || url.startsWith("javascript:")) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (getWebViewClient() != null) {
                    getWebViewClient().onPageStarted(WebView.this, url, null);
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String pageTitle = titleOf(url);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        title = pageTitle;
                        if (getWebViewClient() != null) {
                            getWebViewClient().onPageFinished(WebView.this, url);
                        }
                    }
                });
            }
        }, "webview-load").start();
    }

    /** The text of the page's &lt;title&gt;, or the URL where the page has none or can't be had. */
    private static String titleOf(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    Matcher m = TITLE.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    if (m.find() && !m.group(1).trim().isEmpty()) {
                        return m.group(1).trim();
                    }
                }
            } catch (Exception unreachable) {
                // no page came: the title stays the URL
            }
        }
        return url;
    }

    public WebViewClient getX5WebViewClient() {
        return x5Client;
    }

    public void setWebViewClient(final WebViewClient client) {
        this.x5Client = client;
        if (client == null) {
            super.setWebViewClient(new android.webkit.WebViewClient());
            return;
        }
        super.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
                return client.shouldOverrideUrlLoading(WebView.this, request.getUrl().toString());
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, final android.webkit.WebResourceRequest request,
                                        final android.webkit.WebResourceError error) {
                client.onReceivedError(WebView.this, wrap(request), new WebResourceError() {
                    @Override
                    public int getErrorCode() {
                        return error.getErrorCode();
                    }

                    @Override
                    public CharSequence getDescription() {
                        return error.getDescription();
                    }
                });
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(android.webkit.WebView view, final int errorCode, final String description, final String failingUrl) {
                client.onReceivedError(WebView.this, new WebResourceRequest() {
                    @Override
                    public Uri getUrl() {
                        return Uri.parse(failingUrl);
                    }

                    @Override
                    public boolean isForMainFrame() {
                        return true;
                    }

                    @Override
                    public String getMethod() {
                        return "GET";
                    }
                }, new WebResourceError() {
                    @Override
                    public int getErrorCode() {
                        return errorCode;
                    }

                    @Override
                    public CharSequence getDescription() {
                        return description;
                    }
                });
            }
        });
    }

    private static WebResourceRequest wrap(final android.webkit.WebResourceRequest request) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return request.getUrl();
            }

            @Override
            public boolean isForMainFrame() {
                return request.isForMainFrame();
            }

            @Override
            public String getMethod() {
                return request.getMethod();
            }
        };
    }
}
