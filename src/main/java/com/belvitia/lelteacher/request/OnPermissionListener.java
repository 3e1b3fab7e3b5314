/*
 * Reports a permission request's result as a boxed Boolean flag.
 */
package com.belvitia.lelteacher.request;

public interface OnPermissionListener {
    void onPermissionApply(Boolean flag);
}
