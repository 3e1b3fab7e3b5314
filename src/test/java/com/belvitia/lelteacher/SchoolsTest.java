package com.belvitia.lelteacher;

import android.view.View;

import com.belvitia.lelteacher.activity.SweepScanActivity;
import com.belvitia.lelteacher.activity.school.StudentManageActivity;
import com.belvitia.lelteacher.activity.school.TeacherManageActivity;
import com.belvitia.lelteacher.mains.HomeActivity;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import com.huantansheng.easyphotos.EasyPhotos;
import host.Phone;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The Schools tab jobs. Seed: Anna (t1) owns Green Hill (c1), where Ben (t2) teaches; Ben owns Blue River (c2);
 * Cara (t3) and Dan (t4) belong to no school. Tests that change data use rows they make, or put things back.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolsTest {

    /** Logs in (as StartTest.login, waiting out the start page's timer however busy the machine) and opens the School tab. */
    static Phone schoolsTab(String phoneNumber) throws Exception {
        SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("HasReadPrivacy", true);
        Phone phone = new Phone().launch();
        for (int i = 0; i < 100 && !(phone.activity() instanceof HomeActivity); i++) phone.waitFor(100);
        phone.click("tvMyBtn").click("cbAgree").type("etLoginUser", phoneNumber).type("etLoginPwd", "123456").click("tvLoginSumbit");
        for (int i = 0; i < 100 && !(phone.activity() instanceof HomeActivity); i++) phone.waitFor(100);
        return phone.click("tvSchoolBtn").waitFor(800);
    }

    static Store store() throws Exception {
        return Phone.server().store;
    }

    static JsonObject member(String corp, String teacher) throws Exception {
        for (JsonElement e : store().where("corpMembers", "corporationGuid", corp)) {
            if (e.getAsJsonObject().get("teacherGuid").getAsString().equals(teacher)) return e.getAsJsonObject();
        }
        return null;
    }

    static boolean shown(Phone phone, String idName) {
        return phone.view(idName).isShown();
    }

    // Job 1: Ben teaches at Green Hill and owns Blue River; picking a school shows its card, tools and chart.
    @Test
    public void pickSchoolShowsItsDashboard() throws Exception {
        Phone phone = schoolsTab("13800000002");
        assertTrue(phone.texts().containsAll(List.of("Green Hill School", "Grace Hill", "1 Hill Road")));
        assertFalse(shown(phone, "tvTeacherManager"));
        assertTrue(shown(phone, "llNoAuthTipsOne"));

        phone.click("tvSchoolSelector");
        assertTrue(phone.texts().containsAll(List.of("Green Hill School", "Blue River School")));
        phone.clickText("Blue River School").waitFor(500);
        assertEquals("Blue River School", ((android.widget.TextView) phone.view("tvSchoolSelector")).getText().toString());
        assertTrue(shown(phone, "tvTeacherManager") && shown(phone, "tvGradeManager"));
        List<String> chart = phone.texts("rvLAchiReportChar");
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        assertEquals(12, chart.size());
        assertEquals(List.of(String.valueOf(store().where("corpStudents", "corporationGuid", "c2").size()), month), chart.subList(10, 12));
    }

    // Job 2: Dan creates a school; it is picked at once and listed in the picker; he owns it.
    @Test
    public void createSchoolShowsInPickList() throws Exception {
        Phone phone = schoolsTab("13800000004");
        phone.click("ivSchoolAdd").type("etAddName", "Sunrise Academy");
        phone.click("tvSelectorSchoolType").clickText("Preschool education");
        phone.click("tvSelectorPerNum").clickText("51-100");
        phone.click("tvAddCreat").waitFor(1000);
        assertEquals("School created", phone.lastToast());
        assertEquals(HomeActivity.class, phone.activity().getClass());
        assertEquals("Sunrise Academy", ((android.widget.TextView) phone.view("tvSchoolSelector")).getText().toString());
        phone.click("tvSchoolSelector");
        assertTrue(phone.texts().contains("Sunrise Academy"));
        JsonObject school = store().find("corporations", "corporationName", "Sunrise Academy");
        assertEquals(2, school.get("type").getAsInt());
        assertEquals(2, school.get("size").getAsInt());
        assertEquals(2, member(school.get("corporationGuid").getAsString(), "t4").get("isAdmin").getAsInt());
    }

    // Job 3: Cara, in no school, scans Green Hill's code, joins, then leaves again.
    @Test
    public void joinSchoolByScanThenLeave() throws Exception {
        Phone phone = schoolsTab("13800000003");
        assertTrue(phone.texts().contains("You have not joined a school yet"));
        phone.click("tvJoinSchool").clickText("OK").allowPermissions();
        assertEquals(SweepScanActivity.class, phone.activity().getClass());
        QRCodeView.nextResult = "{\"InvitationCode\":\"GH1234\",\"time\":\"\",\"type\":\"1\"}";
        phone.advance(600).waitFor(1000);
        assertTrue(phone.texts().toString(), phone.texts().toString().contains("Green Hill School"));
        phone.click("tvAddYes").waitFor(1500);
        assertEquals(HomeActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().containsAll(List.of("Green Hill School", "Grace Hill")));
        assertEquals(0, member("c1", "t3").get("isAdmin").getAsInt());

        phone.click("tvExitSchool");
        assertTrue(phone.texts().contains("Leave Green Hill School?"));
        phone.click("tvDailogGetId").waitFor(1000);
        assertTrue(phone.texts().contains("You have not joined a school yet"));
        assertEquals(null, member("c1", "t3"));
    }
    // Job 4: Ben edits Blue River's information, with a city from the picker and a logo from the album.
    @Test
    public void editSchoolInfoWithCityAndLogo() throws Exception {
        Phone phone = schoolsTab("13800000002").click("tvSchoolSelector").clickText("Blue River School").waitFor(500);
        phone.click("tvSchoolInfo").waitFor(800);
        assertEquals("Blue River School", ((android.widget.TextView) phone.view("etEditSchName")).getText().toString());
        phone.click("tvEditSchCity").waitFor(800).spin(0, "浙江省").spin(1, "宁波市").clickText("确定");
        assertEquals("浙江省,宁波市", ((android.widget.TextView) phone.view("tvEditSchCity")).getText().toString());
        EasyPhotos.selection.clear();
        EasyPhotos.selection.add(picture("logo.png"));
        phone.click("ivEditSchLogo").waitFor(1000);
        phone.type("etEditSchAddress", "9 Bridge Street").type("etEditSchPerson", "Rita Stone").type("etEditSchPhoneNmb", "0574-1234567");
        phone.click("tvEditSchSave").waitFor(1500);
        assertEquals(HomeActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().containsAll(List.of("Blue River School", "0574-1234567", "Rita Stone", "9 Bridge Street")));
        JsonObject school = store().find("corporations", "corporationGuid", "c2");
        assertEquals("浙江省,宁波市", school.get("city").getAsString());
        assertTrue(school.get("corpCorn").getAsString(), school.get("corpCorn").getAsString().contains("/files/"));
    }

    // Job 5: Anna lists Green Hill's teachers, makes Ben an administrator and back, removes Cara, shows the invite QR.
    @Test
    public void schoolTeachersAdminRemoveAndInvite() throws Exception {
        addMember("c1", "t3", 0);
        Phone phone = schoolsTab("13800000001").click("tvTeacherManager").waitFor(800);
        assertEquals("3 teachers", text(phone, "tvTeacherSum"));
        assertEquals(List.of("Principal", "Anna Lee", "(me)"), phone.texts(phone.row(null, "rvTeacherList", 0)));
        assertEquals(List.of("Teacher", "Ben Wu", "Make administrator", "Hand over", "Remove"), phone.texts(phone.row(null, "rvTeacherList", 1)));

        phone.click(phone.row(null, "rvTeacherList", 1), "rlSignAdmin").waitFor(800);
        assertEquals(1, member("c1", "t2").get("isAdmin").getAsInt());
        assertEquals(List.of("Administrator", "Ben Wu", "Remove administrator", "Hand over", "Remove"), phone.texts(phone.row(null, "rvTeacherList", 1)));
        phone.click(phone.row(null, "rvTeacherList", 1), "rlSignAdmin").waitFor(800);
        assertEquals(0, member("c1", "t2").get("isAdmin").getAsInt());

        phone.click(phone.row(null, "rvTeacherList", 2), "rlRemoveTer");
        assertTrue(phone.texts().contains("Remove this teacher?"));
        phone.click("tvDailogGetId").waitFor(800);
        assertFalse(listed(phone, "rvTeacherList", "Cara Diaz"));
        assertEquals(null, member("c1", "t3"));

        phone.click("tvInviteJoin").waitFor(1000);
        android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) phone.view("ivShowInvitationQ")).getDrawable()).getBitmap();
        JsonObject code = com.google.gson.JsonParser.parseString(QRCodeEncoder.decode(qr)).getAsJsonObject();
        assertEquals("GH1234", code.get("InvitationCode").getAsString());
        assertEquals("1", code.get("type").getAsString());
    }

    // Job 6: Ben hands Maple School over to Dan with the code the server sends; a wrong code is refused first.
    @Test
    public void handSchoolOverWithCode() throws Exception {
        JsonObject maple = new JsonObject();
        maple.addProperty("corporationGuid", "cMaple");
        maple.addProperty("corporationName", "Maple School");
        maple.addProperty("inviteCode", "MP0001");
        store().add("corporations", maple);
        addMember("cMaple", "t2", 2);
        addMember("cMaple", "t4", 0);
        Phone phone = schoolsTab("13800000002").click("tvSchoolSelector").clickText("Maple School").waitFor(500);
        phone.click("tvTeacherManager").waitFor(800);
        phone.click(phone.row(null, "rvTeacherList", 1), "rlToPresident");
        assertTrue(shown(phone, "rlSureRePresident"));
        assertEquals("Dan Ross", text(phone, "tvPresidentName"));
        phone.click("tvSendCode").waitFor(800);
        String code = store().find("remasterCodes", "corporationGuid", "cMaple").get("code").getAsString();
        phone.type("etCode", code.equals("123456") ? "654321" : "123456").click("tvSureCode");
        assertTrue(shown(phone, "tvCodeError"));
        assertEquals(2, member("cMaple", "t2").get("isAdmin").getAsInt());

        phone.type("etCode", code).click("tvSureCode").waitFor(1000);
        assertEquals("School handed over", phone.lastToast());
        assertEquals(HomeActivity.class, phone.activity().getClass());
        assertEquals(2, member("cMaple", "t4").get("isAdmin").getAsInt());
        assertEquals(1, member("cMaple", "t2").get("isAdmin").getAsInt());
    }

    // Job 7: Anna lists Green Hill's students and removes Zoe, who has just joined.
    @Test
    public void schoolStudentsListAndRemove() throws Exception {
        addStudent("sZoe", "Zoe", "c1");
        int count = store().where("corpStudents", "corporationGuid", "c1").size();
        Phone phone = schoolsTab("13800000001").click("tvStudentManager").waitFor(800);
        assertEquals(count + " students", text(phone, "tvStudentSum"));
        assertTrue(listed(phone, "rvStudentList", "Lily") && listed(phone, "rvStudentList", "Zoe"));

        phone.click(rowWith(phone, "rvStudentList", "Zoe"), "rlRemoveStu");
        assertTrue(phone.texts().contains("Remove this student?"));
        phone.click("tvDailogGetId").waitFor(800);
        assertFalse(listed(phone, "rvStudentList", "Zoe"));
        assertEquals(count - 1, store().where("corpStudents", "corporationGuid", "c1").size());
    }

    // Job 8: Anna creates a school class, sees Class 1A's students, renames her class, then deletes it.
    @Test
    public void schoolClassesCreateDetailRenameRemove() throws Exception {
        Phone phone = schoolsTab("13800000001").click("tvClassManager").waitFor(800);
        assertTrue(listed(phone, "rvSchClassList", "Class 1A"));

        phone.click("tvCreatSchClass").waitFor(500).type("etAddClassName", "Class 3C");
        phone.click("tvAddClassChoiceGrade").spin(0, "Grade 2").clickText("确定");
        phone.click("tvAddClassChoiceCurriculum").waitFor(500).spin(0, "Grammar Basics").clickText("确定");
        phone.click("tvAddClass").waitFor(800);
        assertTrue(shown(phone, "llAddClassSuccess"));
        phone.click("tvAddClassSuccess").waitFor(800);
        JsonObject created = store().find("classes", "className", "Class 3C");
        assertEquals("c1", created.get("corporationGuid").getAsString());
        assertEquals("g2", created.get("gradeGuid").getAsString());
        assertTrue(listed(phone, "rvSchClassList", "Class 3C") && listed(phone, "rvSchClassList", "Grade 2"));

        phone.click(rowWith(phone, "rvSchClassList", "Class 1A"), "ivSchClassDetail").waitFor(800);
        assertEquals("Class 1A", text(phone, "tvClassDetailName"));
        assertTrue(phone.texts("rvClassDetailTheaList").containsAll(List.of("Anna Lee", "Ben Wu")));
        assertTrue(phone.texts("rvClassDetailStuList").containsAll(List.of("Lily", "Tom")));
        assertFalse(shown(phone, "llHomeworkManage"));
        phone.back();

        phone.click(rowWith(phone, "rvSchClassList", "Class 3C"), "ivSchClassDetail").waitFor(800);
        phone.click("tvBasicInfoEdit").type("etEditClassName", "Class 3D").click("tvEditClassSubmit").waitFor(800);
        assertEquals("Class 3D", text(phone, "tvClassDetailName"));
        phone.back().waitFor(800);
        assertTrue(listed(phone, "rvSchClassList", "Class 3D"));

        phone.click(rowWith(phone, "rvSchClassList", "Class 3D"), "ivSchClassDelete").click("tvNotMustYes").waitFor(800);
        assertFalse(listed(phone, "rvSchClassList", "Class 3D"));
        assertEquals(null, store().find("classes", "classGuid", created.get("classGuid").getAsString()));
    }

    // Job 9: Anna adds a grade, renames it, locks it (a locked grade cannot be deleted), unlocks and deletes it.
    @Test
    public void gradesAddRenameLockRemove() throws Exception {
        Phone phone = schoolsTab("13800000001").click("tvGradeManager").waitFor(800);
        assertTrue(phone.texts("rvGradeManage").containsAll(List.of("Grade 1", "Six-year-olds", "Grade 3", "解锁")));
        phone.click("rlAddTeacher").type("tvAddGradeName", "Grade 4").click("ivEditComplete").waitFor(800);
        JsonObject grade = store().find("grades", "gradeName", "Grade 4");
        assertEquals("c1", grade.get("corporationGuid").getAsString());
        assertTrue(listed(phone, "rvGradeManage", "Grade 4"));

        phone.click(rowWith(phone, "rvGradeManage", "Grade 4"), "ivEditComplete");
        View row = rowWith(phone, "rvGradeManage", "Grade 4");
        editText(row, R.id.tvAddGradeName, "Grade Four");
        phone.click(row, "ivEditComplete").waitFor(800);
        assertEquals("Grade Four", grade.get("gradeName").getAsString());
        assertTrue(listed(phone, "rvGradeManage", "Grade Four"));

        phone.click(rowWith(phone, "rvGradeManage", "Grade Four"), "tvLock").waitFor(800);
        assertEquals(1, grade.get("status").getAsInt());
        assertEquals(List.of("Grade Four", "Remark", "解锁", "Delete"), phone.texts(rowWith(phone, "rvGradeManage", "Grade Four")));
        phone.click(rowWith(phone, "rvGradeManage", "Grade Four"), "tvDelete");
        assertFalse(phone.texts().contains("是否删除级别"));

        phone.click(rowWith(phone, "rvGradeManage", "Grade Four"), "tvLock").waitFor(800);
        assertEquals(0, grade.get("status").getAsInt());
        phone.click(rowWith(phone, "rvGradeManage", "Grade Four"), "tvDelete").click("tvDailogGetId").waitFor(800);
        assertFalse(listed(phone, "rvGradeManage", "Grade Four"));
        assertEquals(null, store().find("grades", "gradeGuid", grade.get("gradeGuid").getAsString()));
    }

    // Job 10: Anna adds a performance keyword (not an empty one), edits it, locks it (locked: no edit, no delete),
    // unlocks and deletes it.
    @Test
    public void keywordsAddEditLockDelete() throws Exception {
        Phone phone = schoolsTab("13800000001").click("tvClassPerformance").waitFor(800);
        assertTrue(listed(phone, "rvClsPerManage", "Focused") && listed(phone, "rvClsPerManage", "Needs practice"));
        phone.click("tvCreatClsPer").click(phone.row(null, "rvClsPerManage", 0), "ivClsPerEditSubmit");
        assertEquals("关键字不能为空！", phone.lastToast());
        editText(phone.row(null, "rvClsPerManage", 0), R.id.etClsPerEdit, "Kind to others");
        phone.click(phone.row(null, "rvClsPerManage", 0), "ivClsPerEditSubmit").waitFor(800);
        JsonObject label = store().find("labels", "text", "Kind to others");
        assertEquals("c1", label.get("corporationGuid").getAsString());
        assertEquals(List.of("Kind to others"), phone.texts(phone.row(null, "rvClsPerManage", 0)));

        phone.click(rowWith(phone, "rvClsPerManage", "Kind to others"), "ivClsPerEditBtn");
        editText(phone.row(null, "rvClsPerManage", 0), R.id.etClsPerEdit, "Kind");
        phone.click(phone.row(null, "rvClsPerManage", 0), "ivClsPerEditSubmit").waitFor(800);
        assertEquals("Kind", label.get("text").getAsString());
        assertTrue(listed(phone, "rvClsPerManage", "Kind"));

        phone.click(rowWith(phone, "rvClsPerManage", "Kind"), "ivClsPerSuo").waitFor(800);
        assertEquals(-2, label.get("status").getAsInt());
        phone.click(rowWith(phone, "rvClsPerManage", "Kind"), "ivClsPerEditBtn").click(rowWith(phone, "rvClsPerManage", "Kind"), "ivClsPerDelete");
        assertEquals(List.of("Kind"), phone.texts(rowWith(phone, "rvClsPerManage", "Kind")));
        assertFalse(phone.texts().contains("是否删除关键字"));

        phone.click(rowWith(phone, "rvClsPerManage", "Kind"), "ivClsPerSuo").waitFor(800);
        phone.click(rowWith(phone, "rvClsPerManage", "Kind"), "ivClsPerDelete").click("tvDailogGetId").waitFor(800);
        assertFalse(listed(phone, "rvClsPerManage", "Kind"));
        assertEquals(null, store().find("labels", "text", "Kind"));
    }

    static void editText(View row, int id, String text) {
        ((android.widget.EditText) row.findViewById(id)).setText(text);
    }

    // Job 11: Anna reads Green Hill's notices, publishes an important one (not without a title), and reads it.
    @Test
    public void schoolNoticesListAndPublish() throws Exception {
        Phone phone = schoolsTab("13800000001").click("tvSchoolNotice").waitFor(800);
        assertTrue(listed(phone, "rvSchNoticeList", "Winter holiday"));
        phone.click("tvCreatSchNotice").click("tvNoticeRelease");
        assertEquals("公告标题不能为空！", phone.lastToast());
        phone.type("etNoticeReleaseTitle", "Sports day").type("etNoticeReleaseContent", "Sports day is on Friday, bring trainers.");
        phone.click("cbNoticeRelease").click("tvNoticeRelease").waitFor(800);
        assertTrue(shown(phone, "llNoticeReleaseSuccess"));
        phone.click("tvNoticeReleaseSuccess").waitFor(800);
        JsonObject notice = store().find("schoolNotices", "noticeTitle", "Sports day");
        assertEquals("c1", notice.get("corporationGuid").getAsString());
        assertEquals(1, notice.get("noticeType").getAsInt());
        List<String> first = phone.texts(phone.row(null, "rvSchNoticeList", 0));
        assertEquals(List.of("重要", "Sports day", "Sports day is on Friday, bring trainers."), first.subList(0, 3));

        phone.click(phone.row(null, "rvSchNoticeList", 0)).waitFor(800);
        assertTrue(phone.texts().toString(), phone.texts().contains("Sports day is on Friday, bring trainers."));
    }

    // Job 12: the older teacher and student screens (reached from nothing the tab shows; started directly, as the
    // README says) work on the school picked at login: appoint and dismiss an administrator, move a teacher and a
    // student out.
    @Test
    public void olderTeacherAndStudentScreensStartedDirectly() throws Exception {
        addMember("c1", "t3", 0);
        addStudent("sYan", "Yan", "c1");
        Phone phone = schoolsTab("13800000001");
        phone.start(new android.content.Intent(phone.activity(), TeacherManageActivity.class)).waitFor(800);
        assertTrue(listed(phone, "rvTeacherManage", "Anna Lee") && listed(phone, "rvTeacherManage", "Cara Diaz"));
        phone.click(rowWith(phone, "rvTeacherManage", "Ben Wu"), "tvAppoint").waitFor(800);
        assertEquals(1, member("c1", "t2").get("isAdmin").getAsInt());
        assertTrue(phone.texts(rowWith(phone, "rvTeacherManage", "Ben Wu")).containsAll(List.of("管理员", "解除管理员")));
        phone.click(rowWith(phone, "rvTeacherManage", "Ben Wu"), "tvAppoint").waitFor(800);
        assertEquals(0, member("c1", "t2").get("isAdmin").getAsInt());
        phone.click(rowWith(phone, "rvTeacherManage", "Cara Diaz"), "tvMoveOut").click("tvDailogGetId").waitFor(800);
        assertFalse(listed(phone, "rvTeacherManage", "Cara Diaz"));
        assertEquals(null, member("c1", "t3"));

        phone.click("ivExit").start(new android.content.Intent(phone.activity(), StudentManageActivity.class)).waitFor(800);
        assertTrue(listed(phone, "rvStudentManage", "Lily") && listed(phone, "rvStudentManage", "Yan"));
        phone.click(rowWith(phone, "rvStudentManage", "Yan"), "tvMoveOut").click("tvDailogGetId").waitFor(800);
        assertFalse(listed(phone, "rvStudentManage", "Yan"));
        assertEquals(null, store().find("corpStudents", "studentGuid", "sYan"));
    }

    /** The row of this RecyclerView that shows the text (scrolled into view), or null. */
    static View rowWith(Phone phone, String listId, String text) {
        int rows = ((androidx.recyclerview.widget.RecyclerView) phone.view(listId)).getAdapter().getItemCount();
        for (int i = 0; i < rows; i++) {
            View row = phone.row(null, listId, i);
            if (phone.texts(row).contains(text)) return row;
        }
        return null;
    }

    static boolean listed(Phone phone, String listId, String text) {
        return rowWith(phone, listId, text) != null;
    }

    static void addMember(String corp, String teacher, int isAdmin) throws Exception {
        JsonObject row = new JsonObject();
        row.addProperty("corporationGuid", corp);
        row.addProperty("teacherGuid", teacher);
        row.addProperty("isAdmin", isAdmin);
        store().add("corpMembers", row);
    }

    static void addStudent(String guid, String name, String corp) throws Exception {
        JsonObject student = new JsonObject();
        student.addProperty("studentGuid", guid);
        student.addProperty("studentName", name);
        store().add("students", student);
        JsonObject joined = new JsonObject();
        joined.addProperty("corporationGuid", corp);
        joined.addProperty("studentGuid", guid);
        store().add("corpStudents", joined);
    }

    static String text(Phone phone, String idName) {
        return ((android.widget.TextView) phone.view(idName)).getText().toString();
    }

    // Rules: a school needs a name, on creating and on editing; nothing is sent without one.
    @Test
    public void schoolNameIsRequiredToCreateOrSave() throws Exception {
        int schools = store().all("corporations").size();
        Phone phone = schoolsTab("13800000001").click("ivSchoolAdd").click("tvAddCreat");
        assertEquals("Please enter the school name", phone.lastToast());
        assertEquals(schools, store().all("corporations").size());
        phone.click("ivAddBack").click("tvSchoolInfo").waitFor(800).type("etEditSchName", " ").click("tvEditSchSave");
        assertEquals("学校名称不能为空！", phone.lastToast());
        assertTrue(phone.view("tvEditSchSave").isEnabled());
        assertEquals("Green Hill School", store().find("corporations", "corporationGuid", "c1").get("corporationName").getAsString());
    }

    // Rules the server keeps, shown as it answers: the owner cannot leave; an unknown code, or the code of a school
    // one is already in, is refused on the scanner.
    @Test
    public void ownerCannotLeaveAndBadCodesAreRefused() throws Exception {
        Phone phone = schoolsTab("13800000001").click("tvExitSchool").click("tvDailogGetId").waitFor(800);
        assertEquals("Please hand the school over to another teacher before leaving", phone.lastToast());
        assertEquals(2, member("c1", "t1").get("isAdmin").getAsInt());
        assertTrue(phone.texts().contains("Green Hill School"));

        phone.click("tvTeachBtn").click("ivTeachFScan").clickText("OK").allowPermissions();
        QRCodeView.nextResult = "{\"InvitationCode\":\"NO0000\",\"type\":\"1\"}";
        phone.advance(600).waitFor(800);
        assertTrue(shown(phone, "llAddSweepError"));
        assertEquals("The invitation code is invalid", text(phone, "tvSweepError"));
        phone.click("tvAddSweepErrorYes");
        QRCodeView.nextResult = "{\"InvitationCode\":\"GH1234\",\"type\":\"1\"}";
        phone.advance(600).waitFor(800);
        assertEquals("You are already a member of this school", text(phone, "tvSweepError"));
        assertFalse(shown(phone, "llFindClassSuccess"));
    }

    /** A small PNG file, as the album would hand over. */
    static String picture(String name) throws Exception {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
