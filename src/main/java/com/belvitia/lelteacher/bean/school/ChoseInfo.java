package com.belvitia.lelteacher.bean.school;

import com.belvitia.lelteacher.bean.classes.BaseClass;

/**
 * A fixed choice of a school form (type or size). The text joins the name and the choice flag with
 * "_&", as choicePopWindow expects.
 */
public class ChoseInfo extends BaseClass {
    private String itemName;
    private String type;

    public ChoseInfo(String itemName, String isChoiced, String type) {
        this.itemName = itemName;
        setIsChoiced(isChoiced);
        this.type = type;
    }

    @Override
    public String toString() {
        return itemName + "_&" + getIsChoiced();
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
