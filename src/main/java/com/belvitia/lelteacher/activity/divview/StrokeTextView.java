/*
 * Draws text with an outline by pairing this view with a second, detached TextView whose paint
 * strokes the glyph edges. The helper receives the same text, layout parameters, measure specs and
 * bounds as this view. In onDraw it is drawn first, and the normal filled text is painted on top,
 * so the stroke shows around the letters. The outline color and thickness come from the
 * StrokeTextView styleable attributes.
 */
package com.belvitia.lelteacher.activity.divview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvitia.lelteacher.R;

public class StrokeTextView extends AppCompatTextView {
    /**
     * This view is never added to a parent, so it is measured, laid out and drawn only through the
     * overrides below.
     */
    private TextView outlineTextView=null;
    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Built from the same attributes, so it gets the same text size and font as this view.
        outlineTextView = new TextView(context, attrs, defStyle);
        init(attrs);
    }

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(AttributeSet attrs) {
        // Index 0 is the outline color, white by default, and index 1 is the stroke width, 2.0 by
        // default.
        TypedArray params = getContext().obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        int textColor = params.getColor(0, Color.WHITE);    //描边颜色值
        float strokeTextSize = params.getDimension(1, 2.0f);      //描边粗细
        params.recycle();

        TextPaint tp = outlineTextView.getPaint();
        tp.setStrokeWidth(strokeTextSize); //描边粗细
        tp.setStyle(Paint.Style.STROKE);
        outlineTextView.setTextColor(textColor);
        // Gravity is copied only once, here.
        outlineTextView.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Gives the helper the same size rules, so both views measure alike.
        outlineTextView.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    /**
     * 利用两个TextView实现
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence outlineText = outlineTextView.getText();
        // Text set on this view reaches the helper only here, during measurement. Any difference
        // makes it copy getText() and redraw.
        if (outlineText == null || !outlineText.equals(getText())) {
            outlineTextView.setText(getText());
            postInvalidate();
        }
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Sets only the helper's text. The next onMeasure replaces it with this view's text whenever
     * the two differ.
     */
    public void setStrokeText(String strokeText) {
        outlineTextView.setText(strokeText);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        // Same bounds, so the outline lines up exactly under the filled text.
        outlineTextView.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is painted first and the filled text over it, so only the part of the stroke
        // outside each glyph stays visible.
        outlineTextView.draw(canvas);
        super.onDraw(canvas);
    }
}
