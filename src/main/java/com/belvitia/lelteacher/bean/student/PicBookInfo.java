/*
 * Models one page of a click-read book: a background image name, tap areas that each have their
 * own audio and rect, and an ordered list of audio clips with their lyric files. The nested
 * classes are plain holders. The rect is kept as text, so any code that draws or hit-tests the
 * areas has to parse it. The toString methods build readable text for logging, and the outer one
 * calls the nested ones through the lists.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a picture click-read zip (type 4): the background, the tap areas (locations) and the
 * audio played in order (orderVoices).
 */
public class PicBookInfo implements Serializable {
    private String bgName;
    private List<LocationInfo> locations;
    /**
     * Kept in the order given, and that order is the page's reading sequence.
     */
    private List<OrderVoiceInfo> orderVoices;

    public String getBgName() {
        return bgName;
    }

    public void setBgName(String bgName) {
        this.bgName = bgName;
    }

    public List<LocationInfo> getLocations() {
        return locations;
    }

    public void setLocations(List<LocationInfo> locations) {
        this.locations = locations;
    }

    public List<OrderVoiceInfo> getOrderVoices() {
        return orderVoices;
    }

    public void setOrderVoices(List<OrderVoiceInfo> orderVoices) {
        this.orderVoices = orderVoices;
    }

    @Override
    public String toString() {
        // A null list prints as "null". Each element of a list prints through its own toString.
        return "PicBookInfo{bgName='" + bgName + "', locations=" + locations + ", orderVoices=" + orderVoices + "}";
    }

    /** A tap area: its audio, its rect "{x,y,w,h}" and its type. */
    public static class LocationInfo implements Serializable {
        private String voiceName;
        /**
         * For example, "{10,20,100,50}" reads as x 10, y 20, 100 wide and 50 high. Nothing here
         * checks the format.
         */
        private String rect;
        private String type;

        public String getVoiceName() {
            return voiceName;
        }

        public void setVoiceName(String voiceName) {
            this.voiceName = voiceName;
        }

        public String getRect() {
            return rect;
        }

        public void setRect(String rect) {
            this.rect = rect;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "LocationInfo{voiceName='" + voiceName + "', rect='" + rect + "', type='" + type + "'}";
        }
    }

    /** An audio of the page's reading order and its lyric file (key "Lyr"). */
    public static class OrderVoiceInfo implements Serializable {
        private String voiceName;
        private String lyr;

        public String getVoiceName() {
            return voiceName;
        }

        public void setVoiceName(String voiceName) {
            this.voiceName = voiceName;
        }

        public String getLyr() {
            return lyr;
        }

        public void setLyr(String lyr) {
            this.lyr = lyr;
        }

        @Override
        public String toString() {
            return "OrderVoiceInfo{voiceName='" + voiceName + "', lyr='" + lyr + "'}";
        }
    }
}
