package com.belvitia.lelteacher;

import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitia.lelteacher.activity.classes.ClassDetailesActivity;
import com.belvitia.lelteacher.mains.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Classes tab jobs: class lists, search, create/edit/delete, join, the class hub and its screens. */
/* The generated layouts give every view its own line, so a tall screen keeps several list rows in view. */
@Config(qualifiers = "w400dp-h4000dp")
@RunWith(RobolectricTestRunner.class)
public class ClassesTest {

    static Phone classesTab() throws Exception {
        Phone phone = StartTest.login("13800000001", "123456");
        return phone.click("tvClassBtn").waitFor(800);
    }

    static JsonObject row(String collection, String field, String value) throws Exception {
        return Phone.server().store.find(collection, field, value);
    }

    @Test
    public void myClassesAndSchoolClassesAreListed() throws Exception {
        Phone phone = classesTab();
        assertTrue(phone.texts("rvMyClassList").toString(), phone.texts("rvMyClassList").contains("Class 1A"));
        phone.swipe("vpClasses").waitFor(600);
        assertTrue(phone.texts().contains("Green Hill School"));
        assertTrue(phone.texts("rvSchClassList").toString(), phone.texts("rvSchClassList").contains("Class 1A"));
    }

    @Test
    public void searchFindsClassByNameGroupedBySchool() throws Exception {
        Phone phone = classesTab().click("tvClassesSeachBtn");
        phone.type("ceetSeachClsInput", "1a").imeAction("ceetSeachClsInput", EditorInfo.IME_ACTION_SEARCH).waitFor(600);
        assertEquals(phone.texts("rvSeachClsList").toString(), "Green Hill School", phone.texts("rvSeachClsList").get(0));
        assertTrue(phone.texts("rvSeachClsList").contains("Class 1A"));
    }

    @Test
    public void createSchoolClassWithGradeAndCurriculum() throws Exception {
        Phone phone = classesTab().click("ivClassesAddJoin").click("tvClssesCreatClass").waitFor(500);
        phone.type("etAddClassName", "Art Club").click("tvAddClassIsSchool").waitFor(500);
        phone.click("tvAddClassGradeSelect").clickRow("listview", 0, null).waitFor(500);
        phone.click("tvAddClassCurrSelect").clickRow("listview", 1, null);
        phone.click("tvAddClassCreat").waitFor(600);
        JsonObject made = row("classes", "className", "Art Club");
        assertEquals("cu2", made.get("curriculumId").getAsString());
        phone.click("tvAddClassSuccess").waitFor(600);
        assertEquals(ClassDetailesActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().contains("Art Club"));
        phone.back().waitFor(600);
        assertEquals(HomeActivity.class, phone.activity().getClass());
        assertTrue(phone.texts("rvSchClassList").toString(), phone.texts("rvSchClassList").contains("Art Club"));
    }

    @Test
    public void editThenDeletePersonalClass() throws Exception {
        Phone phone = classesTab().click("ivClassesAddJoin").click("tvClssesCreatClass").waitFor(500);
        phone.type("etAddClassName", "Chess Club").click("tvAddClassCreat").waitFor(600).click("tvAddClassSuccess").waitFor(600);
        phone.click("tvClassDEItemClassInfo").waitFor(600);
        assertEquals("Chess Club", ((TextView) phone.view("etAddClassName")).getText().toString());
        phone.type("etAddClassName", "Chess Team").click("tvAddClassCreat").waitFor(600).click("tvAddClassSuccess").waitFor(600);
        assertEquals(HomeActivity.class, phone.activity().getClass());
        String guid = row("classes", "className", "Chess Team").get("classGuid").getAsString();
        int at = phone.rowWith("rvMyClassList", "Chess Team");
        phone.clickRow("rvMyClassList", at, "tvClassCLItemMore").waitFor(600);
        phone.click("tvClassDEItemClassInfo").waitFor(600).click("tvDeleteClass").click("tvDailogGetId").waitFor(800);
        assertEquals(HomeActivity.class, phone.activity().getClass());
        assertEquals(null, row("classes", "classGuid", guid));
        assertEquals(-1, phone.rowWith("rvMyClassList", "Chess Team"));
    }

    static Phone hubOf(String className) throws Exception {
        Phone phone = classesTab();
        phone.clickRow("rvMyClassList", phone.rowWith("rvMyClassList", className), "tvClassCLItemMore").waitFor(800);
        assertEquals(ClassDetailesActivity.class, phone.activity().getClass());
        return phone;
    }

    static boolean teaches(String teacherGuid, String classGuid) throws Exception {
        for (com.google.gson.JsonElement e : Phone.server().store.where("classTeachers", "classGuid", classGuid)) {
            if (e.getAsJsonObject().get("teacherGuid").getAsString().equals(teacherGuid)) return true;
        }
        return false;
    }

    @Test
    public void joinClassByInviteCode() throws Exception {
        Phone phone = classesTab().click("ivClassesAddJoin").click("tvClassesIntoClass");
        phone.type("mnpetIntoCode", "R3AD01").click("tvLoginSumbit").waitFor(600);
        assertTrue(((TextView) phone.view("tvIsAddTipShow")).getText().toString().contains("Reading Club"));
        phone.click("tvAddYes").waitFor(800);
        assertEquals(ClassDetailesActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().contains("Reading Club"));
        assertTrue(teaches("t1", "k2"));
    }

    @Test
    public void joinClassByScanningItsQrCode() throws Exception {
        Phone phone = classesTab().click("ivClassesAddJoin").click("tvClassesIntoClass");
        QRCodeView.nextResult = "{\"time\":1,\"InvitationCode\":\"Z9Y8X7\",\"type\":\"2\"}";
        phone.click("tvScanIntoClass").click("tvDailogGetId").allowPermissions().advance(1000).waitFor(600);
        assertTrue(((TextView) phone.view("tvIsAddTipShow")).getText().toString().contains("Class 2B"));
        phone.click("tvAddYes").waitFor(800);
        assertEquals(ClassDetailesActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().contains("Class 2B"));
        assertTrue(teaches("t1", "k3"));
    }

    @Test
    public void classHubShowsFeedAndInviteCodeWithQr() throws Exception {
        Phone phone = hubOf("Class 1A");
        System.out.println("HUB " + phone.texts("rvSTeachList"));
        assertTrue(phone.texts("rvSTeachList").contains("Parents' open day"));
        phone.click("tvClassDEItemInvit").waitFor(600);
        assertEquals("A1B2C3", ((TextView) phone.view("lstvInvatatCode")).getText().toString());
        phone.click("ivInvitatCode").waitFor(1500);
        android.graphics.drawable.BitmapDrawable qr = (android.graphics.drawable.BitmapDrawable) ((ImageView) phone.view("ivShowInvitationQ")).getDrawable();
        String payload = QRCodeEncoder.decode(qr.getBitmap());
        assertTrue(payload, payload.contains("\"InvitationCode\":\"A1B2C3\"") && payload.contains("\"type\":\"2\""));
    }
}
