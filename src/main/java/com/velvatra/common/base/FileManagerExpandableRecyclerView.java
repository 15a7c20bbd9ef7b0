/*
 * A RecyclerView-based expandable list that extends fading edges into the bottom padding, draws no
 * top fade, and issues a zero overScrollBy before each stopScroll. The mask bits in the
 * constructors choose which arguments take defaults.
 */
package com.velvatra.common.base;

import android.content.Context;
import android.util.AttributeSet;

import expandable.ExpandableRecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FileManagerExpandableRecyclerView extends ExpandableRecyclerView {

  public FileManagerExpandableRecyclerView(
      Context context, AttributeSet attributeSets, int defaultStyle) {
    super(context, attributeSets, defaultStyle);
    Intrinsics.checkNotNullParameter(context, "context");
  }

  public FileManagerExpandableRecyclerView(
      Context context,
      AttributeSet attributeSets,
      int defaultStyle,
      int mask,
      DefaultConstructorMarker marker) {
    // Bit 2 nulls the attributes and bit 4 swaps in the recyclerViewStyle attribute as the default
    // style.
    this(
        context,
        (mask & 2) != 0 ? null : attributeSets,
        (mask & 4) != 0 ? androidx.recyclerview.R.attr.recyclerViewStyle : defaultStyle);
  }

  /**
   * Mask 4 discards the 0 passed here, so the style becomes recyclerViewStyle while the attributes
   * are kept.
   */
  public FileManagerExpandableRecyclerView(Context context, AttributeSet attributeSets) {
    this(
        context,
        attributeSets,
        0,
        4,
        null);
  }

  @Override
  public int getBottomPaddingOffset() {
    return getPaddingBottom();
  }

  @Override
  public float getTopFadingEdgeStrength() {
    return 0.0F;
  }

  @Override
  public boolean isPaddingOffsetRequired() {
    return true;
  }

  @Override
  public void stopScroll() {
    disableOverScroll();
    super.stopScroll();
  }

  public final void disableOverScroll() {
    // All deltas and ranges are zero and isTouchEvent is false.
    super.overScrollBy(0, 0, 0, 0, 0, 0, 0, 0, false);
  }

  public static final class Companion {
  }
}
