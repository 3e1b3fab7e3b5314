package com.belvitia.lelteacher;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitia.lelteacher.activity.student.common.EarTrain3Activity;
import com.belvitia.lelteacher.activity.student.common.EaringTrainLRCActivity;
import com.belvitia.lelteacher.activity.student.common.TeachPoint2Activity;
import com.belvitia.lelteacher.activity.student.common.TeacherVideo3Activity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The learning modules of a book's unit: each opened from the bookshelf of the logged-in teacher. */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

    /** Logs in, opens "Little Readers 1" from the bookshelf (allowing the permissions it asks for) and taps a module of a unit. */
    static Phone module(int unit, int position) throws Exception {
        Phone.media();
        Phone phone = StartTest.login("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        phone.click("tvTeachBtn").click("tvTeachFBtnUnLockBook").waitFor(800);
        phone.click(phone.row(null, "rvUnlockBoList", 0)).waitFor(1000);
        View row = phone.row(null, "rvNewBookFunList", unit);
        // animation frames (a turning record, a lottie) come only as the test lets time run, so endless ones end
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        return phone.click(phone.row(row, "rvNewBookFunItem", position)).waitFor(1000).advance(100);
    }

    /** The study records the server holds for a module template. */
    static List<String> learnRecords(String templateCode) throws Exception {
        List<String> out = new ArrayList<>();
        for (JsonElement e : Phone.server().store.all("learnRecords")) {
            if (e.getAsJsonObject().get("templateCode").getAsString().equals(templateCode)) out.add(e.toString());
        }
        return out;
    }

    @Test
    public void teachingPointsShowWordsAndSentences() throws Exception {
        Phone phone = module(1, 0);
        assertEquals(TeachPoint2Activity.class, phone.activity().getClass());
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("教学要点 Teaching Points", "Words", "apple", "苹果", "Sentences", "Nice to meet you.")));
    }

    @Test
    public void listeningPlaysATrackWithItsLyrics() throws Exception {
        Phone phone = module(1, 2);
        assertEquals(EarTrain3Activity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(List.of("听力训练 Listening", "Hello Song", "Apple Chant")));
        phone.click(phone.row(null, "rvEartrain3List", 0)).waitFor(500).click("tvEarTrain3Lrc");
        assertEquals("Cover", ((TextView) phone.view("tvEarTrain3Lrc")).getText().toString());
        phone.advance(1700).waitFor(1100);
        assertEquals("00:01", ((TextView) phone.view("tvEarTrain3Curr")).getText().toString());
        assertEquals("I am fine, thank you.", phone.view("mlvEarTrain3Lrc").getContentDescription());
        assertEquals(1, learnRecords("T003").size());
    }

    @Test
    public void listeningWithPicturesShowsEachWordsPictureOnItsLine() throws Exception {
        Phone phone = module(1, 12);
        assertEquals(EaringTrainLRCActivity.class, phone.activity().getClass());
        phone.waitFor(300).advance(300);
        assertTrue(phone.texts().toString(), phone.texts().contains("I like the red apple."));
        ImageView picture = (ImageView) phone.view("tvMagic");
        assertEquals(View.VISIBLE, picture.getVisibility());
        phone.advance(1500);
        assertTrue(phone.texts().toString(), phone.texts().contains("I see a little cat."));
    }
}
