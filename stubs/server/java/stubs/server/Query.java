/*
 * Evaluates OData $filter text against records held as JSON maps, and sorts those records for
 * $orderby. The constructor splits the text into tokens, keeping each quoted string behind a
 * leading quote mark. or(), and(), unary() and primary() then descend by precedence and build
 * lambdas, which matches() evaluates on one record; filter() calls matches() for each record, so
 * the text is parsed again every time. Fields are read through get(). Comparisons and sorting both
 * go through equal() and compare(), which treat numeric strings as numbers and reduce dates and
 * times to one form.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * OData v2 query options on stored records: $filter (eq ne lt gt le ge, and or not, parentheses,
 * substringof/contains/startswith/endswith/tolower/toupper, quoted strings with '' escapes,
 * numbers, true/false/null, field paths such as BusinessPartners/CardCode) and $orderby.
 */
public final class Query {
    private final List<String> tokens = new ArrayList<>();
    private int p;

    private Query(String text) {
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) { i++; continue; }
            if (c == '(' || c == ')' || c == ',') { tokens.add(String.valueOf(c)); i++; continue; }
            if (c == '\'') {
                StringBuilder b = new StringBuilder("'");
                i++;
                while (i < text.length()) {
                    char d = text.charAt(i++);
                    if (d == '\'') {
                        if (i < text.length() && text.charAt(i) == '\'') { b.append('\''); i++; } else break;
                    } else b.append(d);
                }
                tokens.add(b.toString());
                continue;
            }
            int st = i;
            while (i < text.length() && !Character.isWhitespace(text.charAt(i)) && "(),'".indexOf(text.charAt(i)) < 0) i++;
            String word = text.substring(st, i);
            // typed literals such as datetime'2020-01-01' keep only the quoted value
            if (i < text.length() && text.charAt(i) == '\'' && word.matches("(?i)datetime|guid|time")) continue;
            tokens.add(word);
        }
    }

    /** Keeps the records that match the filter text (null or blank keeps all). */
    public static List<Map<String, Object>> filter(List<Map<String, Object>> records, String filter) {
        if (filter == null || filter.isBlank()) return new ArrayList<>(records);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : records) if (matches(r, filter)) out.add(r);
        return out;
    }

    public static boolean matches(Map<String, Object> record, String filter) {
        Query q = new Query(filter);
        Node n = q.or();
        if (q.p != q.tokens.size()) throw new IllegalArgumentException("Unexpected '" + q.tokens.get(q.p) + "' in $filter");
        return Boolean.TRUE.equals(n.eval(record));
    }

    /** Sorts in place by an $orderby text such as "CardName asc, DocEntry desc"; unknown fields sort as null. */
    public static void orderBy(List<Map<String, Object>> records, String orderby) {
        if (orderby == null || orderby.isBlank()) return;
        Comparator<Map<String, Object>> cmp = null;
        for (String part : orderby.split(",")) {
            String[] w = part.trim().split("\\s+");
            if (w[0].isEmpty() || w[0].equals("null")) continue;
            final String field = w[0];
            Comparator<Map<String, Object>> c = (a, b) -> compare(get(a, field), get(b, field));
            if (w.length > 1 && w[1].equalsIgnoreCase("desc")) c = c.reversed();
            cmp = cmp == null ? c : cmp.thenComparing(c);
        }
        if (cmp != null) records.sort(cmp);
    }

    // ---- parser ----

    private interface Node { Object eval(Map<String, Object> r); }

    private String peek() { return p < tokens.size() ? tokens.get(p) : null; }

    private String next() {
        if (p >= tokens.size()) throw new IllegalArgumentException("Unexpected end of $filter");
        return tokens.get(p++);
    }

    private void expect(String t) {
        String n = next();
        if (!n.equals(t)) throw new IllegalArgumentException("Expected '" + t + "' but found '" + n + "' in $filter");
    }

    private Node or() {
        Node l = and();
        while ("or".equalsIgnoreCase(peek())) {
            p++;
            Node a = l, b = and();
            l = r -> truth(a.eval(r)) || truth(b.eval(r));
        }
        return l;
    }

    private Node and() {
        Node l = unary();
        while ("and".equalsIgnoreCase(peek())) {
            p++;
            Node a = l, b = unary();
            l = r -> truth(a.eval(r)) && truth(b.eval(r));
        }
        return l;
    }

    private Node unary() {
        if ("not".equalsIgnoreCase(peek())) {
            p++;
            Node n = unary();
            return r -> !truth(n.eval(r));
        }
        Node l = primary();
        String op = peek();
        if (op != null && op.matches("(?i)eq|ne|lt|gt|le|ge")) {
            p++;
            Node a = l, b = primary();
            String o = op.toLowerCase(Locale.ROOT);
            return r -> {
                Object x = a.eval(r), y = b.eval(r);
                switch (o) {
                    case "eq": return equal(x, y);
                    case "ne": return !equal(x, y);
                    default:
                        if (x == null || y == null) return false;
                        int c = compare(x, y);
                        return o.equals("lt") ? c < 0 : o.equals("gt") ? c > 0 : o.equals("le") ? c <= 0 : c >= 0;
                }
            };
        }
        return l;
    }

    private Node primary() {
        String t = next();
        if (t.equals("(")) {
            Node n = or();
            expect(")");
            return n;
        }
        if (t.startsWith("'")) {
            String v = t.substring(1);
            return r -> v;
        }
        if (t.matches("-?\\d+(\\.\\d+)?([eE][-+]?\\d+)?[LlMmDdFf]?")) {
            String n = t.replaceAll("[LlMmDdFf]$", "");
            Object v = n.matches("-?\\d{1,18}") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
            return r -> v;
        }
        if (t.equals("true") || t.equals("false")) {
            Boolean v = Boolean.valueOf(t);
            return r -> v;
        }
        if (t.equals("null")) return r -> null;
        if ("(".equals(peek())) {
            p++;
            List<Node> args = new ArrayList<>();
            if (!")".equals(peek())) {
                args.add(or());
                while (",".equals(peek())) { p++; args.add(or()); }
            }
            expect(")");
            String f = t.toLowerCase(Locale.ROOT);
            return r -> call(f, args, r);
        }
        return r -> get(r, t);
    }

    private static Object call(String f, List<Node> args, Map<String, Object> r) {
        Object a = args.isEmpty() ? null : args.get(0).eval(r);
        Object b = args.size() > 1 ? args.get(1).eval(r) : null;
        // Both arguments are lowercased, so substringof, contains, startswith and endswith match
        // regardless of case in this stub, whereas OData defines these functions as
        // case-sensitive.
        String sa = a == null ? "" : str(a).toLowerCase(Locale.ROOT), sb = b == null ? "" : str(b).toLowerCase(Locale.ROOT);
        switch (f) {
            case "substringof": return b != null && sb.contains(sa);
            case "contains": return a != null && sa.contains(sb);
            case "startswith": return a != null && sa.startsWith(sb);
            case "endswith": return a != null && sa.endsWith(sb);
            case "tolower": return a == null ? null : str(a).toLowerCase(Locale.ROOT);
            case "toupper": return a == null ? null : str(a).toUpperCase(Locale.ROOT);
            case "length": return a == null ? null : (long) str(a).length();
            default: throw new IllegalArgumentException("Unknown function " + f + " in $filter");
        }
    }

    // ---- values ----

    private static boolean truth(Object o) { return Boolean.TRUE.equals(o); }

    /**
     * Reads a field or a path (a/b/c). A name missing at the top level is looked up one level down,
     * so cross-join records ({"Drafts":{...},"ApprovalRequests":{...}}) answer plain names too.
     */
    @SuppressWarnings("unchecked")
    public static Object get(Map<String, Object> r, String path) {
        Object cur = r;
        for (String seg : path.split("/")) {
            if (!(cur instanceof Map)) return null;
            Map<String, Object> m = (Map<String, Object>) cur;
            if (m.containsKey(seg)) { cur = m.get(seg); continue; }
            Object found = null;
            for (Object v : m.values()) {
                if (v instanceof Map && ((Map<String, Object>) v).containsKey(seg)) { found = ((Map<String, Object>) v).get(seg); break; }
            }
            cur = found;
        }
        return cur;
    }

    private static String str(Object o) {
        if (o instanceof Double) return Json.write(o);
        return String.valueOf(o);
    }

    private static Double num(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof String && ((String) o).trim().matches("-?\\d+(\\.\\d+)?")) return Double.parseDouble(((String) o).trim());
        return null;
    }

    /** Dates compare as yyyy-MM-dd (yyyyMMdd and ISO date-times are reduced to it), times as HH:mm:ss. */
    private static String norm(String s) {
        if (s.matches("\\d{8}")) return s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6);
        if (s.matches("\\d{4}-\\d\\d-\\d\\d[T ].*")) return s.substring(0, 10);
        if (s.matches("\\d\\d:\\d\\d")) return s + ":00";
        if (s.matches("\\d:\\d\\d(:\\d\\d)?")) return norm("0" + s);
        return s;
    }

    public static boolean equal(Object x, Object y) {
        if (x == null || y == null) return x == y;
        if (x instanceof Number || y instanceof Number) {
            Double a = num(x), b = num(y);
            if (a != null && b != null) return a.doubleValue() == b.doubleValue();
        }
        if (x instanceof Boolean || y instanceof Boolean) return str(x).equalsIgnoreCase(str(y));
        return norm(str(x)).equals(norm(str(y)));
    }

    public static int compare(Object x, Object y) {
        if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
        Double a = num(x), b = num(y);
        if (a != null && b != null) return Double.compare(a, b);
        return norm(str(x)).compareToIgnoreCase(norm(str(y)));
    }
}
