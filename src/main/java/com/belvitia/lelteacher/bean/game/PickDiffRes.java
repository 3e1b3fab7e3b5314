/*
 * Describes one round with a pass-order string, left and right image names, and a list of
 * PickDiffPosition entries. Each entry pairs a position string and a chosen flag with the left and
 * right RelativeLayouts that display that position.
 */
package com.belvitia.lelteacher.bean.game;

import android.widget.RelativeLayout;

import java.io.Serializable;
import java.util.List;

public class PickDiffRes implements Serializable{

    /**
     * 通过次序
     */
    private String passOrder;

    /**
     * 左边图片名字
     */
    private String leftImage;

    /**
     * 右边图片名字
     */
    private String rightImage;

    /**
     * 选择
     */
    private List<PickDiffPosition> tinyImages;

    public String getPassOrder() {
        return passOrder;
    }

    /**
     * passOrder is stored as text, so comparing it as a number needs parsing first.
     */
    public void setPassOrder(String passOrder) {
        this.passOrder = passOrder;
    }

    public List<PickDiffPosition> getTinyImages() {
        return tinyImages;
    }

    /**
     * Keeps the caller's list by reference.
     */
    public void setTinyImages(List<PickDiffPosition> tinyImages) {
        this.tinyImages = tinyImages;
    }

    public String getLeftImage() {
        return leftImage;
    }

    public void setLeftImage(String leftImage) {
        this.leftImage = leftImage;
    }

    public String getRightImage() {
        return rightImage;
    }

    public void setRightImage(String rightImage) {
        this.rightImage = rightImage;
    }


    /**
     * Static nested; each entry holds references to both side containers for its one position, so
     * a single flag change applies to both.
     */
    public static class PickDiffPosition implements Serializable{
        /**
         * 位置
         */
        private String position;

        /**
         * 是否选中
         */
        private boolean isChoice;

        /**
         * 左边的容器
         */
        private RelativeLayout rvLeft;

        /**
         * 右边的容器
         */
        private RelativeLayout rvRight;

        public RelativeLayout getRvLeft() {
            return rvLeft;
        }

        public void setRvLeft(RelativeLayout rvLeft) {
            this.rvLeft = rvLeft;
        }

        public RelativeLayout getRvRight() {
            return rvRight;
        }

        public void setRvRight(RelativeLayout rvRight) {
            this.rvRight = rvRight;
        }

        public boolean isChoice() {
            return isChoice;
        }

        /**
         * isChoice starts false until it is set here.
         */
        public void setChoice(boolean choice) {
            isChoice = choice;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }
}
