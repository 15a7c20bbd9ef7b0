/*
 * Turns one file operation's parameters into one or more count records, grouped by directory, and
 * then into string maps. classify first normalises the target directory and then takes one of
 * three paths. If both the directory and the media type are known, it makes a single record. If
 * there are no files, it makes a single zero-count record. Otherwise it makes one record per
 * directory derived from each file path, taking the media type from the file name when none was
 * given. The DirPathChecker is created lazily on first use and shared by all calls.
 */
package app.privacy2;

import app.util2.FileLogger;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.media.MediaFile;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

/**
 * Common operation trace.
 *
 */
public final class OpTracker {

    /**
     * Holds the lazily built DirPathChecker; read it through getPathChecker.
     */
    public final Lazy pathChecker;

    public OpTracker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        pathChecker = LazyKt.lazy(new DirPathCheckerFactory(context));
    }

    /**
     * Gives one map per record from classify, in the collection's iteration order; in the grouped
     * case that order comes from a HashMap.
     */
    public final List<Map<String, String>> getItemMaps(OpTrackerParams maker) {
        Intrinsics.checkNotNullParameter(maker, "maker");
        ArrayList<Map<String, String>> result = new ArrayList<>();
        for (OpTrackerItem item : classify(maker)) {
            result.add(item.toMap());
        }
        return result;
    }

    public final Collection<OpTrackerItem> classify(OpTrackerParams params) {
        // Changes the caller's params object: a non-empty target directory that fails the check is
        // replaced by its valid form, while an empty one is left as it is.
        if (params.getTgtDirPath().length() > 0 && !getPathChecker().isValidDirPath(params.getTgtDirPath())) {
            params.setTgtDirPath(getPathChecker().getValidDirPath(params.getTgtDirPath()));
        }
        // 目录地址无效需要过滤文件路径
        // 传入的文件类型无效需要自行判断
        boolean dirPathValid = getPathChecker().isValidDirPath(params.getDirPath());
        boolean mediaTypeValid = params.getMediaType() != MediaType.MEDIA_TYPE_NONE;
        FileLogger.debugWithTag("OpTracker", "classifyByDirPath, dirPathValid=" + dirPathValid + ", mediaTypeValid=" + mediaTypeValid);
        // The file paths themselves are not examined: all of them count under the given directory
        // and type, so three files with MEDIA_TYPE_IMAGE give allCount 3 and imageCount 3.
        if (dirPathValid && mediaTypeValid) {
            OpTrackerItem item = new OpTrackerItem(params.getOp(), params.getOpTime(),
                    params.getOpPath(), params.getDirPath(), params.getTgtDirPath(),
                    0, 0, 0, 0);
            item.increase(params.getMediaType(), params.getFilePaths().size());
            return CollectionsKt.arrayListOf(new OpTrackerItem[] {item});
        }
        // With no files every count stays zero, and both directories are passed through
        // getValidDirPath before being stored.
        if (params.getFilePaths().isEmpty()) {
            OpTrackerItem item = new OpTrackerItem(params.getOp(), params.getOpTime(),
                    params.getOpPath(), getPathChecker().getValidDirPath(params.getDirPath()),
                    getPathChecker().getValidDirPath(params.getTgtDirPath()),
                    0, 0, 0, 0);
            item.increase(params.getMediaType(), params.getFilePaths().size());
            return CollectionsKt.arrayListOf(new OpTrackerItem[] {item});
        }
        // Keyed by directory, so files that resolve to the same directory share one record,
        // created on first sight by computeIfAbsent.
        Map<String, OpTrackerItem> args = new HashMap<>();
        for (String path : params.getFilePaths()) {
            // When the given directory is valid, every file lands in the one record for it, and
            // only the media type is worked out per file.
            String validDirPath = dirPathValid ? params.getDirPath() : getPathChecker().getValidDirPath(path);
            OpTrackerItem item = args.computeIfAbsent(validDirPath, key -> new OpTrackerItem(params.getOp(), params.getOpTime(),
                    params.getOpPath(), validDirPath, params.getTgtDirPath(),
                    0, 0, 0, 0));
            // For example, with an invalid directory and type NONE, two files x.jpg and y.mp3 that
            // resolve to the same directory give one record with allCount 2, imageCount 1 and
            // audioCount 1. A file of unknown type still adds to allCount.
            item.increase(mediaTypeValid ? params.getMediaType() : getMediaType(path), 1);
        }
        return args.values();
    }

    /**
     * Classifies through the platform's MediaFile lookup on the path; a path not recognised, or
     * not image, audio or video, yields MEDIA_TYPE_NONE.
     */
    public final MediaType getMediaType(String str) {
        MediaFile.MediaFileType type = MediaFile.getFileType(str);
        if (type == null) {
            return MediaType.MEDIA_TYPE_NONE;
        }
        if (MediaFile.isImageFileType(type.fileType)) {
            return MediaType.MEDIA_TYPE_IMAGE;
        }
        if (MediaFile.isAudioFileType(type.fileType)) {
            return MediaType.MEDIA_TYPE_AUDIO;
        }
        if (!MediaFile.isVideoFileType(type.fileType)) {
            return MediaType.MEDIA_TYPE_NONE;
        }
        return MediaType.MEDIA_TYPE_VIDEO;
    }

    public final DirPathChecker getPathChecker() {
        return (DirPathChecker) this.pathChecker.getValue();
    }

    static {
        new ConstructorMarker(null);
    }

    public static final class ConstructorMarker {
        public ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
