/*
 * Mutable holder for an update package: its path, summary, label, incremental and wipe flags, a
 * newer flag, and a VersionInfo. UpgradeTask's installer reads the path and the wipe flag.
 * toString builds an underscore-joined name from the version fields, the label, an optional build
 * and wipe marker, and a four-digit date from the version timestamp. setVersionInfo must be called
 * before toString.
 */
package app.update;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class OtaPackageInfo {
    public String label;
    public String packagePath;
    public String summary;
    public boolean incremental;
    public boolean wipeData;
    public VersionInfo versionInfo;
    /**
     * Read and written only through isNewer and setNewer; neither toString nor the installer uses
     * it.
     */
    public boolean newer;

    public final VersionInfo getVersionInfo() {
        return this.versionInfo;
    }

    public final String getPackagePath() {
        return this.packagePath;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final boolean isIncremental() {
        return this.incremental;
    }

    public final boolean isWipeData() {
        return this.wipeData;
    }

    public final boolean isNewer() {
        return this.newer;
    }

    public final void setNewer(boolean newer) {
        this.newer = newer;
    }

    /**
     * Formats the Calendar MONTH field and the day of month, in the default time zone, as two
     * zero-padded digits each. A month field of 2 and day 5 give "0205".
     */
    public final String formatDate(long timeMs) {
        GregorianCalendar date = new GregorianCalendar(Locale.CHINA);
        date.setTimeInMillis(timeMs);
        int month = date.get(Calendar.MONTH);
        int day = date.get(Calendar.DAY_OF_MONTH);
        String format = String.format(Locale.getDefault(), "%02d%02d", Arrays.copyOf(new Object[]{Integer.valueOf(month), Integer.valueOf(day)}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        return format;
    }

    public final void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public final void setPackagePath(String packagePath) {
        this.packagePath = packagePath;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final void setIncremental(boolean incremental) {
        this.incremental = incremental;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setWipeData(boolean wipeData) {
        this.wipeData = wipeData;
    }

    @Override
    public String toString() {
        // Throws through checkNotNull when versionInfo is null. Product P, version 1, region R,
        // label L, no build, wipe off and date "0205" give "P_1_R_L_0205". Adding build B and wipe
        // on gives "P_1_R_L_B_wipe_0205". A null label is appended as "null".
        StringBuilder sb = new StringBuilder();
        VersionInfo infoForProduct = this.versionInfo;
        Intrinsics.checkNotNull(infoForProduct);
        sb.append(infoForProduct.getProduct());
        sb.append('_');
        VersionInfo infoForVersion = this.versionInfo;
        Intrinsics.checkNotNull(infoForVersion);
        sb.append(infoForVersion.getVersion());
        sb.append('_');
        VersionInfo infoForRegion = this.versionInfo;
        Intrinsics.checkNotNull(infoForRegion);
        sb.append(infoForRegion.getRegion());
        sb.append('_');
        sb.append(this.label);
        VersionInfo infoForBuildCheck = this.versionInfo;
        Intrinsics.checkNotNull(infoForBuildCheck);
        // When build is null, both the build and its separator are left out, so the number of
        // segments varies.
        if (infoForBuildCheck.getBuild() != null) {
            sb.append('_');
            VersionInfo infoForBuild = this.versionInfo;
            Intrinsics.checkNotNull(infoForBuild);
            sb.append(infoForBuild.getBuild());
        }
        if (this.wipeData) {
            sb.append("_wipe");
        }
        sb.append('_');
        VersionInfo infoForDate = this.versionInfo;
        Intrinsics.checkNotNull(infoForDate);
        sb.append(formatDate(infoForDate.getTimestamp()));
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "sb.toString()");
        return result;
    }
}
