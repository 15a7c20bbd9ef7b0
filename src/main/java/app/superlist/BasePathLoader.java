/*
 * Collects files under the given paths of the storage roots, keeps those that pass isAcceptable
 * and sorts them by a saved sort order. listPaths builds one root path and then, depending on
 * maxDepth, either walks it with listFilesFiltered or recurses without limit through
 * scanDirectory; both paths fill the shared results list. The roots are the internal and external
 * volumes plus, when multi-app is supported, the storage root.
 */
package app.superlist;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.file.util.HiddenFileUtils;
import app.file.util.JavaFileHelper;
import app.files.sort.SortHelper;
import app.files.sort.SortPreferences;
import app.flags.FeatureFlags;
import app.media2.VolumeEnvironment;
import app.resources.AppContext;
import app.selection2.BaseFileBean;
import app.selection2.BaseLoader;
import app.util2.FileHelper;
import app.util2.FileLogger;

import com.velvatra.common.utils.BlacklistParser;

import kotlin.io.FileWalkDirection;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import mediafile.PathFileWrapper;

import storage.StorageConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BasePathLoader extends BaseLoader<Integer, BaseFileBean> {
    private static final String TAG = "BasePathLoader";

    public String[] paths;
    public final String internalRoot = VolumeEnvironment.getInternalSdPath(AppContext.INSTANCE.getContext());
    public final String externalRoot = VolumeEnvironment.getExternalSdPath(AppContext.INSTANCE.getContext());
    /**
     * Reused by every listPaths call: it is cleared at the start and then returned itself, so a
     * later call empties the list that an earlier call returned.
     */
    public final ArrayList<BaseFileBean> results = new ArrayList<>();

    public final int filterType;
    public final int maxDepth;
    public String multiAppPath;

    public BasePathLoader(Context context, int filterType, String[] paths, int maxDepth) {
        super(context);
        this.paths = paths;
        this.filterType = filterType;
        this.maxDepth = maxDepth;
        // multiAppPath is set only when multi-app is supported, and stays null otherwise.
        if (FeatureFlags.isMultiAppSupported()) {
            multiAppPath = StorageConfig.storageRoot;
            FileLogger.debugWithTag(TAG, "MultiAppPath: " + multiAppPath);
        }
        // Runs after paths, filterType, maxDepth and multiAppPath are set, so the base class sees
        // their final values.
        initialize();
    }

    @Override
    public List<BaseFileBean> listPaths(String volume, String parentPath, String path) {
        // The parts are joined exactly as given, with one separator added only after volume. For
        // example, volume "/sdcard", parentPath "Download/" and path "a" give
        // "/sdcard/Download/a".
        BaseFileBean root = new PathFileWrapper(volume + File.separator + parentPath + path);

        results.clear();
        if (root.isDirectory()) {
            try {
                // With maxDepth 1 the walk reaches direct children only, since the root counts as
                // depth 0. A maxDepth of 0 or less uses the unlimited recursion instead.
                if (maxDepth > 0) {
                    results.addAll(listFilesFiltered(root.getData(), maxDepth, false,
                            BasePathLoader.this::isAcceptable));
                } else {
                    scanDirectory(root);
                }
            } catch (StackOverflowError e) {
                FileLogger.errorWithTag(TAG, e.getMessage());
            }
        } else if (JavaFileHelper.INSTANCE.fileExists(root) && isAcceptable(root)) {
            // A source folder missing from this root (e.g. the multi-app root) lists nothing.
            results.add(root);
        }

        return results;
    }

    @Override
    public String[] getPaths() {
        return paths;
    }

    @Override
    public List<Integer> getKeys() {
        return null;
    }

    @Override
    public List<String> getRootPaths() {
        // The order is internal, external, then the multi-app root. Null roots are left out, so
        // the list may be empty.
        ArrayList<String> rootPaths = new ArrayList<>();
        if (internalRoot != null) {
            rootPaths.add(internalRoot);
        }
        if (externalRoot != null) {
            rootPaths.add(externalRoot);
        }
        if (multiAppPath != null) {
            rootPaths.add(multiAppPath);
        }
        return rootPaths;
    }

    @Override
    public List<BaseFileBean> applyCategoryFilter(List<? extends BaseFileBean> list) {
        final int sortOrder = SortPreferences.getSortOrder(AppContext.INSTANCE.getContext(), "particular_category");
        SortHelper.instance.sortFiles(list, sortOrder, 512);
        return (List<BaseFileBean>) list;
    }

    /**
     * Rejects an empty name, and also a name without extension when the blacklist's no-suffix
     * filter is 1. Otherwise it returns the negation of isFileTypeMatch, so a file passes when its
     * type does not match filterType.
     */
    public final boolean isAcceptable(BaseFileBean file) {
        final String name = file.getDisplayName();
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        final int noSuffixFilter = BlacklistParser.unknownNoSuffixFilter;
        if (1 == noSuffixFilter && BlacklistParser.hasNoExtension(name)) {
            return false;
        }

        final boolean matchFileType = FileHelper.INSTANCE.isFileTypeMatch(filterType, file.getLocalType());
        return !matchFileType;
    }

    @Override
    public Integer getItemKey(@NonNull BaseFileBean item) {
        // Keys by the hash of the lowercased path, so paths that differ only in case share a key;
        // an empty path gets null.
        final String absolutePath = item.getData();
        if (TextUtils.isEmpty(absolutePath)) {
            return null;
        }

        return absolutePath.toLowerCase().hashCode();
    }

    public final void scanDirectory(BaseFileBean root) {
        // Hidden entries are excluded unless the setting shows them. Folders are recursed into but
        // never added themselves, and a null child list adds nothing.
        final List<BaseFileBean> children = JavaFileHelper.INSTANCE.listFiles2(root, !HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles());
        if (children != null) {
            for (BaseFileBean item : children) {
                if (item.isDirectory()) {
                    scanDirectory(item);
                } else {
                    if (isAcceptable(item)) {
                        results.add(item);
                    }
                }
            }
        }
    }

    public final List<PathFileWrapper> listFilesFiltered(String path, int maxDepth, boolean listDir, Function1<? super PathFileWrapper, Boolean> predicate) {
        // A null path gives an empty list, and a null predicate accepts every entry. Only regular
        // files pass unless listDir is true, and hidden names are dropped unless shown. The hidden
        // test looks only at each entry's own name, so a visible file inside a hidden folder still
        // passes.
        final ArrayList<PathFileWrapper> resultList = new ArrayList<>();
        if (null != path) {
            final Sequence<File> files = FilesKt.walk(new File(path), FileWalkDirection.TOP_DOWN).maxDepth(maxDepth);
            for (Iterator<File> iterator = SequencesKt.filter(SequencesKt.filter(files, f -> listDir || f.isFile()), f -> HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles()
                    || !HiddenFileUtils.INSTANCE.isHiddenName(f.getName())).iterator(); iterator.hasNext();) {
                File file = iterator.next();
                final PathFileWrapper info = new PathFileWrapper(file.getAbsolutePath());
                final boolean isAccepted = predicate == null || predicate.invoke(info).booleanValue();
                if (isAccepted) {
                    resultList.add(info);
                }
            }
        }
        return (List<PathFileWrapper>) resultList;
    }

    public final void setPaths(String[] path) {
        paths = path;
    }

    public static final class Companion {
        public Companion() {
        }
    }

    static {
        new Companion();
    }
}
