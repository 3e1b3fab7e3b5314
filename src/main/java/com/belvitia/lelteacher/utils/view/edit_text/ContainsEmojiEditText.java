/*
 * An EditText that strips rejected characters from every insertion. Each constructor appends an
 * InputFilter after any filters already present. That filter copies the inserted range without the
 * characters isEmojiCharacter flags, and shows a short toast whenever it removed something.
 */
package com.belvitia.lelteacher.utils.view.edit_text;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.belvitia.lelteacher.utils.ToastUtils;

/**
 * 禁止输入表情符号的 EditText：输入内容中的表情字符会被去掉并提示
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
        initEditText();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEditText();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEditText();
    }

    /**
     * 在布局已有的过滤器（如 maxLength）之后加上表情过滤
     */
    private void initEditText() {
        InputFilter[] old = getFilters();
        // Appending rather than replacing keeps limits from the layout, such as maxLength, in
        // force.
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new EmojiFilter();
        setFilters(filters);
    }

    private class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Stays null until the first rejected character, then is seeded with the characters
            // before it. For "ab", then a rejected character, then "c", the result is "abc".
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isEmojiCharacter(c)) {
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(c);
                }
            }
            if (kept == null) {
                // Nothing removed: keep the input as it is.
                return null;
            }
            // One toast per insertion, however many characters were removed. Pasting only rejected
            // characters inserts an empty string.
            ToastUtils.showShort(getContext(), "不支持输入表情符号");
            return kept.toString();
        }
    }

    /**
     * 是否为表情字符（代理对等不在基本字符范围内的字符）
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // Returns true for anything outside 0x0, tab, line feed, carriage return, 0x20..0xD7FF and
        // 0xE000..0xFFFD. Each UTF-16 surrogate half is therefore removed, and with it every
        // character beyond the basic plane, as are the other control characters.
        return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
                || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)));
    }
}
