package com.belvitia.lelteacher;

import com.belvitia.lelteacher.activity.home.NetDiaskActivity;
import com.leon.lfilepickerlibrary.LFilePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The teaching tools' files and news: net disk, school disks, class files, notices, class feed, teaching circle, banner. */
@RunWith(RobolectricTestRunner.class)
public class NetDiskTest {

    static Phone netDisk() throws Exception {
        Phone phone = StartTest.login("13800000001", "123456").click("tvTeachBtn").click("tvTeachFNetDisk").waitFor(800);
        assertEquals(NetDiaskActivity.class, phone.activity().getClass());
        return phone;
    }

    static File localFile(String name, String text) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    @Test
    public void netDiskCreatesFolderAndUploadsPickedFileIntoIt() throws Exception {
        Phone phone = netDisk();
        assertTrue(phone.texts().toString(), phone.texts().contains("Lesson plans"));
        phone.click("ivNetDiskAdd").click("tvNetDisChoiceFiles").type("etNetDisEditName", "Term 2").click("tvNetDisEditSure").waitFor(600);
        assertTrue(phone.texts().toString(), phone.texts().contains("Term 2"));

        phone.clickText("Term 2").waitFor(600);
        assertEquals("Term 2", ((android.widget.TextView) phone.view("tvNetDiskTitle")).getText().toString());
        LFilePicker.selection.clear();
        LFilePicker.selection.add(localFile("Week plan.txt", "Monday: letters").getAbsolutePath());
        phone.click("ivNetDiskAdd").click("llNetDisChoiceFile").click("tvDialogYes").waitFor(1000);
        assertTrue(phone.texts().toString(), phone.texts().contains("Week plan.txt"));
    }
}
