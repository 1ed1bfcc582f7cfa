/*
 * The backend replacement's store: named tables of rows held in memory, seeded from the JSON
 * arrays in stubs/server/data (one file a table, named for it). Tests read and reset it directly.
 */
package xparkserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class Store {
    private static final Map<String, List<Map<String, Object>>> TABLES = new LinkedHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(1000);

    /** The seed folder: the system property xpark.data, else stubs/server/data. */
    static File dataDir() {
        return new File(System.getProperty("xpark.data", "stubs/server/data"));
    }

    /** Drops every change and reads the seed data again. */
    public static synchronized void load() throws IOException {
        TABLES.clear();
        File[] files = dataDir().listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            throw new IOException("no seed data in " + dataDir().getAbsolutePath());
        }
        for (File f : files) {
            List<Map<String, Object>> rows = new Gson().fromJson(
                    new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8),
                    new TypeToken<List<LinkedHashMap<String, Object>>>() {
                    }.getType());
            for (Map<String, Object> row : rows) {
                row.replaceAll((k, v) -> v instanceof Double && (Double) v == Math.rint((Double) v)
                        ? (Object) ((Double) v).longValue() : v);
            }
            TABLES.put(f.getName().substring(0, f.getName().length() - 5), rows);
        }
    }

    public static synchronized List<Map<String, Object>> table(String name) {
        return TABLES.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of table whose key has value (compared as text), or null. */
    public static synchronized Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    public static synchronized List<Map<String, Object>> findAll(String table, String key, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
                found.add(row);
            }
        }
        return found;
    }

    public static synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        table(table).add(row);
        return row;
    }

    /** A new id, unique in this run. */
    public static String nextId() {
        return String.valueOf(IDS.incrementAndGet());
    }

    /** A row from alternating keys and values. */
    public static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }
}
