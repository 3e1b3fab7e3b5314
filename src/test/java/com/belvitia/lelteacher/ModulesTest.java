package com.belvitia.lelteacher;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Phone;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

    /** Logs in, opens the stand-in book "Little Readers 1" from the bookshelf and taps module k of its unit 2. */
    static Phone module(int k) throws Exception {
        Phone phone = StartTest.login("13800000001", "123456");
        // the user allows the system's permission request
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        phone.click("tvTeachBtn").click("tvTeachFBtnUnLockBook").waitFor(800);
        phone.click(phone.row(null, "rvUnlockBoList", 0)).waitFor(1000);
        System.out.println("BOOK " + phone.activity().getClass().getSimpleName() + " " + phone.texts());
        View unit = phone.row(null, "rvNewBookFunList", 1);
        phone.click(phone.row(unit, "rvNewBookFunItem", k)).waitFor(1000);
        return phone;
    }

    @Test
    public void explore() throws Exception {
        Phone phone = module(0);
        for (int k = 0; k < 19; k++) {
            try {
                if (k > 0) {
                    View unit = phone.row(null, "rvNewBookFunList", 1);
                    phone.click(phone.row(unit, "rvNewBookFunItem", k)).waitFor(1500);
                }
                System.out.println("NOW " + k + " " + phone.activity().getClass().getSimpleName() + " " + phone.texts() + " toast=" + phone.lastToast());
            } catch (Throwable t) {
                System.out.println("FAIL " + k + " " + t);
                StackTraceElement[] st = t.getStackTrace();
                for (int j = 0; j < Math.min(8, st.length); j++) System.out.println("   at " + st[j]);
                Throwable c = t.getCause();
                if (c != null) { System.out.println("  cause " + c); for (StackTraceElement e : c.getStackTrace()) if (e.toString().contains("belvitia")) System.out.println("   at " + e); }
            }
            while (!phone.activity().getClass().getSimpleName().equals("BookFunNewActivity")) {
                try { phone.back(); } catch (Throwable t) { System.out.println("BACKFAIL " + t); break; }
            }
        }
    }
}
