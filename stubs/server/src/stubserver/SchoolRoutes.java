// Stand-in backend: the Schools part (create, join and leave a school; school info; teachers, administrators and
// the owner hand-over; students; school classes; grades; performance keywords; school notices; the student chart).
// Helpers come from ClassRoutes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import static stubserver.ClassRoutes.addCorpMember;
import static stubserver.ClassRoutes.classOut;
import static stubserver.ClassRoutes.deleteClass;
import static stubserver.ClassRoutes.findByCode;
import static stubserver.ClassRoutes.findRow;
import static stubserver.ClassRoutes.newCode;
import static stubserver.ClassRoutes.nextNum;
import static stubserver.ClassRoutes.now;
import static stubserver.ClassRoutes.num;
import static stubserver.ClassRoutes.objects;
import static stubserver.ClassRoutes.ok;
import static stubserver.ClassRoutes.removeWhereBoth;
import static stubserver.ClassRoutes.requireAdmin;
import static stubserver.ClassRoutes.roleIn;
import static stubserver.ClassRoutes.s;
import static stubserver.ClassRoutes.studentName;

public class SchoolRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
        Store store = server.store;

        // The chart of the school's students at the end of each of the last 6 months.
        server.on("GET_LASTES_SUM", call -> {
            String me = call.teacherGuid();
            String corp = call.str("corporationGuid");
            requireMember(store, corp, me);
            JsonArray students = store.where("corpStudents", "corporationGuid", corp);
            SimpleDateFormat month = new SimpleDateFormat("yyyy-MM");
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, -5);
            JsonArray out = new JsonArray();
            for (int i = 0; i < 6; i++) {
                String label = month.format(cal.getTime());
                int count = 0;
                for (JsonElement e : students) {
                    String joined = s(e.getAsJsonObject(), "joinDate");
                    if (joined.isEmpty() || joined.substring(0, Math.min(7, joined.length())).compareTo(label) <= 0) count++;
                }
                JsonObject o = new JsonObject();
                o.addProperty("date", label);
                o.addProperty("stuCount", count);
                out.add(o);
                cal.add(Calendar.MONTH, 1);
            }
            return HomeRoutes.keyed("reportOutList", out);
        });

        // Create a school; the creator owns it.
        server.on("CREATE_CORPORATION", call -> {
            String me = call.teacherGuid();
            String name = call.str("corporationName").trim();
            if (name.isEmpty()) throw new StubServer.ApiError(-1, "Please enter the school name");
            if (call.str("corporationType").isEmpty()) throw new StubServer.ApiError(-1, "Please choose the school type");
            if (call.str("corporationSize").isEmpty()) throw new StubServer.ApiError(-1, "Please choose the school size");
            JsonObject corp = new JsonObject();
            corp.addProperty("corporationGuid", store.newId("c"));
            corp.addProperty("corporationName", name);
            corp.addProperty("type", call.num("corporationType", 0));
            corp.addProperty("size", call.num("corporationSize", 0));
            for (String k : new String[]{"city", "address", "phone", "principal", "email", "corpCorn", "corpCornSmall", "wxCard", "wxCardSmall"}) {
                corp.addProperty(k, "");
            }
            corp.addProperty("inviteCode", newCode(store));
            corp.addProperty("inviteTime", now());
            store.add("corporations", corp);
            addCorpMember(store, s(corp, "corporationGuid"), me, 2);
            return Store.pick(corp, "corporationGuid", "corporationName");
        });

        // Find a school by its invite code, then join it.
        server.on("FINDCORPORATION", call -> {
            String me = call.teacherGuid();
            String code = call.str("inviteCode").trim();
            JsonObject corp = code.isEmpty() ? null : findByCode(store, "corporations", "inviteCode", code);
            if (corp == null) throw new StubServer.ApiError(-1, "The invitation code is invalid");
            if (roleIn(store, s(corp, "corporationGuid"), me) >= 0) throw new StubServer.ApiError(-1, "You are already a member of this school");
            JsonObject out = corp.deepCopy();
            out.addProperty("isAdmin", 0);
            out.addProperty("teacherGuid", me);
            return HomeRoutes.keyed("bsCorporation", out);
        });
        server.on("ADD_CORPORATION_SURE", call -> {
            String me = call.teacherGuid();
            String corp = call.str("corporationGuid");
            if (store.find("corporations", "corporationGuid", corp) == null) throw new StubServer.ApiError(-1, "The school does not exist");
            if (roleIn(store, corp, me) >= 0) throw new StubServer.ApiError(-1, "You are already a member of this school");
            addCorpMember(store, corp, me, 0);
            return ok();
        });

        // Leave a school (the owner must hand it over first).
        server.on("LEAVETEACHER", call -> {
            String me = call.teacherGuid();
            String corp = call.str("corporationGuid");
            int role = roleIn(store, corp, me);
            if (role < 0) throw new StubServer.ApiError(-1, "You are not a member of this school");
            if (role == 2) throw new StubServer.ApiError(-1, "Please hand the school over to another teacher before leaving");
            leaveSchool(store, corp, me);
            return HomeRoutes.keyed("ApiBsCorporationOutList", HomeRoutes.corporationsOf(store, me));
        });

        // School info, image upload (shared with notices), save.
        server.on("GET_SCHOOLINFO", call -> {
            String me = call.teacherGuid();
            String corp = call.str("corporationGuid");
            requireMember(store, corp, me);
            return HomeRoutes.keyed("corporationOnAdminOut", schoolInfo(store, store.find("corporations", "corporationGuid", corp)));
        });
        server.onUpload("UPLOAD_IMAGE_PATH", call -> ClassRoutes.saveUploads(server, call, "image"));
        server.on("EDITSCHOOLINFORMATION", call -> {
            String me = call.teacherGuid();
            String corpGuid = call.str("corporationGuid");
            requireAdmin(store, corpGuid, me);
            String name = call.str("corporationName").trim();
            if (name.isEmpty()) throw new StubServer.ApiError(-1, "The school name cannot be empty");
            JsonObject corp = store.find("corporations", "corporationGuid", corpGuid);
            corp.addProperty("corporationName", name);
            for (String k : new String[]{"corpCorn", "corpCornSmall", "wxCard", "wxCardSmall", "city", "address", "phone", "principal", "email"}) {
                corp.addProperty(k, call.str(k).trim());
            }
            return schoolInfo(store, corp);
        });

        // School teachers; remove, make or unmake administrators, invite, hand over the school.
        server.on("TEACHER_LIST", call -> {
            String me = call.teacherGuid();
            String corp = call.str("corporationGuid");
            requireMember(store, corp, me);
            JsonArray all = teachersOf(store, corp, me);
            JsonObject out = new JsonObject();
            out.addProperty("teacherCount", all.size());
            out.add("teacherList", call.page(all));
            return out;
        });
        server.on("GETALLTEACHERONCORPORATION", call -> {
            String me = call.teacherGuid();
            String corp = call.str("corporationGuid");
            requireMember(store, corp, me);
            return HomeRoutes.keyed("teacherOnCorporationOutList", call.page(teachersOf(store, corp, me)));
        });
        server.on("REMOVETEACHER", call -> removeTeacher(store, call));
        server.on("REMOVETEACHERONCORPORATION", call -> removeTeacher(store, call));
        server.on("ADDCORPADMIN", call -> setAdmin(store, call, call.num("adminType", 0)));
        server.on("UPDATEUSERISADMI", call -> setAdmin(store, call, call.num("adminStatus", 0)));
        server.on("GET_INVITECODE_MANAGE", call -> {
            String me = call.teacherGuid();
            String corpGuid = call.str("corporationGuid");
            requireMember(store, corpGuid, me);
            JsonObject corp = store.find("corporations", "corporationGuid", corpGuid);
            JsonObject code = new JsonObject();
            code.addProperty("invitationCode", s(corp, "inviteCode"));
            code.addProperty("time", s(corp, "inviteTime"));
            code.addProperty("type", 1);
            return HomeRoutes.keyed("corpInviteCode", code);
        });
        // The owner asks for a code (kept per school in "remasterCodes"; the app reads it back from "code" and
        // checks what the owner types against it), then hands the school over with that code.
        server.on("SENDCODE_REMASTER", call -> {
            String me = call.teacherGuid();
            String corp = call.str("corporationGuid");
            if (roleIn(store, corp, me) != 2) throw new StubServer.ApiError(-1, "Only the school owner can hand the school over");
            String code = AccountRoutes.sendCode(s(call.teacher(), "contactPhone"));
            store.removeWhere("remasterCodes", "corporationGuid", corp);
            JsonObject row = new JsonObject();
            row.addProperty("corporationGuid", corp);
            row.addProperty("teacherGuid", me);
            row.addProperty("code", code);
            row.addProperty("time", now());
            store.add("remasterCodes", row);
            JsonObject out = new JsonObject();
            out.addProperty("code", code);
            return out;
        });
        server.on("REQ_REMASTER", call -> {
            String me = call.teacherGuid();
            String corp = call.str("corporationGuid");
            if (roleIn(store, corp, me) != 2) throw new StubServer.ApiError(-1, "Only the school owner can hand the school over");
            JsonObject kept = store.find("remasterCodes", "corporationGuid", corp);
            if (kept == null) throw new StubServer.ApiError(-1, "Please get a verification code first");
            if (!s(kept, "code").equals(call.secret("vcode"))) throw new StubServer.ApiError(-1, "The verification code is wrong");
            String target = call.str("teacherGuid");
            JsonObject member = findRow(store, "corpMembers", "corporationGuid", corp, "teacherGuid", target);
            if (member == null) throw new StubServer.ApiError(-1, "This teacher is not a member of the school");
            if (target.equals(me)) throw new StubServer.ApiError(-1, "You already own this school");
            findRow(store, "corpMembers", "corporationGuid", corp, "teacherGuid", me).addProperty("isAdmin", 1);
            member.addProperty("isAdmin", 2);
            store.removeWhere("remasterCodes", "corporationGuid", corp);
            return ok();
        });

        // School students; remove one (also from the school's classes).
        server.on("STUDENT_LIST", call -> {
            String me = call.teacherGuid();
            String corp = call.str("corporationGuid");
            requireMember(store, corp, me);
            JsonArray all = studentsOfSchool(store, corp);
            JsonObject out = new JsonObject();
            out.addProperty("studentCount", all.size());
            out.add("studentList", call.page(all));
            return out;
        });
        server.on("GETALLSTUDENTONCORPORATION", call -> {
            String me = call.teacherGuid();
            String corp = call.str("corporationGuid");
            requireMember(store, corp, me);
            return HomeRoutes.keyed("studentList", call.page(studentsOfSchool(store, corp)));
        });
        server.on("REMOVESTUDENT", call -> removeStudent(store, call));
        server.on("REMOVESTUDENTONCORP", call -> removeStudent(store, call));

        // School classes; delete one.
        server.on("GET_SCHCLASS_LIST", call -> {
            String me = call.teacherGuid();
            String corp = call.str("corporationGuid");
            requireMember(store, corp, me);
            JsonArray out = new JsonArray();
            for (JsonElement e : store.where("classes", "corporationGuid", corp)) out.add(classOut(store, e.getAsJsonObject()));
            return HomeRoutes.keyed("apiBsCorpClassOutList", call.page(out));
        });
        server.on("REMOVE_CLASS_ONCORP", call -> {
            String me = call.teacherGuid();
            String corp = call.str("corporationGuid");
            requireAdmin(store, corp, me);
            JsonObject c = ClassRoutes.requireClass(store, call.str("classGuid"));
            if (!s(c, "corporationGuid").equals(corp)) throw new StubServer.ApiError(-1, "The class does not belong to this school");
            deleteClass(store, s(c, "classGuid"));
            return ok();
        });

        // Grades (status 1 locked).
        server.on("GETALLBSGRADE", call -> {
            String me = call.teacherGuid();
            String corp = call.str("corporationGuid");
            requireMember(store, corp, me);
            JsonArray out = new JsonArray();
            for (JsonElement e : store.where("grades", "corporationGuid", corp)) {
                out.add(Store.pick(e.getAsJsonObject(), "gradeGuid", "gradeName", "remark", "status"));
            }
            return HomeRoutes.keyed("allGradeOuts", call.page(out));
        });
        server.on("ADDBSGRADE", call -> {
            String me = call.teacherGuid();
            String corp = call.str("corporationGuid");
            requireAdmin(store, corp, me);
            String name = call.str("gradeName").trim();
            if (name.isEmpty()) throw new StubServer.ApiError(-1, "Please enter the grade name");
            requireNewGradeName(store, corp, name, "");
            JsonObject g = new JsonObject();
            g.addProperty("gradeGuid", store.newId("g"));
            g.addProperty("corporationGuid", corp);
            g.addProperty("gradeName", name);
            g.addProperty("remark", call.str("remark").trim());
            g.addProperty("status", 0);
            store.add("grades", g);
            return Store.pick(g, "gradeGuid", "gradeName", "remark", "status");
        });
        server.on("UPDATEBSGRADETEXT", call -> {
            String me = call.teacherGuid();
            JsonObject g = requireGrade(store, call);
            requireAdmin(store, s(g, "corporationGuid"), me);
            if (num(g, "status", 0) == 1) throw new StubServer.ApiError(-1, "This grade is locked");
            String name = call.str("gradeName").trim();
            if (name.isEmpty()) throw new StubServer.ApiError(-1, "Please enter the grade name");
            requireNewGradeName(store, s(g, "corporationGuid"), name, s(g, "gradeGuid"));
            g.addProperty("gradeName", name);
            g.addProperty("remark", call.str("remark").trim());
            for (JsonElement e : store.where("classes", "gradeGuid", s(g, "gradeGuid"))) e.getAsJsonObject().addProperty("gradeName", name);
            return ok();
        });
        server.on("UPDATEBSGRADELOCKORREMOVE", call -> {
            String me = call.teacherGuid();
            JsonObject g = requireGrade(store, call);
            requireAdmin(store, s(g, "corporationGuid"), me);
            if (call.num("type", 0) == 1) {
                g.addProperty("status", num(g, "status", 0) == 1 ? 0 : 1);
            } else if (call.num("type", 0) == 2) {
                if (num(g, "status", 0) == 1) throw new StubServer.ApiError(-1, "This grade is locked");
                store.all("grades").remove(g);
            } else {
                throw new StubServer.ApiError(-1, "Unknown operation");
            }
            return ok();
        });

        // Performance keywords (status 1 normal, -2 locked); type 1 edit, 2 lock or unlock, 3 delete.
        server.on("GET_ALLLABLE", call -> {
            String me = call.teacherGuid();
            String corp = call.str("corporationGuid");
            requireMember(store, corp, me);
            List<JsonObject> rows = objects(store.where("labels", "corporationGuid", corp));
            rows.sort(Comparator.comparingInt(l -> -num(l, "labelId", 0)));
            JsonArray out = new JsonArray();
            for (JsonObject l : rows) out.add(Store.pick(l, "labelId", "text", "status"));
            return HomeRoutes.keyed("labelMenageOuts", call.page(out));
        });
        server.on("UPLOAD_NEWLABLE", call -> {
            String me = call.teacherGuid();
            String corp = call.str("corporationGuid");
            requireAdmin(store, corp, me);
            String text = call.str("text").trim();
            if (text.isEmpty()) throw new StubServer.ApiError(-1, "The keyword cannot be empty");
            requireNewLabel(store, corp, text, -1);
            JsonObject l = new JsonObject();
            l.addProperty("labelId", nextNum(store, "labels", "labelId", 1));
            l.addProperty("corporationGuid", corp);
            l.addProperty("text", text);
            l.addProperty("status", 1);
            store.add("labels", l);
            return HomeRoutes.keyed("newBsLabel", Store.pick(l, "labelId", "text", "status"));
        });
        server.on("UPLOAD_LABLE", call -> {
            String me = call.teacherGuid();
            String corp = call.str("corporationGuid");
            requireAdmin(store, corp, me);
            JsonObject l = findRow(store, "labels", "labelId", ClassRoutes.numText(call.str("labelId")), "corporationGuid", corp);
            if (l == null) throw new StubServer.ApiError(-1, "The keyword does not exist");
            int type = call.num("type", 0);
            if (type == 1) {
                if (num(l, "status", 1) == -2) throw new StubServer.ApiError(-1, "This keyword is locked");
                String text = call.str("text").trim();
                if (text.isEmpty()) throw new StubServer.ApiError(-1, "The keyword cannot be empty");
                requireNewLabel(store, corp, text, num(l, "labelId", 0));
                l.addProperty("text", text);
            } else if (type == 2) {
                l.addProperty("status", num(l, "status", 1) == -2 ? 1 : -2);
            } else if (type == 3) {
                if (num(l, "status", 1) == -2) throw new StubServer.ApiError(-1, "This keyword is locked");
                store.all("labels").remove(l);
            } else {
                throw new StubServer.ApiError(-1, "Unknown operation");
            }
            return ok();
        });

        // School notices, newest first (rows of "schoolNotices").
        server.on("GET_SCHOOLNOTICE_LIST", call -> {
            String me = call.teacherGuid();
            String corp = call.str("corporationGuid");
            requireMember(store, corp, me);
            List<JsonObject> rows = objects(store.where("schoolNotices", "corporationGuid", corp));
            rows.sort(Comparator.comparing((JsonObject n) -> s(n, "releaseTime")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject n : rows) {
                out.add(Store.pick(n, "noticeId", "noticeTitle", "noticeContent", "noticeType", "operatorName", "releaseTime",
                        "imageUrl", "imageSmallUrl"));
            }
            return HomeRoutes.keyed("noticeForSchOutList", call.page(out));
        });
    }

    static void requireMember(Store store, String corp, String teacherGuid) throws StubServer.ApiError {
        if (store.find("corporations", "corporationGuid", corp) == null) throw new StubServer.ApiError(-1, "The school does not exist");
        if (roleIn(store, corp, teacherGuid) < 0) throw new StubServer.ApiError(-1, "You are not a member of this school");
    }

    /** A school as SchoolInfo reads it, with its counts; perfectStatus 1 once city, address, phone and principal are set. */
    static JsonObject schoolInfo(Store store, JsonObject corp) {
        JsonObject o = Store.pick(corp, "corporationGuid", "corporationName", "corpCorn", "corpCornSmall", "wxCard", "wxCardSmall",
                "city", "address", "phone", "principal", "email");
        boolean perfect = !s(corp, "city").isEmpty() && !s(corp, "address").isEmpty() && !s(corp, "phone").isEmpty() && !s(corp, "principal").isEmpty();
        String guid = s(corp, "corporationGuid");
        o.addProperty("perfectStatus", perfect ? 1 : 0);
        o.addProperty("teacherCount", store.where("corpMembers", "corporationGuid", guid).size());
        o.addProperty("studentCount", store.where("corpStudents", "corporationGuid", guid).size());
        o.addProperty("classCount", store.where("classes", "corporationGuid", guid).size());
        return o;
    }

    /** The school's teachers (TeacherManagerInfo), owner first, then administrators. */
    static JsonArray teachersOf(Store store, String corp, String me) {
        List<JsonObject> rows = objects(store.where("corpMembers", "corporationGuid", corp));
        rows.sort(Comparator.comparingInt(r -> -num(r, "isAdmin", 0)));
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject t = store.find("teachers", "teacherGuid", s(r, "teacherGuid"));
            JsonObject o = new JsonObject();
            o.addProperty("teacherGuid", s(r, "teacherGuid"));
            o.addProperty("teacherName", s(t, "nickName"));
            o.addProperty("nickName", s(t, "nickName"));
            o.addProperty("contactPhone", s(t, "contactPhone"));
            o.addProperty("isAdmin", num(r, "isAdmin", 0));
            o.addProperty("isMySelf", s(r, "teacherGuid").equals(me) ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    static JsonArray studentsOfSchool(Store store, String corp) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.where("corpStudents", "corporationGuid", corp)) {
            String guid = s(e.getAsJsonObject(), "studentGuid");
            JsonObject st = store.find("students", "studentGuid", guid);
            JsonObject o = new JsonObject();
            o.addProperty("studentGuid", guid);
            o.addProperty("studentName", studentName(store, guid));
            o.addProperty("nickName", studentName(store, guid));
            o.addProperty("studentEnName", s(st, "studentEnName"));
            o.addProperty("contactPhone", s(st, "phone"));
            out.add(o);
        }
        return out;
    }

    /** A teacher leaves a school: out of its member list and its classes; classes the teacher heads stop it. */
    static void leaveSchool(Store store, String corp, String teacherGuid) throws StubServer.ApiError {
        List<String> classes = new ArrayList<>();
        for (JsonElement e : store.where("classes", "corporationGuid", corp)) {
            JsonObject c = e.getAsJsonObject();
            if (!HomeRoutes.teachesIn(store, teacherGuid, s(c, "classGuid"))) continue;
            if (ClassRoutes.isClassAdmin(store, s(c, "classGuid"), teacherGuid)) {
                throw new StubServer.ApiError(-1, "Please hand over the class \"" + s(c, "className") + "\" first");
            }
            classes.add(s(c, "classGuid"));
        }
        for (String classGuid : classes) removeWhereBoth(store, "classTeachers", "classGuid", classGuid, "teacherGuid", teacherGuid);
        removeWhereBoth(store, "corpMembers", "corporationGuid", corp, "teacherGuid", teacherGuid);
    }

    static Object removeTeacher(Store store, Call call) throws StubServer.ApiError {
        String me = call.teacherGuid();
        String corp = call.str("corporationGuid");
        requireAdmin(store, corp, me);
        String target = call.str("teacherGuid");
        int role = roleIn(store, corp, target);
        if (role < 0) throw new StubServer.ApiError(-1, "This teacher is not a member of the school");
        if (target.equals(me)) throw new StubServer.ApiError(-1, "You cannot remove yourself");
        if (role == 2) throw new StubServer.ApiError(-1, "The school owner cannot be removed");
        leaveSchool(store, corp, target);
        return ok();
    }

    static Object setAdmin(Store store, Call call, int isAdmin) throws StubServer.ApiError {
        String me = call.teacherGuid();
        String corp = call.str("corporationGuid");
        requireAdmin(store, corp, me);
        String target = call.str("teacherGuid");
        JsonObject member = findRow(store, "corpMembers", "corporationGuid", corp, "teacherGuid", target);
        if (member == null) throw new StubServer.ApiError(-1, "This teacher is not a member of the school");
        if (num(member, "isAdmin", 0) == 2) throw new StubServer.ApiError(-1, "The school owner's role cannot be changed");
        if (target.equals(me)) throw new StubServer.ApiError(-1, "You cannot change your own role");
        member.addProperty("isAdmin", isAdmin == 1 ? 1 : 0);
        return ok();
    }

    static Object removeStudent(Store store, Call call) throws StubServer.ApiError {
        String me = call.teacherGuid();
        String corp = call.str("corporationGuid");
        requireAdmin(store, corp, me);
        String student = call.str("studentGuid");
        if (removeWhereBoth(store, "corpStudents", "corporationGuid", corp, "studentGuid", student) == 0) {
            throw new StubServer.ApiError(-1, "This student is not in the school");
        }
        for (JsonElement e : store.where("classes", "corporationGuid", corp)) {
            removeWhereBoth(store, "classStudents", "classGuid", s(e.getAsJsonObject(), "classGuid"), "studentGuid", student);
        }
        return ok();
    }

    static JsonObject requireGrade(Store store, Call call) throws StubServer.ApiError {
        JsonObject g = store.find("grades", "gradeGuid", call.str("gradeGuid"));
        if (g == null) throw new StubServer.ApiError(-1, "The grade does not exist");
        return g;
    }

    static void requireNewGradeName(Store store, String corp, String name, String except) throws StubServer.ApiError {
        for (JsonElement e : store.where("grades", "corporationGuid", corp)) {
            JsonObject g = e.getAsJsonObject();
            if (s(g, "gradeName").equalsIgnoreCase(name) && !s(g, "gradeGuid").equals(except)) {
                throw new StubServer.ApiError(-1, "A grade with this name already exists");
            }
        }
    }

    static void requireNewLabel(Store store, String corp, String text, int except) throws StubServer.ApiError {
        for (JsonElement e : store.where("labels", "corporationGuid", corp)) {
            JsonObject l = e.getAsJsonObject();
            if (s(l, "text").equalsIgnoreCase(text) && num(l, "labelId", 0) != except) {
                throw new StubServer.ApiError(-1, "This keyword already exists");
            }
        }
    }
}
