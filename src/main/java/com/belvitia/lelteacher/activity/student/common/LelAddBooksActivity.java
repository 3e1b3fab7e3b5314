/*
 * Shows a web help page in an embedded WebView and lets that page's JavaScript unlock books by SN
 * code. initWebView builds the entry URL with a 3DES-encoded user token and registers a bridge
 * object under the name "jsCallAndroid". The page's jsCallAndroidImmediately call feeds checkBook,
 * which asks the server what the code unlocks. Depending on the returned codeType, the activity
 * opens a book already owned, confirms a single book, or shows a picker of several books; from the
 * picker, showSureDialog leads to activationBook. The fields indexBook and dialogSN carry the
 * chosen row and the open picker between these asynchronous callbacks, and a successful unlock
 * returns to HomeActivity.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.activity.SweepScanActivity;
import com.belvitia.lelteacher.bean.eventbus.EventBusMsgs;
import com.belvitia.lelteacher.bean.student.AddBookReq;
import com.belvitia.lelteacher.bean.student.ApiBookInfo;
import com.belvitia.lelteacher.bean.student.MyBook;
import com.belvitia.lelteacher.bean.student.SnBookInfo;
import com.belvitia.lelteacher.mains.HomeActivity;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.APKVersionCodeUtils;
import com.belvitia.lelteacher.utils.AndroidBug5497Workaround;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.encryption.Des3Util;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.student.GetBookCommon;
import com.belvitia.lelteacher.utils.view.DialogSNBookList;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;
import com.belvitia.lelteacher.utils.view.student.ComDialogTextBook;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ycbjie.webviewlib.utils.X5WebUtils;
import com.ycbjie.webviewlib.view.BridgeWebView;
import com.ycbjie.webviewlib.widget.WebProgress;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class LelAddBooksActivity extends BaseActivity {
    @BindView(R.id.llAddBookBack)
    LinearLayout llAddBookBack;
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.reLoad)
    ImageView reLoad;
    @BindView(R.id.rlReload)
    RelativeLayout rlReload;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.progress)
    WebProgress progress;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.ll_rl_lottie_loading)
    RelativeLayout llRllottieLoading;
    String city;
    String province;
    /**
     * Entry URL built by initWebView; onBackPressed compares the current page against it to decide
     * whether to leave the activity.
     */
    private String intoUrl;
    private Context mContext;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private SharedPreferences preferencesToken;
    private String token;
    private String tokenStr;
    private DialogSNBookList dialogSN;
    private lelCommonRequest commonRequest;
    private boolean isCanAddBook = false;
    /**
     * Request code that onActivityResult checks before it reads the AddBookResult extra into
     * result.
     */
    private static final int REQUESTCODE = 12354;
    private String result;
    /**
     * Row chosen in the multi-book picker. checkBook resets it to 0, so confirming without tapping
     * a row activates the first book in the list.
     */
    private int indexBook;
    private ComDialogTextBook comDialogTextBook;
    private String sweepMsg = "当前应用缺少必要权限，该功能暂时无法使用。如需要，请单击【确定】按钮前往设置中心进行权限授权。";
    private String locMsg = "为了今后每日阅读排行榜更好体验，建议开启定位权限。如需要，请单击【确定】按钮前往设置中心进行权限授权。";
    private boolean hasReqLoca = false;

    /**
     * setContentView must come before ButterKnife.bind so that the bound views exist. Binding must
     * come before initWebView and setListener, which use those fields, and commonRequest is set
     * before the page can call into the bridge.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_book);
        ButterKnife.bind(this);
        AndroidBug5497Workaround.assistActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mContext = this;
        initDialog();
        commonRequest = lelCommonRequest.getInstance();
        initWebView();
        setListener();
    }

    /**
     * Resumes the WebView along with the activity; any exception thrown by the WebView is only
     * printed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (webView != null) {
                webView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (webView != null) {
                webView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the history on stop means canGoBack is false on return, so the back keys then close
     * the activity instead of stepping back through earlier pages.
     */
    @Override
    protected void onStop() {
        super.onStop();
        webView.clearHistory();
    }

    //WebView加载控件
    private void initWebView() {
        // An empty token yields a null token field, and string concatenation then puts the literal
        // text "null" into the token parameter of the URL.
        tokenStr = mApplication.getPUserToken();
        String versionName = APKVersionCodeUtils.getVerName(mContext);

        if (TextUtils.isEmpty(tokenStr)) {
            token = null;
        } else {
            try {
                token = Des3Util.encode(tokenStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Spaces are stripped from the encoded token before it is placed in the query string.
            token = token.replaceAll(" ", "");
        }
        // The result has the form
        // HTMLWEB_HELP?source=ANDROID&appVersion=<versionName>&token=<encoded token>& followed by
        // the common parameters from HtmlComParam.
        intoUrl = lelConsts.HTMLWEB_HELP + "?source=ANDROID&appVersion=" + versionName + "&token=" + token + "&"
                + lelConsts.HtmlComParam(this);

        //设置缓存模式：不使用缓存
        webView.getSettings().setCacheMode(2);
        webView.loadUrl(intoUrl);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                int errorCode = webResourceError.getErrorCode();
                // Any error code other than -1 swaps the page for the reload panel; an error with
                // code -1 is only logged.
                if (errorCode != -1) {
                    rlReload.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.INVISIBLE);
                }
                LogUtil.e("AppUtils_webView", "状态:" + "加载失败");
            }
        });
        //支持app 中的javascript
        webView.getSettings().setJavaScriptEnabled(true);
        X5WebUtils.isConnected(this);
        MJavascriptInterface mJavascriptInterface = new MJavascriptInterface(this);
        // The page reaches the inner class below through this name, for example
        // jsCallAndroid.jsCallAndroidImmediately(code).
        webView.addJavascriptInterface(mJavascriptInterface, "jsCallAndroid");
    }

    /**
     * Steps back in the page history unless the current page is the entry URL or the entry URL
     * plus "/index", in which case the activity closes. An NPE, for example when there is no
     * current history item, also closes it.
     */
    @Override
    public void onBackPressed() {
        try {
            String nowGoUrl = webView.copyBackForwardList().getCurrentItem().getOriginalUrl();

            //返回
            if (webView.canGoBack() && !nowGoUrl.equals(intoUrl) && !nowGoUrl.equals(intoUrl + "/index")) {
                webView.goBack();
            } else {
                finish();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            finish();
        }

    }

    private class MJavascriptInterface {
        private Context context;

        public MJavascriptInterface(Context context) {
            this.context = context;
        }

        //@JavascriptInterface仍然必不可少
        @JavascriptInterface
        public void jsCallAndroidCopy(String strCopy) {
            if (!TextUtils.isEmpty(strCopy)) {
                AppUtils.copyStr(strCopy, mContext);
            }
        }

        /*
        跳转到兔小圈
        * */
        @JavascriptInterface
        public void skipToRabbit() {
            AppUtils.skipRabbitBack(LelAddBooksActivity.this);
        }

        /*
        立即开通
        * */
        @JavascriptInterface
        public void jsCallAndroidImmediately(String snCode) {
            // Blank codes are ignored here; checkBook trims the code and checks it again.
            if (!TextUtils.isEmpty(snCode)) {//snCode回调此处不为空的时候

                //查询此书是否已在书架或是哪个类型
                checkBook(snCode);
            }
        }

        /**
         * 跳转到扫一扫
         */
        @JavascriptInterface
        public void jsCallAndroidScanCode(String strScanCode) {
            Intent scanIntent = new Intent(LelAddBooksActivity.this, SweepScanActivity.class);
            startActivity(scanIntent);

        }

        @JavascriptInterface
        public void jsCallAndroidProblem(String str) {
            // Opens the same screen as skipToRabbit, but only when the page passes a non-empty
            // string.
            if (!TextUtils.isEmpty(str)) {
                AppUtils.skipRabbitBack(LelAddBooksActivity.this);
            }
        }
    }

    /**
     * The reload button hides the error panel and reruns initWebView, which rebuilds the URL and
     * sets the client and bridge again. The header back arrow steps back in page history or closes
     * the activity, without the entry-URL check that onBackPressed makes.
     */
    private void setListener() {
        reLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlReload.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.VISIBLE);
                initWebView();
            }
        });
        llAddBookBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Trims the SN code, 3DES-encodes it, and attaches it together with the book id under "data"
     * of the token parameters. It then serializes the whole object with Gson and posts it to
     * STUDENT_BOOKID_GETBOOK. Any exception thrown while building the request is only printed.
     */
    private void activationBook(ApiBookInfo apiBookInfo) {
        try {
            String sn;
            if (!TextUtils.isEmpty(apiBookInfo.getSnCode())) {
                sn = apiBookInfo.getSnCode().trim();
            } else {
                sn = apiBookInfo.getSnCode().trim();
            }
            // A code that is blank after trimming shows a toast, and no request is sent.
            if (TextUtils.isEmpty(sn)) {
                ToastUtils.showShort(mContext, "请输入书本SN码");
                return;
            }
            AddBookReq.IpInfo ipInfo = new AddBookReq.IpInfo();
            ipInfo.setCity("未知地区");
            ipInfo.setProvince("未知地区");
            ipInfo.setLongitudeAndLatitude(new Double[]{121.47, 31.23});
            ipInfo.setSNCode(Des3Util.encode(sn));
            ipInfo.setBookId(apiBookInfo.getBookId() + "");
            JSONObject jsonParam = StringTUtils.OuterParametersTokenFast(LelAddBooksActivity.this);

            jsonParam.put("data", ipInfo);
            Gson gson = new Gson();
            String json = gson.toJson(jsonParam);
            commonRequest.upLoadData(json, lelConsts.STUDENT_BOOKID_GETBOOK, new lelCommonRequestCallback<String>() {
                @Override
                public void onRequsetResultUI() {
                    // Sets the shared-preference flag isUpdateHomePage to true.
                    SharedPrefUtils.getInstance(mContext).putBoolean("isUpdateHomePage", true);
                }

                @Override
                public void onSuccess(String response) throws JSONException {
                    // Only the picker path reaches this method, so dialogSN refers to the picker
                    // still open behind the confirm dialog.
                    dialogSN.dismiss();
                    alertDialog();
                }

                @Override
                public void onFailures(Exception e) {
                    ToastUtils.showShort(LelAddBooksActivity.this, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String error) {
                    //错误处理
                    if (error.equals("-6006")) {
                        StringTUtils.requestBackLogShow(LelAddBooksActivity.this, error);

                        return;
                    }
                    ToastUtils.showShort(mContext, error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirming with the "返回首页" (back to home) button calls addBook. The "继续解锁" (continue
     * unlocking) button only closes the dialog and leaves the user on the page.
     */
    private void alertDialog() {
        CommomDialog commomDialog = new CommomDialog(this, R.style.dialog, "添加书本成功", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (confirm) {
                    addBook();
                }
            }
        });
        commomDialog.setNegativeButton("继续解锁");
        commomDialog.setPositiveButton("返回首页");
        commomDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent returns early, so result keeps its previous value.
        if (data == null) return;
        if (requestCode == REQUESTCODE &&//requestCode是在此activity中发起请求时传的请求码
                resultCode == 102) {//resultCode是从目标Activity中传递过来的结果码
            result = data.getStringExtra("AddBookResult");
        }
    }

    /**
     * Asks the server what an SN code unlocks. The trimmed code must be non-empty and at most 16
     * characters: a 17-character code shows a toast and sends nothing. The code is encoded into
     * data.SNCode and posted to STUDENT_SN_GETBOOKS, and the "result" object of the response is
     * parsed into SnBookInfo.
     */
    private void checkBook(String snCode) {
        indexBook = 0;
        try {
            String trim;
            trim = snCode.trim();
            if (TextUtils.isEmpty(trim)) {
                ToastUtils.showShort(mContext, "请输入书本SN码");
                return;
            }
            //输入解锁码长度大于16位时
            if (trim.length() > 16) {
                ToastUtils.showShort(this, " 请输入正确的解锁码");
                return;
            }
            JSONObject jsonParam = StringTUtils.OuterParametersTokenFast(this);
            JSONObject encrypt = new JSONObject();
            encrypt.put("SNCode", Des3Util.encode(trim));
            jsonParam.put("data", encrypt);
            commonRequest.upLoadData(jsonParam.toString(), lelConsts.STUDENT_SN_GETBOOKS, new lelCommonRequestCallback<JSONObject>() {
                @Override
                public void onRequsetResultUI() {
                }

                @Override
                public void onSuccess(JSONObject response) throws JSONException {
                    if (response != null) {
                        Gson gson = new Gson();
                        SnBookInfo snBookInfo = gson.fromJson(response.getJSONObject("result").toJSONString(), SnBookInfo.class);
                        //codeType 返回结果类型 0 多本书 1 一本书 2 已有书
                        if (snBookInfo.getCodeType() == 2) {
                            // codeType 2 means the book is already owned, so it is opened
                            // directly.
                            enterBookAci(snBookInfo.getApiMyBookshelf());
                        } else if (snBookInfo.getCodeType() == 1) {
                            // codeType 1 shows the flagShip text in a dialog; confirming goes to
                            // HomeActivity through addBook.
                            CommomDialog commomDialog = new CommomDialog(mContext, R.style.dialog, snBookInfo.getFlagShip(),
                                    true, new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        addBook();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            commomDialog.setPositiveButton("确定");
                            commomDialog.show();

                        } else if (snBookInfo.getCodeType() == 0) {
                            //多本书
                            if (dialogSN != null) {
                                dialogSN.dismiss();
                                dialogSN = null;
                            }
                            dialogSN = new DialogSNBookList(mContext, snBookInfo, R.style.dialog_bottom_full, new DialogSNBookList.OnClickListener() {
                                @Override
                                public void onClick(Dialog dialog, int index, int indexSN) {
                                    // Action 0 records the tapped row, 1 and 3 close the picker,
                                    // and 2 confirms the recorded row. For example, tapping the
                                    // third row stores 2, and the next confirm opens the dialog
                                    // for getApiBookOutList().get(2).
                                    switch (index) {
                                        case 0:
                                            //选择书本
                                            indexBook = indexSN;
                                            LogUtil.e("LelAddBookActivityINdex", indexSN);
                                            break;
                                        case 1:
                                            dialogSN.dismiss();
                                            break;
                                        case 2:
                                            //显示确定弹窗
                                            showSureDialog(snBookInfo.getApiBookOutList().get(indexBook));
                                            break;
                                        case 3:
                                            dialogSN.dismiss();
                                            break;
                                    }
                                }
                            });
                            dialogSN.show();
                        }
                    }
                }

                @Override
                public void onFailures(Exception e) {
                    ToastUtils.showShort(LelAddBooksActivity.this, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String error) {
                    //错误处理
                    if (error.equals("-6006")) {
                        StringTUtils.requestBackLogShow(LelAddBooksActivity.this, error);
                        return;
                    }
                    ToastUtils.showShort(mContext, error);
                }

            }, "Common");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens HomeActivity, posts an EventBusMsgs("0", 9) event through the default bus, and closes
     * this activity.
     */
    private void addBook() {
        Intent intent = new Intent(mContext, HomeActivity.class);
        startActivity(intent);
        EventBus.getDefault().post(new EventBusMsgs("0", 9));
        finish();
    }

    /**
     * Shows the loading animation on the UI thread, then loads the book's detail through
     * GetBookCommon. getCompelete hides the animation again; on success the book screen opens
     * through IntoCompleteActivity and this activity closes.
     */
    private void enterBookAci(MyBook book) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lottieLoading.playAnimation();
                llRllottieLoading.setVisibility(View.VISIBLE);
            }
        });
        GetBookCommon useCommon = new GetBookCommon();
        useCommon.getBookDetail(book, mContext, lelCommonRequest.getInstance(), new GetBookCommon.OnGetBookInfoCallBack() {
            @Override
            public void getCompelete() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        llRllottieLoading.setVisibility(View.GONE);
                        lottieLoading.cancelAnimation();
                    }
                });
            }

            @Override
            public void getCompeletSuccess(Object obj) {
                useCommon.IntoCompleteActivity(mContext, book, obj);
                finish();
            }
        });
    }

    // "显示确定弹窗"
    private void showSureDialog(final ApiBookInfo apiBookInfo) {
        comDialogTextBook = new ComDialogTextBook(this, R.style.dialog_bottom_full, apiBookInfo,
                new ComDialogTextBook.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {// "确定"
                            activationBook(apiBookInfo);
                        }
                        dialog.dismiss();
                    }
                });
        comDialogTextBook.show();
    }

    private void initDialog() {
    }


}
