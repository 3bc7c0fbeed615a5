/*
 * Part of the backend stand-in (see BackendStub): the data it keeps, as tables of JSON rows,
 * seeded from the JSON files under seed/ (each file: {"table": [rows...]}).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public class Store {

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    /** Loads seed/NAME.json from the class path into the tables it names. */
    public synchronized void seed(String name) {
        try (InputStream in = Store.class.getResourceAsStream("seed/" + name + ".json")) {
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    table(entry.getKey()).add(row.getAsJsonObject());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed " + name, e);
        }
    }

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> find(String table, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (filter.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    public synchronized JsonObject first(String table, Predicate<JsonObject> filter) {
        List<JsonObject> rows = find(table, filter);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a row with a new "id" and returns it. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", String.valueOf(ids.incrementAndGet()));
        table(table).add(row);
        return row;
    }

    /** Rows page by page (page counts from 1). */
    public static JsonArray page(List<JsonObject> rows, int page, int pageSize) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * pageSize);
        for (int i = from; i < Math.min(rows.size(), from + pageSize); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** The current time in the given pattern, e.g. "yyyy-MM-dd HH:mm:ss". */
    public static String now(String pattern) {
        return new java.text.SimpleDateFormat(pattern).format(new java.util.Date());
    }

    /** Whether the day ("yyyy-MM-dd") of a time lies within begin..end; an empty or null bound is open. */
    public static boolean inRange(String time, String begin, String end) {
        String day = time.length() > 10 ? time.substring(0, 10) : time;
        return (begin == null || begin.isEmpty() || day.compareTo(begin) >= 0)
                && (end == null || end.isEmpty() || day.compareTo(end) <= 0);
    }

    /** A field as text, "" when absent. */
    public static String string(JsonObject row, String field) {
        String value = text(row, field);
        return value == null ? "" : value;
    }

    /** A field as a whole number, def when absent or empty. */
    public static int number(JsonObject row, String field, int def) {
        String value = text(row, field);
        return value == null || value.isEmpty() ? def : (int) Double.parseDouble(value);
    }

    public static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
