/*
 * An EditText for a fixed six-character code that hides its own text, cursor and selection and
 * instead draws six rounded boxes, one character per box. init caps the length at six and
 * suppresses the copy/paste menu. It also installs a TextWatcher that pins the selection to the
 * end and reports each change, with a completeness flag, to OnTextChangeListener. onMeasure sizes
 * the row from 40dp boxes when the width is not fixed. onDraw centres the boxes and highlights the
 * one where the next character goes.
 */
package com.belvitia.lelteacher.utils.view.edit_text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 固定长度（6 位）的验证码/邀请码输入框：每个字符显示在一个方框内，
 * 输入满 6 位时回调 OnTextChangeListener（isComplete = true）
 */
public class MNPasswordEditText extends AppCompatEditText {
    private static final int MAX_LENGTH = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxFocusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Gap between adjacent boxes, 8dp. onMeasure and onDraw both use it, so they agree on the
     * layout.
     */
    private float boxSpacing;
    private float boxRadius;
    private OnTextChangeListener onTextChangeListener;

    public MNPasswordEditText(Context context) {
        super(context);
        init();
    }

    public MNPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MNPasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        boxSpacing = dp(8);
        boxRadius = dp(4);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(dp(1));
        boxPaint.setColor(Color.parseColor("#CCCCCC"));
        boxFocusPaint.setStyle(Paint.Style.STROKE);
        boxFocusPaint.setStrokeWidth(dp(1.5f));
        boxFocusPaint.setColor(Color.parseColor("#F7BC0F"));
        // Colour and size are copied from the EditText attributes here and again in every onDraw,
        // so later setTextColor or setTextSize calls take effect.
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Replaces every filter set in the layout, including any maxLength, with the six-character
        // limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        // Together with the action mode callback below, this keeps selection tools from appearing
        // over the boxes.
        setLongClickable(false);
        // No copy/paste menu: the boxes show no selection.
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the (invisible) cursor at the end, so typing always fills the next box.
                if (getSelectionStart() != s.length()) {
                    setSelection(s.length());
                }
                if (onTextChangeListener != null) {
                    // Called on every change, not only at six characters. isComplete is true only
                    // when the length equals MAX_LENGTH, and turns false again after a deletion.
                    onTextChangeListener.onTextChange(s.toString(), s.length() == MAX_LENGTH);
                }
            }
        });
    }

    /**
     * 输入变化回调；isComplete 表示已输满 6 位
     */
    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without a fixed width (wrap_content) the row is six 40dp boxes wide, limited to the
        // space given; boxes are square unless the layout fixes the height.
        int width = getMeasuredWidth();
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            // For example 6 * 40dp + 5 * 8dp = 280dp, plus horizontal padding. Under AT_MOST this
            // is cut down to the offered width.
            int wanted = (int) (dp(40) * MAX_LENGTH + boxSpacing * (MAX_LENGTH - 1)) + getPaddingLeft() + getPaddingRight();
            width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST
                    ? Math.min(wanted, MeasureSpec.getSize(widthMeasureSpec)) : wanted;
        }
        int height = getMeasuredHeight();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // The box side is derived from the final width, so the height becomes at least one box
            // plus vertical padding.
            float box = (width - getPaddingLeft() - getPaddingRight() - boxSpacing * (MAX_LENGTH - 1)) / MAX_LENGTH;
            height = Math.max(height, (int) box + getPaddingTop() + getPaddingBottom());
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text itself is not drawn by EditText; each character goes into its own box.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The box side is the smaller of the width share and the available height, so boxes stay
        // square at any size. With 320px of content width and 20px gaps, the side is (320 - 100) /
        // 6 ≈ 36.7px.
        float box = Math.min((width - boxSpacing * (MAX_LENGTH - 1)) / MAX_LENGTH, height);
        if (box <= 0) {
            return;
        }
        float totalWidth = box * MAX_LENGTH + boxSpacing * (MAX_LENGTH - 1);
        // The row may be narrower than the content area when the height limits the box, so it is
        // centred both horizontally and vertically.
        float startX = getPaddingLeft() + (width - totalWidth) / 2f;
        float top = getPaddingTop() + (height - box) / 2f;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Distance from the box centre to a baseline that centres the glyphs. ascent is negative,
        // so this equals half the text height minus the descent.
        float baselineOffset = (fm.descent - fm.ascent) / 2f - fm.descent;
        for (int i = 0; i < MAX_LENGTH; i++) {
            float left = startX + i * (box + boxSpacing);
            rect.set(left, top, left + box, top + box);
            // Only while focused, the box at index length is highlighted, capped at the last box.
            // With three characters the fourth box is marked; with six, the sixth stays marked.
            boolean current = isFocused() && i == Math.min(length, MAX_LENGTH - 1);
            canvas.drawRoundRect(rect, boxRadius, boxRadius, current ? boxFocusPaint : boxPaint);
            if (i < length) {
                canvas.drawText(String.valueOf(text.charAt(i)), rect.centerX(), rect.centerY() + baselineOffset, textPaint);
            }
        }
    }

    /**
     * Converts dp to pixels using the current display metrics.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnTextChangeListener {
        void onTextChange(String text, boolean isComplete);
    }
}
