/*
 * Builds and caches, for each search category type, the list of filter conditions offered to the
 * user, and finds single filter items inside them by description or package name. buildCategories
 * reads stored filter values through loadFilterValues from the FilterProvider content URI. It
 * pairs each filter id with its label from FilterLabelProvider, populates one FilterCondition per
 * id and keeps only those that end up with items. The lists are stored in the static categoryMap
 * together with the static locale key. findByDesc, findByPackageName and getCategories all call
 * refreshOnLocaleChange first, so the map is rebuilt whenever it is missing or the default
 * language and country have changed.
 */
package filter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.util.ArrayMap;

import app.resources.AppContext;
import app.util2.FileLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import provider.FilterProvider;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.Intrinsics;

public final class FilterConditionManager {

    /**
     * Single shared instance; both static fields below belong to the class, so every caller sees
     * the same cache.
     */
    public static final FilterConditionManager INSTANCE = new FilterConditionManager();

    public static ArrayMap<Integer, List<FilterCondition>> categoryMap;

    /**
     * INSTANCE is declared above this field, so it is already set when this initializer calls
     * getLocaleKey.
     */
    public static String locale = INSTANCE.getLocaleKey();

    /**
     * The key is stored before rebuilding, so a later call with an unchanged locale finds a match
     * and skips the rebuild. For example, a switch from "en-US" to "fr-FR" clears the cache and
     * builds it again.
     */
    public final void refreshOnLocaleChange() {
        if (categoryMap == null || !Intrinsics.areEqual(locale, getLocaleKey())) {
            locale = getLocaleKey();
            clearCache();
            buildCategories();
        }
    }

