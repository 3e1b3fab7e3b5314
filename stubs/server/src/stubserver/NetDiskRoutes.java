// Stand-in backend: the Teaching part's files: a teacher's net disk (folders, upload, rename, copy/move, delete), the
// read-only disks of the teacher's schools, and class files (a teacher's shared cloud files and the files of a class).
// Disk rows ("diskFiles") belong to an account: a teacher guid or a school disk's publishId; code is a row's own code,
// pcode its folder's code ("0" the top).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.ClassRoutes.findRow;
import static stubserver.ClassRoutes.nextNum;
import static stubserver.ClassRoutes.now;
import static stubserver.ClassRoutes.num;
import static stubserver.ClassRoutes.objects;
import static stubserver.ClassRoutes.ok;
import static stubserver.ClassRoutes.removeWhereBoth;
import static stubserver.ClassRoutes.requireClass;
import static stubserver.ClassRoutes.requireClassEditor;
import static stubserver.ClassRoutes.roleIn;
import static stubserver.ClassRoutes.s;
import static stubserver.ClassRoutes.teacherName;
import static stubserver.TeachingRoutes.Media;
import static stubserver.TeachingRoutes.page;

public class NetDiskRoutes implements StubServer.Routes {
    /** Space of a teacher's shared cloud files and of a class's files, in bytes (the app allows 200 MB and 5 GB). */
    static final long PERSONAL_QUOTA = 200L * 1024 * 1024, CLASS_QUOTA = 5120L * 1024 * 1024;

