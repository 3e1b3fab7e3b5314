package com.belvitia.lelteacher.fragment.lessonfragment.fillblank;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvitia.lelteacher.utils.view.lesson.TouchLinkMovementMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * A question text whose blanks can be filled in. Tapping a blank opens an input row under the
 * text; its text goes into that blank when confirmed. After every change the view reports through
 * FillblananswerInter.result: -1 while a blank is still empty, 1 when every blank matches its
 * answer (case and outer spaces ignored), 0 otherwise, and -2 when the question's answers don't fit
 * its blanks (none given, or a different count).
 */
public class FillBlankView extends LinearLayout {

    private final TextView tvContent;
    private final LinearLayout llInput;
    private final EditText etInput;
    private String text = "";
    private List<AnswerRange> ranges = new ArrayList<>();
    private List<String> answers;
    /**
     * What the learner put in each blank, "" while empty; one entry per range.
     */
    private final List<String> fills = new ArrayList<>();
    private int editing = -1;
    private FillblananswerInter fillblananswerInter;

    public FillBlankView(Context context) {
        this(context, null);
    }

    public FillBlankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FillBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        tvContent = new TextView(context);
        tvContent.setTextColor(Color.parseColor("#333333"));
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvContent.setLineSpacing(0, 1.3f);
        tvContent.setMovementMethod(new TouchLinkMovementMethod());
        addView(tvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        llInput = new LinearLayout(context);
        llInput.setOrientation(HORIZONTAL);
        llInput.setGravity(Gravity.CENTER_VERTICAL);
        llInput.setVisibility(GONE);
        etInput = new EditText(context);
        etInput.setSingleLine(true);
        etInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                confirmInput();
                return true;
            }
        });
        llInput.addView(etInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView tvConfirm = new TextView(context);
        tvConfirm.setText("确定");
        tvConfirm.setTextColor(Color.parseColor("#ff8831"));
        tvConfirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tvConfirm.setPadding(pad, pad, pad, pad);
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmInput();
            }
        });
        llInput.addView(tvConfirm, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(llInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param text    the question text, blanks included
     * @param ranges  where the blanks are in text, in order
     * @param answers the right answer of each blank, in the same order; may be null
     */
    public void setData(String text, List<AnswerRange> ranges, List<String> answers) {
        this.text = text == null ? "" : text;
        this.ranges = ranges == null ? new ArrayList<AnswerRange>() : ranges;
        this.answers = answers;
        fills.clear();
        for (int i = 0; i < this.ranges.size(); i++) {
            fills.add("");
        }
        editing = -1;
        llInput.setVisibility(GONE);
        showText();
    }

    public void setFillblananswerInter(FillblananswerInter fillblananswerInter) {
        this.fillblananswerInter = fillblananswerInter;
    }

    /**
     * Rebuilds the shown text from the original: every blank shows its fill, or the original
     * underscores while empty, and stays tappable.
     */
    private void showText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int last = 0;
        for (int i = 0; i < ranges.size(); i++) {
            AnswerRange range = ranges.get(i);
            int start = Math.max(last, Math.min(range.getStart(), text.length()));
            int end = Math.max(start, Math.min(range.getEnd(), text.length()));
            builder.append(text, last, start);
            int spanStart = builder.length();
            String fill = fills.get(i);
            boolean empty = TextUtils.isEmpty(fill);
            builder.append(empty ? text.substring(start, end) : " " + fill + " ");
            int spanEnd = builder.length();
            builder.setSpan(new BlankSpan(i), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!empty) {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff8831")), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new UnderlineSpan(), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            last = end;
        }
        builder.append(text, last, text.length());
        tvContent.setText(builder);
    }

    private void openInput(int index) {
        editing = index;
        etInput.setText(fills.get(index));
        etInput.setSelection(etInput.getText().length());
        llInput.setVisibility(VISIBLE);
        etInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void confirmInput() {
        if (editing < 0 || editing >= fills.size()) {
            return;
        }
        fills.set(editing, etInput.getText().toString().trim());
        editing = -1;
        llInput.setVisibility(GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        }
        showText();
        report();
    }

    private void report() {
        if (fillblananswerInter == null) {
            return;
        }
        if (answers == null || answers.size() != fills.size()) {
            fillblananswerInter.result(-2);
            return;
        }
        int result = 1;
        for (int i = 0; i < fills.size(); i++) {
            String fill = fills.get(i);
            if (TextUtils.isEmpty(fill)) {
                fillblananswerInter.result(-1);
                return;
            }
            String answer = answers.get(i) == null ? "" : answers.get(i).trim();
            if (!fill.equalsIgnoreCase(answer)) {
                result = 0;
            }
        }
        fillblananswerInter.result(result);
    }

    /**
     * Receives the state of the blanks after each change; see the class comment for the values.
     */
    public interface FillblananswerInter {
        void result(int s);
    }

    private class BlankSpan extends ClickableSpan {
        private final int index;

        BlankSpan(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View widget) {
            openInput(index);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the text's own colour; filled blanks get theirs from the colour span.
        }
    }
}
