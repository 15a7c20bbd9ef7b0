/*
 * Keeps only files whose path lies under one of a set of known folders chosen by the filter item's
 * id. The constructor gathers the mounted storage roots, each ending in the separator. filter
 * picks the folder paths relative to those roots: category folders from SuperAppHelper, default
 * share paths, brand-specific share paths, Bluetooth paths or multi-screen directories.
 * filterByPaths joins every root with every folder, upper-cases the result and tests each file's
 * path against it as a prefix. Unknown ids, or sources that are unavailable, return the input list
 * unchanged.
 */
package filter;

import kotlin.text.StringsKt;

import app.flags.FeatureFlags;
import app.media2.VolumeEnvironment;
import app.resources.AppContext;
import app.selection2.BaseFileBean;
import app.util2.PcConnectManager;
import mediafile.RecycleFileWrapper;
import storage.ShareFolderPaths;
import storage.StorageConfig;
import superapp.CategoryData;
import superapp.SuperAppHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public final class PathFilterStrategy implements FilterStrategy {

    /**
     * Shared by all instances; it holds no state and only maps a brand string to a path array.
     */
    public static final FlavorPathProvider pathProvider = new FlavorPathProvider(null);

    /**
     * Filled once by the constructor, in the order internal, external, then the storage root, and
     * read by every filterByPaths call.
     */
    public final ArrayList<String> searchRoots = new ArrayList<>();

    public static final class FlavorPathProvider {
        public FlavorPathProvider() {
        }

        public FlavorPathProvider(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The comparison is exact and case-sensitive. The two recognised brand strings select the
         * secondary and tertiary share paths, and any other value, including an unknown one, falls
         * back to the primary paths.
         */
        public final String[] getPathsForBrand(String flavorBrand) {
            Intrinsics.checkNotNullParameter(flavorBrand, "flavorBrand");
            if (Intrinsics.areEqual(flavorBrand, "realme")) {
                String[] CATEGORY_PATH_REALME_SHARE = ShareFolderPaths.secondarySharePaths;
                Intrinsics.checkNotNullExpressionValue(CATEGORY_PATH_REALME_SHARE, "CATEGORY_PATH_REALME_SHARE");
                return CATEGORY_PATH_REALME_SHARE;
            }
            if (Intrinsics.areEqual(flavorBrand, "oneplus")) {
                String[] CATEGORY_PATH_ONEPLUS_SHARE = ShareFolderPaths.tertiarySharePaths;
                Intrinsics.checkNotNullExpressionValue(CATEGORY_PATH_ONEPLUS_SHARE, "CATEGORY_PATH_ONEPLUS_SHARE");
                return CATEGORY_PATH_ONEPLUS_SHARE;
            }
            String[] CATEGORY_PATH_OPPO_SHARE = ShareFolderPaths.primarySharePaths;
            Intrinsics.checkNotNullExpressionValue(CATEGORY_PATH_OPPO_SHARE, "CATEGORY_PATH_OPPO_SHARE");
            return CATEGORY_PATH_OPPO_SHARE;
        }
    }

    /**
     * Candidate roots are the internal and external volume paths, plus StorageConfig.storageRoot
     * only when multi-app is supported. Otherwise the third slot is null.
     */
    public PathFilterStrategy() {
        String[] strArr = new String[3];
        AppContext.AppContextHolder appContextHolder = AppContext.holder;
        strArr[0] = VolumeEnvironment.getInternalSdPath(appContextHolder.getAppContext());
        strArr[1] = VolumeEnvironment.getExternalSdPath(appContextHolder.getAppContext());
        strArr[2] = !FeatureFlags.isMultiAppSupported() ? null : StorageConfig.storageRoot;
        for (String root : strArr) {
            // Roots reported as unmounted are skipped, so an instance may end up with fewer than
            // three roots, or none.
            if (!VolumeEnvironment.isPathUnmounted(AppContext.holder.getAppContext(), root)) {
                ArrayList<String> arrayList = this.searchRoots;
                Intrinsics.checkNotNull(root);
                String separator = File.separator;
                Intrinsics.checkNotNullExpressionValue(separator, "separator");
                // Each root is made to end with the separator, so "/sdcard" becomes "/sdcard/"
                // before filterByPaths appends a folder path to it.
                if (!StringsKt.endsWith(root, separator, false)) {
                    root = Intrinsics.stringPlus(root, separator);
                }
                arrayList.add(root);
            }
        }
    }

    @Override
    public List<BaseFileBean> filter(FilterItem filterItem, List<BaseFileBean> dataList) {
        Intrinsics.checkNotNullParameter(filterItem, "filterItem");
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        int id = filterItem.getId();
        if (id == 1 || id == 2) {
            // Ids 1 and 2 select the first and second category from SuperAppHelper. For example,
            // id 2 uses index 1, and with only one category the list comes back unfiltered.
            int index = filterItem.getId() == 2 ? 1 : 0;
            List<CategoryData> categoryList = SuperAppHelper.getCategoryItems(AppContext.holder.getAppContext());
            if (categoryList.size() > index) {
                String[] fileList = categoryList.get(index).getFileList();
                Intrinsics.checkNotNullExpressionValue(fileList, "categoryList[index].fileList");
                return filterByPaths(fileList, dataList);
            }
            return dataList;
        }
        // Ids 32, 64 and 128 select default, brand and Bluetooth paths. Id 256 filters only when
        // multi-screen connection is supported; otherwise it, like any other id, falls through to
        // the unchanged list.
        if (id == 32) {
            String[] CATEGORY_PATH_DOWNLOAD = ShareFolderPaths.defaultPaths;
            Intrinsics.checkNotNullExpressionValue(CATEGORY_PATH_DOWNLOAD, "CATEGORY_PATH_DOWNLOAD");
            return filterByPaths(CATEGORY_PATH_DOWNLOAD, dataList);
        }
        if (id == 64) {
            return filterByPaths(pathProvider.getPathsForBrand(AppContext.holder.getFlavorBrand()), dataList);
        }
        if (id == 128) {
            String[] CATEGORY_PATH_BT = ShareFolderPaths.bluetoothPaths;
            Intrinsics.checkNotNullExpressionValue(CATEGORY_PATH_BT, "CATEGORY_PATH_BT");
            return filterByPaths(CATEGORY_PATH_BT, dataList);
        }
        if (id == 256 && PcConnectManager.INSTANCE.isMultiScreenConnectSupport()) {
            return filterByPaths(PcConnectManager.INSTANCE.getMultiScreenConnectDirList(), dataList);
        }
        return dataList;
    }

    /**
     * With r roots and p paths this builds r × p prefixes; for example, 2 roots and 3 paths give
     * 6. Both prefixes and file paths are upper-cased in the default locale, so the match ignores
     * case. With no roots or no paths the prefix list is empty and the result is empty.
     */
    public final List<BaseFileBean> filterByPaths(String[] paths, List<BaseFileBean> dataList) {
        ArrayList arrayList = new ArrayList();
        for (String path : paths) {
            Iterator<String> it = this.searchRoots.iterator();
            while (it.hasNext()) {
                String fullPath = Intrinsics.stringPlus(it.next(), path);
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                String upperCase = fullPath.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
                arrayList.add(upperCase);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : dataList) {
            BaseFileBean fileBean = (BaseFileBean) obj;
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                String prefix = (String) it2.next();
                String filePath;
                // A recycle-bin entry is matched by the path it came from, not its current
                // location.
                if (fileBean instanceof RecycleFileWrapper) {
                    filePath = ((RecycleFileWrapper) fileBean).getOriginPath();
                } else {
                    filePath = fileBean.getData();
                    // A bean with no data path leaves the prefix loop without being added, so it
                    // is always excluded.
                    if (filePath == null) {
                        break;
                    }
                }
                // A recycle entry's origin path must be non-null, otherwise this check throws.
                Intrinsics.checkNotNull(filePath);
                Locale locale2 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                String upperCase2 = filePath.toUpperCase(locale2);
                Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(locale)");
                if (StringsKt.startsWith(upperCase2, prefix, false)) {
                    arrayList2.add(obj);
                    // Stops at the first matching prefix, so each bean is added once and input
                    // order is kept.
                    break;
                }
            }
        }
        return TypeIntrinsics.asMutableList(arrayList2);
    }
}
