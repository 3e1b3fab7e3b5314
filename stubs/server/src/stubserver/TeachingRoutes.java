// Stand-in backend: the Teaching part (class homework and its correction, papers and the question bank, question
// preview, media uploads, class and system notices, curriculum systems of a school, the class timetable card).
// The net disk and class files are in NetDiskRoutes. Seed media: every "files/NAME" value of the seed is made as a
// tiny real file at start (PNG, silent WAV or text by its extension) and answered as a full address; see Media.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static stubserver.ClassRoutes.findRow;
import static stubserver.ClassRoutes.nextNum;
import static stubserver.ClassRoutes.now;
import static stubserver.ClassRoutes.num;
import static stubserver.ClassRoutes.numText;
import static stubserver.ClassRoutes.objects;
import static stubserver.ClassRoutes.ok;
import static stubserver.ClassRoutes.requireClass;
import static stubserver.ClassRoutes.requireClassEditor;
import static stubserver.ClassRoutes.roleIn;
import static stubserver.ClassRoutes.s;
import static stubserver.ClassRoutes.studentName;
import static stubserver.ClassRoutes.teacherName;

public class TeachingRoutes implements StubServer.Routes {
    /** Fields of a message item (MessageInfo / QuestionBean) kept from what the app sends. */
    private static final String[] MESSAGE_FIELDS = {"type", "content", "icon", "duration", "wide", "high", "sort"};

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        Media.makeSeedFiles(server);

        // ---- A class's homework, by tab (workStatus -1 all, 0 open, 1 finished), 5 a page; revoke one ----
        server.on("GET_PRACTICELIST", call -> {
            String me = call.teacherGuid();
            JsonObject c = requireClass(store, call.str("classGuid"));
            requireClassEditor(store, c, me);
            int tab = call.num("workStatus", -1);
            List<JsonObject> rows = objects(store.where("homeworks", "classGuid", s(c, "classGuid")));
            rows.sort(Comparator.comparing((JsonObject h) -> s(h, "createTime")).reversed());
            JsonArray list = new JsonArray();
            int need = 0, done = 0;
            for (JsonObject h : rows) {
                JsonObject info = homeworkInfo(store, h);
                int status = num(info, "workStatus", 2);
                boolean finished = status == 1 || status == 3;
                if (tab == 0 && finished || tab == 1 && !finished) continue;
                list.add(info);
                need += num(info, "needSubmitNum", 0);
                done += num(info, "realitySubmitNum", 0);
            }
            JsonObject out = new JsonObject();
            out.addProperty("count", list.size());
            out.addProperty("submitTheRate", (need == 0 ? 0 : Math.round(done * 100f / need)) + "%");
            out.add("homeworkList", page(list, call.num("pageNum", 1), 5));
            return out;
        });
        server.on("REVOKE_HOMEWORK", call -> {
            JsonObject h = requireHomework(store, call.teacherGuid(), call.str("workId"));
            int status = num(homeworkInfo(store, h), "workStatus", 2);
            if (num(h, "questionType", 1) == 1 && status == 3 || num(h, "questionType", 1) == 2 && status == 1) {
                throw new StubServer.ApiError(-1, "This homework is finished and cannot be revoked");
            }
            store.removeWhere("submissions", "workId", s(h, "workId"));
            store.removeWhere("feed", "homeworkId", s(h, "workId"));
            store.all("homeworks").remove(h);
            return ok();
        });

        // ---- Assign a paper (practiceType 1) or the teacher's own items (2) to chosen students ----
        server.on("POST_HOMEWORK", call -> {
            String me = call.teacherGuid();
            JsonObject data = call.data();
            int type = call.num("practiceType", 0);
            if (type != 1 && type != 2) throw new StubServer.ApiError(-1, "Please choose the kind of practice");
            String name = call.str("workName").trim();
            if (name.isEmpty()) throw new StubServer.ApiError(-1, "Please enter the practice name");
            String start = call.str("startTime"), end = call.str("endTime");
            if (start.isEmpty() || end.isEmpty()) throw new StubServer.ApiError(-1, "Please choose the start and end time");
            if (end.compareTo(start) <= 0) throw new StubServer.ApiError(-1, "The end time must be after the start time");
            JsonObject paper = null;
            JsonArray messages = new JsonArray();
            if (type == 1) {
                paper = store.find("papers", "questionGroupId", call.str("questionGroupId"));
                if (paper == null) throw new StubServer.ApiError(-1, "The paper does not exist or has been deleted");
                if (paper.getAsJsonArray("questionNumbers").size() == 0) throw new StubServer.ApiError(-1, "The paper has no questions yet");
            } else {
                if (data.has("messageList") && data.get("messageList").isJsonArray()) {
                    for (JsonElement e : data.getAsJsonArray("messageList")) messages.add(messageOut(e.getAsJsonObject()));
                }
                if (messages.size() == 0) throw new StubServer.ApiError(-1, "Please add the practice content");
            }
            Set<String> chosen = new LinkedHashSet<>();
            for (String g : call.str("studentQueue").split(",")) if (!g.trim().isEmpty()) chosen.add(g.trim());
            if (chosen.isEmpty()) throw new StubServer.ApiError(-1, "Please choose the students");
            JsonArray classes = data.has("classGuids") && data.get("classGuids").isJsonArray() ? data.getAsJsonArray("classGuids") : new JsonArray();
            if (classes.size() == 0) throw new StubServer.ApiError(-1, "Please choose the class");
            List<JsonObject> targets = new ArrayList<>();
            for (JsonElement e : classes) {
                JsonObject c = requireClass(store, s(e.getAsJsonObject(), "classGuid"));
                requireClassEditor(store, c, me);
                targets.add(c);
            }
            JsonArray created = new JsonArray();
            for (JsonObject c : targets) {
                JsonArray students = new JsonArray();
                for (String g : chosen) {
                    if (findRow(store, "classStudents", "classGuid", s(c, "classGuid"), "studentGuid", g) != null) students.add(g);
                }
                if (students.size() == 0) throw new StubServer.ApiError(-1, "The chosen students are not in " + s(c, "className"));
                JsonObject h = new JsonObject();
                h.addProperty("workId", store.newId("w"));
                h.addProperty("classGuid", s(c, "classGuid"));
                h.addProperty("teacherGuid", me);
                h.addProperty("workName", name);
                h.addProperty("questionType", type);
                h.addProperty("questionGroupId", paper == null ? "" : s(paper, "questionGroupId"));
                h.add("questionNumbers", paper == null ? new JsonArray() : paper.getAsJsonArray("questionNumbers").deepCopy());
                h.add("messageList", messages.deepCopy());
                h.addProperty("startTime", start);
                h.addProperty("endTime", end);
                h.addProperty("createTime", now());
                h.add("studentGuids", students);
                store.add("homeworks", h);
                JsonObject item = new JsonObject();
                item.addProperty("type", type == 1 ? 2 : 3);
                item.addProperty("classGuid", s(c, "classGuid"));
                item.addProperty("className", s(c, "className"));
                item.addProperty("teacherName", teacherName(store, me));
                item.addProperty("date", now().substring(0, 10));
                item.addProperty("updateDate", now());
                item.addProperty("content", "");
                item.addProperty("imageUrl", "");
                item.addProperty("homeworkId", s(h, "workId"));
                item.addProperty("workName", name);
                item.addProperty("workStatus", 0);
                item.addProperty("startTime", start);
                item.addProperty("endTime", end);
                store.add("feed", item);
                created.add(homeworkInfo(store, h));
            }
            return HomeRoutes.keyed("homeworkList", created);
        });

