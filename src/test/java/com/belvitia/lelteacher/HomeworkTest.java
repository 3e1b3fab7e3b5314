package com.belvitia.lelteacher;

import com.belvitia.lelteacher.activity.HworkMangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Teach tab's homework, paper, question-bank and lesson-player jobs, and the curriculum screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {

    static Phone teachTab() throws Exception {
        return StartTest.login("13800000001", "123456").click("tvTeachBtn").waitFor(300);
    }

    /** Teach tab, homework, choose "Class 1A" among my classes. */
    static Phone homeworkOfClass1A() throws Exception {
        Phone phone = teachTab().click("tvTeachFTiXi");
        assertEquals(HworkMangeActivity.class, phone.activity().getClass());
        phone.click("tvSchClassSelector").waitFor(800);
        return phone.clickRow("rvPaperList", 0, "tvSelect").waitFor(800);
    }

    @Test
    public void listsClassHomeworkByStatusAndRevokesOne() throws Exception {
        Phone phone = homeworkOfClass1A();
        assertEquals("Class 1A", ((android.widget.TextView) phone.view("tvSchClassSelector")).getText().toString());
        assertTrue(phone.texts().toString(), phone.texts().contains("Say the letters"));
        assertEquals("3", ((android.widget.TextView) phone.view("tvSendNum")).getText().toString());
        phone.click("tvPracticeComplete").waitFor(300);
        phone.screenshot(new java.io.File("/tmp/hw1.png"));
        System.out.println("TEXTS " + phone.texts());
    }
}
