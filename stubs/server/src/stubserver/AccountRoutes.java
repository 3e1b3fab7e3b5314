// Stand-in backend: logins (password, WeChat, partner, web page), registering, codes, passwords, the profile,
// cancelling the account, logging a PC in, the version check; and WeChat's own sign-in API.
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
        // Codes sent by SMS or mail (see sendCode): account + "/" + sendType -> code. Tests read them from the store.
        server.on("GET_CODE", call -> {
            String account = call.secret("phoneNumber");
            if (account.isEmpty()) throw new StubServer.ApiError(-1, "Please enter your phone number or email");
            store.codes.put(account + "/" + call.str("sendType"), sendCode(account));
            return new JsonObject();
        });
        server.on("REGIST_GET_CODE", call -> {
            String account = call.secret("phoneNumber");
            String code = sendCode(account);
            store.codes.put(account + "/" + call.str("codeType"), code);
            JsonObject result = new JsonObject();
            result.addProperty("code", code);
            return result;
        });
        server.on("CHECK_USER_CODE", call -> {
            String account = "email".equals(call.str("accountType")) ? call.secret("email") : call.secret("phoneNumber");
            boolean exists = accountOf(store, account) != null;
            // Registering needs a new account, recovering a password an existing one; binding takes either.
            if ("register".equals(call.str("validType")) && exists) throw new StubServer.ApiError(-1, "This account is already registered");
            if ("password".equals(call.str("validType")) && !exists) throw new StubServer.ApiError(-1, "No account with this phone number or email");
            return new JsonObject();
        });
        server.on("COMPLETE_BIND_USER", call -> {
            String phone = call.secret("phoneNumber");
            String sendType = call.str("sendType");
            String code = store.codes.get(phone + "/" + sendType);
            if (code == null || !code.equals(call.secret("vcode"))) throw new StubServer.ApiError(-1, "Wrong verification code");
            store.codes.remove(phone + "/" + sendType);
            JsonObject teacher = accountOf(store, phone);
            if ("register".equals(sendType)) {
                if (teacher != null) throw new StubServer.ApiError(-1, "This account is already registered");
                teacher = newTeacher(store, phone, call.secret("pwd"));
            } else if ("password".equals(sendType)) {
                if (teacher == null) throw new StubServer.ApiError(-1, "No account with this phone number or email");
                teacher.addProperty("password", call.secret("pwd"));
            } else {
                // Binding a phone (or a partner login's email) to a WeChat, partner or email login: the account found
                // by unionid or email gets it; with none, the phone's account (or a new one) takes the unionid.
                String unionid = call.str("unionid");
                JsonObject other = !unionid.isEmpty() ? store.find("teachers", "unionid", unionid) : accountOf(store, call.secret("email"));
                if (other != null && teacher != null && other != teacher) throw new StubServer.ApiError(-1, "This account is already bound to another user");
                if (other != null) teacher = other;
                if (teacher == null) {
                    teacher = newTeacher(store, phone, "");
                    JsonObject profile = store.find("oauthUsers", "unionid", unionid);
                    if (profile != null) teacher.add("nickName", profile.get("nickName"));
                }
                teacher.addProperty(phone.contains("@") ? "email" : "contactPhone", phone);
                if (!unionid.isEmpty()) teacher.addProperty("unionid", unionid);
            }
            return loginResult(server, teacher);
        });
        // WeChat's user (data = its sns/userinfo answer), or a partner account (loginType 3, userName/userPwd). An
        // account bound to an app account logs in; else loginStatus 0 asks for a phone to bind, -2 (a partner
        // account with an email) for its email.
        server.on("WECHAT_LOGIN", call -> {
            JsonObject partner = null;
            String unionid = call.str("unionid"), nickName = call.str("nickname");
            if (call.num("loginType", 0) == 3) {
                partner = store.find("partnerAccounts", "userName", call.secret("userName"));
                if (partner == null || !partner.get("userPwd").getAsString().equals(call.secret("userPwd"))) {
                    throw new StubServer.ApiError(-1, "Wrong account or password");
                }
                unionid = partner.get("unionid").getAsString();
                nickName = partner.get("nickName").getAsString();
            }
            if (unionid.isEmpty()) throw new StubServer.ApiError(-1, "Sign-in failed");
            JsonObject teacher = store.find("teachers", "unionid", unionid);
            if (teacher != null && !(str(teacher, "contactPhone").isEmpty() && str(teacher, "email").isEmpty())) {
                return loginResult(server, teacher);
            }
            store.removeWhere("oauthUsers", "unionid", unionid);
            JsonObject profile = new JsonObject();
            profile.addProperty("unionid", unionid);
            profile.addProperty("nickName", nickName.isEmpty() ? unionid : nickName);
            store.add("oauthUsers", profile);
            String email = partner == null ? "" : str(partner, "email");
            JsonObject result = new JsonObject();
            result.addProperty("loginStatus", email.isEmpty() ? 0 : -2);
            result.addProperty("unionid", unionid);
            result.addProperty("email", email);
            result.addProperty("isExistedPhone", false);
            return result;
        });
        // WeChat's own sign-in API (the app's lelConsts.WECHAT_API points here): the code WeChat hands the app
        // gives a token and openid, the token gives the user. The user behind code C is "WeChat C", unionid "wxu-C".
        server.onPlain("sns/oauth2/access_token", call -> {
            // The appid and secret that WeChat's endpoint checks are not read, and the same code
            // can be exchanged any number of times, whereas WeChat accepts each code only once.
            String code = call.str("code");
            if (code.isEmpty() || !"authorization_code".equals(call.str("grant_type"))) throw new StubServer.ApiError(40029, "invalid code");
            JsonObject token = new JsonObject();
            token.addProperty("access_token", "wxat-" + code);
            token.addProperty("expires_in", 7200);
            token.addProperty("openid", "wxo-" + code);
            token.addProperty("scope", "snsapi_userinfo");
            token.addProperty("unionid", "wxu-" + code);
            return token;
        });
        server.onPlain("sns/userinfo", call -> {
            String token = call.str("access_token");
            // A token built here never expires, unlike WeChat's access_token, which stops working
            // after the expires_in time of 7200 seconds.
            if (!token.startsWith("wxat-") || !call.str("openid").equals("wxo-" + token.substring(5))) {
                throw new StubServer.ApiError(40001, "invalid credential, access_token is invalid or not latest");
            }
            String code = token.substring(5);
            JsonObject user = new JsonObject();
            user.addProperty("openid", "wxo-" + code);
            user.addProperty("nickname", "WeChat " + code);
            user.addProperty("sex", 0);
            user.addProperty("province", "");
            user.addProperty("city", "");
            user.addProperty("country", "");
            user.addProperty("headimgurl", "");
            user.add("privilege", new JsonArray());
            user.addProperty("unionid", "wxu-" + code);
            return user;
        });
        server.on("MODIFY_PASSWORD", call -> {
            // Its caller (ModifyPwdActivitty) sends the token as stored, not Des3-encoded.
            JsonElement token = call.envelope.get("token");
            String guid = token == null || token.isJsonNull() ? null : store.sessions.get(token.getAsString());
            JsonObject teacher = guid != null ? store.find("teachers", "teacherGuid", guid) : call.teacher();
            if (!teacher.get("password").getAsString().equals(call.secret("oldPwd"))) throw new StubServer.ApiError(-1, "The old password is wrong");
            teacher.addProperty("password", call.secret("pwd"));
            return new JsonObject();
        });
        server.on("CHANGPASSWORD", call -> {
            String phone = call.secret("phoneNumber");
            JsonObject teacher = accountOf(store, phone);
            if (teacher == null) throw new StubServer.ApiError(-1, "No account with this phone number or email");
            // The code REGIST_GET_CODE sent for a password change (codeType 2).
            String code = store.codes.get(phone + "/2");
            if (code == null || !code.equals(call.secret("vcode"))) throw new StubServer.ApiError(-1, "Wrong verification code");
            store.codes.remove(phone + "/2");
            teacher.addProperty("password", call.secret("pwd"));
            return new JsonObject();
        });
        server.on("EDITUSER", call -> {
            call.teacher().addProperty("nickName", call.str("nickName"));
            return new JsonObject();
        });
        // Cancelling the account (UserSetActivity): the teacher, their sessions and memberships go; a school owner
        // must hand the school over first.
        server.on("CANCEL_ACCOUNT", call -> {
            String guid = call.teacherGuid();
            for (JsonElement m : store.where("corpMembers", "teacherGuid", guid)) {
                if (m.getAsJsonObject().get("isAdmin").getAsInt() == 2) throw new StubServer.ApiError(-1, "Hand your school over to another teacher first");
            }
            store.removeWhere("teachers", "teacherGuid", guid);
            store.removeWhere("classTeachers", "teacherGuid", guid);
            store.removeWhere("corpMembers", "teacherGuid", guid);
            store.sessions.values().removeIf(guid::equals);
            return new JsonObject();
        });
        // Logging a PC in by its QR code: the PC page's code (uuid) is pending for 5 minutes; then it has expired.
        server.on("ADD_LOGINTOPC", call -> pcLogin(store, call, "scanned"));
        server.on("ADD_SURELOGINTOPC", call -> pcLogin(store, call, "confirmed"));
        server.on("ADD_CANCLELOGINTOPC", call -> pcLogin(store, call, "cancelled"));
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

    /** A new random six-digit code, sent by SMS or mail to this phone number or address: the server prints it, as the
     *  message would reach the user. */
    static String sendCode(String to) {
        String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        System.out.println("code sent to " + to + ": " + code);
        return code;
    }

    static JsonObject accountOf(Store store, String account) {
        if (account == null || account.isEmpty()) return null;
        JsonObject teacher = store.find("teachers", "contactPhone", account);
        return teacher != null ? teacher : store.find("teachers", "email", account);
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    public static JsonObject newTeacher(Store store, String account, String password) {
        JsonObject teacher = new JsonObject();
        teacher.addProperty("teacherGuid", store.newId("t"));
        boolean email = account.contains("@");
        teacher.addProperty("nickName", account);
        teacher.addProperty("contactPhone", email ? "" : account);
        teacher.addProperty("email", email ? account : "");
        teacher.addProperty("password", password);
        store.add("teachers", teacher);
        return teacher;
    }

    private static JsonObject pcLogin(Store store, Call call, String state) throws StubServer.ApiError {
        String teacherGuid = call.teacherGuid();
        JsonObject login = store.find("pcLogins", "uuid", call.str("uuid"));
        long age = login == null ? Long.MAX_VALUE : System.currentTimeMillis() - login.get("createdAt").getAsLong();
        if (login == null || age > 5 * 60 * 1000 || "confirmed".equals(login.get("state").getAsString())
                || "cancelled".equals(login.get("state").getAsString())) {
            throw new StubServer.ApiError(-7972, "The QR code has expired");
        }
        login.addProperty("state", state);
        login.addProperty("teacherGuid", teacherGuid);
        return new JsonObject();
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
