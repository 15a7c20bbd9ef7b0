/*
 * Tracks a browsing trail as a stack of PathInfo entries. The head, at index 0, is the current
 * folder, and the tail is the storage root. updateRootPath, which the constructor also runs, reads
 * the internal, external and OTG volume paths, picks the root that the starting path lies under
 * and seeds the stack with it. navigateTo rebuilds the whole trail, pushPathInfo and goUp move one
 * level, and popPathInfo drops several head entries at once.
 */
package app.util2;

import android.content.res.Resources;
import android.text.TextUtils;

import app.media2.VolumeEnvironment;
import app.resources.AppContext;
import app.resources.StringIds;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import storage.StorageConfig;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public final class PathStack {
    /**
     * push, pop and peek all work on the head of this LinkedList, and navigateTo fills it with
     * addLast from the target down to the root, so both keep the deepest folder at index 0.
     */
    public final LinkedList<PathInfo> pathStack = new LinkedList<>();
    public String rootPath;
    public PathInfo rootPathInfo;
    public String internalStoragePath;
    public String externalStoragePath;
    /**
     * isOtgPath requires this list to be non-null and throws otherwise; displayNameOf reaches that
     * check for any path that is not the internal or external root.
     */
    public List<String> otgVolumePaths;

    public final int depth() {
        return pathStack.size();
    }

    public final String displayNameOf(String currentPath) {
        Intrinsics.checkNotNullParameter(currentPath, "currentPath");
        // The parameter check above already throws on null, so this branch catches only the empty
        // string, which yields null.
        if (TextUtils.isEmpty(currentPath)) {
            return null;
        }
        Resources res = AppContext.INSTANCE.getContext().getResources();
        // The internal path and the StorageConfig root share one label; external and OTG paths get
        // their own labels, and the OTG match ignores case.
        if (Intrinsics.areEqual(currentPath, internalStoragePath) || Intrinsics.areEqual(currentPath, StorageConfig.storageRoot)) {
            String label = res.getString(StringIds.storage_internal);
            Intrinsics.checkNotNullExpressionValue(label, "res.getString(R.string.storage_internal)");
            return label;
        } else if (currentPath.equals(externalStoragePath)) {
            String label = res.getString(StringIds.storage_external);
            Intrinsics.checkNotNullExpressionValue(label, "res.getString(R.string.storage_external)");
            return label;
        } else if (isOtgPath(currentPath)) {
            String label = res.getString(StringIds.storage_otg);
            Intrinsics.checkNotNullExpressionValue(label, "res.getString(R.string.storage_otg)");
            return label;
        } else {
            String separator = File.separator;
            Intrinsics.checkNotNullExpressionValue(separator, "separator");
            // Otherwise the name is the text after the last separator: "/a/b/c" gives "/c", and
            // removing its first separator leaves "c". A trailing separator, as in "/a/b/", gives
            // "/" and then an empty string. A path without separators comes back whole.
            int i = kotlin.text.StringsKt.lastIndexOf(currentPath, separator, kotlin.text.StringsKt.getLastIndex(currentPath), false);
            if (i != -1) {
                separator = currentPath.substring(i);
                Intrinsics.checkNotNullExpressionValue(separator, "this as java.lang.String).substring(startIndex)");
            } else {
                separator = currentPath;
            }
            CharSequence charSequence = separator;
            Intrinsics.checkNotNullExpressionValue(File.separator, "separator");
            // strip the separators from what is left of the path
            return new kotlin.text.Regex(File.separator).replaceFirst(charSequence, "");
        }
    }

    public final String getExternalStoragePath() {
        return this.externalStoragePath;
    }

    public final String getInternalStoragePath() {
        return this.internalStoragePath;
    }

    public final List<String> getOtgVolumePaths() {
        return this.otgVolumePaths;
    }

    /**
     * Out-of-range indexes, including negatives, return null; index 0 is the current folder.
     */
    public final PathInfo getPathInfo(int index) {
        return index >= 0 && index < pathStack.size() ? pathStack.get(index) : null;
    }

    public final int size() {
        return pathStack.size();
    }

    public final PathInfo getRootPathInfo() {
        return this.rootPathInfo;
    }

    public PathStack(String currentPath) {
        Intrinsics.checkNotNullParameter(currentPath, "currentPath");
        updateRootPath(currentPath);
        FileLogger.debugWithTag(PathLogTagKt.getTag(), Intrinsics.stringPlus("initRootPath mRootPathInfo=", this.rootPathInfo));
    }

    public final String getRootPath() {
        return this.rootPath;
    }

    public final PathInfo currentPathInfo() {
        PathInfo peek = pathStack.peek();
        return peek == null ? getRootPathInfo() : peek;
    }

    /**
     * True only with two or more entries, so goUp never pops the last remaining entry, which is
     * normally the root.
     */
    public final boolean hasParent() {
        return pathStack.size() - 1 > 0;
    }

    public final boolean isExternalStoragePath(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        return path.equals(this.externalStoragePath);
    }

    public final boolean isInternalStoragePath(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        return path.equals(this.internalStoragePath);
    }

    public final boolean isInternalRoot(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        return Intrinsics.areEqual(path, StorageConfig.storageRoot);
    }

    /**
     * Case-insensitive, unlike the other path checks, which use exact equals.
     */
    public final boolean isOtgPath(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        List<String> list = this.otgVolumePaths;
        Intrinsics.checkNotNull(list);
        for (String otgPath : list) {
            if (StringsKt.equals(otgPath, path, true)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isRootPath(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        String str = this.rootPath;
        return str == null ? false : str.equals(path);
    }

    /**
     * Returns the entry removed from the head, that is the folder being left, not the new current
     * one; with a single entry it returns null and removes nothing.
     */
    public final PathInfo goUp() {
        if (hasParent()) {
            PathInfo pop = pathStack.pop();
            return pop == null ? this.rootPathInfo : pop;
        }
        return null;
    }

    /**
     * Before pushing, the current head receives the argument's position and scrollY. An argument
     * whose path already appears anywhere in the stack is not pushed, but the head is still
     * updated; a null argument changes nothing. Returns the resulting size.
     */
    public final int pushPathInfo(PathInfo pathInfo) {
        if (pathInfo != null) {
            PathInfo peek = pathStack.peek();
            if (peek != null) {
                peek.setPosition(pathInfo.getPosition());
                peek.setScrollY(pathInfo.getScrollY());
            }
            if (!pathStack.contains(pathInfo)) {
                pathStack.push(pathInfo);
            }
        }
        return pathStack.size();
    }

    public final void navigateTo(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        // Only a path under the current root, by plain string prefix, is rebuilt here; the root
        // itself and unrelated paths fall through to the final check.
        if (this.rootPath != null && !isRootPath(path)) {
            String str = this.rootPath;
            Intrinsics.checkNotNull(str);
            if (StringsKt.startsWith(path, str, false)) {
                // The trail is rebuilt from new PathInfo objects, so position and scroll values
                // saved earlier for these folders are dropped.
                pathStack.clear();
                pathStack.addLast(new PathInfo(path));
                if (!isExternalStoragePath(path) && !isInternalStoragePath(path) && !isInternalRoot(path)) {
                    // Example with root "/r" and target "/r/a/b": the loop adds "/r/a", then meets
                    // "/r" and stops, and the root is appended after the loop, leaving [/r/a/b,
                    // /r/a, /r].
                    File parentFile = new File(path).getParentFile();
                    boolean reachedTop = false;
                    // walk up and record every parent until the root path is reached
                    while (true) {
                        Intrinsics.checkNotNull(parentFile);
                        String absolutePath = parentFile.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "parent!!.absolutePath");
                        if (isRootPath(absolutePath)) {
                            break;
                        }
                        pathStack.addLast(new PathInfo(parentFile.getAbsolutePath()));
                        String parentPath = parentFile.getAbsolutePath();
                        if (!isExternalStoragePath(parentPath) && !isInternalStoragePath(parentPath) && !isInternalRoot(parentPath)) {
                            parentFile = parentFile.getParentFile();
                        } else {
                            // A storage root that is not the current root is recorded, and then
                            // the walk jumps straight to the root, which ends the loop on the next
                            // pass.
                            if (isRootPath(parentFile.getAbsolutePath())) {
                                break;
                            }
                            // a storage root continues with the current root path
                            String root = this.rootPath;
                            Intrinsics.checkNotNull(root);
                            parentFile = new File(root);
                        }
                        // Walking past the top of the filesystem without meeting the root ends the
                        // trail with no root entry.
                        if (parentFile == null) {
                            reachedTop = true;
                            break;
                        }
                    }
                    if (!reachedTop) {
                        String topParentPath = parentFile.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(topParentPath, "parent.absolutePath");
                        if (isRootPath(topParentPath)) {
                            pathStack.addLast(new PathInfo(parentFile.getAbsolutePath()));
                            return;
                        }
                    }
                    return;
                }
                // Reached when the target itself is the internal, external or StorageConfig root
                // path: the trail becomes [target, root].
                String root = this.rootPath;
                Intrinsics.checkNotNull(root);
                pathStack.addLast(new PathInfo(root));
                return;
            }
        }
        // Navigating to the root collapses the trail to that single entry; any other path outside
        // the root leaves the stack unchanged.
        if (isRootPath(path)) {
            pathStack.clear();
            pathStack.addLast(new PathInfo(path));
        }
    }

    /**
     * Drops position entries from the head and returns the new head: with four entries and
     * position 2, the former index 2 becomes current. Position 0, or any negative other than -1,
     * removes nothing and returns the head; -1, or a position at least as large as the size,
     * returns null.
     */
    public final PathInfo popPathInfo(int position) {
        int size = pathStack.size();
        if (position != -1 && position < size) {
            while (true) {
                int i = position - 1;
                if (position <= 0) {
                    return pathStack.getFirst();
                }
                pathStack.remove(0);
                position = i;
            }
        }
        return null;
    }

    public final void updateRootPath(String currentPath) {
        Intrinsics.checkNotNullParameter(currentPath, "currentPath");
        pathStack.clear();
        this.rootPath = null;
        this.internalStoragePath = VolumeEnvironment.getInternalSdPath(AppContext.INSTANCE.getContext());
        this.externalStoragePath = VolumeEnvironment.getExternalSdPath(AppContext.INSTANCE.getContext());
        this.otgVolumePaths = VolumeEnvironment.getOtgPaths(AppContext.INSTANCE.getContext());
        String internalPath = this.internalStoragePath;
        String externalPath = this.externalStoragePath;
        // The checks run in a fixed order (internal, external, restricted, then OTG), and the
        // first match wins; among the OTG volumes, the loop keeps the last prefix match.
        if (internalPath != null && StringsKt.startsWith(currentPath, internalPath, false)) {
            this.rootPathInfo = new PathInfo(internalPath);
            this.rootPath = this.internalStoragePath;
        } else if (externalPath != null && StringsKt.startsWith(currentPath, externalPath, false)) {
            this.rootPathInfo = new PathInfo(externalPath);
            this.rootPath = this.externalStoragePath;
        } else if (FileHelper.INSTANCE.isRestrictedPath(currentPath)) {
            this.rootPathInfo = new PathInfo(StorageConfig.storageRoot);
            this.rootPath = StorageConfig.storageRoot;
        } else {
            List<String> list = this.otgVolumePaths;
            if (list != null) {
                for (String next : list) {
                    if (StringsKt.startsWith(currentPath, next, false)) {
                        this.rootPathInfo = new PathInfo(next);
                        this.rootPath = next;
                    }
                }
            }
        }
        // With no matching volume, the current path itself becomes rootPath, while rootPathInfo
        // holds an empty path.
        if (this.rootPath == null) {
            this.rootPathInfo = new PathInfo("");
            this.rootPath = currentPath;
        }
        FileLogger.debugWithTag(PathLogTagKt.getTag(), Intrinsics.stringPlus("updateRootPath mRootPathInfo=", this.rootPathInfo));
        pathStack.push(this.rootPathInfo);
    }

    /**
     * One folder in the trail, with its saved list position and scroll offset; name is the last
     * path segment from FilenameUtils, for example "c" for "/a/b/c".
     */
    public static final class PathInfo {
        public String name;
        public String path;
        public int position;
        public int scrollY;

        public PathInfo(String mPath) {
            Intrinsics.checkNotNullParameter(mPath, "mPath");
            this.path = mPath;
            this.name = FilenameUtils.getName(mPath);
        }

        public final int getPosition() {
            return this.position;
        }

        public final void setPosition(int i) {
            this.position = i;
        }

        public final int getScrollY() {
            return this.scrollY;
        }

        public final void setScrollY(int i) {
            this.scrollY = i;
        }

        public final String getPath() {
            return this.path;
        }

        /**
         * Equality uses path only, so entries for the same folder match whatever their position,
         * scroll or name; the contains check in pushPathInfo relies on this.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other == null) {
                return false;
            }
            if (!Intrinsics.areEqual(PathInfo.class, other.getClass())) {
                return false;
            }
            PathInfo pathInfo = (PathInfo) other;
            String str = this.path;
            if (str == null) {
                if (pathInfo.path != null) {
                    return false;
                }
            } else if (!Intrinsics.areEqual(str, pathInfo.path)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            String str = this.path;
            int hashCode = str == null ? 0 : str.hashCode();
            // Derived from path alone to stay consistent with equals; a null path hashes to 31 *
            // 31 = 961.
            return (hashCode + 31) * 31;
        }

        public String toString() {
            return Intrinsics.stringPlus(Intrinsics.stringPlus(Intrinsics.stringPlus(Intrinsics.stringPlus(Intrinsics.stringPlus(Intrinsics.stringPlus(Intrinsics.stringPlus(Intrinsics.stringPlus("PathInfo(mPath='", this.path), "', position="), Integer.valueOf(this.position)), ", name="), this.name), ", y="), Integer.valueOf(this.scrollY)), ")");
        }

        public PathInfo(String path, int position, int scrollY) {
            this(path);
            this.position = position;
            this.scrollY = scrollY;
        }
    }
}
