/*
 * A file loader bound to one path string, which getPaths reports and setPath replaces. listFiles
 * does not read the disk: it returns a one-item list wrapping parentPath, the platform separator
 * and path joined together, so "/storage" and "emulated" give "/storage/emulated". getItemKey keys
 * each item by the hash of its lowercased path, and getSupportedTypes reports the single type 2.
 */
package app.folderpicker;

import android.content.Context;

import app.selection2.BaseFileBean;
import app.selection2.BaseFileLoader;

import java.io.File;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import mediafile.PathFileWrapper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PathListLoader extends BaseFileLoader<Integer, BaseFileBean> {
    public String path;

    static {
        new Companion(null);
    }

    @Override
    public List<BaseFileBean> listFiles(String volume, String parentPath, String path) {
        Intrinsics.checkNotNullParameter(volume, "volume");
        Intrinsics.checkNotNullParameter(parentPath, "parentPath");
        Intrinsics.checkNotNullParameter(path, "path");
        return CollectionsKt.arrayListOf(new PathFileWrapper[]{new PathFileWrapper(parentPath + File.separator + path)});
    }

    @Override
    public Integer getItemKey(BaseFileBean item) {
        Intrinsics.checkNotNullParameter(item, "item");
        String path = item.getData();
        // Items with a null or empty path get a null key.
        if (path == null || path.length() == 0) {
            return null;
        }
        // Locale.ROOT keeps lowercasing the same whatever the device language. Paths that differ
        // only in case, such as "/A" and "/a", share a key, and different paths can still collide
        // on their hash.
        Locale locale = Locale.ROOT;
        String lowerCase = path.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return Integer.valueOf(lowerCase.hashCode());
    }

    @Override
    public List<Integer> getSupportedTypes() {
        return CollectionsKt.arrayListOf(new Integer[]{2});
    }

    @Override
    public List<String> getChildren() {
        // Returns null rather than an empty list.
        return null;
    }

    @Override
    public String[] getPaths() {
        return new String[]{this.path};
    }

    public final void setPath(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
    }

    public PathListLoader(Context context, String path) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
