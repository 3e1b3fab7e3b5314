/*
 * Serializable description of a background image name, a passOrder string and a list of
 * MagicDiscMedia entries. Each entry carries audio, clickOrder, imageName and position strings,
 * plus a click flag and a RelativeLayout. The layout reference lets a view be tied to its entry at
 * run time while the rest of the entry stays serializable.
 */
package com.belvitia.lelteacher.bean.student;

import android.widget.RelativeLayout;

import java.io.Serializable;
import java.util.List;

public class MagicDiscRes implements Serializable {

    private String blackBgImage;
    private String passOrder;
    private List<MagicDiscMedia> tinyImages;

    public List<MagicDiscMedia> getTinyImages() {
        return tinyImages;
    }

    public void setTinyImages(List<MagicDiscMedia> tinyImages) {
        this.tinyImages = tinyImages;
    }

    public String getBlackBgImage() {
        return blackBgImage;
    }

    public void setBlackBgImage(String blackBgImage) {
        this.blackBgImage = blackBgImage;
    }

    public String getPassOrder() {
        return passOrder;
    }

    public void setPassOrder(String passOrder) {
        this.passOrder = passOrder;
    }

    public static class MagicDiscMedia implements Serializable{

        private String audio;
        private String clickOrder;
        private String imageName;
        private String position;

        /**
         * transient keeps Java serialization from writing the RelativeLayout, which is not
         * Serializable; after deserialization rev is null and has to be set again with setRev.
         */
        private transient RelativeLayout rev;
        /**
         * isClick is not transient, so its value is kept when the entry is serialized; it starts
         * false.
         */
        private boolean isClick;

        public RelativeLayout getRev() {
            return rev;
        }

        public void setRev(RelativeLayout rev) {
            this.rev = rev;
        }

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getClickOrder() {
            return clickOrder;
        }

        public void setClickOrder(String clickOrder) {
            this.clickOrder = clickOrder;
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
    }
}
