/*
 * Holds three styleable attribute arrays from the app's R, each followed by the indexes of its
 * attributes. A view passes one array to obtainStyledAttributes and reads values from the
 * resulting TypedArray at the matching index, for example getDimension at
 * FileThumbView_border_size.
 */
package resources;

/**
 * Styleable resource ids this package reads, from the app's R.
 */
public final class StyleableIds {
    /**
     * The four FileThumbView_ indexes below are positions inside this array only and do not apply
     * to the other two arrays.
     */
    public static final int[] FileThumbView = com.oneplus.filemanager.R.styleable.FileThumbView;
    public static final int FileThumbView_border_color = com.oneplus.filemanager.R.styleable.FileThumbView_border_color;
    public static final int FileThumbView_border_radius = com.oneplus.filemanager.R.styleable.FileThumbView_border_radius;
    public static final int FileThumbView_border_size = com.oneplus.filemanager.R.styleable.FileThumbView_border_size;
    public static final int FileThumbView_oplus_thumb_stroke_style = com.oneplus.filemanager.R.styleable.FileThumbView_oplus_thumb_stroke_style;
    /**
     * Its one index, max_height, is read from a TypedArray obtained with this array.
     */
    public static final int[] PrivacyPolicyContentScrollView = com.oneplus.filemanager.R.styleable.PrivacyPolicyContentScrollView;
    public static final int PrivacyPolicyContentScrollView_max_height = com.oneplus.filemanager.R.styleable.PrivacyPolicyContentScrollView_max_height;
    /**
     * The three SmoothRoundedCornersConstraintLayout_ indexes below belong to this array.
     */
    public static final int[] SmoothRoundedCornersConstraintLayout = com.oneplus.filemanager.R.styleable.SmoothRoundedCornersConstraintLayout;
    public static final int SmoothRoundedCornersConstraintLayout_corner_radius = com.oneplus.filemanager.R.styleable.SmoothRoundedCornersConstraintLayout_corner_radius;
    public static final int SmoothRoundedCornersConstraintLayout_default_background = com.oneplus.filemanager.R.styleable.SmoothRoundedCornersConstraintLayout_default_background;
    public static final int SmoothRoundedCornersConstraintLayout_solid_color = com.oneplus.filemanager.R.styleable.SmoothRoundedCornersConstraintLayout_solid_color;
}
