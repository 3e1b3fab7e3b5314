/*
 * Holds a long file id together with a pcode and a resource name string, each read and written
 * through a simple getter and setter.
 */
package com.belvitia.lelteacher.request.requestbean;

public class EditNetDiskFile {
        /**
         * Reads 0 until setFileId is called.
         */
        private long fileId;
        private String pcode;
        private String resourcesName;

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getResourcesName() {
        return resourcesName;
    }

    public void setResourcesName(String resourcesName) {
        this.resourcesName = resourcesName;
    }
}
