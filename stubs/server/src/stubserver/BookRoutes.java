// Stand-in backend: the Books & content part. The bookshelf and the SN-code purchase check, opening a book of each
// kind (apiUrl 0/5 units of modules, 1 online units, 2/7 phonics and Disney units, 3 Greenman lessons; 6 picture
// books and 4 spark books through QUERYBOOKSTRUCTURE in GameRoutes), module content (GETMODULESCILD items, module
// templates through GET_QUERYDATA, their find-the-words rounds through GET_QUERYEXER), reading reports and the
// sequential progress they unlock, study time, media uploads and shares, word-card series, casting error reports and a
// student's wrong-question list.
//
// Data (seed): "books" (MyBook rows), "freeBooks" (the shelf every teacher starts with), "bookContents" (one row per
// book: {bookId, haveUnit, logo, units[{unitId, firstTitle | cnName/enName, ..., modules[...]}], other[...]} for
// apiUrl 0/5, units[{..., modules[online modules | phonics modules]}] for 1/2/7, lessons[{code, ..., childsList[{code,
// ..., modules[...]}], resources[...]}] for 3; a module of the unit kinds keeps its GETMODULESCILD items in "items"),
// "templates" ({moduleCode, templateCode, templateOut{..., list[...]}, osChildModule?}; shared with GameRoutes),
// "wordSeries", "wrongTopics". Made here: "readReports", "learnRecords", "picBookReads", "mediaShares", "errorReports".
// Content files: ContentFiles ("files/book/...").
//
// Purchase checks: a module with free = 0 stays locked (answered free = 0, and its content is refused) unless the
// teacher has activated its book with an SN code. The server knows no SN code: STUDENT_SN_GETBOOKS answers every code
// "This SN code does not exist" (the app shows the message), and nothing in the seed, the settings or the start changes
// that. Only a test may teach the server a code, with teachSnCode / teachActivationCode below; codes and activations
// live in memory beside the store, never in its data.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class BookRoutes implements StubServer.Routes {

    // ---------------------------------------------------------------------------------------------------------------
    // SN codes: the test hook. Never called by the server itself (not from the seed, the settings or the start).
    // ---------------------------------------------------------------------------------------------------------------

    /** A code a test taught the server. */
    static final class SnCode {
        final String code;
        final List<String> bookIds;
        /** true: an activation code (codeType 1), activated at once; false: an SN code (codeType 0), a book is chosen. */
        final boolean activation;
        /** The teacher who used the code, and the book it unlocked (a code is used once). */
        String usedBy;
        String usedFor;

        SnCode(String code, List<String> bookIds, boolean activation) {
            this.code = code;
            this.bookIds = bookIds;
            this.activation = activation;
        }
    }

    /** A book a teacher unlocked with a code, valid until validDate. */
    static final class Activation {
        final String teacherGuid;
        final String bookId;
        String validDate;

        Activation(String teacherGuid, String bookId, String validDate) {
            this.teacherGuid = teacherGuid;
            this.bookId = bookId;
            this.validDate = validDate;
        }
    }

    static final class State {
        final Map<String, SnCode> codes = new LinkedHashMap<>();
        final List<Activation> activations = new ArrayList<>();
    }

    private static final Map<Store, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    static State state(Store store) {
        return STATES.computeIfAbsent(store, s -> new State());
    }

    /**
     * TEST HOOK (call only from test code): teaches the server of this store an SN code that unlocks one of the given
     * books. STUDENT_SN_GETBOOKS then answers the code with codeType 0 and the books to choose from, and
     * STUDENT_BOOKID_GETBOOK with the code and a chosen book adds that book to the teacher's shelf and unlocks its
     * locked modules for a year. The code can be used once: a later look-up by the same teacher answers codeType 2
     * (the book, to open), by another teacher "This SN code has already been used".
     */
    public static void teachSnCode(Store store, String code, String... bookIds) {
        synchronized (store) {
            state(store).codes.put(code.trim().toUpperCase(), new SnCode(code.trim(), List.of(bookIds), false));
        }
    }

    /**
     * TEST HOOK (call only from test code): teaches the server an activation code for one book. STUDENT_SN_GETBOOKS
     * activates the book at once for the teacher who sends it and answers codeType 1 with the message to show.
     */
    public static void teachActivationCode(Store store, String code, String bookId) {
        synchronized (store) {
            state(store).codes.put(code.trim().toUpperCase(), new SnCode(code.trim(), List.of(bookId), true));
        }
    }

    /** TEST HOOK (call only from test code): forgets every code taught and every book those codes unlocked. */
    public static void forgetCodes(Store store) {
        synchronized (store) {
            state(store).codes.clear();
            state(store).activations.clear();
        }
    }

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        try {
            ContentFiles.make(server);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }

        // ---- The bookshelf (the whole book row, and the teacher's own validDate) ----
        server.on("GETBOOKUNLOCKLIST", call -> {
            String me = call.teacherGuid();
            JsonArray out = new JsonArray();
            for (JsonElement id : HomeRoutes.shelfOf(store, me)) {
                JsonObject book = store.find("books", "bookId", id.getAsString());
                if (book != null) out.add(bookOut(store, me, book));
            }
            return HomeRoutes.keyed("myBookshelfList", out);
        });
        server.on("UPDATE_LATES_READBOOK", call -> {
            String me = call.teacherGuid();
            String bookId = call.str("bookId");
            requireBook(store, bookId);
            JsonArray shelf = HomeRoutes.shelfOf(store, me);
            if (remove(shelf, bookId)) prepend(shelf, bookId);
            return new JsonObject();
        });

        // ---- Adding a book by its SN code (purchase check) ----
        server.on("STUDENT_SN_GETBOOKS", call -> {
            String me = call.teacherGuid();
            String code = call.secret("SNCode").trim();
            if (code.isEmpty()) throw new StubServer.ApiError(-1, "Please enter the SN code of the book");
            SnCode sn = state(store).codes.get(code.toUpperCase());
            if (sn == null) throw new StubServer.ApiError(-1, "This SN code does not exist");
            JsonObject out = new JsonObject();
            if (sn.usedBy != null) {
                if (!sn.usedBy.equals(me)) throw new StubServer.ApiError(-1, "This SN code has already been used");
                out.addProperty("codeType", 2);
                out.add("apiMyBookshelf", bookOut(store, me, requireBook(store, sn.usedFor)));
                return out;
            }
            if (sn.activation) {
                JsonObject book = requireBook(store, sn.bookIds.get(0));
                activate(store, me, sn, s(book, "bookId"));
                out.addProperty("codeType", 1);
                out.addProperty("flagShip", "\u300a" + s(book, "bookName") + "\u300b has been added to your bookshelf.");
                return out;
            }
            JsonArray books = new JsonArray();
            for (String bookId : sn.bookIds) {
                JsonObject book = requireBook(store, bookId);
                JsonObject b = Store.pick(book, "bookId", "bookName", "bookCoverUrl");
                b.addProperty("snCode", sn.code);
                b.addProperty("isLock", activationOf(store, me, bookId) != null ? 1 : 0);
                books.add(b);
            }
            out.addProperty("codeType", 0);
            out.addProperty("seriesName", books.size() == 1 ? s(books.get(0).getAsJsonObject(), "bookName") : "Choose a book");
            out.addProperty("publishId", "");
            out.add("apiBookOutList", books);
            return out;
        });
        server.on("STUDENT_BOOKID_GETBOOK", call -> {
            String me = call.teacherGuid();
            String code = call.secret("SNCode").trim();
            if (code.isEmpty()) throw new StubServer.ApiError(-1, "Please enter the SN code of the book");
            SnCode sn = state(store).codes.get(code.toUpperCase());
            if (sn == null) throw new StubServer.ApiError(-1, "This SN code does not exist");
            if (sn.usedBy != null) throw new StubServer.ApiError(-1, "This SN code has already been used");
            String bookId = call.str("bookId");
            if (!sn.bookIds.contains(bookId)) throw new StubServer.ApiError(-1, "This SN code does not unlock this book");
            requireBook(store, bookId);
            activate(store, me, sn, bookId);
            return new JsonObject();
        });

        // ---- Opening a book of each kind ----
        server.on("GET_BOOK_DETAILS", call -> {
            String me = optTeacher(call);
            JsonObject book = requireBook(store, call.str("bookId"));
            JsonObject content = requireContent(store, s(book, "bookId"));
            JsonObject out = new JsonObject();
            out.addProperty("logo", s(content, "logo"));
            out.addProperty("haveUnit", num(content, "haveUnit", 0));
            JsonArray units = new JsonArray();
            for (JsonObject unit : objects(content.get("units"))) {
                JsonObject u = without(unit, "modules");
                JsonArray modules = new JsonArray();
                for (JsonObject m : objects(unit.get("modules"))) {
                    JsonObject o = moduleOut(store, me, s(book, "bookId"), m);
                    if (!o.has("unitId")) o.addProperty("unitId", num(unit, "unitId", -1));
                    modules.add(o);
                }
                u.add("modules", modules);
                units.add(u);
            }
            out.add("unitModules", units);
            JsonArray other = new JsonArray();
            for (JsonObject m : objects(content.get("other"))) other.add(moduleOut(store, me, s(book, "bookId"), m));
            out.add("other", other);
            return out;
        });
        server.on("GET_BOOK_DETAILSNEW", call -> onlineBook(store, optTeacher(call), call.str("bookId"), true));
        server.on("GET_BOOK_UNIT", call -> onlineBook(store, optTeacher(call), call.str("bookId"), false));
        server.on("GET_BOOKPHMCHILDMoudle", call -> {
            String me = optTeacher(call);
            Found unit = findUnit(store, call.num("unitId", -1));
            if (unit == null) throw new StubServer.ApiError(-1, "This unit does not exist");
            Set<String> done = doneModules(store, me);
            List<JsonObject> modules = objects(unit.row.get("modules"));
            int[] status = sequence(modules, done);
            JsonArray out = new JsonArray();
            for (int i = 0; i < modules.size(); i++) {
                JsonObject m = moduleOut(store, me, unit.bookId, modules.get(i));
                m.addProperty("status", status[i]);
                out.add(m);
            }
            return HomeRoutes.keyed("moduleList", out);
        });
        server.on("GETMODULESCILD", call -> {
            String me = optTeacher(call);
            Found module = findModule(store, call.num("moduleId", -1));
            if (module == null) throw new StubServer.ApiError(-1, "This module does not exist");
            if (free(store, me, module.bookId, module.row) == 0) throw locked();
            JsonArray items = module.row.has("items") ? module.row.getAsJsonArray("items") : new JsonArray();
            int size = Math.max(1, call.num("pageCount", 999)), page = Math.max(1, call.num("pageNum", 1));
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) data.add(items.get(i));
            JsonObject pageOut = new JsonObject();
            pageOut.addProperty("moduleCode", s(module.row, "moduleCode"));
            pageOut.addProperty("templateCode", s(module.row, "templateCode"));
            pageOut.add("data", data);
            JsonObject out = new JsonObject();
            out.addProperty("moduleId", num(module.row, "moduleId", 0));
            out.addProperty("moduleTypeId", num(module.row, "moduleTypeId", 0));
            out.add("pageOut", pageOut);
            return out;
        });
        server.on("GET_QUERYDATA", call -> {
            String me = optTeacher(call);
            String code = call.str("moduleCode");
            if (lockedFor(store, me, code)) throw locked();
            return templateData(store, code);
        });
        server.on("GET_QUERYEXER", call -> {
            String me = optTeacher(call);
            String code = call.str("moduleCode");
            if (lockedFor(store, me, code)) throw locked();
            JsonArray list = templateData(store, code).getAsJsonObject("templateOut").getAsJsonArray("list");
            for (JsonObject entry : objects(list)) if (entry.has("wordArr")) return list;
            return wordGrids(code, objects(list));
        });

        // ---- Greenman: lessons, a lesson unit's modules, a lesson's resource bank ----
        server.on("GET_QUERYLESSONS", call -> {
            String me = optTeacher(call);
            String lessonCode = call.str("lessonCode");
            JsonObject book = lessonCode.isEmpty() ? null : store.find("books", "lessonCode", lessonCode);
            if (book == null) throw new StubServer.ApiError(-1, "This book does not exist");
            String bookId = s(book, "bookId");
            JsonObject content = requireContent(store, bookId);
            Set<String> done = doneModules(store, me);
            JsonArray lessons = new JsonArray();
            boolean previousDone = true;
            for (JsonObject lesson : objects(content.get("lessons"))) {
                JsonObject l = without(lesson, "childsList", "resources");
                l.addProperty("sellType", num(book, "sellType", 0));
                JsonArray children = new JsonArray();
                for (JsonObject child : objects(lesson.get("childsList"))) {
                    List<JsonObject> modules = objects(child.get("modules"));
                    int doneCount = countDone(modules, done);
                    JsonObject c = without(child, "modules");
                    c.addProperty("moduleId", s(child, "code"));
                    c.addProperty("free", free(store, me, bookId, child));
                    c.addProperty("status", previousDone ? 1 : 0);
                    c.addProperty("progress", modules.isEmpty() ? 0 : (double) doneCount / modules.size());
                    children.add(c);
                    previousDone = doneCount == modules.size();
                }
                l.add("childsList", children);
                lessons.add(l);
            }
            JsonObject out = new JsonObject();
            out.addProperty("sellType", num(book, "sellType", 0));
            out.add("apiOsLessonOut", lessons);
            return out;
        });
        server.on("GET_QUERYUNITDATA", call -> {
            String me = optTeacher(call);
            Found child = findLessonChild(store, call.str("unitCode"));
            if (child == null) throw new StubServer.ApiError(-1, "This unit does not exist");
            if (free(store, me, child.bookId, child.row) == 0) throw locked();
            List<JsonObject> modules = objects(child.row.get("modules"));
            int[] status = sequence(modules, doneModules(store, me));
            JsonArray out = new JsonArray();
            for (int i = 0; i < modules.size(); i++) {
                JsonObject m = modules.get(i).deepCopy();
                m.addProperty("status", status[i]);
                out.add(m);
            }
            return HomeRoutes.keyed("unitChildsOut", out);
        });
        server.on("GET_RESOURCEBASE", call -> {
            String me = optTeacher(call);
            Found lesson = findLesson(store, call.str("pcode"));
            if (lesson == null) throw new StubServer.ApiError(-1, "This lesson does not exist");
            JsonArray children = new JsonArray();
            for (JsonObject r : objects(lesson.row.get("resources"))) {
                JsonObject m = r.deepCopy();
                m.addProperty("free", free(store, me, lesson.bookId, r));
                children.add(m);
            }
            JsonObject unit = new JsonObject();
            unit.addProperty("unitId", 0);
            unit.addProperty("cnName", s(lesson.row, "weekCnName") + "资源库");
            unit.addProperty("enName", s(lesson.row, "weekEnName") + " Resource Bank");
            unit.add("childsList", children);
            JsonArray units = new JsonArray();
            units.add(unit);
            JsonObject out = new JsonObject();
            out.add("unitList", units);
            return out;
        });

        // ---- Reading reports (they open the next module of phonics, Disney and Greenman units) ----
        server.on("GET_REPORTREAD", call -> report(store, call, "", -1));
        server.on("GET_REPORTREADBOOK", call -> report(store, call, call.str("bookId"), call.num("unitId", -1)));
        server.on("ACTIVE_NEXT", call -> {
            String me = call.teacherGuid();
            int picBookId = call.num("picBookId", -1);
            JsonObject read = new JsonObject();
            read.addProperty("teacherGuid", me);
            read.addProperty("picBookId", picBookId);
            read.addProperty("time", ClassRoutes.now());
            store.add("picBookReads", read);
            JsonObject out = new JsonObject();
            out.addProperty("picBookId", picBookId);
            out.addProperty("nextPicBookId", nextPicBook(store, picBookId));
            return out;
        });
        // Study time of a module (its token comes inside data, Des3-encoded).
        server.on("GET_UPLOADLEARN", call -> {
            String me = optTeacher(call);
            if (me == null) throw new StubServer.ApiError(-6006, "Please log in again");
            JsonObject r = new JsonObject();
            r.addProperty("teacherGuid", me);
            r.addProperty("bookId", call.str("bookId"));
            r.addProperty("moduleCode", call.str("moduleCode"));
            r.addProperty("templateCode", call.str("templateCode"));
            r.addProperty("studyType", call.num("studyType", 0));
            r.addProperty("studyStartTime", call.str("studyStartTime"));
            r.addProperty("studyEndTime", call.str("studyEndTime"));
            r.addProperty("time", ClassRoutes.now());
            store.add("learnRecords", r);
            return new JsonObject();
        });

        // ---- Media uploads and shares (story dubbing, karaoke, see-and-do, word cards, follow reading) ----
        server.onUpload("UPLOAD_STORYDUBBSHOW", call -> {
            if (call.uploads.isEmpty()) throw new StubServer.ApiError(-1, "Please choose a file to upload");
            JsonArray out = new JsonArray();
            for (Call.Upload upload : call.uploads) {
                JsonObject o = new JsonObject();
                o.addProperty("webPath", server.saveFile(upload.fileName, upload.content));
                String name = upload.fileName.contains(".") ? upload.fileName.substring(0, upload.fileName.lastIndexOf('.')) : upload.fileName;
                o.addProperty("thumbnailPath", server.saveFile(name + "_thumb.png", ContentFiles.png(name, 50, 50)));
                out.add(o);
            }
            return out;
        });
        server.on("UPLOADVIDEOINFO", call -> {
            String me = call.teacherGuid();
            if (call.str("webPath").isEmpty()) throw new StubServer.ApiError(-1, "Please upload the work first");
            JsonObject share = newShare(store, me, "video");
            for (String key : new String[]{"webPath", "moduleCode", "bookName", "bookId"}) share.addProperty(key, call.str(key));
            for (String key : new String[]{"accuracy", "fluency", "integrity", "storyType", "type"}) share.addProperty(key, call.num(key, 0));
            JsonObject out = new JsonObject();
            out.addProperty("shareCode", s(share, "shareCode"));
            return out;
        });
        server.on("SHARESTUDENTMEDIA", call -> {
            String me = call.teacherGuid();
            JsonObject data = call.data();
            JsonObject share = newShare(store, me, "media");
            for (String key : new String[]{"bookId", "moduleCode", "moduleId", "moduleType", "shareImgUrl", "takeTime"}) {
                if (data.has(key)) share.add(key, data.get(key));
            }
            share.add("list", data.has("list") && data.get("list").isJsonArray() ? data.get("list") : new JsonArray());
            JsonObject out = new JsonObject();
            out.addProperty("shareId", s(share, "shareCode"));
            return out;
        });
        server.on("UPLAODSAVEAUTO", call -> followShare(store, call, "picBook"));
        server.on("UPLAODSAVEAUTO_ONLINE", call -> followShare(store, call, "module"));
        // The share pages the app links to (<base>api/NAME?shareCode=...): a share's record, when the code comes in data.
        for (String page : new String[]{"STORYDUBBSHARE", "KALAOKESHARE", "KALAOKESHAREAU", "SEEANDDOSHARE", "TEACHERWORD",
                "READWORD", "LEARNSHARE"}) {
            server.on(page, call -> {
                JsonObject share = store.find("mediaShares", "shareCode", call.str("shareCode"));
                if (share == null) throw new StubServer.ApiError(-1, "This share does not exist");
                return share;
            });
        }
        // A school's card under a drawing (TeacherPaint) or a game result.
        server.on("GETSHOWInfo", call -> {
            call.teacherGuid();
            JsonObject corp = store.find("corporations", "corporationGuid", call.str("corporationGuid"));
            if (corp == null) throw new StubServer.ApiError(-1, "This school does not exist");
            return HomeRoutes.keyed("corporationInformationOut", Store.pick(corp, "corporationGuid", "corporationName",
                    "address", "city", "phone", "corpCorn", "corpCornSmall", "wxCard", "wxCardSmall"));
        });

        // ---- Word-card series ----
        server.on("GET_TEMPLATE_BOOKCARD", call -> {
            JsonObject series = store.find("wordSeries", "wordSeriesId", String.valueOf(call.num("wordSeriesId", -1)));
            if (series == null) throw new StubServer.ApiError(-1, "This word series does not exist");
            JsonArray cards = new JsonArray(), templates = new JsonArray();
            for (JsonObject t : objects(series.get("templates"))) {
                templates.add(Store.pick(t, "templateId", "dictId", "dictEngName", "dictChnName", "coverUrl"));
                for (JsonObject w : objects(t.get("words"))) {
                    JsonObject c = new JsonObject();
                    c.addProperty("wordEngName", s(w, "wordEngName"));
                    c.addProperty("wordChnName", s(w, "wordChnName"));
                    c.addProperty("wordImageUrl", s(w, "workImageUrl"));
                    c.addProperty("wordAudioUrl", s(w, "workAudioUrl"));
                    c.addProperty("wordVideoUrl", s(w, "workVideoUrl"));
                    c.addProperty("version", 1);
                    c.addProperty("duration", 0);
                    cards.add(c);
                }
            }
            JsonObject out = new JsonObject();
            out.add("wordList", cards);
            out.add("TemplateOutList", templates);
            return out;
        });
        server.on("GET_WORDS_ON_TEMPLATE", call -> {
            String templateId = call.str("tempelateId");
            for (JsonElement e : store.all("wordSeries")) {
                for (JsonObject t : objects(e.getAsJsonObject().get("templates"))) {
                    if (!s(t, "templateId").equals(templateId)) continue;
                    JsonArray words = new JsonArray();
                    for (JsonObject w : objects(t.get("words"))) {
                        JsonObject o = w.deepCopy();
                        o.addProperty("templateId", templateId);
                        o.addProperty("templateEngName", s(t, "dictEngName"));
                        o.addProperty("templateChnName", s(t, "dictChnName"));
                        words.add(o);
                    }
                    return HomeRoutes.keyed("wordOutList", words);
                }
            }
            throw new StubServer.ApiError(-1, "This word list does not exist");
        });

        // ---- Casting errors ----
        server.on("GET_ERROR", call -> {
            JsonObject r = new JsonObject();
            r.addProperty("teacherGuid", optTeacher(call) == null ? "" : optTeacher(call));
            r.addProperty("errorType", call.num("errorType", 0));
            r.addProperty("errorInfo", call.str("errorInfo"));
            r.addProperty("deviceInfo", call.str("deviceInfo"));
            r.addProperty("remark", call.str("remark"));
            r.addProperty("time", ClassRoutes.now());
            store.add("errorReports", r);
            return new JsonObject();
        });

        // ---- A student's wrong questions (type 1 a page of 10, type 2 the whole set to practise again) ----
        server.on("GET_TOPIC_LIST", call -> {
            String me = call.teacherGuid();
            String student = requireMyStudent(store, me, call.str("stuGuid"));
            String bookId = call.str("bookId");
            JsonArray all = new JsonArray();
            for (JsonObject t : objects(store.where("wrongTopics", "studentGuid", student))) {
                if (!bookId.isEmpty() && !s(t, "bookId").equals(bookId)) continue;
                if (call.num("type", 1) == 2 && num(t, "status", 0) != 0) continue;
                JsonObject q = store.find("questions", "questionNum", s(t, "questionNum"));
                JsonObject info = new JsonObject();
                info.addProperty("questionNum", s(t, "questionNum"));
                info.addProperty("imageUrl", q == null ? "" : s(q, "imageUrl"));
                info.addProperty("sources", num(t, "sources", 1));
                info.addProperty("status", num(t, "status", 0));
                JsonObject o = new JsonObject();
                o.add("info", info);
                o.add("answer", q == null ? JsonNull.INSTANCE : q);
                all.add(o);
            }
            if (call.num("type", 1) == 2) return all;
            int page = Math.max(1, call.num("pageNum", 1));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) out.add(all.get(i));
            return out;
        });
        server.on("GET_TOPIC_ALLBOOK", call -> {
            String me = call.teacherGuid();
            String student = requireMyStudent(store, me, call.str("stuGuid"));
            Set<String> ids = new LinkedHashSet<>();
            for (JsonObject t : objects(store.where("wrongTopics", "studentGuid", student))) ids.add(s(t, "bookId"));
            JsonArray list = new JsonArray();
            for (String id : ids) {
                JsonObject book = store.find("books", "bookId", id);
                JsonObject o = new JsonObject();
                o.addProperty("bookId", parseLong(id));
                o.addProperty("bookName", book == null ? "" : s(book, "bookName"));
                list.add(o);
            }
            return HomeRoutes.keyed("list", list);
        });
    }

    // ---------------------------------------------------------------------------------------------------------------

    /** The logged-in teacher: the envelope's token, else a token inside data (Des3-encoded or plain); null if none. */
    static String optTeacher(Call call) {
        try {
            return call.teacherGuid();
        } catch (StubServer.ApiError ignored) {
        }
        String token = call.str("token");
        if (token.isEmpty()) return null;
        String guid = call.server.store.sessions.get(token);
        if (guid != null) return guid;
        try {
            return call.server.store.sessions.get(Des3.decode(token));
        } catch (Exception e) {
            return null;
        }
    }

    static JsonObject requireBook(Store store, String bookId) throws StubServer.ApiError {
        JsonObject book = bookId == null || bookId.isEmpty() ? null : store.find("books", "bookId", bookId);
        if (book == null) throw new StubServer.ApiError(-1, "This book does not exist");
        return book;
    }

    static JsonObject requireContent(Store store, String bookId) throws StubServer.ApiError {
        JsonObject content = store.find("bookContents", "bookId", bookId);
        if (content == null) throw new StubServer.ApiError(-1, "This book has no content yet");
        return content;
    }

    /** A shelf row: the book, with the teacher's own end date when the teacher unlocked it with a code. */
    static JsonObject bookOut(Store store, String me, JsonObject book) {
        JsonObject o = book.deepCopy();
        Activation a = activationOf(store, me, s(book, "bookId"));
        if (a != null) o.addProperty("validDate", a.validDate);
        return o;
    }

    static StubServer.ApiError locked() {
        return new StubServer.ApiError(-1, "This module is locked. Unlock the book with its SN code first.");
    }

    // ---- activations ----

    static Activation activationOf(Store store, String teacherGuid, String bookId) {
        if (teacherGuid == null) return null;
        String now = ClassRoutes.now();
        for (Activation a : state(store).activations) {
            if (a.teacherGuid.equals(teacherGuid) && a.bookId.equals(bookId) && a.validDate.compareTo(now) >= 0) return a;
        }
        return null;
    }

    /** Uses the code: the book goes to the front of the shelf and is unlocked for a year (from its current end, if still valid). */
    static void activate(Store store, String me, SnCode sn, String bookId) {
        sn.usedBy = me;
        sn.usedFor = bookId;
        Activation a = activationOf(store, me, bookId);
        long from = System.currentTimeMillis();
        if (a != null) {
            try {
                from = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(a.validDate).getTime();
            } catch (ParseException ignored) {
            }
        }
        String until = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(from + 365L * 24 * 3600 * 1000));
        if (a != null) a.validDate = until;
        else state(store).activations.add(new Activation(me, bookId, until));
        JsonArray shelf = HomeRoutes.shelfOf(store, me);
        remove(shelf, bookId);
        prepend(shelf, bookId);
    }

    /** 1 when the module (or unit) is free, or locked but its book is unlocked for the teacher; else 0. */
    static int free(Store store, String me, String bookId, JsonObject module) {
        if (num(module, "free", 1) != 0) return 1;
        return activationOf(store, me, bookId) != null ? 1 : 0;
    }

    /** True when the module code is only found in locked places for this teacher (not found: not locked). */
    static boolean lockedFor(Store store, String me, String code) {
        if (code.isEmpty()) return false;
        boolean found = false;
        for (JsonElement e : store.all("bookContents")) {
            JsonObject content = e.getAsJsonObject();
            String bookId = s(content, "bookId");
            List<JsonObject> places = new ArrayList<>();
            for (JsonObject unit : objects(content.get("units"))) {
                for (JsonObject m : objects(unit.get("modules"))) places.add(m);
            }
            places.addAll(objects(content.get("other")));
            for (JsonObject lesson : objects(content.get("lessons"))) {
                for (JsonObject child : objects(lesson.get("childsList"))) {
                    for (JsonObject m : objects(child.get("modules"))) {
                        if (codeOf(m).equals(code)) {
                            found = true;
                            if (free(store, me, bookId, child) == 1) return false;
                        }
                    }
                }
                places.addAll(objects(lesson.get("resources")));
            }
            for (JsonObject m : places) {
                if (!codeOf(m).equals(code)) continue;
                found = true;
                if (free(store, me, bookId, m) == 1) return false;
            }
        }
        for (JsonElement e : store.all("bookStructure")) {
            JsonObject r = e.getAsJsonObject();
            if (!s(r, "lessonModuleCode").equals(code)) continue;
            found = true;
            if (free(store, me, s(r, "bookId"), r) == 1) return false;
        }
        return found;
    }

    static String codeOf(JsonObject module) {
        String code = s(module, "lessonModuleCode");
        return code.isEmpty() ? s(module, "moduleCode") : code;
    }

    /** A module as the book lists send it: its fields (not its GETMODULESCILD items) and its free flag for the teacher. */
    static JsonObject moduleOut(Store store, String me, String bookId, JsonObject module) {
        JsonObject m = without(module, "items");
        m.addProperty("free", free(store, me, bookId, module));
        return m;
    }

    /** The templateOut of a module code (templates: {moduleCode, templateCode, templateOut{...}, osChildModule?}). */
    static JsonObject templateData(Store store, String code) throws StubServer.ApiError {
        JsonObject row = code.isEmpty() ? null : store.find("templates", "moduleCode", code);
        if (row == null) throw new StubServer.ApiError(-1, "This module has no content");
        JsonObject templateOut = row.has("templateOut") ? row.getAsJsonObject("templateOut").deepCopy() : new JsonObject();
        templateOut.addProperty("moduleCode", code);
        templateOut.addProperty("templateCode", s(row, "templateCode"));
        if (!templateOut.has("list")) templateOut.add("list", new JsonArray());
        JsonObject out = new JsonObject();
        out.add("templateOut", templateOut);
        if (row.has("osChildModule")) out.add("osChildModule", row.get("osChildModule"));
        return out;
    }

    /**
     * The find-the-words rounds of a module whose list is its words (enName, bgImg, audioUrl), not a grid: each round a
     * square of single letters (as many columns as the longest word, at least 5, the same in every round, as the game
     * sets its columns once) with its words laid left to right along a row or top to bottom down a column (the lines a
     * drag reads), crossing only where they share a letter, the other cells filled with letters. A word that no longer
     * fits starts the next round. Placement and filling follow the module code, so a module always gets the same grids.
     */
    static JsonArray wordGrids(String code, List<JsonObject> items) {
        List<JsonObject> words = new ArrayList<>();
        int size = 5;
        for (JsonObject item : items) {
            String word = s(item, "enName").replaceAll("[^A-Za-z]", "");
            if (word.isEmpty()) continue;
            JsonObject w = new JsonObject();
            w.addProperty("firstTitle", word);
            w.addProperty("imgFirstUrl", s(item, "bgImg").isEmpty() ? s(item, "imgUrl") : s(item, "bgImg"));
            w.addProperty("audioUrl", s(item, "audioUrl"));
            words.add(w);
            size = Math.max(size, word.length());
        }
        java.util.Random random = new java.util.Random(code.hashCode());
        JsonArray rounds = new JsonArray();
        int next = 0;
        while (next < words.size()) {
            char[][] grid = new char[size][size];
            JsonArray placed = new JsonArray();
            for (; next < words.size(); next++) {
                String word = s(words.get(next), "firstTitle");
                List<int[]> fits = new ArrayList<>(); // {row, column, 1 across | 0 down}
                for (int across = 0; across < 2; across++) {
                    for (int r = 0; r < size; r++) {
                        for (int c = 0; c < size; c++) {
                            boolean fit = (across == 1 ? c : r) + word.length() <= size;
                            for (int i = 0; fit && i < word.length(); i++) {
                                char cell = grid[across == 1 ? r : r + i][across == 1 ? c + i : c];
                                fit = cell == 0 || cell == word.charAt(i);
                            }
                            if (fit) fits.add(new int[]{r, c, across});
                        }
                    }
                }
                if (fits.isEmpty()) break;
                int[] at = fits.get(random.nextInt(fits.size()));
                for (int i = 0; i < word.length(); i++) {
                    grid[at[2] == 1 ? at[0] : at[0] + i][at[2] == 1 ? at[1] + i : at[1]] = word.charAt(i);
                }
                placed.add(words.get(next));
            }
            JsonArray rows = new JsonArray();
            for (char[] line : grid) {
                JsonArray row = new JsonArray();
                for (char cell : line) row.add(String.valueOf(cell != 0 ? cell : (char) ('a' + random.nextInt(26))));
                rows.add(row);
            }
            JsonObject round = new JsonObject();
            round.addProperty("enName", "Find the words");
            round.add("wordArr", rows);
            round.add("apiLessonSlidingWordOutList", placed);
            rounds.add(round);
        }
        return rounds;
    }

    /** apiUrl 1 (with each unit's modules, "childsList") and 2/7 (units only): units with progress and status. */
    static JsonObject onlineBook(Store store, String me, String bookId, boolean withModules) throws StubServer.ApiError {
        JsonObject book = requireBook(store, bookId);
        JsonObject content = requireContent(store, bookId);
        Set<String> done = doneModules(store, me);
        JsonArray units = new JsonArray();
        boolean previousDone = true;
        for (JsonObject unit : objects(content.get("units"))) {
            List<JsonObject> modules = objects(unit.get("modules"));
            int doneCount = countDone(modules, done);
            JsonObject u = without(unit, "modules");
            u.addProperty("progress", modules.isEmpty() ? 0 : (double) doneCount / modules.size());
            u.addProperty("status", previousDone ? 1 : 0);
            if (withModules) {
                JsonArray children = new JsonArray();
                for (JsonObject m : modules) children.add(moduleOut(store, me, bookId, m));
                u.add("childsList", children);
            }
            units.add(u);
            previousDone = doneCount == modules.size();
        }
        JsonObject out = new JsonObject();
        out.addProperty("publisherUrl", content.has("publisherUrl") ? s(content, "publisherUrl") : s(book, "publisherUrl"));
        out.addProperty("fontColor", content.has("fontColor") ? s(content, "fontColor") : s(book, "fontColor"));
        out.add("unitList", units);
        return out;
    }

    // ---- progress ----

    static JsonObject report(Store store, Call call, String bookId, int unitId) throws StubServer.ApiError {
        String me = call.teacherGuid();
        String code = call.str("moduleCode");
        if (code.isEmpty()) throw new StubServer.ApiError(-1, "Which module was read?");
        JsonObject r = new JsonObject();
        r.addProperty("teacherGuid", me);
        r.addProperty("moduleCode", code);
        r.addProperty("bookId", bookId);
        r.addProperty("unitId", unitId);
        r.addProperty("time", ClassRoutes.now());
        store.add("readReports", r);
        return new JsonObject();
    }

    static Set<String> doneModules(Store store, String me) {
        Set<String> done = new LinkedHashSet<>();
        if (me == null) return done;
        for (JsonObject r : objects(store.where("readReports", "teacherGuid", me))) done.add(s(r, "moduleCode"));
        return done;
    }

    static int countDone(List<JsonObject> modules, Set<String> done) {
        int n = 0;
        for (JsonObject m : modules) if (done.contains(codeOf(m))) n++;
        return n;
    }

    /** Module statuses in order: 1 read, 2 the first not yet read (the one to do now), 3 the later ones (closed). */
    static int[] sequence(List<JsonObject> modules, Set<String> done) {
        int[] status = new int[modules.size()];
        boolean current = false;
        for (int i = 0; i < modules.size(); i++) {
            if (done.contains(codeOf(modules.get(i)))) status[i] = 1;
            else if (!current) {
                status[i] = 2;
                current = true;
            } else status[i] = 3;
        }
        return status;
    }

    /** The picture book after this one in its book (the next module of type 12), or 0. */
    static int nextPicBook(Store store, int picBookId) {
        for (JsonElement e : store.all("bookContents")) {
            List<JsonObject> pics = new ArrayList<>();
            JsonObject content = e.getAsJsonObject();
            for (JsonObject unit : objects(content.get("units"))) {
                for (JsonObject m : objects(unit.get("modules"))) if (num(m, "moduleTypeId", 0) == 12) pics.add(m);
            }
            for (int i = 0; i < pics.size(); i++) {
                if (num(pics.get(i), "picBookId", 0) == picBookId) return i + 1 < pics.size() ? num(pics.get(i + 1), "picBookId", 0) : 0;
            }
        }
        return 0;
    }

    // ---- shares ----

    static JsonObject newShare(Store store, String me, String kind) {
        JsonObject share = new JsonObject();
        share.addProperty("shareCode", store.newId("share"));
        share.addProperty("kind", kind);
        share.addProperty("teacherGuid", me);
        share.addProperty("time", ClassRoutes.now());
        store.add("mediaShares", share);
        return share;
    }

    /** A follow-reading of a picture book (picBookId) or of a module (moduleCode), page by page. */
    static JsonObject followShare(Store store, Call call, String kind) throws StubServer.ApiError {
        String me = call.teacherGuid();
        JsonObject data = call.data();
        JsonArray pages = data.has("shareInfos") && data.get("shareInfos").isJsonArray() ? data.getAsJsonArray("shareInfos") : new JsonArray();
        if (pages.isEmpty()) throw new StubServer.ApiError(-1, "Please read at least one page first");
        JsonObject share = newShare(store, me, kind);
        share.addProperty("picBookId", call.str("picBookId"));
        share.addProperty("moduleCode", call.str("moduleCode"));
        share.add("shareInfos", pages);
        JsonObject out = new JsonObject();
        out.addProperty("shareGuid", s(share, "shareCode"));
        out.addProperty("studentGuid", me);
        return out;
    }

    // ---- students ----

    /** The student, when in a class the teacher teaches. */
    static String requireMyStudent(Store store, String me, String studentGuid) throws StubServer.ApiError {
        if (store.find("students", "studentGuid", studentGuid) == null) throw new StubServer.ApiError(-1, "This student does not exist");
        for (JsonObject cs : objects(store.where("classStudents", "studentGuid", studentGuid))) {
            if (HomeRoutes.teachesIn(store, me, s(cs, "classGuid"))) return studentGuid;
        }
        throw new StubServer.ApiError(-1, "This student is not in your classes");
    }

    // ---- finding rows inside the book contents ----

    static final class Found {
        final String bookId;
        final JsonObject row;

        Found(String bookId, JsonObject row) {
            this.bookId = bookId;
            this.row = row;
        }
    }

    static Found findModule(Store store, int moduleId) {
        for (JsonElement e : store.all("bookContents")) {
            JsonObject content = e.getAsJsonObject();
            List<JsonObject> modules = new ArrayList<>(objects(content.get("other")));
            for (JsonObject unit : objects(content.get("units"))) modules.addAll(objects(unit.get("modules")));
            for (JsonObject m : modules) {
                if (m.has("moduleId") && num(m, "moduleId", -2) == moduleId) return new Found(s(content, "bookId"), m);
            }
        }
        return null;
    }

    static Found findUnit(Store store, int unitId) {
        for (JsonElement e : store.all("bookContents")) {
            JsonObject content = e.getAsJsonObject();
            for (JsonObject unit : objects(content.get("units"))) {
                if (num(unit, "unitId", -2) == unitId) return new Found(s(content, "bookId"), unit);
            }
        }
        return null;
    }

    static Found findLesson(Store store, String code) {
        for (JsonElement e : store.all("bookContents")) {
            JsonObject content = e.getAsJsonObject();
            for (JsonObject lesson : objects(content.get("lessons"))) {
                if (s(lesson, "code").equals(code)) return new Found(s(content, "bookId"), lesson);
            }
        }
        return null;
    }

    static Found findLessonChild(Store store, String code) {
        for (JsonElement e : store.all("bookContents")) {
            JsonObject content = e.getAsJsonObject();
            for (JsonObject lesson : objects(content.get("lessons"))) {
                for (JsonObject child : objects(lesson.get("childsList"))) {
                    if (s(child, "code").equals(code)) return new Found(s(content, "bookId"), child);
                }
            }
        }
        return null;
    }

    // ---- small JSON helpers ----

    static List<JsonObject> objects(JsonElement e) {
        List<JsonObject> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) out.add(x.getAsJsonObject());
        return out;
    }

    static JsonObject without(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String key : keys) copy.remove(key);
        return copy;
    }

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

    static long parseLong(String v) {
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean remove(JsonArray list, String value) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsString().equals(value)) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    static void prepend(JsonArray list, String value) {
        JsonArray copy = list.deepCopy();
        while (list.size() > 0) list.remove(0);
        list.add(new JsonPrimitive(value));
        list.addAll(copy);
    }
}
