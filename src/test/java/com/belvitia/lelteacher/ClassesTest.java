/*
 * Robolectric tests that drive the app's class screens through a scripted Phone helper, with a
 * stub server's Store behind it, and check both the views and the stored records. Most tests start
 * from classesTab, which logs in the first fixture teacher and opens the class tab, and many then
 * go through hubOf to one class's detail hub. classWith seeds a class into the store together with
 * its teacher links, student links and, given a curriculum, its sessions, so a test can act on a
 * class the logged-in teacher did not create. The row, teaches, session and isAdmin helpers read
 * the store back. Tests write to the shared store directly, and one puts back the links it
 * removes.
 */
package com.belvitia.lelteacher;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitia.lelteacher.activity.ClassroomPerformActivity;
import com.belvitia.lelteacher.activity.CurriculumSystemActivity;
import com.belvitia.lelteacher.activity.GrowthRecordActivity;
import com.belvitia.lelteacher.activity.PointsImportActivity;
import com.belvitia.lelteacher.activity.RollCallActivity;
import com.belvitia.lelteacher.activity.TeachPointActivity;
import com.belvitia.lelteacher.activity.classes.ClassDetailesActivity;
import com.belvitia.lelteacher.activity.classes.IntoClassActivity;
import com.belvitia.lelteacher.activity.classes.LearnBackActivity;
import com.belvitia.lelteacher.mains.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import com.huantansheng.easyphotos.EasyPhotos;
import host.Phone;
import stubserver.ClassRoutes;
import stubserver.Store;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Classes tab tests: class lists, search, create/edit/delete, join, the class hub and its screens. */
/* Several generated item layouts give every view its own line: a tall screen keeps a few rows of them in view. */
@Config(qualifiers = "w400dp-h4000dp")
@RunWith(RobolectricTestRunner.class)
public class ClassesTest {

    /**
     * Logs in the first fixture teacher and taps the class tab button, then waits 800 ms so the
     * tab's first list load has finished before any assertion reads it.
     */
    static Phone classesTab() throws Exception {
        Phone phone = StartTest.login("13800000001", "123456");
        return phone.click("tvClassBtn").waitFor(800);
    }

    /**
     * Reads the stub server's record straight from the store, skipping the UI; the delete test
     * depends on this giving null once the record is gone.
     */
    static JsonObject row(String collection, String field, String value) throws Exception {
        return Phone.server().store.find(collection, field, value);
    }

    @Test
    public void myClassesAndSchoolClassesAreListed() throws Exception {
        Phone phone = classesTab();
        // rowWith returns a row index, or -1 when no row has the text, so ">= 0" just means the
        // class is listed.
        assertTrue(phone.rowWith("rvMyClassList", "Class 1A") >= 0);
        // Page 1 of the class pager holds the school classes; its list stays empty until a school
        // is picked in the selector.
        phone.page("vpClasses", 1).click("tvSchClassSelector").clickText("Green Hill School").waitFor(600);
        assertEquals("Green Hill School", ((TextView) phone.view("tvSchClassSelector")).getText().toString());
        assertTrue(phone.rowWith("rvSchClassList", "Class 1A") >= 0);
    }

    @Test
    public void myClassesRefreshedToNoneShowNoStaleRows() throws Exception {
        Phone phone = classesTab();
        assertTrue(phone.rowWith("rvMyClassList", "Class 1A") >= 0);
        // The teacher's class links are saved before removal so that the finally block can put
        // every one of them back.
        com.google.gson.JsonArray links = Phone.server().store.where("classTeachers", "teacherGuid", "t1");
        Phone.server().store.removeWhere("classTeachers", "teacherGuid", "t1");
        try {
            // A pull-to-refresh that now returns no classes must clear the rows loaded earlier and
            // show the no-data panel instead of leaving the old list.
            phone.pullToRefresh("srfMyClass").waitFor(800);
            assertFalse(phone.texts("rvMyClassList").toString(), phone.texts("rvMyClassList").contains("Class 1A"));
            assertEquals(View.VISIBLE, phone.view("llClassDyListNoData").getVisibility());
        } finally {
            // Runs even when an assertion fails, so the store regains this teacher's links.
            for (com.google.gson.JsonElement link : links) Phone.server().store.add("classTeachers", link.getAsJsonObject());
        }
    }

    @Test
    public void searchFindsClassByNameGroupedBySchool() throws Exception {
        Phone phone = classesTab().click("tvClassesSeachBtn");
        // The search starts from the keyboard's search action rather than a button, and the
        // lower-case query "1a" is still expected to match the class name.
        phone.type("ceetSeachClsInput", "1a").imeAction("ceetSeachClsInput", EditorInfo.IME_ACTION_SEARCH).waitFor(600);
        // Results are grouped, so the first row is the school header and the class rows come after
        // it.
        assertEquals(phone.texts("rvSeachClsList").toString(), "Green Hill School", phone.texts("rvSeachClsList").get(0));
        assertTrue(phone.texts("rvSeachClsList").contains("Class 1A"));
    }

