/*
 * Holds one unit's display data as a serializable bean: two title strings, an icon string with an
 * integer icon type, a numeric unit id and a list of UnitModulesChild entries. Each setter stores
 * the given value directly and each getter returns it unchanged, with no validation or copying.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;
import java.util.List;

public class UnitModules implements Serializable {
    private String firstTitle;
    /**
     * Null until setModules is called; the getter returns the same list instance, so edits to that
     * list change this object's contents.
     */
    private List<UnitModulesChild> modules;
    private String secondTitle;
    private String unitIcon;
    private int unitId;

    private int unitIconType;

    public int getUnitIconType() {
        return unitIconType;
    }

    public void setUnitIconType(int unitIconType) {
        this.unitIconType = unitIconType;
    }

    public String getFirstTitle() {
        return this.firstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
    }

    public List<UnitModulesChild> getModules() {
        return this.modules;
    }

    public void setModules(List<UnitModulesChild> modules) {
        this.modules = modules;
    }

    public String getSecondTitle() {
        return this.secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public String getUnitIcon() {
        return this.unitIcon;
    }

    public void setUnitIcon(String unitIcon) {
        this.unitIcon = unitIcon;
    }

    public int getUnitId() {
        return this.unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }
}
