/*
 * Five int fields, each set from the same-named field of com.oneplus.filemanager.R.layout when the
 * class loads, so a name here always matches the R name it reads.
 */
package app.resource5;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class ResourceLayouts {
    public static final int a_key_to_move_child_item = com.oneplus.filemanager.R.layout.a_key_to_move_child_item;
    public static final int key_move_choice = com.oneplus.filemanager.R.layout.key_move_choice;
    public static final int key_move_gallery_item = com.oneplus.filemanager.R.layout.key_move_gallery_item;
    public static final int key_move_moving_group_item = com.oneplus.filemanager.R.layout.key_move_moving_group_item;
    public static final int key_move_primary_item = com.oneplus.filemanager.R.layout.key_move_primary_item;
}
