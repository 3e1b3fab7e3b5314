// Stand-in for the yxp PermissionUtil library (com.yxp.permission, not served by any registry): only the members this app calls.
package com.yxp.permission.util.lib.callback;

/** Outcome of a permission request. */
public interface PermissionResultCallBack {
    /** Every requested permission is granted. */
    void onPermissionGranted();

    /** These were granted (all of them, or some while others were not). */
    void onPermissionGranted(String... permissions);

    /** These were denied. */
    void onPermissionDenied(String... permissions);

    /** These were denied and the user should be told why they are needed. */
    void onRationalShow(String... permissions);
}
