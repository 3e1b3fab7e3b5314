/*
 * Exposes two public int fields, rangeType and pageNum, with no accessors; both read 0 until
 * assigned.
 */
package com.belvitia.lelteacher.request.requestbean;

public class SysNotice {
    public int rangeType;
    public int pageNum;
}
