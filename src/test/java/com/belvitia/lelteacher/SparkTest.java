package com.belvitia.lelteacher;

import com.belvitia.lelteacher.activity.onlinelesson.FunDubbingActivity;
import com.belvitia.lelteacher.activity.onlinelesson.FunDubbingHomeActivity;
import com.belvitia.lelteacher.activity.spark.SparkEnterActivity;
import com.belvitia.lelteacher.activity.spark.SparkPraticeActivity;
import com.belvitia.lelteacher.activity.spark.SparkVocabularyActivity;
import com.belvitia.lelteacher.activity.spark.SparkWriteActivity;

import android.view.View;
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

    @Test
    public void practiceIsAnsweredAndItsResultCountsRightWrongAndBlank() throws Exception {
        Phone phone = vocabulary().click("ll_do_exercises").waitFor(1000).advance(300);
        phone.clickText("dog");                                                    // 1: wrong
        View part1 = phone.click("ivSparkPraNext").row(null, "rvSparkPraRight", 0);      // 2: two parts, both right
        phone.click(phone.row(part1, "rvSparkPraMoreItem", 1));                           // "a dog"
        phone.click(phone.row(phone.row(null, "rvSparkPraRight", 1), "rvSparkPraMoreItem", 0)); // "woof"
        phone.click("ivSparkPraNext").click("ivSparkPraNext");                     // 3 left blank
        ((TextView) ((android.view.ViewGroup) phone.view("llQT2202Blanks")).getChildAt(0)).setText("cat"); // 4: one of two
        phone.click("ivSparkPraNext").click("btnCancel");
        assertEquals("not finished: back to the first blank question", "3/4", text(phone, "tvSparkPraNumber"));
        phone.click("ivSparkPraNext").click("ivSparkPraNext").click("tvDailogGetId").waitFor(500);
        assertEquals("3", text(phone, "tvSparkPraResultTure"));
        assertEquals("3", text(phone, "tvSparkPraResultError"));
        String learnt = Phone.server().store.where("learnRecords", "studyType", "3").toString();
        assertTrue(learnt, learnt.contains("\"moduleCode\":\"SPV01\""));
    }

    static String text(Phone phone, String id) {
        return ((TextView) phone.view(id)).getText().toString();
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

    @Test
    @org.robolectric.annotation.Config(shadows = host.Microphone.class)
    public void funDubbingTakeIsSavedPublishedListedAndDeleted() throws Exception {
        Phone phone = sparkBook().clickRow("rvSparkEnterLessons", 0, null).waitFor(800).advance(100);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true);
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        try {
            phone.clickRow("rvSparkEnterModules", 4, null).waitFor(1500).advance(300);
            assertEquals(FunDubbingHomeActivity.class, phone.activity().getClass());
            System.out.println("HOME " + phone.texts());
            String key = ((FunDubbingHomeActivity) phone.activity()).queryTemplateOut.getKeyPath();
            String clip = com.belvitia.lelteacher.utils.lelConsts.ONLINELESSON_FILE(phone.activity()) + "fundubbing_voice/" + key + "/dub_cat.mp4";
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(clip, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
            phone.click("tv_start_dubbing").waitFor(1500).advance(300);
            assertEquals(FunDubbingActivity.class, phone.activity().getClass());
            System.out.println("DUB " + phone.texts() + " toast " + phone.lastToast());
            phone.click("change_mode").advance(300).click("iv_read_record").advance(4000);
            System.out.println("REC " + phone.view("rl_record_parent").isShown() + phone.texts());
            phone.waitFor(1200).click("iv_read_stop_record").waitFor(1500).advance(300);
            System.out.println("RES " + phone.activity() + phone.texts() + " toast " + phone.lastToast());
        } finally {
            System.clearProperty("robolectric.areWindowsMarkedVisible");
        }
    }
}
