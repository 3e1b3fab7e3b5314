// Stand-in backend: one request as a handler sees it (the envelope's data, the caller's session, uploads).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps one request for a handler, built either from a JSON envelope or, through multipart, from a
 * body split on its boundary, where parts with a filename become uploads and other named parts
 * become text fields. The str, num and secret accessors read the envelope's data and fall back to
 * those text fields. teacherGuid decodes the token with Des3 and looks it up in the server store's
 * sessions, and page slices a list by pageNum and pageSize.
 */
public class Call {
    public final StubServer server;
    public final String name;
    public final JsonObject envelope;
    /** Multipart text fields and files, by part name (files keep their file name). */
    public final Map<String, String> fields = new LinkedHashMap<>();
    public final List<Upload> uploads = new ArrayList<>();

    public static class Upload {
        public final String field;
        public final String fileName;
        public final byte[] content;

        Upload(String field, String fileName, byte[] content) {
            this.field = field;
            this.fileName = fileName;
            this.content = content;
        }
    }

    Call(StubServer server, String name, JsonObject envelope) {
        this.server = server;
        this.name = name;
        this.envelope = envelope;
    }

    /** The envelope's data object (an empty one when absent; a JSON string holding an object is parsed). */
    public JsonObject data() {
        JsonElement data = envelope.get("data");
        if (data != null && data.isJsonObject()) return data.getAsJsonObject();
        if (data != null && data.isJsonPrimitive()) {
            try {
                return com.google.gson.JsonParser.parseString(data.getAsString()).getAsJsonObject();
            } catch (RuntimeException ignored) {
            }
        }
        return new JsonObject();
    }

    public String str(String key) {
        JsonElement e = data().get(key);
        if (e == null || e.isJsonNull()) {
            String field = fields.get(key);
            return field == null ? "" : field;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int num(String key, int fallback) {
        String s = str(key);
        try {
            return s.isEmpty() ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A Des3-encoded field of data, decoded. */
    public String secret(String key) throws StubServer.ApiError {
        String s = str(key);
        if (s.isEmpty()) return "";
        try {
            return Des3.decode(s);
        } catch (Exception e) {
            throw new StubServer.ApiError(-1, "bad encoding of " + key);
        }
    }

    /** The logged-in teacher's guid, or -6006 (login expired) without a valid token. */
    public String teacherGuid() throws StubServer.ApiError {
        String token = envelope.has("token") && !envelope.get("token").isJsonNull() ? envelope.get("token").getAsString() : fields.get("token");
        if (token != null && !token.isEmpty()) {
            try {
                String guid = server.store.sessions.get(Des3.decode(token));
                if (guid != null) return guid;
            } catch (Exception ignored) {
            }
        }
        throw new StubServer.ApiError(-6006, "Please log in again");
    }

    public JsonObject teacher() throws StubServer.ApiError {
        return server.store.find("teachers", "teacherGuid", teacherGuid());
    }

    /** Page pageNum (from 1) of the list, 10 each. */
    public JsonArray page(JsonArray all) {
        int pageNum = Math.max(1, num("pageNum", 1));
        int size = num("pageSize", 10);
        JsonArray out = new JsonArray();
        for (int i = (pageNum - 1) * size; i < Math.min(all.size(), pageNum * size); i++) out.add(all.get(i));
        return out;
    }

    static Call multipart(StubServer server, String name, String contentType, byte[] body) {
        Call call = new Call(server, name, new JsonObject());
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] b = boundary.getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, b, 0);
        while (pos >= 0) {
            int headStart = pos + b.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0) break;
            int next = indexOf(body, b, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String field = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) call.uploads.add(new Upload(field, fileName, content));
            else if (field != null) call.fields.put(field, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
        return call;
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(name + "=\"");
        if (i < 0) return null;
        int start = i + name.length() + 2;
        return head.substring(start, head.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
