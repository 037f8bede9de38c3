/*
 * Stateless static helpers, many of them aliases of one another. The emptiness and equality tests
 * treat null explicitly. The parsers return a fallback instead of throwing. Every number formatter
 * funnels into the private formatNumber, with its own fraction digits.
 */
package app.mobile.util;

import java.text.NumberFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers: emptiness tests, joins for filter clauses and the display format of numbers.
 * Numbers are shown in the default locale, the same locale the editors parse them back with.
 */
public abstract class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(String s) {
        return isEmpty(s);
    }

    public static boolean isBlank(String s) {
        // trim removes every character up to and including the space, so "\t\n" counts as blank.
        return s == null || s.trim().length() == 0;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String safeString(String s) {
        return nullToEmpty(s);
    }

    public static String toSafeString(String s) {
        return nullToEmpty(s);
    }

    public static String toDisplayText(String s) {
        return nullToEmpty(s);
    }

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }

    /**
     * Null equals null; otherwise the texts are compared, so 5 equals "5".
     */
    public static boolean isEqual(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        // Compares toString texts, so 5L equals 5 and "5".
        return a.toString().equals(b.toString());
    }

    public static boolean areEqual(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean isPositive(Long value) {
        return value != null && value > 0;
    }

    /**
     * Only digits, at least one: the value can go unquoted into a query.
     */
    public static boolean isNumeric(String s) {
        // "007" passes and "-5" or "1.5" fail; there is no length limit, so a numeric text can
        // still be too large for parseInt.
        return !isEmpty(s) && s.matches("[0-9]+");
    }

    public static boolean isNumber(String s) {
        return isNumeric(s);
    }

    /**
     * The int value, or -1 when the text is not an int.
     */
    public static int parseInt(String s) {
        return parseInt(s, -1);
    }

    /**
     * The int value, or fallback when the text is not an int.
     */
    public static int parseInt(String s, int fallback) {
        try {
            // A null text or one with spaces, e.g. " 5" or "12a", throws NumberFormatException and
            // gives the fallback.
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * The double value, or 0 when the text is not a number.
     */
    public static double toDouble(String s) {
        try {
            // parseDouble trims whitespace and accepts forms such as "1e3"; null gives the
            // NullPointerException caught below.
            return Double.parseDouble(s);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Joins items[start..end) with the separator.
     */
    public static String join(String[] items, int start, int end, String separator) {
        StringBuilder sb = new StringBuilder();
        // end is exclusive, and start >= end gives "".
        for (int i = start; i < end; i++) {
            if (i > start) {
                sb.append(separator);
            }
            sb.append(items[i]);
        }
        return sb.toString();
    }

    public static String join(List<String> items) {
        // Joined with a bare comma, no space; a null item is written as "null".
        return join(items.toArray(new String[items.size()]), 0, items.size(), ",");
    }

    public static String joinWithComma(List<String> items) {
        return join(items);
    }

    /**
     * The first match of the pattern in the text, or "" when there is none.
     */
    public static String extractByPattern(String regex, String text) {
        // The pattern is compiled on every call; null text is searched as "".
        Matcher matcher = Pattern.compile(regex).matcher(nullToEmpty(text));
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * Replaces every character that is not a letter or digit by '_', e.g. for preference file
     * names.
     */
    public static String sanitize(String s) {
        // Only ASCII letters and digits are kept, so "a.b@é" becomes "a_b__".
        return nullToEmpty(s).replaceAll("[^A-Za-z0-9]", "_");
    }

    public static String normalize(String phone) {
        // Trims surrounding whitespace only; null stays null.
        return phone == null ? null : phone.trim();
    }

    public static String formatPhone(String phone) {
        return normalize(phone);
    }

    /**
     * Formats a numeric text with grouping and the given fraction digits; text that is not a
     * number is returned unchanged.
     */
    private static String formatNumber(String value, int minFraction, int maxFraction) {
        if (isEmpty(value)) {
            // Null becomes "" and "" stays "".
            return nullToEmpty(value);
        }
        try {
            NumberFormat format = NumberFormat.getInstance();
            format.setMinimumFractionDigits(minFraction);
            format.setMaximumFractionDigits(maxFraction);
            // Parsing always expects '.' as the decimal point while output follows the default
            // locale: in English "1234.5" becomes "1,234.50", and an input such as "1,5" throws
            // and is returned unchanged.
            return format.format(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static String formatNumber(String value) {
        return formatNumber(value, 2, 2);
    }

    public static String formatAmount(String value) {
        return formatNumber(value, 2, 2);
    }

    public static String formatAmount(double value) {
        return formatAmount(Double.toString(value));
    }

    public static String formatDecimal(String value) {
        return formatNumber(value, 2, 2);
    }

    public static String formatQuantity(String value) {
        // Up to six fraction digits and no minimum: "2.0" becomes "2", and "0.1234567" rounds to
        // "0.123457".
        return formatNumber(value, 0, 6);
    }

    public static String formatPercent(String value) {
        // The same two-digit formatting as formatDecimal; no percent sign is added.
        return formatDecimal(value);
    }

    public static String formatPercentDisplay(String value) {
        return formatDecimal(value);
    }

    public static String formatDisplay(String value) {
        return formatDecimal(value);
    }

    public static String toDisplayString(String value) {
        return formatDecimal(value);
    }
}
