/*
 * Binds one search-history entry to the chip that FilterChipBuilder creates for it: as a Function1
 * it receives the chip, sets the chip's click handler and tags the chip with the entry. The tag
 * lets GlobalSearchHistoryController find the entries of chips that did not fit, and a click sends
 * the entry's key through the controller's current HistoryListener.
 */
package com.oplus.filemanager.category.globalsearch.controller;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import app.resources.AppContext;

import searchfilter.chips.HistoryListener;

import com.coui.appcompat.chip.COUIChip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.drawable.ResourceIds;

import app.util2.StatisticsUtils;

import app.fileaction.GlobalSearchViewModel;

/**
 * 历史记录关键字item view binder
 */
public final class HistoryChipBinder extends Lambda<Unit> implements Function1<COUIChip, Unit> {

    public final GlobalSearchViewModel.SearchHistoryModel item;
    public final GlobalSearchHistoryController controller;

    public HistoryChipBinder(GlobalSearchViewModel.SearchHistoryModel item, GlobalSearchHistoryController controller) {
        // Arity one, matching the single chip argument of invoke.
        super(1);
        this.item = item;
        this.controller = controller;
    }

    public static final void onChipClick(GlobalSearchHistoryController controller, GlobalSearchViewModel.SearchHistoryModel item, View view) {
        // jumpToCurrentState finishes any running ripple animation immediately, before the search
        // is triggered.
        Drawable background = view.getBackground();
        RippleDrawable rippleDrawable = null;
        if (background instanceof RippleDrawable) {
            rippleDrawable = (RippleDrawable) background;
        }
        if (rippleDrawable != null) {
            rippleDrawable.jumpToCurrentState();
        }
        // The listener is read at click time, so after the controller's onDestroy clears it, a tap
        // only reports the statistics event.
        HistoryListener historyListener = GlobalSearchHistoryController.getHistoryListener(controller);
        if (historyListener != null) {
            historyListener.performSearch(item.getKey());
        }
        StatisticsUtils.reportEventKey(AppContext.Companion.getAppContext(), "history_record_click");
    }

    @Override
    public Unit invoke(COUIChip chip) {
        bindChip(chip);
        return Unit.INSTANCE;
    }

    public final void bindChip(COUIChip it) {
        it.setOnClickListener(view -> onChipClick(this.controller, this.item, view));
        // Stored under search_history_keyword, the same key the controller's overflow listener
        // reads to decide which history entries to remove.
        it.setTag(ResourceIds.search_history_keyword, this.item);
    }
}
