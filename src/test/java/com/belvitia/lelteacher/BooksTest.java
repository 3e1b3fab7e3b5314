package com.belvitia.lelteacher;

import android.Manifest;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Phone;
import stubserver.BookRoutes;

import static org.robolectric.Shadows.shadowOf;

/** The Books jobs. */
@RunWith(RobolectricTestRunner.class)
public class BooksTest {

    static void js(Phone phone, String method, String arg) throws Exception {
        Object bridge = shadowOf((WebView) phone.view("webView")).getJavascriptInterface("jsCallAndroid");
        java.lang.reflect.Method m = bridge.getClass().getMethod(method, String.class);
        m.setAccessible(true);
        m.invoke(bridge, arg);
        phone.waitFor(800);
    }

    static Phone shelf() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Phone phone = StartTest.login("13800000001", "123456");
        return phone.click("tvTeachFBtnUnLockBook").waitFor(1000).advance(100);
    }

    @Test
    public void exploreAdd() throws Exception {
        Phone phone = shelf();
        System.out.println("SHELF " + phone.texts("rvUnlockBoList"));
        phone.click("ivUnlockBoScan").waitFor(500);
        js(phone, "jsCallAndroidImmediately", "NOPE1");
        System.out.println("TOAST " + phone.lastToast());
        BookRoutes.teachSnCode(Phone.server().store, "SN2024", "109", "102");
        js(phone, "jsCallAndroidImmediately", "SN2024");
        System.out.println("DLG " + phone.texts());
        phone.click("books_sn_next").waitFor(300);
        phone.click("ivlessonSubmitYes").waitFor(1000);
        System.out.println("DLG3 " + phone.activity().getClass() + phone.texts() + phone.lastToast());
        phone.click("tvDailogGetId").waitFor(1500).advance(100);
        System.out.println("BACK " + phone.activity().getClass() + phone.texts());
        js(phone, "jsCallAndroidImmediately", "SN2024");
    }

    @Test
    public void exploreOpen() throws Exception {
        Phone phone = shelf();
        for (int i = 0; i < 10; i++) {
            try {
                phone.click(phone.row(null, "rvUnlockBoList", i)).waitFor(1200).advance(100);
                System.out.println("OPEN " + i + " " + phone.activity().getClass().getSimpleName() + " " + phone.texts() + " toast=" + phone.lastToast());
                if (!phone.activity().getClass().getSimpleName().equals("HomeActivity")) phone.back().waitFor(300);
            } catch (Throwable t) {
                System.out.println("OPEN " + i + " FAIL " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
