/*
 * Shows a prompt from the same R.layout.dialog_commom layout with confirm and cancel buttons, and
 * reports each click to its own OnCloseListener as true for confirm and false for cancel. The
 * constructor stores the content, isMust and listener; onCreate() runs on first show, binds the
 * views, hides cancel when isMust is set and fills in any non-empty texts. The setters keep the
 * button text for onCreate() and also apply it directly once the views exist, so calling them
 * after show() still works.
 */
package com.belvitia.lelteacher.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvitia.lelteacher.R;

/**
 * Short text prompt (for example the one shown when the privacy terms are declined).
 * The listener decides what a button does; neither button closes the dialog by itself. With
 * isMust set only the confirm button shows.
 */
public class CommomDialogTextShort extends Dialog implements View.OnClickListener {

    private final OnCloseListener listener;
    private final String content;
    private boolean isMust;
    private String positiveName;
    private String negativeName;

    private TextView contentTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private TextView divider;

    /**
     * Passes isMust as false, so the cancel button stays visible.
     */
    public CommomDialogTextShort(Context context, int themeResId, String content, OnCloseListener listener) {
        this(context, themeResId, false, content, listener);
    }

    public CommomDialogTextShort(Context context, int themeResId, boolean isMust, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.isMust = isMust;
        this.content = content;
        this.listener = listener;
    }

    /** Text of the confirm button; call before show(). */
    public CommomDialogTextShort setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        // Null or empty text is ignored here and in onCreate(), so the layout's default label
        // remains.
        if (submitTxt != null && !TextUtils.isEmpty(positiveName)) submitTxt.setText(positiveName);
        return this;
    }

    /** Text of the cancel button; call before show(). */
    public CommomDialogTextShort setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        if (cancelTxt != null && !TextUtils.isEmpty(negativeName)) cancelTxt.setText(negativeName);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // Outside touches cannot close it, though the back key still can since cancelable is left
        // unchanged.
        setCanceledOnTouchOutside(false);
        contentTxt = (TextView) findViewById(R.id.tvIsTipShow);
        submitTxt = (TextView) findViewById(R.id.tvDailogGetId);
        cancelTxt = (TextView) findViewById(R.id.btnCancel);
        divider = (TextView) findViewById(R.id.tvDialogFenGe);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        // isMust removes the cancel button and the divider next to it, so confirm is the only
        // choice left.
        if (isMust) {
            cancelTxt.setVisibility(View.GONE);
            if (divider != null) divider.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) contentTxt.setText(content);
        if (!TextUtils.isEmpty(positiveName)) submitTxt.setText(positiveName);
        if (!TextUtils.isEmpty(negativeName)) cancelTxt.setText(negativeName);
    }

    @Override
    public void onClick(View v) {
        // With no listener a click is dropped and the dialog stays on screen.
        if (listener == null) return;
        int id = v.getId();
        if (id == R.id.tvDailogGetId) {
            // The listener receives this dialog and must close it itself if it should close.
            listener.onClick(this, true);
        } else if (id == R.id.btnCancel) {
            listener.onClick(this, false);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
