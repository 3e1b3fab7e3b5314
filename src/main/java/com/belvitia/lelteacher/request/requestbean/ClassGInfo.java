/*
 * Mutable record for one grade and class pairing, a grade guid and name plus a class guid and
 * name, along with a boolean selection flag.
 */
package com.belvitia.lelteacher.request.requestbean;

public class ClassGInfo {
    /**
     * Defaults to false; the accessors are isChoiced and setChoiced, so JavaBeans introspection
     * sees the property as choiced, not isChoiced.
     */
    private boolean isChoiced;

    private String gradeGuid;
    private String gradeName;

    private String classGuid;
    private String className;

    public boolean isChoiced() {
        return isChoiced;
    }

    public void setChoiced(boolean choiced) {
        isChoiced = choiced;
    }

    public String getGradeGuid() {
        return gradeGuid;
    }

    public void setGradeGuid(String gradeGuid) {
        this.gradeGuid = gradeGuid;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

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
