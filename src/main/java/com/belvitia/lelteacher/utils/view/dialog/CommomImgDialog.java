/*
 * A prompt dialog built from dialogimg_commom, with a message, an optional icon and a confirm
 * button. A cancel button and divider are shown only when isHaveCancle is true. The label and icon
 * setters store values that initView applies once during onCreate, so they must be chained before
 * show. Each click first notifies OnDialogCloseListener with the confirm flag and then dismisses
 * the dialog.
 */
package com.belvitia.lelteacher.utils.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitia.lelteacher.R;

/**
 * 低调提示
 */

public class CommomImgDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    private OnDialogCloseListener listener;
    private String positiveName;//肯定键的文本
    private String negativeName;//否定键的文本
    private TextView contentTxt;//dialog的内容
    private String content;//显示的内容
    private TextView cancelTxt;//否定键
    private TextView submitTxt;//肯定键
    private TextView tvFenge;//分隔线
    private ImageView ivDialogImg;
    /**
     * -1 means no icon was chosen, so the layout's image stays.
     */
    private int resId=-1;//图标
    /**
     * Defaults to false, so the four-argument constructor gives a dialog with only the confirm
     * button.
     */
    private boolean isHaveCancle = false;

    public CommomImgDialog(Context context, int themeResId, String content, OnDialogCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    /**
     * The only way to set isHaveCancle; it has no setter, so it is fixed at construction.
     */
    public CommomImgDialog(Context context, int themeResId, boolean isHaveCancle, String content, OnDialogCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.isHaveCancle = isHaveCancle;
        this.listener = listener;
    }

    /**
     * 设置肯定键
     * @param positiveName
     * @return
     */
    public CommomImgDialog setPositiveButton(String positiveName){
        this.positiveName = positiveName;
        return this;
    }

    /**
     * 设置否定键
     * @param negativeName
     * @return
     */
    public CommomImgDialog setNegativeButton(String negativeName){
        this.negativeName = negativeName;
        return this;
    }

    /**
     * 设置图标
     * @param resId
     * @return
     */
    public CommomImgDialog setImage(int resId){
        this.resId = resId;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogimg_commom);//加载自定义的布局
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView(){
        contentTxt = (TextView) findViewById(R.id.tvDialogTipShow);//dialog的内容
        tvFenge = (TextView) findViewById(R.id.tvFenge);//dialog的分隔线
        ivDialogImg = (ImageView) findViewById(R.id.ivDialogImg);
        submitTxt = (TextView) findViewById(R.id.tvDialogYes);
        submitTxt.setOnClickListener(this);
        cancelTxt = (TextView) findViewById(R.id.tvDialogNo);
        cancelTxt.setOnClickListener(this);
        // GONE rather than INVISIBLE, so the hidden button and divider take no layout space.
        cancelTxt.setVisibility(isHaveCancle ? View.VISIBLE : View.GONE);
        tvFenge.setVisibility(isHaveCancle ? View.VISIBLE : View.GONE);
        // Null or empty content keeps the layout's default text.
        if(!TextUtils.isEmpty(content)){//设置dialog的内容
            contentTxt.setText(content);
        }

        if (resId != -1){
            ivDialogImg.setImageResource(resId);
        }

        if(!TextUtils.isEmpty(positiveName)){//设置肯定键文本
            submitTxt.setText(positiveName);
        }

        // Applied whatever isHaveCancle is; while the button is GONE, the label has no visible
        // effect.
        if(!TextUtils.isEmpty(negativeName)){//设置否定键文本
            cancelTxt.setText(negativeName);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it sees the dialog still showing. A null listener
        // still lets the button close the dialog.
        switch (v.getId()){
            case R.id.tvDialogYes:
                if(listener != null){
                    listener.onClick(this, true);
                }
                dismiss();
                break;
            case R.id.tvDialogNo:
                if(listener != null){
                    listener.onClick(this, false);
                }
                dismiss();
                break;
        }
    }

    public interface OnDialogCloseListener{
        void onClick(Dialog dialog, boolean confirm);
    }
}
