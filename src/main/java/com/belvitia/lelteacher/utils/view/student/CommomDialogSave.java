/*
 * Shows a supplied bitmap inside a share card filled from a ShowSchoolInfo (nickname, avatar,
 * school name, phone, address) and reports the user's choice to an OnCloseListener. The button
 * labels set through the chained setters are read once, in onCreate, so they must be set before
 * the dialog is first shown. On confirm, the rlShareBg layout is rendered to a bitmap and handed
 * to the listener. Cancel passes false with a null bitmap, and the close icon calls onClose. None
 * of these dismiss the dialog, so the listener has to.
 */
package com.belvitia.lelteacher.utils.view.student;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.game.ShowSchoolInfo;
import com.belvitia.lelteacher.utils.student.ImgTransUtil;

public class CommomDialogSave extends Dialog implements View.OnClickListener{

    private CommomDialogSave dialogText;
    private Context mContext;
    private String content;
    private OnCloseListener listener;
    private String  yes, no;
    private Bitmap bitmap;
    private ShowSchoolInfo showSchoolInfo;


    private TextView ivlessonSubmitCancle,ivlessonSubmitYes;
    private TextView tvUser,tvSchool,tvSchoolTel,tvSchoolAdr;

    private ImageView ivCloseSave;
    private LinearLayout llCancleOrSure;
    private ImageView ivContent,ivHead;
    private RelativeLayout rlShareBg;

    /**
     * showSchoolInfo must not be null, because initView dereferences it without a check. bitmap
     * may be null, in which case ivContent keeps whatever image the layout gives it.
     */
    public CommomDialogSave(Context context, int themeResId,Bitmap bitmap,ShowSchoolInfo showSchoolInfo, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.bitmap=bitmap;
        this.listener = listener;
        this.showSchoolInfo=showSchoolInfo;
    }



    /**
     * Returns this so calls can be chained. A null or empty name leaves the layout's own text on
     * the button.
     */
    public CommomDialogSave setPositiveButton(String name) {
        yes = name;

        return this;
    }

    public CommomDialogSave setNegativeButton(String name) {

        no = name;
        return this;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_commom_save);
        // Not cancelable, so the back key and taps outside the dialog do not close it. The
        // onBackPressed override only delegates, so the user can leave only through the three
        // buttons.
        setCancelable(false);
        initView();
    }


    private void initView() {
        ivlessonSubmitCancle = (TextView) findViewById(R.id.tvCancle);
        ivlessonSubmitYes = (TextView) findViewById(R.id.tvSure);
        llCancleOrSure= (LinearLayout) findViewById(R.id.llCancleOrSure);
        ivContent= (ImageView) findViewById(R.id.ivContent);
        ivCloseSave= (ImageView) findViewById(R.id.ivCloseSave);
        rlShareBg= (RelativeLayout) findViewById(R.id.rlShareBg);
        tvUser= (TextView) findViewById(R.id.tvUser);
        ivHead= (ImageView) findViewById(R.id.ivHead);
        tvSchool= (TextView) findViewById(R.id.tvSchool);
        tvSchoolTel= (TextView) findViewById(R.id.tvSchoolTel);
        tvSchoolAdr= (TextView) findViewById(R.id.tvSchoolAdr);

        ivlessonSubmitCancle.setOnClickListener(this);
        ivlessonSubmitYes.setOnClickListener(this);
        ivCloseSave.setOnClickListener(this);

        // Skipping a null bitmap avoids clearing the layout's image.
        if(bitmap!=null){
            ivContent.setImageBitmap(bitmap);
        }

        if (!TextUtils.isEmpty(yes)) {
            ivlessonSubmitYes.setText(yes);

        }

        if (!TextUtils.isEmpty(no)) {


            ivlessonSubmitCancle.setText(no);

        }

        tvUser.setText(showSchoolInfo.getNickName());

        // The avatar is loaded only when its URL is non-empty. Otherwise ivHead keeps the layout's
        // default image. DiskCacheStrategy.ALL caches both the original and the resized image on
        // disk.
        if(!TextUtils.isEmpty(showSchoolInfo.getCorpCorn())){
            Glide.with(mContext)
                    .load(showSchoolInfo.getCorpCorn())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//硬盘缓存
                    .into(ivHead);
        }

        // An empty school name, phone or address hides its row with GONE, so the card collapses
        // around the fields that remain.
        if(!TextUtils.isEmpty(showSchoolInfo.getCorporationName())){
            tvSchool.setText(showSchoolInfo.getCorporationName());
        }else {
            tvSchool.setVisibility(View.GONE);
        }


        if(!TextUtils.isEmpty(showSchoolInfo.getPhone())){
            tvSchoolTel.setText(showSchoolInfo.getPhone());
        }else {
            tvSchoolTel.setVisibility(View.GONE);
        }


        if(!TextUtils.isEmpty(showSchoolInfo.getAddress())){
            tvSchoolAdr.setText(showSchoolInfo.getAddress());
        }else {
            tvSchoolAdr.setVisibility(View.GONE);
        }



    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancle:
                if (listener != null) {
                    listener.onClick(this, false,null);
                }

                break;
            case R.id.ivCloseSave:
                if (listener != null) {
                    listener.onClose(this);
                }
                break;
            case R.id.tvSure:
                if (listener != null) {
                    // The snapshot is taken at click time, so it holds the card exactly as
                    // displayed, including any hidden rows. It is built only when a listener is
                    // present.
                    Bitmap viewBitmap=   ImgTransUtil.getViewBitmaps(rlShareBg);
                    listener.onClick(this, true,viewBitmap);
                }
                break;
            default:
                break;
        }

    }

    public interface OnCloseListener {
        /**
         * 关闭dialog
         */
        public void onClose(Dialog dialog);

        /**
         * confirm is true together with the rendered card bitmap for tvSure, and false together
         * with null for tvCancle.
         */
        public void onClick(Dialog dialog, boolean confirm,Bitmap view);
    }
}