        // ---- Upload one item of a homework, correction or interaction (type 2 image, 3 audio, 4 video) ----
        server.onUpload("UPLOAD_FILES_PATH", call -> {
            if (call.uploads.isEmpty()) throw new StubServer.ApiError(-1, "No file was uploaded");
            int type = call.num("type", 0);
            Call.Upload upload = call.uploads.get(0);
            String url = server.saveFile(upload.fileName, upload.content);
            String preview = "";
            if (type == 2) preview = url;
            if (type == 4) preview = server.saveFile(baseName(upload.fileName) + "_cover.png", Media.png(upload.fileName));
            JsonObject object = new JsonObject();
            object.addProperty("realPath", url);
            object.addProperty("imgRealPath", preview);
            object.addProperty("imgLocalPath", "");
            object.addProperty("type", type);
            object.addProperty("fileSize", upload.content.length);
            JsonObject o = new JsonObject();
            o.add("object", object);
            JsonArray out = new JsonArray();
            out.add(o);
            return out;
        });

        // ---- Subjective homework: who answered, the task, a student's answer, the correction ----
        server.on("GETANSWERLIST", call -> {
            JsonObject h = requireHomework(store, call.teacherGuid(), call.str("workId"));
            JsonArray out = new JsonArray();
            for (JsonElement e : h.getAsJsonArray("studentGuids")) {
                String g = e.getAsString();
                JsonObject sub = submission(store, s(h, "workId"), g);
                JsonObject o = new JsonObject();
                o.addProperty("studentGuid", g);
                o.addProperty("studentName", studentName(store, g));
                o.addProperty("useStatus", sub == null ? 0 : num(sub, "useStatus", 1));
                out.add(o);
            }
            return Media.out(call, HomeRoutes.keyed("homeWorkStudentOutList", out));
        });
        server.on("GET_SUBJECTIVE_INGO", call -> {
            JsonObject h = requireHomework(store, call.teacherGuid(), call.str("workId"));
            int getType = call.num("getType", 1);
            JsonObject out = new JsonObject();
            if (getType == 1) {
                JsonArray items = new JsonArray();
                for (JsonElement e : h.getAsJsonArray("messageList")) {
                    JsonObject m = messageOut(e.getAsJsonObject());
                    m.addProperty("operatorTime", s(h, "createTime"));
                    items.add(m);
                }
                out.add("infoList", items);
                return Media.out(call, out);
            }
            JsonObject sub = submission(store, s(h, "workId"), call.str("studentGuid"));
            if (sub == null) throw new StubServer.ApiError(-1, "This student has not submitted yet");
            JsonArray answers = new JsonArray();
            for (JsonElement e : array(sub, "answers")) {
                JsonObject m = messageOut(e.getAsJsonObject());
                m.addProperty("operatorTime", s(sub, "submitTime"));
                answers.add(m);
            }
            out.add("answerList", answers);
            if (getType == 3) {
                if (num(sub, "useStatus", 1) != 2) throw new StubServer.ApiError(-1, "This answer has not been corrected yet");
                JsonArray evaluations = new JsonArray();
                for (JsonElement e : array(sub, "evaluateList")) {
                    JsonObject m = messageOut(e.getAsJsonObject());
                    m.addProperty("operatorTime", s(sub, "correctTime"));
                    evaluations.add(m);
                }
                out.add("evaluateList", evaluations);
                out.addProperty("evaluateStarLevel", num(sub, "evaluateStarLevel", 0));
            }
            return Media.out(call, out);
        });
        server.on("CORRECTION_HOMEWORK", call -> {
            JsonObject h = requireHomework(store, call.teacherGuid(), call.str("workId"));
            if (num(h, "questionType", 1) != 2) throw new StubServer.ApiError(-1, "Only subjective homework is corrected by the teacher");
            JsonObject sub = submission(store, s(h, "workId"), call.str("studentGuid"));
            if (sub == null) throw new StubServer.ApiError(-1, "This student has not submitted yet");
            if (num(sub, "useStatus", 1) == 2) throw new StubServer.ApiError(-1, "This answer has already been corrected");
            int stars = call.num("evaluateStarLevel", 0);
            if (stars < 0 || stars > 5) throw new StubServer.ApiError(-1, "The star level must be 0 to 5");
            JsonObject data = call.data();
            JsonArray evaluations = new JsonArray();
            if (data.has("messageList") && data.get("messageList").isJsonArray()) {
                for (JsonElement e : data.getAsJsonArray("messageList")) evaluations.add(messageOut(e.getAsJsonObject()));
            }
            if (evaluations.size() == 0) throw new StubServer.ApiError(-1, "Please write an evaluation for the student");
            sub.addProperty("useStatus", 2);
            sub.addProperty("evaluateStarLevel", stars);
            sub.add("evaluateList", evaluations);
            sub.addProperty("correctTime", now());
            syncFeed(store, h);
            return ok();
        });

