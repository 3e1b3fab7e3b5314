/*
 * A general prompt dialog with a message and a confirm button, plus a cancel button and divider
 * that are hidden when isMust is true. Constructors take the message either as a string or as a
 * string resource id, optionally with isMust. The label setters must be chained before show,
 * because initView copies them into the views once during onCreate. Clicks are reported to
 * OnCloseListener with a confirm flag. The dialog does not dismiss itself, so closing is left to
 * the listener or caller.
 */
package com.belvitia.lelteacher.utils.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvitia.lelteacher.R;

/**
 * 通用提示的Dialog
 */

public class CommomDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    private OnCloseListener listener;
    private String positiveName;//肯定键的文本
    private String negativeName;//否定键的文本
    private TextView contentTxt;//dialog的内容
    private String content;//显示的内容
    private TextView cancelTxt;//否定键
    private TextView submitTxt;//肯定键
    private boolean isMust = false;//为true时隐藏否定键
    private String title;

    private TextView tvDialogFenGe;

    /**
     * Works only after onCreate has found contentTxt; before that, or with null or empty text, it
     * does nothing. It also leaves the content field untouched, so content set earlier still comes
     * from the constructor.
     */
    public void setContent(String content){
        if (contentTxt != null && !TextUtils.isEmpty(content)){
            contentTxt.setText(content);
        }
    }

    public CommomDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Resolves the resource id to text at construction through the given context's resources; an
     * unknown id makes getString throw Resources.NotFoundException.
     */
    public CommomDialog(Context context, int themeResId, int content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = context.getResources().getString(content);
        this.listener = listener;
    }

    public CommomDialog(Context context, int themeResId, int content, boolean isMust, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = context.getResources().getString(content);
        this.listener = listener;
        this.isMust = isMust;
    }

    /**
     * No listener here, so neither button does anything when clicked.
     */
    public CommomDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    public CommomDialog(Context context, int themeResId, String content, boolean isMust, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
        this.isMust = isMust;
    }

    /**
     * Sets the same fields as the (content, isMust, listener) constructor; only the order of
     * isMust and content differs.
     */
    public CommomDialog(Context context, int themeResId, boolean isMust, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
        this.isMust = isMust;
    }

    protected CommomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * 设置标题，暂未启用
     * @param title
     * @return
     */
    public CommomDialog setTitle(String title){
        this.title = title;
        return this;
    }

    /**
     * 设置肯定键
     * @param positiveName
     * @return
     */
    public CommomDialog setPositiveButton(String positiveName){
        this.positiveName = positiveName;
        return this;
    }

    /**
     * 设置否定键
     * @param negativeName
     * @return
     */
    public CommomDialog setNegativeButton(String negativeName){
        this.negativeName = negativeName;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        setCanceledOnTouchOutside(false);
        // Views are looked up here before initView, which only applies stored fields to them.
        contentTxt = (TextView) findViewById(R.id.tvIsTipShow);
        submitTxt = (TextView) findViewById(R.id.tvDailogGetId);
        tvDialogFenGe = (TextView) findViewById(R.id.tvDialogFenGe);
        submitTxt.setOnClickListener(this);
        cancelTxt = (TextView) findViewById(R.id.btnCancel);
        cancelTxt.setOnClickListener(this);
        initView();
    }

    private void initView(){
        if(isMust){//强制时不需要否定键和分隔线
            tvDialogFenGe.setVisibility(View.GONE);
            cancelTxt.setVisibility(View.GONE);
        }

        // Null or empty values keep the layout's default text.
        if(!TextUtils.isEmpty(content)){//设置dialog的内容
            contentTxt.setText(content);
        }

        if(!TextUtils.isEmpty(positiveName)){//设置肯定键文本
            submitTxt.setText(positiveName);
        }

        if(!TextUtils.isEmpty(negativeName)){//设置否定键文本
            cancelTxt.setText(negativeName);
        }
    }

    @Override
    public void onClick(View v) {
        // With a null listener, clicks are ignored and the dialog stays open.
        switch (v.getId()){
            case R.id.tvDailogGetId:
                if(listener != null){
                    listener.onClick(this, true);
                }
                break;
            case R.id.btnCancel:
                if(listener != null){
                    listener.onClick(this, false);
                }
                break;
        }
    }

    /**
     * confirm is true for the confirm button and false for the cancel button.
     */
    public interface OnCloseListener{
        void onClick(Dialog dialog, boolean confirm);
    }
}
