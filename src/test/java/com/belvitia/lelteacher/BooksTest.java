package com.belvitia.lelteacher;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    @Test
    public void explore() throws Exception {
        Phone phone = StartTest.login("13800000001", "123456");
        phone.click("tvTeachFBtnUnLockBook").waitFor(1500);
        System.out.println("SHELF " + phone.texts("rvUnlockBoList"));
        System.out.println("ROW0 " + phone.row(null, "rvUnlockBoList", 0));
        System.out.println("SHELF " + phone.texts("rvUnlockBoList"));
        phone.click("ivUnlockBoScan").waitFor(500);
        System.out.println("ACT " + phone.activity().getClass() + " url=" + shadowOf((WebView) phone.view("webView")).getLastLoadedUrl());
        js(phone, "jsCallAndroidImmediately", "NOPE1");
        System.out.println("TOAST " + phone.lastToast());
        BookRoutes.teachSnCode(Phone.server().store, "SN2024", "109", "102");
        js(phone, "jsCallAndroidImmediately", "SN2024");
        System.out.println("DLG " + phone.texts());
        phone.click("books_sn_next").waitFor(300);
        System.out.println("DLG2 " + phone.activity().getClass() + phone.texts());
    }
}
