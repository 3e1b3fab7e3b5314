/*
 * Holds a list of file ids, a target pcode and a copy type for a file copy or move call.
 */
package com.belvitia.lelteacher.request.requestbean;

import java.util.List;

public class CopyMoveNetDiskFile {
    private String pcode;
    private int copyType;
    /**
     * The setter keeps the caller's list, not a copy; null if never set.
     */
    private List<Long> fileIdList;

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public int getCopyType() {
        return copyType;
    }

    public void setCopyType(int copyType) {
        this.copyType = copyType;
    }

    public List<Long> getFileIdList() {
        return fileIdList;
    }

    public void setFileIdList(List<Long> fileIdList) {
        this.fileIdList = fileIdList;
    }
}
