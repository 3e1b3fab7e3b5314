package com.belvitia.lelteacher;

import android.view.inputmethod.EditorInfo;

import com.belvitia.lelteacher.activity.classes.ClassDetailesActivity;
import com.belvitia.lelteacher.mains.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Classes tab jobs: class lists, search, create/edit/delete, join, the class hub and its screens. */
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
        assertTrue(phone.texts("rvMyClassList").toString(), phone.texts("rvMyClassList").contains("Art Club"));
    }
}
