/*
 * Loads audio, video or general file entries from the media content provider for a category
 * screen, filling in the query hooks of BaseUriLoader and turning each cursor row into an
 * AudioFileWrapper. The file type chooses the URI, the selection and the flag added to each item,
 * and the needFilter flag enables path and minimum-size filtering. Sort orders 9 and 7 are sorted
 * by the provider through SQL, while any other order is sorted in memory by sortItems. createItem
 * reads columns by position, so PROJECTION order must match it.
 */
package app.category;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.file.util.JavaFileHelper;

import app.files.sort.SortHelper;
import app.files.sort.SortPreferences;

import app.flags.FeatureFlags;
import app.flags.MediaStoreCompat;

import app.media2.CategoryHelper;
import app.media2.MediaUris;
import app.media2.VolumeEnvironment;

import app.resources.AppContext;

import app.util2.BuildFlavor;
import app.util2.FileLogger;

import com.velvatra.common.utils.BlacklistParser;

import mediafile.AudioFileWrapper;

import uriloader.BaseUriLoader;

import java.util.List;

public final class CategoryAudioLoader extends BaseUriLoader<Integer, AudioFileWrapper> {

      public static final String[] PROJECTION;
      public int category;
      public int fileType;
      public final String primaryPath;
      public final String secondaryPath;
      public boolean needFilter;
      public final int minSize;
      public String keyword;
      public Uri baseUri;

      public CategoryAudioLoader(Context context, Uri uri, String keyword, int fileType, boolean needFilter) {
         super(context);
         this.category = SortPreferences.getCategoryOrder(AppContext.holder.getContext(), "category");
         this.fileType = fileType;
         this.needFilter = needFilter;
         this.primaryPath = VolumeEnvironment.getInternalSdPath(AppContext.holder.getContext());
         this.secondaryPath = VolumeEnvironment.getExternalSdPath(AppContext.holder.getContext());
         // Minimum file size in bytes for filtered results; zero or less disables the size check
         // in createItem.
         this.minSize = BlacklistParser.getCategoryType(this.fileType);
         this.keyword = keyword;
         this.baseUri = uri;
         super.registerObservers();
      }

      @Override
      public String[] getProjection() {
         return PROJECTION;
      }

      @Override
      public String getSelection() {
         // Audio outside the overseas region gets a path-based selection, e.g. primaryPath
         // "/storage/emulated/0" gives "_data LIKE '/storage/emulated/0%'"; secondaryPath is used
         // only by the filtered variant.
         String selection;
         if (this.fileType == 2 && !FeatureFlags.isOverseasRegion()) {
            selection = this.needFilter ? CategoryHelper.getAudioFilterSelection(AppContext.holder.getContext(), this.primaryPath, this.secondaryPath) : "_data LIKE '" + this.primaryPath + "%'";
         } else {
            int type = this.fileType;
            // The keyword serves as the raw selection only for types 2 and 4; any other type
            // starts with no selection.
            selection = type != 2 && type != 4 ? null : this.keyword;
            if (BuildFlavor.useQueryFilter()) {
               StringBuilder builder;
               // A null or empty selection starts an empty builder, so the no-media filter alone
               // becomes the whole selection.
               if (selection == null || selection.length() == 0) {
                  builder = new StringBuilder();
               } else {
                  builder = new StringBuilder(selection);
               }

               MediaStoreCompat.instance.appendNoMediaFilter(builder);
               selection = builder.toString();
            }
         }

         return selection;
      }

      @Override
      public String[] getSelectionArgs2() {
         return null;
      }

      @Override
      public String computeSortOrder() {
         // Only orders 9 and 7 map to SQL; null leaves ordering to sortItems.
         int order = this.category;
         if (order == 9) {
            return "date_modified DESC";
         }

         if (order == 7) {
            return "_size DESC";
         }

         return null;
      }

      @Override
      public Uri getBaseUri() {
         Uri uri = this.baseUri;
         if (uri != null) {
            return uri;
         } else {
            int type = this.fileType;
            if (type != 2) {
               if (type != 4) {
                  // An explicit URI from the constructor always wins; otherwise type 2 queries
                  // audio, type 4 queries video, and any other type queries the external files
                  // table.
                  return MediaStore.Files.getContentUri("external");
               } else {
                  return MediaUris.VIDEO_URI;
               }
            } else {
               return MediaUris.AUDIO_URI;
            }
         }
      }

      @Override
      public Uri[] getUris() {
         return null;
      }

      @Override
      public List<AudioFileWrapper> sortItems(List<AudioFileWrapper> list) {
         int order = this.category;
         // Skipped for orders 9 and 7 because the provider already returned rows in that order.
         if (order != 9 && order != 7) {
            SortHelper.instance.sortFiles(list, order, this.fileType);
         }

         return list;
      }

      @Override
      public AudioFileWrapper createItem(Cursor cursor, Uri uri) {
         int id = cursor.getInt(0);
         String path = cursor.getString(1);
         String displayName = cursor.getString(2);
         long size = cursor.getLong(3);
         // MediaStore stores modification time in seconds; this converts it to milliseconds.
         long dateModified = 1000 * cursor.getLong(4);
         String mimeType = cursor.getString(5);
         int duration = cursor.getInt(6);
         AudioFileWrapper file = new AudioFileWrapper(Integer.valueOf(id), path, displayName, mimeType, size, dateModified, Integer.valueOf(duration), uri == null ? this.getBaseUri() : uri);
         FileLogger.debugWithTag("CategoryAudioLoader", "createFromCursor: mIsNeedFilter = " + this.needFilter + " + mCurrentFileType = " + this.fileType);
         // Without the query filter, entries whose file is gone are dropped here
         if (!BuildFlavor.useQueryFilter() && !JavaFileHelper.INSTANCE.fileExists(file)) {
            return null;
         }

         int type = this.fileType;
         if (type != 2) {
            // Type 2 items get flag 0x8 and type 4 items get 0x10, unless their flags equal
            // exactly 1610612736; other types get no flag.
            if (type == 4 && file.getFlags() != 1610612736) {
               file.addFlag(0x10);
            }
         } else if (file.getFlags() != 1610612736) {
            file.addFlag(0x8);
         }

         // When filtering, files below the minimum size are skipped
         return !this.needFilter || this.minSize <= 0 || file.getSize() >= this.minSize ? file : null;
      }

      @Override
      public Integer getKey(AudioFileWrapper item) {
         Integer id = item.getId();
         return id == null ? null : id;
      }

      public final void setCategory(int category) {
         // Passing -1 reloads the saved category order from preferences.
         if (category == -1) {
            category = SortPreferences.getCategoryOrder(AppContext.holder.getContext(), "category");
         }

         this.category = category;
         // The sort order is recomputed so a change between SQL-sorted and in-memory orders takes
         // effect.
         this.setSortOrder(this.computeSortOrder());
      }

      static {
         new CategoryAudioLoader.Companion();
         // Column order here fixes the cursor indexes 0 to 6 that createItem reads.
         PROJECTION = new String[]{"_id", "_data", "_display_name", "_size", "date_modified", "mime_type", "duration"};
      }

      public static final class Companion {
         public Companion() {
         }
      }
}
