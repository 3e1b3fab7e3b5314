/*
 * Bundles the state and views for one moving item: a hidden flag, a LottieAnimationView, two
 * ObjectAnimators for x and y movement, the RelativeLayout and TextView that move, and a
 * coordinate array. It runs no animation itself. Callers start and stop the stored animators.
 * Because it holds live view and animator references, it is only meaningful while those views
 * exist.
 */
package com.belvitia.lelteacher.bean.game;

import android.animation.ObjectAnimator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public class HideSeeAnim {
    /**
     * 是否隐藏
     */
    private boolean isHide;

    /**
     * 动画View
     */
    private LottieAnimationView lavAnim;

    /**
     * x轴的移动
     */
    private ObjectAnimator objectAnimatorX;

    /**
     * y轴的移动
     */
    private ObjectAnimator objectAnimatorY;

    /**
     * 移动的父容器
     */
    private RelativeLayout relaMove;

    /**
     * 移动的TextView
     */
    private TextView textViewMove;

    /**
     * 坐标
     */
    private int[] location;

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public LottieAnimationView getLavAnim() {
        return lavAnim;
    }

    public void setLavAnim(LottieAnimationView lavAnim) {
        this.lavAnim = lavAnim;
    }

    public ObjectAnimator getObjectAnimatorX() {
        return objectAnimatorX;
    }

    public void setObjectAnimatorX(ObjectAnimator objectAnimatorX) {
        this.objectAnimatorX = objectAnimatorX;
    }

    public ObjectAnimator getObjectAnimatorY() {
        return objectAnimatorY;
    }

    public void setObjectAnimatorY(ObjectAnimator objectAnimatorY) {
        this.objectAnimatorY = objectAnimatorY;
    }

    public RelativeLayout getRelaMove() {
        return relaMove;
    }

    public void setRelaMove(RelativeLayout relaMove) {
        this.relaMove = relaMove;
    }

    public TextView getTextViewMove() {
        return textViewMove;
    }

    public void setTextViewMove(TextView textViewMove) {
        this.textViewMove = textViewMove;
    }

    /**
     * Returns the stored array itself, so writing into it changes this object's coordinates; the
     * array's length is never checked.
     */
    public int[] getLocation() {
        return location;
    }

    public void setLocation(int[] location) {
        this.location = location;
    }
}
