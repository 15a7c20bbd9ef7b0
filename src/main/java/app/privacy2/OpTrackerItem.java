/*
 * One record of a file operation: what was done, when and where, and how many files of each media
 * type were involved. Counts grow through increase, so while they change only that way, allCount
 * equals the typed counts plus the files of no known type. toMap flattens the record into string
 * pairs keyed by OpKey. equals, hashCode and toString cover all nine fields, so two records with
 * the same directory but different counts are unequal.
 */
package app.privacy2;

import app.util2.FileLogger;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Common operation trace.
 *
 */
public final class OpTrackerItem {
    /**
     * The fields are public and mutable, and equals and hashCode read them directly, so changing
     * one after an item is placed in a hash-based collection means it can no longer be found
     * there.
     */
    public OpType op;
    public String opTime;
    public String opPath;
    public String dirPath;
    public String tgtDirPath;
    public int allCount;
    public int imageCount;
    public int audioCount;
    public int videoCount;

    public OpTrackerItem(OpType op, String opTime, String opPath, String dirPath, String tgtDirPath, int allCount, int imageCount, int audioCount, int videoCount) {
        // Null object arguments are rejected; counts are taken as given, negatives included.
        Intrinsics.checkNotNullParameter(op, "op");
        Intrinsics.checkNotNullParameter(opTime, "opTime");
        Intrinsics.checkNotNullParameter(opPath, "opPath");
        Intrinsics.checkNotNullParameter(dirPath, "dirPath");
        Intrinsics.checkNotNullParameter(tgtDirPath, "tgtDirPath");
        this.op = op;
        this.opTime = opTime;
        this.opPath = opPath;
        this.dirPath = dirPath;
        this.tgtDirPath = tgtDirPath;
        this.allCount = allCount;
        this.imageCount = imageCount;
        this.audioCount = audioCount;
        this.videoCount = videoCount;
    }

    /**
     * Kotlin default-argument constructor. Each set bit in mask replaces the matching argument
     * with its default: bit 1 sets op to OTHERS, bits 2 to 16 set the strings to "", and bits 32
     * to 256 set the counts to 0. For example, mask 3 defaults op and opTime and keeps the rest.
     */
    public /* synthetic */ OpTrackerItem(OpType op, String opTime, String opPath, String dirPath, String tgtDirPath, int allCount, int imageCount, int audioCount, int videoCount, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? OpType.OTHERS : op, (mask & 2) != 0 ? "" : opTime, (mask & 4) != 0 ? "" : opPath, (mask & 8) != 0 ? "" : dirPath, (mask & 16) == 0 ? tgtDirPath : "", (mask & 32) != 0 ? 0 : allCount, (mask & 64) != 0 ? 0 : imageCount, (mask & 128) != 0 ? 0 : audioCount, (mask & 256) != 0 ? 0 : videoCount);
    }

    public OpTrackerItem() {
        // Mask 511 sets all nine bits, so every field takes its default and the null arguments are
        // never used.
        this(null, null, null, null, null, 0, 0, 0, 0, 511, null);
    }

    public final int getAllCount() {
        return this.allCount;
    }

    public final int getAudioCount() {
        return this.audioCount;
    }

    public final String getDirPath() {
        return this.dirPath;
    }

    public final int getImageCount() {
        return this.imageCount;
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

    public final int getVideoCount() {
        return this.videoCount;
    }

    /**
     * Adds i to allCount and to the count for the given type; MEDIA_TYPE_NONE adds only to
     * allCount and logs. For example, increase(MEDIA_TYPE_IMAGE, 2) on a new item gives allCount 2
     * and imageCount 2.
     */
    public final void increase(MediaType mediaType, int i) {
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        allCount += i;

        switch (mediaType) {
            case MEDIA_TYPE_IMAGE: imageCount += i; break;
            case MEDIA_TYPE_AUDIO: audioCount += i; break;
            case MEDIA_TYPE_VIDEO: videoCount += i; break;
            case MEDIA_TYPE_NONE:
                FileLogger.debugWithTag("OpTrackerItem", "increase, invalid media type");
            break;
            default:break;
        }
    }

    /**
     * Builds a new map on each call holding all nine OpKey keys; counts become decimal strings,
     * and op is stored through its getValue.
     */
    public final HashMap<String, String> toMap() {
        HashMap<String, String> result = new HashMap<>();
        result.put(OpKey.OP.getKey(), getOp().getValue());
        result.put(OpKey.OP_TIME.getKey(), getOpTime());
        result.put(OpKey.OP_PATH.getKey(), getOpPath());
        result.put(OpKey.DIR_PATH.getKey(), getDirPath());
        result.put(OpKey.TGT_DIR_PATH.getKey(), getTgtDirPath());
        result.put(OpKey.ALL_NUM.getKey(), String.valueOf(getAllCount()));
        result.put(OpKey.IMAGE_NUM.getKey(), String.valueOf(getImageCount()));
        result.put(OpKey.AUDIO_NUM.getKey(), String.valueOf(getAudioCount()));
        result.put(OpKey.VIDEO_NUM.getKey(), String.valueOf(getVideoCount()));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares every field in declaration order and returns false at the first difference.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpTrackerItem)) {
            return false;
        }
        OpTrackerItem bean = (OpTrackerItem) obj;
        if (this.op != bean.op) {
            return false;
        }
        if (!Intrinsics.areEqual(this.opTime, bean.opTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.opPath, bean.opPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dirPath, bean.dirPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tgtDirPath, bean.tgtDirPath)) {
            return false;
        }
        if (this.allCount != bean.allCount) {
            return false;
        }
        if (this.imageCount != bean.imageCount) {
            return false;
        }
        if (this.audioCount != bean.audioCount) {
            return false;
        }
        if (this.videoCount != bean.videoCount) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The usual 31-multiplier hash over the same nine fields equals uses, so equal items hash
        // alike.
        return (((((((((((((((this.op.hashCode() * 31) + this.opTime.hashCode()) * 31) + this.opPath.hashCode()) * 31) + this.dirPath.hashCode()) * 31) + this.tgtDirPath.hashCode()) * 31) + Integer.hashCode(this.allCount)) * 31) + Integer.hashCode(this.imageCount)) * 31) + Integer.hashCode(this.audioCount)) * 31) + Integer.hashCode(this.videoCount);
    }

    @Override
    public String toString() {
        // Produces text of the form OpTrackerItem(op=..., opTime=..., ...) with all nine fields in
        // declaration order.
        StringBuilder t = new StringBuilder("OpTrackerItem(op=");
        t.append(this.op);
        t.append(", opTime=");
        t.append(this.opTime);
        t.append(", opPath=");
        t.append(this.opPath);
        t.append(", dirPath=");
        t.append(this.dirPath);
        t.append(", tgtDirPath=");
        t.append(this.tgtDirPath);
        t.append(", allCount=");
        t.append(this.allCount);
        t.append(", imageCount=");
        t.append(this.imageCount);
        t.append(", audioCount=");
        t.append(this.audioCount);
        t.append(", videoCount=");
        t.append(this.videoCount);
        t.append(')');
        return t.toString();
    }
}
