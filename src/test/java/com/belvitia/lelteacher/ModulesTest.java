package com.belvitia.lelteacher;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Phone;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

    /** Logs in, opens the stand-in book "Little Readers 1" from the bookshelf and taps module k of its unit 2. */
    static Phone module(int k) throws Exception {
        Phone phone = StartTest.login("13800000001", "123456");
        phone.click("tvTeachBtn").click("tvTeachFBtnUnLockBook").waitFor(800);
        phone.click(phone.row(null, "rvUnlockBoList", 0)).waitFor(1000);
        System.out.println("BOOK " + phone.activity().getClass().getSimpleName() + " " + phone.texts());
        View unit = phone.row(null, "rvNewBookFunList", 1);
        phone.click(phone.row(unit, "rvNewBookFunItem", k)).waitFor(1000);
        return phone;
    }

    @Test
    public void explore() throws Exception {
        Phone phone = module(0);
        System.out.println("NOW " + phone.activity().getClass().getSimpleName() + " " + phone.texts() + " toast=" + phone.lastToast());
    }
}
