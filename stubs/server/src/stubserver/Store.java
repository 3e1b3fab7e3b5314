// Stand-in backend: the in-memory data, collections of JSON objects loaded from seed.json at start.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class Store {
    public final JsonObject data;
    /** Session token -> teacher guid. */
    public final Map<String, String> sessions = new HashMap<>();
    /** Verification codes "sent" by SMS or mail, by account + "/" + send type. */
    public final Map<String, String> codes = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    Store(JsonObject data) {
        this.data = data;
        // Codes a PC login page shows: pending from the server's start.
        for (JsonElement e : all("pcLogins")) e.getAsJsonObject().addProperty("createdAt", System.currentTimeMillis());
    }

    static Store fromSeed() throws IOException {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(in).getAsJsonObject());
        }
    }

    public String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    public JsonArray all(String collection) {
        if (!data.has(collection)) data.add(collection, new JsonArray());
        return data.getAsJsonArray(collection);
    }

    /** The first object whose field equals value, or null. */
    public JsonObject find(String collection, String field, String value) {
        for (JsonElement e : all(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** Every object whose field equals value. */
    public JsonArray where(String collection, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) out.add(o);
        }
        return out;
    }

    public void add(String collection, JsonObject o) {
        all(collection).add(o);
    }

    public int removeWhere(String collection, String field, String value) {
        JsonArray list = all(collection);
        int removed = 0;
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject o = list.get(i).getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                list.remove(i);
                removed++;
            }
        }
        return removed;
    }

    /** A copy of o with only the named fields. */
    public static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) if (o.has(f)) out.add(f, o.get(f));
        return out;
    }
}
