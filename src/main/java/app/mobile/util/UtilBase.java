/*
 * Abstract class with no members, so subclasses inherit nothing from it.
 */
package app.mobile.util;

public abstract class UtilBase {
}
