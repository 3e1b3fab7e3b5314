/*
 * Maps question template codes to new question fragments and picture-book codes to new
 * picture-book fragments. It also rewrites placeholder markers in text using PotailEnum pairs,
 * resets a MediaPlayer, and picks a TextView's text size from the length or space count of its
 * text. Every method is static and keeps no state. Each fragment getter builds a fresh instance
 * per call and returns null for any code it does not match, so callers must check the result.
 * Codes are compared with code.equals, so a null code throws NullPointerException.
 */
package com.belvitia.lelteacher.utils.lessonutils;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.widget.TextView;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.spark.lesson.QT2101Fragment;
import com.belvitia.lelteacher.activity.spark.lesson.QT2102Fragment;
import com.belvitia.lelteacher.activity.spark.lesson.QT2201Fragment;
import com.belvitia.lelteacher.activity.spark.lesson.QT2202Fragment;
import com.belvitia.lelteacher.fragment.lessonfragment.BaseFragment;
import com.belvitia.lelteacher.fragment.lessonfragment.QTEighteenFragment;
import com.belvitia.lelteacher.fragment.lessonfragment.QTFiveFragment;
import com.belvitia.lelteacher.fragment.lessonfragment.QTFortyFourFragment;
import com.belvitia.lelteacher.fragment.lessonfragment.QTFortyOneFragment;
import com.belvitia.lelteacher.fragment.lessonfragment.QTFortyThreeFragment;
import com.belvitia.lelteacher.fragment.lessonfragment.QTFourFragment;
import com.belvitia.lelteacher.fragment.lessonfragment.QTFourtyTwoFragment;
import com.belvitia.lelteacher.fragment.lessonfragment.QTNineFragment;
import com.belvitia.lelteacher.fragment.lessonfragment.QTNineteenFragment;
import com.belvitia.lelteacher.fragment.lessonfragment.QTOneFragment;
import com.belvitia.lelteacher.fragment.lessonfragment.QTSixFragment;
import com.belvitia.lelteacher.fragment.lessonfragment.QTTenFragment;
import com.belvitia.lelteacher.fragment.lessonfragment.QTThirtyFourFragment;
import com.belvitia.lelteacher.fragment.lessonfragment.QTThirtyFragment;
import com.belvitia.lelteacher.fragment.lessonfragment.QTThirtySevenFragment;
import com.belvitia.lelteacher.fragment.lessonfragment.QTThirtyThreeFragment;
import com.belvitia.lelteacher.fragment.lessonfragment.QTThreeFragment;
import com.belvitia.lelteacher.fragment.lessonfragment.QTTwelveFragment;
import com.belvitia.lelteacher.fragment.lessonfragment.QTTwentyFragment;
import com.belvitia.lelteacher.fragment.lessonfragment.QTTwentySevenFragment;
import com.belvitia.lelteacher.fragment.lessonfragment.QTTwentySixFragment;
import com.belvitia.lelteacher.fragment.lessonfragment.QTTwentyThreeFragment;
import com.belvitia.lelteacher.fragment.lessonfragment.QTTwentyfourFragment;
import com.belvitia.lelteacher.fragment.lessonfragment.QTTwoFragment;
import com.belvitia.lelteacher.fragment.picfragment.GlyContentFragment;
import com.belvitia.lelteacher.fragment.picfragment.GlyLastFragment;
import com.belvitia.lelteacher.fragment.picfragment.GlyListFragment;
import com.belvitia.lelteacher.fragment.picfragment.GlyPlayAllFragment;
import com.belvitia.lelteacher.fragment.picfragment.GlyPlayFragment;
import com.belvitia.lelteacher.fragment.picfragment.GlyPonunFragment;
import com.belvitia.lelteacher.fragment.picfragment.GlyQuestionFragment;
import com.belvitia.lelteacher.fragment.picfragment.PicBaseFragment;
import com.belvitia.lelteacher.lesson.ChooseFragment;
import com.belvitia.lelteacher.lesson.FillBlanksFrgment;

public class FragmentChoseUtils {

