/*
 * Converts the spacing from dp to pixels once, halves it, and gives every cell that margin on all
 * four sides.
 */
package com.ixlerel.dev19481.app673482;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Spaces the grid's cells: half the spacing on each side of a cell, so neighbours stand the whole
 * spacing apart.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpacing;

    public SpacingItemDecoration(Context context, float spacingDp) {
        // Example: 3 dp at density 1.5 is 4.5 px, which halves to 2.25 and rounds to 2, so
        // neighbours stand 4 px apart and outer cells sit 2 px from the edge.
        halfSpacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp,
                context.getResources().getDisplayMetrics()) / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
