/*
 * Holds two lists, FileOutInfo entries and CorpList entries, with plain getters and setters. Each
 * setter stores the reference it is given, so later changes to that list show through the getter.
 */
package com.belvitia.lelteacher.bean.home;

import com.belvitia.lelteacher.bean.FileOutInfo;

import java.util.List;

public class NetDiskInfo {

    private List<FileOutInfo> fileList;
    private List<CorpList> myCorpList;

    public List<FileOutInfo> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileOutInfo> fileList) {
        this.fileList = fileList;
    }

    public List<CorpList> getMyCorpList() {
        return myCorpList;
    }

    public void setMyCorpList(List<CorpList> myCorpList) {
        this.myCorpList = myCorpList;
    }
}
