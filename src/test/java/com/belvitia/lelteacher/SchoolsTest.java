package com.belvitia.lelteacher;

import android.view.View;

import com.belvitia.lelteacher.activity.SweepScanActivity;
import com.belvitia.lelteacher.activity.school.AddSchoolActivity;
import com.belvitia.lelteacher.mains.HomeActivity;

import com.belvitia.lelteacher.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Schools tab jobs. */
@RunWith(RobolectricTestRunner.class)
public class SchoolsTest {

    /** Logs in (as StartTest.login, waiting for the start page's timer however busy the machine) and opens the School tab. */
    static Phone schoolsTab(String phoneNumber) throws Exception {
        SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("HasReadPrivacy", true);
        Phone phone = new Phone().launch();
        for (int i = 0; i < 100 && !(phone.activity() instanceof HomeActivity); i++) phone.waitFor(100);
        phone.click("tvMyBtn").click("cbAgree").type("etLoginUser", phoneNumber).type("etLoginPwd", "123456").click("tvLoginSumbit");
        for (int i = 0; i < 100 && !(phone.activity() instanceof HomeActivity); i++) phone.waitFor(100);
        return phone.click("tvSchoolBtn").waitFor(800);
    }

    @Test
    public void dashboard() throws Exception {
        Phone phone = schoolsTab("13800000002");
        System.out.println("TEXTS " + phone.texts());
        phone.click("tvSchoolSelector");
        System.out.println("TEXTS " + phone.texts());
        phone.clickText("Blue River School").waitFor(500);
        System.out.println("TEXTS " + phone.texts());
    }

    @Test
    public void create() throws Exception {
        Phone phone = schoolsTab("13800000004");
        System.out.println("TEXTS " + phone.texts());
        phone.click("ivSchoolAdd");
        System.out.println("TEXTS " + phone.texts());
        phone.type("etAddName", "Sunrise Academy").click("tvSelectorSchoolType");
        System.out.println("TEXTS " + phone.texts());
        phone.clickText("Preschool education");
        phone.click("tvSelectorPerNum");
        System.out.println("TEXTS " + phone.texts());
        phone.clickText("51-100");
        phone.click("tvAddCreat").waitFor(1000);
        System.out.println("TEXTS " + phone.activity() + phone.texts() + phone.lastToast());
    }

    @Test
    public void join() throws Exception {
        Phone phone = schoolsTab("13800000003");
        System.out.println("TEXTS " + phone.texts());
        phone.click("tvJoinSchool").waitFor(300);
        System.out.println("TEXTS " + phone.activity() + phone.texts());
        phone.clickText("OK").allowPermissions();
        QRCodeView.nextResult = "{\"InvitationCode\":\"GH1234\",\"type\":\"1\"}";
        phone.advance(600).waitFor(1000);
        System.out.println("TEXTS " + phone.activity() + phone.texts());
        phone.click("tvAddYes").waitFor(1500);
        System.out.println("TEXTS " + phone.activity() + phone.texts());
        phone.click("tvExitSchool");
        System.out.println("TEXTS " + phone.activity() + phone.texts());
        phone.click("tvDailogGetId").waitFor(1000);
        System.out.println("TEXTS " + phone.activity() + phone.texts());
    }
}