    @Test
    public void createSchoolClassWithGradeAndCurriculum() throws Exception {
        Phone phone = classesTab().click("ivClassesAddJoin").click("tvClssesCreatClass").waitFor(500);
        // Tapping tvAddClassIsSchool makes this a school class, which turns on the grade and
        // curriculum pickers used next.
        phone.type("etAddClassName", "Art Club").click("tvAddClassIsSchool").waitFor(500);
        phone.click("tvAddClassGradeSelect").clickRow("listview", 0, null).waitFor(500);
        // The curriculum list follows the chosen grade; with grade row 0 picked, row 1 is the
        // curriculum that the store keeps as "cu2".
        phone.click("tvAddClassCurrSelect").clickRow("listview", 1, null);
        phone.click("tvAddClassCreat").waitFor(600);
        JsonObject made = row("classes", "className", "Art Club");
        assertEquals("cu2", made.get("curriculumId").getAsString());
        // After creating, the success button opens the new class's detail hub, and going back from
        // there returns to the home screen.
        phone.click("tvAddClassSuccess").waitFor(600);
        assertEquals(ClassDetailesActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().contains("Art Club"));
        phone.back().waitFor(600);
        assertEquals(HomeActivity.class, phone.activity().getClass());
        assertTrue(phone.rowWith("rvSchClassList", "Art Club") >= 0);
    }

    @Test
    public void editThenDeletePersonalClass() throws Exception {
        // The school toggle is never tapped, so the class is a personal one.
        Phone phone = classesTab().click("ivClassesAddJoin").click("tvClssesCreatClass").waitFor(500);
        phone.type("etAddClassName", "Chess Club").click("tvAddClassCreat").waitFor(600).click("tvAddClassSuccess").waitFor(600);
        phone.click("tvClassDEItemClassInfo").waitFor(600);
        assertEquals("Chess Club", ((TextView) phone.view("etAddClassName")).getText().toString());
        // Saving an edit goes back to the home screen, while saving a new class opens its hub (see
        // the create test).
        phone.type("etAddClassName", "Chess Team").click("tvAddClassCreat").waitFor(600).click("tvAddClassSuccess").waitFor(600);
        assertEquals(HomeActivity.class, phone.activity().getClass());
        // The guid is read before deleting so the store can be checked for its absence afterwards.
        String guid = row("classes", "className", "Chess Team").get("classGuid").getAsString();
        int at = phone.rowWith("rvMyClassList", "Chess Team");
        phone.clickRow("rvMyClassList", at, "tvClassCLItemMore").waitFor(600);
        // Delete lives in the class info screen inside the hub and needs the dialog's confirm
        // button.
        phone.click("tvClassDEItemClassInfo").waitFor(600).click("tvDeleteClass").click("tvDailogGetId").waitFor(800);
        assertEquals(HomeActivity.class, phone.activity().getClass());
        assertEquals(null, row("classes", "classGuid", guid));
        assertEquals(-1, phone.rowWith("rvMyClassList", "Chess Team"));
    }

    /**
     * Opens a class's detail hub through the "more" button of its row in the teacher's own list.
     * The class must already be in that list: otherwise rowWith gives -1 and the click is aimed at
     * a row that does not exist.
     */
    static Phone hubOf(String className) throws Exception {
        Phone phone = classesTab();
        phone.clickRow("rvMyClassList", phone.rowWith("rvMyClassList", className), "tvClassCLItemMore").waitFor(800);
        assertEquals(ClassDetailesActivity.class, phone.activity().getClass());
        return phone;
    }

    /**
     * Scans the class's teacher links and stops at the first one for this teacher.
     */
    static boolean teaches(String teacherGuid, String classGuid) throws Exception {
        for (com.google.gson.JsonElement e : Phone.server().store.where("classTeachers", "classGuid", classGuid)) {
            if (e.getAsJsonObject().get("teacherGuid").getAsString().equals(teacherGuid)) return true;
        }
        return false;
    }

    @Test
    public void joinClassByInviteCode() throws Exception {
        // The class is seeded with a second teacher as its only member and administrator, so the
        // logged-in teacher can join it.
        String guid = classWith("Book Club", null, new String[]{"t2"}, new String[0]);
        Phone phone = classesTab().click("ivClassesAddJoin").click("tvClassesIntoClass");
        // codeOf gives the same code that classWith stored, so the test can type it without
        // reading the store.
        phone.type("mnpetIntoCode", codeOf(guid)).click("tvLoginSumbit").waitFor(600);
        // Once a code is found, the confirmation tip names the class before the teacher agrees to
        // join.
        assertTrue(((TextView) phone.view("tvIsAddTipShow")).getText().toString().contains("Book Club"));
        phone.click("tvAddYes").waitFor(800);
        assertEquals(ClassDetailesActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().contains("Book Club"));
        // Joining is checked in the store as a new teacher link, not just by which screen is open.
        assertTrue(teaches("t1", guid));
    }

