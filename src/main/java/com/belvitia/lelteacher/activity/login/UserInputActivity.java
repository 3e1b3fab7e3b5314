/*
 * Collects a phone number or email address for the BindPhInfo passed in as "BindPhData", checks it
 * with the server, and on success opens VerificationCodeActivity with that same object. The bind
 * type sets email or phone mode. That mode sets the hint, the keyboard type and the rule that
 * submit applies, while the entry type sets the title. A loading overlay covers the screen while
 * the check runs. The screen registers with EventBus in onCreate, unregisters in onDestroy, and
 * closes itself on a login event of type 1 or 2.
 */
package com.belvitia.lelteacher.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.eventbus.EventLogin;
import com.belvitia.lelteacher.bean.login.BindPhInfo;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.activityresult.GetCodeCommonRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First step of password recovery and of binding a phone or email to an account: the user types
 * the phone number or email address ("BindPhData".bindType), the server checks the account
 * (CHECK_USER_CODE), and VerificationCodeActivity goes on with it. Closes once the flow ends
 * (EventLogin 1 or 2).
 */
public class UserInputActivity extends BaseActivity {

    private TextView tvTitle;
    private TextView tvTip;
    private EditText etInput;
    private ImageView ivClear;
    private TextView tvSubmit;
    private RelativeLayout rlLottieLoading;
    private LottieAnimationView lottieLoading;

    /**
     * Read from the intent and changed in place by submit (input, valid type) before it is sent
     * and passed on, so the next screen sees those changes.
     */
    private BindPhInfo info;
    private boolean isEmail;
    /**
     * Created on the first submit and reused for later ones.
     */
    private GetCodeCommonRequest codeRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_input);
        // Registered before the early return below, so a screen closed for missing data still
        // unregisters in onDestroy.
        EventBus.getDefault().register(this);
        tvTitle = findViewById(R.id.tvUserInputTitle);
        tvTip = findViewById(R.id.tvUserInputTip);
        etInput = findViewById(R.id.etUserInput);
        ivClear = findViewById(R.id.ivUserInputClear);
        tvSubmit = findViewById(R.id.tvUserInputSubmit);
        rlLottieLoading = findViewById(R.id.rlUserInputLoading);
        lottieLoading = findViewById(R.id.lottieUserInputLoading);

        findViewById(R.id.ivUserInputBack).setOnClickListener(v -> finish());
        ivClear.setOnClickListener(v -> etInput.setText(""));
        tvSubmit.setOnClickListener(v -> submit());
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty: "  " trims to length 0, which hides the
                // clear icon and disables submit.
                boolean filled = s.toString().trim().length() > 0;
                ivClear.setVisibility(filled ? View.VISIBLE : View.GONE);
                tvSubmit.setEnabled(filled);
            }
        });

        info = getIntent().getParcelableExtra("BindPhData");
        // Without the bind data nothing can be checked, so the screen shows an error and closes;
        // the return keeps the rest of setup from using a null info.
        if (info == null) {
            ToastUtils.showShort(mContext, getString(R.string.msg_data_error));
            finish();
            return;
        }
        // Any bind type other than exactly "email", including null, is handled as phone.
        isEmail = "email".equals(info.getBindType());
        // Entry type 2 gets the recovery title and 9 the email-binding title; every other value
        // gets the phone-binding title, whatever the bind type.
        switch (info.getIntoType()) {
            case 2:
                tvTitle.setText(R.string.comback_pwd);
                break;
            case 9:
                tvTitle.setText(R.string.binding_email_title);
                break;
            default:
                tvTitle.setText(R.string.binding_phone_title);
                break;
        }
        tvTip.setText(isEmail ? R.string.input_email : R.string.input_phone);
        etInput.setHint(isEmail ? R.string.input_email : R.string.input_phone);
        etInput.setInputType(isEmail ? InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT
                : InputType.TYPE_CLASS_PHONE);
        // Starts disabled and is turned on by the watcher; setting a prefilled value below fires
        // the watcher, so prefilled input enables submit at once.
        tvSubmit.setEnabled(false);
        if (!TextUtils.isEmpty(info.getIntputPhone())) {
            etInput.setText(info.getIntputPhone());
            // Puts the cursor after the prefilled text.
            etInput.setSelection(etInput.getText().length());
        }
    }

    private void submit() {
        String input = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(input)) return;
        // Email only has to contain "@"; phone must be 5 to 20 characters of digits, "+" or "-",
        // so "+1-555" passes while "1234" (too short) or "555 0101" (space) are rejected with a
        // toast.
        if (isEmail ? !input.contains("@") : !input.matches("[0-9+\\-]{5,20}")) {
            ToastUtils.showShort(mContext, getString(isEmail ? R.string.input_email_error : R.string.input_phone_error));
            return;
        }
        // The trimmed value goes into the same field whether it is a phone number or an email.
        info.setIntputPhone(input);
        // Password recovery checks that the account exists.
        if (TextUtils.isEmpty(info.getValidType()) && info.getIntoType() == 2) {
            info.setValidType("password");
        }
        if (codeRequest == null) codeRequest = new GetCodeCommonRequest();
        // The overlay is hidden again in onComplete.
        LoadingisPlay(true, rlLottieLoading, lottieLoading);
        codeRequest.CheckUserIsHave(mContext, info, lelCommonRequest.getInstance(), new GetCodeCommonRequest.CallBacks() {
            @Override
            public void onComplete() {
                LoadingisPlay(false, rlLottieLoading, lottieLoading);
            }

            @Override
            public void onSumbit(String re) {
                // Only a successful check opens the code screen, and the info object, now carrying
                // the input, travels as "VerificationCodeData".
                Intent intent = new Intent(mContext, VerificationCodeActivity.class);
                intent.putExtra("VerificationCodeData", info);
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(EventLogin msg) {
        // Types 1 and 2 end this flow; any other type leaves the screen open.
        if (msg.getMsgLoginType() == 1 || msg.getMsgLoginType() == 2) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
