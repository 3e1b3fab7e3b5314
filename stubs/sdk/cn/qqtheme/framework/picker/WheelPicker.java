// Stand-in for the qqtheme AndroidPicker library (cn.qqtheme.framework, not served by any registry): only the members this app (and its address-pick task) uses.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * A bottom dialog with a Cancel / Submit bar over one or more wheel columns (NumberPickers).
 * Subclasses build the columns and report the picked values on Submit.
 */
public abstract class WheelPicker {

    protected final Activity activity;
    protected final Dialog dialog;
    /**
     * Text size, the focus, normal and label text colors, the line spacing and the divider flag
     * are only stored by their setters and never read in this stub, so they change nothing on
     * screen; the library applies them to the text, item spacing and divider lines of its wheels.
     */
    protected int textSize = 16;
    protected int textColorFocus = Color.BLACK;
    protected int textColorNormal = Color.GRAY;
    protected int labelTextColor = Color.BLACK;
    protected int topLineColor = Color.LTGRAY;
    protected int submitTextColor = Color.BLACK;
    protected int cancelTextColor = Color.BLACK;
    protected CharSequence submitText = "确定";
    protected CharSequence cancelText = "取消";
    protected float lineSpaceMultiplier = 2f;
    protected boolean dividerVisible = true;
    protected boolean cycleDisable = true;
    protected boolean useWeight = true;
    protected boolean resetWhileWheel = true;
    protected int topPadding;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
        this.dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public Window getWindow() {
        return dialog.getWindow();
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColorFocus, int textColorNormal) {
        this.textColorFocus = textColorFocus;
        this.textColorNormal = textColorNormal;
    }

    public void setLabelTextColor(int color) {
        this.labelTextColor = color;
    }

    public void setLineSpaceMultiplier(float multiplier) {
        this.lineSpaceMultiplier = multiplier;
    }

    public void setDividerVisible(boolean visible) {
        this.dividerVisible = visible;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setSubmitText(CharSequence text) {
        this.submitText = text;
    }

    public void setSubmitTextColor(int color) {
        this.submitTextColor = color;
    }

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    public void setTopLineColor(int color) {
        this.topLineColor = color;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(12);
        TextView cancel = new TextView(activity);
        cancel.setText(cancelText);
        cancel.setTextColor(cancelTextColor);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submit = new TextView(activity);
        submit.setText(submitText);
        submit.setTextColor(submitTextColor);
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSubmit();
            }
        });
        View space = new View(activity);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        root.addView(bar);
        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout columns = new LinearLayout(activity);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setGravity(Gravity.CENTER);
        columns.setPadding(0, topPadding, 0, 0);
        makeColumns(columns);
        root.addView(columns);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            int width = window.getAttributes().width;
            window.setLayout(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /** Adds this picker's wheel columns. */
    protected abstract void makeColumns(LinearLayout columns);

    /** Submit was tapped: report the values now on the wheels. */
    protected abstract void onSubmit();

    /** A wheel of numbers min..max, shown two-digit when pad is set. */
    protected NumberPicker numberWheel(LinearLayout columns, int min, int max, int value, final boolean pad) {
        // Each column here is a platform NumberPicker, unlike the library, which draws its own
        // wheel view, so the look and scrolling differ from the library's pickers.
        NumberPicker wheel = new NumberPicker(activity);
        setRange(wheel, min, max, value);
        if (pad) {
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int v) {
                    return two(v);
                }
            });
        }
        addWheel(columns, wheel);
        return wheel;
    }

    protected void setRange(NumberPicker wheel, int min, int max, int value) {
        if (max < min) {
            max = min;
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(Math.max(min, Math.min(max, value)));
        wheel.setWrapSelectorWheel(!cycleDisable);
    }

    protected void addWheel(LinearLayout columns, NumberPicker wheel) {
        LinearLayout.LayoutParams lp = useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        columns.addView(wheel, lp);
    }

    protected static String two(int v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }
}
