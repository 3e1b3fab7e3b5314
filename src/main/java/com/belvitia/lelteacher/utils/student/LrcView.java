package com.belvitia.lelteacher.utils.student;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One lyric line read along character by character: after setText, updateSpanPosition(start,
 * end, current) draws the characters from start up to current in the current colour and size
 * (already read), the rest of start..end and the text outside it in the default ones.
 */
public class LrcView extends AppCompatTextView {

    private int defaultColor = Color.BLACK;
    private int currentColor = Color.RED;
    private int defaultSize = -1;
    private boolean defaultSizeDip;
    private int currentSize = -1;
    private boolean currentSizeDip;

    public LrcView(Context context) {
        super(context);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Size of the characters not yet read; dip true means size is in dp, false in px. */
    public void setDefaultSize(int size, boolean dip) {
        defaultSize = size;
        defaultSizeDip = dip;
    }

    /** Size of the characters already read; dip true means size is in dp, false in px. */
    public void setCurrentSize(int size, boolean dip) {
        currentSize = size;
        currentSizeDip = dip;
    }

    public void setDefaultColor(int color) {
        defaultColor = color;
    }

    public void setCurrentColor(int color) {
        currentColor = color;
    }

    /**
     * Highlights text[start, current) of the line text[start, end). Indexes are clamped to the
     * text, so current == end highlights the whole line.
     */
    public void updateSpanPosition(int start, int end, int current) {
        CharSequence text = getText();
        if (text == null) {
            return;
        }
        String plain = text.toString();
        int length = plain.length();
        int s = clamp(start, length);
        int e = Math.max(s, clamp(end, length));
        int c = Math.max(s, Math.min(clamp(current, length), e));
        SpannableString span = new SpannableString(plain);
        span.setSpan(new ForegroundColorSpan(defaultColor), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (defaultSize > 0) {
            span.setSpan(new AbsoluteSizeSpan(defaultSize, defaultSizeDip), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (c > s) {
            span.setSpan(new ForegroundColorSpan(currentColor), s, c, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (currentSize > 0) {
                span.setSpan(new AbsoluteSizeSpan(currentSize, currentSizeDip), s, c, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        setText(span);
    }

    private static int clamp(int value, int length) {
        return Math.max(0, Math.min(value, length));
    }
}
