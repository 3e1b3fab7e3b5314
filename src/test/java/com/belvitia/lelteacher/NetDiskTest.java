/*
 * Robolectric tests that drive the teacher app through the Phone helper and then check both the
 * screen and the stub server's Store. Phone clicks, types and waits by view id name, and each call
 * returns the same Phone so steps chain. Helpers reach common starting points: netDisk opens the
 * personal disk with permissions granted, classEntry opens an entry of a class row, and newFolder
 * creates a folder. row and feedRow turn a listed name into a list position for clickRow. Files to
 * upload or attach are written by localFile and handed to the pickers through their static
 * selection lists. Tests that change the store put it back in finally blocks.
 */
package com.belvitia.lelteacher;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvitia.lelteacher.activity.FileSharingActivity;
import com.belvitia.lelteacher.activity.ImageDetailActivity;
import com.belvitia.lelteacher.activity.NoticeDetailActivity;
import com.belvitia.lelteacher.activity.NoticeListActivity;
import com.belvitia.lelteacher.activity.OpenFileActivity;
import com.belvitia.lelteacher.activity.VideoPlayActivity;
import com.belvitia.lelteacher.activity.classes.ClassDetailesActivity;
import com.belvitia.lelteacher.activity.home.CorpNetdiskActivity;
import com.belvitia.lelteacher.activity.home.NetDiaskActivity;
import com.belvitia.lelteacher.activity.webview.WebViewActivity;
import com.belvitia.lelteacher.adapter.home.NetDiskFileAdapter;
import com.belvitia.lelteacher.bean.FileOutInfo;
import com.belvitia.lelteacher.bean.home.ClassDyList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.EasyPhotos;
import com.leon.lfilepickerlibrary.LFilePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import host.Phone;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teaching tools' files and news: net disk, school disks, class files, notices, class feed, teaching circle, banner. */
@RunWith(RobolectricTestRunner.class)
public class NetDiskTest {

    /**
     * Logs in, opens the net disk from the teach tab, and leaves the Phone on NetDiaskActivity
     * with storage and camera granted. Most net disk tests start here.
     */
    static Phone netDisk() throws Exception {
        // The waits give the screen and its server requests time to finish before the activity
        // class is checked.
        Phone phone = StartTest.login("13800000001", "123456").click("tvTeachBtn").click("tvTeachFNetDisk").waitFor(800);
        assertEquals(NetDiaskActivity.class, phone.activity().getClass());
        // The storage and camera explanation: the user agrees, then allows them in the system's request.
        phone.click("tvDailogGetId");
        // Permissions are granted on Robolectric's shadow of the application, which stands in for
        // the user allowing them in the system dialog. Without this the disk screen would still be
        // waiting on its request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        return phone;
    }

    /**
     * Writes the text as UTF-8 into the app's cache directory under the given name and returns the
     * file. A later call with the same name overwrites it.
     */
    static File localFile(String name, String text) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    @Test
    public void netDiskCreatesFolderAndUploadsPickedFileIntoIt() throws Exception {
        Phone phone = netDisk();
        assertTrue(phone.texts() + " " + phone.lastToast(), phone.texts().contains("Lesson plans"));
        newFolder(phone, "Term 2");

        phone.clickText("Term 2").waitFor(600);
        assertEquals("Term 2", ((TextView) phone.view("tvNetDiskTitle")).getText().toString());
        // The picker's selection list is static, so it is cleared first; otherwise paths picked in
        // an earlier test would be uploaded as well.
        LFilePicker.selection.clear();
        LFilePicker.selection.add(localFile("Week plan.txt", "Monday: letters").getAbsolutePath());
        // Opens the add menu, chooses a file, and confirms the dialog; the picker then returns the
        // path queued above.
        phone.click("ivNetDiskAdd").click("llNetDisChoiceFile").click("tvDialogYes").waitFor(1000);
        assertTrue(phone.texts() + " " + phone.lastToast(), phone.texts().contains("Week plan.txt"));
        Store store = Phone.server().store;
        // The uploaded record's pcode equals the folder's code, which proves the file went into
        // the folder that was open and not into the root.
        assertEquals(store.find("diskFiles", "fileName", "Term 2").get("code"), store.find("diskFiles", "fileName", "Week plan.txt").get("pcode"));
    }

