package com.belvitia.lelteacher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Phone;

import static org.junit.Assert.assertTrue;

/** The Schools tab jobs. */
@RunWith(RobolectricTestRunner.class)
public class SchoolsTest {

    static Phone schoolsTab(String phoneNumber) throws Exception {
        Phone phone = StartTest.login(phoneNumber, "123456");
        return phone.click("tvSchoolBtn").waitFor(800);
    }

    @Test
    public void dashboard() throws Exception {
        Phone phone = schoolsTab("13800000001");
        System.out.println("TEXTS " + phone.texts());
        System.out.println("TOAST " + phone.lastToast());
    }
}
