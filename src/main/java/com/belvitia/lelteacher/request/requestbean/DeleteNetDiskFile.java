/*
 * Carries a list of long file ids in a single field with a plain getter and setter; it stays null
 * until set.
 */
package com.belvitia.lelteacher.request.requestbean;

import java.util.List;

public class DeleteNetDiskFile {
    private List<Long> fileIdList;

    public List<Long> getFileIdList() {
        return fileIdList;
    }

    public void setFileIdList(List<Long> fileIdList) {
        this.fileIdList = fileIdList;
    }
}
