/*
 * Adds the selected files' paths to favorites or removes them, based on the flag given at
 * construction, using FavoriteHelper with the application context. computeFlag builds the path
 * list, makes the single add or remove call and then reports code -1000 to the observer.
 */
package app.ui.detail;

import androidx.lifecycle.LifecycleOwner;

import app.favorite.FavoriteHelper;
import app.resources.AppContext;
import app.selection2.BaseFileBean;
import app.ui.favorite.FavoritePresenter;
import app.util2.FileLogger;
import fileaction.FileActionBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FileFavoriteTask extends FileActionBase<FavoritePresenter> {

  public static final Companion Companion = new Companion(null);
  public boolean addToFavorite;
  public ArrayList<BaseFileBean> files;

  public FileFavoriteTask(LifecycleOwner lifecycle, final List<? extends BaseFileBean> originFiles, boolean isAdd) {
    super(lifecycle);

    // The input list is copied, so later changes to the caller's list do not affect the task.
    this.files = new ArrayList<>(originFiles);
    this.addToFavorite = isAdd;
  }

  @Override
  public boolean computeFlag() {
    Collection operateFiles = this.files;
    boolean z = true;

    if (!(operateFiles == null || operateFiles.isEmpty())) {
      z = false;
    }
    if (z) {
      FileLogger.debugWithTag("FileActionFavorite", "source file/directory is null or empty");
      return false;
    }
    ArrayList<String> listPath = new ArrayList<>();
    Collection<BaseFileBean> fileBeans = (Collection<BaseFileBean>) this.files;

    for (BaseFileBean it : fileBeans) {
      String str = it.getData();
      // A file with null data throws here, before any favorite is changed.
      Intrinsics.checkNotNull(str);
      listPath.add(str);
    }
    if (this.addToFavorite) {
      FavoriteHelper.INSTANCE.addFavorite(listPath, AppContext.Companion.getContext());
    } else {
      FavoriteHelper.INSTANCE.removeFavorite(listPath, AppContext.Companion.getContext());
    }

    // -1000 is sent after either operation, with no data attached.
    notifyObserver(-1000, null, 0L);
    return true;
  }

  public static final class Companion {

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
