/*
 * Serializable description of a book entry: a sellType, a logo, a MyBook, a haveUnit int and two
 * lists, other and unitModules, each stored exactly as its setter receives it.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;
import java.util.List;

public class NewBookFun implements Serializable{
    /**
     * sellType starts at -1 rather than 0, so an instance whose setSellType was never called reads
     * -1; haveUnit, by contrast, defaults to 0.
     */
    private int sellType = -1;
    private String logo;
    private MyBook book;
    private int haveUnit;
    private List<NewBookFOther> other;
    private List<UnitModules> unitModules;

    public int getSellType() {
        return sellType;
    }

    public void setSellType(int sellType) {
        this.sellType = sellType;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public MyBook getBook() {
        return book;
    }

    public void setBook(MyBook book) {
        this.book = book;
    }

    public int getHaveUnit() {
        return haveUnit;
    }

    public void setHaveUnit(int haveUnit) {
        this.haveUnit = haveUnit;
    }

    public List<NewBookFOther> getOther() {
        return other;
    }

    public void setOther(List<NewBookFOther> other) {
        this.other = other;
    }

    public List<UnitModules> getUnitModules() {
        return unitModules;
    }

    public void setUnitModules(List<UnitModules> unitModules) {
        this.unitModules = unitModules;
    }
}
