// Stand-in backend: what the home tabs load (schools, classes, bookshelf, banner, feed, teaching circle).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class HomeRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
        Store store = server.store;
        server.on("COPORATION_LIST", call -> keyed("bsCorporationUserList", corporationsOf(store, call.teacherGuid())));
        server.on("GET_MYCLASS_LIST", call -> {
            String me = call.teacherGuid();
            JsonArray out = new JsonArray();
            for (JsonElement e : store.all("classes")) {
                JsonObject c = e.getAsJsonObject();
                boolean mine = call.num("classType", 1) == 1
                        ? teachesIn(store, me, c.get("classGuid").getAsString())
                        : c.get("corporationGuid").getAsString().equals(call.str("corporationGuid"));
                if (mine) out.add(classInfo(store, c));
            }
            return keyed("bsClassUserList", call.page(out));
        });
        server.on("GET_BANNER", call -> keyed("AdvertisementExhibitionList", store.all("banners")));
        // The feed of the teacher's classes (Teach tab) or of one class, newest first, 5 a page as the app counts;
        // -7930 tells the Teach tab that the teacher is in no class yet.
        server.on("GET_CLASSDYNAMEICS", call -> {
            String me = call.teacherGuid();
            String classGuid = call.str("classGuid");
            if (classGuid.isEmpty() && store.where("classTeachers", "teacherGuid", me).size() == 0) {
                throw new StubServer.ApiError(-7930, "You are not in any class yet");
            }
            JsonArray out = new JsonArray();
            JsonArray feed = store.all("feed");
            for (int i = feed.size() - 1; i >= 0; i--) {
                JsonObject item = feed.get(i).getAsJsonObject();
                String of = item.get("classGuid").getAsString();
                if (classGuid.isEmpty() ? teachesIn(store, me, of) : of.equals(classGuid)) out.add(item);
            }
            return TeachingRoutes.page(out, call.num("pageNum", 1), 5);
        });
        server.on("GET_TEACHCIRCLE", call -> {
            call.teacherGuid();
            return TeachingRoutes.page(store.all("circle"), call.num("pageNum", 1), 5);
        });
    }

    static JsonObject keyed(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** The teacher's schools, each with the teacher's role in it (isAdmin 0 member, 1 admin, 2 owner). */
    static JsonArray corporationsOf(Store store, String teacherGuid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.where("corpMembers", "teacherGuid", teacherGuid)) {
            JsonObject member = e.getAsJsonObject();
            JsonObject corp = store.find("corporations", "corporationGuid", member.get("corporationGuid").getAsString());
            if (corp == null) continue;
            JsonObject o = corp.deepCopy();
            o.add("isAdmin", member.get("isAdmin"));
            o.addProperty("teacherGuid", teacherGuid);
            out.add(o);
        }
        return out;
    }

    static boolean teachesIn(Store store, String teacherGuid, String classGuid) {
        for (JsonElement e : store.where("classTeachers", "classGuid", classGuid)) {
            if (e.getAsJsonObject().get("teacherGuid").getAsString().equals(teacherGuid)) return true;
        }
        return false;
    }

    static JsonArray shelfOf(Store store, String teacherGuid) {
        JsonObject shelf = store.find("shelves", "teacherGuid", teacherGuid);
        if (shelf == null) {
            shelf = new JsonObject();
            shelf.addProperty("teacherGuid", teacherGuid);
            shelf.add("bookIds", store.data.getAsJsonArray("freeBooks").deepCopy());
            store.add("shelves", shelf);
        }
        return shelf.getAsJsonArray("bookIds");
    }

    /** A class as the lists show it: its fields, school name, owner name and student count. */
    static JsonObject classInfo(Store store, JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject corp = store.find("corporations", "corporationGuid", c.get("corporationGuid").getAsString());
        if (corp != null) o.add("corporationName", corp.get("corporationName"));
        JsonObject owner = store.find("teachers", "teacherGuid", c.get("teacherGuid").getAsString());
        if (owner != null) o.add("teacherName", owner.get("nickName"));
        o.addProperty("studentNum", store.where("classStudents", "classGuid", c.get("classGuid").getAsString()).size());
        return o;
    }
}
