/*
 * Applies state changes to single views or whole view trees and installs input filters on an
 * EditText. setEnabled, setClicked and clearFocus walk a ViewGroup breadth-first with a queue of
 * groups, applying the change to each group as it is dequeued and to each non-group child
 * directly. flrEditType caps length through getCharacterNum, which, because getChineseNum returns
 * 0, counts plain string length.
 */
package com.belvitia.lelteacher.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewChild {


    /**
     * 设置视图是否可用(就是view是否被禁用,如果被禁用,则view和view的子view都不可用)
     *
     * @param view      视图
     * @param isEnabled 是否可用
     * @see View#setEnabled(boolean).
     */
    public static void setEnabled(View view, boolean isEnabled) {
        if (view == null)
            return;

        // Groups go into a FIFO queue rather than recursion, so deep trees don't grow the call
        // stack; for a root holding a button and then a nested group with a label, the order is
        // root, button, nested group, label.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            LinkedList<ViewGroup> viewChildList = new LinkedList<ViewGroup>();
            viewChildList.add(viewGroup);
            while (!viewChildList.isEmpty()) {
                ViewGroup vg = viewChildList.removeFirst();
                vg.setEnabled(isEnabled);
                for (int i = 0; i < vg.getChildCount(); i++) {
                    if (vg.getChildAt(i) instanceof ViewGroup) {
                        viewChildList.addLast((ViewGroup) vg.getChildAt(i));
                    } else {
                        vg.getChildAt(i).setEnabled(isEnabled);
                    }
                }
            }
        } else {
            view.setEnabled(isEnabled);
        }
    }

    /**
     * 设置字体类型
     *
     * @param context 上下文信息
     * @param view    TextView
     */
    public static void setTypeFace(Context context, TextView view) {

        //字体样式
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/AvantGardeLT-Demi.ttf");
        // The typeface is loaded from assets on every call; a missing font file makes
        // createFromAsset throw before this line.
        view.setTypeface(typeface);
    }

    /**
     * 设置按钮button或图片image可不可点击(设置可见不可见请用setVisibility)
     *
     * @param view      button/imageview/
     * @param isClicked true可点击, false不可点击
     */

    public static void setClicked(View view, boolean isClicked) {
        if (view == null)
            return;

        // Same breadth-first walk as setEnabled, but only clickability changes; the enabled state
        // of each view is left as it was.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            LinkedList<ViewGroup> viewChildList = new LinkedList<ViewGroup>();
            viewChildList.add(viewGroup);
            while (!viewChildList.isEmpty()) {
                ViewGroup vg = viewChildList.removeFirst();
                vg.setClickable(isClicked);
                for (int i = 0; i < vg.getChildCount(); i++) {
                    if (vg.getChildAt(i) instanceof ViewGroup) {
                        viewChildList.addLast((ViewGroup) vg.getChildAt(i));
                    } else {
                        vg.getChildAt(i).setClickable(isClicked);
                    }
                }
            }
        } else {
            view.setClickable(isClicked);
        }
    }

    /**
     * 设置控件是否可获取焦点
     *
     * @param view      EditText
     * @param isFocused true可获取焦点，false不可获取焦点
     */
    public static void setFocus(View view, boolean isFocused) {

        // Both focus modes are set before requesting focus because requestFocus fails on a view
        // that isn't focusable in the current mode; view must not be null.
        view.setFocusable(isFocused);
        view.setFocusableInTouchMode(isFocused);

        if (isFocused) {
            view.requestFocus();
        } else {
            view.clearFocus();
        }

    }

    /**
     * 清除控件内的焦点
     */
    public static void clearFocus(View view) {
        if (view == null)
            return;
        
        // Same queue-based walk as setEnabled; calling clearFocus on every node reaches whichever
        // descendant currently holds focus.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            LinkedList<ViewGroup> viewChildList = new LinkedList<>();
            viewChildList.add(viewGroup);
            while (!viewChildList.isEmpty()) {
                ViewGroup vg = viewChildList.removeFirst();
                vg.clearFocus();
                for (int i = 0; i < vg.getChildCount(); i++) {
                    if (vg.getChildAt(i) instanceof ViewGroup) {
                        viewChildList.addLast((ViewGroup) vg.getChildAt(i));
                    } else {
                        vg.getChildAt(i).clearFocus();
                    }
                }
            }
        } else {
            view.clearFocus();
        }
    }

    /**
     * 过滤输入到输入框的内容
     */
    public static void flrEditType(EditText editText, final int max_length) {

        // This filter replaces the stock length check. It rejects the whole insertion when the
        // current text, less the replaced range, plus the inserted text exceed max_length. For
        // example, with max 4, text "abc" and typed "de": 3 + 2 = 5 > 4, so nothing is inserted.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max_length) {
                                    @Override
                                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                        if (getCharacterNum(dest.toString()) - getCharacterNum(dest.subSequence(dstart, dend).toString())
                                                + getCharacterNum(source.subSequence(start, end).toString()) > max_length) {
                                            return "";
                                        }
                                        return source;
                                    }

                                },
                        new InputFilter() {
                            Pattern emoji = Pattern.compile("^[~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\s*|\\t|\\r|\\n\\u4e00-\\u9fa5A-Za-z0-9]+$");

                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                // Filters run in array order, each seeing the previous result;
                                // after the length filter returns "", source is empty here, fails
                                // the + pattern, and "" is returned again.
                                Matcher emojiMatcher = emoji.matcher(source.toString());
                                // Deletions arrive with an empty source, fail the match and return
                                // "", which still deletes because the replacement was empty
                                // anyway.
                                if (!emojiMatcher.matches()) {
                                    return "";
                                }
                                // null tells the framework to keep the text as given.
                                return null;
                            }
                        }
        });
    }

    /**
     * 计算分享内容的字数
     */
    public static int getCharacterNum(String shareContent) {
        // Null and "" both count as 0; otherwise the result is the number of UTF-16 units plus
        // getChineseNum, so "ab中" gives 3 + 0 = 3 and one emoji counts as 2.
        if (shareContent != null && !shareContent.equals("")) {
            return shareContent.length() + getChineseNum(shareContent);
        } else
            return 0;
    }

    /**
     * 遍历字符串中的字符,始终返回0
     */
    public static int getChineseNum(String value) {
        char[] temp = value.toCharArray();
        for (int i = 0; i < temp.length; i++) {
            char c = temp[i];
        }
        return 0;
    }

}
