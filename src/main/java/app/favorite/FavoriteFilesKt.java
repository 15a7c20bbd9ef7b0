/*
 * Keeps the favorites store in step with file operations through @ActionMethod entry points. Each
 * one turns selected file beans or a path map into a FavoriteFileStore call with the application
 * context. Deletion and encryption pull the paths out of the beans and remove them in one batch;
 * rename and cut move stored paths to their new locations. It also reports whether a context is
 * the favorites screen and starts that screen.
 */
package app.favorite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import action.ActionMethod;
import app.favorite2.FavoriteFileStore;
import app.resources.AppContext;
import app.selection2.BaseFileBean;

import com.oplus.filemanager.favorite.ui.CategoryFavoriteActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteFilesKt {
   static {
      new FavoriteFilesKt();
   }

   @ActionMethod("appendFavoriteFilesPreference")
   public static final void appendFavoriteFilesPreference(List<String> list, Context context) {
      Intrinsics.checkNotNullParameter(list, "list");
      Intrinsics.checkNotNullParameter(context, "context");
      FavoriteFileStore.appendFavoriteFiles(list, context);
   }

   @ActionMethod("isFavoriteActivity")
   public static final boolean isFavoriteActivity(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return context instanceof CategoryFavoriteActivity;
   }

   @ActionMethod("removeFavoriteFilesPreference")
   public static final void removeFavoriteFilesPreference(List<String> list, Context context) {
      Intrinsics.checkNotNullParameter(list, "list");
      Intrinsics.checkNotNullParameter(context, "context");
      FavoriteFileStore.removeFavoriteFiles(list, context);
   }

   @ActionMethod("removeFavoriteWhenDeleteSuccess")
   public static final void removeFavoriteWhenDeleteSuccess(List<? extends BaseFileBean> mSelectFiles) {
      Intrinsics.checkNotNullParameter(mSelectFiles, "mSelectFiles");
      Collection filePathList = (new ArrayList());
      Iterator iterator = mSelectFiles.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         BaseFileBean bean = (BaseFileBean)element;
         String srcFilePath = bean.getData();
         Intrinsics.checkNotNull(srcFilePath);
         int isEmpty;
         if(srcFilePath == null || ((CharSequence)srcFilePath).length() == 0) {
            isEmpty = 1;
         } else {
            isEmpty = 0;
         }

         if(isEmpty == 0) {
            filePathList.add(srcFilePath);
         }
      }

      FavoriteFileStore.removeFavoriteFiles((List)filePathList, AppContext.instance.getContext());
   }

   @ActionMethod("removeFavoriteWhenEncryptDone")
   public static final void removeFavoriteWhenEncryptDone(List<? extends BaseFileBean> mSelectFiles, int successCount) {
      Intrinsics.checkNotNullParameter(mSelectFiles, "mSelectFiles");
      Collection filePathList = (new ArrayList());
      // When some files were encrypted, only favorites whose source file is gone are removed
      boolean needCheckFileExists = successCount > 0;
      Iterator iterator = mSelectFiles.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         BaseFileBean it = (BaseFileBean)element;
         String srcFilePath = it.getData();
         Intrinsics.checkNotNull(srcFilePath);
         int isEmpty;
         if(srcFilePath == null || ((CharSequence)srcFilePath).length() == 0) {
            isEmpty = 1;
         } else {
            isEmpty = 0;
         }

         if(isEmpty == 0) {
            if(needCheckFileExists) {
               File srcFile = new File(srcFilePath);
               if(!srcFile.exists()) {
                  filePathList.add(srcFilePath);
               }
            } else {
               filePathList.add(srcFilePath);
            }
         }
      }

      FavoriteFileStore.removeFavoriteFiles((List)filePathList, AppContext.instance.getContext());
   }

   @ActionMethod("startFavoriteActivity")
   public static final void startFavoriteActivity(Activity activity, String path, boolean isClearTop) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intent intent = new Intent(activity, CategoryFavoriteActivity.class);
      intent.setAction("android.intent.action.VIEW");
      // setFlags replaces the intent's flags rather
      // than adding to them.
      if(isClearTop) {
         intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      }

      activity.startActivity(intent);
   }

   @ActionMethod("updateFavoriteWhenDealAllCut")
   public static final void updateFavoriteWhenDealAllCut(Map<String, String> filePathMap) {
      Intrinsics.checkNotNullParameter(filePathMap, "filePathMap");
      FavoriteFileStore.updateFavoriteByBatchFile(filePathMap, AppContext.instance.getContext());
   }

   @ActionMethod("updateFavoriteWhenRenameSuccess")
   public static final void updateFavoriteWhenRenameSuccess(BaseFileBean file, String newFileName) {
      Intrinsics.checkNotNullParameter(file, "file");
      Intrinsics.checkNotNullParameter(newFileName, "newFileName");
      File oldFile = new File(file.getData());
      File newFile = new File(oldFile.getParent(), newFileName);
      if(newFile.isDirectory()) {
         FavoriteFileStore.updateFavoriteByDirectoryChange(oldFile.getAbsolutePath(), newFile.getAbsolutePath(), AppContext.instance.getContext());
      } else {
         FavoriteFileStore.updateFavoriteSingleFile(oldFile.getAbsolutePath(), newFile.getAbsolutePath(), AppContext.instance.getContext());
      }

   }
}
