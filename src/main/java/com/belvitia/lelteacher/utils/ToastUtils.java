/*
 * Shows Android Toasts through static helpers that choose a short, long or caller-given duration
 * and accept either text or a string resource id. showCustom instead inflates a custom layout and
 * shows it centered on screen.
 */
package com.belvitia.lelteacher.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvitia.lelteacher.R;

/**
 * Toast统一管理类
 */
public class ToastUtils {

    /**
     * A null context returns early here instead of reaching Toast.makeText.
     */
    public static void showShort(Context context, CharSequence message){
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
    public static void showShort(Context context, String message,String showTime){
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
    public static void showShort(Context context, int message){
        // The resource id is resolved to text first, so an unknown id throws
        // Resources.NotFoundException.
        Toast.makeText(context, context.getResources().getString(message), Toast.LENGTH_SHORT).show();
    }
    public static void showLong(Context context, CharSequence message){
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
    public static void showLong(Context context, int message){
        // The id goes to the makeText overload that loads the string resource itself.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
    public static void showShortSecond(){

    }
    public static void show(Context context, CharSequence message, int duration){
        // duration is expected to be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        Toast.makeText(context, message, duration).show();
    }
    public static void show(Context context, int message, int duration){
        Toast.makeText(context, message, duration).show();
    }

    /**
     * 自定义Toast方式显示
     */
    public static void showCustom(Activity activity, String text, int duration) {
        //加载Toast布局
        View toastRoot = activity.getLayoutInflater().inflate(R.layout.custom_text,null);
        //初始化布局控件
        TextView mTextView = (TextView) toastRoot.findViewById(R.id.tvCustomText);
        //为控件设置属性
        mTextView.setText(text);
        //Toast的初始化
        Toast toast = new Toast(activity);
        // The Toast is built with new Toast and setView rather than makeText, so the inflated
        // custom_text layout replaces the default look; CENTER with zero offsets places it
        // mid-screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(toastRoot);
        toast.show();
    }
}
