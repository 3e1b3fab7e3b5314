/*
 * Shows an update prompt built from a VersionInfo and reports the user's choice to a callback. The
 * four-argument constructor stores the data and listener; onCreate then inflates the layout and
 * fills it, choosing an optional-update layout with two choices or a forced-update layout with one
 * button. Clicks are forwarded to OnUpdataDialogListener with true for accepting and false for
 * declining. The dialog never dismisses itself; it passes itself to the listener.
 */
package com.belvitia.lelteacher.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.VersionInfo;

public class UpdataDialog extends Dialog implements View.OnClickListener{

    private TextView tvUpdataVersion, tvUpdataContent, tvUpdataUnMustNo, tvUpdataUnMustYes, tvUpdataMustBtn;
    private ImageView ivUpdataLogo;
    private LinearLayout llUpdataBottom;
    private VersionInfo versionInfo;
    private Context mContext;
    private OnUpdataDialogListener listener;

    /**
     * Leaves versionInfo and listener null, so the view keeps its layout defaults and clicks do
     * nothing.
     */
    public UpdataDialog(Context context) {
        super(context);
        mContext = context;
    }

    public UpdataDialog(Context context, int themeResId, VersionInfo versionInfo, OnUpdataDialogListener listener) {
        super(context, themeResId);
        mContext = context;
        this.versionInfo = versionInfo;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_updata);
        // Tapping outside won't dismiss it; setCancelable is left as is, so the back key can still
        // cancel.
        setCanceledOnTouchOutside(false);

        // initView must run after setContentView, since findViewById searches the content just
        // set.
        initView();
    }

    private void initView(){
        tvUpdataVersion = (TextView) findViewById(R.id.tvUpdataVersion);
        tvUpdataContent = (TextView) findViewById(R.id.tvUpdataContent);
        tvUpdataUnMustNo = (TextView) findViewById(R.id.tvUpdataUnMustNo);
        tvUpdataUnMustYes = (TextView) findViewById(R.id.tvUpdataUnMustYes);
        tvUpdataMustBtn = (TextView) findViewById(R.id.tvUpdataMustBtn);
        ivUpdataLogo = (ImageView) findViewById(R.id.ivUpdataLogo);
        llUpdataBottom = (LinearLayout) findViewById(R.id.llUpdataBottom);

        // Listeners are attached before the null check so the buttons are wired even without
        // version data.
        tvUpdataMustBtn.setOnClickListener(this);
        tvUpdataUnMustYes.setOnClickListener(this);
        tvUpdataUnMustNo.setOnClickListener(this);

        if(versionInfo == null){
            return;
        }

        // Only 0 means optional: the two-button bar shows and the single button hides. Any other
        // value, such as 1, is treated as forced and leaves just one button, with no way to
        // decline.
        if(versionInfo.getForcedUpdate() == 0){
            llUpdataBottom.setVisibility(View.VISIBLE);
            tvUpdataMustBtn.setVisibility(View.GONE);
            ivUpdataLogo.setImageResource(R.mipmap.updata_un);
        }else{
            llUpdataBottom.setVisibility(View.GONE);
            tvUpdataMustBtn.setVisibility(View.VISIBLE);
            ivUpdataLogo.setImageResource(R.mipmap.updata_must);
        }

        if(!TextUtils.isEmpty(versionInfo.getUpdateContent())){
            tvUpdataContent.setText(versionInfo.getUpdateContent());
        }else{
            tvUpdataContent.setText(" ");
        }

        if(!TextUtils.isEmpty(versionInfo.getVersion())){
            // A version of "x" shows as "(V.x)"; null or empty shows "(V. )".
            tvUpdataVersion.setText("(V."+versionInfo.getVersion()+")");
        }else{
            tvUpdataVersion.setText("(V. )");
        }
    }

    @Override
    public void onClick(View view) {

        // Both accept buttons report true, so the listener cannot tell the forced button from the
        // optional one.
        switch (view.getId()){

            case R.id.tvUpdataUnMustNo :
                if(listener != null){
                    listener.onClick(this, false);
                }
                break;

            case R.id.tvUpdataUnMustYes :
                if(listener != null){
                    listener.onClick(this, true);
                }
                break;

            case R.id.tvUpdataMustBtn :
                if(listener != null){
                    listener.onClick(this, true);
                }
                break;
        }

    }

    public interface OnUpdataDialogListener{
        /**
         * dialog is the dialog that was clicked; isOk is false only for the decline button.
         */
        void onClick(Dialog dialog, boolean isOk);
    }
}
