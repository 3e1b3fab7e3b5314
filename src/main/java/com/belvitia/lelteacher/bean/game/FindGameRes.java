/*
 * Describes a background image name and a list of small images, each held in a nested
 * FindGameChildRes. Each child mixes data (audio, image name, position) with UI state: two flags
 * and the RelativeLayout that shows the image. The list and the layouts are kept by reference, so
 * later changes to a child are visible to every holder of this object.
 */
package com.belvitia.lelteacher.bean.game;

import android.widget.RelativeLayout;

import java.util.List;

public class FindGameRes {

    /**
     * 背景图片
     */
    private String blackBgImage;

    /**
     * 小图片
     */
    private List<FindGameChildRes> tinyImages;

    public String getBlackBgImage() {
        return blackBgImage;
    }

    public void setBlackBgImage(String blackBgImage) {
        this.blackBgImage = blackBgImage;
    }

    public List<FindGameChildRes> getTinyImages() {
        return tinyImages;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setTinyImages(List<FindGameChildRes> tinyImages) {
        this.tinyImages = tinyImages;
    }

    /**
     * Static nested, so instances exist without an outer FindGameRes; isClickItem and isChoice are
     * independent flags, and both start false.
     */
    public static class FindGameChildRes {
        /**
         * 是否是被点击的
         */
        private boolean isClickItem;

        /**
         * 音频地址 （选中的小图片的音频）
         */
        private String audio;

        /**
         * 图片名称
         */
        private String imageName;

        /**
         * 图片的位置
         */
        private String position;

        /**
         * 图片被选择了
         */
        private boolean isChoice;

        /**
         * 小图片的容器
         */
        private RelativeLayout rlClick;

        public boolean isClickItem() {
            return isClickItem;
        }

        public void setClickItem(boolean clickItem) {
            isClickItem = clickItem;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getImageName() {
            return imageName;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public boolean isChoice() {
            return isChoice;
        }

        public void setChoice(boolean choice) {
            isChoice = choice;
        }

        public RelativeLayout getRlClick() {
            return rlClick;
        }

        /**
         * Holds a live view reference, so the entry stays tied to that layout's lifetime.
         */
        public void setRlClick(RelativeLayout rlClick) {
            this.rlClick = rlClick;
        }
    }
}
