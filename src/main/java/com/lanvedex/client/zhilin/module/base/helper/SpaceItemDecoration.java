/*
 * RecyclerView decoration that gives every item the same space above and below it, and optionally
 * the same space left and right.
 */
package com.lanvedex.client.zhilin.module.base.helper;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int verticalSpace;
    /**
     * -1 marks horizontal spacing as unset; only values above zero are applied.
     */
    int horizontalSpace = -1;

    public SpaceItemDecoration(int verticalSpace) {
        this.verticalSpace = verticalSpace;
    }

    public SpaceItemDecoration(int verticalSpace, int horizontalSpace) {
        this.verticalSpace = verticalSpace;
        this.horizontalSpace = horizontalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Spacing goes on both sides of each item, so neighbours sit twice apart: verticalSpace 8
        // gives 16 between rows and 8 at the list's top and bottom edges.
        if (verticalSpace > 0) {
            outRect.bottom = verticalSpace;
            outRect.top = verticalSpace;
        }
        if (horizontalSpace > 0) {
            outRect.left = horizontalSpace;
            outRect.right = horizontalSpace;
        }
    }
}