        // ---- Objective homework: each student's rate, one student's per-question report ----
        server.on("GETOBJECTLIST", call -> {
            JsonObject h = requireHomework(store, call.teacherGuid(), call.str("workId"));
            JsonArray out = new JsonArray();
            for (JsonElement e : h.getAsJsonArray("studentGuids")) {
                String g = e.getAsString();
                JsonObject sub = submission(store, s(h, "workId"), g);
                JsonObject o = new JsonObject();
                o.addProperty("studentGuid", g);
                o.addProperty("studentName", studentName(store, g));
                o.addProperty("useStatus", sub == null ? 0 : 1);
                o.addProperty("accuracyRate", sub == null ? 0 : accuracy(sub));
                out.add(o);
            }
            return HomeRoutes.keyed("homeWorkStudentOutList", out);
        });
        server.on("GETOBJECTREPORTLIST", call -> {
            JsonObject h = requireHomework(store, call.teacherGuid(), call.str("workId"));
            JsonObject sub = submission(store, s(h, "workId"), call.str("studentGuid"));
            if (sub == null) throw new StubServer.ApiError(-1, "This student has not submitted yet");
            JsonArray list = new JsonArray();
            for (JsonElement e : h.getAsJsonArray("questionNumbers")) {
                String number = e.getAsString();
                JsonObject q = store.find("questions", "questionNum", number);
                JsonObject result = null;
                for (JsonElement r : array(sub, "results")) if (s(r.getAsJsonObject(), "questionNum").equals(number)) result = r.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("Nmb", list.size() + 1);
                o.addProperty("questionTitle", q == null ? number : s(q, "questionTitle"));
                o.addProperty("resultStatus", result == null ? 0 : num(result, "resultStatus", 0));
                o.addProperty("score", result == null ? -1 : num(result, "score", -1));
                list.add(o);
            }
            JsonObject out = new JsonObject();
            out.addProperty("accuracyrate", String.valueOf(accuracy(sub)));
            out.add("questionOutList", list);
            return HomeRoutes.keyed("apiObjectivePerOut", out);
        });

