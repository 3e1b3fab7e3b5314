// Stand-in for the EasyPhotos album library (com.huantansheng.easyphotos, not served by any registry): only the members this app uses.
package com.huantansheng.easyphotos.constant;

/** Media type filters for the album. */
public final class Type {
    public static final String IMAGE = "image";
    public static final String VIDEO = "video";
    public static final String GIF = "gif";
    public static final String ALL = "all";

    private Type() {
    }

    public static String[] image() {
        return new String[]{IMAGE};
    }

    public static String[] video() {
        return new String[]{VIDEO};
    }

    public static String[] all() {
        return new String[]{ALL};
    }
}
