package com.belvitia.lelteacher.bean.home;

/**
 * A banner of the teach tab (GET_BANNER). advType 0 no action, 1 web page advHrefUrl, 2 app page.
 */
public class BannerInfo {
    private String advHttpsUrl;
    private String advHrefUrl;
    private int advType;

    public String getAdvHttpsUrl() {
        return advHttpsUrl;
    }

    public void setAdvHttpsUrl(String advHttpsUrl) {
        this.advHttpsUrl = advHttpsUrl;
    }

    public String getAdvHrefUrl() {
        return advHrefUrl;
    }

    public void setAdvHrefUrl(String advHrefUrl) {
        this.advHrefUrl = advHrefUrl;
    }

    public int getAdvType() {
        return advType;
    }

    public void setAdvType(int advType) {
        this.advType = advType;
    }
}
