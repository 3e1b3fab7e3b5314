package com.belvitia.lelteacher.bean.home;

/**
 * One image of a teaching-circle post.
 */
public class ImageUrl {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
