package app.ui.detail;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;

import app.file.util.HiddenFileUtils;
import app.file.util.JavaFileHelper;
import app.selection2.BaseFileBean;
import app.util2.FileLogger;
import fileaction.FileActionBase;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Background action that checks the selected files and gathers their detail numbers into one
 * FileDetailBean, reporting progress through notifyObserver. computeFlag first checks that a
 * single selection still exists, then sends code 0 so the dialog appears before sizes are known,
 * and then walks every directory recursively, adding to the bean's counts and total size. Closing
 * the dialog while the bean is still dismissible cancels the walk. onCompleted locks the bean and
 * sends the final result, or -1002 on failure.
 */
public final class FileDetailTask extends FileActionBase<FileDetailPresenter> {

  public static final Companion Companion = new Companion(null);
  public final FileDetailPresenter.FileDetailBean detailBean;
  public ArrayList<BaseFileBean> files;

  /**
   * Bit 4 of mask forces isShowHiddenType to false.
   */
  public FileDetailTask(LifecycleOwner lifecycle, List<? extends BaseFileBean> originFiles, boolean isShowHiddenType, int mask, DefaultConstructorMarker marker) {
    this(lifecycle, originFiles, (mask & 4) != 0 ? false : isShowHiddenType);
  }

  public FileDetailTask(LifecycleOwner lifecycle, List<? extends BaseFileBean> originFiles, boolean isShowHiddenType) {
    super(lifecycle);

    // The input list is copied, so clearing files on cancel or completion does not touch the
    // caller's list.
    this.files = new ArrayList<>(originFiles);
    this.detailBean = new FileDetailPresenter.FileDetailBean(0, 1, null);
    this.detailBean.setDismissListener(dialogInterface -> onDetailDismiss(this, dialogInterface));
    this.detailBean.setShowHidden(isShowHiddenType);

  }

  /**
   * Cancels the task only while the bean is dismissible, and then drops the listener so it fires
   * at most once.
   */
  public static final void onDetailDismiss(FileDetailTask task, DialogInterface dialogInterface) {
    Intrinsics.checkNotNullParameter(task, "this$0");

    if (task.detailBean.isDismissible()) {
      task.cancel(false);
    }
    task.detailBean.setDismissListener(null);
  }

  @Override
  public void notifyCancelled() {
    this.files.clear();
    super.notifyCancelled();
  }

  @Override
  public void onRecycle() {
    this.detailBean.clearDismissListener();
    super.onRecycle();
  }

  @Override
  public boolean computeFlag() {
    Collection operateFiles = this.files;
    boolean z = true;

    if (!(operateFiles == null || operateFiles.isEmpty())) {
      z = false;
    }
    if (z) {
      FileLogger.debugWithTag("FileActionDetail", "source file/directory is null or empty");
      return false;
    }
    // A missing single file is reported with code 1 and the walk is skipped.
    int selectCount = this.files.size();
    if (selectCount == 1) {
      JavaFileHelper javaFileHelper = JavaFileHelper.INSTANCE;
      BaseFileBean baseFileBean = this.files.get(0);
      Intrinsics.checkNotNullExpressionValue(baseFileBean, "mOperateFiles[0]");
      if (!javaFileHelper.fileExists(baseFileBean)) {
        notifyObserver(1, null, 0L);
        return false;
      }
      this.detailBean.bindFile(this.files.get(0));
    }
    // Sent before the sizes are summed, so the dialog shows at once with zero totals; the same
    // bean object is sent again from onCompleted with the final numbers.
    notifyObserver(0, this.detailBean, 0L);
    // One directory gives type 1, one file gives 0, and any larger selection gives 2, even when
    // every item is a directory.
    this.detailBean.setType(selectCount == 1 ? this.files.get(0).isDirectory() ? 1 : 0 : 2);

    for (BaseFileBean fileBean : this.files) {
      // Checked before each selected item, so a cancel stops further work but keeps the partial
      // totals.
      if (isCancelled()) {
        return false;
      }
      BaseFileBean bean = fileBean;
      if (bean.isDirectory()) {
        CharSequence charSequence = bean.getData();
        if (!(charSequence == null || charSequence.length() == 0)) {
          File file = new File(bean.getData());

          collectFileSize(file);
        }
      } else {
        FileDetailPresenter.FileDetailBean fileDetailBean = this.detailBean;
        fileDetailBean.setFileCount(fileDetailBean.getFileCount() + 1);

        FileDetailPresenter.FileDetailBean detailBean = this.detailBean;
        // Plain files add the size stored in the bean, while files inside directories use
        // File.length.
        detailBean.setTotalSize(detailBean.getTotalSize() + bean.getSize());
      }
    }

    return true;
  }

  /**
   * Adds the directory's own length and one to childCount, then recurses into subdirectories, so
   * the recursion is as deep as the tree.
   */
  public final void collectFileSize(File file) {

    if (!file.exists()) {
      return;
    }

    FileDetailPresenter.FileDetailBean fileDetailBean = this.detailBean;

    fileDetailBean.setTotalSize(fileDetailBean.getTotalSize() + file.length());

    FileDetailPresenter.FileDetailBean detailBean = this.detailBean;
    detailBean.setChildCount(detailBean.getChildCount() + 1);

    JavaFileHelper javaFileHelper = JavaFileHelper.INSTANCE;
    File file2 = file;
    HiddenFileUtils hiddenFileUtils = HiddenFileUtils.INSTANCE;
    // Hidden entries are skipped unless the global setting or this bean asks to show them.
    Iterable<File> children = javaFileHelper
        .listJavaFiles(file2, !hiddenFileUtils.isNeedShowHiddenFiles() && !this.detailBean.isShowHidden());
    if (children == null) {
      return;
    }
    for (File cFile : children) {
      if (isCancelled()) {
        return;
      }
      if (cFile.isDirectory()) {
        File it = cFile;

        collectFileSize(it);
      } else {
        FileDetailPresenter.FileDetailBean fileDetailBean3 = this.detailBean;
        fileDetailBean3.setFileCount(fileDetailBean3.getFileCount() + 1);

        FileDetailPresenter.FileDetailBean fileDetailBean4 = this.detailBean;
        fileDetailBean4.setTotalSize(fileDetailBean4.getTotalSize() + cFile.length());
      }
    }
  }

  @Override
  public void onCompleted(boolean result) {
    this.files.clear();

    // Marks the bean non-dismissible and removes the listener, so closing the dialog after this
    // point no longer cancels anything.
    this.detailBean.setDismissible(false);
    this.detailBean.setDismissListener(null);

    if (result) {
      notifyObserver(0, this.detailBean, 0L);
    } else {
      // The presenter dismisses the dialog on -1002.
      notifyObserver(-1002, null, 0L);
    }
  }

  public static final class Companion {

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
