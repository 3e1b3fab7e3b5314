/*
 * Holds three independent strings, a class name, a class guid and a corporation guid, each set and
 * read through its own setter and getter with no checks or conversion, and each null until set.
 */
package com.belvitia.lelteacher.request.requestbean;

public class AddClassSureParms {
    private String className;
    private String classGuid;
    private String corporationGuid;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassGuid() {
        return classGuid;
    }

    public void setClassGuid(String classGuid) {
        this.classGuid = classGuid;
    }

    public String getCorporationGuid() {
        return corporationGuid;
    }

    public void setCorporationGuid(String corporationGuid) {
        this.corporationGuid = corporationGuid;
    }
}
