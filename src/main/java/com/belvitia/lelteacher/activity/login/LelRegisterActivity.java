/*
 * Runs the registration screen, where the user picks a region and enters either a phone number or
 * an email address. The region code CN, HK or MO is stored in shared preferences under AREA_TIP
 * and decides which input panel is shown and which rule validates the input. Text watchers enable
 * the submit button only when the input passes that rule. Submitting opens a confirmation dialog;
 * confirming sends a registration check request and, on success, starts VerificationCodeActivity
 * with the entered details. A login event received on the EventBus closes the screen.
 */
package com.belvitia.lelteacher.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.BuildConfig;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.eventbus.EventLogin;
import com.belvitia.lelteacher.bean.login.BindPhInfo;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.activityresult.GetCodeCommonRequest;
import com.belvitia.lelteacher.utils.view.dialog.CodeShowDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LelRegisterActivity extends BaseActivity {
/**---------------管理注册的界面--------------**/
    @BindView(R.id.ivRegBack) ImageView ivRegBack;                                  //退出按钮
    /**
     * Tapping this opens the region overlay, unless the build has a publish id set.
     */
    @BindView(R.id.llRegChoiceRegion) LinearLayout llRegChoiceRegion;               //选择地区
    @BindView(R.id.tvRegChoiceRegion) TextView tvRegChoiceRegion;                   //当前选择的地区
    @BindView(R.id.llRegByUserBg) LinearLayout llRegByUserBg;                       //注册内容背景
    /**
     * Phone panel, shown only for CN; rlRegHM below is the email panel for HK and MO, and
     * choiceRegion keeps exactly one of the two visible.
     */
    @BindView(R.id.rlRegMainland) RelativeLayout rlRegMainland;                     //大陆注册
    @BindView(R.id.rlRegHM) RelativeLayout rlRegHM;                                 //香港/澳门注册

    @BindView(R.id.etRegPhone) EditText etRegPhone;                                 //大陆/有海注册手机号框
    @BindView(R.id.ivRegDelPhone) ImageView ivRegDelPhone;                          //大陆/有海注册手机号框-删除按钮
    @BindView(R.id.tvRegPhoneSubmit) TextView tvRegPhoneSubmit;                     //大陆/有海注册手机号框-提交按钮

    @BindView(R.id.etRegEmail) EditText etRegEmail;                                 //香港/澳门注册邮箱输入框
    @BindView(R.id.ivRegDelEmail) ImageView ivRegDelEmail;                          //香港/澳门注册邮箱输入框-删除按钮
    @BindView(R.id.tvRegEmailSubmit) TextView tvRegEmailSubmit;                     //香港/澳门注册邮箱输入框-提交按钮
/**---------------管理注册的界面结束--------------**/

/**---------------管理选择地区--------------**/
    @BindView(R.id.rlLoginChoiceReBg) RelativeLayout rlLoginChoiceReBg;             //选择地区背景
    @BindView(R.id.ivLoginChoiceReClose) ImageView ivLoginChoiceReClose;            //关闭按钮
    @BindView(R.id.llLoginChReChina) LinearLayout llLoginChReChina;                 //选择中国地区
    @BindView(R.id.llLoginChReHK) LinearLayout llLoginChReHK;                       //选择香港地区
    @BindView(R.id.llLoginChReAM) LinearLayout llLoginChReAM;                       //选择澳门地区
/**---------------管理选择地区结束--------------**/

    /**---------------LoadingDialogView--------------**/
    @BindView(R.id.lottie_loading) LottieAnimationView lottieLoading;  //loadingView动画
    @BindView(R.id.rlLottieLoading) RelativeLayout rlLottieLoading;    //loadingView
    /**---------------LoadingDialogView结束--------------**/

    private Context context;
    /**
     * Created lazily in showSMSDialog the first time the user confirms, then reused for later
     * submits.
     */
    private lelCommonRequest request;
    /**
     * Also created lazily on first confirm and reused for every check request.
     */
    private GetCodeCommonRequest commonRequest;

    /**--------------region-------------**/
    private String regionType;              //地区的类型，决定用手机号注册还是邮箱注册
    /**--------------endRegion-------------**/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lel_register);
        // Binding must follow setContentView, since it looks up views in the inflated layout.
        ButterKnife.bind(this);
        // Registration here is matched by unregister in onDestroy; without that pairing a finished
        // activity would keep receiving events.
        EventBus.getDefault().register(this);
        context = this;
        // initData runs before setListener so regionType has already been normalised by
        // choiceRegion before any text watcher reads it.
        initData();
        setListener();
    }

    private void initData(){
        // Restores the region chosen last time, whether on this screen or anywhere else that
        // writes AREA_TIP.
        regionType = SharedPrefUtils.getInstance(context).getString("AREA_TIP");
        choiceRegion();
    }


    private void setListener(){
        //--------------------邮箱注册的监听---------------
        etRegEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                edittextChange(etRegEmail,tvRegEmailSubmit);
            }
        });
        //--------------------邮箱注册的监听结束---------------

        //--------------------手机号注册的监听---------------
        etRegPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int count, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                edittextChange(etRegPhone,tvRegPhoneSubmit);
            }
        });
        //--------------------手机号注册的监听结束---------------

    }

    /***
     * @describe 根据输入框的内容控制按钮的状态
     */
    private void edittextChange(EditText editText, TextView submitTV){
        // Trimmed so leading or trailing spaces do not affect the length or prefix checks.
        String inputStr = editText.getText().toString().trim();
        boolean ruleStatus = false;
        //验证邮箱注册的地区
        if (regionType.equals("HK")||regionType.equals("MO")){
            if (inputStr.contains("@")&&inputStr.contains(".")){
                ruleStatus = true;
            }
        }else {
            //验证手机注册
            if (inputStr.startsWith("1")&&inputStr.length()==11){
                ruleStatus = true;
            }
        }
        // The background and enabled state change together, so a disabled button also looks grey
        // and the user cannot submit invalid input.
        if (ruleStatus){
            submitTV.setBackgroundResource(R.drawable.green_corner_two);
            submitTV.setEnabled(true);
        }else {
            submitTV.setBackgroundResource(R.drawable.rect_so_b8bcca_r22);
            submitTV.setEnabled(false);
        }
    }


    private void showSMSDialog(){
        // The listener does nothing unless the user confirms; it reads the input fields again at
        // that moment, not when the dialog was opened.
        CodeShowDialog codeShowDialog = new CodeShowDialog(context, R.style.dialog, new CodeShowDialog.OnCodeShowCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm){
                    dialog.dismiss();
                    BindPhInfo info = new BindPhInfo();
                    // The region decides both which field is sent and the bind type, email or
                    // phone; the value always goes through setIntputPhone.
                    if (regionType.equals("HK")||regionType.equals("MO")){
                        info.setIntputPhone(etRegEmail.getText().toString().trim());
                        info.setBindType("email");
                    }else {
                        info.setIntputPhone(etRegPhone.getText().toString().trim());
                        info.setBindType("phone");
                    }
                    // Marks the request with validation type register so the shared check request
                    // and the next screen handle it as a registration.
                    info.setIntoType(1);
                    info.setValidType("register");
                    if (commonRequest==null) commonRequest = new GetCodeCommonRequest();
                    if (request==null) request = lelCommonRequest.getInstance();
                    // The loading overlay shown here is hidden only in onComplete, so the request
                    // must always call onComplete, whether it succeeds or fails.
                    LoadingisPlay(true,rlLottieLoading,lottieLoading);
                    commonRequest.CheckUserIsHave(context, info, request, new GetCodeCommonRequest.CallBacks() {

                        @Override
                        public void onSumbit(String data) {
                            // Only on success does the flow go on; info travels to the
                            // verification screen as the VerificationCodeData extra.
                            Intent intent = new Intent(context, VerificationCodeActivity.class);
                            intent.putExtra("VerificationCodeData",info);
                            startActivity(intent);
                        }

                        @Override
                        public void onComplete() {
                            LoadingisPlay(false,rlLottieLoading,lottieLoading);
                        }

                    });
                }
            }
        });
        codeShowDialog.show();
    }

    /**
     * Both submit ids and all three region ids from the shared overlay are listed here, so
     * removing an id from this list silently removes its behaviour.
     */
    @OnClick({R.id.ivRegBack, R.id.llRegChoiceRegion, R.id.tvRegPhoneSubmit, R.id.llLoginChReChina, R.id.ivRegDelPhone,
             R.id.llLoginChReHK,R.id.llLoginChReAM, R.id.ivLoginChoiceReClose, R.id.ivRegDelEmail, R.id.tvRegEmailSubmit,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivRegBack:                //注册界面关闭按钮
                finish();
                break;
            case R.id.llRegChoiceRegion:        //选择地区
                // Region switching is turned off for builds with a non-empty publish id, which
                // leaves such builds on the region restored in initData.
                if (!TextUtils.isEmpty(BuildConfig.PUBLISHID))return;
                // Hides the keyboard before showing the overlay so it is not left covering the
                // region list.
                HideKeySebort();
                rlLoginChoiceReBg.setVisibility(View.VISIBLE);
                break;
            case R.id.tvRegPhoneSubmit:         //获取验证码(手机号)
            // Phone and email submits share one path, and showSMSDialog picks the field by the
            // current regionType.
            case R.id.tvRegEmailSubmit:         //获取验证码(邮箱)
                showSMSDialog();
                break;
            case R.id.ivRegDelPhone:            //注册手机号输入框删除按钮
                etRegPhone.setText("");
                break;
            case R.id.ivRegDelEmail:            //注册邮箱输入框清除按钮
                etRegEmail.setText("");
                break;
            case R.id.ivLoginChoiceReClose:     //关闭选择地区
                rlLoginChoiceReBg.setVisibility(View.GONE);
                break;
            case R.id.llLoginChReChina:         //选择中国注册
                // Each region choice goes through choiceRegion, which saves it, closes the overlay
                // and swaps the visible panel.
                regionType = "CN";
                choiceRegion();
                break;
            case R.id.llLoginChReHK:            //选择香港注册
                regionType = "HK";
                choiceRegion();
                break;
            case R.id.llLoginChReAM:            //选择澳门
                regionType = "MO";
                choiceRegion();
                break;
        }
    }

    /**-----------选择地区---------**/
    private void choiceRegion(){
        // Saved before normalising, so an unknown value is first written as is and then fixed in
        // memory; the next time a region is picked, the stored value is replaced.
        SharedPrefUtils.getInstance(context).putString("AREA_TIP",regionType);
        // Closes the overlay whenever a region is applied, including the first call from initData.
        if (rlLoginChoiceReBg.getVisibility()== View.VISIBLE) rlLoginChoiceReBg.setVisibility(View.GONE);
        if (regionType.equals("HK")){
            rlRegHM.setVisibility(View.VISIBLE);
            tvRegChoiceRegion.setText(R.string.hongkong);
            rlRegMainland.setVisibility(View.GONE);
        }else if (regionType.equals("MO")){
            rlRegHM.setVisibility(View.VISIBLE);
            tvRegChoiceRegion.setText(R.string.aomen);
            rlRegMainland.setVisibility(View.GONE);
        }else {
            // Any value other than HK or MO, such as one never saved, falls back to CN so the
            // later equals checks always see a known code.
            regionType = "CN";
            tvRegChoiceRegion.setText(R.string.china);
            rlRegHM.setVisibility(View.GONE);
            rlRegMainland.setVisibility(View.VISIBLE);
        }
    }
    /**-----------选择地区结束---------**/

    /**-----------隐藏键盘/注册收到登录后关闭界面---------**/
    private void HideKeySebort(){
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard for both input fields because either one may have focus, depending on
        // the region.
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(etRegEmail.getWindowToken(), 0);
            manager.hideSoftInputFromWindow(etRegPhone.getWindowToken(), 0);
        }
    }

    /**
     * @describe 接收eventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(EventLogin msg){
        int msgType = msg.getMsgLoginType();
        // Only login message types 1 and 2 close this screen; other types are ignored.
        if(msgType==1||msgType==2){
            finish();
        }
    }
    /**-----------隐藏键盘/注册收到登录后关闭界面结束---------**/

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so no event arrives once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