    /**
     * 根据类型判断选择不同的题型Fragment
     */
    public static BaseFragment getFragment(String code) {
        // Stays null unless a branch matches; TWENTYEIGHTFRAGMENT matches its branch yet still
        // yields null.
        BaseFragment fragment = null;
        // Branches are tried in order and the first match wins. The non-short-circuit | runs every
        // equals but gives the same result as ||. Several codes share one class, e.g. ONEFRAGMENT
        // and TWENTYTWOFRAGMENT both produce a QTOneFragment.
        if (code.equals(QueTemplTypeEnum.ONEFRAGMENT.getName()) | code.equals(QueTemplTypeEnum.TWENTYTWOFRAGMENT.getName())) {
            fragment = new QTOneFragment();
        } else if (code.equals(QueTemplTypeEnum.TWOFRAGMENT.getName()) | code.equals(QueTemplTypeEnum.TWENTYNINEFRAGMENT.getName())) {
            fragment = new QTTwoFragment();
        } else if (code.equals(QueTemplTypeEnum.THREEFRAGMENT.getName())) {
            fragment = new QTThreeFragment();
        } else if (code.equals(QueTemplTypeEnum.FOURFRAGMENT.getName())) {
            fragment = new QTFourFragment();
        } else if (code.equals(QueTemplTypeEnum.FIVEFRAGMENT.getName()) | code.equals(QueTemplTypeEnum.SEVENFRAGMENT.getName())) {
            fragment = new QTFiveFragment();
        } else if (code.equals(QueTemplTypeEnum.SIXFRAGMENT.getName()) | code.equals(QueTemplTypeEnum.EIGHTFRAGMENT.getName())) {
            fragment = new QTSixFragment();
        } else if (code.equals(QueTemplTypeEnum.NINEFRAGMENT.getName())) {
            fragment = new QTNineFragment();
        } else if (code.equals(QueTemplTypeEnum.TENFRAGMENT.getName())) {
            fragment = new QTTenFragment();
        } else if (code.equals(QueTemplTypeEnum.ELEVENFRAGMENT.getName()) | code.equals(QueTemplTypeEnum.TWELVEFRAGMENT.getName()) | code.equals(QueTemplTypeEnum.THIRTEENFRAGMENT.getName())) {
            fragment = new QTTwelveFragment();
        } else if (code.equals(QueTemplTypeEnum.EIGHTEENFRAGMENT.getName())) {
            fragment = new QTEighteenFragment();
        }else if(code.equals(QueTemplTypeEnum.NINETEENFRAGMENT.getName())){
            fragment = new QTNineteenFragment();
        } else if (code.equals(QueTemplTypeEnum.TWENTYFRAGMENT.getName())| code.equals(QueTemplTypeEnum.TWENTYONEFRAGMENT.getName())) {
            fragment = new QTTwentyFragment();
        } else if(code.equals(QueTemplTypeEnum.TWENTYFOURFRAGMENT.getName())){
            fragment = new QTTwentyfourFragment();
        } else if(code.equals(QueTemplTypeEnum.TWENTYSIXFRAGMENT.getName())){
            fragment = new QTTwentySixFragment();
        } else if(code.equals(QueTemplTypeEnum.TWENTYSEVENFRAGMENT.getName())){
            fragment = new QTTwentySevenFragment();
        }else if(code.equals(QueTemplTypeEnum.TWENTYEIGHTFRAGMENT.getName())){
            // 该题型没有对应的Fragment
            fragment = null;
        }else if(code.equals(QueTemplTypeEnum.TWENTYTHREEFRAGMENT.getName())){
            fragment = new QTTwentyThreeFragment();
        }else if(code.equals(QueTemplTypeEnum.THIRTYFRAGMENT.getName())|code.equals(QueTemplTypeEnum.THIRTYONFRAGMENT.getName())| code.equals(QueTemplTypeEnum.THIRTYTWOFRAGMENT.getName())){
            fragment = new QTThirtyFragment();
        }else if(code.equals(QueTemplTypeEnum.THIRTYTHREEFRAGMENT.getName())|code.equals(QueTemplTypeEnum.QTFORTYSEVENFRAGMENT.getName())){
            fragment = new QTThirtyThreeFragment();
        }else if(code.equals(QueTemplTypeEnum.THIRTYFOURFRAGMENT.getName())){
            fragment = new QTThirtyFourFragment();
        }else if(code.equals(QueTemplTypeEnum.THIRTYSEVENFRAGMENT.getName())|code.equals(QueTemplTypeEnum.THIRTYEIGHTFRAGMENT.getName())){
            fragment = new QTThirtySevenFragment();
        }else if(code.equals(QueTemplTypeEnum.FORTYONEFRAGMENT.getName())|code.equals(QueTemplTypeEnum.THIRTYSIXFRAGMENT.getName())|code.equals(QueTemplTypeEnum.THIRTYNINEFRAGMENT.getName())|code.equals(QueTemplTypeEnum.THIRTYFIVEFRAGMENT.getName())){
            // Four codes, from the thirty-five to forty-one templates, share QTFortyOneFragment.
            fragment = new QTFortyOneFragment();
        }else if(code.equals(QueTemplTypeEnum.QTFORTYTHREEFRAGMENT.getName())){
            fragment = new QTFortyThreeFragment();
        }else if (code.equals(QueTemplTypeEnum.QTFORTYTWOFRAGMENT.getName())){
            fragment = new QTFourtyTwoFragment();
        }else if(code.equals(QueTemplTypeEnum.QTFORTYFOURFRAGMENT.getName())|code.equals(QueTemplTypeEnum.QTFORTYFIVERAGMENT.getName())|code.equals(QueTemplTypeEnum.QTFORTYSIXFRAGMENT.getName())){
            fragment = new QTFortyFourFragment();
        }else if(code.equals(QueTemplTypeEnum.QT2101.getName())){
            // QT2101 yields QT2101Fragment here, while getControlFragment maps the same code to
            // ChooseFragment.
            fragment = new QT2101Fragment();
        }else if(code.equals(QueTemplTypeEnum.QT2102.getName())){
            fragment = new QT2102Fragment();
        }else if(code.equals(QueTemplTypeEnum.QT2201.getName())){
            fragment = new QT2201Fragment();
        }else if(code.equals(QueTemplTypeEnum.QT2202.getName())){
          fragment = new QT2202Fragment();
        }
        return fragment;
    }

