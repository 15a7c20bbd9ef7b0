/*
 * Defines, for each screen that shows the bottom navigation bar, which menu resource is loaded and
 * how its items follow the selection state. createMenuItems calls replaceMenu on the view with the
 * constant's menu resource and returns a map from item id to the items that constant tracks.
 * NavigationController stores that map and later passes it to updateMenuItems with an enable flag
 * and a DRM flag. There, every tracked item is enabled or disabled through
 * NavigationController.Companion.setItemEnabled; only DEFAULT looks at the DRM flag. Menu items
 * not put in the map are never touched here.
 */
package com.velvatra.common.controller.navigation;

import android.view.MenuItem;

import com.coui.appcompat.bottomnavigation.COUINavigationView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;

import app.resources.MenuRes;
import app.resources.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum NavigationType {
    /**
     * Loads navigation_tool_recycle_bin_normal and tracks one item,
     * recycle_bin_navigation_delete_all.
     */
    RECYCLE_NORMAL(null) { // from class: com.velvatra.common.controller.navigation.NavigationType.RECYCLE_NORMAL
        @Override // com.velvatra.common.controller.navigation.NavigationType
        public HashMap<Integer, MenuItem> createMenuItems(COUINavigationView navigationView) {
            // A null view returns null, and so does a menu that holds no items. The controller
            // then keeps a null map, and setNavigateItemEnable does nothing.
            if (navigationView == null) {
                return null;
            }
            navigationView.replaceMenu(MenuRes.navigation_tool_recycle_bin_normal);
            if (navigationView.getMenu().size() <= 0) {
                return null;
            }
            // Capacity follows the full menu size, though only the listed items are stored, each
            // under its resource id.
            HashMap<Integer, MenuItem> map = new HashMap<>(navigationView.getMenu().size());
            MenuItem deleteAllItem = navigationView.getMenu().findItem(ViewIds.recycle_bin_navigation_delete_all);
            // Throws if the loaded menu has no item with this id, so the menu resource and the id
            // must stay in sync.
            Intrinsics.checkNotNullExpressionValue(deleteAllItem, "menu.findItem(R.id.recyc\u2026in_navigation_delete_all)");
            map.put(Integer.valueOf(ViewIds.recycle_bin_navigation_delete_all), deleteAllItem);
            return map;
        }

        @Override // com.velvatra.common.controller.navigation.NavigationType
        public void updateMenuItems(HashMap<Integer, MenuItem> menuItems, boolean isEnable, boolean hasDrm) {
            Intrinsics.checkNotNullParameter(menuItems, "menuItems");
            // Each tracked item follows isEnable; hasDrm is ignored.
            Set<Integer> keys = menuItems.keySet();
            Intrinsics.checkNotNullExpressionValue(keys, "menuItems.keys");
            Iterator<Integer> it = keys.iterator();
            while (it.hasNext()) {
                // Keys come in hash order, so items are updated in no fixed order; each item is
                // looked up again by its key.
                NavigationController.Companion.setItemEnabled(menuItems.get(it.next()), isEnable);
            }
        }
    },
    /**
     * Loads navigation_tool_recycle_bin and tracks three items: details, delete forever and
     * restore.
     */
    RECYCLE_EDIT(null) { // from class: com.velvatra.common.controller.navigation.NavigationType.RECYCLE_EDIT
        @Override // com.velvatra.common.controller.navigation.NavigationType
        public HashMap<Integer, MenuItem> createMenuItems(COUINavigationView navigationView) {
            if (navigationView == null) {
                return null;
            }
            navigationView.replaceMenu(MenuRes.navigation_tool_recycle_bin);
            if (navigationView.getMenu().size() <= 0) {
                return null;
            }
            HashMap<Integer, MenuItem> map = new HashMap<>(navigationView.getMenu().size());
            MenuItem detailsItem = navigationView.getMenu().findItem(ViewIds.recycle_bin_navigation_details);
            Intrinsics.checkNotNullExpressionValue(detailsItem, "menu.findItem(R.id.recycle_bin_navigation_details)");
            map.put(Integer.valueOf(ViewIds.recycle_bin_navigation_details), detailsItem);
            // Each lookup is checked on its own, so a missing id throws at that item after the
            // earlier ones were already put in the map.
            MenuItem deleteForeverItem = navigationView.getMenu().findItem(ViewIds.recycle_bin_navigation_delete_forever);
            Intrinsics.checkNotNullExpressionValue(deleteForeverItem, "menu.findItem(R.id.recyc\u2026avigation_delete_forever)");
            map.put(Integer.valueOf(ViewIds.recycle_bin_navigation_delete_forever), deleteForeverItem);
            MenuItem restoreItem = navigationView.getMenu().findItem(ViewIds.recycle_bin_navigation_restore);
            Intrinsics.checkNotNullExpressionValue(restoreItem, "menu.findItem(R.id.recycle_bin_navigation_restore)");
            map.put(Integer.valueOf(ViewIds.recycle_bin_navigation_restore), restoreItem);
            return map;
        }

        @Override // com.velvatra.common.controller.navigation.NavigationType
        public void updateMenuItems(HashMap<Integer, MenuItem> menuItems, boolean isEnable, boolean hasDrm) {
            Intrinsics.checkNotNullParameter(menuItems, "menuItems");
            // Same rule as RECYCLE_NORMAL: every tracked item follows isEnable, and hasDrm is
            // ignored.
            Set<Integer> keys = menuItems.keySet();
            Intrinsics.checkNotNullExpressionValue(keys, "menuItems.keys");
            Iterator<Integer> it = keys.iterator();
            while (it.hasNext()) {
                NavigationController.Companion.setItemEnabled(menuItems.get(it.next()), isEnable);
            }
        }
    },
    /**
     * Loads navigation_safe_file_picker and tracks the encryption item.
     */
    FILE_PICK(null) { // from class: com.velvatra.common.controller.navigation.NavigationType.FILE_PICK
        @Override // com.velvatra.common.controller.navigation.NavigationType
        public HashMap<Integer, MenuItem> createMenuItems(COUINavigationView navigationView) {
            if (navigationView == null) {
                return null;
            }
            navigationView.replaceMenu(MenuRes.navigation_safe_file_picker);
            if (navigationView.getMenu().size() <= 0) {
                return null;
            }
            HashMap<Integer, MenuItem> map = new HashMap<>(navigationView.getMenu().size());
            MenuItem encryptionItem = navigationView.getMenu().findItem(ViewIds.action_encryption);
            // The item is disabled as soon as the menu is built, so it stays disabled and dimmed
            // until updateMenuItems is called with isEnable true.
            NavigationController.Companion.setItemEnabled(encryptionItem, false);
            Unit unit = Unit.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(encryptionItem, "menu.findItem(R.id.actio\u2026                        }");
            map.put(Integer.valueOf(ViewIds.action_encryption), encryptionItem);
            return map;
        }

        @Override // com.velvatra.common.controller.navigation.NavigationType
        public void updateMenuItems(HashMap<Integer, MenuItem> menuItems, boolean isEnable, boolean hasDrm) {
            Intrinsics.checkNotNullParameter(menuItems, "menuItems");
            // Every tracked item follows isEnable; hasDrm is ignored.
            Set<Integer> keys = menuItems.keySet();
            Intrinsics.checkNotNullExpressionValue(keys, "menuItems.keys");
            Iterator<Integer> it = keys.iterator();
            while (it.hasNext()) {
                NavigationController.Companion.setItemEnabled(menuItems.get(it.next()), isEnable);
            }
        }
    },
    /**
     * Loads navigation_tool_decompress and tracks the decompress item.
     */
    DECOMPRESS_PREVIEW(null) { // from class: com.velvatra.common.controller.navigation.NavigationType.DECOMPRESS_PREVIEW
        @Override // com.velvatra.common.controller.navigation.NavigationType
        public HashMap<Integer, MenuItem> createMenuItems(COUINavigationView navigationView) {
            if (navigationView == null) {
                return null;
            }
            navigationView.replaceMenu(MenuRes.navigation_tool_decompress);
            if (navigationView.getMenu().size() <= 0) {
                return null;
            }
            HashMap<Integer, MenuItem> map = new HashMap<>(navigationView.getMenu().size());
            MenuItem decompressItem = navigationView.getMenu().findItem(ViewIds.navigation_decompress);
            Intrinsics.checkNotNullExpressionValue(decompressItem, "menu.findItem(R.id.navigation_decompress)");
            map.put(Integer.valueOf(ViewIds.navigation_decompress), decompressItem);
            return map;
        }

        @Override // com.velvatra.common.controller.navigation.NavigationType
        public void updateMenuItems(HashMap<Integer, MenuItem> menuItems, boolean isEnable, boolean hasDrm) {
            Intrinsics.checkNotNullParameter(menuItems, "menuItems");
            // Every tracked item follows isEnable; hasDrm is ignored.
            Set<Integer> keys = menuItems.keySet();
            Intrinsics.checkNotNullExpressionValue(keys, "menuItems.keys");
            Iterator<Integer> it = keys.iterator();
            while (it.hasNext()) {
                NavigationController.Companion.setItemEnabled(menuItems.get(it.next()), isEnable);
            }
        }
    },
    /**
     * Loads navigation_tool_replace and tracks five items: send, cut, copy, delete and more.
     * NavigationController falls back to this type when bit 2 of its mask is set.
     */
    DEFAULT(null) { // from class: com.velvatra.common.controller.navigation.NavigationType.DEFAULT
        @Override // com.velvatra.common.controller.navigation.NavigationType
        public HashMap<Integer, MenuItem> createMenuItems(COUINavigationView navigationView) {
            if (navigationView == null) {
                return null;
            }
            navigationView.replaceMenu(MenuRes.navigation_tool_replace);
            if (navigationView.getMenu().size() <= 0) {
                return null;
            }
            HashMap<Integer, MenuItem> map = new HashMap<>(navigationView.getMenu().size());
            MenuItem sendItem = navigationView.getMenu().findItem(ViewIds.navigation_send);
            Intrinsics.checkNotNullExpressionValue(sendItem, "menu.findItem(R.id.navigation_send)");
            map.put(Integer.valueOf(ViewIds.navigation_send), sendItem);
            MenuItem cutItem = navigationView.getMenu().findItem(ViewIds.navigation_cut);
            Intrinsics.checkNotNullExpressionValue(cutItem, "menu.findItem(R.id.navigation_cut)");
            map.put(Integer.valueOf(ViewIds.navigation_cut), cutItem);
            MenuItem copyItem = navigationView.getMenu().findItem(ViewIds.navigation_copy);
            Intrinsics.checkNotNullExpressionValue(copyItem, "menu.findItem(R.id.navigation_copy)");
            map.put(Integer.valueOf(ViewIds.navigation_copy), copyItem);
            MenuItem deleteItem = navigationView.getMenu().findItem(ViewIds.navigation_delete);
            Intrinsics.checkNotNullExpressionValue(deleteItem, "menu.findItem(R.id.navigation_delete)");
            map.put(Integer.valueOf(ViewIds.navigation_delete), deleteItem);
            MenuItem moreItem = navigationView.getMenu().findItem(ViewIds.navigation_more);
            Intrinsics.checkNotNullExpressionValue(moreItem, "menu.findItem(R.id.navigation_more)");
            map.put(Integer.valueOf(ViewIds.navigation_more), moreItem);
            return map;
        }

        /**
         * The send item additionally stays disabled for DRM files.
         */
        @Override // com.velvatra.common.controller.navigation.NavigationType
        public void updateMenuItems(HashMap<Integer, MenuItem> menuItems, boolean isEnable, boolean hasDrm) {
            Intrinsics.checkNotNullParameter(menuItems, "menuItems");
            Set<Integer> keys = menuItems.keySet();
            Intrinsics.checkNotNullExpressionValue(keys, "menuItems.keys");
            Iterator<Integer> it = keys.iterator();
            while (it.hasNext()) {
                // Worked case: isEnable true with hasDrm true disables send while cut, copy,
                // delete and more stay enabled. With isEnable false, every item is disabled
                // whatever hasDrm is.
                Integer next = it.next();
                int navigationSend = ViewIds.navigation_send;
                // The null check guards the unboxing; keys put by createMenuItems are never null.
                if (next != null && next.intValue() == navigationSend) {
                    NavigationController.Companion.setItemEnabled(menuItems.get(next), !hasDrm && isEnable);
                } else {
                    NavigationController.Companion.setItemEnabled(menuItems.get(next), isEnable);
                }
            }
        }
    };

    NavigationType() {
    }

    /**
     * Returns a new array on each call, listing the constants in declaration order, so callers may
     * change it without affecting later calls.
     */
    public static final NavigationType[] allTypes() {
        return new NavigationType[]{RECYCLE_NORMAL, RECYCLE_EDIT, FILE_PICK, DECOMPRESS_PREVIEW, DEFAULT};
    }

    /**
     * Implementations call replaceMenu on the view with their own menu resource before collecting
     * items, and return null for a null view or an empty menu.
     */
    public abstract HashMap<Integer, MenuItem> createMenuItems(COUINavigationView navigationView);

    /**
     * Receives the map built by createMenuItems; a null map throws, which is why
     * NavigationController checks it first.
     */
    public abstract void updateMenuItems(HashMap<Integer, MenuItem> items, boolean isEnable, boolean hasDrm);

    /**
     * The marker is unused; each constant is built through this constructor with null.
     */
    NavigationType(DefaultConstructorMarker marker) {
        this();
    }
}
