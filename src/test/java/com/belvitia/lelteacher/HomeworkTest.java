/*
 * Drives the teacher app under Robolectric through the Phone helper: from login to the Teach tab's
 * homework, paper, question-bank and lesson-player screens, the School tab's curriculum screens
 * and a class's own screens. Each test checks both the texts on screen and the records left in the
 * store reached through Phone.server(). The static helpers are shared by the tests: collect
 * gathers the visible, non-empty texts of a view tree, rowWith turns a shown text into an adapter
 * position, and page, shownPage, slot and picture find the view a step acts on. Tests that change
 * the store, a template list or a static field such as TAIOralEvaluation.spokenText put the old
 * value back in a finally block, so later tests start from the same data. Most steps end with
 * waitFor or advance, so the screen's reply is in place before the next assertion.
 */
package com.belvitia.lelteacher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvitia.lelteacher.activity.CorrectionCheckActivity;
import com.belvitia.lelteacher.activity.CorrectionDetailActivity;
import com.belvitia.lelteacher.activity.CorrectionHwActivity;
import com.belvitia.lelteacher.activity.CurriculumSystemActivity;
import com.belvitia.lelteacher.activity.HwDetailActivity;
import com.belvitia.lelteacher.activity.HworkMangeActivity;
import com.belvitia.lelteacher.activity.LessonListActivity;
import com.belvitia.lelteacher.activity.ObjectReportActivity;
import com.belvitia.lelteacher.activity.ObjectiveActivity;
import com.belvitia.lelteacher.activity.home.AddWorkActivity;
import com.belvitia.lelteacher.activity.home.ChoseObjectActivity;
import com.belvitia.lelteacher.activity.home.CurriculumSchoolActivity;
import com.belvitia.lelteacher.activity.home.HomeworkAddActivity;
import com.belvitia.lelteacher.activity.question.AddTestPageActivity;
import com.belvitia.lelteacher.activity.question.QuestionBankActivity;
import com.belvitia.lelteacher.activity.question.TestPageDetailActivity;
import com.belvitia.lelteacher.activity.question.TestPagerActivity;
import com.belvitia.lelteacher.adapter.HwFragmentAdapter;
import com.belvitia.lelteacher.bean.HwFragment;
import com.belvitia.lelteacher.lesson.LessonControllerActivity;
import com.belvitia.lelteacher.lesson.PracticeActivity;
import com.belvitia.lelteacher.utils.view.lesson.DragImgLeft;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.EasyPhotos;
import com.tencent.taisdk.TAIOralEvaluation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Tests of the Teach tab's homework, paper, question-bank and lesson-player screens, and of the curriculum screens. */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that a list shows all its rows without scrolling.
@Config(qualifiers = "w360dp-h1600dp")
public class HomeworkTest {

    /**
     * Logs in as the first fixture teacher and opens the Teach tab; every homework, paper and
     * question-bank test starts here, and the 300 ms wait gives the tab time before the next
     * click.
     */
    static Phone teachTab() throws Exception {
        return StartTest.login("13800000001", "123456").click("tvTeachBtn").waitFor(300);
    }

    /** Teach tab, homework, choose "Class 1A" among my classes. */
    static Phone homeworkOfClass1A() throws Exception {
        // The assertion stops the chain at once with a clear failure if tvTeachFTiXi opened some
        // other screen than the homework list.
        Phone phone = teachTab().click("tvTeachFTiXi");
        assertEquals(HworkMangeActivity.class, phone.activity().getClass());
        // The class selector opens a list that reuses the id rvPaperList; the wait gives it time
        // to fill before its rows are searched.
        phone.click("tvSchClassSelector").waitFor(800);
        // The row is found by the class name it shows rather than by a fixed position, and
        // tvSelect inside that row picks it.
        return phone.clickRow("rvPaperList", rowWith(phone, "rvPaperList", "Class 1A"), "tvSelect").waitFor(800);
    }

    /** Texts of page position of the FragmentPagerAdapter in the ViewPager pagerIdName. */
    static List<String> page(Phone phone, String pagerIdName, int position) {
        // The pager's numeric id is part of the fragment tag, so the pager view is looked up
        // first.
        View pager = phone.view(pagerIdName);
        // A FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // so the page is found by rebuilding that tag; for a pager with id 42, position 2 gives
        // android:switcher:42:2.
        Fragment f = ((FragmentActivity) phone.activity()).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        List<String> out = new ArrayList<>();
        // If no fragment carries the tag, f is null and getView throws, which fails the test;
        // texts come out in the depth-first order collect adds them.
        collect(f.getView(), out);
        return out;
    }

    static void collect(View v, List<String> out) {
        // A view that is not VISIBLE is skipped together with all its children, so a GONE button
        // or a hidden panel adds nothing even when its text is set.
        if (v.getVisibility() != View.VISIBLE) return;
        // Only TextViews with text count, and their text is trimmed, so " 75% " is collected as
        // "75%"; EditTexts count as well, since they are TextViews.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString().trim());
        // Children are visited in index order, so a parent's own text comes before its
        // descendants' and rows come out top to bottom as laid out.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The adapter position of the shown row of this list that shows text. */
    static int rowWith(Phone phone, String listIdName, String text) {
        // A RecyclerView's children are only the rows laid out now, so a row scrolled off is never
        // found; the tall screen set on the class keeps the lists laid out in full.
        RecyclerView list = (RecyclerView) phone.view(listIdName);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            // The adapter position is returned, not the child index, so it stays right for
            // clickRow even when the first laid-out row is not item 0; the first matching row
            // wins.
            if (texts.contains(text)) return list.getChildAdapterPosition(list.getChildAt(i));
        }
        // Unlike phone.rowWith, which the paging test expects to give -1 for an absent text, this
        // helper fails the test at once.
        throw new AssertionError("no row of " + listIdName + " shows " + text);
    }

    /** The page a ViewPager shows now. */
    static View shownPage(Phone phone, String pagerIdName) {
        ViewGroup pager = (ViewGroup) phone.view(pagerIdName);
        // A ViewPager lays its pages side by side and scrolls to the current one, so the page
        // whose left edge equals scrollX is on screen; with pages 1000 px wide and the second
        // shown, scrollX is 1000 and the child at left 1000 is returned.
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        throw new AssertionError(pagerIdName + " shows no page");
    }

    static String text(Phone phone, String idName) {
        // Throws a ClassCastException if the id names a view that is not a TextView.
        return ((TextView) phone.view(idName)).getText().toString();
    }

    @Test
    public void listsClassHomeworkByStatusAndRevokesOne() throws Exception {
        Phone phone = homeworkOfClass1A();
        assertEquals("Class 1A", text(phone, "tvSchClassSelector"));
        // Page 0 lists every homework of the class; pages 1 and 2 split them by status, so each of
        // the two titles checked must sit on one of them and not the other.
        List<String> all = page(phone, "vpPracticeContain", 0);
        assertTrue(all.toString(), all.containsAll(Arrays.asList("Say the letters", "Spelling check", "Unit 1 practice", "Animals quiz")));
        List<String> open = page(phone, "vpPracticeContain", 1), done = page(phone, "vpPracticeContain", 2);
        assertTrue(open.toString(), open.contains("Spelling check") && !open.contains("Animals quiz"));
        assertTrue(done.toString(), done.contains("Animals quiz") && !done.contains("Spelling check"));

        phone.page("vpPracticeContain", 2);  // a finished homework cannot be withdrawn
        // phone.row gives the row view itself, so the visibility of its revoke button can be read
        // directly.
        View quiz = phone.row(null, "rvContent", rowWith(phone, "rvContent", "Animals quiz"));
        assertEquals(View.GONE, quiz.findViewById(R.id.tvRevoke).getVisibility());
        phone.page("vpPracticeContain", 0);
        int row = rowWith(phone, "rvContent", "Spelling check");
        // tvDailogGetId confirms the dialog the revoke button opens; the store is then expected to
        // hold no homework with workId w4.
        phone.clickRow("rvContent", row, "tvRevoke").click("tvDailogGetId").waitFor(800);
        assertNull(Phone.server().store.find("homeworks", "workId", "w4"));
        // The list is pulled to refresh on srlROOT before page 0 is read again, so the check sees
        // reloaded data rather than rows held from before the revoke.
        List<String> after = page(phone.pullToRefresh("srlROOT").waitFor(800), "vpPracticeContain", 0);
        assertFalse(after.toString(), after.contains("Spelling check"));
    }

    @Test
    public void assignsAPaperToChosenStudentsWithStartAndEndTimes() throws Exception {
        // tvAddHomeWork opens the assignment form, and both students of the class are listed on it
        // before anything is chosen.
        Phone phone = homeworkOfClass1A().click("tvAddHomeWork").waitFor(800);
        assertEquals(AddWorkActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("Lily", "Tom")));
        phone.type("ceeHwName", "Week 3 review");
        // Each time field opens a picker confirmed with 确定 at its preset value; the end value must
        // end in 23:59:59, the last second of the chosen day.
        phone.click("tvStarTime").clickText("确定").click("tvEndTime").clickText("确定");
        assertTrue(text(phone, "tvEndTime"), text(phone, "tvEndTime").endsWith(" 23:59:59"));
        // tvSelect leads to the paper chooser; a paper is picked there by its shown name, and the
        // form then shows that name in tvObjectName.
        phone.click("tvSelect").waitFor(800);
        assertEquals(ChoseObjectActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("My warm-up"));
        phone.clickRow("rvPaperList", rowWith(phone, "rvPaperList", "My warm-up"), "tvSelect");
        assertEquals("My warm-up", text(phone, "tvObjectName"));
        // One click on cbSumChoiceItem is expected to choose every listed student, as the stored
        // ids s1 and s2 show; publishing returns to the homework list.
        phone.click("cbSumChoiceItem").click("tvReleaseHw").waitFor(800);

