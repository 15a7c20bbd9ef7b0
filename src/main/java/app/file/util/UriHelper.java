/*
 * Turns a file bean into a content Uri that can be handed to other apps, choosing between a
 * MediaStore row and a FileProvider Uri. getFileUri and getFileUriForDragDrop work out a category
 * from the path and decide which source to try first. They pass that choice to getUri, which falls
 * back to the other source when the first gives null. getFileMediaUri looks the path up in a
 * MediaStore table. getFileProviderUri either calls FileProvider directly or sends the request
 * through the action invoker by reflection.
 */
package app.file.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.log.Logger;
import app.resources.AppContext;
import app.selection2.BaseFileBean;
import app.util2.BuildFlavor;
import app.util2.FileLogger;
import app.flags.FeatureFlags;
import mediafile.MediaFileWrapper;
import mediafile.MediaStoreFileWrapper;
import component.ClassResolver;
import component.InstanceProvider;
import storage.StorageConfig;
import interceptor.InterceptorChain;
import app.stitch.ActionInvoker;
import app.router.action.StateHolder;
import app.router.action.ActionRequest;
import kotlin.jvm.internal.Intrinsics;
import app.media2.MimeTypeHelper;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UriHelper {
    public static final UriHelper INSTANCE = new UriHelper();
    public static final Uri VIDEO_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    public static final Uri AUDIO_URI = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    public static final Uri IMAGES_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * The generic files table, used whenever no narrower media table is chosen.
     */
    public static final Uri FILE_URI = MediaStore.Files.getContentUri("external");

    /**
     * Maps 1 to images, 2 to audio and 4 to video; any other value, including 0 and negatives,
     * gives the files table. These codes differ from the 4/8/16 path categories that
     * getFileMediaUri switches on.
     */
    public static final Uri getMediaUri(int type) {
        Uri uri;
        if (type != 1) {
            if (type != 2) {
                if (type != 4) {
                    uri = FILE_URI;
                    Intrinsics.checkNotNullExpressionValue(uri, "FILE_URI");
                } else {
                    uri = VIDEO_URI;
                    Intrinsics.checkNotNullExpressionValue(uri, "VIDEO_MEDIA_URI");
                }
            } else {
                uri = AUDIO_URI;
                Intrinsics.checkNotNullExpressionValue(uri, "AUDIO_MEDIA_URI");
            }
        } else {
            uri = IMAGES_URI;
            Intrinsics.checkNotNullExpressionValue(uri, "IMAGES_MEDIA_URI");
        }
        return uri;
    }

    /**
     * Returns null without touching the intent when the bean's path is null or empty. The category
     * is refined in up to three steps: a null fileType is derived from the path, a result of 1 is
     * replaced by the media category, and resolveDrmCategory gives the final value that sets the
     * source order.
     */
    public static final Uri getFileUri(BaseFileBean file, Intent intent, Integer fileType) {
        Intrinsics.checkNotNullParameter(file, "file");
        if (TextUtils.isEmpty(file.getData())) {
            FileLogger.debugWithTag("UriHelper", "getFileUri: file path or context is null");
            return null;
        } else {
            if (intent != null) {
                // Read and write grants are added whenever an intent is given, even if no Uri is
                // found afterwards.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            String data = file.getData();
            Intrinsics.checkNotNull(data);
            if (fileType == null) {
                fileType = Integer.valueOf(MimeTypeHelper.companion.getPathCategory(data));
            }
            int intValue = fileType.intValue();
            if (intValue == 1) {
                fileType = Integer.valueOf(MimeTypeHelper.companion.getMediaCategory(data));
            }
            int intValue2 = fileType.intValue();
            int resolveDrmCategory = MimeTypeHelper.companion.resolveDrmCategory(AppContext.INSTANCE.getContext(), intValue2, data);
            // Categories 4 and 16 always try MediaStore first. Other categories try FileProvider
            // first only while FeatureFlags.isOverseasRegion() returns true.
            Uri uri = INSTANCE.getUri(file, resolveDrmCategory == 4 || resolveDrmCategory == 16 || !FeatureFlags.isOverseasRegion());
            FileLogger.debugWithTag("UriHelper", "getFileUri: type=" + resolveDrmCategory + ", path=" + file.getData() + ", uri=" + uri);
            return uri;
        }
    }

    /**
     * Mask bit 2 drops the intent and bit 4 drops fileType, so mask 6 calls getFileUri(file, null,
     * null) and the category is then derived from the path; marker is not read.
     */
    public static Uri getFileUriWithDefaults(BaseFileBean file, Intent intent, Integer fileType, int mask, Object marker) {
        return getFileUri(file, (mask & 2) != 0 ? null : intent, (mask & 4) != 0 ? null : fileType);
    }

    /**
     * Same steps as getFileUri, except that category 8 also puts MediaStore first. So for category
     * 8 the two methods can return different Uris while isOverseasRegion returns true.
     */
    public static final Uri getFileUriForDragDrop(BaseFileBean file, Intent intent, Integer fileType) {
        Intrinsics.checkNotNullParameter(file, "file");
        if (TextUtils.isEmpty(file.getData())) {
            FileLogger.debugWithTag("UriHelper", "getFileUriForDragDrop: file path or context is null");
            return null;
        } else {
            if (intent != null) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            String data = file.getData();
            Intrinsics.checkNotNull(data);
            if (fileType == null) {
                fileType = Integer.valueOf(MimeTypeHelper.companion.getPathCategory(data));
            }
            int intValue = fileType.intValue();
            if (intValue == 1) {
                fileType = Integer.valueOf(MimeTypeHelper.companion.getMediaCategory(data));
            }
            int intValue2 = fileType.intValue();
            int resolveDrmCategory = MimeTypeHelper.companion.resolveDrmCategory(AppContext.INSTANCE.getContext(), intValue2, data);
            Uri uri = INSTANCE.getUri(file, resolveDrmCategory == 4 || resolveDrmCategory == 16 || resolveDrmCategory == 8 || !FeatureFlags.isOverseasRegion());
            FileLogger.debugWithTag("UriHelper", "getFileUriForDragDrop: type=" + resolveDrmCategory + ", path=" + file.getData() + ", uri=" + uri);
            return uri;
        }
    }

    /**
     * Default-argument bridge with the same mask bits as getFileUriWithDefaults.
     */
    public static Uri getFileUriForDragDropWithDefaults(BaseFileBean file, Intent intent, Integer fileType, int mask, Object marker) {
        return getFileUriForDragDrop(file, (mask & 2) != 0 ? null : intent, (mask & 4) != 0 ? null : fileType);
    }

    /**
     * Wrapper beans that already carry a local Uri return it without a query; all other beans, and
     * wrappers whose local Uri is null, go on to a MediaStore lookup.
     */
    public static final Uri getFileMediaUri(BaseFileBean file) {
        FileLogger.debugWithTag("UriHelper", "getFileMediaUri()");
        if ((file instanceof MediaStoreFileWrapper) || (file instanceof MediaFileWrapper)) {
            if (file.getLocalFileUri() != null) {
                return file.getLocalFileUri();
            }
        }
        ContentResolver contentResolver = AppContext.INSTANCE.getContext().getContentResolver();
        String[] strArr = {"_id"};
        int pathCategory = MimeTypeHelper.companion.getPathCategory(file.getData());
        // Path category 4 selects images, 8 audio and 16 video; anything else is looked up in the
        // files table.
        Uri uri2 = pathCategory == 4 ? IMAGES_URI : pathCategory == 8 ? AUDIO_URI : pathCategory == 16 ? VIDEO_URI : FILE_URI;
        Uri uri = null;
        Cursor cursor = null;
        try {
            // Matches the _data column against the bean's path; only the first matching row's _id
            // is appended to the table Uri.
            cursor = contentResolver.query(uri2, strArr, "_data = ?", new String[]{file.getData()}, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                uri = ContentUris.withAppendedId(uri2, cursor.getLong(0));
            }
        } catch (Exception e) {
            // A failed query is logged and yields null rather than throwing, letting getUri fall
            // back to FileProvider.
            FileLogger.errorWithTag("UriHelper", e.getMessage());
        } finally {
            // Closed in finally so the cursor is released on the found, empty and exception paths
            // alike.
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri;
    }

    /**
     * Returns null for a null or empty path.
     */
    public final Uri getFileProviderUri(String path) {
        if (!TextUtils.isEmpty(path)) {
            FileLogger.debugWithTag("UriHelper", "getFileProviderUri()");
            // When the build flavor supports it, the AndroidX FileProvider builds the Uri at once;
            // getUriForFile throws IllegalArgumentException for a file outside the authority's
            // configured roots.
            if (BuildFlavor.isFileProviderSupported()) {
                return androidx.core.content.FileProvider.getUriForFile(AppContext.INSTANCE.getContext(), StorageConfig.getFileProviderAuthority(), new File(path));
            }
            // Otherwise the same call is described as a request for the Provider component's
            // getUriForFile action and run by reflection below, with its outcome kept in
            // stateHolder.
            ActionRequest build = new ActionRequest.ActionRequestBuilder("Provider", "getUriForFile").withParams(AppContext.INSTANCE.getContext(), StorageConfig.getFileProviderAuthority(), new File(path)).build();
            ActionInvoker actionInvoker = ActionInvoker.INSTANCE;
            Class resolveClass = ClassResolver.resolveClass(build.getComponentName());
            StateHolder stateHolder = new StateHolder<>();
            // When the interceptor chain returns true the reflective call is skipped, and only a
            // value the chain left in stateHolder is used. Status codes set below: 0 success, -100
            // no method, -2 no instance, -3 result not a Uri, and -101, -102 or -999 for
            // exceptions.
            processAction:
            if (!InterceptorChain.Companion.execute(build, stateHolder)) {
                Method findActionMethod = ActionInvoker.findActionMethod(resolveClass, build.getActionName());
                if (findActionMethod == null) {
                    Logger.debug("StitchManager", "actionMethod is null " + build.getComponentName() + ",action = " + build.getActionName());
                    stateHolder.setStatus(-100);
                } else {
                    Object obj = null;
                    // instance methods need a target object, static ones are invoked on null
                    if ((findActionMethod.getModifiers() & Modifier.STATIC) == 0) {
                        String componentName = build.getComponentName();
                        Intrinsics.checkNotNull(resolveClass);
                        obj = InstanceProvider.getInstance(componentName, resolveClass);
                        if (obj == null) {
                            stateHolder.setStatus(-2);
                            Logger.warn("StitchManager", "instance is null execptoin, return");
                            // Leaves the labelled block and goes straight to the value check with
                            // no value set.
                            break processAction;
                        }
                    }
                    try {
                        Object result;
                        // With parameters the invoker gets the context, authority and File built
                        // above; without them the method is invoked with no arguments.
                        if (build.getParams() != null) {
                            Object[] params = build.getParams();
                            Intrinsics.checkNotNull(params);
                            result = actionInvoker.invokeAction(findActionMethod, obj, params, null);
                        } else {
                            result = findActionMethod.invoke(obj);
                        }
                        // Only a Uri result is stored, so null or any other object leaves the
                        // value empty and leads to the fallback.
                        if (result instanceof Uri) {
                            stateHolder.setValue(result);
                            stateHolder.setStatus(0);
                        } else {
                            stateHolder.setStatus(-3);
                        }
                    } catch (IllegalAccessException e) {
                        stateHolder.setStatus(-101);
                        Logger.error("StitchManager", "execute", e);
                    } catch (InvocationTargetException e) {
                        stateHolder.setStatus(-102);
                        Logger.error("StitchManager", "execute", e);
                    } catch (Exception e) {
                        stateHolder.setStatus(-999);
                        Logger.error("StitchManager", "execute", e);
                    }
                }
            }
            // Every failure status leaves the value null, so any failed route ends in the direct
            // FileProvider call below.
            Uri value = (Uri) stateHolder.getValue();
            if (value != null) {
                return value;
            }
            return androidx.core.content.FileProvider.getUriForFile(AppContext.INSTANCE.getContext(), StorageConfig.getFileProviderAuthority(), new File(path));
        }
        return null;
    }

    /**
     * useMediaStoreUri picks which source goes first; the other is tried only when the first
     * returns null. Null from both gives null, and an exception thrown by FileProvider is not
     * caught here.
     */
    public final Uri getUri(BaseFileBean file, boolean useMediaStoreUri) {
        Uri fileMediaUri;
        if (useMediaStoreUri) {
            fileMediaUri = getFileMediaUri(file);
            if (fileMediaUri == null) {
                fileMediaUri = getFileProviderUri(file.getData());
            }
        } else {
            fileMediaUri = getFileProviderUri(file.getData());
            if (fileMediaUri == null) {
                fileMediaUri = getFileMediaUri(file);
            }
        }
        return fileMediaUri;
    }
}
