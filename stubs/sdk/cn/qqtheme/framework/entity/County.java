// Stand-in for the qqtheme AndroidPicker library (cn.qqtheme.framework, not served by any registry): only the members this app (and its address-pick task) uses.
package cn.qqtheme.framework.entity;

/** A county of a city. */
public class County extends Area {
    private String cityId;

    public County() {
    }

    public County(String areaId, String areaName) {
        super(areaId, areaName);
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
