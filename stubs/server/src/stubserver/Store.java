// Stands in for the backend's database: named collections of JSON rows, seeded from
// stubs/server/seed.json (each top-level array is one collection) and kept in memory only.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    private final Map<String, List<JsonObject>> colls = new HashMap<>();

    public Store(Path seed) throws IOException {
        // Gson's reader is lenient here, so the seed may start with a // comment.
        try (Reader in = Files.newBufferedReader(seed)) {
            JsonParser.parseReader(in).getAsJsonObject().entrySet().forEach(e ->
                    e.getValue().getAsJsonArray().forEach(row -> all(e.getKey()).add(row.getAsJsonObject())));
        }
    }

    /** The live list of a collection; created empty on first use. */
    public List<JsonObject> all(String coll) { return colls.computeIfAbsent(coll, k -> new ArrayList<>()); }

    /** Rows whose fields equal the given key/value pairs (compared as text). */
    public List<JsonObject> where(String coll, String... kv) {
        return all(coll).stream().filter(row -> matches(row, kv)).toList();
    }

    /** First matching row, or null. */
    public JsonObject find(String coll, String... kv) {
        List<JsonObject> rows = where(coll, kv);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public JsonObject add(String coll, JsonObject row) {
        all(coll).add(row);
        return row;
    }

    public void remove(String coll, String... kv) { all(coll).removeIf(row -> matches(row, kv)); }

    /** One more than the largest numeric value of field in the collection. */
    public long nextId(String coll, String field) {
        return all(coll).stream().mapToLong(row -> num(row, field)).max().orElse(0) + 1;
    }

    private static boolean matches(JsonObject row, String... kv) {
        for (int i = 0; i < kv.length; i += 2)
            if (!str(row, kv[i]).equals(kv[i + 1])) return false;
        return true;
    }

    /** A field as text: "" when missing or null; arrays and objects as JSON. */
    public static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field as a long: 0 when missing or empty. */
    public static long num(JsonObject o, String k) {
        String s = str(o, k);
        return s.isEmpty() ? 0 : Long.parseLong(s);
    }
}
