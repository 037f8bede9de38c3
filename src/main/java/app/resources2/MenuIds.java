/*
 * Holds the single int identifier attachment_menu as a constant that callers compile straight into
 * their own code.
 */
package app.resources2;

public abstract class MenuIds {
    public static final int attachment_menu = 2131623936;
}