    /**
     * Only QT2101 (ChooseFragment) and QT2220 (FillBlanksFrgment) have a control fragment; every
     * other code returns null.
     */
    public static BaseFragment getControlFragment(String code) {
        BaseFragment fragment = null;
        if (code.equals(QueTemplTypeEnum.QT2101.getName())) {
            fragment = new ChooseFragment();
        } else if(code.equals(QueTemplTypeEnum.QT2220.getName())){
            fragment = new FillBlanksFrgment();
        }
        return fragment;
    }

    /**
     * 替换SPACE占位符和换行符
     */
    public static String ReplaceString(String filePath) {
        // String.replace matches literal text, not a regex, and replaces every occurrence. The
        // SPACE pair runs first, so any line feed marker its new text contains is converted by the
        // second replace too.
        return filePath.replace(PotailEnum.SPACE.getOldPatail(), PotailEnum.SPACE.getNewPatail())
                .replace(PotailEnum.LINEFEED.getOldPatail(), PotailEnum.LINEFEED.getNewPatail());
    }

    /**
     * 替换SPACEES占位符和换行符
     */
    public static String ReplaceStringes(String filePath) {
        // Works the same way as ReplaceString, with the SPACEES pair in place of SPACE.
        return filePath.replace(PotailEnum.SPACEES.getOldPatail(), PotailEnum.SPACEES.getNewPatail())
                .replace(PotailEnum.LINEFEED.getOldPatail(), PotailEnum.LINEFEED.getNewPatail());
    }



    /**
     * 替换掉可以点读的符号
     */
    public static String ReplaceStrings(String filePath) {
        // Works the same way as ReplaceString, with the SPACES pair in place of SPACE.
        return filePath.replace(PotailEnum.SPACES.getOldPatail(), PotailEnum.SPACES.getNewPatail())
                .replace(PotailEnum.LINEFEED.getOldPatail(), PotailEnum.LINEFEED.getNewPatail());
    }
    /**
     * 将SPACEES占位符替换为SPACEESS的新符号
     */
    public static String ReplaceStringbyText(String text) {
        // Searches for SPACEES's old marker but inserts SPACEESS's new text, and leaves line feed
        // markers unchanged.
        return text.replace(PotailEnum.SPACEES.getOldPatail(), PotailEnum.SPACEESS.getNewPatail());
    }

    /**
     * 替换SPACESPARK占位符和换行符
     */
    public static String ReplaceStringsSpark(String filePath) {
       // Works the same way as ReplaceString, with the SPACESPARK pair, then line feeds.
       return  filePath.replace(PotailEnum.SPACESPARK.getOldPatail(), PotailEnum.SPACESPARK.getNewPatail())
                .replace(PotailEnum.LINEFEED.getOldPatail(), PotailEnum.LINEFEED.getNewPatail());

    }

    //停止播放题目音频
    public static void stopPlay(MediaPlayer mediaPlayer) {
        // A null player is ignored.
        if (mediaPlayer == null) {
            return;
        }
        // reset returns the player to its idle state, so a data source must be set and prepared
        // again before it can play.
        mediaPlayer.reset();
    }