        assertEquals(HworkMangeActivity.class, phone.activity().getClass());
        assertTrue(page(phone, "vpPracticeContain", 0).contains("Week 3 review"));
        // The stored record is found by its name; questionGroupId p2 must be the id of the paper
        // picked above.
        JsonObject made = Phone.server().store.find("homeworks", "workName", "Week 3 review");
        assertEquals("p2", made.get("questionGroupId").getAsString());
        // Gson's JsonArray.toString gives compact JSON, so the ids must be stored in this order
        // with no spaces.
        assertEquals("[\"s1\",\"s2\"]", made.get("studentGuids").toString());
    }

    /** A picture and a 5-second video in the phone's gallery. */
    static List<String> gallery() throws Exception {
        // Both files go into the app's cache directory, and their paths are what the tests put
        // into EasyPhotos.selection.
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File photo = new File(dir, "board.png"), video = new File(dir, "clap.mp4");
        // A blank 40 x 30 ARGB bitmap is enough for a real PNG file; its pixels are never checked.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // an MP4 whose movie header (mvhd) says 5000 ms at 1000 units a second: the phone reads its length from it
        ByteBuffer mp4 = ByteBuffer.allocate(2048).putInt(8).put("ftyp".getBytes()).putInt(36).put("moov".getBytes())
                .putInt(28).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(5000);
        // The boxes nest by their 32-bit size fields: ftyp is an 8-byte header alone, moov's 36
        // bytes are its own 8 plus mvhd's 28, and mvhd's 28 are its 8-byte header, version and
        // flags, creation and modification times, timescale 1000 and duration 5000. The rest of
        // the 2048-byte buffer stays zero and is written too.
        Files.write(video.toPath(), mp4.array());
        // Index 0 is the photo and index 1 the video; the tests rely on that order.
        return Arrays.asList(photo.getPath(), video.getPath());
    }

    @Test
    public void writesTextVoicePhotoAndVideoItemsAndAssignsThem() throws Exception {
        List<String> gallery = gallery();
        // tvSubjectiveSelection followed by tvSelect leads to the item editor instead of the paper
        // chooser the other assignment test uses.
        Phone phone = homeworkOfClass1A().click("tvAddHomeWork").waitFor(800).click("tvSubjectiveSelection").click("tvSelect");
        assertEquals(HomeworkAddActivity.class, phone.activity().getClass());
        // Each item is sent on its own, and the text goes first, so it must be item 0 of the
        // stored messageList.
        phone.type("etReleaseText", "Read page 5 aloud").click("tvReleaseSendText");
        // The voice item is made by holding tvReleaseAudio for 1300 ms; it later shows its length
        // as 1".
        phone.click("ivReleaseTextAudio").holdToTalk("tvReleaseAudio", 1300).waitFor(800);
        // EasyPhotos.selection is static, so it is cleared first; otherwise picks left by an
        // earlier test would be sent as well.
        EasyPhotos.selection.clear();
        EasyPhotos.selection.add(gallery.get(0));
        phone.click("ivReleaseMedia").click("tvReleasePhoto").waitFor(800);
        // set(0, ...) swaps the photo for the video, so the second pick yields the video alone
        // rather than both files.
        EasyPhotos.selection.set(0, gallery.get(1));
        phone.click("ivReleaseMedia").click("tvReleaseVideo").waitFor(800);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("Read page 5 aloud", "1\"")));
        phone.click("tvReleaseHw");

        assertEquals(AddWorkActivity.class, phone.activity().getClass());
        phone.type("ceeHwName", "Show and tell");
        phone.click("tvStarTime").clickText("确定").click("tvEndTime").clickText("确定");
        // No paper is chosen in this flow: the items written above are the content, so name, times
        // and students are all that is filled in.
        phone.click("cbSumChoiceItem").click("tvReleaseHw").waitFor(800);
        assertEquals(HworkMangeActivity.class, phone.activity().getClass());
        JsonArray items = Phone.server().store.find("homeworks", "workName", "Show and tell").getAsJsonArray("messageList");
        // Four items are expected, one per kind written: text, voice, photo and video.
        assertEquals(4, items.size());
        assertEquals("Read page 5 aloud", items.get(0).getAsJsonObject().get("content").getAsString());
        // The three media types are gathered in a TreeSet, so the check does not depend on their
        // stored order and prints sorted, as "[2, 3, 4]".
        Set<Integer> types = new TreeSet<>();
        for (int i = 1; i < 4; i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            types.add(item.get("type").getAsInt());
            // Each media item's content must be a URL under the server's files/ path, showing the
            // file was uploaded rather than kept as a local path.
            assertTrue(item.toString(), item.get("content").getAsString().startsWith(Phone.server().baseUrl() + "files/"));
        }
        assertEquals("[2, 3, 4]", types.toString());
    }

    @Test
    public void correctsASubmittedAnswerWithStarsAndAComment() throws Exception {
        Phone phone = homeworkOfClass1A();
        // tvCheck on a homework row opens its check screen; for this homework it is the correction
        // screen for submitted answers.
        phone.clickRow("rvContent", rowWith(phone, "rvContent", "Say the letters"), "tvCheck").waitFor(800);
        assertEquals(CorrectionHwActivity.class, phone.activity().getClass());
        // The first student's row is found by name, and tvCorrectionItemC in it opens the detail
        // of that submission, whose answer text is then on screen.
        phone.clickRow("rvCorrectionAnswer", rowWith(phone, "rvCorrectionAnswer", "Lily"), "tvCorrectionItemC").waitFor(800);
        assertEquals(CorrectionDetailActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("A, B, C, D, E! My favourite is B."));

        // The comment is added, but submitting with no stars given is refused with a toast.
        phone.type("etCorrectionText", "Well said, Lily!").click("tvCorrectionSendText").click("tvCorrectionHwSubmit");
        assertEquals("请给学生评分！", phone.lastToast());
        // Four clicks on rbTeacherPings in row 0 are expected to give four stars, the
        // evaluateStarLevel checked below.
        for (int star = 0; star < 4; star++) phone.clickRow("rvCorrectionStemContent", 0, "rbTeacherPings");
        phone.click("tvCorrectionHwSubmit").waitFor(800);

        assertEquals(CorrectionHwActivity.class, phone.activity().getClass());
        int lily = rowWith(phone, "rvCorrectionAnswer", "Lily");
        List<String> lilyRow = new ArrayList<>();
        // collect is run on that row alone, so the status must be in the first student's row, not
        // just anywhere on the screen.
        collect(phone.row(null, "rvCorrectionAnswer", lily), lilyRow);
        assertTrue(lilyRow.toString(), lilyRow.contains("已批改"));
        JsonObject answer = null;
        // store.where gives every submission of homework w2; the loop keeps the last one from s1,
        // and if there is none answer stays null and the next line fails with a
        // NullPointerException.
        for (JsonElement e : Phone.server().store.where("submissions", "workId", "w2")) {
            if (e.getAsJsonObject().get("studentGuid").getAsString().equals("s1")) answer = e.getAsJsonObject();
        }
        assertEquals(4, answer.get("evaluateStarLevel").getAsInt());
        // The same row button now opens CorrectionCheckActivity instead of the detail screen, and
        // it shows the saved comment.
        phone.clickRow("rvCorrectionAnswer", lily, "tvCorrectionItemC").waitFor(800);
        assertEquals(CorrectionCheckActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("Well said, Lily!"));
    }

    @Test
    public void showsObjectiveResultsPerClassAndPerStudent() throws Exception {
        Phone phone = homeworkOfClass1A();
        // For this objective homework tvCheck opens the objective results rather than the
        // correction screen.
        phone.clickRow("rvContent", rowWith(phone, "rvContent", "Unit 1 practice"), "tvCheck").waitFor(800);
        assertEquals(ObjectiveActivity.class, phone.activity().getClass());
        List<String> rows = phone.texts();
        // Both students must be listed, one submitted at 75% and one not; texts are read from the
        // whole screen, not per row.
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Lily", "已提交", "75%", "Tom", "未提交")));
        phone.clickRow("rvObjectiveAnswer", rowWith(phone, "rvObjectiveAnswer", "Lily"), "tvObjectiveItemC").waitFor(800);
        assertEquals(ObjectReportActivity.class, phone.activity().getClass());
        // The report's accuracy must match the 75% of the class list, and all three question
        // titles of the paper are listed.
        assertEquals("75%", text(phone, "tvAccuracyrate"));
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("Choose the apple", "True or false", "Pick the animals")));
    }

    @Test
    public void listsMyAndSchoolPapersSearchesAndDeletesOne() throws Exception {
        // tvTeachFShiJ opens the paper list, whose first page holds the teacher's own papers.
        Phone phone = teachTab().click("tvTeachFShiJ").waitFor(800);
        assertEquals(TestPagerActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("My warm-up"));
        // A swipe moves the pager to the school's papers, shown under the school's name.
        phone.swipe("vpTestPage").waitFor(800);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("Green Hill School", "Unit 1 practice", "Animals quiz")));

        // Searching with an empty box is refused with a toast.
        phone.click("tvTestPageInputSeach").imeAction("ceetSeachTePaInput", EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Cannot be empty", phone.lastToast());
        phone.type("ceetSeachTePaInput", "quiz").imeAction("ceetSeachTePaInput", EditorInfo.IME_ACTION_SEARCH).waitFor(800);
        List<String> found = phone.texts();
        // The search for quiz must hit only the school paper; the teacher's own paper must be
        // absent.
        assertTrue(found.toString(), found.containsAll(Arrays.asList("Green Hill School", "Animals quiz")) && !found.contains("My warm-up"));
        phone.clickRow("rvSeachTePaList", rowWith(phone, "rvSeachTePaList", "Animals quiz"), "tvTestAssemblyItemRemove");
        // Removing the only hit is confirmed in the dialog; the search then finds nothing and
        // paper p3 is gone from the store.
        phone.click("tvDailogGetId").waitFor(800);
        assertEquals("Nothing found", phone.lastToast());
        assertNull(Phone.server().store.find("papers", "questionGroupId", "p3"));
    }

    @Test
    public void removingTheOnlyFoundPaperTakesItOffTheResults() throws Exception {
        // A fresh paper is made, so the test owns the only hit for "scratch"; the create steps are
        // those of createsAndRenamesAPaper.
        Phone phone = teachTab().click("tvTeachFShiJ").waitFor(800).click("tvTestPageAdd");
        phone.type("etAddTePageName", "Scratch paper").click("tvAddTePageCreat").waitFor(800).click("tvAddTePageSuccess").waitFor(800);
        // back returns from the paper's detail to the paper list, where the search box is opened.
        phone.back().waitFor(500).click("tvTestPageInputSeach");
        phone.type("ceetSeachTePaInput", "scratch").imeAction("ceetSeachTePaInput", EditorInfo.IME_ACTION_SEARCH).waitFor(800);
        phone.clickRow("rvSeachTePaList", rowWith(phone, "rvSeachTePaList", "Scratch paper"), "tvTestAssemblyItemRemove");
        phone.click("tvDailogGetId").waitFor(800);
        // After the confirm the removed paper must be gone from the shown results, not only from
        // the store.
        assertFalse(phone.texts().toString(), phone.texts().contains("Scratch paper"));
    }

    @Test
    public void createsAndRenamesAPaper() throws Exception {
        Phone phone = teachTab().click("tvTeachFShiJ").waitFor(800).click("tvTestPageAdd");
        assertEquals(AddTestPageActivity.class, phone.activity().getClass());
        // Creating with an empty name is refused with a toast.
        phone.click("tvAddTePageCreat");
        assertEquals("The paper name cannot be empty", phone.lastToast());
        phone.type("etAddTePageName", "Colours test").click("tvAddTePageCreat").waitFor(800);
        // The success panel's tip reads Created; its button leads on to the new paper's detail.
        assertEquals("Created", text(phone, "tvAddTePageSuccessTip"));
        phone.click("tvAddTePageSuccess").waitFor(800);
        assertEquals(TestPageDetailActivity.class, phone.activity().getClass());
        // Releasing a paper that has no questions is refused with a toast.
        phone.click("tvTePageDRelse");
        assertEquals("Please add one first", phone.lastToast());

        // tvTePageDeEdit reuses the create form, which now saves the new name, and its tip reads
        // Saved instead of Created.
        phone.click("tvTePageDeEdit").type("etAddTePageName", "Colours quiz").click("tvAddTePageCreat").waitFor(800);
        assertEquals("Saved", text(phone, "tvAddTePageSuccessTip"));
        phone.click("tvAddTePageSuccess");
        // The name label is checked with endsWith, since it holds other text before the name.
        assertTrue(text(phone, "tvTePageDeName"), text(phone, "tvTePageDeName").endsWith("Colours quiz"));
        phone.back().waitFor(500);
        // The list must show the new name only: the rename changed the paper rather than adding a
        // copy.
        assertTrue(phone.texts().toString(), phone.texts().contains("Colours quiz") && !phone.texts().contains("Colours test"));
        JsonObject paper = Phone.server().store.find("papers", "workName", "Colours quiz");
        // The renamed paper keeps teacherGuid t1 and workRange 0 in the store.
        assertEquals("t1", paper.get("teacherGuid").getAsString());
        assertEquals(0, paper.get("workRange").getAsInt());
    }

    /** In the question bank: choose a book and a unit in the book / unit lists. */
    static void chooseBookAndUnit(Phone phone, String book, String unit) throws Exception {
        // The book list opens from tvQueBankBookSelect; rows here are clicked as a whole, so no
        // child id is given.
        phone.click("tvQueBankBookSelect");
        phone.clickRow("rvQueBankBookList", rowWith(phone, "rvQueBankBookList", book), null);
        // Choosing the unit reloads the bank's questions, hence the wait.
        phone.clickRow("rvQueBankWeekList", rowWith(phone, "rvQueBankWeekList", unit), null).waitFor(800);
    }

    @Test
    public void browsesTheQuestionBankByBookAndUnitAndPicksQuestionsIntoAPaper() throws Exception {
        // tvTeachFTiKu opens the question bank; before a book is chosen it lists questions of more
        // than one book.
        Phone phone = teachTab().click("tvTeachFTiKu").waitFor(800);
        assertEquals(QuestionBankActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("编号：Q1001", "编号：Q1006")));
        chooseBookAndUnit(phone, "Little Readers 2", "Unit 1");
        // After the second book's Unit 1 is chosen, Q1006 stays and Q1001 is filtered out.
        assertTrue(phone.texts().toString(), phone.texts().contains("编号：Q1006") && !phone.texts().contains("编号：Q1001"));
        // back leaves the bank for the Teach tab, from which the paper list is opened.
        phone.back().click("tvTeachFShiJ").waitFor(800);

        // tvTestAssemblyItemXiang opens the paper's detail, which lists its questions Q1004 and
        // Q1006.
        phone.clickRow("rvTestPageList", rowWith(phone, "rvTestPageList", "My warm-up"), "tvTestAssemblyItemXiang").waitFor(800);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("Question no. Q1004", "Question no. Q1006")));
        // tvTePageDeAddExce opens the bank to add questions to this paper.
        phone.click("tvTePageDeAddExce").waitFor(800);
        chooseBookAndUnit(phone, "Little Readers 1", "Unit 1");
        // The checkbox in Q1001's row marks it, and tvTestAssemblyScanCours returns to the detail
        // with it added.
        phone.clickRow("rvQueBankList", rowWith(phone, "rvQueBankList", "编号：Q1001"), "cbChioceCourse");
        phone.click("tvTestAssemblyScanCours");
        assertEquals(TestPageDetailActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("Question no. Q1001"));
        // Removing Q1006 asks for confirmation first.
        phone.clickRow("rvTePageDList", rowWith(phone, "rvTePageDList", "Question no. Q1006"), "tvTestPDeItemReMove").click("tvDailogGetId");
        phone.click("tvTePageDSaveTp").waitFor(800);
        assertEquals(TestPagerActivity.class, phone.activity().getClass());
        // The saved order is Q1004 then Q1001: Q1006 is dropped and the added question goes after
        // the one kept.
        assertEquals("[\"Q1004\",\"Q1001\"]", Phone.server().store.find("papers", "questionGroupId", "p2").get("questionNumbers").toString());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void questionBankOpensChoiceQuestionsOfEachTemplate() throws Exception {
        // Q2003 is opened in the lesson player from Unit 1 of the third book, through the helpers
        // bankAt and open.
        Phone phone = open(bankAt("Unit 1"), "Q2003");
        assertWhole(phone.view("ivQtImageC"));  // QT1003: the last picture option lies whole on the phone's screen
        phone.click("ivCompSumbit");
        assertEquals("请完成作答！", text(phone, "tvTipsText"));
        // Each retry first closes the tip with tvTipsShowBtn; picture A is touched for a wrong
        // answer, then C for the right one.
        phone.click("tvTipsShowBtn").touch(phone.point("ivQtImageA")).click("ivCompSumbit");
        assertEquals("回答错误！", text(phone, "tvTipsText"));
        phone.click("tvTipsShowBtn").touch(phone.point("ivQtImageC")).click("ivCompSumbit");
        assertEquals("回答正确！", text(phone, "tvTipsText"));

        open(phone.back(), "Q2004");
        // This template's options are picked by id: A is wrong, B right.
        phone.click("ivQTFourOptionA").click("ivCompSumbit");
        assertEquals("回答错误！", text(phone, "tvTipsText"));
        phone.click("tvTipsShowBtn").click("ivQTFourOptionB").click("ivCompSumbit");
        assertEquals("回答正确！", text(phone, "tvTipsText"));

        open(phone.back(), "Q2006");
        // Each of Q2006's questions is answered by tapping a word.
        phone.clickText("apple").click("ivCompSumbit");  // the second of its two questions is still open
        assertEquals("请完成作答！", text(phone, "tvTipsText"));
        // dog answers the second question wrongly; ant then replaces it and both are right.
        phone.click("tvTipsShowBtn").clickText("dog").click("ivCompSumbit");
        assertEquals("回答错误！", text(phone, "tvTipsText"));
        phone.click("tvTipsShowBtn").clickText("ant").click("ivCompSumbit");
        assertEquals("回答正确！", text(phone, "tvTipsText"));

        open(phone.back(), "Q2018");
        phone.clickText("I").clickText("like").clickText("apples").clickText("red").click("ivCompSumbit");
        assertEquals("回答错误！", text(phone, "tvTipsText"));
        // tvQTEighteenClear empties the sentence before the words are tapped again in the right
        // order.
        phone.click("tvTipsShowBtn").click("tvQTEighteenClear").clickText("I").clickText("like").clickText("red").clickText("apples").click("ivCompSumbit");
        assertEquals("回答正确！", text(phone, "tvTipsText"));
    }

    @Test
    public void playsAPaperInTheLessonPlayerAndScoresASpokenAnswer() throws Exception {
        // page("vpTestPage", 1) moves straight to the school's papers, where Unit 1 practice is
        // listed.
        Phone phone = teachTab().click("tvTeachFShiJ").waitFor(800).page("vpTestPage", 1).waitFor(800);
        phone.clickRow("rvTestPageList", rowWith(phone, "rvTestPageList", "Unit 1 practice"), "tvTestAssemblyItemXiang").waitFor(800);
        // tvTePageDeMoniExce plays the paper in the lesson player, starting on question 1 of 4.
        phone.click("tvTePageDeMoniExce").waitFor(1000);
        assertEquals(LessonControllerActivity.class, phone.activity().getClass());
        assertEquals("1/4", text(phone, "tvPageShow"));
        assertEquals("Choose the apple", text(phone, "ctHWTitle"));
        // Three questions are answered and submitted in turn; the counter reads 4/4 afterwards, so
        // each submit moved on by one.
        phone.click("tvQTOneOptionA").click("ivCompSumbit").click("ivQTTwoOptionB").click("ivCompSumbit");
        phone.click("tvQTFiveOptionB").click("ivCompSumbit");
        assertEquals("4/4", text(phone, "tvPageShow"));
        // Submitting the last question blank gives a tip; after options A and C the whole paper is
        // reported done.
        phone.click("ivCompSumbit");
        assertEquals("请完成作答", text(phone, "tvTipsText"));
        phone.click("tvTipsShowBtn").click("tvQTNineOptionA").click("tvQTNineOptionC").click("ivCompSumbit");
        assertEquals("正确完成所有题目", text(phone, "tvTipsText"));

        // Three backs leave the player, the detail and the paper list for the Teach tab, from
        // which the bank opens.
        phone.back().back().back().click("tvTeachFTiKu").waitFor(800);
        // Q1004 opens straight in the player; its title is Read aloud.
        phone.clickRow("rvQueBankList", rowWith(phone, "rvQueBankList", "编号：Q1004"), null).waitFor(800);
        assertEquals("Read aloud", text(phone, "ctHWTitle"));
        // spokenText is static, set before recording so the evaluation hears egg, and reset in
        // finally so later recordings are not scored as egg.
        TAIOralEvaluation.spokenText = "egg";
        try {
            phone.click("ivQTTwentySixRecord").advance(1500);  // the reading ends by itself when the speech ends
        } finally {
            TAIOralEvaluation.spokenText = null;
        }
        // The score is parsed as an int and need only reach 80.
        assertTrue(text(phone, "tvQTTwentySixScore"), Integer.parseInt(text(phone, "tvQTTwentySixScore")) >= 80);
        phone.click("ivCompSumbit");
        assertEquals("回答正确！", text(phone, "tvTipsText"));
        // A second take with no spokenText is stopped by a second tap on the record button after
        // 1500 ms; it scores 0, so the submit is wrong.
        phone.click("tvTipsShowBtn").click("ivQTTwentySixRecord").advance(1500).click("ivQTTwentySixRecord").advance(500);
        assertEquals("0", text(phone, "tvQTTwentySixScore"));
        phone.click("ivCompSumbit");
        assertEquals("回答错误！", text(phone, "tvTipsText"));
    }

    @Test
    public void questionBankPlaysItsOtherQuestionTemplates() throws Exception {
        // Unit 2 of the third book holds the questions played here.
        Phone phone = bankAt("Unit 2");
        class Player {  // opens a question of the unit in the player, where Submit with no answer asks for one
            /**
             * If the player is still showing the last question, it is left first, so the bank's
             * list is on screen for the next open.
             */
            Phone open(String number) throws Exception {
                if (phone.activity() instanceof LessonControllerActivity) phone.back();
                // HomeworkTest.open is named in full because the local method open hides the
                // static one; the empty submit also proves the question opened in the player.
                assertEquals("请完成作答！", submitTip(HomeworkTest.open(phone, number)));
                return phone;
            }
        }
        Player player = new Player();
        // Tips are gathered in order: the first 6 from Q2023, the next 8 from Q2042, and they are
        // counted at the end.
        List<String> tips = new ArrayList<>();
        // QT1023: the three pictures tapped in each of the six orders (a tap on a numbered one takes its number back)
        ViewGroup tiles = (ViewGroup) ((ViewGroup) player.open("Q2023").view("llQTTwentyThreeTiles")).getChildAt(0);
        // The six arrays are all 3! orders of the three pictures, and only one of them is expected
        // to be right.
        for (int[] order : new int[][]{{0, 1, 2}, {0, 2, 1}, {1, 0, 2}, {1, 2, 0}, {2, 0, 1}, {2, 1, 0}}) {
            // phone.click is given the tile view itself here rather than an id.
            for (int i : order) phone.click(tiles.getChildAt(i));
            tips.add(submitTip(phone));
            for (int i : order) phone.click(tiles.getChildAt(i));
        }
        // QT1042: the three pictures put in each of the eight ways into the two groups, then tapped back out
        ViewGroup pool = (ViewGroup) player.open("Q2042").view("llQTFourtyTwoPool"), groups = (ViewGroup) phone.view("llQTFourtyTwoGroups");
        // way runs over 0 to 7, the 2 to the power 3 ways to place three pictures into two groups.
        for (int way = 0; way < 8; way++) {
            // >> binds tighter than &, so way >> i & 1 is bit i of way and picks the group for the
            // i-th move; way 5, binary 101, sends the moves to groups 1, 0 and 1. The pool's first
            // picture is taken each time, expected to be the next unplaced one.
            for (int i = 0; i < 3; i++) phone.click(((ViewGroup) pool.getChildAt(0)).getChildAt(0)).click(groups.getChildAt(way >> i & 1));
            tips.add(submitTip(phone));
            // Each group's second child holds the pictures put in it; tapping its first picture
            // until it is empty sends them all back for the next way.
            for (int g = 0; g < 2; g++) {
                ViewGroup box = (ViewGroup) ((ViewGroup) groups.getChildAt(g)).getChildAt(1);
                while (box.getChildCount() > 0) phone.click(box.getChildAt(0));
            }
        }
        // Of the 6 orders 5 must be wrong and 1 right, of the 8 ways 7 wrong and 1 right; the tips
        // list is the failure message, so a miss shows every tip.
        assertEquals(tips.toString(), Arrays.asList(5, 1, 7, 1), Arrays.asList(Collections.frequency(tips.subList(0, 6), "回答错误！"),
                Collections.frequency(tips.subList(0, 6), "回答正确！"), Collections.frequency(tips.subList(6, 14), "回答错误！"), Collections.frequency(tips.subList(6, 14), "回答正确！")));

        // Words are tapped in the order of the three prompts, so dog before cat is the wrong
        // pairing.
        player.open("Q2024").clickText("dog").clickText("cat").clickText("egg");  // for "It says meow.", "It says woof.", "A hen lays it."
        assertEquals("回答错误！", submitTip(phone));
        // Swapping cat and dog gives the right answer.
        player.open("Q2024").clickText("cat").clickText("dog").clickText("egg");
        assertEquals("回答正确！", submitTip(phone));

        ViewGroup rows = (ViewGroup) player.open("Q2027").view("llQTTwentySevenRows");  // a row's √ and × are its fourth and fifth views
        phone.click(((ViewGroup) rows.getChildAt(0)).getChildAt(4)).click(((ViewGroup) rows.getChildAt(1)).getChildAt(4));  // "It is a dog." by a dog, "It is an egg." by an apple
        assertEquals("回答错误！", submitTip(phone));
        // Row 0's √ (child 3) replaces its ×, leaving only row 1 marked ×, which is expected to be
        // right.
        phone.click(((ViewGroup) rows.getChildAt(0)).getChildAt(3));
        assertEquals("回答正确！", submitTip(phone));

        player.open("Q2044").click("tvQtRightTextBgA");  // "What is it?" by an apple: a cat
        assertEquals("回答错误！", submitTip(phone));
        // Option B replaces the wrong A.
        phone.click("tvQtRightTextBgB");
        assertEquals("回答正确！", submitTip(phone));
    }

    @Test
    public void managesTheCurriculumSystemsOfASchool() throws Exception {
        // tvSchoolBtn and then tvCurriculumStructure open the school's curriculum list, which
        // starts with three fixture curricula.
        Phone phone = StartTest.login("13800000001", "123456").click("tvSchoolBtn").waitFor(800).click("tvCurriculumStructure").waitFor(800);
        assertEquals(CurriculumSchoolActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("Phonics", "Storytelling", "Grammar Basics")));

        // Submitting the create dialog with no name is refused with a toast.
        phone.click("tvCreatHomeWork").waitFor(500).click("tvCreatHwSubmit");
        assertEquals("课程体系名称不能为空！", phone.lastToast());
        // etHwWeek takes the number of class hours; 3 here is later shown on the new row and gives
        // the detail three entries.
        phone.type("etCreatHwName", "Songs").type("etHwWeek", "3");
        // Grade, press, series and material are chosen in that order, each from its own picker by
        // visible text.
        phone.click("tvChoiceGrade").clickText("Grade 2").click("tvChoicePress").clickText("Sunrise Press");
        phone.click("tvChoiceSeries").clickText("Little Readers").click("tvChoiceMaterial").clickText("Little Readers 2");
        phone.click("tvCreatHwSubmit").waitFor(800);
        assertEquals("创建课程体系成功！", phone.lastToast());
        assertEquals(CurriculumSchoolActivity.class, phone.activity().getClass());
        // The new row's position is kept for the edit clicks below.
        int songs = rowWith(phone, "rvHomweokItem", "Songs");
        // The whole screen is read, so the book, grade and hour count need only show somewhere on
        // it.
        assertTrue(phone.texts().containsAll(Arrays.asList("Little Readers 2", "Grade 2", "3")));

        // ivHwName opens the row's name for editing; the new text is set straight on the row's
        // etHwName, then ivEditHwNameBtn saves it.
        phone.clickRow("rvHomweokItem", songs, "ivHwName");
        ((TextView) phone.row(null, "rvHomweokItem", songs).findViewById(R.id.etHwName)).setText("Songs and rhymes");
        phone.clickRow("rvHomweokItem", songs, "ivEditHwNameBtn").waitFor(800);
        assertTrue(phone.texts().contains("Songs and rhymes"));
        // ivEditWeek opens the detail, listing one entry per class hour, from the first to the
        // third.
        phone.clickRow("rvHomweokItem", songs, "ivEditWeek").waitFor(800);
        assertEquals(HwDetailActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("第1课时", "第3课时")));

        // Phonics is still used by a class, so deleting it is refused with a toast naming that
        // class.
        phone.back().waitFor(800).clickRow("rvHomweokItem", rowWith(phone, "rvHomweokItem", "Phonics"), "ivDeletWeek").click("tvDailogGetId").waitFor(800);
        assertEquals("The class \"Class 1A\" uses this curriculum", phone.lastToast());
        // The renamed curriculum is used by no class, so it leaves both the list and the store.
        phone.clickRow("rvHomweokItem", rowWith(phone, "rvHomweokItem", "Songs and rhymes"), "ivDeletWeek").click("tvDailogGetId").waitFor(800);
        assertFalse(phone.texts().contains("Songs and rhymes"));
        assertNull(Phone.server().store.find("curricula", "curriculumName", "Songs and rhymes"));
    }

    @Test
    public void aCurriculumWithFractionalClassHoursIsRefused() throws Exception {
        Phone phone = StartTest.login("13800000001", "123456").click("tvSchoolBtn").waitFor(800).click("tvCurriculumStructure").waitFor(800);
        // A class-hour count of 3.5 is not an integer, so the form must refuse it.
        phone.click("tvCreatHomeWork").waitFor(500).type("etCreatHwName", "Songs").type("etHwWeek", "3.5");
        phone.click("tvChoiceGrade").clickText("Grade 2").click("tvCreatHwSubmit").waitFor(800);
        assertEquals("课时请输入整数！", phone.lastToast());
        // The refusal must leave no curriculum named Songs in the store.
        assertNull(Phone.server().store.find("curricula", "curriculumName", "Songs"));
    }

    /** School tab, Curriculum: the school's curriculum systems. */
    static Phone curriculaOfGreenHill() throws Exception {
        // The same path as the start of managesTheCurriculumSystemsOfASchool.
        return StartTest.login("13800000001", "123456").click("tvSchoolBtn").waitFor(800).click("tvCurriculumStructure").waitFor(800);
    }

    /** The names of the curricula the list holds, in order. */
    static List<String> curricula(Phone phone) {
        List<String> names = new ArrayList<>();
        // The adapter's data is read instead of the shown rows, so curricula loaded but scrolled
        // off still count; the cast fails if the list uses some other adapter.
        for (HwFragment cu : ((HwFragmentAdapter) ((RecyclerView) phone.view("rvHomweokItem")).getAdapter()).getData()) names.add(cu.getCurriculumName());
        return names;
    }

    @Test
    public void aCurriculumDeletedAfterTwoPagesLeavesTheRestListed() throws Exception {
        List<String> names = new ArrayList<>(Arrays.asList("Phonics", "Storytelling", "Grammar Basics"));
        // i runs from 10 to 51, giving 42 extra records, which with the three fixtures make 45;
        // each carries grade g1 and corporation c1.
        for (int i = 10; i < 52; i++) {  // 45 in all: five pages
            JsonObject cu = new JsonObject();
            cu.addProperty("curriculumId", "cuPaged" + i);
            cu.addProperty("curriculumName", "Extra " + i);
            cu.addProperty("gradeGuid", "g1");
            cu.addProperty("corporationGuid", "c1");
            Phone.server().store.add("curricula", cu);
            // names keeps the expected order: fixtures first, then the extras in the order they
            // were added.
            names.add("Extra " + i);
        }
        try {
            Phone phone = curriculaOfGreenHill();
            phone.rowWith("rvHomweokItem", "Extra 26");  // scrolled to the second page's end
            phone.waitFor(800);
            // Fewer curricula than names must be loaded at this point, so the delete below happens
            // while later pages are still unloaded.
            assertTrue(curricula(phone).size() + " loaded", curricula(phone).size() < names.size());
            // Extra 10 is on the pages already loaded and is deleted while paging is part way
            // through.
            phone.clickRow("rvHomweokItem", phone.rowWith("rvHomweokItem", "Extra 10"), "ivDeletWeek").click("tvDailogGetId").waitFor(800);
            names.remove("Extra 10");
            assertEquals(-1, phone.rowWith("rvHomweokItem", "no such curriculum"));  // scrolled to the end, every page loaded
            // The loaded list must equal names exactly: nothing lost or repeated around the
            // delete, and the order kept.
            assertEquals(names, curricula(phone));
        } finally {
            // The 42 extra records are removed whatever the outcome, so other tests see only the
            // fixtures.
            for (int i = 10; i < 52; i++) Phone.server().store.removeWhere("curricula", "curriculumId", "cuPaged" + i);
        }
    }

    @Test
    public void leavingBeforeARefusedCurriculumDeleteIsAnsweredShowsTheAnswer() throws Exception {
        Phone phone = curriculaOfGreenHill();
        synchronized (Phone.server().store) {  // the server answers only after the screen is closed
            // The row click, the confirm and the back all run while the test holds the store's
            // lock.
            phone.clickRow("rvHomweokItem", rowWith(phone, "rvHomweokItem", "Phonics"), "ivDeletWeek").click("tvDailogGetId").back();
        }
        // The wait runs only after the synchronized block has ended and the lock is released.
        phone.waitFor(800);
        assertEquals("The class \"Class 1A\" uses this curriculum", phone.lastToast());
        // The refusal's toast must still show although the curriculum list is no longer the
        // current screen.
        assertFalse(phone.activity() instanceof CurriculumSchoolActivity);
    }

    /** Classes tab, "Class 1A", More: the class's own screen. */
    static Phone classDetailOf1A() throws Exception {
        Phone phone = StartTest.login("13800000001", "123456").click("tvClassBtn").waitFor(800);
        // tvClassCLItemMore in the class's row opens that class's own screen.
        return phone.clickRow("rvMyClassList", rowWith(phone, "rvMyClassList", "Class 1A"), "tvClassCLItemMore").waitFor(800);
    }

    /** The question bank at this unit of Little Readers 3. */
    static Phone bankAt(String unit) throws Exception {
        Phone phone = teachTab().click("tvTeachFTiKu").waitFor(800);
        // bankAt always uses the third book; only the unit varies between tests.
        chooseBookAndUnit(phone, "Little Readers 3", unit);
        return phone;
    }

    /** The bank's question of this number opened in the lesson player. */
    static Phone open(Phone bank, String number) throws Exception {
        // Bank rows show the number after the prefix 编号：, so that prefix plus the number is the
        // text searched for.
        return bank.clickRow("rvQueBankList", rowWith(bank, "rvQueBankList", "编号：" + number), null).waitFor(800);
    }

    /** The middle of this view on the screen. */
    static float[] middle(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // getLocationInWindow gives the top-left corner in window pixels, and half the size is
        // added; a view at (20, 100) of 40 x 30 gives (40, 115).
        return new float[]{at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f};
    }

    /** The view is drawn whole on the screen, neither cut off nor pushed off it. */
    static void assertWhole(View v) {
        android.graphics.Rect r = new android.graphics.Rect();
        // getGlobalVisibleRect fills r with the part of the view on screen and is false if none
        // is; whole means r is exactly as wide and high as the view, so a view cut by a parent or
        // the screen edge fails, as does a zero height or a hidden ancestor through isShown.
        assertTrue(v + " " + r, v.isShown() && v.getHeight() > 0 && v.getGlobalVisibleRect(r) && r.width() == v.getWidth() && r.height() == v.getHeight());
    }

    /** Submit, the tip it gives, and the tip closed. */
    static String submitTip(Phone phone) throws Exception {
        // The tip is read right after the submit and closed before returning, so the next answer
        // starts with no tip over the question.
        String tip = text(phone.click("ivCompSumbit"), "tvTipsText");
        phone.click("tvTipsShowBtn");
        return tip;
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void aSpokenWordCardShowsItsScoreAndStarsOnThePhonesScreen() throws Exception {
        Phone phone = open(bankAt("Unit 3"), "Q2030").advance(2000); // the question's sound, played on opening, has ended
        android.widget.ImageView play = (android.widget.ImageView) phone.view("ivPlayOrStop");
        // getCreatedFromResId tells which mipmap the icon was made from: qt_play while no sound
        // plays.
        assertEquals(R.mipmap.qt_play, org.robolectric.Shadows.shadowOf(play.getDrawable()).getCreatedFromResId());
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // frames come only as the test lets time run, so the sound is seen playing
        // 300 ms after Play is touched the icon must be qt_stop; after 1000 ms more, past the
        // sound's end, it must be qt_play again.
        phone.touch(phone.point("Play")).advance(300); // Play plays it again, to its end
        assertEquals(R.mipmap.qt_stop, org.robolectric.Shadows.shadowOf(play.getDrawable()).getCreatedFromResId());
        phone.advance(1000);
        assertEquals(R.mipmap.qt_play, org.robolectric.Shadows.shadowOf(play.getDrawable()).getCreatedFromResId());
        // Frames run freely again before the recording steps.
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        phone.touch(phone.point("My recording")).advance(300); // before any take
        assertEquals("请先完成录音！", phone.lastToast());
        assertEquals("请完成作答！", submitTip(phone));
        // Two takes: dog, scored 0 and wrong, then sun, scored 100 and right; spokenText is set
        // for each take alone and reset in finally.
        for (String said : new String[]{"dog", "sun"}) {
            TAIOralEvaluation.spokenText = said;
            try {
                // A take is started with ivRecord, runs 1500 ms and is stopped with
                // ivWordCardStopRecord; 500 ms more let the score show.
                phone.touch(phone.point("ivRecord")).advance(1500).touch(phone.point("ivWordCardStopRecord")).advance(500);
            } finally {
                TAIOralEvaluation.spokenText = null;
            }
            assertEquals(said.equals("sun") ? "100" : "0", text(phone, "tvWordCardResultScore"));
            // After each take every part of the card, from picture and players to score, stars and
            // text, must lie whole on the small screen.
            for (String id : new String[]{"ivImg", "ivPlayOrStop", "exo_progress", "exo_play_record", "ivWordCardStopRecord", "conWordCardProgress", "tvWordCardResultScore", "rbWordCardResult", "tvContent"}) assertWhole(phone.view(id));
            assertEquals(said.equals("sun") ? "回答正确！" : "回答错误！", submitTip(phone));
        }
        // exo_play_record is the ring of the take's own player, touched through the My recording
        // text.
        com.belvitia.lelteacher.utils.view.RoundPro mine = (com.belvitia.lelteacher.utils.view.RoundPro) phone.view("exo_play_record");
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        phone.touch(phone.point("My recording")).advance(300); // the take plays: its ring runs
        // Any progress above 0 after 300 ms shows the take playing.
        assertTrue(mine.getProgress() + "%", mine.getProgress() > 0);
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
    }

    /** The shown slot of the group with this word (one of QT1034's columns) at this place. */
    static View slot(Phone phone, String group, int n) {
        ViewGroup groups = (ViewGroup) phone.view("rlFirstLeval");
        for (int i = 0; i < groups.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(groups.getChildAt(i), texts);
            // rlFirstLeval holds one child per group; the one whose texts include the word is
            // chosen, and its n-th child of rlSecondRightItem gives the ImageView a dropped
            // picture fills.
            if (texts.contains(group)) return ((ViewGroup) groups.getChildAt(i).findViewById(R.id.rlSecondRightItem)).getChildAt(n).findViewById(R.id.ivCorrectImg);
        }
        throw new AssertionError("no group " + group + " shown");
    }

    /** QT1034's picture of this name among the pictures to sort. */
    static View picture(Phone phone, String name) {
        android.widget.GridView grid = (android.widget.GridView) phone.view("gvDragList");
        for (int i = 0; i < grid.getCount(); i++) {
            // A picture is matched by the file name ending its image path, "/pig.png" for pig; the
            // grid child at the same index is taken, which matches the item only while the grid's
            // first visible position is 0.
            if (((com.belvitia.lelteacher.utils.view.lesson.DragImgLeft) grid.getItemAtPosition(i)).getImage().endsWith("/" + name + ".png")) return grid.getChildAt(i);
        }
        throw new AssertionError("no picture " + name);
    }

    /** The middle of the first empty blank of QT1035's sentence, on the screen. */
    static float[] blank(TextView t) {
        // indexOf finds the blank's first underscore and +2 points at the third of its five, the
        // blank's middle: a blank starting at offset 4 gives 6. With no blank, indexOf gives -1
        // and i is 1.
        int i = t.getText().toString().indexOf("_____") + 2, line = t.getLayout().getLineForOffset(i);
        int[] at = new int[2];
        t.getLocationInWindow(at);
        // x adds that offset's horizontal place in the layout to the view's left edge; y is the
        // middle of the offset's line.
        return new float[]{at[0] + t.getLayout().getPrimaryHorizontal(i), at[1] + (t.getLayout().getLineTop(line) + t.getLayout().getLineBottom(line)) / 2f};
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real text sizes, as on the phone
    public void picturePickSortAndFillInQuestionsShowTheirContentAndTakeAnswersOnThePhonesScreen() throws Exception {
        org.robolectric.shadows.ShadowView.setUseRealDrawTraversals(true); // windows with surfaces, as on the phone, so a view can start a drag
        Phone phone = open(bankAt("Unit 3"), "Q2033");
        // The picture, the question text and the three answer labels must all lie whole on the
        // small screen.
        for (String id : new String[]{"ivQTTopLImageShow", "tvQTTopLQuestionText", "tvQTBottomImgTextA", "tvQTBottomImgTextB", "tvQTBottomImgTextC"}) assertWhole(phone.view(id));
        assertEquals("请完成作答！", submitTip(phone));
        // Touching the text a frog gives the wrong answer; a fish then gives the right one.
        assertEquals("回答错误！", submitTip(phone.touch(phone.point("a frog"))));
        assertEquals("回答正确！", submitTip(phone.touch(phone.point("a fish"))));

        open(phone.back().waitFor(800), "Q2034");
        // The second slot of the animals group must be whole before anything is dropped into it.
        assertWhole(slot(phone, "animals", 1));
        assertEquals("请完成作答！", submitTip(phone));
        // One picture placed is not enough: the test expects the wrong tip.
        assertEquals("回答错误！", submitTip(phone.drag(middle(picture(phone, "pig")), middle(slot(phone, "animals", 0)))));
        phone.drag(middle(picture(phone, "duck")), middle(slot(phone, "animals", 1)));
        // cake and milk fill the food group's two slots, so all four slots are filled.
        phone.drag(middle(picture(phone, "cake")), middle(slot(phone, "food", 0))).drag(middle(picture(phone, "milk")), middle(slot(phone, "food", 1)));
        View milk = slot(phone, "food", 1), duck = slot(phone, "animals", 1); // a dropped picture is drawn as wide, and reads, in either group
        assertTrue(milk.getWidth() + " " + duck.getWidth(), milk.getWidth() == duck.getWidth() && milk.getWidth() > 40);
        assertEquals("回答正确！", submitTip(phone));

        open(phone.back().waitFor(800), "Q2035");
        TextView sentence = (TextView) phone.view("tvContent");
        for (View v : Arrays.asList(phone.view("ivContent"), sentence, phone.view("gvOptionList"))) assertWhole(v);
        assertEquals("请完成作答！", submitTip(phone));
        // am dropped on the blank is wrong; is, dropped on the blank found again, is right.
        assertEquals("回答错误！", submitTip(phone.drag(phone.point("am"), blank(sentence))));
        assertEquals("回答正确！", submitTip(phone.drag(phone.point("is"), blank(sentence))));
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // the ring's frames come only as the test lets time run, so it is seen running
        for (View play : Arrays.asList(phone.view("ivShowMediaLisenter"), phone.view("rlProgress"))) { // the sentence's Play, then the question's
            // Each Play holds a RoundPro ring with the id exoProgress, whose progress shows the
            // sound playing.
            com.belvitia.lelteacher.utils.view.RoundPro ring = play.findViewById(R.id.exoProgress);
            assertWhole(play);
            phone.touch(middle(play)).advance(300);
            assertTrue(play + " " + ring.getProgress(), ring.getProgress() > 0); // its sound plays: the ring runs
        }
    }

    @Test
    public void setsASessionTimeOfAClass() throws Exception {
        // tvClassDEItemCurriculum opens the class's list of sessions.
        Phone phone = classDetailOf1A().click("tvClassDEItemCurriculum").waitFor(800);
        assertEquals(CurriculumSystemActivity.class, phone.activity().getClass());
        int third = rowWith(phone, "rvCurriculumList", "第3课次");
        // The time picker opened by ivSetClassTimeClick is confirmed at its preset value, which is
        // stored as staTime of record 5003.
        phone.clickRow("rvCurriculumList", third, "ivSetClassTimeClick").clickText("确定").waitFor(800);
        String time = Phone.server().store.find("classDetails", "classDetailId", "5003").get("staTime").getAsString();
        // Date, hour and minute are kept, and seconds are stored as 00.
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:00"));
        // The row showing the new time must be the third session's, so the list shows the saved
        // time in place.
        assertEquals(third, rowWith(phone, "rvCurriculumList", time));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the line is looked at
    public void linkingAWordToItsPictureDrawsALineBetweenThem() throws Exception {
        // Q2020 links words in llMatchLeft to pictures in llMatchRight.
        Phone phone = open(bankAt("Unit 4"), "Q2020");
        View left = phone.view("llMatchLeft"), right = phone.view("llMatchRight");
        // The first word is linked to the second picture, so the line runs between rows, not
        // straight across.
        View apple = ((ViewGroup) left).getChildAt(0), applePicture = ((ViewGroup) right).getChildAt(1);
        phone.click(apple).click(applePicture);
        View board = phone.view("rlMatchBg");
        Bitmap drawn = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        // The board is drawn into a new bitmap of its own size, and NATIVE graphics makes that
        // draw give real pixels.
        board.draw(new Canvas(drawn));
        // the middle of the way from apple's right edge to the picture's left edge, in the empty gap between the columns
        int x = (left.getLeft() + apple.getRight() + right.getLeft() + applePicture.getLeft()) / 2;
        // y is the mean of the columns' tops plus the mean of the two views' vertical middles:
        // both columns at 100, the word from 0 to 40 and the picture from 10 to 50 give 100 + (0 +
        // 40 + 10 + 50) / 4 = 125.
        int y = (left.getTop() + right.getTop()) / 2 + (apple.getTop() + apple.getBottom() + applePicture.getTop() + applePicture.getBottom()) / 4;
        int c = drawn.getPixel(x, y);
        // The pixel must be nearly opaque, with red above 200 and blue under 120, so a transparent
        // or blue pixel fails.
        assertTrue(Integer.toHexString(c), Color.alpha(c) > 200 && Color.red(c) > 200 && Color.blue(c) < 120);
    }

    @Test
    public void aPictureDraggedOntoItsFoggedTwinIsGraded() throws Exception {
        Phone phone = open(bankAt("Unit 4"), "Q2043");
        // gvDragList holds the pictures to drag and gvDragleftList their fogged copies; copies are
        // matched by equal image paths.
        GridView pictures = (GridView) phone.view("gvDragList"), fogged = (GridView) phone.view("gvDragleftList");
        for (int i = 0; i < pictures.getCount(); i++) {
            for (int j = 0; j < fogged.getCount(); j++) {
                if (((DragImgLeft) fogged.getItemAtPosition(j)).getImage().equals(((DragImgLeft) pictures.getItemAtPosition(i)).getImage())) {
                    // Each picture is dragged from its middle to the middle of every fogged copy
                    // with the same image.
                    phone.drag(middle(pictures.getChildAt(i)), middle(fogged.getChildAt(j)));
                }
            }
            // Submitting after each picture must be wrong until the last is placed, then right:
            // with three pictures, wrong, wrong, right.
            assertEquals(i < pictures.getCount() - 1 ? "回答错误！" : "回答正确！", submitTip(phone));
        }
    }

    @Test
    public void piecesDroppedOntoTheirPicturesInAQuestionWithoutItsOwnSoundAreGraded() throws Exception {
        // The question record is changed for this test only, and its sound is kept to be put back
        // in finally.
        JsonObject q2037 = Phone.server().store.find("questions", "questionNum", "Q2037");
        String sound = q2037.get("audioUrl").getAsString();
        q2037.addProperty("audioUrl", "");  // only the pieces have sounds
        try {
            Phone phone = open(bankAt("Unit 4"), "Q2037");
            GridView pieces = (GridView) phone.view("gvDragList");
            RecyclerView pictures = (RecyclerView) phone.view("rvleftList");
            String[] names = {"cat", "bed"};  // the pictures' order
            for (int n = 0; n < names.length; n++) {
                for (int i = 0; i < pieces.getCount(); i++) {
                    if (((DragImgLeft) pieces.getItemAtPosition(i)).getImage().endsWith("/" + names[n] + ".png")) {
                        // A piece whose image ends in the picture's name is dropped on that
                        // picture's ivBookImg, found through the list's holder at position n; 300
                        // ms then pass before the next drag.
                        phone.drag(middle(pieces.getChildAt(i)), middle(pictures.findViewHolderForAdapterPosition(n).itemView.findViewById(R.id.ivBookImg))).advance(300);
                    }
                }
            }
            assertEquals("回答正确！", submitTip(phone));
        } finally {
            // The old audioUrl is put back whatever the outcome.
            q2037.addProperty("audioUrl", sound);
        }
    }

    @Test
    public void showsAndReplacesTheTimetablePicture() throws Exception {
        // tvClassDEItemClassSche opens the class timetable with the current picture's upload line.
        Phone phone = classDetailOf1A().click("tvClassDEItemClassSche").waitFor(800);
        assertEquals(LessonListActivity.class, phone.activity().getClass());
        assertEquals("2026-12-01 08:30:00  Anna Lee老师上传", text(phone, "tvUploadLesson"));
        EasyPhotos.selection.clear();
        // The gallery's photo is the only pick, after any earlier picks are cleared.
        EasyPhotos.selection.add(gallery().get(0));
        phone.click("tvLessonListSubmit").waitFor(300);
        // Choosing a photo shows the confirm panel rlSureChoicePhoto; confirming uploads the photo
        // and hides the panel.
        assertEquals(View.VISIBLE, phone.view("rlSureChoicePhoto").getVisibility());
        phone.click("tvSureChoiceSubmit").waitFor(1200);
        assertEquals(View.GONE, phone.view("rlSureChoicePhoto").getVisibility());
        // The schedule card of class k1 must now point at an uploaded file.
        JsonObject card = Phone.server().store.find("scheduleCards", "classGuid", "k1");
        assertTrue(card.toString(), card.get("scheduleCardUrl").getAsString().startsWith(Phone.server().baseUrl() + "files/"));
        // The upload line is rebuilt from the stored operator time, two spaces and the same suffix
        // as before.
        assertEquals(card.get("scUrlOperatorTime").getAsString() + "  Anna Lee老师上传", text(phone, "tvUploadLesson"));
    }

    /** Turns the wheel-th wheel (0 year, 1 month, 2 day) of the showing date picker to value. */
    static void turnWheel(int wheel, int value) {
        List<NumberPicker> wheels = new ArrayList<>();
        // The wheels are searched in the latest dialog's decor view, depth first, so their order
        // is the layout order.
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        // setValue changes the wheel without calling its OnValueChangeListener.
        wheels.get(wheel).setValue(value);
    }

    static void wheels(View v, List<NumberPicker> out) {
        // Once a NumberPicker is found its children are not searched, so only the outer wheels are
        // listed.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")  // the phone's screen: the blanks and the input row they open lie on it
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real text sizes, as on the phone
    public void typesWordsIntoTheTouchedBlanksOfFillInQuestions() throws Exception {
        Phone phone = bankAt("Unit 5");
        // Each row lists the question number, the blank view's id, the two right words and the
        // sound ring's id.
        for (String[] q : new String[][]{{"Q2019", "fbvQTNineteenContent", "apple", "bed", "rpbQTNineteenAudio"}, {"Q2011", "fbvContent", "cat", "dog", "rpb_audio"}}) {
            open(phone, q[0]);
            // After 1500 ms the sound played on opening must have ended, so the ring is back at 0.
            com.belvitia.lelteacher.view.mprogress.NewRoundProgressBar ring = (com.belvitia.lelteacher.view.mprogress.NewRoundProgressBar) phone.advance(1500).view(q[4]);
            assertEquals(0, ring.getProgress());  // the sound the page starts by itself has ended
            org.robolectric.shadows.ShadowChoreographer.setPaused(true); // the ring's frames come only as the test lets time run, so it is seen running
            phone.touch(phone.point("Play")).advance(300);  // a finger on the shown word: the question's sound plays again, its ring runs
            assertTrue(ring.getProgress() + "%", ring.getProgress() > 0);
            org.robolectric.shadows.ShadowChoreographer.setPaused(false);
            phone.click("ivCompSumbit");
            assertEquals("请完成作答！", text(phone, "tvTipsText"));
            // Putting egg second makes the first try wrong.
            for (String[] words : new String[][]{{q[2], "egg"}, {q[2], q[3]}}) {  // wrong, then right
                phone.click("tvTipsShowBtn");
                // The first child of the blank view shows the sentence, with one ClickableSpan per
                // blank.
                TextView blanks = (TextView) ((ViewGroup) phone.view(q[1])).getChildAt(0);
                for (int i = 0; i < 2; i++) {  // a finger on the middle of blank i, then the word into the field that opens
                    Spanned shown = (Spanned) blanks.getText();
                    // The i-th span is taken as blank i and gets word i.
                    ClickableSpan blank = shown.getSpans(0, shown.length(), ClickableSpan.class)[i];
                    // mid is the span's middle offset: a blank from 10 to 15 gives 12.
                    int mid = (shown.getSpanStart(blank) + shown.getSpanEnd(blank)) / 2, line = blanks.getLayout().getLineForOffset(mid);
                    int[] at = new int[2];
                    blanks.getLocationInWindow(at);
                    // The total padding is added because layout coordinates start inside it; the y
                    // value is the middle of the blank's line.
                    phone.touch(new float[]{at[0] + blanks.getTotalPaddingLeft() + blanks.getLayout().getPrimaryHorizontal(mid),
                            at[1] + blanks.getTotalPaddingTop() + (blanks.getLayout().getLineTop(line) + blanks.getLayout().getLineBottom(line)) / 2f});
                    // The field opened by the touch holds focus, so findFocus on the decor view
                    // finds it.
                    TextView field = (TextView) phone.activity().getWindow().getDecorView().findFocus();
                    assertTrue(field.getHeight() + " px", field.getHeight() > field.getLineHeight());  // the field shows whole, not squeezed at the page's end
                    // The word is typed with no view id, right after the field took focus, and
                    // touching 确定 closes the field.
                    phone.type("", words[i]).touch(phone.point("确定"));
                }
                phone.click("ivCompSumbit");
                assertEquals(words[1].equals("egg") ? "回答错误！" : "回答正确！", text(phone, "tvTipsText"));
            }
            // back leaves the player for the bank before the next question.
            phone.back().waitFor(800);
        }
    }

    @Test
    public void assigningChecksStudentsNameTimesAndContentBeforeSending() throws Exception {
        Phone phone = homeworkOfClass1A().click("tvAddHomeWork").waitFor(800);
        // The number of stored homeworks is kept to show at the end that no refused send added
        // one.
        int homeworks = Phone.server().store.all("homeworks").size();
        phone.click("tvReleaseHw");
        // Each refusal names the first missing piece in turn: students, name, start time, end
        // time, then content.
        assertEquals("Please choose students", phone.lastToast());
        phone.click("cbSumChoiceItem").click("tvReleaseHw");
        assertEquals("The practice name cannot be empty", phone.lastToast());
        phone.type("ceeHwName", "No content").click("tvReleaseHw");
        assertEquals("Please choose the start time", phone.lastToast());
        phone.click("tvStarTime").clickText("确定").click("tvEndTime");
        // A year one below the current one makes the end earlier than the start.
        turnWheel(0, Calendar.getInstance().get(Calendar.YEAR) - 1);
        phone.clickText("确定");
        assertEquals("The end time cannot be before the start time", phone.lastToast());
        // The refused end time is left blank.
        assertEquals("", text(phone, "tvEndTime"));
        phone.click("tvReleaseHw");
        assertEquals("Please choose the end time", phone.lastToast());
        phone.click("tvEndTime").clickText("确定").click("tvReleaseHw");
        assertEquals("The practice has no content yet", phone.lastToast());
        assertEquals(AddWorkActivity.class, phone.activity().getClass());
        // No refused attempt may have stored a homework.
        assertEquals(homeworks, Phone.server().store.all("homeworks").size());
    }

    @Test
    public void aStartAfterTheChosenEndIsRefused() throws Exception {
        Phone phone = homeworkOfClass1A().click("tvAddHomeWork").waitFor(800).click("tvEndTime").clickText("确定").click("tvStarTime");
        // A start a year past the chosen end is refused, and the start field is left blank.
        turnWheel(0, Calendar.getInstance().get(Calendar.YEAR) + 1);
        phone.clickText("确定");
        assertEquals("The end time cannot be before the start time", phone.lastToast());
        assertEquals("", text(phone, "tvStarTime"));
    }

    @Test
    public void aClassWithoutHomeworkSaysSo() throws Exception {
        // The second fixture teacher's class Reading Club has no homework.
        Phone phone = StartTest.login("13800000002", "123456").click("tvTeachBtn").waitFor(300).click("tvTeachFTiXi");
        phone.click("tvSchClassSelector").waitFor(800);
        phone.clickRow("rvPaperList", rowWith(phone, "rvPaperList", "Reading Club"), "tvSelect").waitFor(800);
        assertTrue(page(phone, "vpPracticeContain", 0).toString(), page(phone, "vpPracticeContain", 0).contains("No homework yet"));
        // tvSendNum shows that nothing has been assigned.
        assertEquals("0", text(phone, "tvSendNum"));
    }

    /** The Practice of Picture Book Garden's first lesson, opened from the unlocked books. */
    static Phone practiceOfPictureBookGarden() throws Exception {
        // tvTeachFBtnUnLockBook opens the unlocked books; 100 ms more pass after the wait.
        Phone phone = StartTest.login("13800000001", "123456").click("tvTeachFBtnUnLockBook").waitFor(800).advance(100);
        phone.clickRow("rvUnlockBoList", phone.rowWith("rvUnlockBoList", "Picture Book Garden"), null);
        // The book's dialog is confirmed and the permissions it asks for are granted.
        phone.click("tvDailogGetId").allowPermissions().waitFor(1000).advance(100);
        phone.clickRow("rvPicBookList", 0, null).waitFor(500);
        // Row 2 of the lesson's dialog list, the third picture, opens Practice.
        return phone.clickRow("rvPicBookDlogList", 2, null).waitFor(1000);
    }

    @Test
    public void aPracticeOfOneQuestionIsSubmittedFromItsOnlyPage() throws Exception {
        JsonArray list = Phone.server().store.find("templates", "moduleCode", "LR1-T006").getAsJsonObject("templateOut").getAsJsonArray("list");
        // The second question is taken out of template LR1-T006's list, so the practice has one
        // page.
        JsonElement second = list.remove(1);
        try {
            Phone phone = practiceOfPictureBookGarden();
            // The counter reads 1/1, so the only page is also the last.
            assertEquals("1/1", text(phone, "tvSparkPraNumber"));
            phone.click(phone.row(shownPage(phone, "nsvpSparkPraContain"), "recyclerView", 0), "v_parent");  // "cat" for "A ___ says meow."
            phone.click("ivSparkPraNext").click("tvDailogGetId");
            assertEquals(View.VISIBLE, phone.view("rlSparkPraResult").getVisibility());
            assertEquals("1", text(phone, "tvSparkPraResultTure"));
        } finally {
            // add appends the entry back; as the list held two entries, it returns to index 1.
            list.add(second);
        }
    }

    @Test
    public void aFillInAnswerTypedAndThenDeletedCountsAsUnanswered() throws Exception {
        // SQ96 is a fill-in question of template QT2220 whose right answer is woof.
        JsonObject fill = new JsonObject(), vo = new JsonObject(), entry = new JsonObject();
        fill.addProperty("questionNum", "SQ96");
        fill.addProperty("questionTemplate", "QT2220");
        fill.addProperty("questionTitle", "Write the word");
        fill.addProperty("questionText", "A dog says ___.");
        vo.addProperty("correctAnswer", "woof");
        fill.add("completionVo", vo);
        entry.addProperty("questionNum", "SQ96");
        Phone.server().store.add("sparkQuestions", fill);
        JsonArray list = Phone.server().store.find("templates", "moduleCode", "LR1-T006").getAsJsonObject("templateOut").getAsJsonArray("list");
        // set(1, ...) puts SQ96 in place of the second question and returns the old entry for
        // restoring.
        JsonElement second = list.set(1, entry);
        try {
            Phone phone = practiceOfPictureBookGarden();
            phone.click(phone.row(shownPage(phone, "nsvpSparkPraContain"), "recyclerView", 0), "v_parent");  // "cat" for "A ___ says meow."
            phone.click("ivSparkPraNext").advance(600).frame().frame();
            // woof is typed and the field then emptied, so the answer is empty again.
            phone.type("etFillBlankContent", "woof").type("etFillBlankContent", "");
            phone.click("ivSparkPraNext").click("tvDailogGetId");
            // The first question is right and the emptied blank counts as an error, one each.
            assertEquals("1", text(phone, "tvSparkPraResultTure"));
            assertEquals("1", text(phone, "tvSparkPraResultError"));
        } finally {
            // The old entry goes back to index 1 and the added question is removed.
            list.set(1, second);
            Phone.server().store.removeWhere("sparkQuestions", "questionNum", "SQ96");
        }
    }

    @Test
    public void cancellingTheSubmitOfAFullyAnsweredPracticeKeepsItsLastPage() throws Exception {
        Phone phone = practiceOfPictureBookGarden();
        // The first page is answered with its first option.
        phone.click(phone.row(shownPage(phone, "nsvpSparkPraContain"), "recyclerView", 0), "v_parent");
        phone.click("ivSparkPraNext").advance(600).frame().frame();
        // The second page is answered with its first option too, so no question is left open.
        phone.click(phone.row(shownPage(phone, "nsvpSparkPraContain"), "recyclerView", 0), "v_parent");
        phone.click("ivSparkPraNext").click("btnCancel");  // no question is left unanswered to go back to
        // Cancel keeps the second page on show.
        assertEquals("2/2", text(phone, "tvSparkPraNumber"));
        // ivSparkPraLast still moves back to the first page after the cancel.
        phone.click("ivSparkPraLast").advance(600).frame().frame();
        assertEquals("1/2", text(phone, "tvSparkPraNumber"));
    }

    @Test
    public void practisesAPictureBookLessonsQuestions() throws Exception {
        Phone phone = StartTest.login("13800000001", "123456").click("tvTeachFBtnUnLockBook").waitFor(800).advance(100);
        phone.clickRow("rvUnlockBoList", phone.rowWith("rvUnlockBoList", "Picture Book Garden"), null);
        phone.click("tvDailogGetId").allowPermissions().waitFor(1000).advance(100);  // the book asks for storage, microphone and camera
        phone.clickRow("rvPicBookList", 0, null).waitFor(500);
        phone.clickRow("rvPicBookDlogList", 2, null).waitFor(1000);  // the third lesson picture: Practice
        // The third lesson picture must open PracticeActivity, starting on page 1 of 2.
        assertEquals(PracticeActivity.class, phone.activity().getClass());
        assertEquals("1/2", text(phone, "tvSparkPraNumber"));
        phone.click(phone.row(shownPage(phone, "nsvpSparkPraContain"), "recyclerView", 0), "v_parent");  // "cat" for "A ___ says meow."
        phone.click("ivSparkPraNext").advance(600).frame().frame();  // the page slides over
        assertEquals("2/2", text(phone, "tvSparkPraNumber"));
        phone.click(phone.row(shownPage(phone, "nsvpSparkPraContain"), "recyclerView", 2), "v_parent");  // "pig" for "A ___ says woof."
        phone.click("ivSparkPraNext").click("tvDailogGetId");
        assertEquals(View.VISIBLE, phone.view("rlSparkPraResult").getVisibility());
        // One right answer, cat, and one wrong, pig for woof.
        assertEquals("1", text(phone, "tvSparkPraResultTure"));
        assertEquals("1", text(phone, "tvSparkPraResultError"));
    }
}
