/*
 * Contract for narrowing a file list by one selected filter item.
 */
package filter;

import app.selection2.BaseFileBean;

import java.util.List;

public interface FilterStrategy {
    List<BaseFileBean> filter(FilterItem filterItem, List<BaseFileBean> list);
}
