/*
 * A prompt dialog built from dialogbotton_commom, with a message, an optional icon and yes/no
 * buttons. The setters for button text and icon only store values, which initView copies into the
 * views once during onCreate. They must therefore be chained before the dialog is shown. Each
 * button click reports its confirm flag to OnDialogCloseListener and then dismisses the dialog, so
 * the callback runs while the dialog is still showing.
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

public class CommomBottonDialog extends Dialog implements View.OnClickListener{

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
     * -1 means no icon was chosen and the layout's own image stays; any other value is passed to
     * setImageResource as a resource id.
     */
    private int resId=-1;//图标

    /**
     * The only constructor, so content and listener are fixed at construction; a null listener is
     * allowed.
     */
    public CommomBottonDialog(Context context, int themeResId, String content, OnDialogCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    /**
     * 设置肯定键
     * @param positiveName
     * @return
     */
    public CommomBottonDialog setPositiveButton(String positiveName){
        this.positiveName = positiveName;
        return this;
    }

    /**
     * 设置否定键
     * @param negativeName
     * @return
     */
    public CommomBottonDialog setNegativeButton(String negativeName){
        this.negativeName = negativeName;
        return this;
    }

    /**
     * 设置图标
     * @param resId
     * @return
     */
    public CommomBottonDialog setImage(int resId){
        this.resId = resId;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogbotton_commom);//加载自定义的布局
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

        // Null or empty content keeps the layout's default text; the same holds for both button
        // labels below.
        if(!TextUtils.isEmpty(content)){//设置dialog的内容
            contentTxt.setText(content);
        }

        // Only a value given through setImage replaces the layout image.
        if (resId != -1){
            ivDialogImg.setImageResource(resId);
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
        // The listener runs first, then the dialog dismisses, so the listener need not close it. A
        // null listener still lets either button close the dialog.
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

    /**
     * confirm is true for the yes button and false for the no button.
     */
    public interface OnDialogCloseListener{
        void onClick(Dialog dialog, boolean confirm);
    }
}
