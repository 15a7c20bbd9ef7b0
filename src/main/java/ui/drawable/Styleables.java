/*
 * Each int[] field is a styleable attribute set of the kind obtainStyledAttributes takes. Each int
 * named Set_attr is the index of that attribute within its set's array, not a resource id, so it
 * is only meaningful on a TypedArray obtained with that same set.
 */
package ui.drawable;

/**
 * Styleable resource ids this package reads, from the app's R.
 */
public final class Styleables {
    /**
     * Holds the hint dot attributes: corner radius, dot and ellipsis diameters, height, two
     * colours, text size and three widths. The ten indexes that follow read from a TypedArray
     * built with this set.
     */
    public static final int[] COUIHintRedDot = com.oneplus.filemanager.R.styleable.COUIHintRedDot;
    public static final int COUIHintRedDot_couiCornerRadius = com.oneplus.filemanager.R.styleable.COUIHintRedDot_couiCornerRadius;
    public static final int COUIHintRedDot_couiDotDiameter = com.oneplus.filemanager.R.styleable.COUIHintRedDot_couiDotDiameter;
    public static final int COUIHintRedDot_couiEllipsisDiameter = com.oneplus.filemanager.R.styleable.COUIHintRedDot_couiEllipsisDiameter;
    public static final int COUIHintRedDot_couiHeight = com.oneplus.filemanager.R.styleable.COUIHintRedDot_couiHeight;
    public static final int COUIHintRedDot_couiHintRedDotColor = com.oneplus.filemanager.R.styleable.COUIHintRedDot_couiHintRedDotColor;
    public static final int COUIHintRedDot_couiHintRedDotTextColor = com.oneplus.filemanager.R.styleable.COUIHintRedDot_couiHintRedDotTextColor;
    public static final int COUIHintRedDot_couiHintTextSize = com.oneplus.filemanager.R.styleable.COUIHintRedDot_couiHintTextSize;
    public static final int COUIHintRedDot_couiLargeWidth = com.oneplus.filemanager.R.styleable.COUIHintRedDot_couiLargeWidth;
    public static final int COUIHintRedDot_couiMediumWidth = com.oneplus.filemanager.R.styleable.COUIHintRedDot_couiMediumWidth;
    public static final int COUIHintRedDot_couiSmallWidth = com.oneplus.filemanager.R.styleable.COUIHintRedDot_couiSmallWidth;
    public static final int[] COUITextAppearance = com.oneplus.filemanager.R.styleable.COUITextAppearance;
    /**
     * The same platform attribute gets a separate index in each set, so this index is valid only
     * with COUITextAppearance.
     */
    public static final int COUITextAppearance_android_lineSpacingMultiplier = com.oneplus.filemanager.R.styleable.COUITextAppearance_android_lineSpacingMultiplier;
    public static final int[] COUITextView = com.oneplus.filemanager.R.styleable.COUITextView;
    /**
     * Valid only for arrays obtained with COUITextView, like the textAppearance index after it.
     */
    public static final int COUITextView_android_lineSpacingMultiplier = com.oneplus.filemanager.R.styleable.COUITextView_android_lineSpacingMultiplier;
    public static final int COUITextView_android_textAppearance = com.oneplus.filemanager.R.styleable.COUITextView_android_textAppearance;
}
