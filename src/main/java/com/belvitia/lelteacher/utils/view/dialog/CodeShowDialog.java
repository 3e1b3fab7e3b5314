/*
 * A slide-to-verify dialog in which dragging the VerificationSeekBar thumb to its maximum counts
 * as success. Each drag starts from 0. While the user drags, the thumb image is swapped at
 * progress 98, and the white success hint appears at the maximum. Releasing short of the maximum
 * resets the bar, restores the thumb captured during setup and shows a grey retry hint. Success
 * goes to OnCodeShowCloseListener, and the dialog does not dismiss itself.
 */
package com.belvitia.lelteacher.utils.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.VerificationSeekBar;

/**
 * 滑动验证
 */

public class CodeShowDialog extends Dialog implements SeekBar.OnSeekBarChangeListener{

    private Context mContext;
    private VerificationSeekBar vsbTo;
    private TextView tvSeekBarTips;
    private OnCodeShowCloseListener listener;
    /**
     * Thumb captured in initView before any swap, so a failed drag can restore the starting look.
     */
    private Drawable originalThumb;

    public CodeShowDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * The only constructor that sets the listener; with the others, reaching the maximum updates
     * the hint but notifies no one.
     */
    public CodeShowDialog(Context context, int themeResId, OnCodeShowCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
    }

    protected CodeShowDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.codeshow_commom);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        vsbTo = (VerificationSeekBar) findViewById(R.id.vsbTo);
        tvSeekBarTips = (TextView) findViewById(R.id.tvSeekBarTips);
        vsbTo.setOnSeekBarChangeListener(this);
        originalThumb = vsbTo.getThumb();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads the bar's current progress, not the argument. With a maximum of 100, for example,
        // 98 swaps the thumb, while 99 takes the last branch and hides the hint. The swapped thumb
        // then stays until onStopTrackingTouch restores it.
        if (seekBar.getProgress() == seekBar.getMax()){
            tvSeekBarTips.setVisibility(View.VISIBLE);
            tvSeekBarTips.setTextColor(Color.WHITE);
            tvSeekBarTips.setText(R.string.yanzheng);
            if (listener != null){
                listener.onClick(this, true);
            }
        }else if (seekBar.getProgress() == 98){
            Drawable thumb_flag_apply = mContext.getDrawable(R.mipmap.wancheng);
            vsbTo.setThumb(thumb_flag_apply);
        }else{
            tvSeekBarTips.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Every new drag restarts at 0, so an earlier partial drag cannot be resumed midway.
        seekBar.setProgress(0);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getProgress() != seekBar.getMax()) {
            // 未拖动到终点重置
            seekBar.setProgress(0);
            // Undoes the thumb swap made at progress 98.
            vsbTo.setThumb(originalThumb);
            tvSeekBarTips.setVisibility(View.VISIBLE);
            tvSeekBarTips.setTextColor(Color.GRAY);
            tvSeekBarTips.setText(R.string.sms_check_bt_msg2);
        }
    }


    /**
     * Called with confirm true on each progress callback that finds the bar at its maximum; a
     * failed drag makes no call.
     */
    public interface OnCodeShowCloseListener{
        void onClick(Dialog dialog, boolean confirm);
    }
}
