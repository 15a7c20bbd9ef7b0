/*
 * Supplies the fixed list of filter ids and a title string for each one.
 */
package filter;

import android.util.ArrayMap;

import app.drawable.StringResources2;
import app.resources.AppContext;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FilterLabelProvider {

    public static final FilterLabelProvider INSTANCE = new FilterLabelProvider();

    /**
     * Titles are fetched from the app context on every call, so they follow the current locale.
     * Ids are paired with labelResIds by position: id 1 gets the time label, id 2 the source
     * label, and ids 3 to 7 all get the format label.
     */
    public final ArrayMap<Integer, String> getLabels() {
        ArrayMap<Integer, String> arrayMap = new ArrayMap<>();
        Integer timeLabel = Integer.valueOf(StringResources2.search_filtrate_time);
        Integer sourceLabel = Integer.valueOf(StringResources2.search_filtrate_source);
        int formatLabel = StringResources2.search_filtrate_format;
        final Integer[] labelResIds = {timeLabel, sourceLabel, Integer.valueOf(formatLabel), Integer.valueOf(formatLabel), Integer.valueOf(formatLabel), Integer.valueOf(formatLabel), Integer.valueOf(formatLabel)};
        Iterable<Integer> filterIds = INSTANCE.getFilterIds();
        int index = 0;
        for (Object obj : filterIds) {
            int nextIndex = index + 1;
            // The index turns negative only after int overflow, and this throws rather than
            // wrapping around.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            arrayMap.put(Integer.valueOf(((Number) obj).intValue()), AppContext.holder.getAppContext().getString(labelResIds[index].intValue()));
            index = nextIndex;
        }
        return arrayMap;
    }

    /**
     * The order matters, because getLabels pairs these ids by position with its label array.
     */
    public final List<Integer> getFilterIds() {
        return CollectionsKt.listOf(1, 2, 3, 4, 5, 6, 7);
    }
}
