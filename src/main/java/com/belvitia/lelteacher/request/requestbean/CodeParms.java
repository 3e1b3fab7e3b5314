/*
 * Holds a phone number string and a code type through plain accessors.
 */
package com.belvitia.lelteacher.request.requestbean;

public class CodeParms {

    private String phoneNumber;
    /**
     * Boxed Integer, so unlike an int field it stays null until set and callers that unbox it must
     * handle that.
     */
    private Integer codeType;

    public Integer getCodeType() {
        return codeType;
    }

    public void setCodeType(Integer codeType) {
        this.codeType = codeType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
