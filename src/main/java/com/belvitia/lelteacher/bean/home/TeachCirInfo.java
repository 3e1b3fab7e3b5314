/*
 * Holds one post for a multi-type list. getItemType returns circleType, so each of the three post
 * kinds can get its own row layout, and changing circleType changes the row kind reported. Images
 * and the article address are separate fields, imageList and webUrl. Nothing here checks that they
 * match the kind, so readers pick fields by circleType.
 */
package com.belvitia.lelteacher.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * A teaching-circle post (GET_TEACHCIRCLE). circleType 1 text, 2 text and images, 3 article at webUrl.
 */
public class TeachCirInfo implements MultiItemEntity {
    private String circleId;
    private int circleType;
    private String circleTitle;
    private String circleContent;
    /**
     * A list of ImageUrl wrappers, not plain Strings. It may be null when the reply has none, and
     * getImageList returns this stored list itself.
     */
    private List<ImageUrl> imageList;
    /**
     * Publisher's logo address and name, stored as received.
     */
    private String logoUrl;
    private String publishName;
    /**
     * Date already formatted as text; nothing here parses it.
     */
    private String formatDate;
    private String webUrl;

    /**
     * Returns circleType unchanged; for example, an article post reports 3.
     */
    @Override
    public int getItemType() {
        return circleType;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public int getCircleType() {
        return circleType;
    }

    public void setCircleType(int circleType) {
        this.circleType = circleType;
    }

    public String getCircleTitle() {
        return circleTitle;
    }

    public void setCircleTitle(String circleTitle) {
        this.circleTitle = circleTitle;
    }

    public String getCircleContent() {
        return circleContent;
    }

    public void setCircleContent(String circleContent) {
        this.circleContent = circleContent;
    }

    public List<ImageUrl> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageUrl> imageList) {
        this.imageList = imageList;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getPublishName() {
        return publishName;
    }

    public void setPublishName(String publishName) {
        this.publishName = publishName;
    }

    public String getFormatDate() {
        return formatDate;
    }

    public void setFormatDate(String formatDate) {
        this.formatDate = formatDate;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