    @Test
    public void joinClassByScanningItsQrCode() throws Exception {
        String guid = classWith("Science Club", "cu1", new String[]{"t2"}, new String[0]);
        Phone phone = classesTab().click("ivClassesAddJoin").click("tvClassesIntoClass");
        // The scanner's next result is set before the scan screen opens. The JSON uses the same
        // "InvitationCode" and "type" keys that the hub test expects inside a generated invite QR
        // code.
        QRCodeView.nextResult = "{\"time\":1,\"InvitationCode\":\"" + codeOf(guid) + "\",\"type\":\"2\"}";
        // The scan starts only after the dialog's confirm and the camera permission grant;
        // advance(1000) then moves the clock ahead before the wait.
        phone.click("tvScanIntoClass").click("tvDailogGetId").allowPermissions().advance(1000).waitFor(600);
        assertTrue(((TextView) phone.view("tvIsAddTipShow")).getText().toString().contains("Science Club"));
        phone.click("tvAddYes").waitFor(800);
        assertEquals(ClassDetailesActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().contains("Science Club"));
        assertTrue(teaches("t1", guid));
    }

    @Test
    public void classHubShowsFeedAndInviteCodeWithQr() throws Exception {
        Phone phone = hubOf("Class 1A");
        assertTrue(phone.texts("rvSTeachList").contains("Parents' open day"));
        phone.click("tvClassDEItemInvit").waitFor(600);
        // The fixture class has the fixed invite code "A1B2C3".
        assertEquals("A1B2C3", ((TextView) phone.view("lstvInvatatCode")).getText().toString());
        // The QR image is built after the tap, hence the longer 1500 ms wait before reading the
        // bitmap.
        phone.click("ivInvitatCode").waitFor(1500);
        android.graphics.drawable.BitmapDrawable qr = (android.graphics.drawable.BitmapDrawable) ((ImageView) phone.view("ivShowInvitationQ")).getDrawable();
        // Decoding the shown bitmap checks the real QR content, not just that some image was set.
        String payload = QRCodeEncoder.decode(qr.getBitmap());
        assertTrue(payload, payload.contains("\"InvitationCode\":\"A1B2C3\"") && payload.contains("\"type\":\"2\""));
    }

    /** A class with these teachers (the first is its administrator) and students, as other users' joins leave it;
     *  with a curriculum it is a Green Hill School class with that curriculum's sessions. */
    static String classWith(String name, String curriculumId, String[] teachers, String[] students) throws Exception {
        // Writes straight into the stub server's store, so the records are there before any screen
        // loads them.
        Store store = Phone.server().store;
        String guid = store.newId("k");
        JsonObject c = new JsonObject();
        c.addProperty("classGuid", guid);
        c.addProperty("className", name);
        // With no curriculum the class gets type 1 and an empty corporation; with one it gets type
        // 2 and corporation "c1".
        c.addProperty("classType", curriculumId == null ? 1 : 2);
        c.addProperty("corporationGuid", curriculumId == null ? "" : "c1");
        c.addProperty("teacherGuid", teachers[0]);
        c.addProperty("invitationCode", codeOf(guid));
        // With no curriculum an empty JsonObject stands in, so the loop below writes "" for the
        // grade, curriculum id and curriculum name.
        JsonObject cu = curriculumId == null ? new JsonObject() : store.find("curricula", "curriculumId", curriculumId);
        for (String key : new String[]{"gradeGuid", "curriculumId", "curriculumName"}) {
            c.addProperty(key, cu.has(key) ? cu.get(key).getAsString() : "");
        }
        store.add("classes", c);
        // Sessions are made after the class is added and only for curriculum classes; the session
        // tests below need them.
        if (curriculumId != null) ClassRoutes.makeSessions(store, c);
        for (int i = 0; i < teachers.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("classGuid", guid);
            t.addProperty("teacherGuid", teachers[i]);
            // Only the teacher at index 0 is flagged as administrator, so teachers must hold at
            // least one guid or teachers[0] throws.
            t.addProperty("isAdmin", i == 0 ? 1 : 0);
            store.add("classTeachers", t);
        }
        for (String student : students) {
            JsonObject r = new JsonObject();
            r.addProperty("classGuid", guid);
            r.addProperty("studentGuid", student);
            r.addProperty("joinDate", "2026-12-01 08:00:00");
            store.add("classStudents", r);
        }
        return guid;
    }

