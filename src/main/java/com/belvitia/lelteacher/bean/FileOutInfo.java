/*
 * Holds one entry of a file list: resourcesType tells a folder from a file, and code links the
 * entry to a folder. Next to the listed values it carries isChoiced, a tick set only inside the
 * app. Because that field is not transient, the tick is written out along with everything else
 * when the object is serialized.
 */
package com.belvitia.lelteacher.bean;

import java.io.Serializable;

/**
 * A file or folder of the cloud disk or of a class's shared files.
 */
public class FileOutInfo implements Serializable {
    /**
     * fileId is a long and fileGuid a string; the two are stored independently and nothing here
     * keeps them in step.
     */
    private long fileId;
    private String fileGuid;
    private String fileName;
    /** extension with its dot, e.g. ".pdf" */
    private String fileFormat;
    /** file kind, see StringResChoice ("7" video, "8" audio) */
    private String contentType;
    /** 0 folder, 1 file */
    private int resourcesType;
    /** folder code, parent of the files listed inside it */
    private String code;
    /** bytes */
    private long fileSize;
    /** download address */
    private String webPath;
    /**
     * Both times stay the strings that were set; nothing in this class parses or compares them.
     */
    private String updateTime;
    private String operatorTime;
    /** who shared it */
    private String teacherName;
    /** ticked in the list (local only) */
    private boolean isChoiced;

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getFileGuid() {
        return fileGuid;
    }

    public void setFileGuid(String fileGuid) {
        this.fileGuid = fileGuid;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Any value other than 0 or 1 is stored as given; this class does no checking.
     */
    public int getResourcesType() {
        return resourcesType;
    }

    public void setResourcesType(int resourcesType) {
        this.resourcesType = resourcesType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * A long, so sizes above 2 GB fit without overflow, which an int could not hold.
     */
    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getWebPath() {
        return webPath;
    }

    public void setWebPath(String webPath) {
        this.webPath = webPath;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getOperatorTime() {
        return operatorTime;
    }

    public void setOperatorTime(String operatorTime) {
        this.operatorTime = operatorTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    /**
     * Follows the boolean bean naming, so the getter is isChoiced() and the setter is
     * setChoiced(), with no "Is" in the setter.
     */
    public boolean isChoiced() {
        return isChoiced;
    }

    public void setChoiced(boolean isChoiced) {
        this.isChoiced = isChoiced;
    }
}
