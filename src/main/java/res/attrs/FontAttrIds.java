/*
 * Holds int constants named after attributes. Only alpha is assigned in a static initializer, so
 * it is not a compile-time constant: readers load alpha at run time, while the other values are
 * inlined into callers.
 */
package res.attrs;

public final class FontAttrIds {
    public static final int alpha;

    public static final int font = 2130969465;
    public static final int fontProviderAuthority = 2130969467;
    public static final int fontProviderCerts = 2130969468;
    public static final int fontProviderFetchStrategy = 2130969469;
    public static final int fontProviderFetchTimeout = 2130969470;
    public static final int fontProviderPackage = 2130969471;
    public static final int fontProviderQuery = 2130969472;
    public static final int fontProviderSystemFontFamily = 2130969473;
    public static final int fontStyle = 2130969474;
    public static final int fontVariationSettings = 2130969475;
    public static final int fontWeight = 2130969476;
    public static final int ttcIndex = 2130970204;

    static {
        alpha = 2130968626;
    }
}
