package com.belvitia.lelteacher;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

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

    /** Opens the shelf's book with this name. */
    static Phone open(Phone phone, String bookName) throws Exception {
        RecyclerView list = (RecyclerView) phone.view("rvUnlockBoList");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = phone.row(null, "rvUnlockBoList", i);
            if (bookName.equals(((TextView) row.findViewById(R.id.tvUnlockBookItemName)).getText().toString())) {
                return phone.click(row).waitFor(1200).advance(100);
            }
        }
        throw new AssertionError(bookName + " is not on the shelf");
    }

    static View module(Phone phone, int unit, int k) {
        return phone.row(phone.row(null, "rvNewBookFunList", unit), "rvNewBookFunItem", k);
    }

    static void say(Phone phone, String what) {
        System.out.println("XX " + what + ": " + phone.activity().getClass().getSimpleName() + " " + phone.texts() + " toast=" + phone.lastToast());
    }

    static void tap(Phone phone, float x, float y) throws Exception {
        long t = android.os.SystemClock.uptimeMillis();
        phone.activity().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        phone.activity().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, y, 0));
        phone.waitFor(100);
    }

    static void download(Phone phone, View module, String child) throws Exception {
        if (child == null) phone.click(module); else phone.click(module, child);
        phone.waitFor(200).click("tvDailogGetId").waitFor(1500);
    }

    interface Step { void run(Phone p) throws Exception; }

    static void attempt(Phone phone, String name, String book, Step... steps) {
        try {
            phone.clickText("Teach").click("tvTeachFBtnUnLockBook").waitFor(300).advance(100);
            open(phone, book);
            say(phone, name + " open");
            for (Step st : steps) { st.run(phone); phone.waitFor(800).advance(200); say(phone, name); }
        } catch (Throwable t) { System.out.println("XX " + name + " FAIL"); t.printStackTrace(System.out); }
        try { for (int i = 0; i < 4 && !(phone.activity() instanceof com.belvitia.lelteacher.mains.HomeActivity); i++) phone.back().waitFor(300); } catch (Throwable t) { t.printStackTrace(System.out); }
    }

    @Test
    public void explore2() throws Exception {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1500, 0));
        Phone phone = shelf();
        attempt(phone, "module", "Little Readers Starter", p -> p.click(p.row(null, "moduleRecyclerview", 0)));
        attempt(phone, "module5", "Little Readers Starter", p -> p.click(p.row(null, "moduleRecyclerview", 5)));
        attempt(phone, "opw", "Open World 1", p -> p.click(p.row(null, "rvOpwBookList", 0)), p -> p.click(p.row(null, "rvOpwChildBookList", 0)));
        attempt(phone, "online", "Sunny English Online", p -> p.click(p.row(p.row(null, "rvbFLList", 0), "rvbfolitemList", 0)));
        attempt(phone, "phonics", "Phonics Monster A", p -> p.click(p.row(null, "rvPHMonsterList", 0), "rlPHMonsterItemImg"), p -> p.click(p.row(null, "rvPhmChildList", 0), "rlPhmChildItemBg"));
        attempt(phone, "disney", "Disney Friends", p -> p.click(p.row(null, "rvDisneyList", 0), "ivDisneyItemImg"), p -> p.click(p.row(null, "rvDisneyChildList", 0)));
        attempt(phone, "greenman", "Greenman Stories", p -> p.click(p.row(p.row(null, "rvweekWordList", 0), "rvOLItemLessonList", 0)), p -> p.click(p.row(null, "rvWordfun", 0)));
        attempt(phone, "resource", "Greenman Stories", p -> p.click(p.row(null, "rvweekWordList", 0), "rlOLItemWeekResourcr"), p -> p.click(p.row(null, "rvResourcebaseList", 0)));
        attempt(phone, "picbook", "Picture Book Garden", p -> p.click(p.row(null, "rvPicBookList", 0)), p -> p.click(p.row(null, "rvPicBookDlogList", 0)));
    }

    @Test
    public void exploreX() throws Exception {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1500, 0));
        Phone phone = open(shelf(), "Little Readers 1");
        try {
            download(phone, module(phone, 0, 2), null);
            phone.click(module(phone, 0, 2)).waitFor(800).advance(200);
            say(phone, "reading");
            for (int i = 0; i < 5; i++) phone.clickText("下一步");
            phone.clickText("知道啦").advance(200);
            say(phone, "guided");
            android.view.ViewGroup page = (android.view.ViewGroup) phone.view("rl_clickpage");
            System.out.println("XX page children " + page.getChildCount());
            android.graphics.Rect r = new android.graphics.Rect();
            page.getChildAt(0).getGlobalVisibleRect(r);
            System.out.println("XX rect " + r);
            double scale = r.width() / 128.0;
            tap(phone, (float) (r.left + 8 * 4 * scale), (float) (r.top + 5 * 4 * scale));
            phone.waitFor(500);
            say(phone, "tapped");
            System.out.println("XX page children " + page.getChildCount() + " learn=" + Phone.server().store.all("learnRecords"));
            phone.click("rlSkipVer").waitFor(500).advance(200);
            say(phone, "vertical");
            phone.back().waitFor(300).back().waitFor(300);
        } catch (Throwable t) { t.printStackTrace(System.out); }
        try {
            download(phone, module(phone, 0, 3), null);
            phone.click(module(phone, 0, 3)).waitFor(800).advance(200);
            say(phone, "picdetail");
            phone.back().waitFor(300);
        } catch (Throwable t) { t.printStackTrace(System.out); }
        try {
            download(phone, module(phone, 0, 6), "ivPicRead");
            phone.click(module(phone, 0, 6), "ivPicRead").waitFor(800).advance(200);
            say(phone, "picgay");
            phone.back().waitFor(300);
        } catch (Throwable t) { t.printStackTrace(System.out); }
        try {
            phone.click("ivNewBookFunHelp").waitFor(800).advance(200);
            say(phone, "help");
            phone.back().waitFor(300);
        } catch (Throwable t) { t.printStackTrace(System.out); }
        try {
            phone.click("ivNewBookProjectionSBtn").waitFor(800).advance(200);
            say(phone, "projection");
        } catch (Throwable t) { t.printStackTrace(System.out); }
    }
}
