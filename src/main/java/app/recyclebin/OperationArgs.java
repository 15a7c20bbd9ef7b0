/*
 * Operation item lists plus a silent flag, with Kotlin-style default-argument constructors.
 */
package app.recyclebin;

import android.net.Uri;

import com.velvatra.recyclebin.operation.BaseOperation;

import app.selection2.BaseFileBean;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OperationArgs extends BaseOperation.OperationItems {
    public final boolean silent;

    public OperationArgs() {
        // Mask 15 sets all four bits, so every argument takes its default: null lists and silent
        // false.
        this(null, null, null, false, 15, null);
    }

    public final boolean isSilent() {
        return this.silent;
    }

    /**
     * Each set mask bit discards the matching argument (bit 1 uris, 2 paths, 4 origin info, 8
     * silent); for example, mask 2 keeps everything except paths, which becomes null.
     */
    public OperationArgs(ArrayList<Uri> arrayList, ArrayList<String> arrayList2, ArrayList<BaseFileBean> arrayList3, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : arrayList, (i & 2) != 0 ? null : arrayList2, (i & 4) != 0 ? null : arrayList3, (i & 8) != 0 ? false : z);
    }

    public OperationArgs(ArrayList<Uri> arrayList, ArrayList<String> arrayList2, ArrayList<BaseFileBean> arrayList3, boolean z) {
        super(arrayList, arrayList2, arrayList3);
        this.silent = z;
    }
}
