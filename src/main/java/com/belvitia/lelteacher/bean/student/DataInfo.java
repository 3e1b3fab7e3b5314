/*
 * Serializable model of a background name, a second background name and a list of VoicesBean
 * entries. Each entry holds animation names and phone and pad sizes, a rect string, voice, review,
 * Lyr and type strings, and an isLeft flag. The outer toString prints bgName and the voices list,
 * and List.toString in turn calls VoicesBean.toString on each entry; neither form prints every
 * field.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;
import java.util.List;

public class DataInfo implements Serializable {

    private String bgName;
    private String secondBgName;
    private List<VoicesBean> voices;

    /**
     * secondBgName is left out of this text, and a null voices list prints as the word null.
     */
    @Override
    public String toString() {
        return "DataInfo{" +
                "bgName='" + bgName + '\'' +
                ", voices=" + voices +
                '}';
    }

    public String getSecondBgName() {
        return secondBgName;
    }

    public void setSecondBgName(String secondBgName) {
        this.secondBgName = secondBgName;
    }

    public String getBgName() {
        return bgName;
    }

    public void setBgName(String bgName) {
        this.bgName = bgName;
    }

    public List<VoicesBean> getVoices() {
        return voices;
    }

    public void setVoices(List<VoicesBean> voices) {
        this.voices = voices;
    }

    /**
     * Because this is a static nested class, entries can be built and serialized without an
     * enclosing DataInfo; it has to stay Serializable for Java serialization to write the outer
     * voices list.
     */
    public static class VoicesBean implements Serializable {
        private String animationName;
        private String animationSizePhone;
        private String animationSizePad;
        private String rect;
        private String voiceName;
        private String review;
        private String Lyr;
        private String type;
        private boolean isLeft;

        /**
         * Only rect, voiceName, review, Lyr and type appear here; the animation fields and isLeft
         * are not printed.
         */
        @Override
        public String toString() {
            return "VoicesBean{" +
                    "rect='" + rect + '\'' +
                    ", voiceName='" + voiceName + '\'' +
                    ", review='" + review + '\'' +
                    ", Lyr='" + Lyr + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }

        public boolean isLeft() {
            return isLeft;
        }

        public void setLeft(boolean left) {
            isLeft = left;
        }

        public String getAnimationName() {
            return animationName;
        }

        public void setAnimationName(String animationName) {
            this.animationName = animationName;
        }

        public String getAnimationSizePhone() {
            return animationSizePhone;
        }

        public void setAnimationSizePhone(String animationSizePhone) {
            this.animationSizePhone = animationSizePhone;
        }

        public String getAnimationSizePad() {
            return animationSizePad;
        }

        public void setAnimationSizePad(String animationSizePad) {
            this.animationSizePad = animationSizePad;
        }

        public String getRect() {
            return rect;
        }

        public void setRect(String rect) {
            this.rect = rect;
        }

        public String getVoiceName() {
            return voiceName;
        }

        public void setVoiceName(String voiceName) {
            this.voiceName = voiceName;
        }

        public String getReview() {
            return review;
        }

        public void setReview(String review) {
            this.review = review;
        }

        public String getLyr() {
            return Lyr;
        }

        /**
         * The parameter shares the capitalized field name Lyr, so this.Lyr is required to assign
         * the field instead of the parameter itself.
         */
        public void setLyr(String Lyr) {
            this.Lyr = Lyr;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
