// Stand-in backend: login and version check.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class AccountRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
        Store store = server.store;
        server.on("STUDENT_LOGIN", call -> {
            String user = "email".equals(call.str("accountType")) ? call.secret("email") : call.secret("phoneNumber");
            JsonObject teacher = store.find("teachers", "contactPhone", user);
            if (teacher == null) teacher = store.find("teachers", "email", user);
            if (teacher == null || !teacher.get("password").getAsString().equals(call.secret("pwd"))) {
                throw new StubServer.ApiError(-1, "Wrong account or password");
            }
            return loginResult(server, teacher);
        });
        server.on("UPDATA_VERSION", call -> {
            JsonObject latest = store.data.getAsJsonObject("version");
            if (compareVersions(call.str("appVersion"), latest.get("version").getAsString()) >= 0) {
                throw new StubServer.ApiError(-2, "Already the newest version");
            }
            return latest;
        });
    }

    /** What a successful login answers: a new session token, the teacher and the teacher's schools. */
    static JsonObject loginResult(StubServer server, JsonObject teacher) {
        String guid = teacher.get("teacherGuid").getAsString();
        String token = "tk-" + server.store.newId(guid + "-");
        server.store.sessions.put(token, guid);
        JsonObject result = new JsonObject();
        result.addProperty("token", token);
        result.addProperty("userid", guid);
        result.addProperty("userSig", "");
        result.addProperty("loginStatus", 1);
        result.addProperty("isExistedPhone", teacher.has("contactPhone") && !teacher.get("contactPhone").getAsString().isEmpty());
        result.addProperty("email", teacher.has("email") ? teacher.get("email").getAsString() : "");
        result.add("ApiTeacherOut", Store.pick(teacher, "teacherGuid", "nickName", "contactPhone", "email", "headUrl"));
        result.add("myCorpList", HomeRoutes.corporationsOf(server.store, guid));
        return result;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
