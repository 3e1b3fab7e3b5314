/*
 * Drives the books part of the teacher app under Robolectric: the shelf, adding books by SN or
 * activation code through the add-book page's JavaScript bridge, opening each kind of book and its
 * modules, downloading and unpacking unit zips, the readers, and the table from template code to
 * screen. Before each test the storage, microphone and camera permissions are granted, the
 * download folder is emptied, and teacher t1's shelf is copied. After each test that shelf is
 * restored and any taught codes are forgotten. Tests that change book data in the server's store,
 * or static fields of the SDK classes such as TAIOralEvaluation.spokenText and
 * LelinkSourceSDK.devices, put them back in finally, since every test shares them.
 */
package com.belvitia.lelteacher;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belvitia.lelteacher.activity.student.book.BookFunModuleActivity;
import com.belvitia.lelteacher.activity.student.book.BookFunNewActivity;
import com.belvitia.lelteacher.activity.student.book.BookFunOnLineActivity;
import com.belvitia.lelteacher.activity.student.book.BookWordCardActivity;
import com.belvitia.lelteacher.activity.student.book.BookWordSortActivity;
import com.belvitia.lelteacher.activity.student.book.DisneyActivity;
import com.belvitia.lelteacher.activity.student.book.GreenmanBookActivity;
import com.belvitia.lelteacher.activity.student.book.OpwActivity;
import com.belvitia.lelteacher.activity.student.book.OpwChildActivity;
import com.belvitia.lelteacher.activity.student.book.PhonicsMonsterActivity;
import com.belvitia.lelteacher.activity.student.book.PicBookActivity;
import com.belvitia.lelteacher.activity.student.book.QueryUnitDataActivity;
import com.belvitia.lelteacher.activity.student.book.ReadDeilFunActivity;
import com.belvitia.lelteacher.activity.student.book.ReadDeilVerticalActivity;
import com.belvitia.lelteacher.activity.student.book.ResourceBaseActivity;
import com.belvitia.lelteacher.activity.student.common.JurisdictionActivity;
import com.belvitia.lelteacher.activity.student.common.LelAddBookActivity;
import com.belvitia.lelteacher.activity.student.common.OpenPdfActivity;
import com.belvitia.lelteacher.activity.student.common.PdfPicViewActivity;
import com.belvitia.lelteacher.activity.student.common.PicDetailActivity;
import com.belvitia.lelteacher.activity.student.common.PicGayDetailActivity;
import com.belvitia.lelteacher.activity.student.common.PicbookDetailActivity;
import com.belvitia.lelteacher.activity.student.common.ProjectionScreenActivity;
import com.belvitia.lelteacher.activity.student.common.WrongListActivity;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.mains.HomeActivity;
import com.belvitia.lelteacher.utils.lelConsts;
import com.google.gson.JsonObject;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import host.Phone;
import stubserver.BookRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Books tests: the bookshelf, adding a book by its SN code, opening and reading a book's units and modules. */
@RunWith(RobolectricTestRunner.class)
public class BooksTest {

    @Before
    public void phoneAllowsPermissions() throws Exception {
        Phone.server(); // before lelConsts reads the server's address
        // a phone whose user allowed storage, microphone and camera earlier
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        deleteTree(new File(lelConsts.BOOKDOWNLOAD_PATH)); // nothing downloaded yet
    }

    /**
     * The t1 shelf's bookIds as a deep copy, or null when t1 had no shelf row. It is a copy, so
     * that changes the test makes to the row's list cannot reach it.
     */
    private com.google.gson.JsonArray shelfBefore;

    @Before
    public void rememberShelf() throws Exception {
        shelfBefore = shelfRow() == null ? null : shelfRow().getAsJsonArray("bookIds").deepCopy();
    }

    /** Leaves the shared stand-in server as the test found it: the teacher's shelf, and no code known or used. */
    @After
    public void restoreShelfAndCodes() throws Exception {
        // Codes taught by teachSnCode or teachActivationCode are forgotten first. Then t1's
        // bookIds is replaced by the saved copy, or t1's shelf row is removed if there was none,
        // so the next test sees the seeded shelf and its order.
        BookRoutes.forgetCodes(Phone.server().store);
        if (shelfBefore != null) shelfRow().add("bookIds", shelfBefore);
        else Phone.server().store.removeWhere("shelves", "teacherGuid", "t1");
    }

