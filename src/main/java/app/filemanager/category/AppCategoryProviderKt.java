/*
 * Exposes two action methods, each keyed by its annotation string, and both delegate to
 * SuperAppHelper. The first returns category items for a context; the second returns a list of
 * file paths.
 */
package app.filemanager.category;

import android.content.Context;

import action.ActionMethod;

import superapp.CategoryData;
import superapp.SuperAppHelper;

import java.util.ArrayList;
import java.util.List;

public final class AppCategoryProviderKt {
    static {
        new AppCategoryProviderKt();
    }

    @ActionMethod("getCategoryItems")
    public static final List<CategoryData> getCategoryItems(Context context) {
        return SuperAppHelper.getCategoryItems(context);
    }

    @ActionMethod("updateSupperAppPaths")
    public static final ArrayList<String> updateSupperAppPaths(Context context) {
        // This reads through the helper's INSTANCE, whereas getCategoryItems calls a static method
        // of the same helper.
        return SuperAppHelper.INSTANCE.getAllFilePaths(context);
    }
}
