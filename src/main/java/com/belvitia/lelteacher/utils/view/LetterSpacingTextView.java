/*
 * Shows text with adjustable letter spacing by putting a non-breaking space between each pair of
 * characters and scaling its width. setText and setSpacing both store their value and rebuild the
 * displayed spans, and getText hands back the text as given, without the inserted spaces. Because
 * the TextView constructor already calls setText, the override runs before this class's fields are
 * initialized.
 */
package com.belvitia.lelteacher.utils.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可设置字间距的 TextView：在每两个字符之间插入一个按 spacing 缩放宽度的不换行空格
 */
public class LetterSpacingTextView extends AppCompatTextView {
    /**
     * Not initialized here: the TextView constructor calls setText before field initializers run,
     * and an initializer would overwrite the text stored there.
     */
    private float spacing;
    /**
     * The caller's text, kept apart from the spaced text shown; set by the override during the
     * TextView constructor.
     */
    private CharSequence originalText;

    public LetterSpacingTextView(Context context) {
        super(context);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置字间距，0 为正常间距
     */
    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The BufferType passed in is not used: applySpacing always stores the result as
        // SPANNABLE.
        originalText = text;
        applySpacing();
    }

    /**
     * 返回未加间距的原始文字
     */
    @Override
    public CharSequence getText() {
        // Falls back to the shown text only while no text has been set through the override.
        return originalText != null ? originalText : super.getText();
    }

    private void applySpacing() {
        if (originalText == null) {
            // Null text is treated as empty, so the loops below run zero times.
            originalText = "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < originalText.length(); i++) {
            builder.append(originalText.charAt(i));
            if (i + 1 < originalText.length()) {
                builder.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.length() > 1 && spacing > 0) {
            // The spaces are exactly the odd indices (1, 3, ...), which is why the loop starts at
            // 1 and steps by 2.
            for (int i = 1; i < builder.length(); i += 2) {
                // Width factor (spacing + 1) / 10: spacing 9 gives 1.0, a normal space; spacing 4
                // gives 0.5, half a space.
                finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (builder.length() > 1) {
            // No spacing: the inserted spaces take no width.
            for (int i = 1; i < builder.length(); i += 2) {
                finalText.setSpan(new ScaleXSpan(0f), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(finalText, BufferType.SPANNABLE);
    }
}
