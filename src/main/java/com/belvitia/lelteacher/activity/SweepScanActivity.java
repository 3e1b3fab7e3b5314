/*
 * Runs a camera QR scanner for a teacher and sends each decoded result to one of five flows:
 * joining an organization, joining a class, looking up questions, redeeming a book code, or
 * confirming a PC login. The scanner's delegate is attached only after the permission prompt is
 * answered, and onScanQRCodeSuccess reads the JSON "type" field to pick the flow. Each flow sends
 * a request through the shared lelCommonRequest, shows the Lottie loading overlay while it waits,
 * and reports problems in the llAddSweepError panel, whose button restarts recognition. Both join
 * flows use one confirm panel, so scanTyple records which flow is pending and tvAddYes reads it to
 * choose the confirm request. The two join flows also hand data from the lookup step to the
 * confirm step through findClass and bsCoporation.
 */
package com.belvitia.lelteacher.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.classes.ClassDetailesActivity;
import com.belvitia.lelteacher.activity.login.LoginPcActivity;
import com.belvitia.lelteacher.activity.student.common.LelAddBookActivity;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.ScanBean;
import com.belvitia.lelteacher.bean.eventbus.EventBusMsgs;
import com.belvitia.lelteacher.bean.student.AddBookReq;
import com.belvitia.lelteacher.bean.student.ApiBookInfo;
import com.belvitia.lelteacher.bean.student.MyBook;
import com.belvitia.lelteacher.bean.student.SnBookInfo;
import com.belvitia.lelteacher.lesson.LessonControllerActivity;
import com.belvitia.lelteacher.mains.HomeActivity;
import com.belvitia.lelteacher.request.OnPermissionListener;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.AddClassSureParms;
import com.belvitia.lelteacher.request.requestbean.CorporationGuidParms;
import com.belvitia.lelteacher.request.requestbean.InvitationCodeParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.ExtKt;
import com.belvitia.lelteacher.utils.GetQuestionDetail;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.activityresult.GetCheckPermission;
import com.belvitia.lelteacher.utils.cache.BsCoporationGet;
import com.belvitia.lelteacher.utils.classes_utils.ClassDetailCommon;
import com.belvitia.lelteacher.utils.encryption.Des3Util;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.student.GetBookCommon;
import com.belvitia.lelteacher.utils.view.DialogSNBookList;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;
import com.belvitia.lelteacher.utils.view.image.GlideEngine;
import com.belvitia.lelteacher.utils.view.student.ComDialogTextBook;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.constant.Type;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 老师扫码
 */

public class SweepScanActivity extends BaseActivity implements QRCodeView.Delegate {
    /**
     * Flashlight state toggled by ivLight; the icon and the camera flash are switched together so
     * the image always shows the current state.
     */
    private boolean isOpenLight = false;
    @BindView(R.id.ivLight)
    ImageView ivLight;
    @BindView(R.id.ivScanBack)
    ImageView ivScanBack;
    @BindView(R.id.zvScanView)
    ZXingView zvScanView;
    /**
     * Confirm panel shared by the class and organization flows; tvAddYes reads scanTyple to decide
     * which confirm request to send.
     */
    @BindView(R.id.llFindClassSuccess)
    LinearLayout llFindClassSuccess;
    @BindView(R.id.tvIsAddTipShow)
    TextView tvIsAddTipShow;
    @BindView(R.id.tvAddNo)
    TextView tvAddNo;
    @BindView(R.id.tvAddYes)
    TextView tvAddYes;

    @BindView(R.id.tvScanPhoto)
    TextView tvScanPhoto;

    @BindView(R.id.tvAddSweepErrorYes)
    TextView tvAddSweepErrorYes;
    /**
     * Error panel shown by every flow; its message goes in tvSweepError and its button hides it
     * and resumes recognition.
     */
    @BindView(R.id.llAddSweepError)
    LinearLayout llAddSweepError;
    @BindView(R.id.tvSweepError)
    TextView tvSweepError;

