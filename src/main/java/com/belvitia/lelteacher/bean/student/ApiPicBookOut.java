package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

/**
 * A picture book to read or dub; it travels as the "ApiPicBook" extra. Its files sit under LELstudentPic/<picBookName>/<version>.
 */
public class ApiPicBookOut implements Serializable {
    /** Picture book id; -1 for one opened from a zip module. */
    private int bid;
    private String picBookName;
    private String picBookImgUrl;
    private String version;

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getPicBookName() {
        return picBookName;
    }

    public void setPicBookName(String picBookName) {
        this.picBookName = picBookName;
    }

    public String getPicBookImgUrl() {
        return picBookImgUrl;
    }

    public void setPicBookImgUrl(String picBookImgUrl) {
        this.picBookImgUrl = picBookImgUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
