package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server's data: named entity sets of JSON records, the key field of each set, and a
 * config block (logon information, companies, versions). A company may keep its own records of
 * some sets ("companySets"); a request reads those of its session's company, and the other sets
 * (and a session without a company) read "sets". Loaded from the seed file; optionally saved to a
 * directory after every write.
 */
public final class Store {
    private static final Pattern TODAY = Pattern.compile("\\$TODAY([+-]\\d+)?");

    final Map<String, Object> config;
    final Map<String, String> keys;
    private final java.util.Set<String> numericKeys = new java.util.HashSet<>();
    final Map<String, List<Map<String, Object>>> sets = new LinkedHashMap<>();
    final Map<String, Map<String, List<Map<String, Object>>>> companySets = new LinkedHashMap<>();
    private final ThreadLocal<String> company = new ThreadLocal<>();
    private final Path saveFile;

    @SuppressWarnings("unchecked")
    Store(Map<String, Object> data, Path saveFile) {
        data = (Map<String, Object>) resolveDates(data);
        this.config = (Map<String, Object>) data.getOrDefault("config", new LinkedHashMap<>());
        this.keys = new LinkedHashMap<>();
        // "Activities": "ActivityCode:Number" names a numeric key, new records get the next number
        ((Map<String, Object>) data.getOrDefault("keys", Map.of())).forEach((k, v) -> {
            String[] f = ((String) v).split(":");
            keys.put(k, f[0]);
            if (f.length > 1 && f[1].equals("Number")) numericKeys.add(k);
        });
        ((Map<String, Object>) data.getOrDefault("sets", Map.of())).forEach((k, v) -> sets.put(k, (List<Map<String, Object>>) v));
        ((Map<String, Object>) data.getOrDefault("companySets", Map.of())).forEach((k, v) -> companySets.put(k, (Map<String, List<Map<String, Object>>>) v));
        this.saveFile = saveFile;
    }

    /** Reads dataDir/store.json when it exists (an earlier run's state), else the seed file. */
    static Store open(Path seed, Path dataDir) throws IOException {
        Path saved = dataDir == null ? null : dataDir.resolve("store.json");
        Path from = saved != null && Files.exists(saved) ? saved : seed;
        Map<String, Object> data = Json.parseObject(Files.readString(from, StandardCharsets.UTF_8));
        if (saved != null) Files.createDirectories(dataDir);
        return new Store(data, saved);
    }

    /** "$TODAY", "$TODAY+3", "$TODAY-1" in the seed become yyyy-MM-dd dates relative to today. */
    @SuppressWarnings("unchecked")
    private static Object resolveDates(Object v) {
        if (v instanceof String) {
            Matcher m = TODAY.matcher((String) v);
            if (m.matches()) return LocalDate.now().plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1))).toString();
            return v;
        }
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            ((Map<String, Object>) v).forEach((k, x) -> out.put(k, resolveDates(x)));
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object x : (List<Object>) v) out.add(resolveDates(x));
            return out;
        }
        return v;
    }

    /** The company whose own records this thread's requests read and write (null: none). */
    void useCompany(String name) {
        company.set(name);
    }

    public synchronized List<Map<String, Object>> set(String name) {
        Map<String, List<Map<String, Object>>> own = company.get() == null ? null : companySets.get(company.get());
        if (own != null && own.containsKey(name)) return own.get(name);
        return sets.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public String keyOf(String set) {
        return keys.get(set);
    }

    public boolean numericKey(String set) {
        return numericKeys.contains(set);
    }

    /** The record of the set whose key field equals the value (loosely: 5 matches "5"). */
    public synchronized Map<String, Object> find(String set, Object key) {
        return findBy(set, keys.get(set), key);
    }

    public synchronized Map<String, Object> findBy(String set, String field, Object value) {
        if (field == null) return null;
        for (Map<String, Object> r : set(set)) if (Query.equal(r.get(field), value)) return r;
        return null;
    }

    /** Next free number of a numeric key field: the largest stored value plus one. */
    public synchronized long nextNumber(String set, String field) {
        long max = 0;
        for (Map<String, Object> r : set(set)) {
            Object v = r.get(field);
            try {
                if (v != null) max = Math.max(max, (long) Double.parseDouble(v.toString()));
            } catch (NumberFormatException ignored) {
                // keys that are not numbers do not count
            }
        }
        return max + 1;
    }

    public synchronized void save() {
        if (saveFile == null) return;
        Map<String, Object> all = new LinkedHashMap<>();
        all.put("config", config);
        Map<String, Object> k = new LinkedHashMap<>();
        keys.forEach((n, f) -> k.put(n, numericKeys.contains(n) ? f + ":Number" : f));
        all.put("keys", k);
        all.put("sets", sets);
        all.put("companySets", companySets);
        try {
            Files.writeString(saveFile, Json.write(all), StandardCharsets.UTF_8);
        } catch (IOException e) {
            System.err.println("stand-in server: cannot save " + saveFile + ": " + e);
        }
    }
}
