/*
 * Static helpers for form checks, server message handling, screen size and a weighted text-length
 * limit. judgmentFormat runs the rules for one field kind and shows a toast on the first rule that
 * fails, returning true when the input is rejected, so callers stop on true. requestBackLogShow
 * turns a server message into a toast and, for one code, signs the user out. lengthFilter attaches
 * a filter whose count comes from getCharacterNum and getChineseNum, where some characters, such
 * as Chinese ones, count twice.
 */
package com.belvitia.lelteacher.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.mains.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommStringUtils {


    //验证字符串的正则表达式
    private static final String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";


    /**
     * 校验输入格式，格式不符时提示并返回 true
     * @param context
     * @param str
     * @param type 0 手机号，1 密码，2 再次输入的密码，3 验证码
     * @return boolean
     */
    public static boolean judgmentFormat(Context context, String str, int type) {

        // A type outside 0 to 3 matches no branch and falls through to false, so the input is
        // accepted.
        if (type == 0) {

            if (TextUtils.isEmpty(str)) {

                ToastUtils.showShort(context,"请输入手机号！");
                return true;
            }

            // Requires a 1 followed by exactly ten digits, so "10000000000" passes, while a
            // 10-digit string or one starting with 2 fails.
            Pattern p = Pattern.compile("^(1)\\d{10}$");

            Matcher m = p.matcher(str);

            if(!m.matches()||str.length()!=11) {

                ToastUtils.showShort(context,"手机号格式不正确，请输入中国内地11位号码！");
                return true;
            }

        } else if (type == 1) {

            if (TextUtils.isEmpty(str)) {

                ToastUtils.showShort(context,"输入密码不能为空！");
                return true;
            }

            // The length check runs before the regex so that short input gets the resource tip;
            // input of 6 or more characters that still fails the regex gets the letters-and-digits
            // message.
            if (str.length() < 6) {

                ToastUtils.showShort(context,context.getResources().getString(R.string.password_tips));
                return true;
            }

            if (!(str.matches(regex))) {

                ToastUtils.showShort(context,"请输入6-20位(英文+数字)密码");
                return true;

            }
        } else if (type == 2) {

            // Only emptiness is checked here; whether it matches the first password is left to the
            // caller.
            if (TextUtils.isEmpty(str)) {

                ToastUtils.showShort(context,"再次输入密码不能为空！");
                return true;
            }

        } else if (type == 3) {

            if (TextUtils.isEmpty(str)) {

                ToastUtils.showShort(context,"验证码不能为空！");
                return true;
            }
        }
        return false;
    }


    /**
     * 请求后台返回的数据
     */
    public static void requestBackLogShow(Context context, String message){

        // message must not be null, since equals is called on it.
        if (message.equals("RESULTTIMEOUT")){

            ToastUtils.showShort(context,context.getString(R.string.str_req_wait));

        }else if (message.equals("-6006")){

            ToastUtils.showShort(context,context.getString(R.string.str_relogin));

            // The stored token is cleared before the jump, so the old token is no longer held when
            // the login screen opens.
            MyApplication.instance.setPUserToken("");

            ApptoolsKt.jumpLogin(context,true);

        }else {

            ToastUtils.showShort(context,message);
        }

    }




        // 获取屏幕宽度
        public static int getScreenWidth(Context context) {
            return getDisplayMetrics(context).widthPixels;
        }

        // 获取屏幕高度
        public static int getScreenHeight(Context context) {
            return getDisplayMetrics(context).heightPixels;
        }
        // 获取屏幕信息
        public static DisplayMetrics getDisplayMetrics(Context context) {
            // The application context is used for the window service, and getMetrics fills the new
            // outMetrics in place.
            WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();

            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            return outMetrics;
        }


        //EditText输入长度判断
        public static void lengthFilter(final Context context, EditText editText, final int MAX_TEXT_LENGTH, final String errText) {

            // setFilters replaces any filters already on the view, and the overriding filter makes
            // MAX_TEXT_LENGTH limit the weighted count rather than the plain character count.
            editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_TEXT_LENGTH) {

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Counts the current text less the replaced range, plus the insertion, weighting
                    // each character. For example, "ab" plus "中" counts 2 + 2 = 4.
                    int number = getCharacterNum(dest.toString()) - getCharacterNum(dest.subSequence(dstart, dend).toString())
                            + getCharacterNum(source.subSequence(start, end).toString());

                    // An edit over the limit is dropped whole, not cut to fit: returning ""
                    // cancels the insertion, while returning source keeps it.
                    if (number > MAX_TEXT_LENGTH) {
                        Toast.makeText(context, errText, Toast.LENGTH_SHORT).show();
                        source = "";
                    }
                    return source;
                }
            } });
        }


        private static int getCharacterNum(final String content) {
            // Null or empty text counts as 0, which lets filter subtract an empty replaced range.
            if (null == content || "".equals(content)) {
                return 0;
            }
            return (content.length() + getChineseNum(content));
        }
        // 获取汉字数量
        private static int getChineseNum(String s) {
            int num = 0;
            char[] myChar = s.toCharArray();
            for (int i = 0; i < myChar.length; i++) {
                // Narrowing to a byte and widening back leaves ASCII letters and digits unchanged
                // but changes a character such as '中', which is then counted once more.
                if ((char) (byte) myChar[i] != myChar[i]) {
                    num++;
                }
            }
            return num;
        }

    public static List<String> urlList(String str){

        List<String> list = new ArrayList<>();

        // String.split drops trailing empty pieces, so "a,b," gives [a, b], while an empty string
        // gives one empty element; a null str throws.
        String[] str_split = str.split(",");

        for (int i = 0; i < str_split.length; i++) {

            list.add(str_split[i]);

        }

        return list;
    }

}
