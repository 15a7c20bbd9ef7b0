/*
 * Opens the super-app screen through a URI route when the "SuperApp" component resolves. The
 * category's title, string resource id, file list, package name and a directory depth are passed
 * as extras.
 */
package app.category3;

import android.app.Activity;
import kotlin.Lazy;
import kotlin.LazyKt;
import superapp.CategoryData;
import router.core.RouteRequest;
import kotlin.jvm.internal.Intrinsics;

public final class SuperAppBridge {

    public static final Lazy enabled;

    public static final SuperAppBridge INSTANCE = new SuperAppBridge();

    static {
        enabled = LazyKt.lazy(SuperAppEnabledProvider.INSTANCE);
    }

    public final boolean isEnabled() {
        return ((Boolean) enabled.getValue()).booleanValue();
    }

    public final void openSuperAppActivity(Activity activity, CategoryData data) {
        int depth;
        Intrinsics.checkNotNullParameter(data, "data");
        // A null activity or an unavailable component makes the call a silent no-op; only data
        // must be non-null.
        if (activity == null || !INSTANCE.isEnabled()) {
            return;
        }
        Integer type = data.getType();
        // Depth is 2 only when the type is exactly 64. A null type or any other value, say 32,
        // gives 0.
        if (type != null && type.intValue() == 64) {
            depth = 2;
        } else {
            depth = 0;
        }
        new RouteRequest.Builder(activity, "router://activity_super_app").putExtraString("TITLE", data.getTitle()).putExtraInt("TITLE_RES_ID", data.getStringId()).putExtraStringArray("P_SUPER_PATH_LIST", data.getFileList()).putExtraString("P_PACKAGE", data.getPackageName()).putExtraInt("SUPER_DIR_DEPTH", depth).build().dispatch();
    }
}
