package app.util2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 搜索查询构建工具类。
 */
public final class SearchQueryBuilder {

    public static final SearchQueryBuilder INSTANCE = new SearchQueryBuilder();

    /**
     * Name search with fuzzy query; single quotes are doubled and LIKE wildcards are escaped with '/'.
     * For example: "movies" gives " LIKE '%movies%' ESCAPE '/'", "and's.png" gives " LIKE '%and''s.png%' ESCAPE '/'".
     * Returns "" for a null or empty input.
     */
    public final String buildFuzzySearchClause(String searchString) {
        String result = "";
        boolean isEmpty = searchString == null || searchString.length() == 0;

        if (isEmpty) {
            return result;
        }
        // Quotes are doubled first so the value cannot end the SQL string literal early.
        String replacedSearchString = StringsKt.replace(searchString, "'", "''", false);

        // '/' is the escape character and must come first, because escaping it later would double
        // the '/' already added before other characters. For example, "50%_off" becomes
        // "50/%/_off".
        String[] target = new String[]{"/", "[", "]", "%", "&", "_", "(", ")"};
        String replacement = "/";
        for (String it: target ) {
            Intrinsics.checkNotNull(replacedSearchString);
            replacedSearchString = StringsKt.replace(replacedSearchString, it, replacement + it, false);
        }
        StringBuilder searchBuilder = new StringBuilder();

        // The clause starts with a space so it can follow a column name directly.
        searchBuilder.append(" LIKE '%").append(replacedSearchString == null ? "" : replacedSearchString).append("%' ESCAPE '/'");
        FileLogger.debugWithTag("LoaderUtils",  "createFuzzySearch: " + searchBuilder);

        result = searchBuilder.toString();
        return result;
    }
}