    @Override
    public void register(StubServer server) {
        Store store = server.store;

        // ---- The teacher's own disk ----
        server.on("GET_NETDISKINFO_LIST", call -> {
            String me = call.teacherGuid();
            String pcode = folderCode(call.str("pcode"));
            requireFolder(store, me, pcode);
            JsonObject out = new JsonObject();
            out.add("fileList", page(listing(store, me, pcode), call.num("pageNum", 1), call.num("pageCount", 999)));
            JsonArray corps = new JsonArray();
            for (JsonElement e : store.all("corpDisks")) {
                JsonObject disk = e.getAsJsonObject();
                if (roleIn(store, s(disk, "corporationGuid"), me) >= 0) corps.add(Store.pick(disk, "publishId", "corpName", "logo"));
            }
            out.add("myCorpList", corps);
            return Media.out(call, out);
        });
        // Uploads carry no token (only the teacher guid the screen had, maybe empty); the file becomes the caller's
        // when UPLOAD_NETDISK / GET_ADDFILESHARING* registers it with the token.
        server.onUpload("UPLOAD_NETDISK_ETFILE", call -> Media.out(call, uploaded(server, call, call.str("accountId"))));
        server.on("UPLOAD_NETDISK", call -> {
            String me = call.teacherGuid();
            String pcode = folderCode(call.str("pcode"));
            requireFolder(store, me, pcode);
            JsonArray created = new JsonArray();
            if (call.num("resourcesType", 0) == 0) {
                String name = requireName(call.str("resourcesName"));
                requireFreeName(store, me, pcode, name, -1);
                JsonObject folder = newNode(store, me, pcode, name);
                folder.addProperty("resourcesType", 0);
                folder.addProperty("contentType", "0");
                store.add("diskFiles", folder);
                created.add(nodeOut(store, folder));
            } else {
                JsonObject data = call.data();
                JsonArray infos = data.has("fileInfoList") && data.get("fileInfoList").isJsonArray() ? data.getAsJsonArray("fileInfoList") : new JsonArray();
                if (infos.size() == 0) throw new StubServer.ApiError(-1, "No file was uploaded");
                for (JsonElement e : infos) {
                    JsonObject up = store.find("uploadedFiles", "fileGuid", s(e.getAsJsonObject(), "fileGuid"));
                    if (up == null) throw new StubServer.ApiError(-1, "The file was not uploaded, please try again");
                    String name = freeName(store, me, pcode, s(up, "fileName"));
                    JsonObject file = newNode(store, me, pcode, name);
                    file.addProperty("resourcesType", 1);
                    copyFileFields(up, file);
                    store.add("diskFiles", file);
                    created.add(nodeOut(store, file));
                }
            }
            return Media.out(call, HomeRoutes.keyed("list", created));
        });
        server.on("UPLOAD_EDITNETDISK", call -> {
            String me = call.teacherGuid();
            JsonObject node = requireNode(store, me, call.str("fileId"));
            String name = requireName(call.str("resourcesName"));
            requireFreeName(store, me, s(node, "pcode"), name, num(node, "fileId", 0));
            node.addProperty("fileName", name);
            node.addProperty("updateTime", now());
            return ok();
        });
        server.on("UPLOAD_COPYNETDISK", call -> {
            String me = call.teacherGuid();
            String target = folderCode(call.str("pcode"));
            requireFolder(store, me, target);
            int copyType = call.num("copyType", 0);
            if (copyType != 1 && copyType != 2) throw new StubServer.ApiError(-1, "Please choose copy or move");
            List<JsonObject> nodes = requireNodes(store, me, call);
            for (JsonObject node : nodes) {
                if (num(node, "resourcesType", 1) == 0 && (s(node, "code").equals(target) || isInside(store, me, target, s(node, "code")))) {
                    throw new StubServer.ApiError(-1, "A folder cannot be put inside itself");
                }
            }
            for (JsonObject node : nodes) {
                if (copyType == 1) {
                    copyNode(store, me, node, target);
                } else if (!s(node, "pcode").equals(target)) {
                    node.addProperty("fileName", freeName(store, me, target, s(node, "fileName")));
                    node.addProperty("pcode", target);
                    node.addProperty("updateTime", now());
                }
            }
            return ok();
        });
        server.on("UPLOAD_DELETNETDISK", call -> {
            String me = call.teacherGuid();
            for (JsonObject node : requireNodes(store, me, call)) deleteNode(store, me, node);
            return ok();
        });

        // ---- A school's disk (read only), by its publishId; its top is pcode "" ----
        server.on("GET_CORNETDISKINFO_LIST", call -> {
            String me = call.teacherGuid();
            JsonObject disk = store.find("corpDisks", "publishId", call.str("accountId"));
            if (disk == null) throw new StubServer.ApiError(-1, "This disk does not exist");
            SchoolRoutes.requireMember(store, s(disk, "corporationGuid"), me);
            String pcode = folderCode(call.str("pcode"));
            requireFolder(store, s(disk, "publishId"), pcode);
            JsonObject out = new JsonObject();
            out.add("fileList", page(listing(store, s(disk, "publishId"), pcode), call.num("pageNum", 1), call.num("pageCount", 20)));
            return Media.out(call, out);
        });

        // ---- Class files and the teacher's shared cloud files ----
        server.on("GET_FILESHARING_LIST", call -> {
            String me = call.teacherGuid();
            String classGuid = call.str("classGuid");
            List<JsonObject> rows = new ArrayList<>();
            if (!classGuid.isEmpty()) {
                requireClassEditor(store, requireClass(store, classGuid), me);
                for (JsonElement e : store.where("classFiles", "classGuid", classGuid)) {
                    JsonObject link = e.getAsJsonObject();
                    JsonObject file = store.find("sharedFiles", "fileGuid", s(link, "fileGuid"));
                    if (file == null) continue;
                    JsonObject o = sharedOut(store, file);
                    o.addProperty("teacherName", teacherName(store, s(link, "teacherGuid")));
                    o.addProperty("operatorTime", s(link, "operatorTime"));
                    rows.add(o);
                }
            } else {
                for (JsonElement e : store.where("sharedFiles", "teacherGuid", me)) {
                    JsonObject file = e.getAsJsonObject();
                    if (file.has("yun") && file.get("yun").getAsBoolean()) rows.add(sharedOut(store, file));
                }
            }
            rows.sort(Comparator.comparing((JsonObject o) -> s(o, "operatorTime")).reversed());
            JsonArray all = new JsonArray();
            rows.forEach(all::add);
            return Media.out(call, HomeRoutes.keyed("fileOutList", page(all, call.num("pageNum", 1), call.num("pageCount", 10))));
        });
        server.on("GET_CHECKFILESSIZE", call -> {
            String me = call.teacherGuid();
            long used = 0;
            if (call.num("queryType", 2) == 1) {
                String classGuid = call.str("classGuid");
                requireClassEditor(store, requireClass(store, classGuid), me);
                used = classUsage(store, classGuid);
            } else {
                used = personalUsage(store, me);
            }
            JsonObject out = new JsonObject();
            out.addProperty("fileSize", used);
            return out;
        });
        server.onUpload("UPLOAD_FILESSHARING_PATH", call -> Media.out(call, uploaded(server, call, call.str("teacherGuid"))));
        server.on("GET_ADDFILESHARINGToCLASS", call -> {
            String me = call.teacherGuid();
            JsonObject c = requireClass(store, call.str("classGuid"));
            requireClassEditor(store, c, me);
            JsonObject file = sharedFromUpload(store, call, me);
            if (classUsage(store, s(c, "classGuid")) + num(file, "fileSize", 0) > CLASS_QUOTA) {
                throw new StubServer.ApiError(-1, "The class space is full, please delete files first");
            }
            store.add("sharedFiles", file);
            link(store, s(c, "classGuid"), s(file, "fileGuid"), me);
            return ok();
        });
        server.on("GET_ADDFILESHARINGToYUN", call -> {
            String me = call.teacherGuid();
            JsonObject file = sharedFromUpload(store, call, me);
            if (personalUsage(store, me) + num(file, "fileSize", 0) > PERSONAL_QUOTA) {
                throw new StubServer.ApiError(-1, "Your space is full, please delete files first");
            }
            file.addProperty("yun", true);
            store.add("sharedFiles", file);
            return ok();
        });
        server.on("ADDYUNFILETOCLASS", call -> {
            String me = call.teacherGuid();
            JsonObject c = requireClass(store, call.str("classGuid"));
            requireClassEditor(store, c, me);
            JsonObject file = requireOwnShared(store, me, call.str("fileGuid"));
            if (findRow(store, "classFiles", "classGuid", s(c, "classGuid"), "fileGuid", s(file, "fileGuid")) != null) {
                throw new StubServer.ApiError(-1, "This file is already in the class files");
            }
            link(store, s(c, "classGuid"), s(file, "fileGuid"), me);
            return ok();
        });
        server.on("GET_ISRELATIONCLASSFILE", call -> {
            String me = call.teacherGuid();
            JsonObject file = requireOwnShared(store, me, call.str("fileGuid"));
            JsonObject out = new JsonObject();
            out.addProperty("isUsed", store.where("classFiles", "fileGuid", s(file, "fileGuid")).size() > 0 ? 1 : 0);
            return out;
        });
        server.on("GET_DELETECLASSFILE", call -> {
            String me = call.teacherGuid();
            JsonObject c = requireClass(store, call.str("classGuid"));
            requireClassEditor(store, c, me);
            String fileGuid = call.str("fileGuid");
            if (removeWhereBoth(store, "classFiles", "classGuid", s(c, "classGuid"), "fileGuid", fileGuid) == 0) {
                throw new StubServer.ApiError(-1, "The file is not in the class files");
            }
            JsonObject file = store.find("sharedFiles", "fileGuid", fileGuid);
            boolean inCloud = file != null && file.has("yun") && file.get("yun").getAsBoolean();
            if (file != null && !inCloud && store.where("classFiles", "fileGuid", fileGuid).size() == 0) store.all("sharedFiles").remove(file);
            return ok();
        });
        server.on("GET_DELETEYUNFILE", call -> {
            String me = call.teacherGuid();
            JsonObject file = requireOwnShared(store, me, call.str("fileGuid"));
            store.removeWhere("classFiles", "fileGuid", s(file, "fileGuid"));
            store.all("sharedFiles").remove(file);
            return ok();
        });
    }

