/*
 * Mutable holder for a build, product, version, region and timestamp. OtaPackageInfo reads these
 * fields to build its name. toString joins all five with underscores, in a different order from
 * OtaPackageInfo, and keeps the raw timestamp.
 */
package app.update;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class VersionInfo {
    public String build;
    public String product;
    public String version;
    public String region;
    public long timestamp;

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getBuild() {
        return this.build;
    }

    public final String getVersion() {
        return this.version;
    }

    public final String getProduct() {
        return this.product;
    }

    public final String getRegion() {
        return this.region;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setBuild(String build) {
        this.build = build;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setProduct(String product) {
        this.product = product;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    @Override
    public String toString() {
        // Order is product, version, region, build, timestamp, and null strings print as "null".
        // Product P, version 1, region R, build B and timestamp 42 give "P_1_R_B_42".
        String format = String.format(Locale.getDefault(), "%s_%s_%s_%s_%d", Arrays.copyOf(new Object[]{this.product, this.version, this.region, this.build, Long.valueOf(this.timestamp)}, 5));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        return format;
    }
}
