/*
 * Holder for the content of one share: title, description, share code, thumbnail bitmap and target
 * flag, each with a plain getter and setter. It is not Serializable, and it holds the Bitmap
 * directly.
 */
package com.belvitia.lelteacher.bean.student;

import android.graphics.Bitmap;

/**
 * What a WeChat share shows: title, description, link (shareCode) and thumbnail.
 */
public class shareInfo {
    private String title;
    private String description;
    private String shareCode;
    /**
     * The setter stores the Bitmap reference as given; it makes no copy and does not scale the
     * image.
     */
    private Bitmap bitmap;
    /** true: to a friend; false: to moments. */
    private boolean friend;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }
}
