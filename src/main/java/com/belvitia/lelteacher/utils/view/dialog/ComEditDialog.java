/*
 * A confirm/cancel dialog with one text field and a live "n/30" length counter. Callers construct
 * it and chain the label and preset-text setters before showing it. onCreate inflates
 * dialog_commom_edit and initView copies those values into the views once, so setters called after
 * showing do not reach the views. Both buttons report to OnCloseListener with a confirm flag and
 * the text. The dialog never dismisses itself, so closing is left to the listener or caller.
 */
package com.belvitia.lelteacher.utils.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.ViewChild;

/**
 * 可编辑的Dialog
 */

public class ComEditDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    private String content;
    private OnCloseListener listener;
    private String positiveName;
    private String negativeName;
    private String title;

    private TextView submitTxt;
    private TextView cancelTxt;
    private TextView contentTxt;
    private TextView tvInputNum;
    private EditText etContent;
    /**
     * Text read from the field on a confirm click; it is the value the listener receives.
     */
    private String etContentStr;
    /**
     * Preset text for the field, applied in initView only when non-empty.
     */
    private String etContentText;

    public ComEditDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Leaves the listener null, so the buttons do nothing, though the field stays editable.
     */
    public ComEditDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }

    public ComEditDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected ComEditDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public ComEditDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ComEditDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public ComEditDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    public ComEditDialog setContentText(String etContentText){
        this.etContentText = etContentText;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom_edit);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView(){
        etContent = (EditText) findViewById(R.id.etContent);
        contentTxt = (TextView) findViewById(R.id.tvIsTipShow);
        submitTxt = (TextView) findViewById(R.id.tvDailogGetId);
        submitTxt.setOnClickListener(this);
        cancelTxt = (TextView) findViewById(R.id.btnCancel);
        cancelTxt.setOnClickListener(this);
        tvInputNum = (TextView) findViewById(R.id.tvInputNum);
        // The field and the limit 30 are passed to the ViewChild helper before the watcher is
        // attached.
        ViewChild.flrEditType(etContent,30);
        // The watcher is attached before the preset text is set below. That setText fires
        // afterTextChanged, so the counter shows the preset length at once; a 12-character preset
        // shows "12/30".
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvInputNum.setText(s.length()+"/30");
            }
        });
        // Null or empty values leave the text defined in the layout.
        if(!TextUtils.isEmpty(content)){
            contentTxt.setText(content);
        }
        if(!TextUtils.isEmpty(positiveName)){
            submitTxt.setText(positiveName);
        }
        if(!TextUtils.isEmpty(negativeName)){
            cancelTxt.setText(negativeName);
        }
        if(!TextUtils.isEmpty(etContentText)){
            etContent.setText(etContentText);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons go through the same listener; with none set, clicks are ignored and the
        // dialog stays open.
        switch (v.getId()){
            case R.id.tvDailogGetId:
                if(listener != null){
                    // Read fresh on each confirm click, so the listener gets the field's current
                    // contents.
                    etContentStr = etContent.getText().toString();
                    listener.onClick(this, true, etContentStr);
                }
                break;
            case R.id.btnCancel:
                if(listener != null){
                    listener.onClick(this, false, etContentStr);
                }
                break;
        }
    }

    public interface OnCloseListener{
        void onClick(Dialog dialog, boolean confirm, String contentText);
    }
}
