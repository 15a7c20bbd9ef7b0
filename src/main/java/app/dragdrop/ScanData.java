/*
 * Value holder for a scan's outcome: the clip items to drag, their MIME types, a DRM count and a
 * status code, with value-based equality over all four fields.
 */
package app.dragdrop;

import android.content.ClipData;

import java.util.ArrayList;
import java.util.Objects;

public final class ScanData {
    public final ArrayList<ClipData.Item> items;
    public final ArrayList<String> clipTypes;
    public int drmCount;
    public int statusCode;

    public ScanData(ArrayList<ClipData.Item> items, ArrayList<String> clipTypes, int drmCount) {
        // Without a status code, the scan is recorded with status 0.
        this(items, clipTypes, drmCount, 0);
    }

    public ScanData(ArrayList<ClipData.Item> items, ArrayList<String> clipTypes, int drmCount, int statusCode) {
        // Both lists are kept by reference, so later changes to them show through this object and
        // its equality.
        this.items = items;
        this.clipTypes = clipTypes;
        this.drmCount = drmCount;
        this.statusCode = statusCode;
    }

    public final ArrayList<String> getClipTypes() {
        return this.clipTypes;
    }

    public final int getDrmCount() {
        return this.drmCount;
    }

    public final ArrayList<ClipData.Item> getItems() {
        return this.items;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    /**
     * drmCount and statusCode are mutable and take part in equals and hashCode, so changing them
     * on an object held in a hash-based collection changes its hash.
     */
    public final void setDrmCount(int drmCount) {
        this.drmCount = drmCount;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScanData)) {
            return false;
        }
        ScanData other = (ScanData) o;
        if (!Objects.equals(this.items, other.items)) {
            return false;
        }
        if (!Objects.equals(this.clipTypes, other.clipTypes)) {
            return false;
        }
        if (this.drmCount != other.drmCount) {
            return false;
        }
        return this.statusCode == other.statusCode;
    }

    @Override
    public int hashCode() {
        // Combines the four fields with the usual multiplier 31, in the same order that equals
        // compares them.
        return ((this.items.hashCode() * 31 + this.clipTypes.hashCode()) * 31 + Integer.hashCode(this.drmCount)) * 31 + Integer.hashCode(this.statusCode);
    }

    @Override
    public String toString() {
        return "ScanData(items=" + this.items + ", clipTypes=" + this.clipTypes + ", drmCount=" + this.drmCount + ", statusCode=" + this.statusCode + ")";
    }
}