    /**
     * Loading overlay; each request shows it before sending and hides it in the request's
     * completion callback.
     */
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    /**
     * Manual code entry shortcut, made visible only when the launching intent carries
     * SweepScanData = true.
     */
    @BindView(R.id.tvScanInputCode)
    TextView tvScanInputCode;

    private Context context;
    private lelCommonRequest request;
    private Gson gson;
    /**
     * Class found by TeacherAddClass; AddIntoIsSure reads its guid, name, organization and type,
     * so it must be set before the user confirms.
     */
    private ClassesInfo findClass;
    /**
     * Organization found by TeacherAddCoporation; AddIntoCoporationIsSure reads its guid, so the
     * lookup must succeed before the confirm button is tapped.
     */
    private BsCoporation bsCoporation;

    /***
     * 扫码类型：0 老师加入机构；1 老师加入班级；5 登录PC端
     */
    private int scanTyple = -1;

    /**
     * Question lookup helper used only by SeacherQuestion.
     */
    private GetQuestionDetail detail;
    /**
     * True when the launching intent sets SweepScanData; it only controls whether tvScanInputCode
     * is visible.
     */
    private boolean isHomeInto;
    private static final int SETTING_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sweep_scan);
        context = SweepScanActivity.this;
        // Binding must happen before initView and setListener, because both use the @BindView
        // fields.
        ButterKnife.bind(this);
        initView();
        setListener();

        // Asks for storage and camera permission through a custom prompt. Either answer ends with
        // the scanner delegate attached: accepting goes through the system permission check first,
        // while declining attaches it right away.
        ExtKt.isShowDialog(SweepScanActivity.this, new String[]
                        {Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA},
                getString(R.string.permissiontip2),
                new OnPermissionListener() {
                    @Override
                    public void onPermissionApply(Boolean isAllow) {
                        if (isAllow) {
                            getMustPermission();
                        } else {
                            zvScanView.setDelegate(SweepScanActivity.this);
                        }
                    }
                });
    }

    /**
     * Runs the system permission request and attaches this activity as the scan delegate only when
     * all three permissions are reported granted, so no decode results arrive before then.
     */
    private void getMustPermission() {
        GetCheckPermission getCheckPermission = new GetCheckPermission();
        getCheckPermission.setListener(info -> {
            if (info.getSuccess()) {
                zvScanView.setDelegate(SweepScanActivity.this);
            }
        });
        getCheckPermission.checkPermission(
                SweepScanActivity.this,
                true,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is restarted on every resume because onStop stops it; startSpotAndShowRect
        // then turns on recognition and the scan frame.
        zvScanView.startSpot();
        zvScanView.startCamera();
        zvScanView.startSpotAndShowRect();
    }

    private void initView() {
        // Creates the shared request client, the Gson instance and the question helper that the
        // later request methods rely on.
        request = lelCommonRequest.getInstance();
        gson = new Gson();
        detail = new GetQuestionDetail();
        isHomeInto = getIntent().getBooleanExtra("SweepScanData", false);
        // Sets a fixed text size for the error message before any error is shown.
        tvSweepError.setTextSize(18);
        if (isHomeInto) {
            tvScanInputCode.setVisibility(View.VISIBLE);
        }
    }

    private void setListener() {
        // Each tap flips isOpenLight and switches the icon and the flash to match, so two taps
        // return to the starting state.
        ivLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpenLight) {
                    isOpenLight = false;
                    ivLight.setImageResource(R.mipmap.baise);
                    zvScanView.closeFlashlight();
                } else {
                    isOpenLight = true;
                    ivLight.setImageResource(R.mipmap.huangse);
                    zvScanView.openFlashlight();
                }
            }
        });
        ivScanBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // Declining a join hides the confirm panel and restarts recognition. scanTyple stays as it
        // is, so a later scan still follows the rule set by the previous flow.
        tvAddNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llFindClassSuccess.setVisibility(View.GONE);
                zvScanView.startSpot();
            }
        });
        // Sends the organization confirm when scanTyple is 0 and the class confirm when it is 1;
        // for any other value the tap only hides the panel.
        tvAddYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llFindClassSuccess.setVisibility(View.GONE);
                if (scanTyple == 0) {
                    AddIntoCoporationIsSure();
                } else if (scanTyple == 1) {
                    AddIntoIsSure();
                }
            }
        });

        // Lets the user pick a saved image instead of pointing the camera at a code.
        tvScanPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choicePhotoToJoin();
            }
        });
        tvAddSweepErrorYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAddSweepError.setVisibility(View.GONE);
                zvScanView.startSpot();
            }
        });
        // Opens the manual add-book screen; this button is only visible when isHomeInto is true.
        tvScanInputCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent addBook = new Intent(context, LelAddBookActivity.class);
                startActivity(addBook);
            }
        });
    }

    private void choicePhotoToJoin() {
        // Opens the album for images only, with the camera entry on, the puzzle and clean menus
        // off, and one selection returning at once.
        EasyPhotos.createAlbum(SweepScanActivity.this, true, GlideEngine.getInstance())//参数说明：上下文，是否返回相机选择，图片加载引擎
                .filter(Type.image())//设置过滤类型,Type.image()或者Type.video()
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .enableSingleCheckedBack(true)
                .setCapture("IMAGE")
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        // A null or empty path list shows the image-path error toast and nothing
                        // is decoded.
                        if (paths == null || paths.size() == 0) {
                            ToastUtils.showShort(context, R.string.str_imagepatherror);
                            return;
                        }
                        // Only the first path is used; it is decoded through the scanner view,
                        // which reports the result through the same delegate callbacks as a live
                        // scan.
                        String pathAbsolute = paths.get(0);
                        if (!TextUtils.isEmpty(pathAbsolute)) {
                            LogUtil.e(context.getClass().getName(), "图片地址：" + pathAbsolute);
                            zvScanView.decodeQRCode(pathAbsolute);
                        } else {
                            ToastUtils.showShort(context, R.string.str_imagepatherror);
                        }

                    }
                });
    }

    /***
     * 教师加入班级
     * @param code 邀请码
     */
    private void TeacherAddClass(String code) {
        // Looks up the class for an invitation code. On success it fills findClass and shows the
        // confirm prompt; the overlay is hidden in onCopBack, not in the success or error branch.
        LoadingisPlay(true, rlLottieLoading, lottieLoading);
        ClassDetailCommon classDetail = new ClassDetailCommon(context, request, gson);
        classDetail.getClassDetail(code, true, new ClassDetailCommon.onClassDetailCallBack() {
            @Override
            public void onSucBack(ClassesInfo classesInfo) {
                // A null class returns without showing either panel, so only onCopBack's overlay
                // cleanup runs.
                if (classesInfo == null) {
                    return;
                }
                findClass = classesInfo;
                llFindClassSuccess.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(findClass.getClassName())) {
                    // The prompt is the localized "join" prefix plus the class name and a closing
                    // quote; an empty name keeps only the prefix and quote.
                    tvIsAddTipShow.setText(getResources().getString(R.string.str_nishifoujiaru) + findClass.getClassName() + " ”？");
                } else {
                    tvIsAddTipShow.setText(getResources().getString(R.string.str_nishifoujiaru) + " ”？");
                }
            }

            @Override
            public void onErrBack(String error) {
                // Shows the error panel without setting its text, so it displays whatever message
                // tvSweepError already holds.
                llAddSweepError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCopBack() {
                LoadingisPlay(false, rlLottieLoading, lottieLoading);
            }
        });
    }

    /**
     * 教师确定添加班级
     */
    private void AddIntoIsSure() {
        // Confirms the class join using findClass; it must only be reached after TeacherAddClass
        // has succeeded, since findClass is read without a null check.
        LoadingisPlay(true, rlLottieLoading, lottieLoading);

        RequestData data = RequestUpdataParms.requestCommData(context);
        AddClassSureParms parms = new AddClassSureParms();
        parms.setClassGuid(findClass.getClassGuid());
        parms.setClassName(findClass.getClassName());
        parms.setCorporationGuid(findClass.getCorporationGuid());
        data.setData(parms);
        String json = gson.toJson(data);
        request.upLoadData(json, lelConsts.ADD_CLASS_SURE, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                LoadingisPlay(false, rlLottieLoading, lottieLoading);
            }

            @Override
            public void onSuccess(String ret) throws JSONException {
                // Class type 1 posts event code 3; any other type reloads the organization list,
                // which posts code 4 when that reload returns data. Either way the class detail
                // screen opens next.
                if (findClass.getClassType() == 1) {
                    EventBus.getDefault().post(new EventBusMsgs(3));
                } else {
                    getCoporationList();
                }
                Intent classDetail = new Intent(context, ClassDetailesActivity.class);
                classDetail.putExtra("ClassDetailData", findClass);
                startActivity(classDetail);

                // The scanner activity closes once the class detail screen has been started.
                finish();

            }

            @Override
            public void onFailures(Exception e) {
                // A timeout shows the shared RESULTTIMEOUT message and restarts recognition, so
                // the user can scan again.
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                zvScanView.startSpot();
            }

            @Override
            public void onError(String error) {
                // Error code -6006 goes to requestBackLogShow; any other error text is shown in
                // the error panel.
                if (error.equals("-6006")) {
                    CommStringUtils.requestBackLogShow(context, error);
                } else {
                    llAddSweepError.setVisibility(View.VISIBLE);
                    tvSweepError.setText(error);
                }
            }
        });
    }

    private void getCoporationList() {
        // Reloads the organizations after a class join. The application cache and event code 4 are
        // updated only when the list is non-empty.
        new BsCoporationGet(this).getCoporationList(request, gson, new BsCoporationGet.OnBsCorporInterface() {
            @Override
            public void onSuccess(List<BsCoporation> bsCoporations) {
                //完成机构班级返回成功,并且更新缓存,发送通知更新UI交互
                if (bsCoporations == null || bsCoporations.size() == 0) {
                    return;
                }
                mApplication.setPBsCoporations(bsCoporations);
                EventBus.getDefault().post(new EventBusMsgs(4));
            }

            @Override
            public void onCompleter() {
            }
        });
    }

    /***
     * 教师加入机构
     * @param code 邀请码
     */
    private void TeacherAddCoporation(String code) {
        // Shows the overlay directly instead of through LoadingisPlay, then looks up the
        // organization for the invitation code.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);

        RequestData data = RequestUpdataParms.requestCommData(context);
        InvitationCodeParms parms = new InvitationCodeParms();
        parms.setInviteCode(code);
        data.setData(parms);
        String json = gson.toJson(data);
        request.upLoadData(json, lelConsts.FINDCORPORATION, "bsCorporation", new lelCommonRequestCallback<BsCoporation>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(BsCoporation coporation) throws JSONException {
                // A null organization shows no panel and does not restart recognition, so the
                // screen stays idle until another action.
                if (coporation != null) {
                    bsCoporation = coporation;
                    llFindClassSuccess.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(bsCoporation.getCorporationName())) {
                        // Prompt built as "join: “ name ”?"; an empty name leaves only the quotes.
                        tvIsAddTipShow.setText("您是否加入：“ " + bsCoporation.getCorporationName() + " ”？");
                    } else {
                        tvIsAddTipShow.setText("您是否加入：“  ”？");
                    }
                }
            }

            @Override
            public void onFailures(Exception e) {
                // A timeout here shows a fixed retry message in the error panel instead of calling
                // requestBackLogShow.
                llAddSweepError.setVisibility(View.VISIBLE);
                tvSweepError.setText("请求超时，请稍后重试");
            }

            @Override
            public void onError(String s) {
                llAddSweepError.setVisibility(View.VISIBLE);
                tvSweepError.setText(s);
            }
        });
    }

    /***
     * 教师确定加入机构
     */
    private void AddIntoCoporationIsSure() {
        // Confirms the organization join using bsCoporation, which must have been set by a
        // successful TeacherAddCoporation call.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);

        RequestData data = RequestUpdataParms.requestCommData(context);
        CorporationGuidParms parms = new CorporationGuidParms();
        parms.setCorporationGuid(bsCoporation.getCorporationGuid());
        data.setData(parms);
        String json = gson.toJson(data);
        request.upLoadData(json, lelConsts.ADD_CORPORATION_SURE, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
                // The completion callback also hides the confirm panel, even though the tvAddYes
                // handler has already hidden it.
                llFindClassSuccess.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String s) throws JSONException {
                // On success it goes to the home screen and notifies listeners through joinSchool.
                joinSchool();
            }

            @Override
            public void onFailures(Exception e) {
                zvScanView.startSpot();
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String s) {
                llAddSweepError.setVisibility(View.VISIBLE);
                tvSweepError.setText(s);
            }
        });
    }

    /***
     * 加入学校成功
     */
    private void joinSchool() {
        // Starts HomeActivity, then posts event (“2”, 9) and (“ADD”, 6), and then finishes this
        // activity.
        Intent home = new Intent(context, HomeActivity.class);
        startActivity(home);
        EventBus.getDefault().post(new EventBusMsgs("2", 9));
        EventBus.getDefault().post(new EventBusMsgs("ADD", 6));
        finish();
    }

    /**
     * Same sequence as joinSchool but posts (“0”, 9) and (“0”, 1); both the CodeType 1 dialog and
     * the "back home" button of the success dialog end here.
     */
    private void addBook() {
        Intent home = new Intent(context, HomeActivity.class);
        startActivity(home);
        EventBus.getDefault().post(new EventBusMsgs("0", 9));
        EventBus.getDefault().post(new EventBusMsgs("0", 1));
        finish();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Both fields default to empty, so a result that is not JSON skips the parse and goes to
        // the default case. For example, "AB12CD34" throws JSONException, s_type stays "", and
        // checkBook("AB12CD34") runs.
        String code = "", s_type = "";
        if (!TextUtils.isEmpty(result)) {
            /***
             * Type 1:机构;2:班级;3:搜题;4:书本;5:登录
             * 机构==学校
             */
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A new Gson instance replaces the field, so later requests use this one.
                gson = new Gson();
                ScanBean scanBean = gson.fromJson(jsonObject.toString(), ScanBean.class);
                code = scanBean.getInvitationCode();
                s_type = scanBean.getType();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Once the organization flow has started (scanTyple 0), every later scan must be an
            // organization code. A class code of type "2" then shows the invalid-organization
            // error and recognition restarts, while a type "1" code goes straight to a new lookup
            // even if its code is empty.
            if (scanTyple == 0) {
                if (!s_type.equals("1")) {
                    llAddSweepError.setVisibility(View.VISIBLE);
                    tvSweepError.setText("请扫描有效的机构二维码！");
                    zvScanView.startSpot();
                    return;
                } else {
                    TeacherAddCoporation(code);
                    return;
                }
            }

            // Types 1 to 5 run their flow only when the invitation code is non-empty; an empty
            // code does nothing and does not restart recognition.
            switch (s_type) {
                case "1": //教师加入机构
                    if (!TextUtils.isEmpty(code)) {
                        // scanTyple is set before the request so the confirm button knows which
                        // flow is pending.
                        scanTyple = 0;
                        TeacherAddCoporation(code);
                    }
                    break;
                case "2": //教师加入班级
                    if (!TextUtils.isEmpty(code)) {
                        scanTyple = 1;
                        TeacherAddClass(code);
                    }
                    break;
                case "3":
                    if (!TextUtils.isEmpty(code)) {
                        SeacherQuestion(code);
                    }
                    break;
                case "4":
                    if (!TextUtils.isEmpty(code)) {
                        checkBook(code);
                    }
                    break;
                case "5":
                    if (!TextUtils.isEmpty(code)) {
                        scanTyple = 5;
                        isLoginToPc(code);
                    }
                    break;
                // Any type outside 1 to 5 treats the whole raw result as a book SN code.
                default: //类型不规范时按书本SN码处理
                    checkBook(result);
                    break;
            }
        } else {
            // An empty decode result restarts recognition and shows the unrecognized-code message.
            zvScanView.startSpot();
            llAddSweepError.setVisibility(View.VISIBLE);
            tvSweepError.setText("二维码无法识别，请确认后重试！");
        }
    }

    /***
     * 扫码添加书本
     * @param sNCode 书本SN码
     */
    private void checkBook(String sNCode) {
        try {
            // An empty SN shows the "enter the book SN code" toast and sends nothing.
            if (TextUtils.isEmpty(sNCode)) {
                ToastUtils.showShort(context, "请输入书本SN码");
                return;
            }
            String barCodeString = sNCode.trim();
            // Codes longer than 16 characters after trimming are rejected before any request. For
            // example, a 17-character code shows the wrong-unlock-code error and restarts
            // recognition, while a 16-character code is sent.
            if (barCodeString.length() > 16) {
                llAddSweepError.setVisibility(View.VISIBLE);
                tvSweepError.setText("请扫描正确的解锁码");
                zvScanView.startSpot();
                return;
            }
            // Builds the common outer request body, then places the Des3-encoded SN under
            // data.SNCode.
            com.alibaba.fastjson.JSONObject outerJSON = StringTUtils.OuterParametersTokenFast(this);
            com.alibaba.fastjson.JSONObject snCodeData = new com.alibaba.fastjson.JSONObject();
            snCodeData.put("SNCode", Des3Util.encode(barCodeString));
            outerJSON.put("data", snCodeData);
            request.upLoadData(outerJSON.toString(), lelConsts.STUDENT_SN_GETBOOKS, new lelCommonRequestCallback<com.alibaba.fastjson.JSONObject>() {
                @Override
                public void onRequsetResultUI() {
                }

                @Override
                public void onSuccess(com.alibaba.fastjson.JSONObject snBookInfos) throws JSONException {
                    // The result object is parsed into SnBookInfo, and CodeType picks the branch:
                    // 2 opens the book directly, 1 shows a message dialog, and 0 shows a list of
                    // books to pick from. Any other value does nothing.
                    if (snBookInfos != null) {
                        SnBookInfo snBookInfo = new Gson().fromJson(snBookInfos.getJSONObject("result").toJSONString(), SnBookInfo.class);
                        if (snBookInfo.getCodeType() == 2) { //教材直接给书本信息
                            enterBookAci(snBookInfo.getApiMyBookshelf());
                        } else if (snBookInfo.getCodeType() == 1) {//CodeType 0:sn   1:激活码  2:书本
                            // For CodeType 1, the dialog shows the FlagShip text; confirming runs
                            // addBook, which already calls finish, and finish is then called again
                            // here.
                            CommomDialog commomDialog = new CommomDialog(context, R.style.dialog, snBookInfo.getFlagShip(), true, new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        addBook();
                                        finish();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            commomDialog.setPositiveButton("确定");
                            commomDialog.show();
                        } else if (snBookInfo.getCodeType() == 0) {
                            // An older list dialog is dismissed before a new one replaces it, so
                            // only one is held in dialogSN.
                            if (dialogSN != null) {
                                dialogSN.dismiss();
                                dialogSN = null;
                            }
                            // Resetting the index means confirming without a selection picks the
                            // first book in ApiBookOutList.
                            indexBook = 0;
                            dialogSN = new DialogSNBookList(context, snBookInfo, R.style.dialog_bottom_full, new DialogSNBookList.OnClickListener() {
                                @Override
                                public void onClick(Dialog dialog, int item, int index) {
                                    // Item 0 records the selected index, items 1 and 3 close the
                                    // list and restart recognition, and item 2 opens the confirm
                                    // dialog for the book at indexBook.
                                    switch (item) {
                                        case 0:
                                            indexBook = index;
                                            LogUtil.e("LelAddBookActivityINdex", index);
                                            break;
                                        case 1:
                                            dialogSN.dismiss();
                                            zvScanView.startSpot();
                                            break;
                                        case 2:
                                            showSureDialog(snBookInfo.getApiBookOutList().get(indexBook));
                                            break;
                                        case 3:
                                            dialogSN.dismiss();
                                            zvScanView.startSpot();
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
                    // A timeout shows the literal RESULTTIMEOUT string in the error panel, unlike
                    // the class and login flows, which pass it to requestBackLogShow.
                    zvScanView.startSpot();
                    llAddSweepError.setVisibility(View.VISIBLE);
                    tvSweepError.setText("RESULTTIMEOUT");
                }

                @Override
                public void onError(String error) {
                    // -6006 goes through StringTUtils.requestBackLogShow here instead of the
                    // CommStringUtils version used by the other flows.
                    if (error.equals("-6006")) {
                        StringTUtils.requestBackLogShow(context, error);
                    } else {
                        llAddSweepError.setVisibility(View.VISIBLE);
                        tvSweepError.setText(error);
                    }
                }
            }, "Common");
        } catch (Exception e) {
            // Any exception while building or sending the request is only printed, so the screen
            // gives no feedback.
            e.printStackTrace();
        }
    }

    /***
     * 是否登录到PC端
     * @param value 扫码得到的uuid
     */
    private void isLoginToPc(String value) {
        // Sends the scanned uuid to the PC-login endpoint and shows the overlay until the request
        // completes.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);

        RequestData data = RequestUpdataParms.requestCommData(context);
        // The data payload is a one-entry map holding the uuid.
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("uuid", value);
        data.setData(map);
        String json = gson.toJson(data);
        request.upLoadData(json, lelConsts.ADD_LOGINTOPC, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String s) throws JSONException {
                Intent login = new Intent(context, LoginPcActivity.class);
                // The same uuid is passed to LoginPcActivity so the next screen can finish the
                // login it refers to.
                login.putExtra("PCLOGIN_uuid", value);
                startActivity(login);
                // Zero animation resources switch screens with no transition before this activity
                // finishes.
                overridePendingTransition(0, 0);
                finish();
            }

            @Override
            public void onFailures(Exception e) {
                zvScanView.startSpot();
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String s) {
                // -6006 goes to requestBackLogShow; any other error text appears in the error
                // panel.
                if (s.equals("-6006")) {
                    CommStringUtils.requestBackLogShow(context, s);
                } else {
                    llAddSweepError.setVisibility(View.VISIBLE);
                    tvSweepError.setText(s);
                }
            }
        });
    }


    /**
     * Index into ApiBookOutList chosen in the SN book list; reset to 0 each time a list dialog
     * opens.
     */
    private int indexBook;
    /**
     * The SN book list dialog currently shown; addBookFun dismisses it after a successful add.
     */
    private DialogSNBookList dialogSN;

    /***
     * 是否直接添加书本弹窗
     * @param book 选中的书本
     */
    private void showSureDialog(final ApiBookInfo book) {
        // Shows the book in a confirm dialog; only a confirm sends the add request, and either
        // choice closes the dialog.
        comDialogTextBook = new ComDialogTextBook(this, R.style.dialog_bottom_full, book, new ComDialogTextBook.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    addBookFun(book);
                }
                dialog.dismiss();
            }
        });
        comDialogTextBook.show();
    }


    /**
     * Holds the last confirm dialog created by showSureDialog.
     */
    private ComDialogTextBook comDialogTextBook;

    private void addBookFun(final ApiBookInfo book) {
        try {
            String barCodeString = null;
            // The SN is trimmed only when non-empty; an empty or null SN stops with a toast before
            // any request.
            if (!TextUtils.isEmpty(book.getSnCode())) {
                barCodeString = book.getSnCode().trim();
            } else {
                barCodeString = book.getSnCode();
            }
            if (TextUtils.isEmpty(barCodeString)) {
                ToastUtils.showShort(context, "请输入书本SN码");
                return;
            }
            // City, province and coordinates are sent as fixed values, and only the encoded SN and
            // book id come from the chosen book.
            AddBookReq.IpInfo ipInfo = new AddBookReq.IpInfo();
            ipInfo.setCity("未知地区");
            ipInfo.setProvince("未知地区");
            ipInfo.setLongitudeAndLatitude(new Double[]{121.47, 31.23});
            ipInfo.setSNCode(Des3Util.encode(barCodeString));
            ipInfo.setBookId("" + book.getBookId());
            com.alibaba.fastjson.JSONObject outerJSON = StringTUtils.OuterParametersTokenFast(this);
            outerJSON.put("data", ipInfo);
            Gson gson = new Gson();
            // The fastjson outer object is serialized with Gson, and the request uses the student
            // add-by-book-id endpoint.
            request.upLoadData(gson.toJson(outerJSON), lelConsts.STUDENT_BOOKID_GETBOOK, new lelCommonRequestCallback<String>() {
                @Override
                public void onRequsetResultUI() {
                    // The home page refresh flag is set in the completion callback, so it is set
                    // whether the add succeeds or fails.
                    SharedPrefUtils.getInstance(context).putBoolean("isUpdateHomePage", true);
                }

                @Override
                public void onSuccess(String result) throws JSONException {
                    // On success the SN list dialog is closed and the success dialog offers to
                    // keep scanning or go home.
                    dialogSN.dismiss();
                    alertDialog();
                }

                @Override
                public void onFailures(Exception e) {
                    // A timeout restarts recognition and shows the literal RESULTTIMEOUT string.
                    zvScanView.startSpot();
                    llAddSweepError.setVisibility(View.VISIBLE);
                    tvSweepError.setText("RESULTTIMEOUT");
                }

                @Override
                public void onError(String errorMsg) {
                    if (errorMsg.equals("-6006")) {
                        StringTUtils.requestBackLogShow(context, errorMsg);
                    } else {
                        llAddSweepError.setVisibility(View.VISIBLE);
                        tvSweepError.setText(errorMsg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 跳转弹窗对话框，添加书本成功
     */
    private void alertDialog() {
        // The positive button restarts recognition for another book, and the negative button
        // returns home through addBook; either tap dismisses the dialog.
        CommomDialog commomDialog = new CommomDialog(this, R.style.dialog, "添加书本成功", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    zvScanView.startSpot();
                } else {
                    addBook();
                }
                dialog.dismiss();
            }
        });
        commomDialog.setNegativeButton("返回首页");
        commomDialog.setPositiveButton("继续解锁");
        commomDialog.show();
    }


    private void enterBookAci(MyBook book) {
        // Overlay changes are posted with runOnUiThread so they run on the main thread whichever
        // thread calls this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lottieLoading.playAnimation();
                rlLottieLoading.setVisibility(View.VISIBLE);
            }
        });
        GetBookCommon common = new GetBookCommon();
        // Fetches the book detail; getCompelete hides the overlay and getCompeletSuccess hands the
        // result to GetBookCommon to open the next screen.
        common.getBookDetail(book, context, lelCommonRequest.getInstance(), new GetBookCommon.OnGetBookInfoCallBack() {
            @Override
            public void getCompelete() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rlLottieLoading.setVisibility(View.GONE);
                        lottieLoading.cancelAnimation();
                    }
                });
            }

            @Override
            public void getCompeletSuccess(Object result) {
                common.IntoCompleteActivity(context, book, result);
            }
        });
    }


    /***
     * 老师搜题
     */
    private void SeacherQuestion(String lessId) {

        // Looks up questions for the scanned id; the overlay is hidden in onCloseUi.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);

        detail.getHomeworkInfomation(context, gson, lessId, request, new GetQuestionDetail.QuestionCallBack() {
            @Override
            public void onSuccess(String jsonData) throws JSONException {
                JSONObject json = new JSONObject(jsonData);
                // A missing or JSON-null QuestionOut shows the no-data toast; otherwise the raw
                // JSON is passed to LessonControllerActivity with the boolean extra set to false.
                if (json.isNull("QuestionOut")) {
                    ToastUtils.showShort(context, getResources().getString(R.string.nodataquestion));
                } else {
                    Intent lesTeach = new Intent(context, LessonControllerActivity.class);
                    lesTeach.putExtra("LessonControllerData", jsonData);
                    lesTeach.putExtra("LessonControllerDataBealoon", false);
                    startActivity(lesTeach);
                }
            }

            @Override
            public void onCloseUi() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera open failure shows a permission hint and closes the screen.
        ToastUtils.showShort(context, "打开相机失败，请确认权限是否打开！");
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the camera when the screen is no longer visible; onResume starts it again.
        zvScanView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the scanner view's resources after the activity's own teardown.
        zvScanView.onDestroy();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }
}