    /** A fixture class's 6-character invite code. */
    static String codeOf(String classGuid) {
        // Prefixes "C" and upper-cases the guid, so a guid such as "k1a2b" would give "CK1A2B";
        // classWith stores this same value as the invite code.
        return ("C" + classGuid).toUpperCase();
    }

    /** The sessions of a class, in course order (the class hub > course). */
    static Phone sessionsOf(Phone phone) throws Exception {
        // Opens the course screen from the hub and checks that it arrived, so a failed tap stops
        // the test here.
        phone.click("tvClassDEItemCurriculum").waitFor(800);
        assertEquals(CurriculumSystemActivity.class, phone.activity().getClass());
        return phone;
    }

    /**
     * Finds a class's session by its position in the course, using the store's own spelling of the
     * field "detailSequecnce"; gives null when no session has that number.
     */
    static JsonObject session(String classGuid, int sequence) throws Exception {
        for (com.google.gson.JsonElement e : Phone.server().store.where("classDetails", "classGuid", classGuid)) {
            if (e.getAsJsonObject().get("detailSequecnce").getAsInt() == sequence) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Gives the teacher's isAdmin flag, 1 or 0, or -1 when the teacher has no link to the class;
     * the tests use -1 to mean the teacher was removed or left.
     */
    static int isAdmin(String teacherGuid, String classGuid) throws Exception {
        for (com.google.gson.JsonElement e : Phone.server().store.where("classTeachers", "classGuid", classGuid)) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("teacherGuid").getAsString().equals(teacherGuid)) return r.get("isAdmin").getAsInt();
        }
        return -1;
    }

    @Test
    public void classTeachersHandOverAdminThenLeave() throws Exception {
        String guid = classWith("Music Class", null, new String[]{"t1", "t2"}, new String[0]);
        // Page 1 of the hub pager lists the class's teachers, with the administrator, seeded
        // first, at row 0.
        Phone phone = hubOf("Music Class").page("vpClassesDetail", 1).waitFor(600);
        assertEquals(0, phone.rowWith("rvSTeachList", "Anna Lee"));
        assertEquals(1, phone.rowWith("rvSTeachList", "Ben Wu"));
        // Handing over admin from the second row: afterwards the store flags t2 as admin and t1 as
        // not, and the new admin moves to row 0.
        phone.clickRow("rvSTeachList", 1, "tvClassDETeaGei").click("tvDailogGetId").waitFor(600);
        assertEquals(1, isAdmin("t2", guid));
        assertEquals(0, isAdmin("t1", guid));
        assertEquals(0, phone.rowWith("rvSTeachList", "Ben Wu"));
        // The former admin then leaves the class, which sends the app back home and drops the
        // class from the teacher's list.
        phone.clickRow("rvSTeachList", phone.rowWith("rvSTeachList", "Anna Lee"), "tvClassDETeaLi").click("tvDailogGetId").waitFor(800);
        assertEquals(HomeActivity.class, phone.activity().getClass());
        assertEquals(-1, isAdmin("t1", guid));
        assertEquals(-1, phone.rowWith("rvMyClassList", "Music Class"));
    }

    @Test
    public void classAdminRemovesTeacher() throws Exception {
        String guid = classWith("Drama Class", null, new String[]{"t1", "t2"}, new String[0]);
        Phone phone = hubOf("Drama Class").page("vpClassesDetail", 1).waitFor(600);
        // Only an administrator sees the delete control; here t1, seeded first in classWith,
        // removes t2.
        phone.clickRow("rvSTeachList", phone.rowWith("rvSTeachList", "Ben Wu"), "tvClassDETeaDel").click("tvDailogGetId").waitFor(600);
        assertEquals(-1, isAdmin("t2", guid));
        assertEquals(-1, phone.rowWith("rvSTeachList", "Ben Wu"));
        assertEquals(0, phone.rowWith("rvSTeachList", "Anna Lee"));
    }

    @Test
    public void classStudentsListedAndOneRemoved() throws Exception {
        String guid = classWith("Dance Class", null, new String[]{"t1"}, new String[]{"s1", "s2"});
        // Page 2 of the hub pager lists the students, in the order s1 and s2 were seeded.
        Phone phone = hubOf("Dance Class").page("vpClassesDetail", 2).waitFor(600);
        assertEquals(0, phone.rowWith("rvSTeachList", "Lily"));
        assertEquals(1, phone.rowWith("rvSTeachList", "Tom"));
        phone.clickRow("rvSTeachList", 1, "tvClassDEStuDel").click("tvDailogGetId").waitFor(600);
        assertEquals(-1, phone.rowWith("rvSTeachList", "Tom"));
        // One of the two seeded student links is left, so the removal reached the store.
        assertEquals(1, Phone.server().store.where("classStudents", "classGuid", guid).size());
    }

