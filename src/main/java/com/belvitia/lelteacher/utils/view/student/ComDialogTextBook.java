/*
 * Confirmation dialog for adding a book or extending its use period, with cancel and confirm
 * buttons that report false or true to a listener. The button labels are set through chained
 * setters. onCreate, which runs when the dialog is first shown, reads those labels and the book
 * info to pick one of two panels. The first panel shows the cover and name, and the second shows a
 * text-only question. Back and outside taps cannot cancel the dialog.
 */
package com.belvitia.lelteacher.utils.view.student;

import android.app.Dialog;
import android.content.Context;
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
import com.belvitia.lelteacher.bean.student.ApiBookInfo;

public class ComDialogTextBook extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String content;
    private OnCloseListener listener;
    private ComDialogTextBook dialogText;
    //取消和确认的布局
    private LinearLayout llCancleOrSure;
    //第一种弹框
    private RelativeLayout rlTips;
    private TextView tvSubmitResultDalog, tvBookName;
    //第二种弹框
    private RelativeLayout rlTipTwo;
    private TextView tvSubmitResultDalogTwo;
    //左边右边按钮
    private TextView ivlessonSubmitCancle, ivlessonSubmitYes;
    private ImageView ivBook;
    /**
     * Null when the first constructor is used. In that case initView configures neither panel, and
     * the layout's default visibility and texts remain.
     */
    private ApiBookInfo mApiBookInfo;
    /**
     * Set only by the third constructor. With the other two it stays false.
     */
    private boolean isUnLock;//是否解锁过的
    private String yes;
    private String no;
    private String midYes;

    public ComDialogTextBook(Context context, int theme, boolean isUnLock, String content, OnCloseListener listener) {
        super(context, theme);
        mContext = context;
        this.content = content;
        this.listener = listener;
    }

    /**
     * Leaves isUnLock false, so a locked book (getIsLock() == 1) always gets the text-only second
     * panel.
     */
    public ComDialogTextBook(Context context, int theme, ApiBookInfo apiBookInfo, OnCloseListener listener) {
        super(context, theme);
        mContext = context;
        this.content = content;
        this.listener = listener;
        this.mApiBookInfo = apiBookInfo;
    }

    public ComDialogTextBook(Context context, int theme, ApiBookInfo apiBookInfo, boolean isUnLock, OnCloseListener listener) {
        super(context, theme);
        mContext = context;
        this.content = content;
        this.listener = listener;
        this.isUnLock = isUnLock;
        this.mApiBookInfo = apiBookInfo;
    }

    /**
     * Returns this so the calls can chain. It must be called before the dialog is first shown,
     * because initView copies the label only in onCreate.
     */
    public ComDialogTextBook setPositiveButton(String yes) {
        this.yes = yes;
        return this;
    }

    /**
     * Same timing rule as setPositiveButton: the text is applied only when onCreate runs.
     */
    public ComDialogTextBook setNegativeButton(String no) {
        this.no = no;
        return this;
    }

    public ComDialogTextBook setMidPositiveButton(String midYes) {
        this.midYes = midYes;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_com_book);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        tvSubmitResultDalog = (TextView) findViewById(R.id.tvSubmitResultDalog);
        tvSubmitResultDalogTwo = (TextView) findViewById(R.id.tvSubmitResultDalogTwo);
        ivlessonSubmitCancle = (TextView) findViewById(R.id.tvCancle);
        ivlessonSubmitYes = (TextView) findViewById(R.id.ivlessonSubmitYes);
        llCancleOrSure = (LinearLayout) findViewById(R.id.llCancleOrSure);
        tvBookName = (TextView) findViewById(R.id.tvBookName);
        ivBook = (ImageView) findViewById(R.id.ivBook);
        rlTips = (RelativeLayout) findViewById(R.id.rlTips);
        rlTipTwo = (RelativeLayout) findViewById(R.id.rlTipTwo);
        ivlessonSubmitCancle.setOnClickListener(this);
        ivlessonSubmitYes.setOnClickListener(this);

        // An empty or null label keeps the layout's own button text.
        if (!TextUtils.isEmpty(yes)) {
            ivlessonSubmitYes.setText(yes);
        }
        if (!TextUtils.isEmpty(no)) {
            ivlessonSubmitCancle.setText(no);
        }

        if (mApiBookInfo != null){
            // There are three cases. isLock 1 with isUnLock true shows the cover and asks whether
            // to extend an unlocked book. isLock 1 with isUnLock false shows only the second
            // panel, with the book name in brackets. Any other isLock value shows the cover and
            // asks whether to add the book.
            if (mApiBookInfo.getIsLock() == 1){
                if (isUnLock){
                    tvBookName.setText(mApiBookInfo.getBookName());
                    rlTipTwo.setVisibility(View.GONE);//不是该界面，是第一个图片界面
                    rlTips.setVisibility(View.VISIBLE);
                    // Glide loads the cover asynchronously. DiskCacheStrategy.ALL keeps both the
                    // source and the transformed image on disk.
                    Glide.with(mContext).load(mApiBookInfo.getBookCoverUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivBook);
                    tvSubmitResultDalog.setText("你已解锁该书本，是否延长其使用时间？");
                }else {
                    rlTipTwo.setVisibility(View.VISIBLE);//是两个按钮的界面
                    rlTips.setVisibility(View.GONE);
                    // rlTips is hidden here, so tvBookName and ivBook stay unset in this branch.
                    tvSubmitResultDalogTwo.setText("("+mApiBookInfo.getBookName()+")尚在有效使用期内，请问您确定需要延长该书本使用时长吗?");
                }
            }else {
                tvBookName.setText(mApiBookInfo.getBookName());
                rlTipTwo.setVisibility(View.GONE);
                rlTips.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mApiBookInfo.getBookCoverUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivBook);
                tvSubmitResultDalog.setText("您确定要添加此书本吗?");
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Neither branch dismisses the dialog. The listener receives the dialog instance and has
        // to close it itself.
        int vId = v.getId();
        switch (vId) {
            // tvCancle is the view stored in the field ivlessonSubmitCancle.
            case R.id.tvCancle:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                break;
            case R.id.ivlessonSubmitYes:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

}