    @Test
    public void netDiskRenamesThenDeletesTickedFolder() throws Exception {
        Phone phone = newFolder(netDisk(), "Old name");
        // Passing ivNetDisItemChose ticks the row through its choose icon instead of opening it.
        // The rename action then reads the ticked entry.
        phone.clickRow("rvNetDiskFileList", row(phone, "Old name"), "ivNetDisItemChose").click("tvDNetDisRename");
        // The edit box is prefilled with the current name of the ticked entry.
        assertEquals("Old name", ((TextView) phone.view("etNetDisEditName")).getText().toString());
        phone.type("etNetDisEditName", "New name").click("tvNetDisEditSure").waitFor(600);
        assertTrue(phone.texts().toString(), phone.texts().contains("New name") && !phone.texts().contains("Old name"));
        // Exactly one record carries the new name, so the rename updated the record and did not
        // add a second one.
        assertEquals(1, Phone.server().store.where("diskFiles", "fileName", "New name").size());

        // Ticks the renamed folder, chooses delete, and accepts the confirmation dialog, which
        // reuses the same button id as the permission explanation.
        phone.clickRow("rvNetDiskFileList", row(phone, "New name"), "ivNetDisItemChose").click("tvDNetDisDelet").click("tvDailogGetId").waitFor(600);
        assertFalse(phone.texts().toString(), phone.texts().contains("New name"));
        // The record is also gone from the store, not only from the list.
        assertEquals(0, Phone.server().store.where("diskFiles", "fileName", "New name").size());
    }

