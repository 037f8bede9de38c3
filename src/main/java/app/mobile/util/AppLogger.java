package app.mobile.util;

/**
 * Provide a single point where all loggings are handled.
 * Logging is currently disabled, so all methods do nothing.
 */
public abstract class AppLogger {
    /**
     * Info message; currently ignored.
     *
     * @param message The message you would like logged.
     * @param obj     The object / objects you would like to be logged.
     */
    public static void info(String message, Object... obj) {
    }

    /**
     * Debug message; currently ignored.
     *
     * @param message The message you would like logged.
     * @param obj     The object / objects you would like to be logged.
     */
    public static void debug(String message, Object... obj) {
    }

    /**
     * Error message; currently ignored.
     *
     * @param tr      A Throwable error to log.
     * @param message The message you would like logged.
     * @param obj     The object / objects you would like to be logged.
     */
    public static void error(Throwable tr, String message, Object... obj) {
    }

    /**
     * Warn message; currently ignored.
     *
     * @param message The message you would like logged.
     * @param obj     The object / objects you would like to be logged.
     */
    public static void warn(String message, Object... obj) {
    }
}
