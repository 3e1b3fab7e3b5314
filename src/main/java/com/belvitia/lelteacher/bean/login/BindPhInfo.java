package com.belvitia.lelteacher.bean.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the account screens hand on to each other (input, code, password): the account being
 * registered, recovered or bound, and how the user got there.
 */
public class BindPhInfo implements Parcelable {
    /** "phone" or "email": the kind of account typed in */
    private String bindType;
    /** why the screen opened: 1 register, 2 forgotten password, 6 email login without phone, 7 WeChat bind, 8 change password, 9 partner login bind email, 10 partner login bind phone */
    private int intoType;
    /** the phone number or email address typed in */
    private String intputPhone;
    /** email account of an email login that needs a phone */
    private String emailUser;
    /** login kind that led here (1 account, 3 partner) */
    private int loginTyple;
    /** WeChat/partner union id to bind */
    private String unionId;
    /** what CHECK_USER_CODE checks the account for ("register", "emailBind", "wxBind", ...) */
    private String validType;
    /** kind of code asked for, set by GetCodeCommonRequest.getCode */
    private String sendType;
    /** the verification code typed in */
    private String vCode;

    public BindPhInfo() {
    }

    protected BindPhInfo(Parcel in) {
        bindType = in.readString();
        intoType = in.readInt();
        intputPhone = in.readString();
        emailUser = in.readString();
        loginTyple = in.readInt();
        unionId = in.readString();
        validType = in.readString();
        sendType = in.readString();
        vCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bindType);
        dest.writeInt(intoType);
        dest.writeString(intputPhone);
        dest.writeString(emailUser);
        dest.writeInt(loginTyple);
        dest.writeString(unionId);
        dest.writeString(validType);
        dest.writeString(sendType);
        dest.writeString(vCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BindPhInfo> CREATOR = new Creator<BindPhInfo>() {
        @Override
        public BindPhInfo createFromParcel(Parcel in) {
            return new BindPhInfo(in);
        }

        @Override
        public BindPhInfo[] newArray(int size) {
            return new BindPhInfo[size];
        }
    };

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public int getIntoType() {
        return intoType;
    }

    public void setIntoType(int intoType) {
        this.intoType = intoType;
    }

    public String getIntputPhone() {
        return intputPhone;
    }

    public void setIntputPhone(String intputPhone) {
        this.intputPhone = intputPhone;
    }

    public String getEmailUser() {
        return emailUser;
    }

    public void setEmailUser(String emailUser) {
        this.emailUser = emailUser;
    }

    public int getLoginTyple() {
        return loginTyple;
    }

    public void setLoginTyple(int loginTyple) {
        this.loginTyple = loginTyple;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getValidType() {
        return validType;
    }

    public void setValidType(String validType) {
        this.validType = validType;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getVCode() {
        return vCode;
    }

    public void setVCode(String vCode) {
        this.vCode = vCode;
    }
}