    @Test
    public void studentLearningReviewWithItsThreeTabs() throws Exception {
        Phone phone = hubOf("Class 1A").page("vpClassesDetail", 2).waitFor(600);
        // Opens the learning review for the first student of the fixture class.
        phone.clickRow("rvSTeachList", phone.rowWith("rvSTeachList", "Lily"), "tvClassDEStuLeaBac").waitFor(800);
        assertEquals(LearnBackActivity.class, phone.activity().getClass());
        // "1 / 2" is the student's place among the class's two students; the other values come
        // from the fixture study data.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("Lily", "1 / 2", "2.0", "13", "41")));
        phone.page("vpLearnBaDetailItem", 1).waitFor(600);
        assertTrue(phone.texts("rvBookUList").toString(), phone.texts("rvBookUList").containsAll(Arrays.asList("Little Readers 1", "Listen", "12", "Read aloud", "7")));
        phone.page("vpLearnBaDetailItem", 2).waitFor(600);
        assertTrue(phone.texts("rvBookUList").toString(), phone.texts("rvBookUList").containsAll(Arrays.asList("Say the letters", "Accuracy: 75%")));
        // The next-student button moves to the second student without leaving the screen, and the
        // position becomes "2 / 2".
        phone.click("tvLearnBaNextStu").waitFor(600);
        assertTrue(phone.texts().containsAll(Arrays.asList("Tom", "2 / 2", "6.7")));
    }

    @Test
    public void growthRecordsAddPicturesAndVideoLikeAndDelete() throws Exception {
        String guid = classWith("Garden Class", null, new String[]{"t1"}, new String[0]);
        List<String> gallery = HomeworkTest.gallery();
        Phone phone = hubOf("Garden Class").click("tvClassDEItemGrowth").waitFor(800);
        assertEquals(GrowthRecordActivity.class, phone.activity().getClass());
        // The photo picker's selection is set in advance, so choosing pictures or a video returns
        // these gallery files instead of opening a real picker.
        EasyPhotos.selection.clear();
        EasyPhotos.selection.add(gallery.get(0));
        phone.click("tvGrowthRecordSubmit").click("tvGrowthRecordChoicePicture").waitFor(300);
        phone.type("etGRRContent", "Planting seeds").click("tvGRRSubmit").waitFor(1000);
        // The same single entry is swapped for the second gallery file, which this flow uploads as
        // a video.
        EasyPhotos.selection.set(0, gallery.get(1));
        phone.click("tvGrowthRecordSubmit").click("tvGrowthRecordChoiceVedio").waitFor(300);
        phone.type("etGRRContent", "Watering song").click("tvGRRSubmit").waitFor(1000);
        // The list shows the newest record first, so the later video post is at row 0.
        assertEquals(0, phone.rowWith("rvGrowthRecord", "Watering song"));
        assertEquals(1, phone.rowWith("rvGrowthRecord", "Planting seeds"));
        JsonObject video = row("growthRecords", "content", "Watering song"), pictures = row("growthRecords", "content", "Planting seeds");
        assertTrue(video.get("videoPath").getAsString().endsWith(".mp4"));
        assertEquals(1, pictures.getAsJsonArray("imgPaths").size());

        // Tapping the thumb icon on the picture record adds the teacher's guid to its likes and
        // shows a count of 1.
        phone.clickRow("rvGrowthRecord", 1, "ivGRItemThumb").waitFor(600);
        assertEquals("[\"t1\"]", pictures.get("likes").toString());
        assertTrue(phone.texts("rvGrowthRecord").toString(), phone.texts("rvGrowthRecord").contains("1"));
        // Deleting the top video record leaves only the picture record in the store.
        phone.clickRow("rvGrowthRecord", 0, "tvGRItemDelete").click("tvDailogGetId").waitFor(600);
        assertEquals(-1, phone.rowWith("rvGrowthRecord", "Watering song"));
        assertEquals(1, Phone.server().store.where("growthRecords", "classGuid", guid).size());
    }