    @Test
    public void netDiskCopiesFileAndMovesFolderIntoAnotherFolder() throws Exception {
        Phone phone = newFolder(newFolder(netDisk(), "Shelf"), "Drawer");
        // Copying first opens a folder picker in the same list; the following assertion checks
        // that files are hidden there.
        phone.clickRow("rvNetDiskFileList", row(phone, "Classroom poster.png"), "ivNetDisItemChose").click("tvDNetDisCopy").waitFor(600);
        assertFalse("the picker lists folders only", phone.texts().contains("Alphabet song.wav"));
        // A null child id clicks the whole row, which opens Shelf as the target; tvDNetDisCopyTo
        // then confirms the copy into the folder now open.
        phone.clickRow("rvNetDiskFileList", row(phone, "Shelf"), null).waitFor(600).click("tvDNetDisCopyTo").waitFor(600);
        // A copy leaves the original where it was, so the poster is still listed at the root.
        assertTrue(phone.texts().toString(), phone.texts().contains("Classroom poster.png"));

        phone.clickRow("rvNetDiskFileList", row(phone, "Drawer"), "ivNetDisItemChose").click("tvDNetDisMove").waitFor(600);
        phone.clickRow("rvNetDiskFileList", row(phone, "Shelf"), null).waitFor(600).click("tvDNetDisCopyTo").waitFor(600);
        // A move takes Drawer out of the root, unlike the copy above.
        assertFalse(phone.texts().toString(), phone.texts().contains("Drawer"));

        phone.clickText("Shelf").waitFor(600);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("Drawer", "Classroom poster.png")));
        // Copying adds a second record with the same fileGuid instead of changing the first, so
        // two records share fg4.
        assertEquals(2, Phone.server().store.where("diskFiles", "fileGuid", "fg4").size());
    }

    /** After a finished move, an entry ticked before opening a folder is still listed on return (nothing was moved). */
    @Test
    public void netDiskKeepsTickedEntryWhenReturningFromFolderAfterAMove() throws Exception {
        Phone phone = newFolder(newFolder(netDisk(), "Box"), "Crate");
        // Moves Crate into Box first, so that the tick state a move leaves behind is in effect for
        // the steps below.
        phone.clickRow("rvNetDiskFileList", row(phone, "Crate"), "ivNetDisItemChose").click("tvDNetDisMove").waitFor(600);
        phone.clickRow("rvNetDiskFileList", row(phone, "Box"), null).waitFor(600).click("tvDNetDisCopyTo").waitFor(600);
        assertFalse(phone.texts().toString(), phone.texts().contains("Crate"));

        // Ticks the song, then opens Lesson plans without acting on the tick; back returns to the
        // root, where the ticked song must still be listed.
        phone.clickRow("rvNetDiskFileList", row(phone, "Alphabet song.wav"), "ivNetDisItemChose")
                .clickRow("rvNetDiskFileList", row(phone, "Lesson plans"), null).waitFor(600).back().waitFor(300);
        assertTrue(phone.texts().toString(), phone.texts().contains("Alphabet song.wav"));
    }

    @Test
    public void netDiskOpensPictureDocumentSoundAndVideo() throws Exception {
        // Files open by type: a picture shows in OpenFileActivity's photo view.
        Phone phone = netDisk().clickText("Classroom poster.png").waitFor(1000);
        assertEquals(OpenFileActivity.class, phone.activity().getClass());
        assertEquals(View.VISIBLE, phone.view("Openphoto").getVisibility());
        assertEquals("Classroom poster.png", ((TextView) phone.view("tvOpenFileTitle")).getText().toString());

        // Back leaves the viewer; the text file inside the folder opens in the same activity's
        // file view instead.
        phone.back().clickText("Lesson plans").waitFor(600).clickText("Unit 1 plan.txt").waitFor(1000);
        assertEquals(OpenFileActivity.class, phone.activity().getClass());
        assertEquals(View.VISIBLE, phone.view("rlOpenFileView").getVisibility());

        // Two backs: one leaves the viewer and one leaves the folder, back to the root.
        phone.back().back().clickText("Alphabet song.wav").waitFor(1000);
        assertEquals(VideoPlayActivity.class, phone.activity().getClass());
        // A sound opens in VideoPlayActivity and its title is the file name without its extension.
        assertEquals("Alphabet song", ((TextView) phone.view("tvMusicTitle")).getText().toString());

        phone.back().clickText("Phonics song.mp4").waitFor(1000);
        assertEquals(VideoPlayActivity.class, phone.activity().getClass());
        // A video hides the music background, which the sound case shows.
        assertEquals(View.GONE, phone.view("llMusicBg").getVisibility());
    }

    /** A file the server no longer has is not opened: the failure is told and the error page is not kept as the file. */
    @Test
    public void netDiskFileMissingOnServerIsNotOpened() throws Exception {
        // A copy of fg2 under guid fg92, named Old plan.txt, whose webPath is replaced by a path
        // the test expects to fail. The finally block takes it out of the store again.
        JsonObject gone = diskFile("fg2", "fg92", "Old plan.txt");
        gone.addProperty("webPath", "files/old_plan.txt");
        try {
            Phone phone = netDisk().clickText("Lesson plans").waitFor(600).clickText("Old plan.txt").waitFor(1000);
            // The app stays on the disk list instead of opening a viewer, and the expected failure
            // toast is the last one shown.
            assertEquals(NetDiaskActivity.class, phone.activity().getClass());
            assertEquals("打开文件失败,请稍后再试!", phone.lastToast());
        } finally {
            Phone.server().store.all("diskFiles").remove(gone);
        }
    }

    @Test
    public void schoolDiskOpensFolderAndReportsTickedFile() throws Exception {
        // The school disk entry on the disk page opens CorpNetdiskActivity, which lists that
        // disk's folders and files.
        Phone phone = netDisk().clickText("Green Hill School Office").waitFor(800);
        assertEquals(CorpNetdiskActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("School forms", "Term calendar.txt")));
        phone.clickText("School forms").waitFor(800);
        assertTrue(phone.texts().toString(), phone.texts().contains("Leave request form.txt"));

        // Row 0 inside School forms is the leave request form; ticking it and choosing the report
        // action opens WebViewActivity.
        phone.clickRow("rvNetDiskFileList", 0, "ivNetDisItemChose").click("tvCorpNetDisJubao").waitFor(300);
        assertEquals(WebViewActivity.class, phone.activity().getClass());
        String url = phone.activity().getIntent().getStringExtra("url");
        // The report page gets the ticked file's guid and name as URL parameters; spaces in the
        // name are passed as they are.
        assertTrue(url, url.contains("html/jubao/index.html") && url.contains("fileGuid=fg11") && url.contains("fileName=Leave request form.txt"));
    }

    /** A second ticked file is refused: the report is for the first, whose name keeps its "&"; a sound without extension plays. */
    @Test
    public void schoolDiskReportsFirstTickedFileAndPlaysSoundWithoutExtension() throws Exception {
        // Two copies with new guids: the rhymes file puts an "&" in a name, and the song has no
        // extension. fileFormat is emptied by diskFile, so nothing states the song's type.
        JsonObject rhymes = diskFile("fg12", "fg90", "Songs & rhymes.txt"), song = diskFile("fg3", "fg91", "Morning song");
        // Changes the copy's accountId; after this, the test finds the song on the school disk
        // page.
        song.addProperty("accountId", "pub-c1");
        try {
            Phone phone = netDisk().clickText("Green Hill School Office").waitFor(800);
            // The rhymes file is ticked first and the calendar second; the report must use only
            // the first.
            phone.clickRow("rvNetDiskFileList", row(phone, "Songs & rhymes.txt"), "ivNetDisItemChose")
                    .clickRow("rvNetDiskFileList", row(phone, "Term calendar.txt"), "ivNetDisItemChose").click("tvCorpNetDisJubao").waitFor(300);
            String url = phone.activity().getIntent().getStringExtra("url");
            // The "&" is encoded as %26, so it stays part of fileName instead of starting a new
            // parameter, while the spaces stay raw.
            assertTrue(url, url.contains("fileGuid=fg90&fileName=Songs %26 rhymes.txt"));

            // Back from the report page returns to the school disk list, where the extensionless
            // song is opened.
            phone.back().clickText("Morning song").waitFor(1000);
            assertEquals(VideoPlayActivity.class, phone.activity().getClass());
            // With no extension and an empty fileFormat, the song still plays as sound, with its
            // whole name as title.
            assertEquals("Morning song", ((TextView) phone.view("tvMusicTitle")).getText().toString());
        } finally {
            Phone.server().store.all("diskFiles").remove(rhymes);
            Phone.server().store.all("diskFiles").remove(song);
        }
    }

    /** A copy of a stored disk file under a new guid and name, added to the store. */
    static JsonObject diskFile(String fromGuid, String guid, String name) throws Exception {
        // deepCopy keeps the stored original unchanged when the copy's fields are overwritten.
        JsonObject f = Phone.server().store.find("diskFiles", "fileGuid", fromGuid).deepCopy();
        // Gives the copy its own code, built from the new guid, so it does not share the
        // original's code.
        f.addProperty("code", "d-" + guid);
        f.addProperty("fileGuid", guid);
        f.addProperty("fileName", name);
        // An empty fileFormat leaves only the name to show the file's type.
        f.addProperty("fileFormat", "");
        Phone.server().store.add("diskFiles", f);
        return f;
    }

    @Test
    public void classFilesRefreshedToNoneShowNoStaleRows() throws Exception {
        // Opens the file entry of Class 1A, which lands on FileSharingActivity with the class's
        // files.
        Phone phone = classEntry("tvClassCLItemFile");
        assertTrue(phone.texts().toString(), phone.texts().contains("Reading list.txt"));
        // Saves the class's file links before removing them, so the finally block can add them
        // back.
        JsonArray links = Phone.server().store.where("classFiles", "classGuid", "k1");
        Phone.server().store.removeWhere("classFiles", "classGuid", "k1");
        try {
            // A pull to refresh reloads the list; with no links left, the old rows must be gone
            // and the no-data view shown.
            phone.pullToRefresh("srfFileSharingList").waitFor(800);
            assertFalse(phone.texts().toString(), phone.texts().contains("Reading list.txt"));
            assertEquals(View.VISIBLE, phone.view("llFileSharingNoData").getVisibility());
        } finally {
            // Re-adds each saved link, restoring the class's files for other tests.
            for (JsonElement link : links) Phone.server().store.add("classFiles", link.getAsJsonObject());
        }
    }

    @Test
    public void classFilesUploadPickedFileThenDeleteIt() throws Exception {
        Phone phone = classEntry("tvClassCLItemFile");
        assertEquals(FileSharingActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("Reading list.txt", "Homework tips.txt")));

        LFilePicker.selection.clear();
        LFilePicker.selection.add(localFile("Song words.txt", "A, B, C").getAbsolutePath());
        // Submitting first shows the bottom choice panel instead of starting an upload.
        phone.click("tvFileSharingSubmit").waitFor(600);
        assertEquals(View.VISIBLE, phone.view("llBottomChoice").getVisibility());
        // Choosing a file and confirming takes the path from the picker's selection set above.
        phone.click("llBottomChoiceFile").click("tvDialogYes").waitFor(1200);
        assertTrue(phone.texts() + " " + phone.lastToast(), phone.texts().contains("Song words.txt"));
        JsonObject file = Phone.server().store.find("sharedFiles", "fileName", "Song words.txt");
        // The upload adds one shared file record and exactly one link tying its guid to the class.
        assertEquals(1, Phone.server().store.where("classFiles", "fileGuid", file.get("fileGuid").getAsString()).size());

        // rowWith finds the row by its text, and ivFSItemDeleteFile clicks that row's delete icon;
        // the dialog is then confirmed.
        phone.clickRow("rvFileSharing", phone.rowWith("rvFileSharing", "Song words.txt"), "ivFSItemDeleteFile").click("tvDailogGetId").waitFor(600);
        assertFalse(phone.texts().toString(), phone.texts().contains("Song words.txt"));
        // Deleting removes the class link for the file's guid.
        assertEquals(0, Phone.server().store.where("classFiles", "fileGuid", file.get("fileGuid").getAsString()).size());
    }

    /** Opened with no class, the file screen is the personal space: a picked file is uploaded there. */
    @Test
    public void personalSpaceUploadsPickedFile() throws Exception {
        // The intent carries no class extras, which makes FileSharingActivity show the personal
        // space.
        Phone phone = StartTest.login("13800000001", "123456")
                .start(new Intent(RuntimeEnvironment.getApplication(), FileSharingActivity.class)).waitFor(800);
        assertTrue(phone.texts().toString(), phone.texts().contains("Letters chant.wav"));
        LFilePicker.selection.clear();
        LFilePicker.selection.add(localFile("Story words.txt", "Once upon a time").getAbsolutePath());
        phone.click("tvFileSharingSubmit").waitFor(600).click("llBottomChoiceFile").click("tvDialogYes").waitFor(1200);
        assertTrue(phone.texts() + " " + phone.lastToast(), phone.texts().contains("Story words.txt"));
        // A personal upload is stored with yun set to true.
        assertTrue(Phone.server().store.find("sharedFiles", "fileName", "Story words.txt").get("yun").getAsBoolean());
    }

    @Test
    public void classNoticeIsReadThenOneIsReleasedWithTwoPictures() throws Exception {
        Phone phone = classEntry("tvClassCLItemNotice");
        assertEquals(NoticeListActivity.class, phone.activity().getClass());
        phone.clickText("Parents' open day").waitFor(800);
        assertEquals(NoticeDetailActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("Parents are welcome to join our English class on Friday at 9:00."));

        // EasyPhotos' selection is static like the file picker's and is cleared first; the two
        // files only hold text, as the picker returns just their paths.
        EasyPhotos.selection.clear();
        EasyPhotos.selection.add(localFile("stage.png", "png").getAbsolutePath());
        EasyPhotos.selection.add(localFile("chairs.png", "png").getAbsolutePath());
        // Fills the title and content, adds the queued pictures through the grid's first cell,
        // ticks the checkbox, then releases.
        phone.back().click("tvNoticeListAdd").type("etNoticeReleaseTitle", "Sports day").type("etNoticeReleaseContent", "Wear trainers.")
                .clickRow("gridPicture", 0, "iv_addImg").click("cbNoticeRelease").click("tvNoticeRelease").waitFor(1500);
        // A released notice shows the success panel; its button returns to the notice list.
        assertEquals(View.VISIBLE, phone.view("llNoticeReleaseSuccess").getVisibility());
        phone.click("tvNoticeReleaseSuccess").waitFor(800);
        assertEquals(NoticeListActivity.class, phone.activity().getClass());
        // The list must show both the new title and the expected label text.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("Sports day", "重要")));
        JsonObject notice = Phone.server().store.find("notices", "noticeTitle", "Sports day");
        // imageUrl holds the pictures joined by commas, so two pictures split into two parts.
        assertEquals(2, notice.get("imageUrl").getAsString().split(",").length);

        phone.clickText("Sports day").waitFor(800).click("ivNoticeDetailImage");
        assertEquals(ImageDetailActivity.class, phone.activity().getClass());
        // The image viewer opens on the first picture, so its counter reads 1/2.
        assertEquals("1/2", ((TextView) phone.view("vp_count")).getText().toString());
    }

    @Test
    public void systemNoticesOpenFromMyTabWithoutAddButton() throws Exception {
        // The news button on the My tab opens the same NoticeListActivity for system notices.
        Phone phone = StartTest.login("13800000001", "123456").click("tvMyBtn").click("BtMyNews").waitFor(800);
        assertEquals(NoticeListActivity.class, phone.activity().getClass());
        // This list hides the add button that the class notice list shows.
        assertEquals(View.GONE, phone.view("tvNoticeListAdd").getVisibility());
        phone.clickText("Welcome to the teacher app").waitFor(500);
        assertTrue(phone.texts().toString(), phone.texts().contains("Create classes, assign practice and share files with your students."));
    }

    @Test
    public void teachTabFeedAndClassPageShowClassNewsThatOpenTheNotice() throws Exception {
        Phone phone = StartTest.login("13800000001", "123456").click("tvTeachBtn").waitFor(800);
        // The class feed on the teach tab may need more pages, so feedRow finds the notice's
        // position before the row is clicked.
        phone.clickRow("rvClassDyList", feedRow(phone, "rvClassDyList", "Parents' open day"), null).waitFor(500);
        assertEquals(NoticeDetailActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("Parents' open day"));

        phone.back().click("tvClassBtn").waitFor(800);
        // The more entry of Class 1A opens the class page, whose own feed list must also open the
        // notice.
        phone.clickRow("rvMyClassList", phone.rowWith("rvMyClassList", "Class 1A"), "tvClassCLItemMore").waitFor(1000);
        assertEquals(ClassDetailesActivity.class, phone.activity().getClass());
        phone.clickRow("rvSTeachList", feedRow(phone, "rvSTeachList", "Parents' open day"), null).waitFor(500);
        assertEquals(NoticeDetailActivity.class, phone.activity().getClass());
    }

    /** The position of a class notice in a feed list, scrolling down (so further pages load) while it is not there. */
    static int feedRow(Phone phone, String listIdName, String noticeTitle) throws Exception {
        // Tries up to five times; each pass that misses the title asks for the last row and waits,
        // so one more page can load.
        for (int tries = 0; tries < 5; tries++) {
            RecyclerView list = (RecyclerView) phone.view(listIdName);
            // Reads the adapter's data rather than the visible views, so rows not on screen are
            // still searched.
            List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            for (int i = 0; i < rows.size(); i++) if (noticeTitle.equals(((ClassDyList) rows.get(i)).getNoticeTitle())) return i;
            // Asks Phone for the last row by the adapter's item count; the test relies on this to
            // scroll down and load the next page.
            phone.row(null, listIdName, list.getAdapter().getItemCount() - 1);
            phone.waitFor(600);
        }
        // After five passes without the title the test fails, naming the missing notice.
        throw new AssertionError(noticeTitle + " is not in the feed");
    }

    @Test
    public void teachingCircleListsPostsAndOpensTheirPages() throws Exception {
        Phone phone = StartTest.login("13800000001", "123456").click("tvTeachBtn").click("tvTeachFBtnJXQZ").waitFor(800);
        // Posts of types 1 and 2 show their text, type 3 its title.
        assertTrue(phone.texts().toString(), phone.texts().contains("Start every lesson with a quick game: Simon says, letter hunt, and more."));
        // Row 0 is a post that opens the circle page with its circleId in the URL.
        phone.clickRow("rvTeahCirList", 0, null).waitFor(300);
        String url = phone.activity().getIntent().getStringExtra("url");
        assertTrue(url, url.contains("html/ring/index.html") && url.contains("circleId=ci1"));
        // Row 2 opens the article page, whose URL ends at the page with no parameters.
        phone.back().clickRow("rvTeahCirList", 2, null).waitFor(300);
        assertTrue(phone.activity().getIntent().getStringExtra("url").endsWith("html/article/index.html"));
    }

    @Test
    public void teachTabBannerOpensItsPageAndDiskEntryOpensNetDisk() throws Exception {
        Phone phone = StartTest.login("13800000001", "123456").click("tvTeachBtn").waitFor(800);
        // The banner's first child is its ViewPager; the cast to ViewPager below relies on that.
        ViewGroup pager = (ViewGroup) ((ViewGroup) phone.view("bannerTeachF")).getChildAt(0);
        // The pager's adapter reports three pages.
        assertEquals(3, ((ViewPager) pager).getAdapter().getCount());
        // Clicking the pager's first child opens the banner's web page in WebViewActivity.
        phone.click(pager.getChildAt(0)).waitFor(300);
        assertEquals(WebViewActivity.class, phone.activity().getClass());
        assertTrue(phone.activity().getIntent().getStringExtra("url").endsWith("html/readingWeek/index.html"));
        phone.back().click("tvTeachFNetDisk").waitFor(300);
        assertEquals(NetDiaskActivity.class, phone.activity().getClass());
    }

    @Test
    public void netDiskRefusesEmptyOrTakenNamesRenamingTwoAndMovingFolderIntoItself() throws Exception {
        // A name that is only a space is refused as empty, so the check trims the input.
        Phone phone = netDisk().click("ivNetDiskAdd").click("tvNetDisChoiceFiles").type("etNetDisEditName", " ").click("tvNetDisEditSure");
        assertEquals("Cannot be empty", phone.lastToast());
        // "lesson PLANS" is refused as taken because it matches "Lesson plans" when case is
        // ignored.
        phone.click("ivNetDiskAdd").click("tvNetDisChoiceFiles").type("etNetDisEditName", "lesson PLANS").click("tvNetDisEditSure").waitFor(600);
        assertEquals("A file with this name already exists here", phone.lastToast());

        // Two ticked entries make rename refuse, since it edits one item at a time.
        phone.clickRow("rvNetDiskFileList", row(phone, "Lesson plans"), "ivNetDisItemChose")
                .clickRow("rvNetDiskFileList", row(phone, "Classroom poster.png"), "ivNetDisItemChose").click("tvDNetDisRename");
        assertEquals("Cannot edit more than one item", phone.lastToast());

        // Clicking the poster's icon again unticks it, leaving only Lesson plans ticked; moving it
        // then targets that same folder.
        phone.clickRow("rvNetDiskFileList", row(phone, "Classroom poster.png"), "ivNetDisItemChose").click("tvDNetDisMove").waitFor(600)
                .clickRow("rvNetDiskFileList", row(phone, "Lesson plans"), null).waitFor(600).click("tvDNetDisCopyTo").waitFor(600);
        assertEquals("A folder cannot be put inside itself", phone.lastToast());
        // The refused move leaves the folder's pcode at "0", the root.
        assertEquals("0", Phone.server().store.find("diskFiles", "fileName", "Lesson plans").get("pcode").getAsString());
    }

    @Test
    public void fullClassSpaceRefusesUpload() throws Exception {
        // A shared file of 5120 MiB linked to Class 1A, enough for the space check to refuse an
        // upload.
        JsonObject big = new JsonObject();
        big.addProperty("fileGuid", "big1");
        // The L makes the product long: 5120 * 1024 * 1024 = 5,368,709,120, which exceeds the int
        // maximum of 2,147,483,647 and would overflow as an int.
        big.addProperty("fileSize", 5120L * 1024 * 1024);
        JsonObject link = new JsonObject();
        link.addProperty("classGuid", "k1");
        link.addProperty("fileGuid", "big1");
        Phone.server().store.add("sharedFiles", big);
        Phone.server().store.add("classFiles", link);
        try {
            Phone phone = classEntry("tvClassCLItemFile").click("tvFileSharingSubmit").waitFor(600);
            assertEquals("空间不足，请先删除文件", phone.lastToast());
            // The refusal happens before the choice panel is shown, so it stays hidden.
            assertEquals(View.GONE, phone.view("llBottomChoice").getVisibility());
        } finally {
            Phone.server().store.all("sharedFiles").remove(big);
            Phone.server().store.all("classFiles").remove(link);
        }
    }

    @Test
    public void noticeWithoutTitleOrTextIsNotReleased() throws Exception {
        // Content with no title gives the title toast first.
        Phone phone = classEntry("tvClassCLItemNotice").click("tvNoticeListAdd")
                .type("etNoticeReleaseContent", "No title").click("tvNoticeRelease");
        assertEquals("公告标题不能为空！", phone.lastToast());
        // With a title but the content cleared, the content toast follows.
        phone.type("etNoticeReleaseTitle", "No text").type("etNoticeReleaseContent", "").click("tvNoticeRelease").waitFor(300);
        assertEquals("公告内容不能为空！", phone.lastToast());
        assertEquals(View.GONE, phone.view("llNoticeReleaseSuccess").getVisibility());
        // Neither attempt stored a notice.
        assertEquals(null, Phone.server().store.find("notices", "noticeTitle", "No text"));
    }

    @Test
    public void teacherInNoClassIsOfferedToCreateOrJoinOneOnTeachTab() throws Exception {
        // Logs in as a seeded teacher who has no class, so the teach tab shows its no-data view
        // with a create entry.
        Phone phone = StartTest.login("13800000003", "123456").click("tvTeachBtn").waitFor(800);
        assertEquals(View.VISIBLE, phone.view("llClassDyListNoData").getVisibility());
        assertEquals("No class data", ((TextView) phone.view("tvClassDyNoData")).getText().toString());
        assertEquals(View.VISIBLE, phone.view("tvClassDyNoDataCreat").getVisibility());
    }

    /** The seeded teacher's Class tab, then an entry (notices, files, more) of the row of Class 1A. */
    static Phone classEntry(String entryIdName) throws Exception {
        // The rowWith lookup finds Class 1A by its text, and the entry id names which control in
        // that row is clicked.
        Phone phone = StartTest.login("13800000001", "123456").click("tvClassBtn").waitFor(800);
        return phone.clickRow("rvMyClassList", phone.rowWith("rvMyClassList", "Class 1A"), entryIdName).waitFor(800);
    }

    /**
     * Creates a folder at the current level, asserts it is listed, and returns the same Phone so
     * calls can be nested.
     */
    static Phone newFolder(Phone phone, String name) throws Exception {
        phone.click("ivNetDiskAdd").click("tvNetDisChoiceFiles").type("etNetDisEditName", name).click("tvNetDisEditSure").waitFor(600);
        assertTrue(phone.texts() + " " + phone.lastToast(), phone.texts().contains(name));
        return phone;
    }

    /** The position of the row with this name in the net disk list. */
    static int row(Phone phone, String name) {
        // Reads the NetDiskFileAdapter's data for the list now shown, so the result applies to the
        // folder currently open.
        List<FileOutInfo> rows = ((NetDiskFileAdapter) ((RecyclerView) phone.view("rvNetDiskFileList")).getAdapter()).getData();
        // Matches the exact name, case included, and returns the first match.
        for (int i = 0; i < rows.size(); i++) if (name.equals(rows.get(i).getFileName())) return i;
        throw new AssertionError(name + " is not listed");
    }
}
