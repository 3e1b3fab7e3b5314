/*
 * A tips dialog built from tipsshowui, showing an image and a message in one of two modes chosen
 * by setIsMust. One mode has a single mandatory button; the other has a row of positive and
 * negative buttons. The setters store values that initView applies once during onCreate, so they
 * must be chained before show. Clicks report an int code to OnCloseListener, and the dialog does
 * not dismiss itself, so closing is left to the listener or caller.
 */
package com.belvitia.lelteacher.utils.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvitia.lelteacher.R;

public class ImgTxtTipsDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    private OnCloseListener listener;
    private TextView tvIsTipMustShow;
    private String content;//显示的内容
    private String positiveName;//肯定键的文本
    private String negativeName;//否定键的文本
    private TextView tvNotMustNo;
    private TextView tvNotMustYes;
    private TextView tvTipsMustShowBtn;
    private ImageView ivTipsMustShow;
    /**
     * Defaults to false, so without setIsMust the two-button row is shown.
     */
    private boolean isMust;
    private LinearLayout llTipsNotMustShow;
    /**
     * -1 marks that no image was set, and initView then falls back to R.mipmap.gonggao.
     */
    private int res = -1;

    /**
     * Leaves content and listener null, so the layout text shows and clicks do nothing.
     */
    public ImgTxtTipsDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public ImgTxtTipsDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    public ImgTxtTipsDialog setIsMust(boolean isMust){
        this.isMust = isMust;
        return this;
    }

    /**
     * Takes a drawable resource id; leaving it at -1 keeps the default image.
     */
    public ImgTxtTipsDialog setImag(int res){
        this.res = res;
        return this;
    }

    /**
     * 设置肯定键
     * @param positiveName
     * @return
     */
    public ImgTxtTipsDialog setPositiveButton(String positiveName){
        this.positiveName = positiveName;
        return this;
    }

    /**
     * 设置否定键
     * @param negativeName
     * @return
     */
    public ImgTxtTipsDialog setNegativeButton(String negativeName){
        this.negativeName = negativeName;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tipsshowui);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView(){
        //find控件
        ivTipsMustShow = (ImageView) findViewById(R.id.ivTipsMustShow);
        tvIsTipMustShow = (TextView) findViewById(R.id.tvIsTipMustShow);
        tvNotMustYes = (TextView) findViewById(R.id.tvNotMustYes);
        tvNotMustNo = (TextView) findViewById(R.id.tvNotMustNo);
        tvTipsMustShowBtn = (TextView) findViewById(R.id.tvTipsMustShowBtn);
        llTipsNotMustShow = (LinearLayout) findViewById(R.id.llTipsNotMustShow);

        //设置监听
        tvTipsMustShowBtn.setOnClickListener(this);
        // All three buttons get the listener, but the group hidden below is GONE and receives no
        // clicks, so only the visible mode reports.
        tvNotMustYes.setOnClickListener(this);
        tvNotMustNo.setOnClickListener(this);

        if (res != -1){
            ivTipsMustShow.setImageResource(res);
        }else{
            ivTipsMustShow.setImageResource(R.mipmap.gonggao);
        }

        // Exactly one group is visible: mandatory mode hides the yes/no row and shows the single
        // button, and the other mode does the reverse.
        if (isMust){
            llTipsNotMustShow.setVisibility(View.GONE);
            tvTipsMustShowBtn.setVisibility(View.VISIBLE);
        }else{
            llTipsNotMustShow.setVisibility(View.VISIBLE);
            tvTipsMustShowBtn.setVisibility(View.GONE);
        }

        // Null or empty content keeps the layout's text.
        if (!TextUtils.isEmpty(content)){//设置内容
            tvIsTipMustShow.setText(content);
        }

        // The labels go only to the yes/no row; the mandatory button always keeps its layout text.
        if(!TextUtils.isEmpty(positiveName)){//设置肯定键文本
            tvNotMustYes.setText(positiveName);
        }

        if (!TextUtils.isEmpty(negativeName)){//设置否定键文本
            tvNotMustNo.setText(negativeName);
        }
    }

    @Override
    public void onClick(View v) {
        // Code 2 is never sent. With a null listener, clicks are ignored and the dialog stays
        // open.
        switch (v.getId()){
            case R.id.tvTipsMustShowBtn://强制时的按钮
                if(listener != null){
                    listener.onClick(this, 1);
                }
                break;
            case R.id.tvNotMustYes://肯定键
                if(listener != null){
                    listener.onClick(this, 0);
                }
                break;
            case R.id.tvNotMustNo://否定键
                if(listener != null){
                    listener.onClick(this, 3);
                }
                break;

        }
    }

    /**
     * which = 0 肯定键，which = 1 强制时的按钮，which = 3 否定键
     */
    public interface OnCloseListener{
        void onClick(Dialog dialog, int which);
    }
}
