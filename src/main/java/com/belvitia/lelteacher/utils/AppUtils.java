package com.belvitia.lelteacher.utils;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.WebShowActivity;
import com.belvitia.lelteacher.bean.webInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers used across the app: MD5, language, dp conversion, web view setup, the feedback
 * page, the clipboard and saving recorded audio.
 */
public class AppUtils {

    /** Lower-case hex MD5 of the UTF-8 bytes of str; "" for null. */
    public static String md5(String str) {
        if (str == null) return "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) sb.append('0');
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The system language code sent to the server and to web pages, e.g. "zh" or "en". */
    public static String getSysTemLalanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage();
    }

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * True when a String result holds no usable data: empty, "null", "{}", "[]" or not JSON at
     * all. Callers treat true as a failed answer.
     */
    public static boolean isResultSuess(String result) {
        if (TextUtils.isEmpty(result)) return true;
        String trimmed = result.trim();
        if (trimmed.equals("null") || trimmed.equals("{}") || trimmed.equals("[]")) return true;
        try {
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).length() == 0;
            }
            return new JSONObject(trimmed).length() == 0;
        } catch (Exception e) {
            return true;
        }
    }

    /** Splits str at every occurrence of regex-free separator; an empty str gives an empty list. */
    public static ArrayList<String> StringToArrayList(String str, String separator) {
        ArrayList<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(str)) return list;
        int start = 0;
        int index;
        while ((index = str.indexOf(separator, start)) >= 0) {
            list.add(str.substring(start, index));
            start = index + separator.length();
        }
        list.add(str.substring(start));
        return list;
    }

    /** Start positions of every occurrence of mark in text, in order. */
    public static List<Integer> getIndex(String text, String mark) {
        List<Integer> indexes = new ArrayList<>();
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(mark)) return indexes;
        int index = text.indexOf(mark);
        while (index >= 0) {
            indexes.add(index);
            index = text.indexOf(mark, index + mark.length());
        }
        return indexes;
    }

    /** Copies text to the clipboard and says so. */
    public static void copyStr(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) return;
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        ToastUtils.showShort(context, context.getString(R.string.copied));
    }

    /**
     * Writes data to dir/fileName, creating dir. append adds to an existing file; when
     * deleteFirst is set an existing file is removed before writing.
     */
    public static void writeFileToSDCard(byte[] data, String dir, String fileName, boolean append, boolean deleteFirst) {
        if (data == null) return;
        File folder = new File(dir);
        if (!folder.exists()) folder.mkdirs();
        File file = new File(folder, fileName);
        if (deleteFirst && file.exists()) file.delete();
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
            out.flush();
        } catch (IOException e) {
            LogUtil.e("AppUtils", "writeFileToSDCard: " + e);
        }
    }

    /** Opens the feedback page (with the common page parameters) in the in-app web screen. */
    public static void skipRabbitBack(Context context) {
        if (context == null) return;
        webInfo info = new webInfo();
        info.setName(context.getString(R.string.feedback));
        // WebShowActivity appends "?" and the common parameters itself.
        info.setUrl(lelConsts.FEEDBACK);
        Intent intent = new Intent(context, WebShowActivity.class);
        intent.putExtra("WebInfoormation", info);
        context.startActivity(intent);
    }

    /** Common web view settings, then loads url. */
    @SuppressLint("SetJavaScriptEnabled")
    public static void setWebViewAtr(WebView webView, String url) {
        if (webView == null) return;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
    }

    /**
     * As setWebViewAtr(webView, url), and shows reloadView (hiding the page) when loading fails,
     * and progress while a page loads.
     */
    public static void setWebViewAtr(final WebView webView, String url, final View reloadView, final ProgressBar progress) {
        if (webView == null) return;
        setWebViewAtr(webView, null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (reloadView != null) reloadView.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.VISIBLE);
                if (progress != null) progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progress != null) progress.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request == null || request.isForMainFrame()) {
                    if (reloadView != null) reloadView.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.INVISIBLE);
                }
            }
        });
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
    }
}
