/*
 * Operation item lists from BaseOperation.OperationItems, plus a time in milliseconds and a
 * permanent flag, both fixed at construction.
 */
package app.recyclebin;

import android.net.Uri;

import com.velvatra.recyclebin.operation.BaseOperation;

import app.selection2.BaseFileBean;

import java.util.ArrayList;

public final class ExpiringOperationArgs extends BaseOperation.OperationItems {
    public final long timeMillis;
    public final boolean permanent;

    /**
     * The three lists go to the base class unchanged; only the two extra values are stored here.
     */
    public ExpiringOperationArgs(ArrayList<Uri> uris, ArrayList<String> paths, ArrayList<BaseFileBean> originInfoList, long timeMillis, boolean permanent) {
        super(uris, paths, originInfoList);
        this.timeMillis = timeMillis;
        this.permanent = permanent;
    }

    public final boolean isPermanent() {
        return this.permanent;
    }
    public final long getTimeMillis() {
        return this.timeMillis;
    }
}
