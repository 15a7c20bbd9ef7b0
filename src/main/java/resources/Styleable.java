/*
 * Holds the progress bar's styleable attribute array and the indexes of its two colour attributes
 * within that array. A view passes the array to obtainStyledAttributes and reads each colour from
 * the TypedArray at its index.
 */
package resources;

/**
 * Styleable resource ids this package reads, from the app's R.
 */
public final class Styleable {
    public static final int[] COUIHorizontalProgressBar = com.oneplus.filemanager.R.styleable.COUIHorizontalProgressBar;
    public static final int COUIHorizontalProgressBar_couiHorizontalProgressBarBackgroundColor = com.oneplus.filemanager.R.styleable.COUIHorizontalProgressBar_couiHorizontalProgressBarBackgroundColor;
    public static final int COUIHorizontalProgressBar_couiHorizontalProgressBarProgressColor = com.oneplus.filemanager.R.styleable.COUIHorizontalProgressBar_couiHorizontalProgressBarProgressColor;
}
