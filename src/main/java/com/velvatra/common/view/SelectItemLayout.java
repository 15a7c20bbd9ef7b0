/*
 * A ConstraintLayout that adds the list-checked state to its drawable state while checked is true,
 * so state-list backgrounds and children that duplicate parent state can show a selected look.
 */
package com.velvatra.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import resources.StateIds;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SelectItemLayout extends ConstraintLayout {
    public boolean checked;

    public SelectItemLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new LinkedHashMap<>();
    }

    @Override 
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is always reserved, so merging the checked state has room even though it
        // is added conditionally.
        int[] onCreateDrawableState = super.onCreateDrawableState(extraSpace + 1);
        if (this.checked) {
            ViewGroup.mergeDrawableStates(onCreateDrawableState, new int[]{StateIds.state_list_checked});
        }
        Intrinsics.checkNotNullExpressionValue(onCreateDrawableState, "drawableState");
        return onCreateDrawableState;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
        // Rebuilds the drawable state through onCreateDrawableState so the new flag shows at once.
        refreshDrawableState();
    }
}
