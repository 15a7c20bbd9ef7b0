package app.res;

/**
 * String resource ids this package reads, from the app's R.
 */
public final class CommonStrings {
    public static final int recommended_apps = com.oneplus.filemanager.R.string.recommended_apps;
    public static final int temporarily_unable_to_jump_please_try_again_later = com.oneplus.filemanager.R.string.temporarily_unable_to_jump_please_try_again_later;
}
