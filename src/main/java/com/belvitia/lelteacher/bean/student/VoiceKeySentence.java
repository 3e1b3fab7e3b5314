/*
 * Serializable holder for one key sentence: its English text plus the names of an image and a
 * voice recording, each stored and returned as given.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

public class VoiceKeySentence implements Serializable {
    /**
     * All three fields stay null until their setters run.
     */
    private String engText;

    private String imgName;

    private String voiceName;

    public String getImgName() {
        return this.imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getVoiceName() {
        return this.voiceName;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public String getEngText() {
        return this.engText;
    }

    public void setEngText(String engText) {
        this.engText = engText;
    }
}
