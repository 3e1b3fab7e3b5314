/*
 * Drives the teacher app's School tab end to end under Robolectric: each test logs in as one
 * seeded teacher with schoolsTab, works the screens through the Phone helper by view id name and
 * list row, then checks both the screen and the rows held by the stub server's Store. Screen text
 * is read with text, shown and rowTexts, while member, addMember and addStudent read or add
 * membership rows directly in the store. Expected counts are taken from the store rather than
 * written as numbers, so a test stays right when another test leaves extra rows. Scans and album
 * picks are fed through static fields (QRCodeView.nextResult, EasyPhotos.selection), which must be
 * set before the step that consumes them.
 */
package com.belvitia.lelteacher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvitia.lelteacher.activity.SweepScanActivity;
import com.belvitia.lelteacher.activity.school.StudentManageActivity;
import com.belvitia.lelteacher.activity.school.TeacherManageActivity;
import com.belvitia.lelteacher.mains.HomeActivity;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huantansheng.easyphotos.EasyPhotos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import host.Phone;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The Schools tab tests. Seed: Anna (t1) owns Green Hill (c1), where Ben (t2) teaches; Ben owns Blue River (c2);
 * Cara (t3) and Dan (t4) are in no school. A test that changes data changes rows it made, or puts them back.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolsTest {

    // Ben teaches at Green Hill and owns Blue River; the picked school shows its card, its tools (or the
    // tips a teacher gets) and its chart of students by month.
    @Test
    public void pickSchoolShowsItsDashboard() throws Exception {
        // Ben's login lands on the first school he is in, Green Hill, where he is an ordinary
        // teacher, so the manager tools stay hidden and the no-permission tips show instead.
        Phone phone = schoolsTab("13800000002");
        assertTrue(phone.texts().containsAll(List.of("Green Hill School", "Grace Hill", "1 Hill Road")));
        assertFalse(shown(phone, "tvTeacherManager"));
        assertTrue(shown(phone, "llNoAuthTipsOne"));

        // Switching school through the picker reloads the dashboard; the wait lets the new
        // school's data arrive before the asserts.
        phone.click("tvSchoolSelector").clickText("Blue River School").waitFor(500);
        assertEquals("Blue River School", text(phone, "tvSchoolSelector"));
        assertTrue(shown(phone, "tvTeacherManager") && shown(phone, "tvGradeManager"));
        // The chart list is read as flat texts; the test expects exactly twelve of them and treats
        // the last two as the newest entry.
        List<String> chart = phone.texts("rvLAchiReportChar");
        assertEquals(12, chart.size());
        // The expected count comes from the store, not a literal. Example: with three corpStudents
        // rows for c2 the last pair must read "3" and the current month as yyyy-MM.
        String students = String.valueOf(store().where("corpStudents", "corporationGuid", "c2").size());
        assertEquals(List.of(students, new SimpleDateFormat("yyyy-MM").format(new Date())), chart.subList(10, 12));
    }

    // Dan creates a school; it is picked at once and listed in the picker; he owns it.
    @Test
    public void createSchoolShowsInPickList() throws Exception {
        // Dan's account is in no school, so the add button is the only route here; the picked
        // options are chosen by their visible text.
        Phone phone = schoolsTab("13800000004").click("ivSchoolAdd").type("etAddName", "Sunrise Academy");
        phone.click("tvSelectorSchoolType").clickText("Preschool education").click("tvSelectorPerNum").clickText("51-100");
        phone.click("tvAddCreat").waitFor(1000);
        // After creating, the app selects the new school itself, so the selector shows its name
        // without a second pick.
        assertEquals("School created", phone.lastToast());
        assertEquals("Sunrise Academy", text(phone, "tvSchoolSelector"));
        assertTrue(phone.click("tvSchoolSelector").texts().contains("Sunrise Academy"));
        JsonObject school = store().find("corporations", "corporationName", "Sunrise Academy");
        // The two picked options arrive on the server as numeric codes, and both are expected to
        // be 2.
        assertEquals(List.of(2, 2), List.of(school.get("type").getAsInt(), school.get("size").getAsInt()));
        // Across these tests isAdmin 2 marks the owner, 1 an administrator and 0 a plain teacher,
        // so the creator must be stored with 2.
        assertEquals(2, member(school.get("corporationGuid").getAsString(), "t4").get("isAdmin").getAsInt());
    }

    // Cara, in no school, lets the scanner use the camera, scans Green Hill's code, joins; then leaves.
    @Test
    public void joinSchoolByScanThenLeave() throws Exception {
        // Cara starts with no membership, so the empty-state text is shown instead of a school
        // card.
        Phone phone = schoolsTab("13800000003");
        assertTrue(phone.texts().contains("You have not joined a school yet"));
        // The OK click answers the app's own prompt, and allowPermissions then grants the system
        // request, after which the scan screen must be on top.
        phone.click("tvJoinSchool").clickText("OK").allowPermissions();
        assertEquals(SweepScanActivity.class, phone.activity().getClass());
        // Sets the payload the scanner will deliver; it has to be set before the clock is
        // advanced, or the scan has nothing to report.
        QRCodeView.nextResult = "{\"InvitationCode\":\"GH1234\",\"time\":\"\",\"type\":\"1\"}";
        phone.advance(600).waitFor(1000);
        // The confirm tip names the school the invitation code belongs to, so the code was
        // resolved on the server before joining.
        assertTrue(text(phone, "tvIsAddTipShow").contains("Green Hill School"));
        phone.click("tvAddYes").waitFor(1500);
        assertEquals(HomeActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().containsAll(List.of("Green Hill School", "Grace Hill")));
        // A member who joins by scan is stored as a plain teacher, isAdmin 0.
        assertEquals(0, member("c1", "t3").get("isAdmin").getAsInt());

        // Leaving is confirmed in a dialog whose confirm button is tvDailogGetId, the same id the
        // other confirm dialogs in this class use.
        phone.click("tvExitSchool");
        assertTrue(phone.texts().contains("Leave Green Hill School?"));
        phone.click("tvDailogGetId").waitFor(1000);
        assertTrue(phone.texts().contains("You have not joined a school yet"));
        // member returns null once the corpMembers row is gone, so leaving removes the row rather
        // than flagging it.
        assertNull(member("c1", "t3"));
    }

    // Ben edits Blue River's information, with a city from the picker and a logo from the album.
    @Test
    public void editSchoolInfoWithCityAndLogo() throws Exception {
        // Ben owns Blue River, so he is allowed to open and edit its information there.
        Phone phone = schoolsTab("13800000002").click("tvSchoolSelector").clickText("Blue River School").waitFor(500);
        phone.click("tvSchoolInfo").waitFor(800);
        assertEquals("Blue River School", text(phone, "etEditSchName"));
        // The city picker has two wheels, province then city; spin picks a value by wheel index,
        // and the confirm text closes the picker.
        phone.click("tvEditSchCity").waitFor(800).spin(0, "浙江省").spin(1, "宁波市").clickText("确定");
        // The two picked values are joined with a comma, both in the field and, below, in the
        // stored city.
        assertEquals("浙江省,宁波市", text(phone, "tvEditSchCity"));
        // The selection list is static and shared between tests, so it is cleared before the
        // single file is added, and the logo click then returns just that file.
        EasyPhotos.selection.clear();
        EasyPhotos.selection.add(picture("logo.png"));
        phone.click("ivEditSchLogo").waitFor(1000);
        // Each type call fills one field in order; the chain returns the same phone, so the save
        // click below sees all three values.
        phone.type("etEditSchAddress", "9 Bridge Street").type("etEditSchPerson", "Rita Stone").type("etEditSchPhoneNmb", "0574-1234567");
        phone.click("tvEditSchSave").waitFor(1500);
        assertEquals(HomeActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().containsAll(List.of("Blue River School", "0574-1234567", "Rita Stone", "9 Bridge Street")));
        JsonObject school = store().find("corporations", "corporationGuid", "c2");
        assertEquals("浙江省,宁波市", school.get("city").getAsString());
        // The stored logo is a server path containing "/files/", not the local cache path, so the
        // picture was uploaded before the save.
        assertTrue(school.get("corpCorn").getAsString().contains("/files/"));
    }

    // Anna lists Green Hill's teachers, makes Ben an administrator and back, removes Cara, shows the invite QR.
    @Test
    public void schoolTeachersAdminRemoveAndInvite() throws Exception {
        // Cara is added as a plain teacher so the removal below has a row this test owns.
        addMember("c1", "t3", 0);
        Phone phone = schoolsTab("13800000001").click("tvTeacherManager").waitFor(800);
        // The expected total counts every corpMembers row of c1, including the one just added.
        assertEquals(store().where("corpMembers", "corporationGuid", "c1").size() + " teachers", text(phone, "tvTeacherSum"));
        // The signed-in owner's own row offers no actions, only her role, name and a self marker.
        assertEquals(List.of("Principal", "Anna Lee", "(me)"), rowTexts(phone, "rvTeacherList", "Anna Lee"));
        assertEquals(List.of("Teacher", "Ben Wu", "Make administrator", "Hand over", "Remove"), rowTexts(phone, "rvTeacherList", "Ben Wu"));

        // rowWith finds the row index by its text, and clickRow taps the named child view inside
        // that row.
        phone.clickRow("rvTeacherList", phone.rowWith("rvTeacherList", "Ben Wu"), "rlSignAdmin").waitFor(800);
        // One tap on the sign button makes Ben an administrator; the second tap below reverts him,
        // so the seed membership is left as found.
        assertEquals(1, member("c1", "t2").get("isAdmin").getAsInt());
        assertEquals(List.of("Administrator", "Ben Wu", "Remove administrator", "Hand over", "Remove"), rowTexts(phone, "rvTeacherList", "Ben Wu"));
        phone.clickRow("rvTeacherList", phone.rowWith("rvTeacherList", "Ben Wu"), "rlSignAdmin").waitFor(800);
        assertEquals(0, member("c1", "t2").get("isAdmin").getAsInt());

        phone.clickRow("rvTeacherList", phone.rowWith("rvTeacherList", "Cara Diaz"), "rlRemoveTer");
        assertTrue(phone.texts().contains("Remove this teacher?"));
        phone.click("tvDailogGetId").waitFor(800);
        // rowWith gives -1 when no row holds the text, which is how these tests check that a row
        // has gone.
        assertEquals(-1, phone.rowWith("rvTeacherList", "Cara Diaz"));
        assertNull(member("c1", "t3"));

        phone.click("tvInviteJoin").waitFor(1000);
        // The QR image is read back from the ImageView as a bitmap and decoded with the same
        // library that drew it.
        Bitmap qr = ((BitmapDrawable) ((ImageView) phone.view("ivShowInvitationQ")).getDrawable()).getBitmap();
        JsonObject code = JsonParser.parseString(QRCodeEncoder.decode(qr)).getAsJsonObject();
        // The decoded payload must carry Green Hill's invitation code and type "1", the same shape
        // the scan test feeds to the scanner.
        assertEquals(List.of("GH1234", "1"), List.of(code.get("InvitationCode").getAsString(), code.get("type").getAsString()));
    }

    // Ben hands Maple School over to Dan with the code the server sends; a wrong code is refused first.
    @Test
    public void handSchoolOverWithCode() throws Exception {
        // Maple is a school made only for this test, so handing it over leaves the seeded schools
        // unchanged.
        JsonObject maple = new JsonObject();
        maple.addProperty("corporationGuid", "cMaple");
        maple.addProperty("corporationName", "Maple School");
        store().add("corporations", maple);
        // Ben is stored as the owner (2) and Dan as a plain teacher (0) so that a handover is
        // possible.
        addMember("cMaple", "t2", 2);
        addMember("cMaple", "t4", 0);
        Phone phone = schoolsTab("13800000002").click("tvSchoolSelector").clickText("Maple School").waitFor(500);
        phone.click("tvTeacherManager").waitFor(800);
        phone.clickRow("rvTeacherList", phone.rowWith("rvTeacherList", "Dan Ross"), "rlToPresident");
        // Tapping hand-over opens a confirm panel that names the chosen teacher before any code is
        // sent.
        assertTrue(shown(phone, "rlSureRePresident"));
        assertEquals("Dan Ross", text(phone, "tvPresidentName"));
        phone.click("tvSendCode").waitFor(800);
        // The code is read from the store after the send click, so this line depends on that wait
        // having let the request finish.
        String code = store().find("remasterCodes", "corporationGuid", "cMaple").get("code").getAsString();
        // The wrong code is always different from the real one. Example: if the server sent
        // 123456, 654321 is typed; otherwise 123456 is typed.
        phone.type("etCode", code.equals("123456") ? "654321" : "123456").click("tvSureCode");
        assertTrue(shown(phone, "tvCodeError"));
        // A refused code must leave Ben's ownership as it was.
        assertEquals(2, member("cMaple", "t2").get("isAdmin").getAsInt());

        phone.type("etCode", code).click("tvSureCode").waitFor(1000);
        assertEquals("School handed over", phone.lastToast());
        assertEquals(HomeActivity.class, phone.activity().getClass());
        // After a handover both roles change: Dan becomes owner (2) and Ben drops to administrator
        // (1), not to plain teacher.
        assertEquals(2, member("cMaple", "t4").get("isAdmin").getAsInt());
        assertEquals(1, member("cMaple", "t2").get("isAdmin").getAsInt());
    }

    // Anna lists Green Hill's students and removes Zoe, who has just joined.
    @Test
    public void schoolStudentsListAndRemove() throws Exception {
        // Zoe is added as both a student row and a school link, so she shows in the list and can
        // be removed without touching seeded students.
        addStudent("sZoe", "Zoe", "c1");
        // The count is taken after Zoe is added, so it includes her.
        int count = store().where("corpStudents", "corporationGuid", "c1").size();
        Phone phone = schoolsTab("13800000001").click("tvStudentManager").waitFor(800);
        assertEquals(count + " students", text(phone, "tvStudentSum"));
        assertTrue(phone.rowWith("rvStudentList", "Lily") >= 0);
        phone.clickRow("rvStudentList", phone.rowWith("rvStudentList", "Zoe"), "rlRemoveStu");
        assertTrue(phone.texts().contains("Remove this student?"));
        phone.click("tvDailogGetId").waitFor(800);
        assertEquals(-1, phone.rowWith("rvStudentList", "Zoe"));
        // The removal deletes one corpStudents row, so the store count falls by exactly one.
        assertEquals(count - 1, store().where("corpStudents", "corporationGuid", "c1").size());
    }

    // Anna creates a school class, sees Class 1A's teachers and students, renames her class, deletes it.
    @Test
    public void schoolClassesCreateDetailRenameRemove() throws Exception {
        Phone phone = schoolsTab("13800000001").click("tvClassManager").waitFor(800);
        assertTrue(phone.rowWith("rvSchClassList", "Class 1A") >= 0);
        phone.click("tvCreatSchClass").waitFor(500).type("etAddClassName", "Class 3C");
        // The grade wheel is chosen by its visible text; the confirm text closes it, and the
        // curriculum picker below works the same way.
        phone.click("tvAddClassChoiceGrade").spin(0, "Grade 2").clickText("确定");
        phone.click("tvAddClassChoiceCurriculum").waitFor(500).spin(0, "Grammar Basics").clickText("确定");
        phone.click("tvAddClass").waitFor(800);
        // A created class shows a success panel, which has to be dismissed before the list is used
        // again.
        assertTrue(shown(phone, "llAddClassSuccess"));
        phone.click("tvAddClassSuccess").waitFor(800);
        JsonObject created = store().find("classes", "className", "Class 3C");
        // The class is tied to the school (c1) and to the grade picked by name, stored as its guid
        // g2.
        assertEquals(List.of("c1", "g2"), List.of(created.get("corporationGuid").getAsString(), created.get("gradeGuid").getAsString()));
        assertTrue(rowTexts(phone, "rvSchClassList", "Class 3C").contains("Grade 2"));

        phone.clickRow("rvSchClassList", phone.rowWith("rvSchClassList", "Class 1A"), "ivSchClassDetail").waitFor(800);
        assertEquals("Class 1A", text(phone, "tvClassDetailName"));
        assertTrue(phone.texts("rvClassDetailTheaList").containsAll(List.of("Anna Lee", "Ben Wu")));
        assertTrue(phone.texts("rvClassDetailStuList").containsAll(List.of("Lily", "Tom")));
        // A class opened from the school's class list is not expected to show the homework block.
        assertFalse(shown(phone, "llHomeworkManage"));
        phone.back();

        phone.clickRow("rvSchClassList", phone.rowWith("rvSchClassList", "Class 3C"), "ivSchClassDetail").waitFor(800);
        // Edit opens the basic info form; the submit returns to the detail screen with the new
        // name in its title.
        phone.click("tvBasicInfoEdit").type("etEditClassName", "Class 3D").click("tvEditClassSubmit").waitFor(800);
        assertEquals("Class 3D", text(phone, "tvClassDetailName"));
        phone.back().waitFor(800);
        // Delete uses its own confirm id, tvNotMustYes, unlike the dialogs in the other screens.
        phone.clickRow("rvSchClassList", phone.rowWith("rvSchClassList", "Class 3D"), "ivSchClassDelete").click("tvNotMustYes").waitFor(800);
        assertEquals(-1, phone.rowWith("rvSchClassList", "Class 3D"));
        // The deleted class is looked up by guid, since its name changed after it was found.
        assertNull(store().find("classes", "classGuid", created.get("classGuid").getAsString()));
    }

    // Anna adds a grade, renames it, locks it (a locked grade cannot be deleted), unlocks and deletes it.
    @Test
    public void gradesAddRenameLockRemove() throws Exception {
        Phone phone = schoolsTab("13800000001").click("tvGradeManager").waitFor(800);
        // Grade 3's row shows its name, status note and actions; this texts list fixes their
        // order.
        assertEquals(List.of("Grade 3", "Opens next year", "Remark", "解锁", "Delete"), rowTexts(phone, "rvGradeManage", "Grade 3"));
        // rlAddTeacher opens an empty grade row; its name field and tick share ids with the edit
        // controls of existing rows.
        phone.click("rlAddTeacher").type("tvAddGradeName", "Grade 4").click("ivEditComplete").waitFor(800);
        JsonObject grade = store().find("grades", "gradeName", "Grade 4");
        assertEquals("c1", grade.get("corporationGuid").getAsString());

        int row = phone.rowWith("rvGradeManage", "Grade 4");
        // The first tick puts the row into edit mode, the helper types into that row's field, and
        // the second tick saves.
        phone.clickRow("rvGradeManage", row, "ivEditComplete");
        type(phone, "rvGradeManage", row, R.id.tvAddGradeName, "Grade Four");
        phone.clickRow("rvGradeManage", row, "ivEditComplete").waitFor(800);
        // The grade object found earlier is read again without a new lookup, so this check expects
        // the store to update that row in place.
        assertEquals("Grade Four", grade.get("gradeName").getAsString());

        phone.clickRow("rvGradeManage", phone.rowWith("rvGradeManage", "Grade Four"), "tvLock").waitFor(800);
        // Locking sets status to 1; unlocking below sets it back to 0.
        assertEquals(1, grade.get("status").getAsInt());
        assertEquals(List.of("Grade Four", "Remark", "解锁", "Delete"), rowTexts(phone, "rvGradeManage", "Grade Four"));
        // A locked grade offers delete, but the tap must not bring up the delete confirmation.
        phone.clickRow("rvGradeManage", phone.rowWith("rvGradeManage", "Grade Four"), "tvDelete");
        assertFalse(phone.texts().contains("是否删除级别"));

        phone.clickRow("rvGradeManage", phone.rowWith("rvGradeManage", "Grade Four"), "tvLock").waitFor(800);
        assertEquals(0, grade.get("status").getAsInt());
        // Once unlocked, delete asks for confirmation and the confirm removes both the row and the
        // store entry.
        phone.clickRow("rvGradeManage", phone.rowWith("rvGradeManage", "Grade Four"), "tvDelete").click("tvDailogGetId").waitFor(800);
        assertEquals(-1, phone.rowWith("rvGradeManage", "Grade Four"));
        assertNull(store().find("grades", "gradeGuid", grade.get("gradeGuid").getAsString()));
    }

    // Anna renames a grade by typing over its whole name: the name she replaces does not count against the limit.
    @Test
    public void gradeRenameTypedOverOldName() throws Exception {
        Phone phone = schoolsTab("13800000001").click("tvGradeManager").waitFor(800);
        phone.click("rlAddTeacher").type("tvAddGradeName", "Grade 4").click("ivEditComplete").waitFor(800);
        JsonObject grade = store().find("grades", "gradeName", "Grade 4");
        int row = phone.rowWith("rvGradeManage", "Grade 4");
        phone.clickRow("rvGradeManage", row, "ivEditComplete");
        // The field is fetched from the row directly so its Editable can be changed in place.
        EditText name = phone.row(null, "rvGradeManage", row).findViewById(R.id.tvAddGradeName);
        // Editable.replace over the whole range swaps the text in one change, so a text watcher
        // sees the old characters going out in the same edit as the new ones coming in.
        name.getText().replace(0, name.length(), "Grade Four");
        phone.clickRow("rvGradeManage", row, "ivEditComplete").waitFor(800);
        assertEquals("Grade Four", grade.get("gradeName").getAsString());
    }

    // Anna adds a performance keyword (not an empty one), edits it, locks it (locked: no edit, no delete),
    // unlocks and deletes it.
    @Test
    public void keywordsAddEditLockDelete() throws Exception {
        Phone phone = schoolsTab("13800000001").click("tvClassPerformance").waitFor(800);
        assertTrue(phone.rowWith("rvClsPerManage", "Focused") >= 0);
        // The create button adds a blank keyword row at position 0; submitting it blank is refused
        // with a toast and nothing is stored.
        phone.click("tvCreatClsPer").clickRow("rvClsPerManage", 0, "ivClsPerEditSubmit");
        assertEquals("关键字不能为空！", phone.lastToast());
        type(phone, "rvClsPerManage", 0, R.id.etClsPerEdit, "Kind to others");
        phone.clickRow("rvClsPerManage", 0, "ivClsPerEditSubmit").waitFor(800);
        JsonObject label = store().find("labels", "text", "Kind to others");
        assertEquals("c1", label.get("corporationGuid").getAsString());
        assertEquals(List.of("Kind to others"), rowTexts(phone, "rvClsPerManage", "Kind to others"));

        phone.clickRow("rvClsPerManage", phone.rowWith("rvClsPerManage", "Kind to others"), "ivClsPerEditBtn");
        // The row being edited is taken to be at position 0, so the helper types there rather than
        // at the row found by text.
        type(phone, "rvClsPerManage", 0, R.id.etClsPerEdit, "Kind");
        phone.clickRow("rvClsPerManage", 0, "ivClsPerEditSubmit").waitFor(800);
        assertEquals("Kind", label.get("text").getAsString());

        phone.clickRow("rvClsPerManage", phone.rowWith("rvClsPerManage", "Kind"), "ivClsPerSuo").waitFor(800);
        // A locked keyword's status is stored as -2.
        assertEquals(-2, label.get("status").getAsInt());
        // While locked, edit and delete both do nothing: the row still shows only its text and no
        // confirmation appears.
        phone.clickRow("rvClsPerManage", phone.rowWith("rvClsPerManage", "Kind"), "ivClsPerEditBtn");
        phone.clickRow("rvClsPerManage", phone.rowWith("rvClsPerManage", "Kind"), "ivClsPerDelete");
        assertEquals(List.of("Kind"), rowTexts(phone, "rvClsPerManage", "Kind"));
        assertFalse(phone.texts().contains("是否删除关键字"));

        // Unlocking first is required; only then does delete ask for confirmation and remove the
        // stored label.
        phone.clickRow("rvClsPerManage", phone.rowWith("rvClsPerManage", "Kind"), "ivClsPerSuo").waitFor(800);
        phone.clickRow("rvClsPerManage", phone.rowWith("rvClsPerManage", "Kind"), "ivClsPerDelete").click("tvDailogGetId").waitFor(800);
        assertEquals(-1, phone.rowWith("rvClsPerManage", "Kind"));
        assertNull(store().find("labels", "text", "Kind"));
    }

    // Anna reads Green Hill's notices, publishes an important one (not without a title), and reads it.
    @Test
    public void schoolNoticesListAndPublish() throws Exception {
        Phone phone = schoolsTab("13800000001").click("tvSchoolNotice").waitFor(800);
        assertTrue(phone.rowWith("rvSchNoticeList", "Winter holiday") >= 0);
        // Releasing with no title is refused before anything is sent, and the toast reports it.
        phone.click("tvCreatSchNotice").click("tvNoticeRelease");
        assertEquals("公告标题不能为空！", phone.lastToast());
        phone.type("etNoticeReleaseTitle", "Sports day").type("etNoticeReleaseContent", "Sports day is on Friday, bring trainers.");
        // Ticking the checkbox marks the notice as important, which is stored as noticeType 1.
        phone.click("cbNoticeRelease").click("tvNoticeRelease").waitFor(800);
        assertTrue(shown(phone, "llNoticeReleaseSuccess"));
        phone.click("tvNoticeReleaseSuccess").waitFor(800);
        JsonObject notice = store().find("schoolNotices", "noticeTitle", "Sports day");
        assertEquals(List.of("c1", 1), List.of(notice.get("corporationGuid").getAsString(), notice.get("noticeType").getAsInt()));
        // The new notice is expected as the first row, opening with the marker label, then its
        // title and content.
        assertEquals(List.of("重要", "Sports day", "Sports day is on Friday, bring trainers."), phone.texts(phone.row(null, "rvSchNoticeList", 0)).subList(0, 3));
        // No child id is given here, unlike the other row clicks, and the tap opens the notice's
        // full text.
        phone.clickRow("rvSchNoticeList", 0, null).waitFor(800);
        assertTrue(phone.texts().contains("Sports day is on Friday, bring trainers."));
    }

    // The older teacher and student screens, which no shown screen opens (the README says how to start them),
    // work on the school picked at login: appoint and dismiss an administrator, move a teacher and a student out.
    @Test
    public void olderTeacherAndStudentScreensStartedDirectly() throws Exception {
        // Both a teacher and a student are added so the two move-out actions have rows this test
        // owns.
        addMember("c1", "t3", 0);
        addStudent("sYan", "Yan", "c1");
        Phone phone = schoolsTab("13800000001");
        // The screen is started with an Intent built on the current activity, since no button in
        // the app leads to it.
        phone.start(new Intent(phone.activity(), TeacherManageActivity.class)).waitFor(800);
        assertTrue(phone.rowWith("rvTeacherManage", "Anna Lee") >= 0);
        // tvAppoint toggles administrator rights: the first tap appoints, the second tap below
        // dismisses, and each is checked in the store.
        phone.clickRow("rvTeacherManage", phone.rowWith("rvTeacherManage", "Ben Wu"), "tvAppoint").waitFor(800);
        assertEquals(1, member("c1", "t2").get("isAdmin").getAsInt());
        assertTrue(rowTexts(phone, "rvTeacherManage", "Ben Wu").containsAll(List.of("管理员", "解除管理员")));
        phone.clickRow("rvTeacherManage", phone.rowWith("rvTeacherManage", "Ben Wu"), "tvAppoint").waitFor(800);
        assertEquals(0, member("c1", "t2").get("isAdmin").getAsInt());
        phone.clickRow("rvTeacherManage", phone.rowWith("rvTeacherManage", "Cara Diaz"), "tvMoveOut").click("tvDailogGetId").waitFor(800);
        assertEquals(-1, phone.rowWith("rvTeacherManage", "Cara Diaz"));
        assertNull(member("c1", "t3"));

        // ivExit closes the teacher screen before the student screen is started on top of the same
        // activity.
        phone.click("ivExit").start(new Intent(phone.activity(), StudentManageActivity.class)).waitFor(800);
        assertTrue(phone.rowWith("rvStudentManage", "Lily") >= 0);
        phone.clickRow("rvStudentManage", phone.rowWith("rvStudentManage", "Yan"), "tvMoveOut").click("tvDailogGetId").waitFor(800);
        assertEquals(-1, phone.rowWith("rvStudentManage", "Yan"));
        assertNull(store().find("corpStudents", "studentGuid", "sYan"));
    }

    // Rules: a school needs a name, on creating and on editing; nothing is sent without one.
    @Test
    public void schoolNameIsRequiredToCreateOrSave() throws Exception {
        // The school count is taken before the attempt so it can show that nothing was created.
        int schools = store().all("corporations").size();
        Phone phone = schoolsTab("13800000001").click("ivSchoolAdd").click("tvAddCreat");
        assertEquals("Please enter the school name", phone.lastToast());
        assertEquals(schools, store().all("corporations").size());
        // A single space is typed as the name, so a name with only blanks counts as empty.
        phone.click("ivAddBack").click("tvSchoolInfo").waitFor(800).type("etEditSchName", " ").click("tvEditSchSave");
        assertEquals("学校名称不能为空！", phone.lastToast());
        // A refused save leaves the save button enabled, so the user can try again.
        assertTrue(phone.view("tvEditSchSave").isEnabled());
        // The stored name still matches the seed, which shows no update was sent.
        assertEquals("Green Hill School", store().find("corporations", "corporationGuid", "c1").get("corporationName").getAsString());
    }

    // Rules the server keeps, shown as it answers them: the owner cannot leave; an unknown code, or the code of a
    // school one is already in, is refused on the scanner.
    @Test
    public void ownerCannotLeaveAndBadCodesAreRefused() throws Exception {
        // Anna owns Green Hill, and the server refuses her leaving; the toast shows its answer.
        Phone phone = schoolsTab("13800000001").click("tvExitSchool").click("tvDailogGetId").waitFor(800);
        assertEquals("Please hand the school over to another teacher before leaving", phone.lastToast());
        // She remains owner and the school card stays on the tab.
        assertEquals(2, member("c1", "t1").get("isAdmin").getAsInt());
        assertTrue(phone.texts().contains("Green Hill School"));

        // The scanner is reached here from the teach tab's scan icon, after the same prompt and
        // permission steps as the join test.
        phone.click("tvTeachBtn").click("ivTeachFScan").clickText("OK").allowPermissions();
        QRCodeView.nextResult = "{\"InvitationCode\":\"NO0000\",\"type\":\"1\"}";
        phone.advance(600).waitFor(800);
        assertTrue(shown(phone, "llAddSweepError"));
        assertEquals("The invitation code is invalid", text(phone, "tvSweepError"));
        // Dismissing the error keeps the scanner open, so a second payload can be fed without
        // reopening it.
        phone.click("tvAddSweepErrorYes");
        QRCodeView.nextResult = "{\"InvitationCode\":\"GH1234\",\"type\":\"1\"}";
        phone.advance(600).waitFor(800);
        // Anna is already in Green Hill, so its valid code is refused with a membership error, and
        // no success panel appears.
        assertEquals("You are already a member of this school", text(phone, "tvSweepError"));
        assertFalse(shown(phone, "llFindClassSuccess"));
    }

    // After a removal, the teachers' and the students' counts keep their unit (and reach zero).
    @Test
    public void countsAfterRemovalKeepTheirUnit() throws Exception {
        // A teacher and a student are added so each list has a row to remove without changing
        // seeded data.
        addMember("c1", "t3", 0);
        addStudent("sMia", "Mia", "c1");
        // Both counts are taken from the store after the additions, so the expected texts below
        // are those counts minus one.
        int teachers = store().where("corpMembers", "corporationGuid", "c1").size();
        int students = store().where("corpStudents", "corporationGuid", "c1").size();
        Phone phone = schoolsTab("13800000001").click("tvTeacherManager").waitFor(800);
        phone.clickRow("rvTeacherList", phone.rowWith("rvTeacherList", "Cara Diaz"), "rlRemoveTer").click("tvDailogGetId").waitFor(800);
        // The count text must keep its unit word after a removal, not show a bare number.
        assertEquals((teachers - 1) + " teachers", text(phone, "tvTeacherSum"));
        phone.back().click("tvStudentManager").waitFor(800);
        phone.clickRow("rvStudentList", phone.rowWith("rvStudentList", "Mia"), "rlRemoveStu").click("tvDailogGetId").waitFor(800);
        assertEquals((students - 1) + " students", text(phone, "tvStudentSum"));
    }

    // A refused grade name leaves no refresh spinning; after a rename and a delete, the next delete removes the
    // grade tapped.
    @Test
    public void gradesRefusedNameThenRenameAndDeletes() throws Exception {
        Phone phone = schoolsTab("13800000001").click("tvGradeManager").waitFor(800);
        // Grade 3 already exists, so this name is refused; the check below is that the refresh
        // indicator stops even on a refusal.
        phone.click("rlAddTeacher").type("tvAddGradeName", "Grade 3").click("ivEditComplete").waitFor(800);
        assertFalse(((SwipeRefreshLayout) phone.view("rfGradeManage")).isRefreshing());
        // The add row is still open after the refusal, so the name is typed again without
        // reopening it.
        phone.type("tvAddGradeName", "Grade 4").click("ivEditComplete").waitFor(800);
        phone.click("rlAddTeacher").type("tvAddGradeName", "Grade 5").click("ivEditComplete").waitFor(800);
        int row = phone.rowWith("rvGradeManage", "Grade 4");
        phone.clickRow("rvGradeManage", row, "ivEditComplete");
        type(phone, "rvGradeManage", row, R.id.tvAddGradeName, "Grade Four");
        phone.clickRow("rvGradeManage", row, "ivEditComplete").waitFor(800);
        // Grade Four is deleted after its rename; the following delete must still hit the row
        // tapped, Grade 5, not a stale position.
        phone.clickRow("rvGradeManage", phone.rowWith("rvGradeManage", "Grade Four"), "tvDelete").click("tvDailogGetId").waitFor(800);
        phone.clickRow("rvGradeManage", phone.rowWith("rvGradeManage", "Grade 5"), "tvDelete").click("tvDailogGetId").waitFor(800);
        assertNull(store().find("grades", "gradeName", "Grade 5"));
        assertEquals(-1, phone.rowWith("rvGradeManage", "Grade 5"));
    }

    // A refresh that finds no keywords left shows none of the old rows.
    @Test
    public void keywordsRefreshToNone() throws Exception {
        Phone phone = schoolsTab("13800000001").click("tvClassPerformance").waitFor(800);
        // The rows are kept before removal so the finally block can add them back even if an
        // assertion fails.
        JsonArray labels = store().where("labels", "corporationGuid", "c1");
        store().removeWhere("labels", "corporationGuid", "c1");
        try {
            // Pulling to refresh reloads the keyword list, which now comes back empty.
            phone.pullToRefresh("srfClsPerManage").waitFor(800);
            assertFalse(phone.texts("rvClsPerManage").contains("Focused"));
            // An empty result shows the no-data view in place of the list.
            assertTrue(shown(phone, "llCommonClsPerNoData"));
        } finally {
            for (JsonElement e : labels) store().add("labels", e.getAsJsonObject());
        }
    }

    /** Logs in as StartTest.login does (waiting out the start page's timer however busy the machine), opens the School tab. */
    static Phone schoolsTab(String phoneNumber) throws Exception {
        // The flag is stored before launch so the app finds it already set on its first read.
        SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("HasReadPrivacy", true);
        Phone phone = new Phone().launch();
        // Waits in 100 ms steps, up to 100 of them, for HomeActivity, so a slow start timer cannot
        // cut the login short.
        for (int i = 0; i < 100 && !(phone.activity() instanceof HomeActivity); i++) phone.waitFor(100);
        // Every seeded teacher in these tests signs in with the same password, 123456.
        phone.click("tvMyBtn").click("cbAgree").type("etLoginUser", phoneNumber).type("etLoginPwd", "123456").click("tvLoginSumbit");
        // A second bounded wait covers the login request before the tab bar is used.
        for (int i = 0; i < 100 && !(phone.activity() instanceof HomeActivity); i++) phone.waitFor(100);
        return phone.click("tvSchoolBtn").waitFor(800);
    }

    static Store store() throws Exception {
        // All data checks and seed changes in this class go through this one accessor.
        return Phone.server().store;
    }

    /**
     * Scans c1's (or any given school's) corpMembers rows in order and returns the first with a
     * matching teacherGuid, or null if none matches.
     */
    static JsonObject member(String corp, String teacher) throws Exception {
        for (JsonElement e : store().where("corpMembers", "corporationGuid", corp)) {
            if (e.getAsJsonObject().get("teacherGuid").getAsString().equals(teacher)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Adds one corpMembers row; isAdmin takes 0, 1 or 2 as the tests above use them.
     */
    static void addMember(String corp, String teacher, int isAdmin) throws Exception {
        JsonObject row = new JsonObject();
        row.addProperty("corporationGuid", corp);
        row.addProperty("teacherGuid", teacher);
        row.addProperty("isAdmin", isAdmin);
        store().add("corpMembers", row);
    }

    /**
     * A student needs two rows, one in students for the name and one in corpStudents linking the
     * guid to the school.
     */
    static void addStudent(String guid, String name, String corp) throws Exception {
        JsonObject student = new JsonObject();
        student.addProperty("studentGuid", guid);
        student.addProperty("studentName", name);
        store().add("students", student);
        JsonObject joined = new JsonObject();
        joined.addProperty("corporationGuid", corp);
        joined.addProperty("studentGuid", guid);
        // Only the corpStudents link is counted by the student-total checks, so each call raises
        // that count by one.
        store().add("corpStudents", joined);
    }

    static boolean shown(Phone phone, String idName) {
        // isShown is true only when the view and all its ancestors are visible and attached, so a
        // hidden parent panel makes it false.
        return phone.view(idName).isShown();
    }

    static String text(Phone phone, String idName) {
        // EditText extends TextView, so this also reads edit fields such as the school name.
        return ((TextView) phone.view(idName)).getText().toString();
    }

    static List<String> rowTexts(Phone phone, String listId, String text) throws Exception {
        // If no row holds the text, rowWith gives -1 and that index is passed on to row as it is.
        return phone.texts(phone.row(null, listId, phone.rowWith(listId, text)));
    }

    /** Types into a field inside a list row. */
    static void type(Phone phone, String listId, int position, int fieldId, String text) throws Exception {
        ((EditText) phone.row(null, listId, position).findViewById(fieldId)).setText(text);
    }

    /** A small PNG file, as the album hands one over. */
    static String picture(String name) throws Exception {
        // The file goes in the app's cache directory, a path the app itself can read when the
        // picker hands it over.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 ARGB bitmap is written as PNG; PNG is lossless, so the quality value 100
            // has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The absolute path is returned because EasyPhotos.selection holds file paths as strings.
        return file.getAbsolutePath();
    }
}
