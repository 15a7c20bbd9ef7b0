/*
 * Plain holder for an application label, icon bitmap and version name. PackageUtils.parseApkInfo
 * fills it through the setters, and every field stays null when the archive can't be parsed; the
 * getters return the fields unchanged.
 */
package app.util2;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;

public class ApkInfo {
    public CharSequence label;
    public Bitmap icon;
    public String versionName;

    public CharSequence getLabel() {
        return label;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setLabel(CharSequence label) {
        this.label = label;
    }

    public void setIcon(Bitmap iconBitmap) {
        this.icon = iconBitmap;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void applyAppInfo(ApplicationInfo appInfo) {
    }

    public void setPackageName(CharSequence packageName) {
    }
}
