// Stand-in for the ycbjie WebViewLib (com.ycbjie.webviewlib, not served by any registry): only the members this app uses.
package com.ycbjie.webviewlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A thin page-load bar across the top: show, setWebProgress(0..100), hide. */
public class WebProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public WebProgress(Context context) {
        this(context, null);
    }

    public WebProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#3F51B5"));
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setColor(String color) {
        setColor(Color.parseColor(color));
    }

    public void show() {
        setVisibility(VISIBLE);
        progress = 0;
        invalidate();
    }

    public void setWebProgress(int newProgress) {
        progress = Math.max(0, Math.min(100, newProgress));
        invalidate();
        if (progress >= 100) {
            hide();
        }
    }

    public int getWebProgress() {
        return progress;
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
