/*
 * Holds a student record and inherits its choice flag from BaseClass. toString puts the display
 * name and the selection state into one string: a student named Amy gives "Amy_&" followed by the
 * text of getIsChoiced(). Any code that reads that text back therefore splits it on "_&".
 */
package com.belvitia.lelteacher.bean;

import java.io.Serializable;
import com.belvitia.lelteacher.bean.classes.BaseClass;

/**
 * A student of a class (apiClassStudentOutList, bsStudent). The text joins the name and the choice
 * flag with "_&".
 */
public class StudentInfo extends BaseClass implements Serializable {
    private String studentGuid;
    private String studentName;
    private String classGuid;
    /**
     * Kept as received text; this class does no date parsing.
     */
    private String operatorTime;

    /**
     * String concatenation turns a null studentName into the text "null", so an unnamed student
     * reads as "null_&" followed by the flag.
     */
    @Override
    public String toString() {
        return studentName + "_&" + getIsChoiced();
    }

    public String getStudentGuid() {
        return studentGuid;
    }

    public void setStudentGuid(String studentGuid) {
        this.studentGuid = studentGuid;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getClassGuid() {
        return classGuid;
    }

    public void setClassGuid(String classGuid) {
        this.classGuid = classGuid;
    }

    public String getOperatorTime() {
        return operatorTime;
    }

    public void setOperatorTime(String operatorTime) {
        this.operatorTime = operatorTime;
    }
}
