/*
 * Holds fixed integer IDs for attribute names, one constant per name. Each is a static final int
 * with a literal value, so javac copies the value into every class that reads it, and changing a
 * value here takes effect only once those callers are recompiled.
 */
package attrs;

public abstract class AttrIds {
    public static final int alpha = 2130903084;
    public static final int drawerLayoutStyle = 2130903435;
    public static final int elevation = 2130903444;
    public static final int font = 2130903542;
    public static final int fontProviderAuthority = 2130903544;
    public static final int fontProviderCerts = 2130903545;
    public static final int fontProviderFetchStrategy = 2130903546;
    public static final int fontProviderFetchTimeout = 2130903547;
    public static final int fontProviderPackage = 2130903548;
    public static final int fontProviderQuery = 2130903549;
    public static final int fontStyle = 2130903551;
    public static final int fontVariationSettings = 2130903552;
    public static final int fontWeight = 2130903553;
    public static final int ttcIndex = 2130904215;
}
