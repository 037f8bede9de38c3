/*
 * Holds one process-wide static switch, false until code elsewhere sets it.
 */
package app.mobile.util;

/**
 * Application-wide flags.
 */
public abstract class AppFlags {
	public static boolean enabled;
}
