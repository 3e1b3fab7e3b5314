package com.belvitia.lelteacher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Games jobs: each game of the stand-in book "Game Park" opened from its unit and played to its end. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /** Logs in, opens "Game Park" from the bookshelf, taps module k of its unit and lets the intro star end. */
    static Phone game(int k) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        // A phone shows the screens it opens (Robolectric's windows are hidden unless told), so animations run to their end.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        // the phone plays the app's sounds: every sound lasts a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Phone phone = StartTest.login("13800000001", "123456");
        phone.click("tvTeachBtn").click("tvTeachFBtnUnLockBook").waitFor(800);
        for (int i = 0; i < 20 && phone.rowWith("rvUnlockBoList", "Game Park") < 0; i++) phone.waitFor(200);
        phone.click(phone.row(null, "rvUnlockBoList", phone.rowWith("rvUnlockBoList", "Game Park"))).waitFor(1000);
        phone.click(phone.row(phone.row(null, "rvNewBookFunList", 0), "rvNewBookFunItem", k)).waitFor(1000).advance(1500);
        return phone;
    }

    @org.junit.After
    public void hideWindowsAgain() {
        System.clearProperty("robolectric.areWindowsMarkedVisible");
    }

    static List<TextView> textViews(View v, List<TextView> out) {
        if (v instanceof TextView && v.isShown()) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) textViews(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static TextView shown(Phone phone, String text) {
        for (TextView t : textViews(phone.activity().getWindow().getDecorView(), new ArrayList<>())) {
            if (t.getText().toString().trim().equals(text)) return t;
        }
        throw new IllegalStateException("no \"" + text + "\" on screen: " + phone.texts());
    }

    static boolean visible(Phone phone, String id) {
        return phone.view(id).isShown();
    }

    @Test
    public void picturemixWordsSpellsEachPictureThenShowsAllWords() throws Exception {
        Phone phone = game(0);
        assertTrue(phone.texts().contains("1/3"));
        phone.click("tvPMWord_Z");                       // not in "cat": nothing is filled
        phone.click("tvPMWord_C").click("tvPMWord_A").click("tvPMWord_T");
        assertTrue(visible(phone, "rlHWordsOsShowAnswer"));
        assertEquals("cat", ((TextView) phone.view("tvHWordsOsShowAnser")).getText().toString());
        assertTrue(phone.texts().contains("2/3"));
        phone.click("tvHWordsOsShowAnswerbg");
        phone.click("tvPMWord_D").click("tvPMWord_O").click("tvPMWord_G");
        phone.click("tvHWordsOsShowAnswerbg");
        phone.click("tvPMWord_P").click("tvPMWord_I").click("tvPMWord_G").advance(200);
        assertTrue(visible(phone, "rlHWLSShowAnswerAll"));
        System.out.println("END " + phone.texts());
    }

    @Test
    public void explore() throws Exception {
        int[] ks = {2, 3};
        Phone phone = game(ks[0]);
        for (int k : ks) {
            System.out.println("TRY " + k);
            try {
                if (k != ks[0]) {
                    phone.click(phone.row(phone.row(null, "rvNewBookFunList", 0), "rvNewBookFunItem", k)).waitFor(1000).advance(1500);
                }
                System.out.println("NOW " + k + " " + phone.activity().getClass().getSimpleName() + " " + phone.texts() + " toast=" + phone.lastToast());
            } catch (Throwable t) {
                System.out.println("FAIL " + k + " " + t);
                t.printStackTrace(System.out);
            }
            int guard = 0;
            while (!phone.activity().getClass().getSimpleName().equals("BookFunNewActivity") && guard++ < 5) {
                try { phone.back().waitFor(200); } catch (Throwable t) { System.out.println("BACKFAIL " + t); break; }
            }
        }
    }
}
