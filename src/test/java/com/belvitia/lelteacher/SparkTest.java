package com.belvitia.lelteacher;

import com.belvitia.lelteacher.activity.spark.SparkEnterActivity;
import com.belvitia.lelteacher.activity.spark.SparkPraticeActivity;
import com.belvitia.lelteacher.activity.spark.SparkVocabularyActivity;
import com.belvitia.lelteacher.activity.spark.SparkWriteActivity;

import android.widget.TextView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.tencent.taisdk.TAIOralEvaluation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Spark jobs: a Spark book's lessons and modules, vocabulary, practice and the works wall. */
@RunWith(RobolectricTestRunner.class)
public class SparkTest {

    static Phone sparkBook() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return BooksTest.open(BooksTest.shelf(), "Spark English 1");
    }

    @Test
    public void sparkBookOpensItsLessonsAndALessonsModules() throws Exception {
        Phone phone = sparkBook();
        assertEquals(SparkEnterActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("Lesson 1 Animals"));
        phone.clickRow("rvSparkEnterLessons", 0, null).waitFor(800).advance(100);
        assertTrue(phone.texts().toString(), phone.texts().contains("Draw and Share"));
    }

    static Phone vocabulary() throws Exception {
        Phone phone = sparkBook().click("tvSparkEnterVocabulary").waitFor(1000).advance(100);
        assertEquals(SparkVocabularyActivity.class, phone.activity().getClass());
        return phone;
    }

    @Test
    public void vocabularyWordIsRecordedAndScored() throws Exception {
        Phone phone = vocabulary();
        TAIOralEvaluation.spokenText = "cat";
        try {
            phone.clickRow("rv_vocabulary", 0, "ivPlayRecord").advance(1500);
            assertTrue(phone.texts().toString(), phone.texts().contains("cat"));
            phone.click("ivStopRecord").advance(3000).waitFor(300);
        } finally {
            TAIOralEvaluation.spokenText = null;
        }
        assertTrue(phone.view("rlResult").isShown());
        assertEquals("100", ((TextView) phone.view("tvScore")).getText().toString());
    }

    @Test
    public void practiceOpensFromVocabulary() throws Exception {
        Phone phone = vocabulary().click("ll_do_exercises").waitFor(1000).advance(300);
        assertEquals(SparkPraticeActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("1/4", "A _____ says meow.")));
    }

    static Phone write() throws Exception {
        Phone phone = sparkBook().clickRow("rvSparkEnterLessons", 0, null).waitFor(800).advance(100);
        phone.clickRow("rvSparkEnterModules", 2, null).waitFor(1500).advance(300);
        assertEquals(SparkWriteActivity.class, phone.activity().getClass());
        return phone;
    }

    @Test
    public void writeShowsTheTaskAndTheClassList() throws Exception {
        Phone phone = write();
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("Class 1A", "Draw and Share")));
    }

    @Test
    public void writePostsAPhoto() throws Exception {
        java.util.List<String> gallery = HomeworkTest.gallery();
        Phone phone = write();
        EasyPhotos.selection.clear();
        EasyPhotos.selection.add(gallery.get(0));
        phone.click("ll_record_photo").waitFor(2000).advance(300);
        String held = Phone.server().store.where("sparkInteracts", "moduleCode", "SPW01").toString();
        assertTrue(held, held.contains("\"teacherGuid\":\"t1\"") && held.contains("\"osType\":1"));
    }
}
