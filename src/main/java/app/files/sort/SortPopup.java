/*
 * Builds and shows a single-choice popup for picking a file sort order, and keeps the chosen mode
 * in preferences. The constructor runs restoreState first, which reads the bundle, decides whether
 * the recycle bin list applies and loads the stored mode. Then setupPopup builds the list from
 * getSortItems, which depends on the inRecycleBin flag set earlier. A tap maps the item position
 * through categoryModes or recycleModes, saves the mode, notifies the listener if it changed and
 * reports a statistics event; show toggles the popup and checks the item at selectedIndex.
 */
package app.files.sort;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.resources.ArrayRes;
import app.resources.AppContext;
import app.resources.LayoutRes;

import app.util2.FileLogger;
import app.util2.PreferencesUtils;
import app.util2.StatisticsUtils;

import com.velvatra.common.utils.CommonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SortPopup {
    // Sort modes in the order of the popup items
    public static final List<Integer> categoryModes = Arrays.asList(2, 0, 7, 9);
    /**
     * Recycle bin counterpart of categoryModes; a popup position indexes one of these lists
     * directly, so each needs as many entries as the four items getSortItems returns.
     */
    public static final List<Integer> recycleModes = Arrays.asList(2, 0, 7, 99);
    /**
     * Margin that show uses when the bundle has no "default_set" value.
     */
    public static int defaultSort = 720;
    /**
     * Static, so every SortPopup shares it and the last restoreState call wins; it is -1 when the
     * stored mode is not in the mode list, and show passes it as the item to check.
     */
    public static int selectedIndex;
    public Context context;
    public SortPopupWindow popup;
    public int popupOffset;
    public boolean particularCategory = false;
    /**
     * Preference key for modes outside the recycle bin and particular category; the value
     * "recycle_bin" switches restoreState to the recycle lists, and it stays null when the bundle
     * is null.
     */
    public String recordMode;
    public ResultListener listener;
    public boolean inRecycleBin = false;
    /**
     * Mode in effect, loaded by restoreState and replaced by each tap that picks a different mode.
     */
    public int sortMode;

    public SortPopup(Context context, Bundle bundle) {
        this.context = context;
        // Must run before setupPopup, because getSortItems reads inRecycleBin, which restoreState
        // sets.
        restoreState(bundle);
        setupPopup();
    }

    /**
     * Does nothing when no popup exists or it is not showing.
     */
    public void dismissPopUp() {
        SortPopupWindow sortPopupWindow = this.popup;
        if (sortPopupWindow != null && sortPopupWindow.isShowing()) {
            this.popup.dismiss();
        }
    }

    @SuppressLint({"ResourceType"})
    public final String[] getSortItems() {
        // The default array is read on every call so it can replace a list of the wrong length.
        String [] defaultItems = context.getResources().getStringArray(ArrayRes.default_sort_popup_items);
        String[] availableItems = context.getResources().getStringArray(ArrayRes.sort_popup_items);
        if (inRecycleBin) {
            availableItems = context.getResources().getStringArray(ArrayRes.recycle_sort_popup_items);
        }
        // A list with other than four entries would not line up with the four-entry mode lists, so
        // the default items are used instead.
        if (availableItems.length != 4) {
            availableItems = defaultItems;
        }
        return availableItems;
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.particularCategory = savedInstanceState.getBoolean("particular_category");
            this.popupOffset = savedInstanceState.getInt("default_set", defaultSort);
            this.recordMode = savedInstanceState.getString("record_mode", "category");
        }
        // With a null bundle recordMode is null, so the category branch runs and getCategoryOrder
        // receives a null key.
        if ("recycle_bin".equals(this.recordMode)) {
            this.sortMode = SortPreferences.getRecycleBinMode(this.context);
            // indexOf gives -1 when the stored mode is not one of recycleModes.
            selectedIndex = recycleModes.indexOf(Integer.valueOf(this.sortMode));
            this.inRecycleBin = true;
        } else {
            if (this.particularCategory) {
                this.sortMode = SortPreferences.getSortOrder(this.context, "particular_category");
            } else {
                this.sortMode = SortPreferences.getCategoryOrder(this.context, this.recordMode);
            }
            selectedIndex = categoryModes.indexOf(Integer.valueOf(this.sortMode));
        }
    }

    public final void setupPopup() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.context, LayoutRes.select_dialog_singlechoice, getSortItems());
        this.popup = new SortPopupWindow(this.context);
        this.popup.getListView().setFastScrollEnabled(false);
        this.popup.setAdapter(adapter);
        this.popup.setModal(true);
        // One item shows as checked.
        this.popup.getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        this.popup.getListView().setNestedScrollingEnabled(true);
        this.popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (SortPopup.this.popup.isShowing()) {
                    SortPopup.this.popup.dismiss();
                }
                int tempSortMode;
                // The position indexes the list the items came from; for example, tapping the
                // third item outside the recycle bin picks categoryModes.get(2), which is 7.
                if (SortPopup.this.inRecycleBin) {
                    tempSortMode = SortPopup.recycleModes.get(position);
                } else {
                    tempSortMode = SortPopup.categoryModes.get(position);
                }
                // The listener hears only about a real change; reselecting the current item still
                // saves the mode and logs statistics below.
                if (tempSortMode != SortPopup.this.sortMode) {
                    SortPopup.this.sortMode = tempSortMode;
                    if (SortPopup.this.particularCategory) {
                        PreferencesUtils.putValue("com.velvatra_preferences", "particular_category", SortPopup.this.sortMode);
                    } else {
                        PreferencesUtils.putValue("com.velvatra_preferences", SortPopup.this.recordMode, SortPopup.this.sortMode);
                    }
                    if (SortPopup.this.listener != null) {
                        SortPopup.this.listener.onResult(true);
                    }
                }
                // Writes the mode under a key chosen by context: "recycle_bin",
                // "particular_category" or recordMode.
                if (SortPopup.this.inRecycleBin) {
                    PreferencesUtils.putValue("com.velvatra_preferences", "recycle_bin", SortPopup.this.sortMode);
                } else if (SortPopup.this.particularCategory) {
                    PreferencesUtils.putValue("com.velvatra_preferences", "particular_category", SortPopup.this.sortMode);
                } else {
                    PreferencesUtils.putValue("com.velvatra_preferences", SortPopup.this.recordMode, SortPopup.this.sortMode);
                }
                // Maps the mode to the reported value: 0 to "3", 2 to "2", 7 to "1", and 9 or 99
                // to "0"; any other mode leaves the map empty.
                HashMap<String, String> map = new HashMap<>();
                int modes = SortPopup.this.sortMode;
                if (modes != 0) {
                    if (modes != 2) {
                        if (modes != 7) {
                            if (modes == 9 || modes == 99) {
                                map.put("sort", "0");
                            }
                        } else {
                            map.put("sort", "1");
                        }
                    } else {
                        map.put("sort", "2");
                    }
                } else {
                    map.put("sort", "3");
                }
                FileLogger.debugWithTag("SortPopup", "onItemClick: mRecordSortMode = " + SortPopup.this.sortMode);
                StatisticsUtils.onCommon(AppContext.getAppContext(), "sort", map);
            }
        });
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Toggles the popup: a call while it is showing dismisses it. Otherwise popupOffset goes in
     * the first margin argument for RTL layouts and the third one otherwise, and the item at
     * selectedIndex is shown checked.
     */
    public void show(View view) {
        SortPopupWindow sortPopupWindow = this.popup;
        if (sortPopupWindow == null) {
            FileLogger.debugWithTag("SortPopup", "showPopUp is null");
        } else if (!sortPopupWindow.isShowing()) {
            if (CommonUtils.isRtl()) {
                this.popup.setMargins(this.popupOffset, 0, 0, 0);
            } else {
                this.popup.setMargins(0, 0, this.popupOffset, 0);
            }
            this.popup.show(view, selectedIndex);
        } else {
            this.popup.dismiss();
        }
    }

}
