/*
 * Holds a module code string, an int picture book id and a list of VoiceUpload entries, with plain
 * accessors; the list setter keeps the caller's reference rather than a copy.
 */
package com.belvitia.lelteacher.request.requestbean;

import com.belvitia.lelteacher.bean.student.VoiceUpload;
import java.util.List;

public class VoiceRequst {
    private String moduleCode;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int picBookId;
    private List<VoiceUpload> shareInfos;

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public int getPicBookId() {
        return picBookId;
    }

    public void setPicBookId(int picBookId) {
        this.picBookId = picBookId;
    }

    public List<VoiceUpload> getShareInfos() {
        return shareInfos;
    }

    public void setShareInfos(List<VoiceUpload> shareInfos) {
        this.shareInfos = shareInfos;
    }
}
