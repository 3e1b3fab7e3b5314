/*
 * Shows an about screen with the installed version name, the newer version passed in by the caller
 * (if any), and taps that start a version check, contact customer service or open another screen.
 * onCreate binds the views through ButterKnife before initData fills them, so the bound fields are
 * non-null by the time text is set. setListener then wires the click handlers. The only state
 * shared between them is the VersionInfo read from the intent, which both colours the version
 * label and gates the update tap.
 */
package com.belvitia.lelteacher.activity.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvitia.lelteacher.BuildConfig;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.VersionInfo;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.utils.APKVersionCodeUtils;
import com.belvitia.lelteacher.utils.CommonCheckVerson;
import com.belvitia.lelteacher.utils.WxUtilsKt;

public class AboutFingerActivity extends BaseActivity {

    @BindView(R.id.ivAboutFingerBack)
    ImageView ivAboutFingerBack;
    @BindView(R.id.tvAboutfingerLocation)
    TextView tvAboutfingerLocation;
    @BindView(R.id.tvAboutfingerNew)
    TextView tvAboutfingerNew;
    @BindView(R.id.tvAboutFingerName)
    TextView tvAboutFingerName;
    @BindView(R.id.ivAboutFingerLog)
    ImageView ivAboutFingerLog;
    @BindView(R.id.llZz)
    LinearLayout llZz;
    @BindView(R.id.ivThisHezuo)
    TextView ivThisHezuo;
    @BindView(R.id.tvAboutHezuoName)
    TextView tvAboutHezuoName;
    @BindView(R.id.tvKeFuTips)
    TextView tvKeFuTips;
    private Context context;
    /**
     * Newer-version details taken from the launching intent under "VersionInformation"; null means
     * no newer version, which greys the label and makes its tap do nothing.
     */
    private VersionInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_finger);
        ButterKnife.bind(this);
        context = this;
        initData();
        setListener();
    }

    private void initData() {
        info = (VersionInfo) getIntent().getSerializableExtra("VersionInformation");

        // The installed version name is shown in every case, independent of whether a newer
        // version was passed in.
        tvAboutfingerLocation.setText(APKVersionCodeUtils.getVerName(this));
        if (info == null) {
            tvAboutfingerNew.setText(getString(R.string.about_new_version_no));
            tvAboutfingerNew.setTextColor(Color.parseColor("#b8bcca"));
        } else {
            tvAboutfingerNew.setText(info.getVersion());
            tvAboutfingerNew.setTextColor(Color.parseColor("#99ca30"));
        }
        // A non-empty BuildConfig.PUBLISHID swaps in an alternate title and logo and hides the two
        // cooperation views; with tvAboutHezuoName gone, its click handler below cannot be reached
        // in such builds.
        if (!TextUtils.isEmpty(BuildConfig.PUBLISHID)) {
            tvAboutFingerName.setText(getString(R.string.str_关于_dige));
            ivAboutFingerLog.setImageResource(R.mipmap.icon_dige);
            ivThisHezuo.setVisibility(View.GONE);
            tvAboutHezuoName.setVisibility(View.GONE);
        }
    }

    private void setListener() {

        ivAboutFingerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvAboutfingerNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a newer version there is nothing to check, so the tap is ignored rather
                // than starting a request.
                if (info == null)
                    return;
                new CommonCheckVerson(context, lelCommonRequest.getInstance()).GetVersion();
            }
        });
        tvAboutHezuoName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler and the tvKeFuTips one call the same helper and differ only in the
                // code string passed to it.
                WxUtilsKt.requestCustomer(AboutFingerActivity.this, "2",false);

            }
        });
        tvKeFuTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxUtilsKt.requestCustomer(AboutFingerActivity.this, "5",false);
            }
        });
        llZz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PhotoCanActivity.class);
                context.startActivity(intent);
            }
        });
    }

}