    @Test
    public void rollCallIsSavedAndSeenAgain() throws Exception {
        // Roll call needs sessions, so the class is seeded with curriculum "cu1".
        String guid = classWith("Roll Class", "cu1", new String[]{"t1"}, new String[]{"s1", "s2"});
        Phone phone = sessionsOf(hubOf("Roll Class"));
        // The first session's row starts out with the label the course list shows before roll
        // call.
        assertEquals(0, phone.rowWith("rvCurriculumList", "未点名"));
        phone.clickRow("rvCurriculumList", 0, "llSetClassAbsen").waitFor(600);
        assertEquals(RollCallActivity.class, phone.activity().getClass());
        // Toggling the second student's box marks them absent; the reopened view below shows that
        // a checked box stands for present.
        phone.clickRow("rvRollCallAbsentList", phone.rowWith("rvRollCallAbsentList", "Tom"), "cbRollCallAbsent");
        phone.click("tvRollCallSubmit").click("tvDailogGetId").waitFor(800);
        assertEquals(CurriculumSystemActivity.class, phone.activity().getClass());
        assertEquals(0, phone.rowWith("rvCurriculumList", "已点名"));
        JsonObject first = session(guid, 1);
        assertEquals(1, first.get("signStatus").getAsInt());
        String id = first.get("classDetailId").getAsString();
        for (com.google.gson.JsonElement e : Phone.server().store.where("rollCalls", "classDetailId", id)) {
            JsonObject r = e.getAsJsonObject();
            // Each roll call record for the session is checked: status 1 for the absent student s2
            // and 0 for everyone else.
            assertEquals(r.get("studentGuid").getAsString().equals("s2") ? 1 : 0, r.get("status").getAsInt());
        }
        phone.clickRow("rvCurriculumList", 0, "llSetClassAbsen").waitFor(600);
        // A session whose roll call is already saved reopens read-only, with the submit button
        // gone.
        assertEquals(View.GONE, phone.view("tvRollCallSubmit").getVisibility());
        View tom = phone.row(null, "rvRollCallAbsentList", phone.rowWith("rvRollCallAbsentList", "Tom"));
        View lily = phone.row(null, "rvRollCallAbsentList", phone.rowWith("rvRollCallAbsentList", "Lily"));
        assertFalse(((CheckBox) tom.findViewById(R.id.cbRollCallAbsent)).isChecked());
        assertTrue(((CheckBox) lily.findViewById(R.id.cbRollCallAbsent)).isChecked());
    }

    @Test
    public void classroomPerformanceRatedWithKeywordsAfterFullAttendance() throws Exception {
        String guid = classWith("Perf Class", "cu1", new String[]{"t1"}, new String[]{"s1", "s2"});
        // The class is opened from the school list, so the school is picked first on page 1.
        Phone phone = classesTab().page("vpClasses", 1).click("tvSchClassSelector").clickText("Green Hill School").waitFor(600);
        phone.clickRow("rvSchClassList", phone.rowWith("rvSchClassList", "Perf Class"), "tvClassCLItemMore").waitFor(800);
        // Roll call is submitted with nobody marked absent before the performance screen is
        // opened.
        sessionsOf(phone).clickRow("rvCurriculumList", 0, "llSetClassAbsen").waitFor(600);
        phone.click("tvRollCallSubmit").click("tvDailogGetId").waitFor(800);
        phone.clickRow("rvCurriculumList", 0, "llSetClassPre").waitFor(800);
        assertEquals(ClassroomPerformActivity.class, phone.activity().getClass());
        assertEquals("Lily", ((TextView) phone.view("tvClassroomPerfStuName")).getText().toString());
        // The keyword tips for a rating are checked before any star is set.
        assertFalse(phone.texts("keyWordTips").contains("Needs practice"));
        // Picks the "Focused" keyword, then taps the stars in this order; the store is expected to
        // hold a score of 2 for this student.
        phone.clickText("Focused").click("starOne").click("starOne").click("starTwo").click("starThree").click("tvClassroomPreNext");
        assertEquals("Tom", ((TextView) phone.view("tvClassroomPerfStuName")).getText().toString());
        // The second student gets typed feedback instead of a keyword; submitting at the last
        // student saves the whole session.
        phone.type("etClassroomPre", "Try again").click("starOne").click("starTwo").click("starThree");
        phone.click("tvClassroomPerfSubmit").click("tvDailogGetId").waitFor(800);
        assertEquals(CurriculumSystemActivity.class, phone.activity().getClass());
        assertEquals(0, phone.rowWith("rvCurriculumList", "已评价"));
        String id = session(guid, 1).get("classDetailId").getAsString();
        JsonObject lily = null;
        for (com.google.gson.JsonElement e : Phone.server().store.where("performances", "classDetailId", id)) {
            if (e.getAsJsonObject().get("studentGuid").getAsString().equals("s1")) lily = e.getAsJsonObject();
        }
        // The keyword chosen for the first student is saved as that student's feedback text.
        assertEquals("Focused", lily.get("feedback").getAsString());
        assertEquals(2, lily.get("performance").getAsInt());
        // Reopening the rated session shows the saved feedback.
        phone.clickRow("rvCurriculumList", 0, "llSetClassPre").waitFor(800);
        assertEquals("Focused", ((TextView) phone.view("tvClassroomPre")).getText().toString());
    }

