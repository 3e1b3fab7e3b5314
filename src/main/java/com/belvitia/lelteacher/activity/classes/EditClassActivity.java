/*
 * Lets the user rename a class. The class arrives as a serialized ClassesInfo extra, and its
 * current name is shown only as the edit field's hint. The submit button sends the typed name
 * together with the class GUID to the server. onCreate binds the views, initView reads the extra,
 * and setListener wires the length watcher and the back and submit clicks. On success a
 * shared-preferences flag is set and the new name goes back to the caller as a RESULT_OK extra
 * before the screen closes.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.EditClassParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.edit_text.ContainsEmojiEditText;

import org.json.JSONException;

public class EditClassActivity extends BaseActivity {

    @BindView(R.id.ivEditClassBack)
    ImageView ivEditClassBack;
    @BindView(R.id.tvEditClassSubmit)
    TextView tvEditClassSubmit;
    @BindView(R.id.etEditClassName)
    ContainsEmojiEditText etEditClassName;
    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rl_lottie_loading)
    RelativeLayout rlLottieLoading;

    private lelCommonRequest request;
    /**
     * Class being edited; it stays null when the launching intent carries no "EditClassInfo"
     * extra, and then the submit click returns at once.
     */
    private ClassesInfo info;
    private Context context;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_class);
        context = this;
        // Binding has to follow setContentView and come before initView and setListener, because
        // both of those use the bound fields.
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        // 网络请求回调
        request = lelCommonRequest.getInstance();

        // A missing extra returns early, which leaves the field's hint as the layout defines it.
        info = (ClassesInfo) getIntent().getSerializableExtra("EditClassInfo");
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.getClassName())) {
            // The old name is set as a hint, not as text, so the field starts empty and the user
            // must type the whole new name.
            etEditClassName.setHint(info.getClassName());
        } else {
            etEditClassName.setHint("请输入班级名称");
        }
    }
    /**
     * 设置监听
     */
    private void setListener() {
        // The watcher field is initialized with the instance, so it is already non-null when
        // onCreate reaches this line.
        etEditClassName.addTextChangedListener(watcher);
        ivEditClassBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvEditClassSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matches the early return in initView: without a class there is no GUID to send.
                if (info == null) {
                    return;
                }
                SubmitClassEdit();
            }
        });
    }


    /**
     * 上传服务器修改服务器里的班级名称
     */
    private void SubmitClassEdit() {
        // The value is trimmed first, so surrounding spaces count neither for the empty check nor
        // for the comparison with the old name.
        final String newClassNmae = etEditClassName.getText().toString().trim();
        if (TextUtils.isEmpty(newClassNmae)) {
            ToastUtils.showShort(context, "修改的班级名称不能为空！");
            return;
        }
        // The comparison is exact, so a name that differs from the old one only in letter case is
        // accepted as a change.
        if(newClassNmae.equals(info.getClassName())) {
            ToastUtils.showShort(context, "班级名称不能与修改前相同！");
            return;
        }
        //显示加载动画，开始请求
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        // The common request envelope is built from the context, the EditClassParms payload is set
        // as its data, and the whole envelope is serialized with Gson.
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        EditClassParms parms = new EditClassParms();
        parms.setClassGuid(info.getClassGuid());
        parms.setClassName(newClassNmae);
        requestData.setData(parms);
        Gson gson = new Gson();
        String paramsJson = gson.toJson(requestData);
        //1、通知服务器,请求修改相关班级名称
        request.upLoadData(paramsJson, lelConsts.GET_EDIT_CLASS, new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                //已经修改过状态变更
                SharedPrefUtils.getInstance(context).putBoolean("IsChangeClassInfo", true);
                //响应回调
                Intent intent = new Intent();
                intent.putExtra("EditClassdata", newClassNmae);
                EditClassActivity.this.setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailures(Exception e) {
                // Shows the literal text "RESULTTIMEOUT" whatever exception arrives.
                ToastUtils.showShort(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String error) {
                // The server's error text is shown exactly as received.
                ToastUtils.showShort(context, error);
            }
        });
    }

    /**
     * 监听EditText字符输入数量 OnTextChangeListener
     */
    private TextWatcher watcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // After every edit, CommStringUtils.lengthFilter is run on the field with a limit of 20
        // and a warning message.
        public void afterTextChanged(Editable s) {
            CommStringUtils.lengthFilter(context, etEditClassName, 20, "输入总长度超过限制");
        }
    };
}