    /**
     * Deletes depth first, children before their folder, because File.delete only removes an empty
     * directory. listFiles is null for a plain file or a missing path, so then only the delete
     * runs, and its result is ignored.
     */
    static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }

    // ---- helpers ----

    static Phone shelf() throws Exception {
        // Logs in as the seeded teacher 13800000001, whose guid is t1, the shelf row the After
        // step restores.
        return toShelf(StartTest.login("13800000001", "123456"));
    }

    static Phone toShelf(Phone phone) throws Exception {
        // The Teach tab's unlocked-books button opens the shelf. The wait and the 100 ms advance
        // let its list load and lay out before rows are read.
        return phone.click("tvTeachFBtnUnLockBook").waitFor(800).advance(100);
    }

    static Phone open(Phone phone, String bookName) throws Exception {
        // rowWith gives -1 when no row shows the text, and the assertion then fails with the
        // book's name.
        int at = phone.rowWith("rvUnlockBoList", bookName);
        assertTrue(bookName + " is not on the shelf", at >= 0);
        return phone.clickRow("rvUnlockBoList", at, null).waitFor(1000).advance(100);
    }

    /** Module k of unit u of a book opened in BookFunNewActivity. */
    static View module(Phone phone, int unit, int k) {
        // Two levels: row unit of rvNewBookFunList, then row k of the rvNewBookFunItem list inside
        // it. module(phone, 0, 2) is the first unit's third tile, the Read tile the zip tests
        // download to ReadUnit1&1.
        return phone.row(phone.row(null, "rvNewBookFunList", unit), "rvNewBookFunItem", k);
    }

    /** What the add-book page's script does: calls the app's "jsCallAndroid" bridge. */
    static Phone pageCalls(Phone phone, String method, String arg) throws Exception {
        // The shadow WebView keeps each object added with addJavascriptInterface. The named method
        // is found by reflection and given one string, as the page's script would call it.
        Object bridge = shadowOf((WebView) phone.view("webView")).getJavascriptInterface("jsCallAndroid");
        java.lang.reflect.Method m = bridge.getClass().getMethod(method, String.class);
        // setAccessible lets the call through even when the bridge class itself is not public.
        m.setAccessible(true);
        m.invoke(bridge, arg);
        return phone.waitFor(800);
    }

    static void tap(Phone phone, double x, double y) throws Exception {
        // A down and an up at the same point and time make a tap in the activity's coordinates,
        // dispatched through the whole view tree so that whichever view lies under the point
        // receives it.
        long t = SystemClock.uptimeMillis();
        phone.activity().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, (float) x, (float) y, 0));
        phone.activity().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, (float) x, (float) y, 0));
        phone.waitFor(300);
    }

    /** Taps a module that needs a download, confirms it and lets it finish. */
    static Phone download(Phone phone, View module, String child) throws Exception {
        // child names a view inside the tile to click instead of the tile itself, and null clicks
        // the tile. The prompt's OK then starts the download, and 1500 ms is allowed for it to
        // finish.
        phone.click(module, child == null ? new String[0] : new String[]{child}).waitFor(200);
        return phone.clickText("OK").waitFor(1500);
    }

    static Phone backHome(Phone phone) throws Exception {
        // Presses back at most six times, stopping as soon as home shows, then fails if home never
        // showed.
        for (int i = 0; i < 6 && !(phone.activity() instanceof HomeActivity); i++) phone.back().waitFor(200);
        assertEquals(HomeActivity.class, phone.activity().getClass());
        return phone;
    }

    static JsonObject shelfRow() throws Exception {
        // The store's shelf row for teacher t1, or null when there is none.
        return Phone.server().store.find("shelves", "teacherGuid", "t1");
    }

    // ---- The bookshelf and adding a book by its SN code ----

    @Test
    public void shelfListsBooksAndAnSnCodeAddsTheChosenBookFirst() throws Exception {
        Phone phone = shelf();
        // The seeded shelf has Little Readers 1 but not Little Readers 2, which only the SN code
        // below adds.
        assertTrue(phone.rowWith("rvUnlockBoList", "Little Readers 1") >= 0);
        assertTrue(phone.rowWith("rvUnlockBoList", "Belvitia Press") >= 0);
        assertEquals(-1, phone.rowWith("rvUnlockBoList", "Little Readers 2"));

        phone.click("ivUnlockBoScan").waitFor(300);
        assertEquals(LelAddBookActivity.class, phone.activity().getClass());
        // The add-book page is HTMLWEB_HELP opened with source=ANDROID as its first parameter.
        assertTrue(shadowOf((WebView) phone.view("webView")).getLastLoadedUrl().startsWith(lelConsts.HTMLWEB_HELP + "?source=ANDROID"));
        // LR2-2024 is taught to unlock books 109 and 102, so the page offers both: Little Readers
        // 2 and Little Readers Starter.
        BookRoutes.teachSnCode(Phone.server().store, "LR2-2024", "109", "102");
        // jsCallAndroidImmediately is the bridge method the page calls with the code it was given.
        pageCalls(phone, "jsCallAndroidImmediately", "LR2-2024");
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("Little Readers 2", "Little Readers Starter", "Next")));
        // Next shows the chosen book for confirmation, and ivlessonSubmitYes adds it.
        phone.click("books_sn_next").waitFor(200);
        assertTrue(phone.texts().toString(), phone.texts().contains("Little Readers 2"));
        phone.click("ivlessonSubmitYes").waitFor(800);
        assertTrue(phone.texts().toString(), phone.texts().contains("添加书本成功"));
        phone.clickText("返回首页").waitFor(800);

        assertEquals(HomeActivity.class, phone.activity().getClass());
        // The added book, id 109, goes to the front of t1's shelf list.
        assertEquals("109", shelfRow().getAsJsonArray("bookIds").get(0).getAsString());
        toShelf(phone);
        // home keeps the shelf it had; pulling it down reloads it
        assertEquals(-1, phone.rowWith("rvUnlockBoList", "Little Readers 2"));
        phone.pullToRefresh("srfBook").waitFor(800).advance(100);
        assertEquals(0, phone.rowWith("rvUnlockBoList", "Little Readers 2"));

        // the same code again, typed on the scan screen: the book is the teacher's, so it opens
        phone.click("ivTeachFScan").waitFor(300).click("tvScanInputCode").waitFor(300);
        pageCalls(phone, "jsCallAndroidImmediately", "LR2-2024").waitFor(800);
        // The book is now the teacher's, so the same code opens it in BookFunNewActivity instead
        // of starting the add flow.
        assertEquals(BookFunNewActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("Little Readers 2"));
    }

    @Test
    public void wrongOrTooLongSnCodeIsRefusedAndAnActivationCodeAddsItsBookAtOnce() throws Exception {
        Phone phone = shelf().click("ivUnlockBoScan").waitFor(300);
        // The unknown code reaches the server and comes back with its message.
        pageCalls(phone, "jsCallAndroidImmediately", "NOSUCHCODE");
        assertEquals("This SN code does not exist", phone.lastToast());
        // A 17-letter code gets a different refusal from the unknown one, and the add page stays
        // open after both.
        pageCalls(phone, "jsCallAndroidImmediately", "ABCDEFGHIJKLMNOPQ");
        assertEquals(" 请输入正确的解锁码", phone.lastToast());
        assertEquals(LelAddBookActivity.class, phone.activity().getClass());

        // An activation code adds its one book with no choice step: a dialog says it was added,
        // and confirming goes home with 109 first on the shelf.
        BookRoutes.teachActivationCode(Phone.server().store, "ACT-109", "109");
        pageCalls(phone, "jsCallAndroidImmediately", "ACT-109");
        assertTrue(phone.texts().toString(), phone.texts().contains("\u300aLittle Readers 2\u300b has been added to your bookshelf."));
        phone.click("tvDailogGetId").waitFor(800);
        assertEquals(HomeActivity.class, phone.activity().getClass());
        assertEquals("109", shelfRow().getAsJsonArray("bookIds").get(0).getAsString());
    }

    // ---- Opening a book of each kind, a unit and a module; a locked module ----

    interface Step {
        /**
         * One action on the phone. Lambdas fill it in, and so does Phone::back, whose returned
         * Phone is dropped.
         */
        void run(Phone phone) throws Exception;
    }

    /**
     * Opens the book from the shelf and checks its first screen. It runs each step with an 800 ms
     * wait and a 100 ms advance after it, then checks the screen shown last, using the book's name
     * as each assertion's message. It ends back on the shelf, so calls can follow one another on
     * the same phone.
     */
    static void openBookThenModule(Phone phone, String book, Class<?> bookScreen, Class<?> moduleScreen, Step... steps) throws Exception {
        open(phone, book);
        assertEquals(book, bookScreen, phone.activity().getClass());
        for (Step step : steps) {
            step.run(phone);
            phone.waitFor(800).advance(100);
        }
        assertEquals(book, moduleScreen, phone.activity().getClass());
        backHome(phone);
        toShelf(phone);
    }

    @Test
    public void eachKindOfBookOpensItsScreenAndAUnitsModule() throws Exception {
        Phone phone = shelf();
        // Each call names the book, the screen the book opens in, the screen its module opens, and
        // the taps that lead from one to the other.
        openBookThenModule(phone, "Little Readers 1", BookFunNewActivity.class, activity("student.common.EarTrain3Activity"),
                p -> p.click(module(p, 0, 0)));
        openBookThenModule(phone, "Little Readers Starter", BookFunModuleActivity.class, activity("student.common.TeacherWordActivity"),
                p -> p.clickRow("moduleRecyclerview", 5, null));
        openBookThenModule(phone, "Open World 1", OpwActivity.class, activity("student.common.EarTrain3Activity"),
                p -> p.clickRow("rvOpwBookList", 0, null), p -> assertEquals(OpwChildActivity.class, p.activity().getClass()),
                p -> p.clickRow("rvOpwChildBookList", 0, null));
        assertEquals("103", shelfRow().getAsJsonArray("bookIds").get(0).getAsString()); // the book read last comes first
        openBookThenModule(phone, "Sunny English Online", BookFunOnLineActivity.class, activity("student.common.TeachPoint2Activity"),
                p -> p.click(p.row(p.row(null, "rvbFLList", 0), "rvbfolitemList", 0)));
        openBookThenModule(phone, "Phonics Monster A", PhonicsMonsterActivity.class, activity("student.common.EarTrain3Activity"),
                p -> p.clickRow("rvPHMonsterList", 0, "rlPHMonsterItemImg"), p -> p.clickRow("rvPhmChildList", 0, "rlPhmChildItemBg"));
        // The cast button opens the projection screen and back returns; then a unit and its first
        // tile are tapped.
        openBookThenModule(phone, "Disney Friends", DisneyActivity.class, activity("student.common.TeacherWordActivity"),
                p -> p.click("ivDisneySBtn"), p -> assertEquals(ProjectionScreenActivity.class, p.activity().getClass()), Phone::back,
                p -> p.clickRow("rvDisneyList", 0, "ivDisneyItemImg"), p -> p.clickRow("rvDisneyChildList", 0, null));
        // Greenman Stories is opened twice: once for a lesson tile, and once for the week's
        // resource-bank row.
        openBookThenModule(phone, "Greenman Stories", GreenmanBookActivity.class, QueryUnitDataActivity.class,
                p -> p.click(p.row(p.row(null, "rvweekWordList", 0), "rvOLItemLessonList", 0)));
        openBookThenModule(phone, "Greenman Stories", GreenmanBookActivity.class, ResourceBaseActivity.class,
                p -> p.clickRow("rvweekWordList", 0, "rlOLItemWeekResourcr"));
        // A picture book asks for a download first, hence the OK.
        openBookThenModule(phone, "Picture Book Garden", PicBookActivity.class, PicbookDetailActivity.class,
                p -> p.clickRow("rvPicBookList", 0, null), p -> p.clickRow("rvPicBookDlogList", 0, null), p -> p.clickText("OK"));
    }

    /** Disney Friends, Mickey's third tile (Read): its download prompt's OK opens the click-read page. */
    @Test
    public void disneyUnitsReadTileDownloadsAndOpensTheClickReadPage() throws Exception {
        Phone phone = open(shelf(), "Disney Friends");
        phone.clickRow("rvDisneyList", 0, "ivDisneyItemImg").waitFor(800);
        download(phone, phone.row(null, "rvDisneyChildList", 2), null).advance(200);
        assertEquals(ReadDeilFunActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("Read along", "播放按钮：点击可以暂停音频播放")));
    }

    /** Unit 1's Practice card plays the unit's exercise in the lesson player: Q1001 first, its answer checked on submit. */
    @Test
    public void unitsPracticeCardPlaysItsExerciseAndChecksTheAnswers() throws Exception {
        Phone phone = open(shelf(), "Little Readers 1");
        // Tile 4 of the first unit is the Practice card; it opens LessonControllerActivity at
        // question 1 of 3.
        phone.click(module(phone, 0, 4)).waitFor(800).advance(100);
        assertEquals(com.belvitia.lelteacher.lesson.LessonControllerActivity.class, phone.activity().getClass());
        assertEquals("Choose the apple", HomeworkTest.text(phone, "ctHWTitle"));
        assertEquals("1/3", HomeworkTest.text(phone, "tvPageShow"));
        // B is chosen for the first question on purpose. After all three are submitted, the tips
        // name question 1 as wrong.
        phone.click("tvQTOneOptionB").click("ivCompSumbit");
        assertEquals("Find the cat", HomeworkTest.text(phone, "ctHWTitle"));
        phone.click("ivQTTwoOptionB").click("ivCompSumbit").click("tvQTFiveOptionB").click("ivCompSumbit");
        assertEquals("您的第1题目是错误的", HomeworkTest.text(phone, "tvTipsText"));
        // The tips button closes them, two Previous taps go back to question 1, and A is chosen.
        // Three submits then walk to the end with every answer right.
        phone.click("tvTipsShowBtn").click("ivPrevious").click("ivPrevious").click("tvQTOneOptionA");
        phone.click("ivCompSumbit").click("ivCompSumbit").click("ivCompSumbit");
        assertEquals("正确完成所有题目", HomeworkTest.text(phone, "tvTipsText"));
    }

    /** Greenman Stories: under the week's picture, the unit's lesson and its week's resource bank row lie on the screen. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real text sizes, as on the phone
    public void greenmanUnitShowsItsLessonAndResourceRowsOnScreen() throws Exception {
        Phone phone = open(shelf(), "Greenman Stories");
        assertEquals(GreenmanBookActivity.class, phone.activity().getClass());
        android.util.DisplayMetrics screen = phone.activity().getResources().getDisplayMetrics();
        View lesson = ((ViewGroup) phone.view("rvOLItemLessonList")).getChildAt(0);
        // The picture, the first lesson row and the week's resource row must each be shown, at
        // least 48 dp tall (48 × density px, e.g. 96 px at density 2), and wholly inside the
        // screen's pixels.
        for (View v : Arrays.asList(phone.view("ivOLItemInductor"), lesson, phone.view("rlOLItemWeekResourcr"))) {
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            // The failure message gives the view's position, its size and the screen's size.
            String where = at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + " on " + screen.widthPixels + "x" + screen.heightPixels;
            assertTrue(where, v.isShown() && at[0] >= 0 && at[1] >= 0 && v.getHeight() >= 48 * screen.density
                    && at[0] + v.getWidth() <= screen.widthPixels && at[1] + v.getHeight() <= screen.heightPixels);
        }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("Story Time", "Lesson 1", "Week 1  Resource Bank")));
    }

    @Test
    public void lockedModuleAsksToUnlockAndItsBooksSnCodeOpensIt() throws Exception {
        Phone phone = open(shelf(), "Sunny English Online");
        // Tile 4 of the online book's first unit is locked, and tapping it offers the unlock
        // dialog.
        phone.click(phone.row(phone.row(null, "rvbFLList", 0), "rvbfolitemList", 4)).waitFor(200);
        assertTrue(phone.texts().toString(), phone.texts().contains("未解锁书本,是否解锁?"));
        // The two backs close the dialog and then the book.
        phone.back().back().waitFor(300);

        open(toShelf(phone), "Little Readers 1");
        // Tile 7 of Little Readers 1 is locked. A tap on the tile itself only toasts, while a tap
        // on its lock icon opens the unlock dialog that leads to the add-book page.
        phone.click(module(phone, 0, 7)).waitFor(800);
        assertEquals("This module is locked. Unlock the book with its SN code first.", phone.lastToast());
        assertEquals(BookFunNewActivity.class, phone.activity().getClass());
        phone.click(module(phone, 0, 7), "rlNewBFChildItemLock").waitFor(200);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("未解锁书本,是否解锁?", "去解锁")));
        phone.clickText("去解锁").waitFor(300);
        assertEquals(LelAddBookActivity.class, phone.activity().getClass());

        // LR1-FULL is taught for the book's own id 101. Submitting it unlocks the book, so tile 7
        // loses its lock and opens its video screen.
        BookRoutes.teachSnCode(Phone.server().store, "LR1-FULL", "101");
        pageCalls(phone, "jsCallAndroidImmediately", "LR1-FULL").click("books_sn_next").click("ivlessonSubmitYes").waitFor(800);
        phone.clickText("返回首页").waitFor(800);
        open(toShelf(phone), "Little Readers 1");
        assertFalse(module(phone, 0, 7).findViewById(R.id.rlNewBFChildItemLock).isShown());
        phone.click(module(phone, 0, 7)).waitFor(800);
        assertEquals(activity("student.common.TeacherVideo3Activity"), phone.activity().getClass());
    }

    /** Sunny English Online with a second, shorter unit drawn below: the first unit's Read tile downloads and opens. */
    @Test
    public void onlineBooksFirstUnitReadTileDownloadsAndOpensAboveASecondUnit() throws Exception {
        com.google.gson.JsonArray units = Phone.server().store.find("bookContents", "bookId", "104").getAsJsonArray("units");
        // A second unit is made from a deep copy of the first, with unitId 1042 and only its first
        // module, and is appended to book 104's units in the store. finally removes it again as
        // the last element.
        JsonObject second = units.get(0).getAsJsonObject().deepCopy();
        second.addProperty("unitId", 1042);
        second.addProperty("enName", "Unit 2");
        com.google.gson.JsonArray modules = new com.google.gson.JsonArray();
        modules.add(second.getAsJsonArray("modules").get(0));
        second.add("modules", modules);
        units.add(second);
        try {
            Phone phone = open(shelf(), "Sunny English Online");
            // The Read tile is the first unit's third. Downloading it, then tapping it again, must
            // open the click-read page even with the second unit drawn below.
            download(phone, phone.row(phone.row(null, "rvbFLList", 0), "rvbfolitemList", 2), null);
            phone.click(phone.row(phone.row(null, "rvbFLList", 0), "rvbfolitemList", 2)).waitFor(800).advance(200);
            assertEquals(ReadDeilFunActivity.class, phone.activity().getClass());
        } finally {
            units.remove(units.size() - 1);
        }
    }

    // ---- Greenman: a lesson unit's modules and the week's resources open where they are drawn ----

    @Test
    public void greenmanUnitModulesAndWeekResourcesOpenWhereTheyAreTouched() throws Exception {
        Phone phone = open(shelf(), "Greenman Stories");
        // The lesson tile opens the unit's modules. The teaching-points module is then found by
        // its drawn label and touched.
        phone.click(phone.row(phone.row(null, "rvweekWordList", 0), "rvOLItemLessonList", 0)).waitFor(800).advance(100);
        phone.touch(phone.point("教学要点")).waitFor(800).advance(100);
        assertEquals(activity("student.common.TeachPoint2Activity"), phone.activity().getClass());
        // Two backs return to the book's screen.
        phone.back().waitFor(300).back().waitFor(300);

        phone.clickRow("rvweekWordList", 0, "rlOLItemWeekResourcr").waitFor(800).advance(100);
        // The resource bank's read-check item is touched twice: first to download it (OK, then
        // 1500 ms, after which the progress layer is gone), and then to open it.
        phone.touch(phone.point("ivNewBFChildItemReadCheck")).waitFor(200).clickText("OK").waitFor(1500);
        assertFalse(phone.view("rlProgressAll").isShown());
        phone.touch(phone.point("ivNewBFChildItemReadCheck")).waitFor(800).advance(200);
        assertEquals(ReadDeilFunActivity.class, phone.activity().getClass());
    }

    /** A week resource with a zip but only a Chinese name is listed first in the week's resource bank. */
    @Test
    public void greenmanWeekResourceWithoutAnEnglishNameIsListed() throws Exception {
        // Book 107's first lesson gets a new resources array: a copy of its first resource without
        // enName, then all the old ones. finally puts back the old array, which itself was never
        // changed.
        JsonObject lesson = Phone.server().store.find("bookContents", "bookId", "107").getAsJsonArray("lessons").get(0).getAsJsonObject();
        com.google.gson.JsonArray resources = lesson.getAsJsonArray("resources");
        com.google.gson.JsonArray withUnnamed = new com.google.gson.JsonArray();
        JsonObject unnamed = resources.get(0).getAsJsonObject().deepCopy();
        unnamed.remove("enName");
        withUnnamed.add(unnamed);
        withUnnamed.addAll(resources);
        lesson.add("resources", withUnnamed);
        try {
            Phone phone = open(shelf(), "Greenman Stories");
            phone.clickRow("rvweekWordList", 0, "rlOLItemWeekResourcr").waitFor(800).advance(100);
            assertEquals(ResourceBaseActivity.class, phone.activity().getClass());
            // Four rows: the copy without an English name plus the lesson's three resources.
            assertEquals(4, ((androidx.recyclerview.widget.RecyclerView) phone.view("rvResourcebaseList")).getAdapter().getItemCount());
        } finally {
            lesson.add("resources", resources);
        }
    }

    // ---- Downloading and unpacking a unit's zip, with its progress ----

    @Test
    public void unitZipDownloadsWithProgressAndUnpacks() throws Exception {
        Phone phone = open(shelf(), "Little Readers 1");
        View read = module(phone, 0, 2);
        // Before the download the tile shows its not-downloaded mark.
        assertTrue(read.findViewById(R.id.rlNewBFChildItemNoDown).isShown());
        phone.click(read).waitFor(200);
        assertTrue(phone.texts().contains("确认下载该内容吗？"));
        phone.view("tvDailogGetId").performClick();
        // the download runs in the background; the main thread shows each progress step as it comes
        List<String> shown = new ArrayList<>();
        // For three seconds, every 30 ms, the main looper's queued tasks run one at a time, at
        // most 500 per pass. After each task the progress text is noted while the progress layer
        // shows, and repeats are skipped: 10%, 10%, 45% is noted as 10%, 45%.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(30);
            for (int n = 0; n < 500 && !shadowOf(Looper.getMainLooper()).isIdle(); n++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
                String p = ((TextView) phone.view("tvProgress")).getText().toString();
                if (phone.view("rlProgressAll").isShown() && (shown.isEmpty() || !shown.get(shown.size() - 1).equals(p))) shown.add(p);
            }
        }
        phone.waitFor(200);
        // The last step noted is 100%, and at least three distinct steps were seen, so progress
        // shows during the download and not only at its end.
        assertEquals("100%", shown.get(shown.size() - 1));
        assertTrue(shown.toString(), shown.size() >= 3);
        assertFalse(phone.view("rlProgressAll").isShown());
        assertFalse(module(phone, 0, 2).findViewById(R.id.rlNewBFChildItemNoDown).isShown());
        // The unit unpacks under BOOKDOWNLOAD_PATH + "LELstudentUnit/" + book name + "/" + module
        // folder, here ReadUnit1&1 of Little Readers 1.
        File unit = new File(lelConsts.BOOKDOWNLOAD_PATH + "LELstudentUnit/Little Readers 1/ReadUnit1&1");
        assertTrue(new File(unit, "ReadUnit1/TT1Click.json").isFile());
        assertTrue(new File(unit, "ReadUnit1/hello.mp3").isFile());
    }

    @Test
    public void unitZipDownloadThatFailsLeavesTheModuleMarkedNotDownloaded() throws Exception {
        Phone phone = open(shelf(), "Little Readers 1");
        // the server has lost the unit's zip: the download fails
        java.nio.file.Path zip = Phone.server().files.resolve("book/read_unit1.zip"), away = zip.resolveSibling("read_unit1.zip.away");
        // The zip is moved aside in the server's files folder and moved back in finally, even if
        // the download step fails.
        java.nio.file.Files.move(zip, away);
        try {
            download(phone, module(phone, 0, 2), null);
        } finally {
            java.nio.file.Files.move(away, zip);
        }
        // showedToast checks every toast shown so far, not only the last one.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("下载异常，请稍后重试"));
        assertTrue(module(phone, 0, 2).findViewById(R.id.rlNewBFChildItemNoDown).isShown());
    }

    // ---- Little Readers Starter's Read module, its zip served by a file host of the test's ----

    /** A file host beside the stand-in server: the handler writes each answer as it likes. */
    static HttpServer fileHost(HttpHandler handler) throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress; a
        // backlog of 0 takes the default.
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/", handler);
        // Daemon threads keep a handler that is still sleeping from holding the test JVM open.
        host.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }));
        host.start();
        return host;
    }

    /** Runs the steps with the Starter's Read module's zip at the host; then puts its address back. */
    static void withStarterReadZipAt(HttpServer host, Step steps) throws Exception {
        // The third entry of book 102's "other" list is the Read module. Its zipUrl is pointed at
        // the host's /read.zip, and the context on "/" hands every request to the handler.
        JsonObject read = Phone.server().store.find("bookContents", "bookId", "102").getAsJsonArray("other").get(2).getAsJsonObject();
        String url = read.get("zipUrl").getAsString();
        read.addProperty("zipUrl", "http://127.0.0.1:" + host.getAddress().getPort() + "/read.zip");
        try {
            steps.run(open(shelf(), "Little Readers Starter"));
        } finally {
            // The old URL is put back and the host is stopped with no delay, whether the steps
            // passed or not.
            read.addProperty("zipUrl", url);
            host.stop(0);
        }
    }

    static byte[] readZip() throws Exception {
        // The same zip as Little Readers 1's Read unit, so the Starter module also unpacks a
        // ReadUnit1 folder.
        return Files.readAllBytes(Phone.server().files.resolve("book/read_unit1.zip"));
    }

    /** Where the Starter's Read module unpacks. */
    static File starterRead() {
        return new File(lelConsts.BOOKDOWNLOAD_PATH + "LELstudentUnit/Little Readers Starter/ReadStarter&1");
    }

    @Test
    public void moduleZipSentWithoutItsLengthDownloadsOnceAndOpens() throws Exception {
        byte[] zip = readZip();
        AtomicInteger asks = new AtomicInteger();
        withStarterReadZipAt(fileHost(exchange -> {
            asks.incrementAndGet();
            exchange.sendResponseHeaders(200, 0); // chunked: no Content-Length
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(zip);
            }
        }), phone -> {
            phone.clickRow("moduleRecyclerview", 2, null).waitFor(200).clickText("OK").waitFor(1500);
            assertFalse(phone.view("rlProgressAll").isShown());
            // Exactly one request reached the host, so a body without a length is read once, not
            // fetched again.
            assertEquals(1, asks.get());
            phone.clickRow("moduleRecyclerview", 2, null).waitFor(800).advance(200);
            assertEquals(ReadDeilFunActivity.class, phone.activity().getClass());
        });
    }

    @Test
    public void closedDownloadStopsSoDownloadingAgainFinishes() throws Exception {
        byte[] zip = readZip();
        AtomicInteger asks = new AtomicInteger();
        withStarterReadZipAt(fileHost(exchange -> {
            boolean slow = asks.getAndIncrement() == 0; // the first time the network is slow: after 1 KB, a byte each 100 ms
            // The length is sent, so the progress can be reckoned. The slow first answer takes
            // about (length − 1024) × 100 ms, far beyond the test's waits.
            exchange.sendResponseHeaders(200, zip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < zip.length; i++) {
                    out.write(zip[i]);
                    if (slow && i >= 1024) {
                        out.flush();
                        Thread.sleep(100);
                    }
                }
            } catch (InterruptedException e) {
                // The interrupted sleep becomes an IOException, the only checked exception
                // HttpHandler.handle may throw.
                throw new IOException(e);
            }
        }), phone -> {
            phone.clickRow("moduleRecyclerview", 2, null).waitFor(200).clickText("OK").waitFor(500);
            assertTrue(phone.view("rlProgressAll").isShown());
            // ivCloseDown stops the download, and nothing of the unit is left on disk. The second
            // request, at full speed, must finish within 2 s.
            phone.click("ivCloseDown").waitFor(1000);
            assertFalse(starterRead().exists());
            phone.clickRow("moduleRecyclerview", 2, null).waitFor(200).clickText("OK").waitFor(2000);
            assertFalse(phone.view("rlProgressAll").isShown());
            assertTrue(new File(starterRead(), "ReadUnit1/TT1Click.json").isFile());
        });
    }

    @Test
    public void downloadClosedWhileUnpackingLeavesNothingOfTheUnit() throws Exception {
        // the unit's zip with many more small files, so that its unpacking lasts a while
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes);
             ZipInputStream unit = new ZipInputStream(new java.io.ByteArrayInputStream(readZip()))) {
            // Each entry of the original zip is copied under its own name: putNextEntry opens it,
            // and transferTo in the loop's update step copies the current entry's bytes.
            for (ZipEntry e; (e = unit.getNextEntry()) != null; unit.transferTo(out)) out.putNextEntry(new ZipEntry(e.getName()));
            // 3000 small text files follow, so unpacking takes long enough for the close to land
            // during it.
            for (int i = 0; i < 3000; i++) {
                out.putNextEntry(new ZipEntry("ReadUnit1/words/" + i + ".txt"));
                out.write(("word " + i).getBytes());
            }
        }
        byte[] zip = bytes.toByteArray();
        withStarterReadZipAt(fileHost(exchange -> {
            exchange.sendResponseHeaders(200, zip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(zip);
            }
        }), phone -> {
            phone.clickRow("moduleRecyclerview", 2, null).waitFor(200).clickText("OK");
            File first = new File(starterRead(), "ReadUnit1/TT1Click.json");
            // Busy-waits up to 10 s, away from the main looper, until the first unpacked file
            // appears, so that the close comes while unpacking is underway.
            for (long end = System.currentTimeMillis() + 10000; !first.exists() && System.currentTimeMillis() < end; ) Thread.sleep(1);
            phone.click("ivCloseDown").waitFor(1500);
            // Closing must remove the partly unpacked folder, and the tile then asks to download
            // again.
            assertFalse(starterRead().exists());
            phone.clickRow("moduleRecyclerview", 2, null).waitFor(200);
            assertTrue(phone.texts().toString(), phone.texts().contains("确认下载该内容吗？"));
        });
    }

    // ---- Click-reading a page, the vertical reader and a picture page ----

    @Test
    public void clickReadPagePlaysTheTappedSentence() throws Exception {
        Phone phone = open(shelf(), "Little Readers 1");
        download(phone, module(phone, 0, 2), null);
        phone.click(module(phone, 0, 2)).waitFor(800).advance(200);
        assertEquals(ReadDeilFunActivity.class, phone.activity().getClass());
        // Five taps and the closing button walk through the overlay shown when the page first
        // opens.
        for (int i = 0; i < 5; i++) phone.clickText("下一步");
        phone.clickText("知道啦").advance(200);

        // the first sentence's region is {2,2,12,6} on a 2x page picture of 128 px
        ViewGroup page = (ViewGroup) phone.view("rl_clickpage");
        Rect drawn = new Rect();
        page.getChildAt(0).getGlobalVisibleRect(drawn);
        // px is the number of screen pixels per region unit, where one unit is 4 pixels of the 128
        // px picture. If the picture is drawn 320 px wide, px = 10, and the tap lands at left +
        // 80, top + 50, inside the region {2,2,12,6}.
        double px = drawn.width() / 128.0 * 4;
        tap(phone, drawn.left + 8 * px, drawn.top + 5 * px);
        assertTrue(phone.texts().toString(), phone.texts().contains("Hello,"));
        assertEquals(2, page.getChildCount());
        // Playing the sentence records learning on the server for module M10103 of book 101.
        JsonObject learn = Phone.server().store.find("learnRecords", "moduleCode", "M10103");
        assertEquals("101", learn.get("bookId").getAsString());

        phone.click("rlSkipVer").waitFor(500).advance(100);
        assertEquals(ReadDeilVerticalActivity.class, phone.activity().getClass());
        assertNotNull(((android.widget.ImageView) phone.view("photoView")).getDrawable());
        assertTrue(phone.view("ivNextPage").isShown());
        // The speech evaluator reports this text as heard, and reading the page's sentence exactly
        // scores 100. finally clears it so that other tests hear nothing.
        com.tencent.taisdk.TAIOralEvaluation.spokenText = "Hello, I am Tom.";
        try {
            phone.click("ivFllow").click("ivFRRecord").live(1500).click("iv_stop_record").live(300);
        } finally {
            com.tencent.taisdk.TAIOralEvaluation.spokenText = null;
        }
        assertEquals("100", ((TextView) phone.view("tv_score")).getText().toString());
        assertEquals("3 of 3 stars", phone.view("rb_star_result").getContentDescription().toString()); // every star lit
        phone.back().waitFor(200).back().waitFor(300);

        // Tile 3 of the first unit is the picture page, downloaded and opened the same way.
        download(phone, module(phone, 0, 3), null);
        phone.click(module(phone, 0, 3)).waitFor(800).advance(200);
        assertEquals(PicDetailActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("This is"));
    }

    /** A picture unit whose page list is empty tells of a data error and leaves the book's screen open. */
    @Test
    public void pictureUnitWithNoPagesShowsADataError() throws Exception {
        Phone phone = open(shelf(), "Little Readers Starter");
        phone.clickRow("moduleRecyclerview", 3, null).waitFor(200).clickText("OK").waitFor(1500);
        // After the download, the unit's TT1Click.json is replaced by an empty array, so the
        // reader finds no page.
        Files.write(new File(lelConsts.BOOKDOWNLOAD_PATH + "LELstudentUnit/Little Readers Starter/LookStarter&1/LookUnit1/TT1Click.json").toPath(),
                "[]".getBytes());
        phone.clickRow("moduleRecyclerview", 3, null).waitFor(800);
        assertEquals("Data error", phone.lastToast());
        assertEquals(BookFunModuleActivity.class, phone.activity().getClass());
    }

    /** The vertical reader's follow-read row shows Play, Record and My recording with their words on the phone's screen; Record scores. */
    @Test
    public void verticalFollowReadButtonsShowTheirWordsAndRecordScores() throws Exception {
        Phone phone = open(shelf(), "Little Readers 1");
        download(phone, module(phone, 0, 2), null);
        phone.click(module(phone, 0, 2)).waitFor(800).advance(200);
        for (int i = 0; i < 5; i++) phone.clickText("下一步");
        phone.clickText("知道啦").clickText("Vertical").waitFor(500).advance(100).click("ivFllow");
        // Each button id is paired with its label. The button must be visible, at least 36 px wide
        // and end above 470 px, and it must hold the point where its label is drawn.
        String[][] buttons = {{"ivFRPlayContent", "Play"}, {"ivFRRecord", "Record"}, {"ivFRPlayRecord", "My recording"}};
        for (String[] b : buttons) {
            Rect r = new Rect();
            assertTrue(b[0], phone.view(b[0]).getGlobalVisibleRect(r) && r.width() >= 36 && r.bottom <= 470);
            float[] word = phone.point(b[1]);
            assertTrue(b[1], r.contains((int) word[0], (int) word[1]));
        }
        com.tencent.taisdk.TAIOralEvaluation.spokenText = "Hello, I am Tom.";
        try {
            phone.touch(phone.point("Record")).live(1500).click("iv_stop_record").live(300);
        } finally {
            com.tencent.taisdk.TAIOralEvaluation.spokenText = null;
        }
        assertEquals("100", ((TextView) phone.view("tv_score")).getText().toString());
    }

    /** The page's screenshot button saves the picture in /Pictures/Screenshots/, the folder its toast names. */
    @Test
    public void clickReadScreenshotIsSavedInThePicturesFolder() throws Exception {
        Phone phone = open(shelf(), "Little Readers 1");
        download(phone, module(phone, 0, 2), null);
        phone.click(module(phone, 0, 2)).waitFor(800).advance(200);
        for (int i = 0; i < 5; i++) phone.clickText("下一步");
        File shots = new File(android.os.Environment.getExternalStorageDirectory(), "Pictures/Screenshots");
        // The folder is emptied first, so exactly one new file can be counted.
        deleteTree(shots);
        phone.clickText("知道啦").click("iv_unit_recordfile").waitFor(300);
        assertEquals("截屏保存在“/Pictures/Screenshots/”文件夹下", phone.lastToast());
        File[] saved = shots.listFiles();
        assertTrue(saved != null && saved.length == 1 && saved[0].length() > 0);
    }

    // ---- A picture unit's pages read aloud, page by page (its files are the Look unit's, its pages the test's) ----

    static final String VOICED = "{\"bgName\":\"look1@2x.png\",\"orderVoices\":[{\"voiceName\":\"apple.mp3\",\"Lyr\":\"apple.lrc\"}]}";
    static final String SILENT = "{\"bgName\":\"look1@2x.png\"}"; // a page with no voices

    /** Opens a downloaded picture unit of these pages, its files in the unit's folder Look1 (or at the unit's root when folder is null). */
    static Phone pictureUnit(String folder, String... pages) throws Exception {
        // All files of the Look zip are flattened into Test Book/Look&1, plus folder when one is
        // given. Then a TT1Click.json of the pages is written in GBK: pictureUnit("Look1", VOICED,
        // SILENT) writes "[" + VOICED + "," + SILENT + "]". The screen is started with zipFileName
        // naming that unit.
        File dir = new File(lelConsts.BOOKDOWNLOAD_PATH + "LELstudentUnit/Test Book/Look&1" + (folder == null ? "" : "/" + folder));
        dir.mkdirs();
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(Phone.server().files.resolve("book/look_unit1.zip")))) {
            // new File(e.getName()).getName() drops the entry's folders, so all files land side by
            // side in dir.
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) Files.write(new File(dir, new File(e.getName()).getName()).toPath(), zip.readAllBytes());
        }
        Files.write(new File(dir, "TT1Click.json").toPath(), ("[" + String.join(",", pages) + "]").getBytes("GBK"));
        return StartTest.home().start(new Intent(RuntimeEnvironment.getApplication(), PicDetailActivity.class).putExtra("zipFileName", "Test Book/Look&1"));
    }

    /** A finger's quick fling across the page, forward (right to left) or back; the screen turns the page on its next turn. */
    static Phone fling(Phone phone, boolean forward) {
        long t = SystemClock.uptimeMillis();
        // Forward runs from x 280 to 40 at y 200 over 100 ms, through the midpoint (280 + 40) / 2
        // = 160, a leftward swipe; back runs the other way.
        float from = forward ? 280 : 40, to = forward ? 40 : 280;
        phone.activity().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 200, 0));
        phone.activity().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, 200, 0));
        phone.activity().dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, 200, 0));
        return phone;
    }

    static boolean playing(Phone phone) throws Exception {
        // The screen's player is read from its picMediaPlayer field by reflection, with access
        // forced.
        java.lang.reflect.Field player = PicDetailActivity.class.getDeclaredField("picMediaPlayer");
        player.setAccessible(true);
        return ((android.media.MediaPlayer) player.get(phone.activity())).isPlaying();
    }

    @Test
    public void pictureUnitWithItsFilesAtTheUnitsRootShowsADataError() throws Exception {
        // With the files at the unit's root instead of a Look1 folder, the screen reports a data
        // error and closes back to home.
        Phone phone = pictureUnit(null, VOICED).waitFor(300);
        assertEquals("Data error", phone.lastToast());
        assertEquals(HomeActivity.class, phone.activity().getClass());
    }

    @Test
    public void backPressedAsThePageTurnsToAPageWithoutVoicesClosesTheScreen() throws Exception {
        // a turn forward, then a turn back, each to a page without voices, and back pressed before the turn ends
        Phone phone = fling(pictureUnit("Look1", VOICED, SILENT).advance(300), true).back();
        assertEquals(HomeActivity.class, phone.activity().getClass());
        phone = fling(fling(pictureUnit("Look1", SILENT, VOICED), true).advance(1000), false).back();
        assertEquals(HomeActivity.class, phone.activity().getClass());
    }

    @Test
    public void pageTurnedWhilePausedPlaysAndTheButtonPausesItAgain() throws Exception {
        // The button pauses the first page. A turn while paused starts the next page's voice, and
        // the button then pauses it again and sets its icon to pic_book_stop.
        Phone phone = pictureUnit("Look1", VOICED, VOICED).advance(300).click("pic_book_on_or_off");
        assertFalse(playing(phone));
        fling(phone, true).advance(800);
        assertTrue(playing(phone));
        phone.click("pic_book_on_or_off").advance(100);
        assertFalse(playing(phone));
        assertEquals(R.mipmap.pic_book_stop, shadowOf(((ImageView) phone.view("pic_book_on_or_off")).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void playButtonOnAPageWithoutVoicesLeavesThePageOpen() throws Exception {
        Phone phone = pictureUnit("Look1", SILENT).advance(300);
        java.lang.reflect.Field player = PicDetailActivity.class.getDeclaredField("picMediaPlayer");
        player.setAccessible(true);
        // a phone's player throws on a pause when nothing was prepared; here that fails the test
        shadowOf((android.media.MediaPlayer) player.get(phone.activity())).setInvalidStateBehavior(org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // Three presses toggle play, pause and play on a page with no voice, and the screen must
        // stay open.
        phone.click("pic_book_on_or_off").click("pic_book_on_or_off").click("pic_book_on_or_off");
        assertEquals(PicDetailActivity.class, phone.activity().getClass());
    }

    // ---- Picture books ----

    @Test
    public void pictureBooksShowTheirPages() throws Exception {
        Phone phone = open(shelf(), "Little Readers 1");
        // The tile's ivPicRead child downloads and opens the paged reader. The book's JSON lands
        // under LELstudentPic, not LELstudentUnit.
        download(phone, module(phone, 0, 6), "ivPicRead");
        phone.click(module(phone, 0, 6), "ivPicRead").waitFor(800).advance(200);
        assertEquals(PicGayDetailActivity.class, phone.activity().getClass());
        assertTrue(((androidx.viewpager.widget.ViewPager) phone.view("vpPicPage")).getAdapter().getCount() >= 6);
        assertTrue(new File(lelConsts.BOOKDOWNLOAD_PATH + "LELstudentPic/Little Readers 1/StoryUnit1&1/LittleCat/PictureBook.json").isFile());
        phone.back().waitFor(300);

        // Tile 16 of the second unit is a picture book that opens in PicbookDetailActivity on page
        // 1 of 2 after its download.
        phone.click(module(phone, 1, 16)).waitFor(300).clickText("OK").waitFor(1500).advance(200);
        assertEquals(PicbookDetailActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("This is a little cat.", "1 / 2")));
    }

    // ---- Word-card series (no screen starts BookWordCardActivity with a series, so it is started as its code reads) ----

    @Test
    public void wordCardSeriesShowsItsCardsAndItsTemplates() throws Exception {
        // ContentId 601 is a word series the server knows; 999 is unknown and is refused with a
        // toast.
        Phone phone = StartTest.login("13800000001", "123456")
                .start(new Intent(RuntimeEnvironment.getApplication(), BookWordCardActivity.class).putExtra("ContentId", 601)).waitFor(800);
        assertTrue(phone.texts().toString(), phone.texts().contains("apple"));
        phone.click("ivSort").waitFor(800);
        assertEquals(BookWordSortActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("水果和动物"));

        phone.start(new Intent(RuntimeEnvironment.getApplication(), BookWordCardActivity.class).putExtra("ContentId", 999)).waitFor(800);
        assertEquals("This word series does not exist", phone.lastToast());
    }

    /** Previous and Next on a series that has no words keep the card screen open. */
    @Test
    public void wordCardWithoutWordsStaysOpenOnPreviousAndNext() throws Exception {
        Phone phone = StartTest.login("13800000001", "123456")
                .start(new Intent(RuntimeEnvironment.getApplication(), BookWordCardActivity.class).putExtra("ContentId", 999)).waitFor(800);
        // With no words, Previous and Next must not close the screen.
        phone.click("ivPrevious").click("ivNext").waitFor(300);
        assertEquals(BookWordCardActivity.class, phone.activity().getClass());
    }

    // ---- A PDF module and a file module ----

    @Test
    public void pdfAndPictureFileModulesOpen() throws Exception {
        Phone phone = open(shelf(), "Little Readers 1");
        // Tile 14 of the second unit fetches a PDF into LELstudentUnit/file/ and opens it. Its two
        // pages swipe, and every page view holds a picture.
        phone.click(module(phone, 1, 14)).waitFor(1500);
        assertEquals(OpenPdfActivity.class, phone.activity().getClass());
        File pdf = new File(phone.activity().getIntent().getStringExtra("filePathOpenData"));
        assertTrue(pdf.getPath(), pdf.length() > 0 && pdf.getPath().startsWith(lelConsts.BOOKDOWNLOAD_PATH + "LELstudentUnit/file/"));
        ViewPager pages = (ViewPager) phone.view("pdfOpenPage");
        assertEquals(2, pages.getAdapter().getCount());
        phone.swipe("pdfOpenPage");
        assertEquals(1, pages.getCurrentItem());
        for (int i = 0; i < pages.getChildCount(); i++) assertNotNull(((ImageView) pages.getChildAt(i)).getDrawable());
        phone.back().waitFor(300);

        // Tile 17 shows two picture files in llFileShow.
        phone.click(module(phone, 1, 17)).waitFor(800);
        assertEquals(PdfPicViewActivity.class, phone.activity().getClass());
        assertEquals(2, ((ViewGroup) phone.view("llFileShow")).getChildCount());
    }

    /** Open World 1, Unit 1: the Story tile (the unit's third) fetches its story (template T050) and the story screen shows it. */
    @Test
    public void openWorldStoryTileShowsItsStory() throws Exception {
        Phone phone = open(shelf(), "Open World 1").clickRow("rvOpwBookList", 0, null).waitFor(800);
        phone.clickRow("rvOpwChildBookList", 2, null).waitFor(300).clickText("OK");
        // shows waits up to 5000 ms for the text, since the story is fetched only after the OK.
        assertTrue(phone.texts().toString(), ModulesTest.shows(phone, "This is a little cat.", 5000));
        assertEquals(PicbookDetailActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("1 / 2"));
    }

    // ---- A student's wrong questions, and the permissions help page ----

    @Test
    public void wrongQuestionListAndPermissionsHelpPage() throws Exception {
        // Page 2 of the class pager lists the students; a pupil's learning button leads to that
        // pupil's wrong questions.
        Phone phone = ClassesTest.hubOf("Class 1A").page("vpClassesDetail", 2).waitFor(600);
        phone.clickRow("rvSTeachList", phone.rowWith("rvSTeachList", "Lily"), "tvClassDEStuLeaBac").waitFor(800);
        phone.click("tvStuLearnIntoErrorExce").waitFor(1000).advance(100);
        assertEquals(WrongListActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("题目编号：Q1001", "题目编号：Q1002")));
        phone.click("rlChoseBook").waitFor(600).advance(100);
        // The book filter lists an all-books entry and the book the questions came from.
        assertTrue(phone.rowWith("rvBookList", "全部书本") >= 0);
        assertTrue(phone.rowWith("rvBookList", "Little Readers 1") >= 0);

        backHome(phone);
        // The Teach tab holds the shelf button.
        phone.clickText("Teach");
        open(toShelf(phone), "Little Readers 1").click("ivNewBookFunHelp").waitFor(300);
        assertEquals(JurisdictionActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("开启摄像头", "开启麦克风")));
        // the rows of what the phone granted (camera, microphone, storage) show as on
        for (int row : new int[]{1, 2, 4}) {
            assertEquals("已开启", ((TextView) phone.row(null, "rvJurisdiction", row).findViewById(R.id.tvJurisdictionItemBtn)).getText().toString());
        }
    }

    @Test
    public void aWrongMultipleChoiceQuestionKeepsThePupilsChoicesWhenAnotherIsTapped() throws Exception {
        JsonObject question = Phone.server().store.find("questions", "questionNum", "Q1005"); // QT1009, right answer "A,C"
        JsonObject topic = new JsonObject();
        topic.addProperty("studentGuid", "s1");
        topic.addProperty("bookId", "101");
        topic.addProperty("questionNum", "Q1005");
        question.addProperty("wrongAnswer", "A"); // Lily chose A only
        // The topic ties Q1005 to pupil s1 and book 101, so it shows in her wrong list. finally
        // removes both the answer and the topic.
        Phone.server().store.add("wrongTopics", topic);
        try {
            Phone phone = ClassesTest.hubOf("Class 1A").page("vpClassesDetail", 2).waitFor(600);
            phone.clickRow("rvSTeachList", phone.rowWith("rvSTeachList", "Lily"), "tvClassDEStuLeaBac").waitFor(800);
            phone.click("tvStuLearnIntoErrorExce").waitFor(1000).advance(100);
            phone.clickRow("rvTopicList", phone.rowWith("rvTopicList", "题目编号：Q1005"), null).waitFor(800);
            // Her recorded A shows as selected when the question opens.
            assertTrue(phone.view("tvQTNineOptionA").isSelected());
            phone.click("tvQTNineOptionC"); // her A stays chosen beside the tapped C
            assertTrue(phone.view("tvQTNineOptionA").isSelected());
            assertTrue(phone.view("tvQTNineOptionC").isSelected());
        } finally {
            question.remove("wrongAnswer");
            Phone.server().store.all("wrongTopics").remove(topic);
        }
    }

    // ---- Casting to a TV ----

    @Test
    public void bookCastsToTvFoundOnNetworkOrByQrCode() throws Exception {
        LelinkServiceInfo tv = new LelinkServiceInfo("Living Room TV", "tv-1", "192.168.1.20");
        LelinkServiceInfo projector = new LelinkServiceInfo("Class Projector", "pj-1", "192.168.1.30");
        // The SDK's static device list and code map are cleared and filled, so the screen finds
        // one TV on the network and one projector by the code LELINK-QR-7. finally clears both.
        LelinkSourceSDK.devices.clear();
        LelinkSourceSDK.devices.add(tv);
        LelinkSourceSDK.codes.put("LELINK-QR-7", projector);
        try {
            Phone phone = open(shelf(), "Little Readers 1").click("ivNewBookProjectionSBtn").waitFor(500).advance(100);
            assertEquals(ProjectionScreenActivity.class, phone.activity().getClass());
            assertTrue(phone.texts().toString(), phone.texts().contains("Living Room TV"));
            phone.clickRow("rvProjectionscList", 0, null).waitFor(300);
            assertTrue(phone.row(null, "rvProjectionscList", 0).findViewById(R.id.ivPJSItemIsChoice).isShown());
            // Tapping the TV row marks it chosen and connects to that device alone.
            assertEquals(Arrays.asList(tv), LelinkSourceSDK.getInstance().getConnectInfos());

            // An unknown code finds no device.
            phone.type("etProjectionscCode", "000000").click("tvProjectionscLink").waitFor(300);
            assertEquals("获取设备失败", phone.lastToast());

            // The scanner reports LELINK-QR-7, which connects the projector instead, back on the
            // projection screen.
            QRCodeView.nextResult = "LELINK-QR-7";
            phone.click("tvProjectionscScan").waitFor(300);
            assertEquals(ProjectionScreenActivity.class, phone.advance(600).activity().getClass());
            assertEquals(Arrays.asList(projector), LelinkSourceSDK.getInstance().getConnectInfos());
        } finally {
            LelinkSourceSDK.devices.clear();
            LelinkSourceSDK.codes.clear();
        }
    }

    // ---- Every template code opens its screen with the module's data ----

    static Class<?> activity(String name) throws ClassNotFoundException {
        // Finds a screen class by its name under the app's activity package, e.g.
        // "student.common.EarTrain3Activity"; a wrong name throws ClassNotFoundException.
        return Class.forName("com.belvitia.lelteacher.activity." + name);
    }

    /** Taps a module and returns the screen it starts, without opening it (the screens are other parts'). */
    static Intent starts(Phone phone, View module) throws Exception {
        // Clicks, then up to 60 times runs the main looper and takes the next started intent,
        // sleeping 50 ms between tries (about 3 s in all); it returns null when nothing starts.
        // getNextStartedActivity removes the intent it returns, so each call sees only its own.
        module.performClick();
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void everyTemplateCodeOpensItsScreenWithTheModule() throws Exception {
        Map<String, String> screens = new LinkedHashMap<>();
        // Template codes paired with screen-name prefixes. T008 and T011 share Karaoke, and T003
        // and T043 share EarTrain3; the extras checked below tell each pair apart.
        String[] pairs = {"T001", "TeachPoint2", "T002", "TeacherVideo3", "T003", "EarTrain3", "T004", "TeacherWord",
                "T005", "TeacherPaint", "T007", "StoryDubbing", "T008", "Karaoke", "T009", "SeeandDo", "T010", "ListenChoice",
                "T011", "Karaoke", "T012", "HyphenateWords", "T029", "EaringTrainLRC", "T043", "EarTrain3", "T045", "Sentence",
                "T051", "PdfPicView", "T053", "Vocabulary", "T016", "PicturemixWords", "T017", "CatchButterfly",
                "T018", "GameBallon", "T019", "GameFlip", "T020", "GameFrogger", "T021", "GameRacing", "T022", "HideAndSeek",
                "T023", "Archery", "T024", "MonkeyTree", "T027", "RollerCoasters", "T028", "JigsawPuzzle", "T031", "GameWar",
                "T032", "ExpressGame", "T033", "RunCar", "T034", "ParentWar", "T046", "GameFlipAudio", "T047", "GameCleaner",
                "T048", "GameSubmarine", "T049", "Chimney", "T052", "FunDubbingHome"};
        // Each screen's class name is its prefix plus "Activity": T003 maps to EarTrain3Activity.
        for (int i = 0; i < pairs.length; i += 2) screens.put(pairs[i], pairs[i + 1] + "Activity");
        Phone phone = shelf();
        List<String> opened = new ArrayList<>();
        // The modules lie in the second unit (index 1) of Little Readers 1 and the first unit of
        // Game Park.
        for (String[] book : new String[][]{{"Little Readers 1", "1"}, {"Game Park", "0"}}) {
            open(phone, book[0]);
            int unit = Integer.parseInt(book[1]);
            int count = ((androidx.recyclerview.widget.RecyclerView) phone.row(null, "rvNewBookFunList", unit)
                    .findViewById(R.id.rvNewBookFunItem)).getAdapter().getItemCount();
            for (int k = 0; k < count; k++) {
                View module = module(phone, unit, k);
                String title = book[0] + " / " + ((TextView) module.findViewById(R.id.tvNewBFChildItemUnit)).getText();
                Intent started = starts(phone, module);
                if (started == null || !started.hasExtra("moduleCode")) continue; // download modules, tested above
                QueryTemplateOut data = (QueryTemplateOut) started.getSerializableExtra("moduleCode");
                assertNotNull(title, data);
                String name = started.getComponent().getClassName();
                // The started class's simple name, after the last dot, must match the table's
                // entry for the module's template code.
                assertEquals(title, screens.get(data.getTemplateCode()), name.substring(name.lastIndexOf('.') + 1));
                assertFalse(title, data.getList().isEmpty());
                assertEquals(title, book[0], data.getBook().getBookName());
                // T011 starts the Karaoke screen in audio mode, and T043 starts EarTrain3 with its
                // title flag.
                if (data.getTemplateCode().equals("T011")) assertTrue(started.getBooleanExtra("moduleCodeIsAudio", false));
                if (data.getTemplateCode().equals("T043")) assertTrue(started.getBooleanExtra("EarTrain3TitleData", false));
                opened.add(data.getTemplateCode());
            }
            backHome(phone);
            toShelf(phone);
        }
        // Compared as sorted sets: every code in the table opened at least once, and no code
        // outside it, whatever the order or repeats.
        assertEquals(new java.util.TreeSet<>(screens.keySet()), new java.util.TreeSet<>(opened));
    }
}
