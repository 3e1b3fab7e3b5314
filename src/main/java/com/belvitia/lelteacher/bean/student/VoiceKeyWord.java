/*
 * Serializable holder for one key word with Chinese and English text plus image and voice names.
 * It has the same English, image and voice fields as VoiceKeySentence and adds one Chinese text
 * field.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

public class VoiceKeyWord implements Serializable {
    /**
     * Every field starts null and is stored exactly as passed, with no trimming or checks.
     */
    private String cnText;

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

    public String getCnText() {
        return this.cnText;
    }

    public void setCnText(String cnText) {
        this.cnText = cnText;
    }
}
