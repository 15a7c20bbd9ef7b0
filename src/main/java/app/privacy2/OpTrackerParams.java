/*
 * Mutable holder for one operation's inputs to OpTracker.classify: the operation, time, paths,
 * media type and file list, each starting at an empty or neutral default. Builder collects values
 * and copies them across in build, and it makes both directory paths end with "/". The setters on
 * the params object store values as given. OpTracker may replace tgtDirPath on the params it
 * receives.
 */
package app.privacy2;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Params for tracking file operation.
 *
 */
public final class OpTrackerParams {
    /**
     * With these defaults an untouched params object is still usable input: empty strings, OTHERS,
     * NONE and an empty list.
     */
    public OpType op = OpType.OTHERS;
    public String opTime = "";
    public String opPath = "";
    public String dirPath = "";
    public String tgtDirPath = "";
    public MediaType mediaType = MediaType.MEDIA_TYPE_NONE;
    /**
     * Kotlin's emptyList is read-only, so adding paths needs a list of the caller's own set
     * through setFilePaths.
     */
    public List<String> filePaths = CollectionsKt.emptyList();

    public final String getDirPath() {
        return this.dirPath;
    }

    public final List<String> getFilePaths() {
        return this.filePaths;
    }

    public final MediaType getMediaType() {
        return this.mediaType;
    }

    public final OpType getOp() {
        return this.op;
    }

    public final String getOpPath() {
        return this.opPath;
    }

    public final String getOpTime() {
        return this.opTime;
    }

    public final String getTgtDirPath() {
        return this.tgtDirPath;
    }

    /**
     * Stores the value unchanged; unlike Builder.dirPath, it adds no trailing slash.
     */
    public final void setDirPath(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.dirPath = str;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through here.
     */
    public final void setFilePaths(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.filePaths = list;
    }

    public final void setMediaType(MediaType mediaType) {
        Intrinsics.checkNotNullParameter(mediaType, "<set-?>");
        this.mediaType = mediaType;
    }

    public final void setOp(OpType opType) {
        Intrinsics.checkNotNullParameter(opType, "<set-?>");
        this.op = opType;
    }

    public final void setOpPath(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.opPath = str;
    }

    public final void setOpTime(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.opTime = str;
    }

    /**
     * Also called by OpTracker.classify to replace a target directory that fails the check.
     */
    public final void setTgtDirPath(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.tgtDirPath = str;
    }

    /**
     * Builder for {@link OpTrackerParams}.
     */
    public static final class Builder {
        public OpType op = OpType.OTHERS;
        public String opTime = "";
        public String opPath = "";
        public String dirPath = "";
        public String tgtDirPath = "";
        public MediaType mediaType = MediaType.MEDIA_TYPE_NONE;
        public List<String> filePaths = CollectionsKt.emptyList();

        /**
         * Each call makes a new params object, but the builder and every params object it builds
         * share the same file list.
         */
        public final OpTrackerParams build() {
            OpTrackerParams params = new OpTrackerParams();
            params.setOp(this.op);
            params.setOpTime(this.opTime);
            params.setOpPath(this.opPath);
            params.setDirPath(this.dirPath);
            params.setTgtDirPath(this.tgtDirPath);
            params.setMediaType(this.mediaType);
            params.setFilePaths(this.filePaths);
            return params;
        }

        public final Builder dirPath(String str) {
            Intrinsics.checkNotNullParameter(str, "dirPath");
            // Appends one slash when it is missing, so "/storage/x" becomes "/storage/x/" and
            // "/storage/x/" stays as it is. An empty string becomes "/", which OpTracker then
            // treats as a non-empty target.
            if (!StringsKt.endsWith(str, "/", false)) {
                str = Intrinsics.stringPlus(str, "/");
            }
            this.dirPath = str;
            return this;
        }

        /**
         * The list is kept as given, not copied.
         */
        public final Builder filePaths(List<String> list) {
            Intrinsics.checkNotNullParameter(list, "filePathList");
            this.filePaths = list;
            return this;
        }

        public final Builder mediaType(MediaType mediaType) {
            Intrinsics.checkNotNullParameter(mediaType, "mediaType");
            this.mediaType = mediaType;
            return this;
        }

        public final Builder op(OpType opType) {
            Intrinsics.checkNotNullParameter(opType, "op");
            this.op = opType;
            return this;
        }

        public final Builder opPath(String str) {
            Intrinsics.checkNotNullParameter(str, "opPath");
            this.opPath = str;
            return this;
        }

        public final Builder opTime(String str) {
            Intrinsics.checkNotNullParameter(str, "opTime");
            this.opTime = str;
            return this;
        }

        public final Builder tgtDirPath(String str) {
            Intrinsics.checkNotNullParameter(str, "tgtDirPath");
            // Follows the same trailing-slash rule as dirPath.
            if (!StringsKt.endsWith(str, "/", false)) {
                str = Intrinsics.stringPlus(str, "/");
            }
            this.tgtDirPath = str;
            return this;
        }
    }
}
