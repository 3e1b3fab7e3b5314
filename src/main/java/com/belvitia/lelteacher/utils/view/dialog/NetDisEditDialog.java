/*
 * Dialog with a title and one text field, used either to name a new folder or to rename an
 * existing one, as chosen by isCreate. onCreate inflates the layout and wires both buttons. Each
 * press reports the trimmed text, and whether confirm was pressed, to OnCloseListener. The dialog
 * closes only when that listener dismisses it.
 */
package com.belvitia.lelteacher.utils.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvitia.lelteacher.R;

/**
 * 网络硬盘 新建文件夹 / 重命名 的输入对话框
 */
public class NetDisEditDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * true-新建文件夹 false-重命名
     */
    private boolean isCreate;
    /**
     * 重命名时原来的名字，输入框预先填入
     */
    private String name;
    private OnCloseListener listener;

    private TextView tvTitle;
    private EditText etName;

    /**
     * Neither button dismisses the dialog; the listener must.
     */
    public NetDisEditDialog(Context context, int themeResId, boolean isCreate, String name, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.isCreate = isCreate;
        this.name = name;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_netdis_edit);
        // Tapping outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tvNetDisEditTitle);
        etName = (EditText) findViewById(R.id.etNetDisEditName);
        findViewById(R.id.tvNetDisEditCancel).setOnClickListener(this);
        findViewById(R.id.tvNetDisEditSure).setOnClickListener(this);
        tvTitle.setText(isCreate ? R.string.netdis_new_folder : R.string.netdis_rename);
        // In rename mode the old name is filled in and selected, so typing replaces it at once.
        if (!isCreate && !TextUtils.isEmpty(name)) {
            etName.setText(name);
            etName.selectAll();
        }
        etName.requestFocus();
    }

    @Override
    public void onClick(View v) {
        // Without a listener the buttons do nothing and the dialog stays open.
        if (listener == null) {
            return;
        }
        // Leading and trailing whitespace is removed, so an all-space entry arrives as an empty
        // string, and the listener has to handle that.
        String content = etName.getText().toString().trim();
        if (v.getId() == R.id.tvNetDisEditSure) {
            listener.onClick(this, true, content);
        } else if (v.getId() == R.id.tvNetDisEditCancel) {
            listener.onClick(this, false, content);
        }
    }

    public interface OnCloseListener {
        /**
         * confirm is true for the sure button and false for cancel. content is passed in both
         * cases.
         */
        void onClick(Dialog dialog, boolean confirm, String content);
    }
}
