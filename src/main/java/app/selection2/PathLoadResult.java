/*
 * Immutable pair of a loaded bean list and a key-to-bean map, compared by value over both.
 */
package app.selection2;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PathLoadResult<K, T extends BaseFileBean> {

    public final List<T> resultList;
    public final HashMap<K, T> resultMap;

    public PathLoadResult(List<? extends T> mResultList, HashMap<K, T> mResultMap) {
        Intrinsics.checkNotNullParameter(mResultList, "mResultList");
        Intrinsics.checkNotNullParameter(mResultMap, "mResultMap");
        // The unchecked cast only narrows the wildcard type; the same list object is stored.
        this.resultList = (List<T>) mResultList;
        this.resultMap = mResultMap;
    }

    public final List<T> getResultList() {
        return this.resultList;
    }

    public final HashMap<K, T> getResultMap() {
        return this.resultMap;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PathLoadResult)) {
            return false;
        }
        PathLoadResult that = (PathLoadResult) other;
        if (!Intrinsics.areEqual(this.resultList, that.resultList)) {
            return false;
        }
        return Intrinsics.areEqual(this.resultMap, that.resultMap);
    }

    @Override
    public int hashCode() {
        // Combines both hashes with the factor 31, consistent with equals using both fields.
        return (this.resultList.hashCode() * 31) + this.resultMap.hashCode();
    }

    @Override
    public String toString() {
        return "PathLoadResult(mResultList=" + this.resultList + ", mResultMap=" + this.resultMap + ')';
    }
}
