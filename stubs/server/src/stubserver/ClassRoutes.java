// Stand-in backend: the Classes part (create, edit, join and delete classes; class teachers and students; a
// student's learning; growth records; course sessions with roll call, classroom performance and teaching points).
// The small helpers at the bottom are shared with SchoolRoutes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ClassRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
        Store store = server.store;

        // The caller's classes whose name contains the text, grouped by school.
        server.on("GET_SEACHMYCLASS_LIST", call -> {
            String me = call.teacherGuid();
            String text = call.str("className").trim().toLowerCase();
            if (text.isEmpty()) throw new StubServer.ApiError(-1, "Please enter a class name");
            Map<String, JsonArray> bySchool = new LinkedHashMap<>();
            for (JsonElement e : store.all("classes")) {
                JsonObject c = e.getAsJsonObject();
                if (!HomeRoutes.teachesIn(store, me, s(c, "classGuid"))) continue;
                if (!s(c, "className").toLowerCase().contains(text)) continue;
                JsonObject corp = store.find("corporations", "corporationGuid", s(c, "corporationGuid"));
                String school = corp == null ? "My classes" : s(corp, "corporationName");
                bySchool.computeIfAbsent(school, k -> new JsonArray()).add(classOut(store, c));
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> entry : bySchool.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("schoolName", entry.getKey());
                group.add("className", entry.getValue());
                out.add(group);
            }
            return HomeRoutes.keyed("bsClassUserList", out);
        });

        // Grades of a school (locked grades are not offered) and the curricula of a grade.
        server.on("GETGRDES_LIST", call -> {
            call.teacherGuid();
            JsonArray out = new JsonArray();
            for (JsonElement e : store.where("grades", "corporationGuid", call.str("corporationGuid"))) {
                JsonObject g = e.getAsJsonObject();
                if (num(g, "status", 0) == 1) continue;
                out.add(Store.pick(g, "gradeGuid", "gradeName"));
            }
            return HomeRoutes.keyed("bsGrades", out);
        });
        server.on("CURRICULUM_LIST", call -> {
            call.teacherGuid();
            JsonArray out = new JsonArray();
            for (JsonElement e : store.where("curricula", "gradeGuid", call.str("gradeGuid"))) {
                out.add(Store.pick(e.getAsJsonObject(), "curriculumId", "curriculumName"));
            }
            return HomeRoutes.keyed("apiCurriculumSetupOuts", out);
        });

        // Create a class (personal type 1 or school type 2) or edit one.
        server.on("ADD_CLASSES", call -> HomeRoutes.keyed("apiBsClassOut", classOut(store, createClass(store, call))));
        server.on("ADD_CLASS", call -> {
            String me = call.teacherGuid();
            requireAdmin(store, call.str("corporationGuid"), me);
            if (call.str("gradeGuid").isEmpty()) throw new StubServer.ApiError(-1, "Please choose a grade");
            if (call.str("curriculumId").isEmpty()) throw new StubServer.ApiError(-1, "Please choose a curriculum");
            return classOut(store, createClass(store, call));
        });
        server.on("GET_EDIT_CLASSES", call -> {
            String me = call.teacherGuid();
            JsonObject c = requireClass(store, call.str("classGuid"));
            requireClassEditor(store, c, me);
            String name = call.str("className").trim();
            if (name.isEmpty()) throw new StubServer.ApiError(-1, "The class name cannot be empty");
            c.addProperty("className", name);
            c.addProperty("remark", call.str("remark"));
            if (num(c, "classType", 1) == 2) {
                String gradeGuid = call.str("gradeGuid");
                String curriculumId = call.str("curriculumId");
                checkGradeAndCurriculum(store, s(c, "corporationGuid"), gradeGuid, curriculumId);
                c.addProperty("gradeGuid", gradeGuid);
                c.addProperty("gradeName", gradeGuid.isEmpty() ? "" : s(store.find("grades", "gradeGuid", gradeGuid), "gradeName"));
                if (!curriculumId.equals(s(c, "curriculumId"))) {
                    c.addProperty("curriculumId", curriculumId);
                    c.addProperty("curriculumName", curriculumId.isEmpty() ? "" : s(store.find("curricula", "curriculumId", curriculumId), "curriculumName"));
                    makeSessions(store, c);
                }
            }
            c.addProperty("operatorTime", now());
            return HomeRoutes.keyed("apiBsClassOut", classOut(store, c));
        });
        // Rename a school class.
        server.on("GET_EDIT_CLASS", call -> {
            String me = call.teacherGuid();
            JsonObject c = requireClass(store, call.str("classGuid"));
            requireClassEditor(store, c, me);
            String name = call.str("className").trim();
            if (name.isEmpty()) throw new StubServer.ApiError(-1, "The class name cannot be empty");
            if (name.equals(s(c, "className"))) throw new StubServer.ApiError(-1, "The new name is the same as the old one");
            c.addProperty("className", name);
            c.addProperty("operatorTime", now());
            return classOut(store, c);
        });

        // Delete a class (the app sends it to DELETE_TEACHER).
        server.on("DELETE_TEACHER", call -> {
            String me = call.teacherGuid();
            JsonObject c = requireClass(store, call.str("classGuid"));
            if (!isClassAdmin(store, s(c, "classGuid"), me) && roleIn(store, s(c, "corporationGuid"), me) < 1) {
                throw new StubServer.ApiError(-1, "Only the class administrator can delete the class");
            }
            deleteClass(store, s(c, "classGuid"));
            return ok();
        });

        // One class by guid or by invitation code.
        server.on("FINDCLASS", call -> {
            call.teacherGuid();
            String code = call.str("invitationCode").trim();
            JsonObject c;
            if (!code.isEmpty()) {
                c = findByCode(store, "classes", "invitationCode", code);
                if (c == null) throw new StubServer.ApiError(-1, "No class has this class code");
            } else {
                c = requireClass(store, call.str("classGuid"));
            }
            return HomeRoutes.keyed("apiBsClassOut", classOut(store, c));
        });
        // Join the class found by its code. Joining a school class also joins its school.
        server.on("ADD_CLASS_SURE", call -> {
            String me = call.teacherGuid();
            JsonObject c = requireClass(store, call.str("classGuid"));
            if (HomeRoutes.teachesIn(store, me, s(c, "classGuid"))) throw new StubServer.ApiError(-1, "You are already a teacher of this class");
            JsonObject row = new JsonObject();
            row.addProperty("classGuid", s(c, "classGuid"));
            row.addProperty("teacherGuid", me);
            row.addProperty("isAdmin", 0);
            row.addProperty("joinDate", now());
            store.add("classTeachers", row);
            String corp = s(c, "corporationGuid");
            if (!corp.isEmpty() && roleIn(store, corp, me) < 0) addCorpMember(store, corp, me, 0);
            return ok();
        });

        // The class code.
        server.on("GET_INVITATION", call -> {
            call.teacherGuid();
            JsonObject c = requireClass(store, call.str("classGuid"));
            JsonObject out = new JsonObject();
            out.addProperty("invitationCode", s(c, "invitationCode"));
            return out;
        });

        // Class teachers; remove one, leave, hand over the class.
        server.on("GET_TEACHER_LIST", call -> {
            String me = call.teacherGuid();
            String classGuid = requireClass(store, call.str("classGuid")).get("classGuid").getAsString();
            boolean meAdmin = isClassAdmin(store, classGuid, me);
            List<JsonObject> rows = objects(store.where("classTeachers", "classGuid", classGuid));
            rows.sort(Comparator.comparingInt(r -> -num(r, "isAdmin", 0)));
            JsonArray out = new JsonArray();
            for (JsonObject r : rows) {
                JsonObject o = new JsonObject();
                o.addProperty("classGuid", classGuid);
                o.addProperty("teacherGuid", s(r, "teacherGuid"));
                o.addProperty("teacherName", teacherName(store, s(r, "teacherGuid")));
                o.addProperty("operatorTime", s(r, "joinDate"));
                o.addProperty("isAdmin", num(r, "isAdmin", 0));
                o.addProperty("isMySelf", s(r, "teacherGuid").equals(me) ? 1 : 0);
                o.addProperty("isAdminMyself", meAdmin ? 1 : 2);
                out.add(o);
            }
            return HomeRoutes.keyed("apiClassTeacherOuts", out);
        });
        server.on("REMOVE_TEACHER", call -> {
            String me = call.teacherGuid();
            JsonObject c = requireClass(store, call.str("classGuid"));
            String classGuid = s(c, "classGuid");
            if (!isClassAdmin(store, classGuid, me) && !s(c, "teacherGuid").equals(me)) {
                throw new StubServer.ApiError(-1, "Only the class administrator can remove teachers");
            }
            String target = call.str("teacherGuid");
            JsonObject row = classTeacher(store, classGuid, target);
            if (row == null) throw new StubServer.ApiError(-1, "This teacher is not in the class");
            if (target.equals(me) || num(row, "isAdmin", 0) == 1) throw new StubServer.ApiError(-1, "The class administrator cannot be removed");
            store.all("classTeachers").remove(row);
            return ok();
        });
        server.on("LIVE_TEACHER", call -> {
            String me = call.teacherGuid();
            JsonObject c = requireClass(store, call.str("classGuid"));
            JsonObject row = classTeacher(store, s(c, "classGuid"), me);
            if (row == null) throw new StubServer.ApiError(-1, "You are not a teacher of this class");
            if (num(row, "isAdmin", 0) == 1) throw new StubServer.ApiError(-1, "Please hand the class over to another teacher before leaving");
            store.all("classTeachers").remove(row);
            return ok();
        });
        server.on("TRANSFER_TEACHER", call -> {
            String me = call.teacherGuid();
            JsonObject c = requireClass(store, call.str("classGuid"));
            String classGuid = s(c, "classGuid");
            if (!isClassAdmin(store, classGuid, me)) throw new StubServer.ApiError(-1, "Only the class administrator can hand the class over");
            String target = call.str("teacherGuid");
            JsonObject row = classTeacher(store, classGuid, target);
            if (row == null) throw new StubServer.ApiError(-1, "This teacher is not in the class");
            if (target.equals(me)) throw new StubServer.ApiError(-1, "You are already the class administrator");
            for (JsonElement e : store.where("classTeachers", "classGuid", classGuid)) e.getAsJsonObject().addProperty("isAdmin", 0);
            row.addProperty("isAdmin", 1);
            c.addProperty("teacherGuid", target);
            return ok();
        });

        // Class students (also in a school class's detail); remove one.
        server.on("GET_STUDENTC_LIST", call -> {
            call.teacherGuid();
            return HomeRoutes.keyed("apiClassStudentOutList", studentsOf(store, requireClass(store, call.str("classGuid"))));
        });
        server.on("GET_STUDENT_LIST", call -> {
            call.teacherGuid();
            return HomeRoutes.keyed("bsStudent", studentsOf(store, requireClass(store, call.str("classGuid"))));
        });
        server.on("REMOVE_STUDENT", call -> {
            String me = call.teacherGuid();
            JsonObject c = requireClass(store, call.str("classGuid"));
            requireClassEditor(store, c, me);
            String student = call.str("studentGuid");
            if (removeWhereBoth(store, "classStudents", "classGuid", s(c, "classGuid"), "studentGuid", student) == 0) {
                throw new StubServer.ApiError(-1, "This student is not in the class");
            }
            return ok();
        });

        // One student's learning (summary, books, homework).
        server.on("STUDENTLEARNBACK_STULEARN", call -> {
            call.teacherGuid();
            String student = call.str("studentGuid");
            JsonObject info = store.find("students", "studentGuid", student);
            if (info == null) throw new StubServer.ApiError(-1, "The student does not exist");
            List<JsonObject> days = lastDays(objects(store.where("studyDays", "studentGuid", student)));
            int length = 0, audio = 0, exercises = 0;
            JsonArray lengthList = new JsonArray(), audioList = new JsonArray(), questionList = new JsonArray();
            for (JsonObject day : days) {
                length += num(day, "studyLength", 0);
                audio += num(day, "audioCount", 0);
                exercises += num(day, "questionCount", 0);
                lengthList.add(bar(s(day, "date"), num(day, "studyLength", 0)));
                audioList.add(bar(s(day, "date"), num(day, "audioCount", 0)));
                questionList.add(bar(s(day, "date"), num(day, "questionCount", 0)));
            }
            int questions = 0, works = 0, rated = 0;
            double accuracy = 0;
            for (JsonObject w : worksOf(store, call.str("classGuid"), student)) {
                works++;
                JsonObject sub = findRow(store, "submissions", "workId", s(w, "workId"), "studentGuid", student);
                if (sub == null) continue;
                questions += questionNum(w);
                String acc = workAccuracy(w, sub);
                if (!acc.isEmpty()) {
                    rated++;
                    accuracy += parseDouble(acc);
                }
            }
            List<String> books = new ArrayList<>();
            for (JsonElement e : store.where("bookStudy", "studentGuid", student)) {
                String book = s(e.getAsJsonObject(), "bookId");
                if (!books.contains(book)) books.add(book);
            }
            JsonObject joined = findRow(store, "classStudents", "classGuid", call.str("classGuid"), "studentGuid", student);
            String version = s(info, "appVersion");
            String latest = store.data.has("studentAppVersion") ? s(store.data.getAsJsonObject("studentAppVersion"), "version") : "";
            JsonObject out = new JsonObject();
            out.addProperty("accuracy", rated == 0 ? "0" : String.valueOf(Math.round(accuracy / rated)));
            out.addProperty("appVersion", version);
            out.addProperty("needUpdate", version.isEmpty() ? 0 : AccountRoutes.compareVersions(version, latest) < 0 ? 1 : 2);
            out.addProperty("audioCount", audio);
            out.add("audioCountList", audioList);
            out.addProperty("bookNum", books.size());
            out.addProperty("exercisesCount", exercises);
            out.addProperty("joinClassDate", joined == null ? "" : s(joined, "joinDate"));
            out.addProperty("questionCount", questions);
            out.add("questionCountList", questionList);
            out.addProperty("studyLength", length);
            out.add("studyLengthList", lengthList);
            out.addProperty("workNum", works);
            return out;
        });
        server.on("STUDENTLEARNBACK_BOOKUSER", call -> {
            call.teacherGuid();
            Map<String, JsonObject> books = new LinkedHashMap<>();
            for (JsonElement e : store.where("bookStudy", "studentGuid", call.str("studentGuid"))) {
                JsonObject row = e.getAsJsonObject();
                JsonObject book = books.computeIfAbsent(s(row, "bookId"), k -> {
                    JsonObject b = new JsonObject();
                    b.addProperty("bookName", s(row, "bookName"));
                    b.addProperty("formatData", s(row, "date"));
                    b.add("studyBookOutList", new JsonArray());
                    return b;
                });
                if (s(row, "date").compareTo(s(book, "formatData")) > 0) book.addProperty("formatData", s(row, "date"));
                JsonObject child = new JsonObject();
                child.addProperty("templateName", s(row, "templateName"));
                child.addProperty("studyCount", num(row, "studyCount", 0));
                book.getAsJsonArray("studyBookOutList").add(child);
            }
            JsonArray out = new JsonArray();
            books.values().forEach(out::add);
            return out;
        });
        server.on("STUDENTLEARNBACK_EXCE", call -> {
            call.teacherGuid();
            String student = call.str("studentGuid");
            List<JsonObject> rows = worksOf(store, call.str("classGuid"), student);
            rows.sort(Comparator.comparing((JsonObject w) -> s(w, "startTime")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject w : rows) {
                JsonObject sub = findRow(store, "submissions", "workId", s(w, "workId"), "studentGuid", student);
                JsonObject o = Store.pick(w, "workId", "workName", "questionType", "startTime", "endTime");
                o.addProperty("submitTime", sub == null ? "" : s(sub, "submitTime"));
                o.addProperty("questionNum", questionNum(w));
                o.addProperty("accuracy", sub == null ? "" : workAccuracy(w, sub));
                out.add(o);
            }
            return call.page(out);
        });

        // Growth records of a class; upload media, post, like, delete.
        server.on("GET_GROWTHRECORD_LIST", call -> {
            String me = call.teacherGuid();
            requireClass(store, call.str("classGuid"));
            JsonArray all = store.where("growthRecords", "classGuid", call.str("classGuid"));
            JsonArray out = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) out.add(growthOut(store, all.get(i).getAsJsonObject(), me));
            return HomeRoutes.keyed("kidsContentList", call.page(out));
        });
        server.onUpload("UPLOAD_GRVEDIO", call -> saveUploads(server, call, call.fields.getOrDefault("contentType", "image")));
        server.on("GET_ADDKIS", call -> {
            String me = call.teacherGuid();
            JsonObject c = requireClass(store, call.str("classGuid"));
            if (!HomeRoutes.teachesIn(store, me, s(c, "classGuid"))) throw new StubServer.ApiError(-1, "You are not a teacher of this class");
            JsonArray files = call.data().has("fileInfos") && call.data().get("fileInfos").isJsonArray()
                    ? call.data().getAsJsonArray("fileInfos") : new JsonArray();
            if (files.size() == 0) throw new StubServer.ApiError(-1, "Please choose at least one picture or a video");
            JsonArray images = new JsonArray();
            String video = "";
            for (JsonElement e : files) {
                String path = s(e.getAsJsonObject(), "webPath");
                JsonObject upload = store.find("uploads", "webPath", path);
                boolean isVideo = upload != null ? "video".equals(s(upload, "kind")) : path.toLowerCase().matches(".*\\.(mp4|3gp|mov|avi|mkv)$");
                if (isVideo) video = path;
                else images.add(path);
            }
            JsonObject record = new JsonObject();
            record.addProperty("kidsGuid", store.newId("gr"));
            record.addProperty("classGuid", s(c, "classGuid"));
            record.addProperty("teacherGuid", me);
            record.addProperty("content", call.str("content"));
            record.add("imgPaths", video.isEmpty() ? images : new JsonArray());
            record.addProperty("videoPath", video);
            record.addProperty("operatorTime", now());
            record.add("likes", new JsonArray());
            store.add("growthRecords", record);
            JsonObject feed = new JsonObject();
            feed.addProperty("type", 1);
            feed.addProperty("classGuid", s(c, "classGuid"));
            feed.addProperty("className", s(c, "className"));
            feed.addProperty("teacherName", teacherName(store, me));
            feed.addProperty("date", now().substring(0, 10));
            feed.addProperty("updateDate", now());
            feed.addProperty("content", call.str("content"));
            feed.addProperty("imageUrl", video.isEmpty() ? join(images, "&") : "");
            feed.addProperty("kidsGuid", s(record, "kidsGuid"));
            store.add("feed", feed);
            return growthOut(store, record, me);
        });
        server.on("GET_GROWTHRECORDUAPDATA", call -> {
            String me = call.teacherGuid();
            JsonObject record = store.find("growthRecords", "kidsGuid", call.str("kidsGuid"));
            if (record == null) throw new StubServer.ApiError(-1, "The record has been deleted");
            JsonArray likes = record.getAsJsonArray("likes");
            JsonPrimitive mine = new JsonPrimitive(me);
            likes.remove(mine);
            if (call.num("status", 1) == 1) likes.add(mine);
            return HomeRoutes.keyed("kidsContent", growthOut(store, record, me));
        });
        server.on("GET_DELETEGROWTHRECORD", call -> {
            String me = call.teacherGuid();
            JsonObject record = store.find("growthRecords", "kidsGuid", call.str("kidsGuid"));
            if (record == null) throw new StubServer.ApiError(-1, "The record has been deleted");
            if (!s(record, "teacherGuid").equals(me) && !isClassAdmin(store, s(record, "classGuid"), me)) {
                throw new StubServer.ApiError(-1, "Only the publisher or the class administrator can delete this record");
            }
            store.all("growthRecords").remove(record);
            store.removeWhere("feed", "kidsGuid", s(record, "kidsGuid"));
            return ok();
        });

        // Course sessions of a class (CurriculumSystemActivity) and their start times.
        server.on("GET_CUURRICULUM_LIST", call -> {
            call.teacherGuid();
            JsonObject c = requireClass(store, call.str("classGuid"));
            List<JsonObject> rows = objects(store.where("classDetails", "classGuid", s(c, "classGuid")));
            rows.sort(Comparator.comparingInt(r -> num(r, "detailSequecnce", 0)));
            JsonArray out = new JsonArray();
            for (JsonObject r : rows) out.add(sessionOut(r));
            return HomeRoutes.keyed("pageList", call.page(out));
        });
        server.on("GET_SETCLASSTIME", call -> {
            call.teacherGuid();
            JsonObject session = requireSession(store, call.str("classDetailId"));
            String time = call.str("staTime");
            if (!time.matches("\\d{4}-\\d{1,2}-\\d{1,2} \\d{1,2}:\\d{1,2}:\\d{1,2}")) throw new StubServer.ApiError(-1, "Please choose a valid time");
            session.addProperty("staTime", time);
            return ok();
        });

        // Roll call of a session (status 0 present, 1 absent).
        server.on("GET_ROLLCALLLIST", call -> {
            call.teacherGuid();
            JsonArray out = new JsonArray();
            if ("add".equals(call.str("type"))) {
                JsonObject c = requireClass(store, call.str("classGuid"));
                for (JsonElement e : studentsOf(store, c)) {
                    JsonObject o = Store.pick(e.getAsJsonObject(), "studentGuid", "studentName");
                    o.addProperty("status", 0);
                    out.add(o);
                }
            } else {
                JsonObject session = requireSession(store, call.str("classDetailId"));
                for (JsonElement e : store.where("rollCalls", "classDetailId", s(session, "classDetailId"))) {
                    JsonObject r = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.addProperty("studentGuid", s(r, "studentGuid"));
                    o.addProperty("studentName", studentName(store, s(r, "studentGuid")));
                    o.addProperty("status", num(r, "status", 0));
                    out.add(o);
                }
            }
            return HomeRoutes.keyed("studentList", out);
        });
        server.on("GET_ROLLCALLUPLOAD", call -> {
            call.teacherGuid();
            JsonObject session = requireSession(store, call.str("classDetailId"));
            if (num(session, "signStatus", 0) == 1) throw new StubServer.ApiError(-1, "The roll of this session has already been called");
            JsonArray list = call.data().has("list") && call.data().get("list").isJsonArray() ? call.data().getAsJsonArray("list") : new JsonArray();
            if (list.size() == 0) throw new StubServer.ApiError(-1, "No students to call");
            boolean allAbsent = true;
            for (JsonElement e : list) {
                JsonObject item = e.getAsJsonObject();
                JsonObject r = new JsonObject();
                r.add("classDetailId", session.get("classDetailId"));
                r.addProperty("studentGuid", s(item, "studentGuid"));
                r.addProperty("status", num(item, "status", 0));
                store.add("rollCalls", r);
                if (num(item, "status", 0) != 1) allAbsent = false;
            }
            session.addProperty("signStatus", 1);
            session.addProperty("performanceStatus", allAbsent ? -1 : 0);
            return ok();
        });

        // Performance keywords and the classroom performance of a session.
        server.on("GETKEYWORDTIPS", call -> {
            call.teacherGuid();
            JsonArray out = new JsonArray();
            for (JsonElement e : store.where("labels", "corporationGuid", call.str("corporationGuid"))) {
                JsonObject l = e.getAsJsonObject();
                if (num(l, "status", 1) != -2) out.add(Store.pick(l, "labelId", "text", "status"));
            }
            return HomeRoutes.keyed("bsLabelList", out);
        });
        server.on("GET_CLASSROOMPREFLIST", call -> {
            call.teacherGuid();
            JsonObject session = requireSession(store, call.str("classDetailId"));
            String id = s(session, "classDetailId");
            JsonArray out = new JsonArray();
            if ("see".equals(call.str("type"))) {
                for (JsonElement e : store.where("performances", "classDetailId", id)) {
                    JsonObject p = e.getAsJsonObject();
                    out.add(performanceOut(store, session, s(p, "studentGuid"), p));
                }
            } else {
                JsonArray called = store.where("rollCalls", "classDetailId", id);
                if (called.size() == 0) {
                    for (JsonElement e : studentsOf(store, requireClass(store, s(session, "classGuid")))) {
                        out.add(performanceOut(store, session, s(e.getAsJsonObject(), "studentGuid"), null));
                    }
                } else {
                    for (JsonElement e : called) out.add(performanceOut(store, session, s(e.getAsJsonObject(), "studentGuid"), null));
                }
            }
            return HomeRoutes.keyed("performanceList", out);
        });
        server.on("UPLOAD_CLASSROOMPREFLIST", call -> {
            call.teacherGuid();
            JsonObject session = requireSession(store, call.str("classDetailId"));
            if (num(session, "signStatus", 0) != 1) throw new StubServer.ApiError(-1, "Please call the roll of this session first");
            if (num(session, "performanceStatus", 0) == 1) throw new StubServer.ApiError(-1, "The performance of this session has already been submitted");
            JsonArray list = call.data().has("performanceList") && call.data().get("performanceList").isJsonArray()
                    ? call.data().getAsJsonArray("performanceList") : new JsonArray();
            if (list.size() == 0) throw new StubServer.ApiError(-1, "No students to rate");
            for (JsonElement e : list) {
                JsonObject p = e.getAsJsonObject();
                for (String k : new String[]{"performance", "participate", "master"}) {
                    int v = num(p, k, 0);
                    if (v < 1 || v > 5) throw new StubServer.ApiError(-1, "Please rate every student before submitting");
                }
            }
            String id = s(session, "classDetailId");
            store.removeWhere("performances", "classDetailId", id);
            for (JsonElement e : list) {
                JsonObject p = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("classDetailId", session.get("classDetailId"));
                row.addProperty("classGuid", s(session, "classGuid"));
                row.addProperty("studentGuid", s(p, "studentGuid"));
                row.addProperty("performance", num(p, "performance", 0));
                row.addProperty("participate", num(p, "participate", 0));
                row.addProperty("master", num(p, "master", 0));
                row.addProperty("feedback", s(p, "feedback"));
                store.add("performances", row);
            }
            session.addProperty("performanceStatus", 1);
            return ok();
        });

        // Teaching points of a lesson (type 1 goal, 2 key points, 3 words); school admins edit them.
        server.on("GET_TECHER_POINT", call -> {
            call.teacherGuid();
            return HomeRoutes.keyed("detailElement", pointsOf(store, requireLesson(store, call.str("curriculumDetailId"))));
        });
        server.on("GET_POINTSIMPORT", call -> {
            call.teacherGuid();
            return HomeRoutes.keyed("detailElement", pointsOf(store, requireLesson(store, call.str("curriculumDetailId"))));
        });
        server.on("GET_SAVEPOINT", call -> {
            String me = call.teacherGuid();
            JsonObject lesson = requireLesson(store, call.str("curriculumDetailId"));
            JsonObject curriculum = store.find("curricula", "curriculumId", s(lesson, "curriculumId"));
            if (curriculum == null || roleIn(store, s(curriculum, "corporationGuid"), me) < 1) {
                throw new StubServer.ApiError(-1, "Only school administrators can edit teaching points");
            }
            String id = s(lesson, "curriculumDetailId");
            String[][] parts = {{"1", "targetTitle", "target"}, {"2", "focusTitle", "focus"}, {"3", "wordsTitle", "words"}};
            for (String[] part : parts) {
                int type = Integer.parseInt(part[0]);
                JsonObject point = null;
                for (JsonElement e : store.where("points", "curriculumDetailId", id)) {
                    if (num(e.getAsJsonObject(), "type", 0) == type) point = e.getAsJsonObject();
                }
                String content = call.str(part[2]).trim();
                if (point == null) {
                    if (content.isEmpty()) continue;
                    point = new JsonObject();
                    point.addProperty("pointId", nextNum(store, "points", "pointId", 1));
                    point.add("curriculumDetailId", lesson.get("curriculumDetailId"));
                    point.addProperty("type", type);
                    store.add("points", point);
                }
                point.addProperty("pointTitle", call.str(part[1]));
                point.addProperty("pointContent", content);
            }
            return HomeRoutes.keyed("detailElement", pointsOf(store, lesson));
        });
    }

    // ---- class helpers ----

    /** Creates a class from an ADD_CLASSES / ADD_CLASS request; the caller becomes its administrator. */
    static JsonObject createClass(Store store, Call call) throws StubServer.ApiError {
        String me = call.teacherGuid();
        String name = call.str("className").trim();
        if (name.isEmpty()) throw new StubServer.ApiError(-1, "The class name cannot be empty");
        int type = call.num("classType", 1) == 2 ? 2 : 1;
        String corp = type == 2 ? call.str("corporationGuid") : "";
        String gradeGuid = type == 2 ? call.str("gradeGuid") : "";
        String curriculumId = type == 2 ? call.str("curriculumId") : "";
        if (type == 2) {
            if (corp.isEmpty()) throw new StubServer.ApiError(-1, "Please choose a school");
            if (store.find("corporations", "corporationGuid", corp) == null) throw new StubServer.ApiError(-1, "The school does not exist");
            if (roleIn(store, corp, me) < 0) throw new StubServer.ApiError(-1, "You are not a member of this school");
            checkGradeAndCurriculum(store, corp, gradeGuid, curriculumId);
        }
        JsonObject c = new JsonObject();
        c.addProperty("classGuid", store.newId("k"));
        c.addProperty("className", name);
        c.addProperty("classType", type);
        c.addProperty("corporationGuid", corp);
        c.addProperty("teacherGuid", me);
        c.addProperty("invitationCode", newCode(store));
        c.addProperty("gradeGuid", gradeGuid);
        c.addProperty("gradeName", gradeGuid.isEmpty() ? "" : s(store.find("grades", "gradeGuid", gradeGuid), "gradeName"));
        c.addProperty("curriculumId", curriculumId);
        c.addProperty("curriculumName", curriculumId.isEmpty() ? "" : s(store.find("curricula", "curriculumId", curriculumId), "curriculumName"));
        c.addProperty("remark", call.str("remark"));
        c.addProperty("createDateTime", now());
        c.addProperty("operatorTime", now());
        store.add("classes", c);
        JsonObject row = new JsonObject();
        row.addProperty("classGuid", s(c, "classGuid"));
        row.addProperty("teacherGuid", me);
        row.addProperty("isAdmin", 1);
        row.addProperty("joinDate", now());
        store.add("classTeachers", row);
        makeSessions(store, c);
        return c;
    }

    static void checkGradeAndCurriculum(Store store, String corp, String gradeGuid, String curriculumId) throws StubServer.ApiError {
        if (!gradeGuid.isEmpty()) {
            JsonObject grade = store.find("grades", "gradeGuid", gradeGuid);
            if (grade == null || !s(grade, "corporationGuid").equals(corp)) throw new StubServer.ApiError(-1, "The grade does not belong to this school");
            if (num(grade, "status", 0) == 1) throw new StubServer.ApiError(-1, "This grade is locked");
        }
        if (!curriculumId.isEmpty()) {
            JsonObject curriculum = store.find("curricula", "curriculumId", curriculumId);
            if (curriculum == null || !s(curriculum, "gradeGuid").equals(gradeGuid)) throw new StubServer.ApiError(-1, "The curriculum does not belong to this grade");
        }
    }

    /** (Re)builds a class's sessions from its curriculum's lessons. */
    public static void makeSessions(Store store, JsonObject c) {
        String classGuid = s(c, "classGuid");
        for (JsonElement e : store.where("classDetails", "classGuid", classGuid)) {
            store.removeWhere("rollCalls", "classDetailId", s(e.getAsJsonObject(), "classDetailId"));
            store.removeWhere("performances", "classDetailId", s(e.getAsJsonObject(), "classDetailId"));
        }
        store.removeWhere("classDetails", "classGuid", classGuid);
        String curriculumId = s(c, "curriculumId");
        if (curriculumId.isEmpty()) return;
        List<JsonObject> lessons = objects(store.where("lessons", "curriculumId", curriculumId));
        lessons.sort(Comparator.comparingInt(l -> num(l, "detailSequecnce", 0)));
        for (JsonObject lesson : lessons) {
            JsonObject session = new JsonObject();
            session.addProperty("classDetailId", nextNum(store, "classDetails", "classDetailId", 5001));
            session.addProperty("classGuid", classGuid);
            session.add("curriculumDetailId", lesson.get("curriculumDetailId"));
            session.addProperty("detailSequecnce", num(lesson, "detailSequecnce", 0));
            session.addProperty("detailIndex", s(lesson, "detailIndex"));
            session.addProperty("staTime", "");
            session.addProperty("signStatus", 0);
            session.addProperty("performanceStatus", 0);
            store.add("classDetails", session);
        }
    }

    /** Removes a class with its teachers, students, sessions, growth records and feed rows. */
    static void deleteClass(Store store, String classGuid) {
        for (JsonElement e : store.where("classDetails", "classGuid", classGuid)) {
            store.removeWhere("rollCalls", "classDetailId", s(e.getAsJsonObject(), "classDetailId"));
            store.removeWhere("performances", "classDetailId", s(e.getAsJsonObject(), "classDetailId"));
        }
        store.removeWhere("classDetails", "classGuid", classGuid);
        store.removeWhere("classTeachers", "classGuid", classGuid);
        store.removeWhere("classStudents", "classGuid", classGuid);
        store.removeWhere("growthRecords", "classGuid", classGuid);
        store.removeWhere("feed", "classGuid", classGuid);
        store.removeWhere("classes", "classGuid", classGuid);
    }

    /** A class as the app reads it (ClassesInfo): HomeRoutes' fields plus the other class teachers, comma-separated. */
    static JsonObject classOut(Store store, JsonObject c) {
        JsonObject o = HomeRoutes.classInfo(store, c);
        List<String> guids = new ArrayList<>(), names = new ArrayList<>();
        for (JsonElement e : store.where("classTeachers", "classGuid", s(c, "classGuid"))) {
            String guid = s(e.getAsJsonObject(), "teacherGuid");
            if (guid.equals(s(c, "teacherGuid"))) continue;
            guids.add(guid);
            names.add(teacherName(store, guid));
        }
        o.addProperty("classTeacherGuid", String.join(",", guids));
        o.addProperty("classTeacherName", String.join(",", names));
        JsonObject corp = store.find("corporations", "corporationGuid", s(c, "corporationGuid"));
        if (corp != null && corp.has("type")) o.add("corporationType", corp.get("type"));
        return o;
    }

    static JsonArray studentsOf(Store store, JsonObject c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.where("classStudents", "classGuid", s(c, "classGuid"))) {
            JsonObject row = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("studentGuid", s(row, "studentGuid"));
            o.addProperty("studentName", studentName(store, s(row, "studentGuid")));
            o.addProperty("classGuid", s(c, "classGuid"));
            o.addProperty("operatorTime", s(row, "joinDate"));
            out.add(o);
        }
        return out;
    }

    static JsonObject requireClass(Store store, String classGuid) throws StubServer.ApiError {
        JsonObject c = store.find("classes", "classGuid", classGuid);
        if (c == null) throw new StubServer.ApiError(-1, "The class does not exist or has been deleted");
        return c;
    }

    /** A class may be edited by its teachers and by the administrators of its school. */
    static void requireClassEditor(Store store, JsonObject c, String teacherGuid) throws StubServer.ApiError {
        if (HomeRoutes.teachesIn(store, teacherGuid, s(c, "classGuid"))) return;
        if (!s(c, "corporationGuid").isEmpty() && roleIn(store, s(c, "corporationGuid"), teacherGuid) >= 1) return;
        throw new StubServer.ApiError(-1, "You are not a teacher of this class");
    }

    static JsonObject classTeacher(Store store, String classGuid, String teacherGuid) {
        return findRow(store, "classTeachers", "classGuid", classGuid, "teacherGuid", teacherGuid);
    }

    static boolean isClassAdmin(Store store, String classGuid, String teacherGuid) {
        JsonObject row = classTeacher(store, classGuid, teacherGuid);
        return row != null && num(row, "isAdmin", 0) == 1;
    }

    static JsonObject requireSession(Store store, String classDetailId) throws StubServer.ApiError {
        JsonObject session = store.find("classDetails", "classDetailId", numText(classDetailId));
        if (session == null) throw new StubServer.ApiError(-1, "The session does not exist");
        return session;
    }

    static JsonObject requireLesson(Store store, String curriculumDetailId) throws StubServer.ApiError {
        JsonObject lesson = store.find("lessons", "curriculumDetailId", numText(curriculumDetailId));
        if (lesson == null) throw new StubServer.ApiError(-1, "The lesson does not exist");
        return lesson;
    }

    static JsonObject sessionOut(JsonObject r) {
        return Store.pick(r, "classDetailId", "curriculumDetailId", "classGuid", "signStatus", "performanceStatus",
                "detailIndex", "detailSequecnce", "staTime");
    }

    static JsonArray pointsOf(Store store, JsonObject lesson) {
        List<JsonObject> rows = objects(store.where("points", "curriculumDetailId", s(lesson, "curriculumDetailId")));
        rows.sort(Comparator.comparingInt(p -> num(p, "type", 0)));
        JsonArray out = new JsonArray();
        for (JsonObject p : rows) {
            if (s(p, "pointContent").isEmpty()) continue;
            out.add(Store.pick(p, "pointId", "type", "pointTitle", "pointContent"));
        }
        return out;
    }

    /** One student's performance row (ClrPrefInfo); absent is 0 for a student called absent, 1 otherwise. */
    static JsonObject performanceOut(Store store, JsonObject session, String studentGuid, JsonObject stored) {
        JsonObject call = findRow(store, "rollCalls", "classDetailId", s(session, "classDetailId"), "studentGuid", studentGuid);
        JsonObject o = new JsonObject();
        o.addProperty("absent", call != null && num(call, "status", 0) == 1 ? 0 : 1);
        o.addProperty("classGuid", s(session, "classGuid"));
        o.addProperty("curriculumDetailClassId", s(session, "classDetailId"));
        o.addProperty("feedback", stored == null ? "" : s(stored, "feedback"));
        o.addProperty("master", stored == null ? 0 : num(stored, "master", 0));
        o.addProperty("participate", stored == null ? 0 : num(stored, "participate", 0));
        o.addProperty("performance", stored == null ? 0 : num(stored, "performance", 0));
        o.addProperty("studentGuid", studentGuid);
        o.addProperty("studentName", studentName(store, studentGuid));
        return o;
    }

    /** A growth record as the app reads it (GrowthRecord), seen by one teacher. */
    static JsonObject growthOut(Store store, JsonObject r, String me) {
        JsonObject o = new JsonObject();
        JsonObject c = store.find("classes", "classGuid", s(r, "classGuid"));
        o.addProperty("kidsGuid", s(r, "kidsGuid"));
        o.addProperty("className", c == null ? "" : s(c, "className"));
        o.addProperty("content", s(r, "content"));
        o.addProperty("kidsOperator", teacherName(store, s(r, "teacherGuid")));
        o.addProperty("operatorTime", s(r, "operatorTime"));
        o.addProperty("videoPath", s(r, "videoPath"));
        o.add("imgPaths", r.has("imgPaths") ? r.get("imgPaths").deepCopy() : new JsonArray());
        JsonArray likes = r.has("likes") ? r.getAsJsonArray("likes") : new JsonArray();
        JsonArray names = new JsonArray();
        for (JsonElement e : likes) names.add(teacherName(store, e.getAsString()));
        o.addProperty("likedCount", likes.size());
        o.add("likedNames", names);
        o.addProperty("isMyLiked", likes.contains(new JsonPrimitive(me)) ? 1 : 0);
        o.addProperty("isMyPublish", s(r, "teacherGuid").equals(me) ? 1 : 0);
        return o;
    }

    /** Stores uploaded files and answers them as the app's BackImageUrl list; the kind is remembered per file. */
    static JsonArray saveUploads(StubServer server, Call call, String kind) throws Exception {
        if (call.uploads.isEmpty()) throw new StubServer.ApiError(-1, "No file was uploaded");
        JsonArray out = new JsonArray();
        for (Call.Upload upload : call.uploads) {
            String url = server.saveFile(upload.fileName, upload.content);
            JsonObject o = new JsonObject();
            o.addProperty("webPath", url);
            o.addProperty("thumbnailPath", url);
            out.add(o);
            JsonObject row = o.deepCopy();
            row.addProperty("kind", kind);
            server.store.add("uploads", row);
        }
        return out;
    }

    /** The homework (TeachingRoutes' "homeworks") given to a student, in one class or in all. */
    static List<JsonObject> worksOf(Store store, String classGuid, String studentGuid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.all("homeworks")) {
            JsonObject w = e.getAsJsonObject();
            if (!classGuid.isEmpty() && !s(w, "classGuid").equals(classGuid)) continue;
            if (w.has("studentGuids") && w.getAsJsonArray("studentGuids").contains(new JsonPrimitive(studentGuid))) out.add(w);
        }
        return out;
    }

    static int questionNum(JsonObject work) {
        String list = num(work, "questionType", 1) == 1 ? "questionNumbers" : "messageList";
        return work.has(list) && work.get(list).isJsonArray() ? work.getAsJsonArray(list).size() : 0;
    }

    /** Percent right of an objective submission; a corrected subjective one counts its stars (4 of 5 = 80); else "". */
    static String workAccuracy(JsonObject work, JsonObject sub) {
        if (num(work, "questionType", 1) == 1) {
            JsonArray results = sub.has("results") && sub.get("results").isJsonArray() ? sub.getAsJsonArray("results") : new JsonArray();
            if (results.size() == 0) return "0";
            int right = 0;
            for (JsonElement r : results) if (num(r.getAsJsonObject(), "resultStatus", 0) == 1) right++;
            return String.valueOf(Math.round(right * 100f / results.size()));
        }
        return num(sub, "useStatus", 1) == 2 ? String.valueOf(num(sub, "evaluateStarLevel", 0) * 20) : "";
    }

    /** The 7 days up to the student's latest recorded day (or today), oldest first, zero for days without study. */
    static List<JsonObject> lastDays(List<JsonObject> rows) {
        String latest = now().substring(0, 10);
        if (!rows.isEmpty()) {
            latest = "";
            for (JsonObject r : rows) if (s(r, "date").compareTo(latest) > 0) latest = s(r, "date");
        }
        List<JsonObject> out = new ArrayList<>();
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            long end = day.parse(latest).getTime();
            for (int i = 6; i >= 0; i--) {
                String date = day.format(new Date(end - i * 86_400_000L));
                JsonObject found = null;
                for (JsonObject r : rows) if (s(r, "date").equals(date)) found = r;
                if (found == null) {
                    found = new JsonObject();
                    found.addProperty("date", date);
                }
                out.add(found);
            }
        } catch (java.text.ParseException e) {
            return rows;
        }
        return out;
    }

    static JsonObject bar(String date, int num) {
        JsonObject o = new JsonObject();
        o.addProperty("week", date.length() >= 10 ? date.substring(5) : date);
        o.addProperty("num", num);
        return o;
    }

    // ---- school helpers (used here and by SchoolRoutes) ----

    /** The teacher's role in a school: 0 member, 1 administrator, 2 owner, -1 not a member. */
    static int roleIn(Store store, String corporationGuid, String teacherGuid) {
        JsonObject row = findRow(store, "corpMembers", "corporationGuid", corporationGuid, "teacherGuid", teacherGuid);
        return row == null ? -1 : num(row, "isAdmin", 0);
    }

    static void requireAdmin(Store store, String corporationGuid, String teacherGuid) throws StubServer.ApiError {
        if (store.find("corporations", "corporationGuid", corporationGuid) == null) throw new StubServer.ApiError(-1, "The school does not exist");
        if (roleIn(store, corporationGuid, teacherGuid) < 1) throw new StubServer.ApiError(-1, "Only school administrators can do this");
    }

    /** Adds a school membership in front, so the school just joined or created comes first in COPORATION_LIST. */
    static void addCorpMember(Store store, String corporationGuid, String teacherGuid, int isAdmin) {
        JsonObject row = new JsonObject();
        row.addProperty("corporationGuid", corporationGuid);
        row.addProperty("teacherGuid", teacherGuid);
        row.addProperty("isAdmin", isAdmin);
        row.addProperty("joinDate", now());
        JsonArray list = store.all("corpMembers");
        List<JsonElement> rest = new ArrayList<>();
        list.forEach(rest::add);
        while (list.size() > 0) list.remove(0);
        list.add(row);
        rest.forEach(list::add);
    }

    // ---- small shared helpers ----

    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key, int fallback) {
        String v = s(o, key);
        try {
            return v.isEmpty() ? fallback : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static double parseDouble(String v) {
        try {
            return Double.parseDouble(v.replace("%", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A numeric id as the store writes it ("5001" for 5001.0). */
    static String numText(String v) {
        try {
            double d = Double.parseDouble(v);
            if (d == Math.rint(d)) return String.valueOf((long) d);
        } catch (NumberFormatException ignored) {
        }
        return v;
    }

    static long nextNum(Store store, String collection, String field, long first) {
        long max = first - 1;
        for (JsonElement e : store.all(collection)) {
            try {
                max = Math.max(max, Long.parseLong(numText(s(e.getAsJsonObject(), field))));
            } catch (NumberFormatException ignored) {
            }
        }
        return max + 1;
    }

    static JsonObject findRow(Store store, String collection, String f1, String v1, String f2, String v2) {
        for (JsonElement e : store.where(collection, f1, v1)) {
            if (s(e.getAsJsonObject(), f2).equals(v2)) return e.getAsJsonObject();
        }
        return null;
    }

    static int removeWhereBoth(Store store, String collection, String f1, String v1, String f2, String v2) {
        JsonArray list = store.all(collection);
        int removed = 0;
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject o = list.get(i).getAsJsonObject();
            if (s(o, f1).equals(v1) && s(o, f2).equals(v2)) {
                list.remove(i);
                removed++;
            }
        }
        return removed;
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    /** A row whose code field equals the code, ignoring case. */
    static JsonObject findByCode(Store store, String collection, String field, String code) {
        for (JsonElement e : store.all(collection)) {
            if (s(e.getAsJsonObject(), field).equalsIgnoreCase(code)) return e.getAsJsonObject();
        }
        return null;
    }

    private static final Random RANDOM = new Random();

    /** A new 6-character code used by no class and no school. */
    static String newCode(Store store) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) b.append(letters.charAt(RANDOM.nextInt(letters.length())));
            String code = b.toString();
            if (findByCode(store, "classes", "invitationCode", code) == null && findByCode(store, "corporations", "inviteCode", code) == null) {
                return code;
            }
        }
    }

    static String teacherName(Store store, String teacherGuid) {
        return s(store.find("teachers", "teacherGuid", teacherGuid), "nickName");
    }

    static String studentName(Store store, String studentGuid) {
        return s(store.find("students", "studentGuid", studentGuid), "studentName");
    }

    static String join(JsonArray values, String separator) {
        List<String> parts = new ArrayList<>();
        for (JsonElement e : values) parts.add(e.getAsString());
        return String.join(separator, parts);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The result of an action whose answer the app does not read. */
    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }
}
