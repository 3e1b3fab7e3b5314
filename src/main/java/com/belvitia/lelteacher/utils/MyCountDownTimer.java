/*
 * Turns a TextView into a countdown button: on each tick it blocks clicks and shows the remaining
 * whole seconds with a grey text colour and a tick background, and on finish it restores clicks,
 * the send text, white text colour and a second background.
 */
package com.belvitia.lelteacher.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.belvitia.lelteacher.R;

/**
 * 倒计时按钮
 */
public class MyCountDownTimer extends CountDownTimer {
    private TextView tvGet;

    public MyCountDownTimer(long millisInFuture, long countDownInterval,
                            TextView tvGet) {
        super(millisInFuture, countDownInterval);
        this.tvGet = tvGet;
    }

    // 计时过程
    @Override
    public void onTick(long l) {
        tvGet.setClickable(false); //防止重复点击
        // Integer division truncates, so 59999 ms shows "59秒".
        tvGet.setText(l / 1000 + "秒");
        tvGet.setTextColor(Color.parseColor("#b8bcca"));
        tvGet.setBackgroundResource(R.drawable.rect_so_f5f5f5_r5);
    }

    // 计时完毕的方法
    @Override
    public void onFinish() {
        //重新设置文字
        tvGet.setClickable(true);
        // Replaces the countdown text with the send_str resource.
        tvGet.setText(R.string.send_str);
        tvGet.setTextColor(Color.parseColor("#ffffff"));
        tvGet.setBackgroundResource(R.drawable.rect_so_99ca30_r5);

    }
}
