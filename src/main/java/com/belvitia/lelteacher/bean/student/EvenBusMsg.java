package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

/**
 * EventBus message for the book screens: login true means the user has logged in (or bought the
 * book), so the open book reloads its details.
 */
public class EvenBusMsg implements Serializable {
    private boolean login;

    public EvenBusMsg() {
    }

    public EvenBusMsg(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
