/*
 * Lets a teacher join a class in two steps. Typing a six-character class code enables the submit
 * button, and submit looks the class up through ClassDetailCommon and shows a confirmation panel
 * that names it. Confirming sends the join request using the class kept in findClass, so
 * confirmation depends on an earlier successful lookup having filled that field. After a
 * successful join, the class type decides whether an EventBus message is posted or the company
 * list is reloaded. ClassDetailesActivity then opens with the class and this screen closes.
 */
package com.belvitia.lelteacher.activity.classes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseBroadActivity;
import com.belvitia.lelteacher.activity.SweepScanActivity;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.eventbus.EventBusMsgs;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.AddClassSureParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.cache.BsCoporationGet;
import com.belvitia.lelteacher.utils.classes_utils.ClassDetailCommon;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.edit_text.MNPasswordEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 *  老师加入班级 的第一步
 *
 */
public class IntoClassActivity extends BaseBroadActivity {

    @BindView(R.id.ivIntoClassBack)
    ImageView ivIntoClassBack;
    @BindView(R.id.mnpetIntoCode)
    MNPasswordEditText mnpetIntoCode;
    @BindView(R.id.tvLoginSumbit)
    TextView tvLoginSumbit;
    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rl_lottie_loading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.tvScanIntoClass)
    TextView tvScanIntoClass;
    @BindView(R.id.tvIsAddTipShow)
    TextView tvIsAddTipShow;
    @BindView(R.id.llFindClassSuccess)
    LinearLayout llFindClassSuccess;

    private lelCommonRequest request; //请求结果回调
    /**
     * Class returned by the most recent successful lookup; AddIntoIsSure reads it and it is passed
     * on to the detail screen.
     */
    private ClassesInfo findClass;
    private Context context;
    /**
     * A single Gson instance, reused for the join payload and shared with ClassDetailCommon and
     * BsCoporationGet.
     */
    private Gson gson;
    /**
     * Created on the first submit and reused for every later lookup.
     */
    private ClassDetailCommon detailCommon; //幼师获取班级信息查询班级信息
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_into_class);
        ButterKnife.bind(this);
        context = this;
        initView();
        setListener();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        // 网络请求回调
        request = lelCommonRequest.getInstance();
        gson = new Gson();
    }
    /**
     * 设置监听
     */
    private void setListener() {

        mnpetIntoCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is measured after trimming: exactly 6 enables submit, while 5 or 7
                // disables it.
                final int mlength = mnpetIntoCode.getText().toString().trim().length();
               if(mlength == 6) {
                   tvLoginSumbit.setBackgroundResource(R.drawable.rect_so_f7bc0f_r24);
                   tvLoginSumbit.setEnabled(true);
               } else {
                   // The button is switched off only when it is currently enabled, so a field that
                   // never reached six characters keeps its initial state from the layout.
                   if(tvLoginSumbit.isEnabled()) {
                       tvLoginSumbit.setBackgroundResource(R.drawable.rect_so_d9d9d9_r24);
                       tvLoginSumbit.setEnabled(false);
                   }
               }
            }
        });
    }
    private void TeacherAddClass() {
        final String classCode = mnpetIntoCode.getText().toString().trim();
        // Submit is enabled only at six characters, but a blank code is still refused here before
        // any request is made.
        if(TextUtils.isEmpty(classCode)) {
            ToastUtils.showShort(context, "请输入班级码！");
            return; //拦截，之后的代码不会再执行
        }
        //加载动画
        LoadingisPlay(true, rlLottieLoading, lottieLoading);
        // Created lazily because it needs the request and Gson objects, which initView sets up.
        if (detailCommon == null) {
            detailCommon = new ClassDetailCommon(context, request, gson);
        }
        // onCopBack hides the overlay again, onSucBack fills the confirmation panel, and onErrBack
        // does nothing here.
        detailCommon.getClassDetail(classCode, true, new ClassDetailCommon.onClassDetailCallBack() {
            @Override
            public void onSucBack(ClassesInfo classesInfo) {
                // A null result leaves the panel hidden and keeps the previous findClass.
                if (classesInfo == null) {
                    return;
                }
                findClass = classesInfo;
                llFindClassSuccess.setVisibility(View.VISIBLE);
                // The tip is the str_nishifoujiaru string, then the class name, then a closing
                // quote; when there is no name, only the quote is appended.
                if (!TextUtils.isEmpty(findClass.getClassName())) {
                    tvIsAddTipShow.setText(getResources().getString(R.string.str_nishifoujiaru)
                            + findClass.getClassName()+ " ”？");
                } else {
                    tvIsAddTipShow.setText(getResources().getString(R.string.str_nishifoujiaru) + " ”？");
                }
            }

            @Override
            public void onCopBack() {
                //加载动画
                LoadingisPlay(false, rlLottieLoading, lottieLoading);
            }

            @Override
            public void onErrBack(String err) {
            }
        });
    }

    /**
     * 加入班级第二次确认
     */
    private void AddIntoIsSure() {
        //加载动画
        LoadingisPlay(true, rlLottieLoading, lottieLoading);
        // The payload copies the GUID, name and company GUID from findClass into the common
        // request envelope.
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        AddClassSureParms parms = new AddClassSureParms();
        parms.setClassGuid(findClass.getClassGuid());
        parms.setClassName(findClass.getClassName());
        parms.setCorporationGuid(findClass.getCorporationGuid());
        requestData.setData(parms);

        String paramsJson = gson.toJson(requestData);
        //将序列化提交到后台
        request.upLoadData(paramsJson, lelConsts.ADD_CLASS_SURE, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                //加载动画
                LoadingisPlay(false, rlLottieLoading, lottieLoading);
                //请求结束，不管结果怎样，先将布局隐藏
                llFindClassSuccess.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String response) throws JSONException {

                // Class type 1 posts EventBusMsgs(3); any other type fetches the company list,
                // which may post EventBusMsgs(4). Both paths then open the detail screen.
                if (findClass.getClassType() == 1) {
                    //通知首页班级和个人中心刷新
                    EventBus.getDefault().post(new EventBusMsgs(3));
                } else {
                    //请求公司列表
                    getCoporationList();
                }
                //跳转到班级详情页，之后的事情在那里处理
                Intent intent = new Intent(context, ClassDetailesActivity.class);
                // The same ClassesInfo object is passed as a serializable extra under
                // "ClassDetailData".
                intent.putExtra("ClassDetailData", findClass);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailures(Exception e) {
                // Any exception is reported as the literal "RESULTTIMEOUT" through
                // requestBackLogShow.
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String error) {
                CommStringUtils.requestBackLogShow(context, error);
            }
        });

    }

    @OnClick({R.id.ivIntoClassBack, R.id.tvLoginSumbit, R.id.tvScanIntoClass, R.id.tvAddYes, R.id.tvAddNo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivIntoClassBack:
                finish();
                break;
            case R.id.tvLoginSumbit:
                TeacherAddClass();
                break;
            // Opens the scan screen and closes this one, so returning from the scan does not come
            // back here.
            case R.id.tvScanIntoClass: //扫一扫进班级界面
                startActivity(new Intent(context, SweepScanActivity.class));
                finish();
                break;
            case R.id.tvAddYes: //幼师加入班级确认，点击确认
                AddIntoIsSure();
                break;
            case R.id.tvAddNo:  //幼师加入班级确认，点击取消
                // Cancelling only hides the panel; findClass keeps its value.
                llFindClassSuccess.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 教师加入新班级时，请求公司列表
     */
    private void getCoporationList() {
        BsCoporationGet corporationGet = new BsCoporationGet(this);
        corporationGet.getCoporationList(request, gson, new BsCoporationGet.OnBsCorporInterface() {
            @Override
            public void onSuccess(List<BsCoporation> pBsCoporations) {
                // A null or empty list leaves the application's stored list unchanged and posts no
                // event.
                if (pBsCoporations == null || pBsCoporations.size() == 0) {
                    return;
                }
                // mApplication comes from the base activity; the list is stored there before the
                // refresh event is posted.
                mApplication.setPBsCoporations(pBsCoporations);

                //通知刷新界面
                EventBus.getDefault().post(new EventBusMsgs(4));
            }

            @Override
            public void onCompleter() {

            }
        });
    }
}
