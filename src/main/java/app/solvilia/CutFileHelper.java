/*
 * Helps a cut decide on and carry out same-volume moves. isSameVolume compares the volume entry
 * matched by each source with the one matched by the target. measure walks a tree to total its
 * sizes and flag internal-volume files in one name category. cutFile moves a file or tree by
 * renaming, merging into an existing directory child by child, and renameFile is where each rename
 * happens, deferring to a caller-supplied check when the source is already gone.
 */
package app.solvilia;

import app.media2.MimeTypeHelper;
import app.media2.VolumeEnvironment;
import app.resources.AppContext;
import app.selection2.BaseFileBean;
import app.util2.BuildFlavor;
import app.util2.FileLogger;

import kotlin.text.StringsKt;

import kotlin.Pair;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.LongRef;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CutFileHelper {
    public static final CutFileHelper instance = new CutFileHelper();
    /**
     * Read once when the class loads, from the application context, and shared by every
     * measureFile call.
     */
    public static final String internalPath = VolumeEnvironment.getInternalSdPath(AppContext.Companion.getContext());

    // Adds up file sizes and flags image files stored on the internal volume
    public static final void measureFile(LongRef totalLength, BooleanRef hasImage, File file) {
        boolean internalImage = false;
        // Directories add their own length before their children are visited; one whose listFiles
        // returns null contributes only that length.
        totalLength.element += file.length();
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File child : listFiles) {
                    Intrinsics.checkNotNullExpressionValue(child, "it");
                    measureFile(totalLength, hasImage, child);
                }
            }
        } else if (!hasImage.element) {
            // Once the flag is true this branch is skipped, so no later file in the walk is looked
            // up at all.
            if (MimeTypeHelper.companion.getPathCategory(file.getName()) == 4) {
                String path = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(path, "file.absolutePath");
                String internal = internalPath;
                Intrinsics.checkNotNullExpressionValue(internal, "mInternalPath");
                if (StringsKt.startsWith(path, internal, false)) {
                    internalImage = true;
                }
            }
            // Each checked file overwrites the flag, but since checking stops once it is true, it
            // ends true exactly when some file in category 4 under internalPath was seen.
            hasImage.element = internalImage;
        }
    }

    /**
     * Returns true only when the rename succeeds, or when the source no longer exists and
     * checkParentSuccess accepts its path; FileActionCut passes a check that accepts paths under a
     * directory already renamed earlier in the same cut.
     */
    public static final boolean renameFile(Function1<? super String, Boolean> checkParentSuccess, File sourceFile, File destFile) {
        boolean renamed;
        try {
            if (!sourceFile.exists()) {
                String absolutePath = sourceFile.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "sourceFile.absolutePath");
                return checkParentSuccess.invoke(absolutePath).booleanValue();
            }
            renamed = sourceFile.renameTo(destFile);
            if (!renamed) {
                FileLogger.debugWithTag("SolviLiaHelper", "internalCutFile: failed[source_exist=" + sourceFile.exists() + ", dest_exist=" + destFile.exists() + "]: " + sourceFile.getAbsolutePath());
            }
        } catch (Exception e) {
            // Any exception, such as a security refusal from renameTo, is logged and reported as
            // false rather than thrown.
            FileLogger.errorWithTag("SolviLiaHelper", "internalCutFile: failed to rename file: " + destFile.getName() + ", " + e.getMessage());
            renamed = false;
        }
        return renamed;
    }

    /**
     * Returns the first list entry that is a case-insensitive prefix of str, or null for a null or
     * empty str or no match; because the first hit wins, list order decides which entry a path
     * maps to.
     */
    public static final String findMatchingVolume(List<String> list, String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        for (String next : list) {
            Intrinsics.checkNotNull(str);
            if (StringsKt.startsWith(str, next, true)) {
                return next;
            }
        }
        return null;
    }

    public final Pair<Long, Boolean> measure(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        LongRef totalLength = new LongRef();
        BooleanRef hasImage = new BooleanRef();
        measureFile(totalLength, hasImage, file);
        return new Pair<>(totalLength.element, hasImage.element);
    }

    public final boolean cutFile(File sourceFile, File destFile, Function1<? super String, Boolean> checkParentSuccess) {
        Intrinsics.checkNotNullParameter(sourceFile, "sourceFile");
        Intrinsics.checkNotNullParameter(destFile, "destFile");
        Intrinsics.checkNotNullParameter(checkParentSuccess, "checkParentSuccess");
        if (sourceFile.isDirectory()) {
            if (!destFile.exists()) {
                // A directory whose destination does not yet exist moves as a whole in one rename.
                return renameFile(checkParentSuccess, sourceFile, destFile);
            } else {
                // When the destination directory exists the contents are merged, each child being
                // cut into the destination child of the same name, recursing into subdirectories.
                File[] children = sourceFile.listFiles();
                if (children == null) {
                    return false;
                }
                for (File file : children) {
                    if (!instance.cutFile(file, new File(destFile, file.getName()), checkParentSuccess)) {
                        // The first failing child stops the merge with false, leaving that child
                        // and any later ones in the source.
                        return false;
                    }
                }
                // Reached only when every child moved; true is returned whatever delete reports.
                sourceFile.delete();
                return true;
            }
        } else {
            // An existing destination file is deleted first so the rename can replace it, since
            // File.renameTo may fail onto an existing target on some platforms.
            if (destFile.exists()) {
                FileLogger.debugWithTag("SolviLiaHelper", Intrinsics.stringPlus("internalCutFile: delete dest: ", destFile.getAbsolutePath()));
                destFile.delete();
            }
            return renameFile(checkParentSuccess, sourceFile, destFile);
        }
    }

    /**
     * Returns true when every source maps to the same volume entry as target, and also when no
     * volume list is available, when target matches no entry, or when source is empty.
     */
    public final boolean isSameVolume(List<? extends BaseFileBean> source, String target) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(target, "target");
        Iterable<String> allVolumePaths = VolumeEnvironment.getAllVolumePaths();
        List<String> volumePaths = null;
        if (allVolumePaths != null) {
            // Legacy builds treat both Android/data and Android/obb under each volume as areas of
            // their own; other builds only Android/obb.
            String[] subDirs = BuildFlavor.isLegacyBuild() ? new String[]{"Android/data", "Android/obb"} : new String[]{"Android/obb"};
            ArrayList<String> arrayList = new ArrayList<>();
            for (String volume : allVolumePaths) {
                Intrinsics.checkNotNullExpressionValue(volume, "it");
                String separator = File.separator;
                Intrinsics.checkNotNullExpressionValue(separator, "separator");
                String volumeWithSeparator;
                // Each root is stored without a trailing separator while its subdirectory entries
                // are built from the form with one, e.g. "/storage/x/" yields "/storage/x" and
                // "/storage/x/Android/obb".
                if (StringsKt.endsWith(volume, separator, false)) {
                    String trimmed = volume.substring(0, volume.length() - 1);
                    Intrinsics.checkNotNullExpressionValue(trimmed, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    volumeWithSeparator = volume;
                    volume = trimmed;
                } else {
                    volumeWithSeparator = Intrinsics.stringPlus(volume, separator);
                }
                Intrinsics.checkNotNullExpressionValue(volume, "oldVolume");
                arrayList.add(volume);
                for (String subDir : subDirs) {
                    // Subdirectory entries go to the front and roots to the end, so every
                    // subdirectory entry precedes every root; a path inside Android/obb therefore
                    // matches that entry, and a source there with a target elsewhere on the same
                    // volume counts as a different volume.
                    arrayList.add(0, Intrinsics.stringPlus(volumeWithSeparator, subDir));
                }
            }
            volumePaths = arrayList;
        }
        if (volumePaths == null) {
            return true;
        }
        String targetVolume = findMatchingVolume(volumePaths, target);
        if (targetVolume == null || targetVolume.length() == 0) {
            return true;
        }
        for (BaseFileBean data : source) {
            // A source with a null or unmatched path yields null, which never equals the non-null
            // targetVolume, so it makes the result false.
            if (!Intrinsics.areEqual(findMatchingVolume(volumePaths, data.getData()), targetVolume)) {
                return false;
            }
        }
        return true;
    }
}
