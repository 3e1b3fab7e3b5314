package com.belvitia.lelteacher.bean;

import com.belvitia.lelteacher.bean.classes.BaseClass;
import java.io.Serializable;

/**
 * A school (corporation) the teacher belongs to, with the teacher's role in it. As list text it
 * reads "name_&flag", the flag being the choice marker of BaseClass.
 */
public class BsCoporation extends BaseClass implements Serializable {
    private String corporationGuid;
    private String corporationName;
    /** the user's role in this school: 0 member, 1 administrator, 2 owner */
    private int isAdmin;
    /** the teacher this membership belongs to */
    private String teacherGuid;
    /** school logo address */
    private String corpCorn;
    private String phone;
    private String principal;
    private String address;

    public BsCoporation() {
    }

    public BsCoporation(String corporationGuid, String corporationName) {
        this.corporationGuid = corporationGuid;
        this.corporationName = corporationName;
    }

    @Override
    public String toString() {
        return corporationName + "_&" + getIsChoiced();
    }

    public String getCorporationGuid() {
        return corporationGuid;
    }

    public void setCorporationGuid(String corporationGuid) {
        this.corporationGuid = corporationGuid;
    }

    public String getCorporationName() {
        return corporationName;
    }

    public void setCorporationName(String corporationName) {
        this.corporationName = corporationName;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getTeacherGuid() {
        return teacherGuid;
    }

    public void setTeacherGuid(String teacherGuid) {
        this.teacherGuid = teacherGuid;
    }

    public String getCorpCorn() {
        return corpCorn;
    }

    public void setCorpCorn(String corpCorn) {
        this.corpCorn = corpCorn;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
