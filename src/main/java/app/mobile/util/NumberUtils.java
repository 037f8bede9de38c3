package app.mobile.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The class contains utility methods for common number manipulations.
 */
public abstract class NumberUtils {
    /**
     * Return a double value which has maximum of 6 decimal places.
     *
     * @param inputNumber double that we would like to be rounded to 6 decimal places.
     * @return inputNumber to 6 decimal places.
     */
    public static double roundToSixDecimals(final double inputNumber) {
        // Rounds half-even to six places. The format uses the English symbols, whose decimal
        // point parseDouble reads whatever the default locale is.
        final String formatString = "#0.000000";
        return Double.parseDouble(new DecimalFormat(formatString, DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(inputNumber));
    }
}
