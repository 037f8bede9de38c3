/*
 * A stateless wrapper: DateUtils.reformatDate parses with DateUtils.dateFormat and writes with
 * DateUtils.localDateFormat.
 */
package format;

import app.mobile.util.DateUtils;

/**
 * Shows a server date ("2024-03-31", a time part after it is ignored) in the locale's medium date
 * style; text that is no date gives "".
 */
public abstract class DateFormatter {

    public static String format(String date) {
        return DateUtils.reformatDate(date, DateUtils.dateFormat, DateUtils.localDateFormat);
    }
}
