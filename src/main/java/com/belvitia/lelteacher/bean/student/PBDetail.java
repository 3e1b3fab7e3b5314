/*
 * Maps the picture book's config: the name of one narration audio, the name of one subtitle file,
 * and the pages in order in showLists, each a PBDetailInfo.
 */
package com.belvitia.lelteacher.bean.student;

import java.util.List;

/**
 * zipConfig.json of an animated picture book (T050), read with fastjson.
 */
public class PBDetail {
    private String voiceName;
    /** SRT subtitle file. */
    private String lrcName;
    /**
     * Null when the config has no showLists key, because no default list is created.
     */
    private List<PBDetailInfo> showLists;

    public String getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public String getLrcName() {
        return lrcName;
    }

    public void setLrcName(String lrcName) {
        this.lrcName = lrcName;
    }

    public List<PBDetailInfo> getShowLists() {
        return showLists;
    }

    public void setShowLists(List<PBDetailInfo> showLists) {
        this.showLists = showLists;
    }
}
