/*
 * Supplies the activity's lazily created view pool: the shared INSTANCE builds a new empty
 * RecyclerView.RecycledViewPool each time invoke runs.
 */
package com.oplus.filemanager.category.globalsearch.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecycledPoolFactory extends Lambda<RecyclerView.RecycledViewPool> implements Function0<RecyclerView.RecycledViewPool> {
    public static final RecycledPoolFactory INSTANCE = new RecycledPoolFactory();

    public RecycledPoolFactory() {
        super(0);
    }

    @Override
    public final RecyclerView.RecycledViewPool invoke() {
        return new RecyclerView.RecycledViewPool();
    }
}
