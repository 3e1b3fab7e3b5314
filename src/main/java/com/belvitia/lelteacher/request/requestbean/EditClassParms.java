/*
 * Holds a class guid and a class name as two strings with plain accessors; both stay null until
 * set and neither is checked.
 */
package com.belvitia.lelteacher.request.requestbean;

public class EditClassParms {
    private String classGuid;
    private String className;

    public String getClassGuid() {
        return classGuid;
    }

    public void setClassGuid(String classGuid) {
        this.classGuid = classGuid;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