    /**
     * Conditions are searched in list order and items within them in order. The first exact,
     * case-sensitive desc match wins. Null comes back when the type is not a key or nothing
     * matches.
     */
    public final FilterItem findByDesc(int parentType, String desc) {
        List<FilterItem> items;
        Intrinsics.checkNotNullParameter(desc, "desc");
        refreshOnLocaleChange();
        ArrayMap<Integer, List<FilterCondition>> arrayMap = categoryMap;
        if (arrayMap == null) {
            return null;
        }
        List<FilterCondition> list = arrayMap.get(Integer.valueOf(parentType));
        if (list != null) {
            for (FilterCondition filterCondition : list) {
                if ((items = filterCondition.getItems()) != null) {
                    for (FilterItem filterItem : items) {
                        if (Intrinsics.areEqual(filterItem.getDesc(), desc)) {
                            return filterItem;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * An item whose package name is null never matches, because packageName itself cannot be null
     * here.
     */
    public final FilterItem findByPackageName(int parentType, String packageName) {
        List<FilterItem> items;
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        refreshOnLocaleChange();
        ArrayMap<Integer, List<FilterCondition>> arrayMap = categoryMap;
        if (arrayMap == null) {
            return null;
        }
        List<FilterCondition> list = arrayMap.get(Integer.valueOf(parentType));
        if (list != null) {
            for (FilterCondition filterCondition : list) {
                if ((items = filterCondition.getItems()) != null) {
                    for (FilterItem filterItem : items) {
                        if (Intrinsics.areEqual(filterItem.getPackageName(), packageName)) {
                            return filterItem;
                        }
                    }
                }
            }
        }
        return null;
    }

    public final String getLocaleKey() {
        // Yields strings such as "en-US"; when the country is empty the key ends in a bare dash,
        // as in "en-".
        return Locale.getDefault().getLanguage() + '-' + ((Object) Locale.getDefault().getCountry());
    }

    /**
     * Returns null for any type other than the seven keys built in buildCategories.
     */
    public final List<FilterCondition> getCategories(int parentType) {
        refreshOnLocaleChange();
        ArrayMap<Integer, List<FilterCondition>> arrayMap = categoryMap;
        Intrinsics.checkNotNull(arrayMap);
        return arrayMap.get(Integer.valueOf(parentType));
    }

    public final ArrayMap<Integer, List<FilterCondition>> buildCategories() {
        ArrayMap<Integer, FilterCondition> arrayMap = new ArrayMap<>();
        ArrayMap<Integer, String> labels = FilterLabelProvider.INSTANCE.getLabels();
        ArrayMap<Integer, Integer> loadFilterValues = loadFilterValues();
        for (Integer num : FilterLabelProvider.INSTANCE.getFilterIds()) {
            int intValue = num.intValue();
            // -1 when no filter values are stored at all
            int filterValue = -1;
            if (loadFilterValues != null && !loadFilterValues.isEmpty()) {
                // An id absent from a non-empty store gets 0. This keeps it apart from the -1 used
                // when nothing is stored, or when loading failed and the map is empty.
                Integer storedValue = loadFilterValues.get(Integer.valueOf(intValue));
                filterValue = storedValue == null ? 0 : storedValue.intValue();
            }
            String label = labels.get(Integer.valueOf(intValue));
            // A missing label becomes the empty string, since the condition constructor is given a
            // non-null label.
            if (label == null) {
                label = "";
            }
            FilterCondition populate = new FilterCondition(intValue, label).populate(filterValue);
            List<FilterItem> items = populate.getItems();
            // Conditions that populate no items are dropped, so no category list ever holds an
            // empty condition.
            if (items != null && !items.isEmpty()) {
                arrayMap.put(num, populate);
            }
        }
        // A fresh map is assigned before the loop, so the not-null checks on categoryMap inside it
        // always pass.
        categoryMap = new ArrayMap<>();
        // Every category starts with conditions 1 and 2 when they exist, then adds at most one
        // more: type 1 adds 3, type 2 adds 5, type 3 adds 6, type 4 adds 4 and type 32 adds 7.
        // Types Integer.MIN_VALUE and 16 get only the shared two. For example, type 2 yields
        // [condition 1, condition 2, condition 5]. The same condition objects are shared across
        // these lists.
        for (Integer type : CollectionsKt.arrayListOf(Integer.MIN_VALUE, 1, 4, 2, 3, 16, 32)) {
            ArrayList arrayList = new ArrayList();
            FilterCondition filterCondition = arrayMap.get(1);
            if (filterCondition != null) {
                arrayList.add(filterCondition);
            }
            FilterCondition filterCondition2 = arrayMap.get(2);
            if (filterCondition2 != null) {
                arrayList.add(filterCondition2);
            }
            if (type != null && type.intValue() == 1) {
                FilterCondition filterCondition3 = arrayMap.get(3);
                if (filterCondition3 != null) {
                    arrayList.add(filterCondition3);
                }
            } else if (type != null && type.intValue() == 2) {
                FilterCondition filterCondition4 = arrayMap.get(5);
                if (filterCondition4 != null) {
                    arrayList.add(filterCondition4);
                }
            } else if (type != null && type.intValue() == 3) {
                FilterCondition filterCondition5 = arrayMap.get(6);
                if (filterCondition5 != null) {
                    arrayList.add(filterCondition5);
                }
            } else if (type != null && type.intValue() == 4) {
                FilterCondition filterCondition6 = arrayMap.get(4);
                if (filterCondition6 != null) {
                    arrayList.add(filterCondition6);
                }
            } else if (type != null && type.intValue() == 32) {
                FilterCondition filterCondition7 = arrayMap.get(7);
                if (filterCondition7 != null) {
                    arrayList.add(filterCondition7);
                }
            }
            ArrayMap<Integer, List<FilterCondition>> arrayMap2 = categoryMap;
            Intrinsics.checkNotNull(arrayMap2);
            arrayMap2.put(type, arrayList);
        }
        ArrayMap<Integer, List<FilterCondition>> arrayMap3 = categoryMap;
        Intrinsics.checkNotNull(arrayMap3);
        return arrayMap3;
    }

    /**
     * Each cursor row maps column 0 (filter_id) to column 1 (filter_value), and a repeated id
     * keeps its last row. Any Exception is logged, and the rows read before it remain in the
     * returned map, so the result is never null.
     */
    public final ArrayMap<Integer, Integer> loadFilterValues() {
        ArrayMap<Integer, Integer> arrayMap = new ArrayMap<>();
        try {
            ContentResolver contentResolver = AppContext.holder.getAppContext().getContentResolver();
            if (contentResolver != null) {
                Cursor cursorQuery = contentResolver.query(FilterProvider.Contract.INSTANCE.getContentUri(), new String[]{"filter_id", "filter_value"}, null, null, null);
                if (cursorQuery != null) {
                    try {
                        while (cursorQuery.moveToNext()) {
                            arrayMap.put(Integer.valueOf(cursorQuery.getInt(0)), Integer.valueOf(cursorQuery.getInt(1)));
                        }
                        Unit unit = Unit.INSTANCE;
                    } catch (Throwable error) {
                        // The cursor is closed with the original error attached and the error is
                        // thrown on. An Exception then lands in the outer catch.
                        try {
                            throw error;
                        } catch (Throwable rethrown) {
                            CloseableKt.closeFinally(cursorQuery, error);
                            throw rethrown;
                        }
                    }
                    // Normal path: the cursor is closed once all rows have been read.
                    CloseableKt.closeFinally(cursorQuery, null);
                }
            }
        } catch (Exception e) {
            FileLogger.errorWithTag("FilterConditionManager", Intrinsics.stringPlus("loadFilter failed: ", e.getMessage()));
        }
        return arrayMap;
    }

    /**
     * The old map is emptied before the reference is dropped, so a caller still holding the map
     * returned by buildCategories sees it empty.
     */
    public final void clearCache() {
        ArrayMap<Integer, List<FilterCondition>> arrayMap = categoryMap;
        if (arrayMap != null) {
            arrayMap.clear();
        }
        categoryMap = null;
    }
}
