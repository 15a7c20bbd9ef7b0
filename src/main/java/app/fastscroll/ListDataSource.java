/*
 * Read access to list rows: their count, the mode flags, and each position's title and enabled
 * state.
 */
package app.fastscroll;

/** 定义了通用的API用来访问基础列表数据。 */
public interface ListDataSource {
    
    int getCount();
    
    boolean isSelectionMode();
    
    boolean isEditable();
    
    /** @return 返回指定位置数据的Title */
    String getTitle(int position);
    
    /** @return 返回指定位置是否启用 */
    boolean isEnabled(int position);
}
