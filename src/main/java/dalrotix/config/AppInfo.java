/*
 * Carries an app's package name, version name, display name, version code and build number.
 * AppInfoBuilder collects values through chained with-calls, and build() hands the builder to the
 * constructor, which copies each field through the builder's static read methods. EMPTY is a
 * shared default instance, and TrackContext compares against it to detect that app details are
 * missing.
 */
package dalrotix.config;

public class AppInfo {
    /**
     * AppInfo does not override equals, so comparisons with this instance match only this exact
     * object, not any instance whose fields happen to be blank.
     */
    public static final AppInfo EMPTY = new AppInfo();
    public int buildNumber;
    public String packageName = "";
    public String versionName = "";
    public String appName = "";
    public int versionCode = 0;

    public AppInfo() {
    }

    /**
     * Copies values as they are, so a builder whose string setters were never called passes null
     * rather than the empty-string defaults the no-argument constructor keeps.
     */
    public AppInfo(AppInfoBuilder builder) {
        this.versionCode = AppInfoBuilder.readVersionCode(builder);
        this.packageName = AppInfoBuilder.readPackageName(builder);
        this.versionName = AppInfoBuilder.readVersionName(builder);
        this.appName = AppInfoBuilder.readAppName(builder);
        this.buildNumber = AppInfoBuilder.readBuildNumber(builder);
    }

    public String getAppName() {
        return this.appName;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public int getBuildNumber() {
        return this.buildNumber;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public void setAppName(String str) {
        this.appName = str;
    }

    public void setPackageName(String str) {
        this.packageName = str;
    }

    public void setVersionName(String str) {
        this.versionName = str;
    }

    public static class AppInfoBuilder {
        public int buildNumber;
        public String packageName;
        public String versionName;
        public String appName;
        /**
         * No with-method sets versionCode or buildNumber, so an AppInfo made through build()
         * always gets 0 for both.
         */
        public int versionCode = 0;

        public static int readVersionCode(AppInfoBuilder builder) {
            return builder.versionCode;
        }

        public static String readPackageName(AppInfoBuilder builder) {
            return builder.packageName;
        }

        public static String readVersionName(AppInfoBuilder builder) {
            return builder.versionName;
        }

        public static String readAppName(AppInfoBuilder builder) {
            return builder.appName;
        }

        public static int readBuildNumber(AppInfoBuilder builder) {
            return builder.buildNumber;
        }

        public AppInfoBuilder withPackageName(String str) {
            this.packageName = str;
            return this;
        }

        public AppInfoBuilder withVersionName(String str) {
            this.versionName = str;
            return this;
        }

        public AppInfoBuilder withAppName(String str) {
            this.appName = str;
            return this;
        }

        public AppInfo build() {
            return new AppInfo(this);
        }
    }
}
