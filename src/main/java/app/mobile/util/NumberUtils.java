package app.mobile.util;

import java.text.DecimalFormat;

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
        // Rounds half-even to six places. The DecimalFormat pattern follows the default locale, so
        // a comma decimal separator would make parseDouble fail.
        final String formatString = "#0.000000";
        return Double.parseDouble(new DecimalFormat(formatString).format(inputNumber));
    }
}
