/*
 * Holds seventeen public static final int constants and no behaviour; values rise strictly in
 * field order, which is alphabetical, so no two fields share an id.
 */
package app.attr;

/**
 * Resource ids of the attributes.
 */
public abstract class AttrIds
{
	public static final int alpha = 2130903084;
	public static final int font = 2130903542;
	/**
	 * fontProviderAuthority through fontWeight are consecutive, 2130903544 to 2130903553.
	 */
	public static final int fontProviderAuthority = 2130903544;
	public static final int fontProviderCerts = 2130903545;
	public static final int fontProviderFetchStrategy = 2130903546;
	public static final int fontProviderFetchTimeout = 2130903547;
	public static final int fontProviderPackage = 2130903548;
	public static final int fontProviderQuery = 2130903549;
	public static final int fontProviderSystemFontFamily = 2130903550;
	public static final int fontStyle = 2130903551;
	public static final int fontVariationSettings = 2130903552;
	public static final int fontWeight = 2130903553;
	public static final int lStar = 2130903651;
	public static final int nestedScrollViewStyle = 2130903881;
	public static final int queryPatterns = 2130903936;
	public static final int shortcutMatchRequired = 2130903977;
	/**
	 * ttcIndex, the largest value at 2130904215, is still below the smallest ColorIds value.
	 */
	public static final int ttcIndex = 2130904215;
}
