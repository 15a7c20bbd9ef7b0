/*
 * Runs a one-shot background scan over a list of items and hands the result to a listener. A
 * caller builds the scanner with a listener, calls addPaths once with a non-empty list, then
 * executes the task. The subclass's scan() does the work in doInBackground, and onPostExecute
 * delivers its DragScanResult. The listener is dropped after delivery or cancellation, so it is
 * notified at most once.
 */
package app.dragdrop2;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.resources.AppContext.AppContextHolder;
import app.log.Logger;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DragDropScanner<T> extends AsyncTask<Void, Integer, DragScanResult> {

  @Nullable
  public DragListener listener;

  @Nullable
  public ArrayList<T> paths;

  @Nullable
  public final ArrayList<T> getPaths() {
    return paths;
  }

  public DragDropScanner(@NonNull Context context, @Nullable DragListener dragListener) {
    super();
    AppContextHolder.INSTANCE.init(context.getApplicationContext());
    this.listener = dragListener;
  }

  /**
   * Accepts items only once. It returns false and keeps the first list if paths is already set,
   * and also returns false for a null or empty list; otherwise it copies the items into a new list
   * and returns true.
   */
  public final boolean addPaths(@Nullable List<? extends T> list) {
    boolean result = false;
    if (this.paths != null) {
      Logger.warn("DragDropScanner", "addPaths already add a task");
    } else {
      boolean isEmpty;
      if (list != null && !list.isEmpty()) {
        isEmpty = false;
      } else {
        isEmpty = true;
      }

      if (isEmpty) {
        Logger.infoWithTag("DragDropScanner", "addData INVALID PARAMETER");
      } else {
        this.paths = new ArrayList<>();
        this.paths.addAll(list);
        result = true;
      }
    }

    return result;
  }

  @Override
  public DragScanResult doInBackground(@NonNull Void... paramArrayOfVoid) {
    // Without a prior successful addPaths this yields null and scan() is not called, so the
    // listener receives null.
    return paths == null ? null : scan();
  }

  public abstract DragScanResult scan();

  @Override
  public void onPostExecute(DragScanResult dragScanResult) {
    DragListener dragListener = this.listener;
    if (dragListener != null) {
      dragListener.onDragScanFinished(dragScanResult);
    }

    listener = null;
  }

  @Override
  public void onCancelled() {
    listener = null;
  }

  public static final class DragDropScannerCompanion {
    public DragDropScannerCompanion() {
    }

    public DragDropScannerCompanion(DefaultConstructorMarker marker) {
      this();
    }
  }

  static {
    new DragDropScannerCompanion((DefaultConstructorMarker)null);
  }
}
