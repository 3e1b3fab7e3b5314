/*
 * Runs a book-unlock page inside a WebView and answers the page's calls through the
 * "jsCallAndroid" bridge. When the page sends an SN code, checkBook posts the encrypted code to
 * the server and branches on the returned codeType. Type 2 opens the resolved book, type 1 shows a
 * message dialog, and type 0 shows a list of books. From that list, "next" opens showSureDialog,
 * and confirming it runs activationBook, whose success dialog can send the user back to
 * HomeActivity. The list dialog (dialogSN) and the selected position (indexBook) are shared across
 * these steps: checkBook creates and resets them, and the later dialog callbacks read them.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.ycbjie.webviewlib.utils.X5WebUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 *
 * 解锁书本
 */
public class LelAddBookActivity extends BaseActivity{
    /**
     * Set to this activity in onCreate and used as the context for toasts, dialogs and intents.
     */
    private Context mContext;
    @BindView(R.id.llAddBookBack)
    LinearLayout llAddBookBack;
    /**
     * Replaced with a new sheet each time showSureDialog runs.
     */
    private ComDialogTextBook comDialogTextBook;

    private boolean isCanAddBook =false;//是否可以解锁书本
    private String sweepMsg = "当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。";
    private String locMsg = "为了今后每日阅读排行榜更好体验，建议开启定位权限。如若需要，请单击【确定】按钮前往设置中心进行权限授权。";

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Built in initWebView; onBackPressed compares the current page with this URL and with this
     * URL plus "/index" to decide whether to leave the activity.
     */
    private String intoUrl;
    @BindView(R.id.reLoad)
    ImageView reLoad;
    @BindView(R.id.rlReload)
    RelativeLayout rlReload;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.llRllottieLoading)
    RelativeLayout llRllottieLoading;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;

    String province;
    String city;
    private boolean hasReqLoca =false;
    private static final int REQUESTCODE = 12354;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private String result;
    /**
     * Reset to 0 by each checkBook call, updated by item taps in the list dialog, and read when
     * "next" is pressed; if nothing is tapped, the first book is used.
     */
    private int indexBook;//当前选择书本位置
    private SharedPreferences preferencesToken;

    private lelCommonRequest commonRequest;
    /**
     * Des3-encoded form of tokenStr with spaces removed, or null when there is no user token;
     * string concatenation then puts the literal text "null" into the URL.
     */
    private String token ;
    private String tokenStr;

    /**
     * setContentView must run before ButterKnife.bind, because binding looks up views in the
     * content; setListener must run after both, because it uses the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lel_add_book);
        ButterKnife.bind(this);
        AndroidBug5497Workaround.assistActivity(this);

        // With a translucent status bar the page content can draw under the status bar.
        Window window = getWindow();
        // 透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        mContext = this;
        initDialog();

        commonRequest = lelCommonRequest.getInstance();

        initWebView();
        setListener();
    }

    /**
     * Forwards the activity lifecycle to the WebView; any exception is printed and swallowed, so
     * the resume still completes. onPause does the same.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if(webView!=null){
                webView.onResume();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if(webView!=null){
                webView.onPause();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * After the history is cleared, canGoBack is false until the page navigates again, so the next
     * back press closes the activity.
     */
    @Override
    protected void onStop() {
        super.onStop();
        webView.clearHistory();
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        // The token is read again on every call, so the reload button rebuilds the URL with the
        // current token.
        tokenStr = mApplication.getPUserToken();

        String ver = APKVersionCodeUtils.getVerName(mContext);

        if(TextUtils.isEmpty(tokenStr)){
            token = null;
        }else {
            try {
                token = Des3Util.encode(tokenStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Spaces are stripped from the encoded token before it goes into the URL query.
            token = token.replaceAll(" ","");
        }

        // Example: an empty user token and version name v gives HTMLWEB_HELP +
        // "?source=ANDROID&appVersion=v&token=null".
        intoUrl = lelConsts.HTMLWEB_HELP + "?source=ANDROID&appVersion="+ver+"&token="+token;

        AppUtils.setWebViewAtr(webView,intoUrl);
        X5WebUtils.isConnected(this);

        // Each call registers a new bridge instance under the same name, replacing the previous
        // one on this WebView.
        MJavascriptInterface mji = new MJavascriptInterface(LelAddBookActivity.this);
        webView.addJavascriptInterface(mji, "jsCallAndroid");//"jsCallAndroid" 这个名称 html页面会用到 必须一致
    }

    /**
     * Goes back inside the page history unless the current page is the entry URL or its "/index"
     * form, in which case the activity finishes. For example, from intoUrl/detail a back press
     * returns to intoUrl, and a second back press closes the screen. A missing history item or URL
     * throws NullPointerException, which is caught and also finishes.
     */
    @Override
    public void onBackPressed() {
        try {
            WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
            String url = mWebBackForwardList.getCurrentItem().getOriginalUrl();//获取当前网页的链接

            if (webView.canGoBack() && !url.equals(intoUrl)&&!url.equals(intoUrl+"/index")){
                webView.goBack();
            } else {
                finish();
            }

        }catch (NullPointerException e){
            e.printStackTrace();
            finish();
        }
    }

    /**
     * 监听
     */
    private void setListener(){
        // Reload hides the error overlay, shows the WebView again, and reruns the whole WebView
        // setup.
        reLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlReload.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.VISIBLE);
                initWebView();
            }
        });

        // Unlike onBackPressed, the on-screen back button goes back whenever any history exists,
        // with no entry-URL check.
        llAddBookBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack()){
                    webView.goBack();
                }else {
                    finish();
                }
            }
        });
    }


    /**
     * Created by checkBook for codeType 0; activationBook is reached from this dialog's "next"
     * step and dismisses it on success.
     */
    private DialogSNBookList dialogSN;

    /**
     * @param intoInfo 书本信息
     */
    private void activationBook(final ApiBookInfo intoInfo) {
        try {
            String sncodeStr ="";
            if (!TextUtils.isEmpty(intoInfo.getSnCode())){
                sncodeStr = intoInfo.getSnCode().trim();
            }else {
                sncodeStr = "";
            }
            if (TextUtils.isEmpty(sncodeStr)) {
                ToastUtils.showShort(mContext,"请输入书本SN码");
                return;
            }


            AddBookReq.IpInfo dataIpInfo = new AddBookReq.IpInfo();
            dataIpInfo.setCity("未知地区");
            dataIpInfo.setProvince("未知地区");
            // A fixed longitude/latitude pair; it does not come from the device's location.
            dataIpInfo.setLongitudeAndLatitude(new Double[]{121.47, 31.23});
            dataIpInfo.setSNCode(Des3Util.encode(sncodeStr));
            // Concatenating with "" turns the book id into the string form IpInfo expects.
            dataIpInfo.setBookId(intoInfo.getBookId()+"");

            JSONObject jsonObject = StringTUtils.OuterParametersTokenFast(LelAddBookActivity.this);
            jsonObject.put("data", dataIpInfo);

            // Gson turns the fastjson map and the nested IpInfo bean into the request body;
            // checkBook instead uses fastjson's own toString.
            Gson gsonUp = new Gson();
            String jsonUP = gsonUp.toJson(jsonObject);

            commonRequest.upLoadData(jsonUP, lelConsts.STUDENT_BOOKID_GETBOOK, new lelCommonRequestCallback<String>() {

                @Override
                public void onRequsetResultUI() {
                    SharedPrefUtils.getInstance(mContext).putBoolean("isUpdateHomePage", true);
                }

                @Override
                public void onSuccess(String result) throws JSONException {
                    dialogSN.dismiss();
                    alertDialog();
                }

                @Override
                public void onFailures(Exception mException) {
                    ToastUtils.showShort(LelAddBookActivity.this,"RESULTTIMEOUT");
                }

                // Error code "-6006" is handed to requestBackLogShow; any other code is shown to
                // the user as a toast containing the raw code.
                @Override
                public void onError(String errorCode) {
                    if(errorCode.equals("-6006")){
                        StringTUtils.requestBackLogShow(LelAddBookActivity.this,errorCode);
                    }else {
                        ToastUtils.showShort(mContext,errorCode);
                    }
                }
            });


        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 弹出添加书本成功提示
     */
    private void alertDialog() {

        CommomDialog dialog = new CommomDialog(LelAddBookActivity.this, R.style.dialog, "添加书本成功", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (confirm) {
                    addBook();
                }
            }
        });
        dialog.setNegativeButton("继续解锁");
        dialog.setPositiveButton("返回首页");
        dialog.show();
    }

    /**
     * Only requestCode REQUESTCODE with resultCode 102 stores the "AddBookResult" extra in result;
     * a null data intent or any other code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {

                case REQUESTCODE:// 扫描成功之后的回调

                    switch (resultCode) {

                        case 102:
                            result = data.getStringExtra("AddBookResult");
                            break;
                        default:
                            break;

                    }
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * @param SNCode 手动扫码
     */
    private void checkBook(String SNCode) {
        indexBook = 0;
        try {
            String SNCodeR = SNCode.trim();

            if (TextUtils.isEmpty(SNCodeR)) {
                ToastUtils.showShort(mContext,"请输入书本SN码");
                return;
            }

            if (SNCodeR.length()>16) {
                ToastUtils.showShort(LelAddBookActivity.this," 请输入正确的解锁码");
                return;
            }

            JSONObject jsonObject = StringTUtils.OuterParametersTokenFast(LelAddBookActivity.this);
            JSONObject data = new JSONObject();
            data.put("SNCode", Des3Util.encode(SNCodeR));
            jsonObject.put("data", data);

            commonRequest.upLoadData(jsonObject.toString(), lelConsts.STUDENT_SN_GETBOOKS, new lelCommonRequestCallback<JSONObject>() {
                @Override
                public void onRequsetResultUI() {

                }

                @Override
                public void onSuccess(final JSONObject result) throws JSONException {
                    // The "result" object is parsed into SnBookInfo; a codeType other than 0, 1 or
                    // 2 does nothing.
                    if (result != null) {
                        final Gson gson = new Gson();
                        final SnBookInfo snBookInfo = gson.fromJson(result.getJSONObject("result").toJSONString(), SnBookInfo.class);
                        // Type 2 means the code maps to a single MyBook, which is opened directly.
                        if(snBookInfo.getCodeType()==2){
                            final MyBook myBook = snBookInfo.getApiMyBookshelf();
                            enterBookAci(myBook);
                        }else if(snBookInfo.getCodeType()==1){
                            // Type 1 shows the server's getFlagShip text with one "确定" button; a
                            // confirm result goes home through addBook.
                            CommomDialog dialog = new CommomDialog(mContext, R.style.dialog, snBookInfo.getFlagShip(), true,new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        addBook();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            dialog.setPositiveButton("确定");
                            dialog.show();
                        }else if(snBookInfo.getCodeType()==0){
                            // Any earlier list dialog is closed and dropped, so only one list is
                            // shown at a time.
                            if(dialogSN!=null){
                                dialogSN.dismiss();
                                dialogSN = null;
                            }
                            dialogSN = new DialogSNBookList(mContext,snBookInfo, R.style.dialog_bottom_full, new DialogSNBookList.OnClickListener() {

                                @Override
                                public void onClick(Dialog dialog, int which, int position) {

                                    // which 0 records the tapped position, 1 and 3 close the list,
                                    // and 2 opens the confirm sheet for the book at indexBook. For
                                    // example, tapping item 2 and then "next" passes
                                    // getApiBookOutList().get(2).
                                    switch (which) {

                                        case 0://item点击
                                            indexBook = position;
                                            LogUtil.e("LelAddBookActivityINdex",indexBook);
                                            break;
                                        case 1:
                                            dialogSN.dismiss();
                                            break;
                                        case 2://下一步
                                            showSureDialog(snBookInfo.getApiBookOutList().get(indexBook));
                                            break;
                                        case 3:
                                            dialogSN.dismiss();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            dialogSN.show();
                        }

                    }
                }

                @Override
                public void onFailures(Exception mException) {
                    ToastUtils.showShort(LelAddBookActivity.this,"RESULTTIMEOUT");
                }

                @Override
                public void onError(String errorCode) {
                    if(errorCode.equals("-6006")){
                        StringTUtils.requestBackLogShow(LelAddBookActivity.this,errorCode);
                    }else {
                        ToastUtils.showShort(mContext,errorCode);
                    }
                }
            },"Common");

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * EventBusMsgs("0", 9) goes to the default bus after HomeActivity starts, and this activity
     * then finishes, so it is not left on the back stack.
     */
    private void addBook(){
        Intent inScan = new Intent(mContext, HomeActivity.class);
        startActivity(inScan);
        //回到首页
        EventBus.getDefault().post(new EventBusMsgs("0", 9));
        finish();
    }


    /**
     * @param myBook 进入书本之前先获取更多数据
     */
    private void enterBookAci(final MyBook myBook){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //加载动画
                lottieLoading.playAnimation();
                llRllottieLoading.setVisibility(View.VISIBLE);
            }
        });
        final GetBookCommon gb = new GetBookCommon();
        gb.getBookDetail(myBook,mContext, lelCommonRequest.getInstance(), new GetBookCommon.OnGetBookInfoCallBack() {
            @Override
            public void getCompeletSuccess(Object object) {
                gb.IntoCompleteActivity(mContext,myBook,object);
                finish();
            }

            @Override
            public void getCompelete() {
                //取消动画
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        llRllottieLoading.setVisibility(View.GONE);
                        lottieLoading.cancelAnimation();
                    }
                });

            }
        });
    }


    /**
     * A confirm result runs activationBook with the same book; the sheet is dismissed whichever
     * choice is made.
     */
    private void showSureDialog(final ApiBookInfo intoInfo) {

        comDialogTextBook = new ComDialogTextBook(LelAddBookActivity.this, R.style.dialog_bottom_full, intoInfo, new ComDialogTextBook.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    activationBook(intoInfo);
                }
                dialog.dismiss();
            }
        });
        comDialogTextBook.show();
    }

    private void initDialog() {

    }

    private class MJavascriptInterface {

        private Context context;

        public MJavascriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void jsCallAndroidCopy(String orderNo) {
            if (!TextUtils.isEmpty(orderNo)){
                AppUtils.copyStr(orderNo,LelAddBookActivity.this.mContext);
            }
        }

        @JavascriptInterface
        public void skipToRabbit() {
            AppUtils.skipRabbitBack(LelAddBookActivity.this);
        }

        @JavascriptInterface
        public void jsCallAndroidImmediately(String vipStatus) {
            if (!TextUtils.isEmpty(vipStatus)){
                checkBook(vipStatus);
            }
        }

        @JavascriptInterface
        public void jsCallAndroidScanCode(String vipStatus) {
            Intent intent = new Intent(LelAddBookActivity.this, SweepScanActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void jsCallAndroidProblem(String vipStatus) {
            if (!TextUtils.isEmpty(vipStatus)){
                AppUtils.skipRabbitBack(LelAddBookActivity.this);
            }
        }
    }



}