    @Test
    public void teachingPointsEditedBySchoolAdminAndSeenInTheClass() throws Exception {
        // The class is seeded with curriculum "cu3" so its sessions carry that curriculum's
        // teaching points.
        classWith("Grammar Class", "cu3", new String[]{"t1"}, new String[0]);
        Phone phone = classesTab().click("tvSchoolBtn").waitFor(800);
        phone.click("tvCurriculumStructure").waitFor(800);
        // In the school tab's curriculum structure, the edit icon of the curriculum's row opens
        // its weeks, and row 0 is the first week.
        phone.clickRow("rvHomweokItem", phone.rowWith("rvHomweokItem", "Grammar Basics"), "ivEditWeek").waitFor(800);
        phone.clickRow("rvHwDetail", 0, "tvPointsImport").waitFor(800);
        assertEquals(PointsImportActivity.class, phone.activity().getClass());
        phone.click("tvPointImportEdit");
        phone.type("etTeachObj", "Name ten things in the room.").type("etKeyPoints", "A and an").type("etTodayVocabulary", "desk, door, lamp");
        // After confirming, the screen shows the new key points, so the edit was accepted.
        phone.click("tvPointImportSure").waitFor(800);
        assertEquals("A and an", ((TextView) phone.view("tvKeyPoints")).getText().toString());
        // Three backs return to the home screen, then the class tab is opened to reach the seeded
        // class.
        phone.back().waitFor(300).back().waitFor(300).back().waitFor(300).click("tvClassBtn").waitFor(600);
        phone.clickRow("rvMyClassList", phone.rowWith("rvMyClassList", "Grammar Class"), "tvClassCLItemMore").waitFor(800);
        // The first session's points must show the text entered through the school tab, read back
        // through the class.
        sessionsOf(phone).clickRow("rvCurriculumList", 0, "llCheckCurriculumClick").waitFor(800);
        assertEquals(TeachPointActivity.class, phone.activity().getClass());
        assertTrue(phone.texts("rvDetailPoint").toString(), phone.texts("rvDetailPoint").containsAll(Arrays.asList("Name ten things in the room.", "A and an", "desk, door, lamp")));
    }

    @Test
    public void schoolClassTextbooksFollowTheGradeAndItsEditShowsTheChoices() throws Exception {
        // A grade with no curricula, added so that choosing it must leave the curriculum picker
        // without the earlier grade's entries.
        JsonObject bare = new JsonObject();
        bare.addProperty("gradeGuid", "gNursery");
        bare.addProperty("corporationGuid", "c1");
        bare.addProperty("gradeName", "Nursery");
        bare.addProperty("status", 0);
        Phone.server().store.add("grades", bare);
        Phone phone = classesTab().click("ivClassesAddJoin").click("tvClssesCreatClass").waitFor(500);
        phone.type("etAddClassName", "Poetry Club").click("tvAddClassIsSchool").waitFor(500);
        phone.click("tvAddClassGradeSelect").clickRow("listview", 0, null).waitFor(500);
        // The curriculum picker is opened while the empty grade is selected.
        phone.click("tvAddClassGradeSelect").clickText("Nursery").waitFor(500).click("tvAddClassCurrSelect");
        // The extra grade is removed from the store before any later grade list is loaded.
        Phone.server().store.all("grades").remove(bare);
        assertFalse(phone.texts().toString(), phone.texts().contains("Storytelling"));
        // Grade row 0 and curriculum row 1 are picked again, the same pair the create test expects
        // to be stored as "cu2".
        phone.click("tvAddClassGradeSelect").clickRow("listview", 0, null).waitFor(500);
        phone.click("tvAddClassCurrSelect").clickRow("listview", 1, null);
        phone.click("tvAddClassCreat").waitFor(600).click("tvAddClassSuccess").waitFor(600);
        phone.click("tvClassDEItemClassInfo").waitFor(800);
        // The class info screen shows the saved grade and curriculum by name.
        assertEquals("Grade 1", ((TextView) phone.view("tvAddClassGradeSelect")).getText().toString());
        assertEquals("Storytelling", ((TextView) phone.view("tvAddClassCurrSelect")).getText().toString());
    }

