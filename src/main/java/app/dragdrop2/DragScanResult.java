/*
 * Immutable value holding the outcome of a drag scan: a status code, the clip data to drag, a
 * cover icon, a folder name, an item count and a details string, with all but the status nullable.
 * equals and hashCode compare every field, so two results built from the same values are
 * interchangeable as keys.
 */
package app.dragdrop2;

import android.content.ClipData;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class DragScanResult {

  public final int getStatusCode() {
    return this.statusCode;
  }

  @Nullable
  public final ClipData getClipData() {
    return this.clipData;
  }

  @Nullable
  public final Drawable getCoverIcon() {
    return this.coverIcon;
  }

  @Nullable
  public final String getFolderName() {
    return this.folderName;
  }

  @Nullable
  public final Integer getItemCount() {
    return this.itemCount;
  }

  @Nullable
  public final String getDetails() {
    return this.details;
  }

  public DragScanResult(int statusCode, ClipData clipData, Drawable coverIcon, String folderName,
                        Integer itemCount, String details) {
    this.statusCode = statusCode;
    this.clipData = clipData;
    this.coverIcon = coverIcon;
    this.folderName = folderName;
    this.itemCount = itemCount;
    this.details = details;
  }

  /**
   * Lists all six fields; the clip data and drawable appear through their own toString.
   */
  @NonNull
  public String toString() {
    return "DragScanResult(statusCode=" + this.statusCode + ", clipData=" + this.clipData + ", coverIcon=" + this.coverIcon + ", folderName=" + this.folderName + ", itemCount=" + this.itemCount + ", details=" + this.details + ")";
  }

  /**
   * Folds the six fields in declaration order with the multiplier 31, counting each null as 0; for
   * statusCode 2 and all other fields null the result is 2 × 31^5 = 57258302.
   */
  public int hashCode() {
    int result = Integer.hashCode(this.statusCode);
    result = result * 31 + (this.clipData != null ? this.clipData.hashCode() : 0);
    result = result * 31 + (this.coverIcon != null ? this.coverIcon.hashCode() : 0);
    result = result * 31 + (this.folderName != null ? this.folderName.hashCode() : 0);
    result = result * 31 + (this.itemCount != null ? this.itemCount.hashCode() : 0);
    result = result * 31 + (this.details != null ? this.details.hashCode() : 0);
    return result;
  }

  /**
   * Checks the status code first, then each nullable field with null-aware equality, stopping at
   * the first difference; ClipData and Drawable are compared by their own equals.
   */
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof DragScanResult)) {
      return false;
    } else {
      DragScanResult other = (DragScanResult)obj;
      if (this.statusCode != other.statusCode) {
        return false;
      } else if (!Intrinsics.areEqual(this.clipData, other.clipData)) {
        return false;
      } else if (!Intrinsics.areEqual(this.coverIcon, other.coverIcon)) {
        return false;
      } else if (!Intrinsics.areEqual(this.folderName, other.folderName)) {
        return false;
      } else if (!Intrinsics.areEqual(this.itemCount, other.itemCount)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.details, other.details);
      }
    }
  }

  public final int statusCode;
  @Nullable
  public final ClipData clipData;
  @Nullable
  public final Drawable coverIcon;
  @Nullable
  public final String folderName;
  @Nullable
  public final Integer itemCount;
  @Nullable
  public final String details;

}
