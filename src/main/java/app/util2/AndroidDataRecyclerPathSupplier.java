package app.util2;

import java.io.File;

import com.velvatra.common.utils.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * For example, internal path "/r" and "x" from AppUtils.getApplicationIdDefault give
 * "/r/Android/data/x/.recycler". The separator around "data" is a literal "/".
 */
public final class AndroidDataRecyclerPathSupplier extends Lambda<String> implements Function0<String> {
    public static final AndroidDataRecyclerPathSupplier INSTANCE = new AndroidDataRecyclerPathSupplier();

    public AndroidDataRecyclerPathSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return StoragePaths.getInternalPath() + "/Android/data/" + AppUtils.getApplicationIdDefault(null, null, 3, null) + File.separator + ".recycler";
    }
}