    @Test
    public void learningCountsOfTenThousandAndMoreAreShortened() throws Exception {
        Store store = Phone.server().store;
        JsonObject max = new JsonObject(), day = new JsonObject();
        // A new student with one study day of 12345 audio items, linked to a fresh class below.
        max.addProperty("studentGuid", store.newId("s"));
        max.addProperty("studentName", "Max");
        store.add("students", max);
        day.add("studentGuid", max.get("studentGuid"));
        day.addProperty("date", "2026-12-16");
        day.addProperty("audioCount", 12345);
        store.add("studyDays", day);
        classWith("Reading Class", null, new String[]{"t1"}, new String[]{max.get("studentGuid").getAsString()});
        Phone phone = hubOf("Reading Class").page("vpClassesDetail", 2).waitFor(600);
        phone.clickRow("rvSTeachList", phone.rowWith("rvSTeachList", "Max"), "tvClassDEStuLeaBac").waitFor(800);
        // Somewhere in the review, 12345 is expected to appear as "12k".
        assertTrue(phone.texts().toString(), phone.texts().contains("12k"));
        // Row 6 of the per-item list is expected to show the same count as "12.3k".
        List<String> last = phone.texts(phone.row(null, "rvStuLearnPingList", 6));
        assertTrue(last.toString(), last.contains("12.3k"));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void growthRecordsAfterADeleteStillLoadEveryOlderOne() throws Exception {
        String guid = classWith("Craft Class", null, new String[]{"t1"}, new String[0]);
        // Twenty-five records with the same time and no media, named "Craft 1" to "Craft 25".
        for (int i = 1; i <= 25; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("kidsGuid", Phone.server().store.newId("gr"));
            r.addProperty("classGuid", guid);
            r.addProperty("teacherGuid", "t1");
            r.addProperty("content", "Craft " + i);
            r.add("imgPaths", new com.google.gson.JsonArray());
            r.addProperty("videoPath", "");
            r.addProperty("operatorTime", "2026-12-01 08:00:00");
            r.add("likes", new com.google.gson.JsonArray());
            Phone.server().store.add("growthRecords", r);
        }
        Phone phone = hubOf("Craft Class").click("tvClassDEItemGrowth").waitFor(800);
        // Asking for row 10 scrolls the list to that row.
        phone.row(null, "rvGrowthRecord", 10);
        // Deleting the top record after scrolling must not break the paging of the older records.
        phone.waitFor(600).clickRow("rvGrowthRecord", 0, "tvGRItemDelete").click("tvDailogGetId").waitFor(600);
        // "Craft 1" is the oldest record, so finding it means every page was loaded.
        assertTrue(phone.rowWith("rvGrowthRecord", "Craft 1") >= 0);
        // With 24 left newest first, row 19 should hold "Craft 5" (24 minus 19).
        List<String> older = phone.texts(phone.row(null, "rvGrowthRecord", 19));
        assertTrue(older.toString(), older.contains("Craft 5"));
    }

    static String text(int id) {
        // Reads the app's own string resource so the toast checks follow whatever text it holds.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void emptyClassNameAndEmptySearchAreRefusedBeforeSending() throws Exception {
        Phone phone = classesTab().click("ivClassesAddJoin").click("tvClssesCreatClass").waitFor(300);
        int classes = Phone.server().store.all("classes").size();
        // A name of only spaces counts as empty: a toast shows and no class is added to the store.
        phone.type("etAddClassName", "   ").click("tvAddClassCreat").waitFor(300);
        assertEquals(text(R.string.str_classnamenoempty), phone.lastToast());
        assertEquals(classes, Phone.server().store.all("classes").size());
        // An empty search started from the keyboard action is refused with a toast as well.
        phone.back().click("tvClassesSeachBtn").imeAction("ceetSeachClsInput", EditorInfo.IME_ACTION_SEARCH).waitFor(300);
        assertEquals(text(R.string.str_bunengweikong), phone.lastToast());
    }

    @Test
    public void inviteCodeNeedsSixCharactersAndAnUnknownOneIsRefused() throws Exception {
        Phone phone = classesTab().click("ivClassesAddJoin").click("tvClassesIntoClass");
        // With five characters the submit button stays disabled, so a code needs six.
        phone.type("mnpetIntoCode", "A1B2C");
        assertFalse(phone.view("tvLoginSumbit").isEnabled());
        // An unknown six-character code reaches the server and gets a toast, the found-class panel
        // stays hidden and the screen does not change.
        phone.type("mnpetIntoCode", "ZZZZZZ").click("tvLoginSumbit").waitFor(600);
        assertEquals("No class has this class code", phone.lastToast());
        assertEquals(View.GONE, phone.view("llFindClassSuccess").getVisibility());
        assertEquals(IntoClassActivity.class, phone.activity().getClass());
    }

    @Test
    public void teachingPointsEditIsRefusedToATeacherWhoIsNoSchoolAdmin() throws Exception {
        // Logs in the second fixture teacher, who is not an administrator of the school.
        Phone phone = StartTest.login("13800000002", "123456").click("tvSchoolBtn").waitFor(800);
        phone.click("tvSchoolSelector").clickText("Green Hill School").waitFor(500).click("tvCurriculumStructure").waitFor(800);
        phone.clickRow("rvHomweokItem", phone.rowWith("rvHomweokItem", "Phonics"), "ivEditWeek").waitFor(800);
        phone.clickRow("rvHwDetail", 0, "tvPointsImport").waitFor(800).click("tvPointImportEdit");
        // Tapping edit shows a tip dialog with this text instead of opening the edit form.
        assertEquals("该按钮只有学校管理员能够使用", ((TextView) phone.view("tvDialogTipShow")).getText().toString());
        // The edit fields stay hidden, and the shown objective keeps its fixture value.
        assertEquals(View.GONE, phone.view("etTeachObj").getVisibility());
        assertEquals("Say and write the letters A to E.", ((TextView) phone.view("tvTeachObj")).getText().toString());
    }
}
