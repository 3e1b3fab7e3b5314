package com.belvitia.lelteacher.bean;

/**
 * One uploaded file as the upload endpoints answer it: its web path and its thumbnail path.
 */
public class BackImageUrl {
    private String webPath;
    private String thumbnailPath;

    public String getWebPath() {
        return webPath;
    }

    public void setWebPath(String webPath) {
        this.webPath = webPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
