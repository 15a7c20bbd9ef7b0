/*
 * Holds one integer id constant named view_tree_view_model_store_owner.
 */
package viewmodel;

public final class ViewTreeIds {
    public static final int view_tree_view_model_store_owner = 2131297199;
}
