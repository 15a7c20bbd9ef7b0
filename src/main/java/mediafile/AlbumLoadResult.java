/*
 * Pairs a list of media store file wrappers with a map from keys of type K to wrappers, as one
 * value object whose equality, hash and text form all depend on both collections.
 */
package mediafile;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumLoadResult<K> {
    public final List<MediaStoreFileWrapper> mResultList;
    public final HashMap<K, MediaStoreFileWrapper> mResultMap;

    /**
     * Both collections are required, and a null for either is rejected before any field is set, so
     * the getters never return null.
     */
    public AlbumLoadResult(List<MediaStoreFileWrapper> mResultList, HashMap<K, MediaStoreFileWrapper> mResultMap) {
        Intrinsics.checkNotNullParameter(mResultList, "mResultList");
        Intrinsics.checkNotNullParameter(mResultMap, "mResultMap");
        this.mResultList = mResultList;
        this.mResultMap = mResultMap;
    }

    public final List<MediaStoreFileWrapper> getResultList() {
        return this.mResultList;
    }

    public final HashMap<K, MediaStoreFileWrapper> getResultMap() {
        return this.mResultMap;
    }

    @Override // java.lang.Object
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AlbumLoadResult)) {
            return false;
        }
        AlbumLoadResult albumLoadResult = (AlbumLoadResult) object;
        return Intrinsics.areEqual(this.mResultList, albumLoadResult.mResultList) && Intrinsics.areEqual(this.mResultMap, albumLoadResult.mResultMap);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the two collection hashes as list times 31 plus map, so two results with equal
        // lists and equal maps hash the same, matching equals.
        return this.mResultMap.hashCode() + (this.mResultList.hashCode() * 31);
    }

    @Override // java.lang.Object
    public String toString() {
        return "AlbumLoadResult(mResultList=" + this.mResultList + ", mResultMap=" + this.mResultMap + ")";
    }
}
