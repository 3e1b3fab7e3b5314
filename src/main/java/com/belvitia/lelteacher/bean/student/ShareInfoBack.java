package com.belvitia.lelteacher.bean.student;

import androidx.room.ColumnInfo;
import java.io.Serializable;

/**
 * What the share service answered for one shared work: its share code and uploaded media, the
 * book name shown on the share card, whether the media is a picture, and the card's image.
 * Stored inside ShareInfoData's row.
 */
public class ShareInfoBack implements Serializable {
    /** share code given by the share service */
    private String code;
    /** address of the uploaded media */
    private String mediaPath;
    /** book name shown on the share card (column share_bookName) */
    @ColumnInfo(name = "share_bookName")
    private String bookName;
    /** true when the shared media is a picture */
    private boolean isPicture;
    /** image resource of the share card; -1 (none set) takes the card's picture from the shared media */
    private int resImage = -1;

    public ShareInfoBack() {
    }

    public ShareInfoBack(String code, String mediaPath, String bookName, boolean isPicture, int resImage) {
        this.code = code;
        this.mediaPath = mediaPath;
        this.bookName = bookName;
        this.isPicture = isPicture;
        this.resImage = resImage;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public boolean isPicture() {
        return isPicture;
    }

    public void setPicture(boolean isPicture) {
        this.isPicture = isPicture;
    }

    public int getResImage() {
        return resImage;
    }

    public void setResImage(int resImage) {
        this.resImage = resImage;
    }
}