        // ---- Papers (workRange 0 mine, 1 a school's), search, delete, create/rename/edit questions ----
        server.on("GET_QUESTIONGROUPS", call -> {
            String me = call.teacherGuid();
            int range = call.num("workRange", 0);
            String corp = call.str("corporationGuid");
            if (range == 1) SchoolRoutes.requireMember(store, corp, me);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : store.all("papers")) {
                JsonObject p = e.getAsJsonObject();
                boolean in = range == 1 ? num(p, "workRange", 0) == 1 && s(p, "corporationGuid").equals(corp)
                        : num(p, "workRange", 0) == 0 && s(p, "teacherGuid").equals(me);
                if (in) rows.add(p);
            }
            rows.sort(Comparator.comparing((JsonObject p) -> s(p, "createTime")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject p : rows) out.add(paperOut(store, p, me, false));
            return page(out, call.num("pageNum", 1), 10);
        });
        server.on("GET_SEACHTESTPAGE_LIST", call -> {
            String me = call.teacherGuid();
            String text = call.str("workName").trim().toLowerCase();
            if (text.isEmpty()) throw new StubServer.ApiError(-1, "Please enter a paper name");
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonElement e : store.all("papers")) {
                JsonObject p = e.getAsJsonObject();
                if (!canSee(store, p, me) || !s(p, "workName").toLowerCase().contains(text)) continue;
                String group = num(p, "workRange", 0) == 0 ? "My papers"
                        : s(store.find("corporations", "corporationGuid", s(p, "corporationGuid")), "corporationName");
                groups.computeIfAbsent(group, k -> new JsonArray()).add(paperOut(store, p, me, false));
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("corpName", g.getKey());
                o.add("questionGroupOutList", g.getValue());
                out.add(o);
            }
            return out;
        });
        server.on("REMOVE_TESTPAGE", call -> {
            String me = call.teacherGuid();
            JsonObject p = requirePaper(store, call.str("questionGroupId"));
            requirePaperEditor(store, p, me);
            store.all("papers").remove(p);
            return ok();
        });
        server.on("SAVEQUESTIONGROUP", call -> {
            String me = call.teacherGuid();
            String name = call.str("workName").trim();
            if (name.isEmpty()) throw new StubServer.ApiError(-1, "Please enter the paper name");
            if (name.length() > 30) throw new StubServer.ApiError(-1, "The paper name is too long");
            int range = call.num("workRange", 0) == 1 ? 1 : 0;
            String corp = range == 1 ? call.str("corporationGuid") : "";
            if (range == 1) {
                if (corp.isEmpty()) throw new StubServer.ApiError(-1, "Please choose a school");
                SchoolRoutes.requireMember(store, corp, me);
            }
            String id = call.str("questionGroupId");
            JsonObject p;
            if (id.isEmpty()) {
                p = new JsonObject();
                p.addProperty("questionGroupId", store.newId("p"));
                p.addProperty("teacherGuid", me);
                p.add("questionNumbers", new JsonArray());
                p.addProperty("createTime", now());
                store.add("papers", p);
            } else {
                p = requirePaper(store, id);
                requirePaperEditor(store, p, me);
            }
            p.addProperty("workName", name);
            p.addProperty("workRange", range);
            p.addProperty("corporationGuid", corp);
            JsonObject data = call.data();
            if (data.has("questionNumbers") && data.get("questionNumbers").isJsonArray()) {
                JsonArray numbers = new JsonArray();
                Set<String> seen = new LinkedHashSet<>();
                for (JsonElement e : data.getAsJsonArray("questionNumbers")) {
                    String number = e.isJsonNull() ? "" : e.getAsString();
                    if (store.find("questions", "questionNum", number) == null) throw new StubServer.ApiError(-1, "Question " + number + " does not exist");
                    if (seen.add(number)) numbers.add(number);
                }
                p.add("questionNumbers", numbers);
            }
            return Media.out(call, paperOut(store, p, me, false));
        });
        server.on("GET_QUESTIONGROUPSDETAIL", call -> {
            String me = call.teacherGuid();
            JsonObject p = requirePaper(store, call.str("questionGroupId"));
            if (!canSee(store, p, me)) throw new StubServer.ApiError(-1, "You cannot see this paper");
            return Media.out(call, paperOut(store, p, me, true));
        });

        // ---- The question bank: books with units, questions of a book/unit or by number ----
        server.on("GET_BOOKALL_LIST", call -> {
            call.teacherGuid();
            Map<String, Set<String>> books = new LinkedHashMap<>();
            for (JsonElement e : store.all("questions")) {
                JsonObject q = e.getAsJsonObject();
                books.computeIfAbsent(s(q, "bookNo"), k -> new LinkedHashSet<>()).add(s(q, "bookUnit"));
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, Set<String>> b : books.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("bookNo", b.getKey());
                JsonArray units = new JsonArray();
                for (String u : b.getValue()) {
                    JsonObject unit = new JsonObject();
                    unit.addProperty("bookUnit", u);
                    units.add(unit);
                }
                o.add("bookUnits", units);
                out.add(o);
            }
            return out;
        });
        server.on("GET_COURSE_LIST", call -> {
            call.teacherGuid();
            String book = call.str("bookNo"), unit = call.str("bookUnit"), number = call.str("questionNumber").trim().toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonElement e : store.all("questions")) {
                JsonObject q = e.getAsJsonObject();
                if (!book.isEmpty() && !s(q, "bookNo").equals(book)) continue;
                if (!unit.isEmpty() && !s(q, "bookUnit").equals(unit)) continue;
                if (!number.isEmpty() && !s(q, "questionNum").toLowerCase().contains(number)) continue;
                out.add(courseInfo(q, out.size() + 1));
            }
            return Media.out(call, HomeRoutes.keyed("questionPages", page(out, call.num("pageNum", 1), 10)));
        });
        server.on("GETQUESTIONONNUMBER", call -> {
            call.teacherGuid();
            String number = call.str("questionNumber").trim();
            if (number.isEmpty()) throw new StubServer.ApiError(-1, "Please enter a question number");
            JsonObject q = findQuestion(store, number);
            JsonObject out = new JsonObject();
            out.add("QuestionOut", q == null ? JsonNull.INSTANCE : questionOut(q));
            return Media.out(call, out);
        });
        server.on("GET_GLY_QUESTION", call -> {
            JsonObject q = findQuestion(store, call.str("questionNum").trim());
            if (q == null) throw new StubServer.ApiError(-1, "The question does not exist");
            return Media.out(call, HomeRoutes.keyed("QuestionOut", questionOut(q)));
        });

        // ---- Questions to play: a paper's, or a list of numbers ----
        server.on("PAPER_REVIEW", call -> {
            String me = call.teacherGuid();
            JsonObject p = requirePaper(store, call.str("questionGroupId"));
            if (!canSee(store, p, me)) throw new StubServer.ApiError(-1, "You cannot see this paper");
            return Media.out(call, HomeRoutes.keyed("QuestionOutList", questionsOut(store, p.getAsJsonArray("questionNumbers"))));
        });
        server.on("GETALLHOMEWORKINFOIMI", call -> {
            call.teacherGuid();
            JsonObject data = call.data();
            JsonArray numbers = data.has("questionNumbers") && data.get("questionNumbers").isJsonArray() ? data.getAsJsonArray("questionNumbers") : new JsonArray();
            return Media.out(call, HomeRoutes.keyed("QuestionOutList", questionsOut(store, numbers)));
        });

        // ---- Class notices, system notices, one notice, releasing a class or school notice ----
        server.on("GET_NOTICE_LIST", call -> {
            String me = call.teacherGuid();
            JsonObject c = requireClass(store, call.str("classGuid"));
            requireClassEditor(store, c, me);
            List<JsonObject> rows = objects(store.where("notices", "classGuid", s(c, "classGuid")));
            rows.sort(Comparator.comparing((JsonObject n) -> s(n, "releaseTime")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject n : rows) out.add(noticeOut(n));
            return Media.out(call, HomeRoutes.keyed("noticeList", page(out, call.num("pageNum", 1), 10)));
        });
        server.on("GET_ALLNOTICE", call -> {
            call.teacherGuid();
            List<JsonObject> rows = objects(store.all("systemNotices"));
            rows.sort(Comparator.comparing((JsonObject n) -> s(n, "releaseTime")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject n : rows) out.add(noticeOut(n));
            return Media.out(call, HomeRoutes.keyed("noticeList", page(out, call.num("pageNum", 1), 10)));
        });
        server.on("GET_NOTICE_DETAIL", call -> {
            String me = call.teacherGuid();
            String id = call.str("noticeId");
            JsonObject n = store.find("notices", "noticeId", id);
            if (n != null) {
                requireClassEditor(store, requireClass(store, s(n, "classGuid")), me);
            } else if ((n = store.find("schoolNotices", "noticeId", id)) != null) {
                SchoolRoutes.requireMember(store, s(n, "corporationGuid"), me);
            } else {
                n = store.find("systemNotices", "noticeId", id);
            }
            if (n == null) throw new StubServer.ApiError(-1, "The notice does not exist or has been deleted");
            return Media.out(call, noticeOut(n));
        });
        server.on("UPDATA_ANNOUN_RELEASE", call -> {
            String me = call.teacherGuid();
            JsonObject c = requireClass(store, call.str("classGuid"));
            requireClassEditor(store, c, me);
            JsonObject n = newNotice(store, call, me);
            n.addProperty("classGuid", s(c, "classGuid"));
            n.addProperty("noticeRange", 2);
            store.add("notices", n);
            JsonObject item = new JsonObject();
            item.addProperty("type", 4);
            item.addProperty("classGuid", s(c, "classGuid"));
            item.addProperty("className", s(c, "className"));
            item.addProperty("teacherName", teacherName(store, me));
            item.addProperty("date", s(n, "releaseTime").substring(0, 10));
            item.addProperty("updateDate", s(n, "releaseTime"));
            item.addProperty("content", s(n, "noticeContent"));
            item.addProperty("imageUrl", s(n, "imageUrl"));
            item.addProperty("noticeId", s(n, "noticeId"));
            item.addProperty("noticeTitle", s(n, "noticeTitle"));
            item.addProperty("noticeContent", s(n, "noticeContent"));
            store.add("feed", item);
            return Media.out(call, noticeOut(n));
        });
        server.on("UPDATA_ANNOUN_RELEASESCHOOL", call -> {
            String me = call.teacherGuid();
            String corp = call.str("corporationGuid");
            SchoolRoutes.requireMember(store, corp, me);
            if (roleIn(store, corp, me) < 1) throw new StubServer.ApiError(-1, "Only school administrators can release school notices");
            JsonObject n = newNotice(store, call, me);
            n.addProperty("corporationGuid", corp);
            n.addProperty("noticeRange", 1);
            store.add("schoolNotices", n);
            return Media.out(call, noticeOut(n));
        });

        // ---- Curriculum systems of a school (admins create, rename, delete), their lessons, publishers ----
        server.on("GET_HW_LIST", call -> {
            String me = call.teacherGuid();
            String corp = call.str("corporationGuid");
            SchoolRoutes.requireMember(store, corp, me);
            JsonArray out = new JsonArray();
            for (JsonElement e : store.where("curricula", "corporationGuid", corp)) {
                JsonObject cu = e.getAsJsonObject();
                JsonObject o = Store.pick(cu, "curriculumId", "curriculumName");
                o.addProperty("bookName", s(cu, "bookName"));
                o.addProperty("gradeName", s(store.find("grades", "gradeGuid", s(cu, "gradeGuid")), "gradeName"));
                o.addProperty("classNumber", store.where("lessons", "curriculumId", s(cu, "curriculumId")).size());
                out.add(o);
            }
            return HomeRoutes.keyed("curriculumSetupInfoOuts", page(out, call.num("pageNum", 1), 10));
        });
        server.on("GET_UPDATAHW_LIST", call -> {
            JsonObject cu = requireCurriculumAdmin(store, call);
            String name = call.str("curriculumName").trim();
            if (name.isEmpty()) throw new StubServer.ApiError(-1, "Please enter the curriculum name");
            requireNewCurriculumName(store, s(cu, "corporationGuid"), name, s(cu, "curriculumId"));
            cu.addProperty("curriculumName", name);
            for (JsonElement e : store.where("classes", "curriculumId", s(cu, "curriculumId"))) e.getAsJsonObject().addProperty("curriculumName", name);
            return ok();
        });
        server.on("GET_DELETEHW_LIST", call -> {
            JsonObject cu = requireCurriculumAdmin(store, call);
            JsonArray users = store.where("classes", "curriculumId", s(cu, "curriculumId"));
            if (users.size() > 0) {
                throw new StubServer.ApiError(-1, "The class \"" + s(users.get(0).getAsJsonObject(), "className") + "\" uses this curriculum");
            }
            for (JsonElement e : store.where("lessons", "curriculumId", s(cu, "curriculumId"))) {
                store.removeWhere("points", "curriculumDetailId", s(e.getAsJsonObject(), "curriculumDetailId"));
            }
            store.removeWhere("lessons", "curriculumId", s(cu, "curriculumId"));
            store.all("curricula").remove(cu);
            return ok();
        });
        server.on("UPLOADANDSAVE_HW", call -> {
            String me = call.teacherGuid();
            String corp = call.str("corporationGuid");
            ClassRoutes.requireAdmin(store, corp, me);
            String name = call.str("curriculumName").trim();
            if (name.isEmpty()) throw new StubServer.ApiError(-1, "Please enter the curriculum name");
            requireNewCurriculumName(store, corp, name, "");
            int count = call.num("classNumber", 0);
            if (count < 1 || count > 200) throw new StubServer.ApiError(-1, "The number of lessons must be 1 to 200");
            JsonObject grade = store.find("grades", "gradeGuid", call.str("gradeGuid"));
            if (grade == null || !s(grade, "corporationGuid").equals(corp)) throw new StubServer.ApiError(-1, "Please choose a grade of this school");
            if (num(grade, "status", 0) == 1) throw new StubServer.ApiError(-1, "This grade is locked");
            JsonObject cu = new JsonObject();
            cu.addProperty("curriculumId", store.newId("cu"));
            cu.addProperty("curriculumName", name);
            cu.addProperty("gradeGuid", s(grade, "gradeGuid"));
            cu.addProperty("corporationGuid", corp);
            cu.addProperty("bookName", call.str("bookName"));
            cu.addProperty("bookId", call.str("bookId"));
            cu.addProperty("publisherName", call.str("publisherName"));
            cu.addProperty("seriesName", call.str("seriesName"));
            cu.addProperty("remark", call.str("remark"));
            store.add("curricula", cu);
            long first = nextNum(store, "lessons", "curriculumDetailId", 1001);
            for (int i = 1; i <= count; i++) {
                JsonObject lesson = new JsonObject();
                lesson.addProperty("curriculumDetailId", first + i - 1);
                lesson.addProperty("curriculumId", s(cu, "curriculumId"));
                lesson.addProperty("detailSequecnce", i);
                lesson.addProperty("detailIndex", "Lesson " + i);
                store.add("lessons", lesson);
            }
            return HomeRoutes.keyed("curriculumId", new JsonPrimitive(s(cu, "curriculumId")));
        });
        server.on("GET_HWDETAIL_LIST", call -> {
            String me = call.teacherGuid();
            JsonObject cu = store.find("curricula", "curriculumId", call.str("curriculumId"));
            if (cu == null) throw new StubServer.ApiError(-1, "The curriculum does not exist or has been deleted");
            SchoolRoutes.requireMember(store, s(cu, "corporationGuid"), me);
            List<JsonObject> lessons = objects(store.where("lessons", "curriculumId", s(cu, "curriculumId")));
            lessons.sort(Comparator.comparingInt(l -> num(l, "detailSequecnce", 0)));
            JsonArray out = new JsonArray();
            for (JsonObject l : lessons) {
                JsonObject o = new JsonObject();
                o.add("curriculumDetailId", l.get("curriculumDetailId"));
                o.addProperty("curriculumName", s(cu, "curriculumName"));
                o.addProperty("detailSequecnce", num(l, "detailSequecnce", 0));
                o.addProperty("detailIndex", s(l, "detailIndex"));
                out.add(o);
            }
            return HomeRoutes.keyed("curriculumDetails", page(out, call.num("pageNum", 1), 10));
        });
        server.on("PULISHER_LIST", call -> {
            call.teacherGuid();
            return HomeRoutes.keyed("publisherVo1s", store.all("publishers"));
        });

        // ---- A class's timetable picture ----
        server.on("GET_SCHLEDUCARD_LIST", call -> {
            String me = call.teacherGuid();
            JsonObject c = requireClass(store, call.str("classGuid"));
            requireClassEditor(store, c, me);
            JsonObject card = store.find("scheduleCards", "classGuid", s(c, "classGuid"));
            JsonObject out = new JsonObject();
            out.addProperty("scheduleCardUrl", card == null ? "" : s(card, "scheduleCardUrl"));
            out.addProperty("scUrlOperator", card == null ? "" : s(card, "scUrlOperator"));
            out.addProperty("scUrlOperatorTime", card == null ? "" : s(card, "scUrlOperatorTime"));
            return Media.out(call, HomeRoutes.keyed("scheduleCardOut", out));
        });
        server.onUpload("UPLOAD_SCHEDULECARD", call -> ClassRoutes.saveUploads(server, call, "scheduleCard"));
        server.on("GET_UPLOADSCHLEDUCARD", call -> {
            String me = call.teacherGuid();
            JsonObject c = requireClass(store, call.str("classGuid"));
            requireClassEditor(store, c, me);
            String url = call.str("scheduleCardUrl");
            if (url.isEmpty()) throw new StubServer.ApiError(-1, "Please choose a picture");
            JsonObject card = store.find("scheduleCards", "classGuid", s(c, "classGuid"));
            if (card == null) {
                card = new JsonObject();
                card.addProperty("classGuid", s(c, "classGuid"));
                store.add("scheduleCards", card);
            }
            card.addProperty("scheduleCardUrl", url);
            card.addProperty("scUrlOperator", teacherName(store, me));
            card.addProperty("scUrlOperatorTime", now());
            return ok();
        });
    }

    // ---- homework helpers ----

    /** The homework of a class the caller may manage, or an error. */
    static JsonObject requireHomework(Store store, String me, String workId) throws StubServer.ApiError {
        JsonObject h = store.find("homeworks", "workId", workId);
        if (h == null) throw new StubServer.ApiError(-1, "The homework does not exist or has been revoked");
        requireClassEditor(store, requireClass(store, s(h, "classGuid")), me);
        return h;
    }

    static JsonObject submission(Store store, String workId, String studentGuid) {
        return findRow(store, "submissions", "workId", workId, "studentGuid", studentGuid);
    }

    /** A homework as HomeworkInfo reads it; workStatus 0 to mark, 1 marked, 2 not all submitted, 3 all submitted. */
    static JsonObject homeworkInfo(Store store, JsonObject h) {
        JsonObject c = store.find("classes", "classGuid", s(h, "classGuid"));
        int need = h.getAsJsonArray("studentGuids").size(), submitted = 0, pending = 0;
        for (JsonElement e : h.getAsJsonArray("studentGuids")) {
            JsonObject sub = submission(store, s(h, "workId"), e.getAsString());
            if (sub == null) continue;
            submitted++;
            if (num(sub, "useStatus", 1) == 1) pending++;
        }
        int type = num(h, "questionType", 1);
        int status;
        if (type == 2) status = pending > 0 ? 0 : submitted == need && need > 0 ? 1 : 2;
        else status = submitted == need && need > 0 ? 3 : 2;
        JsonObject o = new JsonObject();
        o.addProperty("workId", s(h, "workId"));
        o.addProperty("workName", s(h, "workName"));
        o.addProperty("classGuid", s(h, "classGuid"));
        o.addProperty("className", s(c, "className"));
        o.addProperty("corporationGuid", s(c, "corporationGuid"));
        o.addProperty("questionType", type);
        o.addProperty("createTime", s(h, "createTime"));
        o.addProperty("startTime", s(h, "startTime"));
        o.addProperty("endTime", s(h, "endTime"));
        o.addProperty("operatorName", teacherName(store, s(h, "teacherGuid")));
        o.addProperty("workStatus", status);
        o.addProperty("needSubmitNum", need);
        o.addProperty("realitySubmitNum", submitted);
        o.addProperty("submitCount", submitted);
        o.addProperty("questionNum", type == 1 ? h.getAsJsonArray("questionNumbers").size() : h.getAsJsonArray("messageList").size());
        o.addProperty("zipUrl", "");
        return o;
    }

    /** Keeps the class feed row of a homework in step: 0 nothing submitted, 1 submitted, 2 all corrected. */
    static void syncFeed(Store store, JsonObject h) {
        JsonObject info = homeworkInfo(store, h);
        int submitted = num(info, "realitySubmitNum", 0);
        int feedStatus = num(h, "questionType", 1) == 2 && num(info, "workStatus", 0) == 1 ? 2 : submitted > 0 ? 1 : 0;
        for (JsonElement e : store.where("feed", "homeworkId", s(h, "workId"))) e.getAsJsonObject().addProperty("workStatus", feedStatus);
    }

    /** Percent of right answers of an objective submission, e.g. 3 of 4 gives 75. */
    static int accuracy(JsonObject sub) {
        JsonArray results = array(sub, "results");
        if (results.size() == 0) return 0;
        int right = 0;
        for (JsonElement r : results) if (num(r.getAsJsonObject(), "resultStatus", 0) == 1) right++;
        return Math.round(right * 100f / results.size());
    }

    static JsonObject messageOut(JsonObject m) {
        JsonObject o = new JsonObject();
        for (String f : MESSAGE_FIELDS) {
            if (f.equals("content") || f.equals("icon")) o.addProperty(f, s(m, f));
            else o.addProperty(f, num(m, f, 0));
        }
        return o;
    }

    // ---- paper and question helpers ----

    static JsonObject requirePaper(Store store, String id) throws StubServer.ApiError {
        JsonObject p = store.find("papers", "questionGroupId", id);
        if (p == null) throw new StubServer.ApiError(-1, "The paper does not exist or has been deleted");
        return p;
    }

    static boolean canSee(Store store, JsonObject p, String me) {
        if (num(p, "workRange", 0) == 0) return s(p, "teacherGuid").equals(me);
        return roleIn(store, s(p, "corporationGuid"), me) >= 0;
    }

    /** A paper is changed by its maker, or for a school paper also by the school's administrators. */
    static void requirePaperEditor(Store store, JsonObject p, String me) throws StubServer.ApiError {
        if (s(p, "teacherGuid").equals(me)) return;
        if (num(p, "workRange", 0) == 1 && roleIn(store, s(p, "corporationGuid"), me) >= 1) return;
        throw new StubServer.ApiError(-1, "Only the teacher who made this paper or a school administrator can change it");
    }

    /** A paper as TestAssem / PaperInfo read it, with its question list (CourseInfo) when asked. */
    static JsonObject paperOut(Store store, JsonObject p, String me, boolean withQuestions) {
        JsonObject o = new JsonObject();
        String corp = s(p, "corporationGuid");
        o.addProperty("questionGroupId", s(p, "questionGroupId"));
        o.addProperty("workName", s(p, "workName"));
        o.addProperty("workRange", num(p, "workRange", 0));
        o.addProperty("corporationGuid", corp);
        o.addProperty("corporationName", corp.isEmpty() ? "" : s(store.find("corporations", "corporationGuid", corp), "corporationName"));
        o.addProperty("teacherName", teacherName(store, s(p, "teacherGuid")));
        o.addProperty("isMeCreate", s(p, "teacherGuid").equals(me) ? 1 : 0);
        o.addProperty("isAdmin", corp.isEmpty() ? 0 : Math.max(0, roleIn(store, corp, me)));
        o.addProperty("questionNum", p.getAsJsonArray("questionNumbers").size());
        if (withQuestions) {
            JsonArray list = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("questionNumbers")) {
                JsonObject q = store.find("questions", "questionNum", e.getAsString());
                if (q != null) list.add(courseInfo(q, list.size() + 1));
            }
            o.add("questionList", list);
        }
        return o;
    }

    /** A question as a list row (CourseInfo). */
    static JsonObject courseInfo(JsonObject q, int order) {
        JsonObject o = new JsonObject();
        o.addProperty("questionNumber", s(q, "questionNum"));
        o.addProperty("questionType", s(q, "questionType"));
        o.addProperty("iconUrl", s(q, "iconUrl"));
        o.addProperty("orderNumber", order);
        o.addProperty("bookNo", s(q, "bookNo"));
        o.addProperty("bookUnit", s(q, "bookUnit"));
        return o;
    }

    static JsonObject findQuestion(Store store, String number) {
        for (JsonElement e : store.all("questions")) {
            if (s(e.getAsJsonObject(), "questionNum").equalsIgnoreCase(number)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A question as the play screens read it (Question): the stored question with its id. */
    static JsonObject questionOut(JsonObject q) {
        JsonObject o = q.deepCopy();
        o.addProperty("id", s(q, "questionNum"));
        o.remove("bookNo");
        o.remove("bookUnit");
        o.remove("iconUrl");
        o.remove("orderNumber");
        return o;
    }

    static JsonArray questionsOut(Store store, JsonArray numbers) {
        JsonArray out = new JsonArray();
        for (JsonElement e : numbers) {
            if (e.isJsonNull()) continue;
            JsonObject q = store.find("questions", "questionNum", e.getAsString());
            if (q != null) out.add(questionOut(q));
        }
        return out;
    }

    // ---- notice helpers ----

    static JsonObject newNotice(Store store, Call call, String me) throws StubServer.ApiError {
        String title = call.str("noticeTitle").trim(), content = call.str("noticeContent").trim();
        if (title.isEmpty()) throw new StubServer.ApiError(-1, "Please enter the notice title");
        if (content.isEmpty()) throw new StubServer.ApiError(-1, "Please enter the notice content");
        JsonObject n = new JsonObject();
        n.addProperty("noticeId", store.newId("n"));
        n.addProperty("noticeTitle", title);
        n.addProperty("noticeContent", content);
        n.addProperty("noticeType", call.num("noticeType", 0));
        n.addProperty("teacherGuid", me);
        n.addProperty("operatorName", teacherName(store, me));
        n.addProperty("releaseTime", now());
        n.addProperty("imageUrl", call.str("imageUrl"));
        n.addProperty("imageSmallUrl", call.str("imageSmallUrl"));
        return n;
    }

    /** A notice as NoticeItem reads it; noticeContext is the list summary, contextType "2" when content is a page. */
    static JsonObject noticeOut(JsonObject n) {
        JsonObject o = Store.pick(n, "noticeId", "noticeTitle", "noticeContent", "noticeType", "operatorName", "releaseTime",
                "imageUrl", "imageSmallUrl");
        String type = s(n, "contextType").isEmpty() ? "1" : s(n, "contextType");
        String content = s(n, "noticeContent");
        o.addProperty("contextType", type);
        o.addProperty("noticeContext", type.equals("2") ? s(n, "noticeTitle") : content.length() > 60 ? content.substring(0, 60) + "..." : content);
        return o;
    }

    // ---- curriculum helpers ----

    static JsonObject requireCurriculumAdmin(Store store, Call call) throws StubServer.ApiError {
        String me = call.teacherGuid();
        JsonObject cu = store.find("curricula", "curriculumId", call.str("curriculumId"));
        if (cu == null) throw new StubServer.ApiError(-1, "The curriculum does not exist or has been deleted");
        ClassRoutes.requireAdmin(store, s(cu, "corporationGuid"), me);
        return cu;
    }

    static void requireNewCurriculumName(Store store, String corp, String name, String except) throws StubServer.ApiError {
        for (JsonElement e : store.where("curricula", "corporationGuid", corp)) {
            JsonObject cu = e.getAsJsonObject();
            if (s(cu, "curriculumName").equalsIgnoreCase(name) && !s(cu, "curriculumId").equals(except)) {
                throw new StubServer.ApiError(-1, "A curriculum with this name already exists");
            }
        }
    }

    // ---- small helpers ----

    static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** Page pageNum (from 1) of the list, size rows each. */
    static JsonArray page(JsonArray all, int pageNum, int size) {
        JsonArray out = new JsonArray();
        int from = (Math.max(1, pageNum) - 1) * size;
        for (int i = from; i < Math.min(all.size(), from + size); i++) out.add(all.get(i));
        return out;
    }

    static String baseName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    static String extension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot >= 0 ? fileName.substring(dot).toLowerCase() : "";
    }

    /**
     * Seed media. The port is only known once the server runs, so seed rows hold relative addresses ("files/x.png",
     * "html/page/index.html"); the files are made in the served folder at start and Media.out turns the relative
     * addresses of an answer into full ones.
     */
    static class Media {
        static void makeSeedFiles(StubServer server) {
            Set<String> names = new LinkedHashSet<>();
            collect(server.store.data, names);
            try {
                for (String name : names) {
                    java.nio.file.Path file = server.files.resolve(name).normalize();
                    if (!file.startsWith(server.files) || Files.exists(file)) continue;
                    Files.write(file, content(name));
                }
                sizes(server, server.store.data);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }

        /** A copy of the answer with every relative seed address made full. */
        static JsonElement out(Call call, JsonElement e) {
            return expand(e.deepCopy(), call.server.baseUrl());
        }

        static JsonElement expand(JsonElement e, String base) {
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) entry.setValue(expand(entry.getValue(), base));
            } else if (e.isJsonArray()) {
                JsonArray a = e.getAsJsonArray();
                for (int i = 0; i < a.size(); i++) a.set(i, expand(a.get(i), base));
            } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && relative(e.getAsString())) {
                return new JsonPrimitive(base + e.getAsString());
            }
            return e;
        }

        static boolean relative(String v) {
            return v.startsWith("files/") && v.length() > 6 && !v.contains(" ") || v.startsWith("html/") && v.length() > 5 && !v.contains(" ");
        }

        private static void collect(JsonElement e, Set<String> names) {
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) collect(entry.getValue(), names);
            } else if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) collect(x, names);
            } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                String v = e.getAsString();
                if (v.startsWith("files/") && relative(v) && !v.substring(6).contains("/")) names.add(v.substring(6));
            }
        }

        /** fileSize of each row that names a seed file in webPath: the made file's length. */
        private static void sizes(StubServer server, JsonElement e) throws java.io.IOException {
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) sizes(server, x);
            } else if (e.isJsonObject()) {
                JsonObject o = e.getAsJsonObject();
                String web = s(o, "webPath");
                if (o.has("fileSize") && web.startsWith("files/") && num(o, "fileSize", 0) == 0) {
                    java.nio.file.Path file = server.files.resolve(web.substring(6));
                    if (Files.exists(file)) o.addProperty("fileSize", Files.size(file));
                }
                for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
                    if (entry.getValue().isJsonArray() || entry.getValue().isJsonObject()) sizes(server, entry.getValue());
                }
            }
        }

        static byte[] content(String name) {
            switch (extension(name)) {
                case ".png":
                case ".jpg":
                    return png(name);
                case ".wav":
                case ".mp3":
                    return wav();
                case ".mp4":
                    return Mp4.clip(3000);
                default:
                    return ("This is the stand-in file \"" + name + "\".\nIt was made by the stand-in server for the seed data.\n")
                            .getBytes(StandardCharsets.UTF_8);
            }
        }

        /** A 16x16 PNG of one colour picked from the name. */
        static byte[] png(String name) {
            int h = name.hashCode();
            int r = 64 + (h & 0x7f), g = 64 + ((h >> 8) & 0x7f), b = 64 + ((h >> 16) & 0x7f);
            int size = 16;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < size; y++) {
                raw.write(0);
                for (int x = 0; x < size; x++) {
                    raw.write(r);
                    raw.write(g);
                    raw.write(b);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            byte[] buf = new byte[4096];
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            int32(ihdr, size);
            int32(ihdr, size);
            ihdr.writeBytes(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        }

        /** Half a second of silence: 8 kHz, mono, 16 bit. */
        static byte[] wav() {
            int samples = 4000, dataSize = samples * 2;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
            int32le(out, 36 + dataSize);
            out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
            int32le(out, 16);
            int16le(out, 1);
            int16le(out, 1);
            int32le(out, 8000);
            int32le(out, 16000);
            int16le(out, 2);
            int16le(out, 16);
            out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
            int32le(out, dataSize);
            out.writeBytes(new byte[dataSize]);
            return out.toByteArray();
        }

        private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
            int32(out, data.length);
            byte[] t = type.getBytes(StandardCharsets.US_ASCII);
            out.writeBytes(t);
            out.writeBytes(data);
            CRC32 crc = new CRC32();
            crc.update(t);
            crc.update(data);
            int32(out, (int) crc.getValue());
        }

        private static void int32(ByteArrayOutputStream out, int v) {
            out.write(v >>> 24);
            out.write(v >>> 16);
            out.write(v >>> 8);
            out.write(v);
        }

        private static void int32le(ByteArrayOutputStream out, int v) {
            out.write(v);
            out.write(v >>> 8);
            out.write(v >>> 16);
            out.write(v >>> 24);
        }

        private static void int16le(ByteArrayOutputStream out, int v) {
            out.write(v);
            out.write(v >>> 8);
        }
    }
}
