package helper;

import java.util.List;

import app.selection2.BaseFileBean;

public final class SelectionHelper {
    /**
     * True when a selected item is a DRM file (local type 1610612736).
     */
    public static boolean isSelectInsideDrawer(List<? extends BaseFileBean> items) {
        if (items != null) {
            for (BaseFileBean item : items) {
                if (item.getLocalType() == 1610612736) {
                    return true;
                }
            }
        }
        return false;
    }
}
