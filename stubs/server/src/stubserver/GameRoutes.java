// Stand-in backend: the Games, Spark lessons and fun-dubbing part. Game content itself comes from the module
// templates (seed "templates": {moduleCode, templateCode, templateOut{moduleCode, templateCode, list[...]},
// osChildModule?}), which GET_QUERYDATA (BookRoutes) and QUERYDATAINFO (here) answer alike (BookRoutes.templateData);
// GameFiles makes the pictures, sounds, zips and clips they name. Here: the lessons and modules of spark and picture
// books (QUERYBOOKSTRUCTURE), spark vocabulary practice and works wall, the free-play games' word sets, scores and
// ranks.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
        Store store = server.store;
        try {
            GameFiles.make(server);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }

        // ---- Spark book: lessons, then a lesson's modules (also picture books: same request) ----
        // Rows: "bookStructure" {bookId, parentCode ("" = a lesson of the book, else the lesson's code), code,
        // lessonModuleCode, templateCode, cnName, enName, icon, weekImgUrl, free}; free as the teacher has it (0 stays
        // locked until the book is activated, see BookRoutes).
        server.on("QUERYBOOKSTRUCTURE", call -> {
            String me = call.teacherGuid();
            String bookId = call.str("bookId");
            String lessonCode = call.str("lessonCode");
            JsonArray out = new JsonArray();
            for (JsonElement e : store.where("bookStructure", "bookId", bookId)) {
                JsonObject o = e.getAsJsonObject();
                if (!s(o, "parentCode").equals(lessonCode)) continue;
                JsonObject row = Store.pick(o, "code", "lessonModuleCode", "templateCode", "cnName", "enName", "icon", "weekImgUrl");
                row.addProperty("free", BookRoutes.free(store, me, bookId, o));
                out.add(row);
            }
            if (out.isEmpty() && !lessonCode.isEmpty() && store.find("bookStructure", "code", lessonCode) == null) {
                throw new StubServer.ApiError(-1, "This lesson does not exist");
            }
            return HomeRoutes.keyed("ApiOsLessonOut", out);
        });

        // ---- Spark module content (vocabulary words, the writing task's picture) and its practice ----
        server.on("QUERYDATAINFO", call -> {
            String me = call.teacherGuid();
            String code = call.str("moduleCode");
            if (BookRoutes.lockedFor(store, me, code)) throw BookRoutes.locked();
            return BookRoutes.templateData(store, code);
        });
        server.on("GETALLHOMEWORKINFO", call -> {
            call.teacherGuid();
            JsonObject work = store.find("sparkWorks", "workId", call.str("workId"));
            if (work == null) throw new StubServer.ApiError(-1, "This practice does not exist");
            return HomeRoutes.keyed("QuestionOutList", questions(store, work.getAsJsonArray("questionNumbers")));
        });
        server.on("GETALLBOOKWORKINFOS", call -> {
            call.teacherGuid();
            return HomeRoutes.keyed("QuestionOutList", questions(store, array(call.data().get("questionNumbers"))));
        });
        server.on("GETALLBOOKWORKINFO", call -> {
            call.teacherGuid();
            JsonObject series = store.find("workSeries", "workSeriesId", String.valueOf(call.num("workSeriesId", -1)));
            if (series == null) throw new StubServer.ApiError(-1, "This exercise does not exist");
            return HomeRoutes.keyed("QuestionOutList", questions(store, series.getAsJsonArray("questionNumbers")));
        });

        // ---- Spark works wall: my work, my classes' works, likes ----
        server.on("GETMYCLASSLIST", call -> {
            String me = call.teacherGuid();
            JsonArray out = new JsonArray();
            for (JsonElement e : store.all("classes")) {
                JsonObject c = e.getAsJsonObject();
                if (HomeRoutes.teachesIn(store, me, s(c, "classGuid"))) out.add(Store.pick(c, "classGuid", "className"));
            }
            return HomeRoutes.keyed("classList", out);
        });
        server.on("GETMYOSINTERACTMATERIAL", call -> {
            String me = call.teacherGuid();
            String moduleCode = call.str("moduleCode");
            String classGuid = call.str("classGuid");
            JsonObject out = new JsonObject();
            JsonArray others = new JsonArray();
            for (JsonElement e : store.where("sparkInteracts", "moduleCode", moduleCode)) {
                JsonObject o = e.getAsJsonObject();
                if (s(o, "teacherGuid").equals(me)) {
                    out.add("myOsInteract", interact(store, o, me));
                } else if (!s(o, "studentGuid").isEmpty() && inClasses(store, me, classGuid, s(o, "studentGuid"))) {
                    others.add(interact(store, o, me));
                }
            }
            out.add("classInteractMaterialList", others);
            return out;
        });
        server.on("ADDOSINTERACTMATERIAL", call -> {
            String me = call.teacherGuid();
            String moduleCode = call.str("moduleCode");
            if (moduleCode.isEmpty()) throw new StubServer.ApiError(-1, "No module was given");
            String img = call.str("imgUrl"), video = call.str("videoUrl");
            if (img.isEmpty() && video.isEmpty()) throw new StubServer.ApiError(-1, "No picture or video was given");
            JsonObject mine = null;
            for (JsonElement e : store.where("sparkInteracts", "moduleCode", moduleCode)) {
                if (s(e.getAsJsonObject(), "teacherGuid").equals(me)) mine = e.getAsJsonObject();
            }
            if (mine == null) {
                mine = new JsonObject();
                mine.addProperty("interactId", nextInteractId(store));
                mine.addProperty("bookId", call.str("bookId"));
                mine.addProperty("moduleCode", moduleCode);
                mine.addProperty("templateCode", call.str("templateCode"));
                mine.addProperty("teacherGuid", me);
                mine.add("materials", new JsonArray());
                mine.add("likes", new JsonArray());
                store.add("sparkInteracts", mine);
            }
            String url = img.isEmpty() ? video : img;
            JsonArray materials = mine.getAsJsonArray("materials");
            for (JsonElement m : materials) {
                if (s(m.getAsJsonObject(), "materialUrl").equals(url)) return HomeRoutes.keyed("status", new com.google.gson.JsonPrimitive(0));
            }
            JsonObject material = new JsonObject();
            material.addProperty("osType", img.isEmpty() ? 2 : 1);
            material.addProperty("materialUrl", url);
            material.addProperty("operatorTime", ClassRoutes.now());
            // The newest work shows first.
            JsonArray updated = new JsonArray();
            updated.add(material);
            updated.addAll(materials);
            mine.add("materials", updated);
            return HomeRoutes.keyed("status", new com.google.gson.JsonPrimitive(1));
        });
        server.on("ADDOSINTERACTLIKE", call -> {
            String me = call.teacherGuid();
            JsonObject o = store.find("sparkInteracts", "interactId", String.valueOf(call.num("interactId", -1)));
            if (o == null) throw new StubServer.ApiError(-1, "This work does not exist");
            if (!o.has("likes")) o.add("likes", new JsonArray());
            JsonArray likes = o.getAsJsonArray("likes");
            for (JsonElement l : likes) {
                if (l.getAsString().equals(me)) return HomeRoutes.keyed("status", new com.google.gson.JsonPrimitive(1));
            }
            likes.add(me);
            return HomeRoutes.keyed("status", new com.google.gson.JsonPrimitive(0));
        });

        // ---- Free-play games (balloons type 2, flip cards type 3): word sets, results and ranks ----
        server.on("GET_PLAYGAMEINFO", call -> {
            call.teacherGuid();
            int type = call.num("type", 0);
            int size = Math.max(1, call.num("dataSize", 5));
            JsonArray words = store.all("gameWords");
            if (words.isEmpty()) throw new StubServer.ApiError(-7930, "No game data");
            if (type == 2) {
                JsonArray out = new JsonArray();
                for (int i = 0; i < Math.min(size, words.size()); i++) {
                    JsonObject w = words.get(i).getAsJsonObject();
                    JsonObject ball = new JsonObject();
                    ball.addProperty("text", s(w, "text"));
                    ball.addProperty("answer", s(w, "word"));
                    ball.addProperty("audio", s(w, "audioUrl"));
                    out.add(ball);
                }
                return HomeRoutes.keyed("gameOnCategory", out);
            }
            if (type == 3) {
                JsonObject out = new JsonObject();
                String[] levels = {"firstList", "secondList", "thirdList"};
                int pairs = 3; // a level of 3 word pairs: the board's 6-card grid, the one that fits a phone
                for (int level = 0; level < levels.length; level++) {
                    JsonArray cards = new JsonArray();
                    for (int i = 0; i < Math.min(pairs, words.size()); i++) {
                        JsonObject w = words.get((level * pairs + i) % words.size()).getAsJsonObject();
                        JsonObject card = new JsonObject();
                        card.addProperty("id", s(w, "wordId"));
                        card.addProperty("wordId", s(w, "wordId"));
                        card.addProperty("wordTyple", 0);
                        card.addProperty("wordEngName", s(w, "word"));
                        card.addProperty("wordChnName", s(w, "cnName"));
                        card.addProperty("workAudioUrl", s(w, "audioUrl"));
                        card.addProperty("workImageUrl", s(w, "imgUrl"));
                        cards.add(card);
                    }
                    out.add(levels[level], cards);
                }
                return out;
            }
            throw new StubServer.ApiError(-1, "Unknown game type " + type);
        });
        server.on("UPLOAD_GAMEINFO", call -> {
            String me = call.teacherGuid();
            String gameType = call.str("gameType");
            if (gameType.isEmpty()) throw new StubServer.ApiError(-1, "No game was given");
            JsonObject teacher = call.teacher();
            JsonObject play = new JsonObject();
            play.addProperty("gameType", gameType);
            play.addProperty("corporationGuid", call.str("corporationGuid"));
            play.addProperty("studentGuid", me);
            play.addProperty("studentName", teacher == null ? "" : s(teacher, "nickName"));
            play.addProperty("score", call.num("score", 0));
            play.addProperty("useTime", call.num("useTime", 0));
            play.addProperty("comeFrom", call.num("comeFrom", 1));
            play.addProperty("playTime", ClassRoutes.now());
            store.add("gamePlays", play);
            List<JsonObject> board = board(store, gameType, call.str("corporationGuid"));
            JsonObject best = board.get(0);
            JsonObject thisRecord = Store.pick(play, "studentName", "useTime");
            JsonObject bestRecord = Store.pick(best, "score", "useTime", "studentName", "studentGuid");
            bestRecord.add("rankScoreOrUseTime", best.get("useTime"));
            JsonObject out = new JsonObject();
            out.add("thisRecord", thisRecord);
            out.add("bestRecord", bestRecord);
            return out;
        });
        server.on("GETRANK", call -> {
            String me = call.teacherGuid();
            List<JsonObject> board = board(store, call.str("gameType"), call.str("corporationGuid"));
            JsonArray top = new JsonArray();
            int mine = 0, myTime = 0;
            for (int i = 0; i < board.size(); i++) {
                JsonObject o = board.get(i);
                if (i < 5) top.add(Store.pick(o, "studentName", "studentGuid", "score", "useTime"));
                if (s(o, "studentGuid").equals(me)) {
                    mine = i + 1;
                    myTime = n(o, "useTime", 0);
                }
            }
            JsonObject out = new JsonObject();
            out.add("gameRank", top);
            out.addProperty("myCurrentRanking", mine);
            out.addProperty("rankScoreOrUseTime", myTime);
            return out;
        });
    }

    /** The questions with these numbers, in that order (spark practice first, then the question bank). */
    static JsonArray questions(Store store, JsonArray numbers) {
        JsonArray out = new JsonArray();
        for (JsonElement n : numbers) {
            String num = n.isJsonPrimitive() ? n.getAsString() : "";
            JsonObject q = store.find("sparkQuestions", "questionNum", num);
            if (q == null) q = store.find("questions", "questionNum", num);
            if (q != null) out.add(q);
        }
        return out;
    }

    /** A JSON array, or a string holding one. */
    static JsonArray array(JsonElement e) {
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray();
        try {
            JsonElement parsed = JsonParser.parseString(e.getAsString());
            if (parsed.isJsonArray()) return parsed.getAsJsonArray();
        } catch (RuntimeException ignored) {
        }
        JsonArray one = new JsonArray();
        one.add(e);
        return one;
    }

    /** A work as the wall shows it: author, likes, whether I liked it, its materials (newest first). */
    private static JsonObject interact(Store store, JsonObject o, String me) {
        JsonObject out = new JsonObject();
        out.addProperty("interactId", n(o, "interactId", 0));
        String name = s(o, "studentName");
        if (!s(o, "teacherGuid").isEmpty()) {
            JsonObject t = store.find("teachers", "teacherGuid", s(o, "teacherGuid"));
            if (t != null) name = s(t, "nickName");
        } else if (!s(o, "studentGuid").isEmpty()) {
            JsonObject st = store.find("students", "studentGuid", s(o, "studentGuid"));
            if (st != null) name = s(st, "studentName");
        }
        out.addProperty("studentName", name);
        JsonArray likes = o.has("likes") ? o.getAsJsonArray("likes") : new JsonArray();
        out.addProperty("likeNum", likes.size());
        boolean liked = false;
        for (JsonElement l : likes) liked |= l.getAsString().equals(me);
        out.addProperty("isMyLike", liked ? 1 : 0);
        JsonArray children = new JsonArray();
        if (o.has("materials")) {
            for (JsonElement m : o.getAsJsonArray("materials")) children.add(Store.pick(m.getAsJsonObject(), "osType", "materialUrl"));
        }
        out.add("childOutList", children);
        return out;
    }

    /** The student is in the given class, or (no class chosen) in any class the teacher teaches. */
    private static boolean inClasses(Store store, String teacherGuid, String classGuid, String studentGuid) {
        for (JsonElement e : store.where("classStudents", "studentGuid", studentGuid)) {
            String of = s(e.getAsJsonObject(), "classGuid");
            if (classGuid.isEmpty() ? HomeRoutes.teachesIn(store, teacherGuid, of) : of.equals(classGuid)) return true;
        }
        return false;
    }

    private static long nextInteractId(Store store) {
        long max = 0;
        for (JsonElement e : store.all("sparkInteracts")) max = Math.max(max, n(e.getAsJsonObject(), "interactId", 0));
        return max + 1;
    }

    /** Each player's best play of the game in the school (shortest time; higher score breaks ties), best first. */
    private static List<JsonObject> board(Store store, String gameType, String corporationGuid) {
        Map<String, JsonObject> best = new LinkedHashMap<>();
        for (JsonElement e : store.where("gamePlays", "gameType", gameType)) {
            JsonObject o = e.getAsJsonObject();
            if (!s(o, "corporationGuid").equals(corporationGuid)) continue;
            JsonObject old = best.get(s(o, "studentGuid"));
            if (old == null || ORDER.compare(o, old) < 0) best.put(s(o, "studentGuid"), o);
        }
        List<JsonObject> out = new ArrayList<>(best.values());
        out.sort(ORDER);
        return out;
    }

    private static final Comparator<JsonObject> ORDER = Comparator.<JsonObject>comparingInt(o -> n(o, "useTime", 0))
            .thenComparing(o -> -n(o, "score", 0));

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String key, int fallback) {
        try {
            String v = s(o, key);
            return v.isEmpty() ? fallback : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
