package com.belvitia.lelteacher;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Phone;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
    static java.io.PrintStream LOG;
    static { try { LOG = new java.io.PrintStream(new java.io.FileOutputStream("/tmp/modules-explore.txt", true), true); } catch (Exception e) { throw new RuntimeException(e); } }


    /** Logs in, opens the stand-in book "Little Readers 1" from the bookshelf and taps module k of its unit 2. */
    static Phone module(int k) throws Exception {
        Phone phone = StartTest.login("13800000001", "123456");
        // the user allows the system's permission request
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        phone.click("tvTeachBtn").click("tvTeachFBtnUnLockBook").waitFor(800);
        phone.click(phone.row(null, "rvUnlockBoList", 0)).waitFor(1000);
        LOG.println("BOOK " + phone.activity().getClass().getSimpleName() + " " + phone.texts());
        View unit = phone.row(null, "rvNewBookFunList", 1);
        phone.click(phone.row(unit, "rvNewBookFunItem", k)).waitFor(1000);
        return phone;
    }

    @Test
    public void explore() throws Exception {
        Phone phone = module(0);
        for (int k = Integer.getInteger("from", 0); k < Integer.getInteger("to", 19); k++) {
            try {
                if (k > 0) {
                    View unit = phone.row(null, "rvNewBookFunList", 1);
                    phone.click(phone.row(unit, "rvNewBookFunItem", k)).waitFor(1500);
                }
                LOG.println("NOW " + k + " " + phone.activity().getClass().getSimpleName() + " " + phone.texts() + " toast=" + phone.lastToast());
            } catch (Throwable t) {
                LOG.println("FAIL " + k + " " + t);
                StackTraceElement[] st = t.getStackTrace();
                for (int j = 0; j < Math.min(8, st.length); j++) LOG.println("   at " + st[j]);
                Throwable c = t.getCause();
                if (c != null) { LOG.println("  cause " + c); for (StackTraceElement e : c.getStackTrace()) if (e.toString().contains("belvitia")) LOG.println("   at " + e); }
            }
            for (int b = 0; b < 3 && !phone.activity().getClass().getSimpleName().equals("BookFunNewActivity"); b++) {
                try { phone.back(); } catch (Throwable t) { LOG.println("BACKFAIL " + t); break; }
            }
        }
    }
}
