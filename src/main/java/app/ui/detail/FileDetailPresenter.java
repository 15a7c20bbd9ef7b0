/*
 * Turns results from file actions into UI for the detail dialog, and carries the detail data as a
 * parcelable bean. interceptResult acts on the result code: 0 with a bean creates or rebinds a
 * single FileDetailDialog and shows it, 1 shows a "file not exist" toast, and -1000 or -1002
 * dismiss the dialog. FileDetailBean collects the type, sizes, counts and file fields that
 * FileDetailTask fills in, plus the dismiss listener the dialog installs.
 */
package app.ui.detail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ContextThemeWrapper;

import kotlin.Pair;

import mediafile.RecycleFileWrapper;

import app.resources4.StringRes;
import app.selection2.BaseFileBean;
import app.util2.ToastUtils;
import fileaction.BaseFileActionObserver;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class FileDetailPresenter extends BaseFileActionObserver {

  public static final Companion Companion = new Companion(null);
  /**
   * Created on the first code-0 result and reused for later ones.
   */
  public FileDetailDialog detailDialog;

  public FileDetailPresenter(ContextThemeWrapper context) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
  }

  @Override
  public boolean interceptResult(Context context, Pair<?, ?> result) {

    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(result, "result");

    Object code = result.getFirst();

    if (Intrinsics.areEqual(code, 0)) {

      // A code-0 result whose second value is not a FileDetailBean is ignored.
      boolean z = result
          .getSecond() instanceof FileDetailPresenter.FileDetailBean;

      if (z) {
        showDetailDialog(context, (FileDetailBean) result.getSecond());

        Dialog dialog = this.detailDialog;
        if (dialog != null) {
          dialog.show();
        }
      }
    } else if (Intrinsics.areEqual(code, 1)) {
      ToastUtils.showShortRes(StringRes.toast_file_not_exist);
    } else {
      boolean shouldDismiss = false;
      if (Intrinsics.areEqual(code, -1000)) {
        shouldDismiss = true;
      } else if (Intrinsics.areEqual(code, -1002)) {
        shouldDismiss = true;
      }

      if (shouldDismiss) {
        FileDetailDialog dialog = this.detailDialog;
        if (dialog != null) {
          dialog.dismiss();
        }
        return false;
      }
    }
    return true;
  }

  /**
   * Later calls reuse the dialog made by the first, so the context passed then is not used again.
   */
  public final void showDetailDialog(Context context, FileDetailPresenter.FileDetailBean detailBean) {
    if (this.detailDialog == null) {
      this.detailDialog = new FileDetailDialog(context);
    }
    FileDetailDialog fileDetailDialog = this.detailDialog;
    Intrinsics.checkNotNull(fileDetailDialog);
    fileDetailDialog.bindDetail(detailBean);
  }

  public static final class Companion {

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  @SuppressLint("ParcelCreator")
  public static final class FileDetailBean implements Parcelable {

    public static final Creator CREATOR = new Creator(null);
    /**
     * Starts true from the int constructor; FileDetailTask clears it when its work ends, so a
     * dismiss after that no longer cancels the task.
     */
    public boolean dismissible;
    /**
     * Not written to the parcel, so a bean read back from a parcel has no listener.
     */
    public DialogInterface.OnDismissListener dismissListener;
    public long size;
    /**
     * Counted by FileDetailTask as one per directory it visits, including each selected directory.
     */
    public int childCount;
    public int fileCount;
    public boolean showHidden;

    public String path;
    public long modifiedTime;

    public String title;
    public String extra;
    /**
     * FileDetailTask sets 0 for a single file, 1 for a single directory and 2 for more than one
     * item.
     */
    public int type;
    public long totalSize;

    public FileDetailBean(int type) {
      this.type = type;
      this.dismissible = true;

    }

    /**
     * Fields are read in the exact order writeToParcel writes them, with the type read first by
     * the delegated constructor; changing one side without the other shifts every later field.
     */
    public FileDetailBean(Parcel parcel) {
      this(parcel.readInt());
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      boolean z = false;
      this.showHidden = parcel.readByte() != 0;
      this.title = parcel.readString();
      this.path = parcel.readString();
      this.size = parcel.readLong();
      this.modifiedTime = parcel.readLong();
      this.extra = parcel.readString();
      if (!(parcel.readByte() == 0)) {
        z = true;
      }
      this.dismissible = z;
      this.fileCount = parcel.readInt();
      this.childCount = parcel.readInt();
      this.totalSize = parcel.readLong();
    }

    public final int getType() {
      return this.type;
    }

    public final boolean isDismissible() {
      return this.dismissible;
    }

    public final long getSize() {
      return this.size;
    }

    public final int getChildCount() {
      return this.childCount;
    }

    public final DialogInterface.OnDismissListener getDismissListener() {
      return this.dismissListener;
    }

    public final String getTitle() {
      return this.title;
    }

    public final int getFileCount() {
      return this.fileCount;
    }

    public final boolean isShowHidden() {
      return this.showHidden;
    }

    public final String getExtra() {
      return this.extra;
    }

    public final String getPath() {
      return this.path;
    }

    public final long getModifiedTime() {
      return this.modifiedTime;
    }

    public final long getTotalSize() {
      return this.totalSize;
    }

    /**
     * A null file leaves the bean untouched; for a RecycleFileWrapper the modified time is
     * replaced by its recycle date and extra holds its origin path.
     */
    public final void bindFile(BaseFileBean file) {

      if (file != null) {
        setSize(file.getDateModified());
        setTitle(file.getDisplayName());
        setPath(file.getData());
        boolean z = file instanceof RecycleFileWrapper;

        if (z) {
          RecycleFileWrapper recycleFileWrapper = (RecycleFileWrapper) file;

          setModifiedTime(recycleFileWrapper.getRecycleDate());
          setExtra(recycleFileWrapper.getOriginPath());
        }
      }
    }

    public final void setDismissible(boolean z) {
      this.dismissible = z;
    }

    public final void setType(int i) {
      this.type = i;
    }

    public final void setSize(long j) {
      this.size = j;
    }

    public final void setChildCount(int i) {
      this.childCount = i;
    }

    public final void setDismissListener(DialogInterface.OnDismissListener onDismissListener) {
      this.dismissListener = onDismissListener;
    }

    public final void clearDismissListener() {
      this.dismissListener = null;
    }

    public final void setTitle(String str) {
      this.title = str;
    }

    public final void setFileCount(int i) {
      this.fileCount = i;
    }

    public final void setShowHidden(boolean z) {
      this.showHidden = z;
    }

    public final void setExtra(String str) {
      this.extra = str;
    }

    public final void setPath(String str) {
      this.path = str;
    }

    public final void setModifiedTime(long j) {
      this.modifiedTime = j;
    }

    public final void setTotalSize(long j) {
      this.totalSize = j;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      parcel.writeInt(type);
      parcel.writeByte(showHidden ? (byte) 1 : 0);
      parcel.writeString(title);
      parcel.writeString(path);
      parcel.writeLong(size);
      parcel.writeLong(modifiedTime);
      parcel.writeString(extra);
      parcel.writeByte(dismissible ? (byte) 1 : 0);
      parcel.writeInt(fileCount);
      parcel.writeInt(childCount);
      parcel.writeLong(totalSize);
    }

    /**
     * Equality and hash use only the type, so two beans for different paths with the same type are
     * equal.
     */
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      return other instanceof FileDetailBean && this.type == ((FileDetailBean) other).type;
    }

    public int hashCode() {
      return Integer.hashCode(this.type);
    }

    public String toString() {
      return "FileDetailBean(type=" + this.type + ')';
    }

    /**
     * Bit 1 of mask replaces the given type with 0, so new FileDetailBean(5, 1, null) has type 0.
     */
    public FileDetailBean(int i, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? 0 : i);
    }

    public FileDetailBean() {
      this( 0, 1, null);
    }

    public static final class Creator implements Parcelable.Creator<FileDetailBean> {

      public Creator() {
      }

      public Creator(DefaultConstructorMarker marker) {
          this();
      }

      @Override

      public FileDetailBean createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new FileDetailBean(parcel);
      }

      @Override
      public FileDetailBean[] newArray(int size) {
        return new FileDetailBean[size];
      }
    }
  }
}