    //根据点读绘本的类型，使用不同的Fragment
    public static PicBaseFragment getPicFragment(String code){
        PicBaseFragment picFragment = null;
        // Codes are matched as literal strings; an unmatched code returns null.
        if(code.equals("PictureBookTypeHomePage")){
            picFragment = new GlyListFragment();
        }else if(code.equals("PictureBookTypeWord")){
            picFragment = new GlyContentFragment();
        }else if(code.equals("PictureBookTypeVoicePlay")){
            picFragment = new GlyPlayFragment();
        }else if(code.equals("PictureBookTypeVoicePonun")){
            picFragment = new GlyPonunFragment();
        }else if(code.equals("PictureBookTypeMusic")){
            picFragment = new GlyPlayAllFragment();
        }else if(code.equals("PictureBookTypeWorkTitle")){
            picFragment = new GlyQuestionFragment();
        }else if(code.equals("PicDetailLast")){
            picFragment = new GlyLastFragment();
        }
        return picFragment;
    }
    /**
     * 动态设置单词的textSize
     */
    public static void setTextSize(String text, TextView textView, Context context){
        // Spaces are counted to estimate words, and words = spaces + 1. For example, "good morning
        // class" has 2 spaces, so count becomes 3 and the size is 22.
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if(text.charAt(i) == ' '){
                count++;
            }
        }
        if(count == 0){
            // setTextSize(float) uses sp units; text with no space gets 25 sp.
            textView.setTextSize(25);
        }else {
            count = count + 1;
            // Branches are checked in order, so exactly 20 words hits the 11-to-20 branch (16 sp)
            // and only 21 or more reach 14 sp.
            if(count >= 2 && count <= 5){
                textView.setTextSize(22);
            }else if (count >= 6 && count <= 10){
                textView.setTextSize(19);
            }else if(count >= 11 && count <= 20){
                textView.setTextSize(16);
            }else if(count >= 20){
                textView.setTextSize(14);
            }
        }
    }
    /**
     * 动态设置句子的textSize
     */
    public static void setTextSizes(String text, TextView textView, Context context){
        // The full character count, spaces included, picks the size. E.g. a 25-character sentence
        // falls in 20 to 29 and gets 25 sp; 100 or more characters get 12 sp.
        int size = text.length();
        if(size < 10){
            textView.setTextSize(36);
        }else if(size >= 10 && size < 20){
            textView.setTextSize(31);
        }else if(size >= 20 && size < 30){
            textView.setTextSize(25);
        }else if(size >= 30 && size < 60){
            textView.setTextSize(20);
        }else if(size >= 60 && size < 100){
            textView.setTextSize(15);
        }else if(size >= 100){
            textView.setTextSize(12);
        }
    }
    /**
     * 动态设置单词的textSize
     */
    public static void setTextSizeSS(String text, TextView textView, Context context){
        context.getResources().getDimension(R.dimen.dp_35);
        // Each size is a dimension resource already in pixels, applied with COMPLEX_UNIT_PX so it
        // is not scaled again. E.g. 15 characters pick dp_31; 130 or more fall to dp_10.
        int size = text.length();

        if(size <= 10){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.dp_35));
        }else if(size <20){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.dp_31));
        }else if(size <30){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.dp_25));
        }else if(size <60){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.dp_20));
        }else if(size <100){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.dp_15));
        }else if(size <130){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.dp_12));
        }else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.dp_10));
        }
    }
    public static void setTextSizeSntence(String text, TextView textView, Context context){
        context.getResources().getDimension(R.dimen.dp_15);
        int size = text.length();
        // The limits are inclusive at 10, 20 and 30 but exclusive at 40. E.g. 30 characters give
        // dp_21, 39 give dp_17, and 40 or more give dp_14.
        if(size <=10){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.dp_33));
        }else if(size <=20){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.dp_27));
        }else if(size <=30){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.dp_21));
        }else if(size <40){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.dp_17));
        }else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.dp_14));
        }
    }
    /**
     * 动态设置答案的textSize
     */
    public static void setTextSizeAnser(String text, TextView textView, Context context){
        context.getResources().getDimension(R.dimen.dp_40);
        int size = text.length();
        // One to three characters get dp_40 and four or more get dp_25. An empty string (size 0)
        // fails both tests and reaches the final branch, dp_16.
        if(1<=size&&size<=3){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.dp_40));
        }else if(size>3) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.dp_25));
        }else if(size>10&&size<=20) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.dp_20));
        }else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.dp_16));
        }
    }

}
