/*
 * Batch of string items, with a capacity passed to ItemBatch, bound to a non-null content Uri and
 * a ready flag that starts false.
 */
package app.recyclebin;

import android.net.Uri;

import app.buffer.ItemBatch;

import kotlin.jvm.internal.Intrinsics;

public abstract class UriOperation extends ItemBatch<String> {
    public final Uri uri;

    public boolean ready;

    public UriOperation(Uri uri, int capacity){
        super(capacity);
        Intrinsics.checkNotNullParameter(uri, "mUri");
        this.uri = uri;
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final void setReady(boolean z) {
        this.ready = z;
    }

}
