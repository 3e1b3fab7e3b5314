/*
 * Base type holding a selection marker as a string that starts as "-1".
 */
package com.belvitia.lelteacher.bean.classes;

public class BaseClass {
    private String isChoiced = "-1";

    public String getIsChoiced() {
        return isChoiced;
    }

    public void setIsChoiced(String isChoiced) {
        this.isChoiced = isChoiced;
    }
}
