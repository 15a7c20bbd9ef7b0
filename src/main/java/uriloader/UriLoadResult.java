/*
 * Pairs the loaded item list with the key-to-item map produced by BaseUriLoader, comparing both
 * collections by value. The constructor stores the given collections directly without copying
 * them. The loader's reset path can therefore clear them in place, and the holder of this result
 * sees the change.
 */
package uriloader;

import java.util.HashMap;
import java.util.List;

import app.selection2.BaseFileBean;
import kotlin.jvm.internal.Intrinsics;

public final class UriLoadResult<K, T extends BaseFileBean> {
   public final List<T> items;
   public final HashMap<K, T> itemsByKey;





    public UriLoadResult(List<T> mResultList, HashMap<K, T> mResultMap) {

        this.items = mResultList;
        this.itemsByKey = mResultMap;
    }

    public final List<T> getItems() {
        return this.items;
    }

    public final HashMap<K, T> getItemsByKey() {
        return this.itemsByKey;
    }


    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof UriLoadResult)) {
            return false;
        } else {
            UriLoadResult other = (UriLoadResult)o;
            // Intrinsics.areEqual compares the collections with equals and tolerates nulls on
            // either side.
            if (!Intrinsics.areEqual(this.items, other.items)) {
                return false;
            } else if (!Intrinsics.areEqual(this.itemsByKey, other.itemsByKey)) {
                return false;
            } else {
                return true;
            }
        }
    }


    public int hashCode() {
        // The list hash is multiplied by 31 and the map hash added, so the result changes whenever
        // either collection's contents change.
        return this.items.hashCode() * 31 + this.itemsByKey.hashCode();
    }


    public String toString() {
        return "UriLoadResult(mResultList=" + this.items + ", mResultMap=" + this.itemsByKey + ')';
    }
}
