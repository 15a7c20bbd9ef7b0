/*
 * Supplies an item count; implementations that do not override it report zero.
 */
package app.ui.base;

public interface ItemCountProvider {
    default int getItemCount() {
        return 0;
    }
}
