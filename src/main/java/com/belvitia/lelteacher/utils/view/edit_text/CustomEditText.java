/*
 * A plain AppCompatEditText subclass with no behaviour of its own; the three constructors only
 * pass their arguments through, so layouts can refer to it as a separate type.
 */
package com.belvitia.lelteacher.utils.view.edit_text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 名称输入框（班级名称、试卷名称）：行为同 EditText，单独成类以便布局统一样式
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
