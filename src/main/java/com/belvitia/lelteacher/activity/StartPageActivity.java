/*
 * Starts the app. On a first launch it shows the service and privacy agreement text; on later
 * launches it opens the home screen after a short delay. The stored "HasReadPrivacy" flag chooses
 * between these paths. Accepting the agreement stores the flag, runs the application's third-party
 * setup and opens the welcome screen. Declining hides the panel and shows a confirmation dialog.
 * Two named phrases in the agreement text become links to a web page screen.
 */
package com.belvitia.lelteacher.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.webInfo;
import com.belvitia.lelteacher.mains.HomeActivity;
import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.view.CommomDialogTextShort;

import java.util.Timer;
import java.util.TimerTask;

public class StartPageActivity extends BaseActivity {

    @BindView(R.id.tvArgementTitle)
    TextView tvArgementTitle;
    @BindView(R.id.tvArgementContent)
    TextView tvArgementContent;
    @BindView(R.id.tvArgementCancle)
    TextView tvArgementCancle;
    @BindView(R.id.tvArgementYes)
    TextView tvArgementYes;
    @BindView(R.id.llArgementCancleOrSure)
    LinearLayout llArgementCancleOrSure;
    @BindView(R.id.tvArgementMidYes)
    TextView tvArgementMidYes;
    @BindView(R.id.llagrementbg)
    LinearLayout llagrementbg;
    /**
     * Timer and task are only created on the delayed path; onDestroy cancels them when they exist.
     */
    private Timer timer;
    private TimerTask task;
    private Context context;
    /**
     * Read once in onCreate. The accept button uses it to choose the next screen.
     */
    private boolean hasRead;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        ButterKnife.bind(this);
        context = this;
        mApplication.convertOldSp();
        hasRead = SharedPrefUtils.getInstance(context).getBoolean("HasReadPrivacy", false);
        if(hasRead)
        {
            delayEntryPage();
        }
        else
        {
            showAgrementFirst();
            llagrementbg.setVisibility(View.VISIBLE);
        }
        setListener();
    }

    /**
     * Opens HomeActivity 1300 ms later. The task runs on the Timer's own thread, not on the main
     * thread.
     */
    private void delayEntryPage()
    {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                Intent intent = new Intent(context, HomeActivity.class);
                StartPageActivity.this.startActivity(intent);
                finish();

            }
        };
        timer.schedule(task, 1300);

    }

    /**
     * Fills the agreement text with its links. When the cancel and accept row is hidden, it shows
     * that row in place of the single middle button.
     */
    private void showAgrementFirst() {
        tvArgementTitle.setText("");
        String str = context.getString(R.string.private_tips);
        callService(str, tvArgementContent);
        if(llArgementCancleOrSure.getVisibility()==View.GONE)
        {
            llArgementCancleOrSure.setVisibility(View.VISIBLE);
            tvArgementMidYes.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        // When the flag is already set, this button only opens HomeActivity. Only the first
        // acceptance stores the flag and runs the third-party setup before the welcome screen.
        tvArgementYes.setOnClickListener((View v) -> {
            if(!hasRead)
            {
                SharedPrefUtils.getInstance(context).putBoolean("HasReadPrivacy", true);
                //去初始化第三方
                ((MyApplication)getApplication()).initThrid();
                StartPageActivity.this.startActivity(new Intent(context,WelcomActivity.class));
                finish();
                return;
            }
            StartPageActivity.this.startActivity(new Intent(context,HomeActivity.class));
            finish();
        });

        // Declining hides the panel. Only a confirm in the dialog shows the panel again and
        // dismisses the dialog.
        tvArgementCancle.setOnClickListener((View v) -> {
            llagrementbg.setVisibility(View.INVISIBLE);
            CommomDialogTextShort commomDialogTextShort = new CommomDialogTextShort(context, R.style.dialog_bottom_full, true,
                    getString(R.string.splash_dialog_msg), new CommomDialogTextShort.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        llagrementbg.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                    }
                }
            });
            commomDialogTextShort.show();

        });
    }

    /**
     * Makes both named phrases clickable and sets a link movement method, without which the spans
     * would not react to taps.
     */
    private void callService(String str, TextView tvAgrement) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        linkPage(spannableStringBuilder, getString(R.string.service_profile), lelConsts.agreementUrl);
        linkPage(spannableStringBuilder, getString(R.string.privacy_profile), lelConsts.privacyUrl);
        tvAgrement.setText(spannableStringBuilder);
        tvAgrement.setMovementMethod(LinkMovementMethod.getInstance());
    }


    // The page's name in the text opens the page.
    private void linkPage(SpannableStringBuilder text, final String name, final String url) {
        // Only the first occurrence of name is linked. The span covers exactly its characters and
        // does not grow when text is inserted at its edges.
        int start = text.toString().indexOf(name);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntoWebView(name, url);
            }
        }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Passes the title and address to WebShowActivity in one webInfo extra.
     */
    private void IntoWebView(String titleName, String url)
    {

        webInfo webInformation = new webInfo();
        webInformation.setName(titleName);
        webInformation.setUrl(url);
        Intent intent = new Intent(context, WebShowActivity.class);
        intent.putExtra("WebInfoormation", webInformation);
        StartPageActivity.this.startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is only non-null on the delayed path. Cancelling it stops HomeActivity from being
        // opened after this screen is gone.
        if(timer!=null)
        {
            timer.cancel();
            task.cancel();
            timer = null;
            task = null;
        }
    }
}