    // ---- disk helpers ----

    /** The app sends "" for the top of a school disk and "0" for the top of its own. */
    static String folderCode(String pcode) {
        return pcode == null || pcode.isEmpty() ? "0" : pcode;
    }

    static void requireFolder(Store store, String account, String code) throws StubServer.ApiError {
        if (code.equals("0")) return;
        JsonObject folder = findRow(store, "diskFiles", "accountId", account, "code", code);
        if (folder == null || num(folder, "resourcesType", 1) != 0) throw new StubServer.ApiError(-1, "The folder does not exist or has been deleted");
    }

    /** A folder's rows, folders first, then by name. */
    static JsonArray listing(Store store, String account, String pcode) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.where("diskFiles", "accountId", account)) {
            if (s(e.getAsJsonObject(), "pcode").equals(pcode)) rows.add(e.getAsJsonObject());
        }
        rows.sort(Comparator.comparingInt((JsonObject o) -> num(o, "resourcesType", 1)).thenComparing(o -> s(o, "fileName").toLowerCase()));
        JsonArray out = new JsonArray();
        for (JsonObject o : rows) out.add(nodeOut(store, o));
        return out;
    }

    /** A disk row as FileOutInfo reads it. */
    static JsonObject nodeOut(Store store, JsonObject node) {
        JsonObject o = Store.pick(node, "fileId", "fileGuid", "fileName", "fileFormat", "contentType", "resourcesType", "code",
                "fileSize", "webPath", "updateTime", "operatorTime");
        o.addProperty("teacherName", teacherName(store, s(node, "teacherGuid")));
        return o;
    }

    static JsonObject newNode(Store store, String account, String pcode, String name) {
        long id = nextNum(store, "diskFiles", "fileId", 1);
        JsonObject node = new JsonObject();
        node.addProperty("fileId", id);
        node.addProperty("accountId", account);
        node.addProperty("code", "d" + id);
        node.addProperty("pcode", pcode);
        node.addProperty("fileName", name);
        node.addProperty("fileFormat", "");
        node.addProperty("contentType", "0");
        node.addProperty("fileGuid", "");
        node.addProperty("fileSize", 0);
        node.addProperty("webPath", "");
        node.addProperty("updateTime", now());
        node.addProperty("operatorTime", now());
        node.addProperty("teacherGuid", account);
        return node;
    }

    static void copyFileFields(JsonObject from, JsonObject to) {
        for (String f : new String[]{"fileGuid", "fileFormat", "contentType", "fileSize", "webPath"}) {
            if (from.has(f)) to.add(f, from.get(f).deepCopy());
        }
    }

    static JsonObject requireNode(Store store, String me, String fileId) throws StubServer.ApiError {
        JsonObject node = findRow(store, "diskFiles", "fileId", ClassRoutes.numText(fileId), "accountId", me);
        if (node == null) throw new StubServer.ApiError(-1, "The file does not exist or has been deleted");
        return node;
    }

    static List<JsonObject> requireNodes(Store store, String me, Call call) throws StubServer.ApiError {
        JsonObject data = call.data();
        JsonArray ids = data.has("fileIdList") && data.get("fileIdList").isJsonArray() ? data.getAsJsonArray("fileIdList") : new JsonArray();
        if (ids.size() == 0) throw new StubServer.ApiError(-1, "Please choose files first");
        List<JsonObject> nodes = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject node = requireNode(store, me, id.getAsString());
            if (!nodes.contains(node)) nodes.add(node);
        }
        return nodes;
    }

    static String requireName(String name) throws StubServer.ApiError {
        String n = name == null ? "" : name.trim();
        if (n.isEmpty()) throw new StubServer.ApiError(-1, "Please enter a name");
        if (n.length() > 50) throw new StubServer.ApiError(-1, "The name is too long");
        if (n.contains("/") || n.contains("\\")) throw new StubServer.ApiError(-1, "The name cannot contain / or \\");
        return n;
    }

    static void requireFreeName(Store store, String account, String pcode, String name, long except) throws StubServer.ApiError {
        for (JsonElement e : store.where("diskFiles", "accountId", account)) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "pcode").equals(pcode) && s(o, "fileName").equalsIgnoreCase(name) && num(o, "fileId", 0) != except) {
                throw new StubServer.ApiError(-1, "A file with this name already exists here");
            }
        }
    }

    /** The name, or "name (2).ext" and so on when the folder already has it. */
    static String freeName(Store store, String account, String pcode, String name) {
        String base = TeachingRoutes.baseName(name), ext = name.substring(base.length());
        String candidate = name;
        for (int i = 2; taken(store, account, pcode, candidate); i++) candidate = base + " (" + i + ")" + ext;
        return candidate;
    }

    static boolean taken(Store store, String account, String pcode, String name) {
        for (JsonElement e : store.where("diskFiles", "accountId", account)) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "pcode").equals(pcode) && s(o, "fileName").equalsIgnoreCase(name)) return true;
        }
        return false;
    }

    /** Whether folder code lies somewhere below folder ancestor. */
    static boolean isInside(Store store, String account, String code, String ancestor) {
        String at = code;
        for (int guard = 0; guard < 1000 && !at.equals("0"); guard++) {
            JsonObject folder = findRow(store, "diskFiles", "accountId", account, "code", at);
            if (folder == null) return false;
            at = s(folder, "pcode");
            if (at.equals(ancestor)) return true;
        }
        return false;
    }

    static void copyNode(Store store, String account, JsonObject node, String target) {
        JsonObject copy = newNode(store, account, target, freeName(store, account, target, s(node, "fileName")));
        copy.addProperty("resourcesType", num(node, "resourcesType", 1));
        copy.addProperty("contentType", s(node, "contentType"));
        copyFileFields(node, copy);
        store.add("diskFiles", copy);
        if (num(node, "resourcesType", 1) == 0) {
            for (JsonElement e : store.where("diskFiles", "accountId", account)) {
                JsonObject child = e.getAsJsonObject();
                if (s(child, "pcode").equals(s(node, "code"))) copyNode(store, account, child, s(copy, "code"));
            }
        }
    }

    static void deleteNode(Store store, String account, JsonObject node) {
        if (num(node, "resourcesType", 1) == 0) {
            for (JsonElement e : store.where("diskFiles", "accountId", account)) {
                JsonObject child = e.getAsJsonObject();
                if (s(child, "pcode").equals(s(node, "code"))) deleteNode(store, account, child);
            }
        }
        store.all("diskFiles").remove(node);
    }

    /** Stores the uploaded files of a disk or class-file upload and answers them as FileOutInfo rows. */
    static JsonArray uploaded(StubServer server, Call call, String account) throws Exception {
        if (call.uploads.isEmpty()) throw new StubServer.ApiError(-1, "No file was uploaded");
        JsonArray out = new JsonArray();
        for (Call.Upload upload : call.uploads) {
            JsonObject o = new JsonObject();
            o.addProperty("fileGuid", server.store.newId("fg"));
            o.addProperty("fileName", upload.fileName);
            o.addProperty("fileFormat", TeachingRoutes.extension(upload.fileName));
            o.addProperty("contentType", contentType(upload.fileName));
            o.addProperty("resourcesType", 1);
            o.addProperty("fileSize", upload.content.length);
            o.addProperty("webPath", server.saveFile(upload.fileName, upload.content));
            o.addProperty("operatorTime", now());
            o.addProperty("updateTime", now());
            o.addProperty("teacherName", teacherName(server.store, account));
            JsonObject row = o.deepCopy();
            row.addProperty("uploadedBy", account);
            server.store.add("uploadedFiles", row);
            out.add(o);
        }
        return out;
    }

    /** The app's file kinds: 1 picture, 2 Word, 3 Excel, 4 PowerPoint, 5 PDF, 6 text and others, 7 video, 8 audio. */
    static String contentType(String fileName) {
        switch (TeachingRoutes.extension(fileName)) {
            case ".jpg": case ".jpeg": case ".png": case ".gif": case ".bmp": case ".webp":
                return "1";
            case ".doc": case ".docx":
                return "2";
            case ".xls": case ".xlsx":
                return "3";
            case ".ppt": case ".pptx":
                return "4";
            case ".pdf":
                return "5";
            case ".mp4": case ".avi": case ".mov": case ".3gp": case ".mkv":
                return "7";
            case ".mp3": case ".wma": case ".wav": case ".aac": case ".m4a": case ".amr":
                return "8";
            default:
                return "6";
        }
    }

    // ---- class file helpers ----

    static JsonObject sharedOut(Store store, JsonObject file) {
        JsonObject o = Store.pick(file, "fileGuid", "fileName", "fileFormat", "contentType", "fileSize", "webPath", "operatorTime");
        o.addProperty("resourcesType", 1);
        o.addProperty("teacherName", teacherName(store, s(file, "teacherGuid")));
        return o;
    }

    /** A new shared-file row from the fileInfo of an earlier upload by this teacher. */
    static JsonObject sharedFromUpload(Store store, Call call, String me) throws StubServer.ApiError {
        JsonObject data = call.data();
        JsonObject info = data.has("fileInfo") && data.get("fileInfo").isJsonObject() ? data.getAsJsonObject("fileInfo") : new JsonObject();
        JsonObject up = store.find("uploadedFiles", "fileGuid", s(info, "fileGuid"));
        if (up == null) throw new StubServer.ApiError(-1, "The file was not uploaded, please try again");
        if (store.find("sharedFiles", "fileGuid", s(up, "fileGuid")) != null) throw new StubServer.ApiError(-1, "This file has already been added");
        JsonObject file = Store.pick(up, "fileGuid", "fileName", "fileFormat", "contentType", "fileSize", "webPath");
        file.addProperty("teacherGuid", me);
        file.addProperty("operatorTime", now());
        file.addProperty("yun", false);
        return file;
    }

    static JsonObject requireOwnShared(Store store, String me, String fileGuid) throws StubServer.ApiError {
        JsonObject file = store.find("sharedFiles", "fileGuid", fileGuid);
        if (file == null) throw new StubServer.ApiError(-1, "The file does not exist or has been deleted");
        if (!s(file, "teacherGuid").equals(me)) throw new StubServer.ApiError(-1, "Only the teacher who shared this file can do this");
        return file;
    }

    static void link(Store store, String classGuid, String fileGuid, String me) {
        JsonObject row = new JsonObject();
        row.addProperty("classGuid", classGuid);
        row.addProperty("fileGuid", fileGuid);
        row.addProperty("teacherGuid", me);
        row.addProperty("operatorTime", now());
        store.add("classFiles", row);
    }

    static long classUsage(Store store, String classGuid) {
        long used = 0;
        for (JsonElement e : store.where("classFiles", "classGuid", classGuid)) {
            JsonObject file = store.find("sharedFiles", "fileGuid", s(e.getAsJsonObject(), "fileGuid"));
            if (file != null) used += file.get("fileSize").getAsLong();
        }
        return used;
    }

    static long personalUsage(Store store, String me) {
        long used = 0;
        for (JsonObject file : objects(store.where("sharedFiles", "teacherGuid", me))) {
            if (file.has("yun") && file.get("yun").getAsBoolean()) used += file.get("fileSize").getAsLong();
        }
        return used;
    }
}
