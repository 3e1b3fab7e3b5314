/*
 * Holds a file list, a pcode, a resource name and three int settings; the setters store values as
 * given and the getters return them unchanged, with no validation or rules linking fields.
 */
package com.belvitia.lelteacher.request.requestbean;

import com.belvitia.lelteacher.bean.FileOutInfo;

import java.util.List;

public class AddNetDiskFile {

    /**
     * Starts at 2 rather than 0, so an instance whose setter is never called still reports 2 from
     * getComeFrom.
     */
    private int comeFrom = 2;
    private List<FileOutInfo> fileInfoList;
    private String pcode;
    private String resourcesName;
    private int resourcesType;
    private int secrecy;

    public int getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public List<FileOutInfo> getFileInfoList() {
        return fileInfoList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getFileInfoList; a null argument is kept as null.
     */
    public void setFileInfoList(List<FileOutInfo> fileInfoList) {
        this.fileInfoList = fileInfoList;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getResourcesName() {
        return resourcesName;
    }

    public void setResourcesName(String resourcesName) {
        this.resourcesName = resourcesName;
    }

    public int getResourcesType() {
        return resourcesType;
    }

    public void setResourcesType(int resourcesType) {
        this.resourcesType = resourcesType;
    }

    public int getSecrecy() {
        return secrecy;
    }

    public void setSecrecy(int secrecy) {
        this.secrecy = secrecy;
    }
}
