// Stand-in for the app's backend data: the whole state in memory, seeded from seed.json.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Store {
    static final int PAGE_SIZE = 10;
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern REL = Pattern.compile("\\{([dm])([+-]\\d+)?\\}");

    final JSONObject state;
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Set<String> fetched = new HashSet<>();
    final SecureRandom random = new SecureRandom();

    Store(JSONObject state) {
        this.state = state;
    }

    /**
     * Loads seed.json, and the update package that its version's url names (held under that url's
     * path), from beside it: the class path, else stubs/server/backend under the working dir.
     */
    static Store seeded() {
        try {
            String text = new String(seedFile("seed.json"), StandardCharsets.UTF_8);
            Store store = new Store((JSONObject) resolve(JSON.parseObject(text, Feature.OrderedField)));
            String pkg = URI.create(store.obj("version").getString("url")).getPath().substring(1);
            store.files.put(pkg, seedFile(pkg.substring(pkg.lastIndexOf('/') + 1)));
            return store;
        } catch (IOException e) {
            throw new IllegalStateException("seed file not found", e);
        }
    }

    private static byte[] seedFile(String name) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream(name)) {
            return in != null ? in.readAllBytes() : Files.readAllBytes(Path.of("stubs/server/backend", name));
        }
    }

    /** Seed strings may hold {d-N} (a day N days from today, yyyy-MM-dd) and {m-N} (a month, yyyy-MM). */
    private static Object resolve(Object v) {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            for (String k : new ArrayList<>(o.keySet())) {
                o.put(k, resolve(o.get(k)));
            }
        } else if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolve(a.get(i)));
            }
        } else if (v instanceof String && ((String) v).contains("{")) {
            Matcher m = REL.matcher((String) v);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                int n = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
                String rep = "d".equals(m.group(1)) ? LocalDate.now().plusDays(n).format(DAY)
                        : LocalDate.now().plusMonths(n).format(DAY).substring(0, 7);
                m.appendReplacement(sb, rep);
            }
            m.appendTail(sb);
            return sb.toString();
        }
        return v;
    }

    JSONArray arr(String key) {
        JSONArray a = state.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            state.put(key, a);
        }
        return a;
    }

    JSONObject obj(String key) {
        JSONObject o = state.getJSONObject(key);
        if (o == null) {
            o = new JSONObject(true);
            state.put(key, o);
        }
        return o;
    }

    List<JSONObject> rows(String key, Predicate<JSONObject> filter) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = arr(key);
        for (int i = 0; i < a.size(); i++) {
            JSONObject o = a.getJSONObject(i);
            if (filter.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    JSONObject first(String key, Predicate<JSONObject> filter) {
        List<JSONObject> r = rows(key, filter);
        return r.isEmpty() ? null : r.get(0);
    }

    JSONObject user(String id) {
        return id == null || id.isEmpty() ? null : first("users", u -> id.equals(u.getString("id")));
    }

    JSONObject userByPhone(String phone) {
        return first("users", u -> u.getString("phone").equals(phone));
    }

    JSONObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        return user(obj("tokens").getString(token));
    }

    String issueToken(JSONObject user) {
        String token = hex(20);
        obj("tokens").put(token, user.getString("id"));
        return token;
    }

    /** The next free numeric id over the rows of key. */
    String nextId(String key, String idField) {
        long max = 0;
        for (JSONObject o : rows(key, o -> true)) {
            try {
                max = Math.max(max, Long.parseLong(o.getString(idField)));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /** Ids of the users invited by userId, and by them, recursively (userId itself excluded). */
    Set<String> team(String userId) {
        Set<String> out = new LinkedHashSet<>();
        Deque<String> todo = new ArrayDeque<>();
        todo.add(userId);
        while (!todo.isEmpty()) {
            String id = todo.poll();
            for (JSONObject u : rows("users", u -> id.equals(u.getString("inviter")))) {
                if (!userId.equals(u.getString("id")) && out.add(u.getString("id"))) {
                    todo.add(u.getString("id"));
                }
            }
        }
        return out;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    // ---- values ----

    static BigDecimal dec(Object v) {
        if (v == null || v.toString().trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(v.toString().trim());
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal sum(List<JSONObject> rows, String field) {
        BigDecimal s = BigDecimal.ZERO;
        for (JSONObject r : rows) {
            s = s.add(dec(r.get(field)));
        }
        return s;
    }

    static String str(JSONObject o, String key) {
        String v = o == null ? null : o.getString(key);
        return v == null ? "" : v;
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The app's day key: yyyyMMdd (2024-03-05 -> "20240305"). */
    static String dayKey(String at) {
        if (at == null || at.length() < 10) {
            return "";
        }
        return at.substring(0, 4) + at.substring(5, 7) + at.substring(8, 10);
    }

    /** "" matches all; "yyyy-MM" / "yyyy-MM-dd" match as a prefix; the app's day key matches one day. */
    static boolean dateMatches(String at, String filter) {
        if (filter == null || filter.isEmpty()) {
            return true;
        }
        if (at == null || at.isEmpty()) {
            return false;
        }
        if (filter.contains("-")) {
            return at.startsWith(filter);
        }
        if (filter.length() == 6) {
            return at.startsWith(filter.substring(0, 4) + "-" + filter.substring(4));
        }
        return dayKey(at).equals(filter);
    }

    /** The month (yyyy-MM) a date filter falls in, or the current month for "". */
    static String monthOf(String filter) {
        if (filter == null || filter.length() < 6) {
            return today().format(DAY).substring(0, 7);
        }
        if (filter.contains("-")) {
            return filter.substring(0, 7);
        }
        return filter.substring(0, 4) + "-" + filter.substring(4, 6);
    }

    static List<JSONObject> newestFirst(List<JSONObject> rows, String field) {
        return rows.stream().sorted(Comparator.comparing((JSONObject o) -> str(o, field)).reversed())
                .collect(Collectors.toList());
    }

    /** 1-based page of PAGE_SIZE rows; a page past the end is empty. */
    static <T> List<T> page(List<T> rows, int page) {
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }
}
