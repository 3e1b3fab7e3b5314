package com.belvitia.lelteacher.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of a permission request: success when every permission asked for is granted, and the
 * ones that were refused.
 */
public class PermissionInfo {
    private boolean success;
    private List<String> deniedList = new ArrayList<>();

    public PermissionInfo() {
    }

    public PermissionInfo(boolean success, List<String> deniedList) {
        this.success = success;
        if (deniedList != null) this.deniedList = deniedList;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<String> getDeniedList() {
        return deniedList;
    }

    public void setDeniedList(List<String> deniedList) {
        this.deniedList = deniedList;
    }
}
