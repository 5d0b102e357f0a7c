/*
 * Adds a gap after every item, the last one included, in getItemOffsets, and fills that gap with a
 * solid rectangle in onDraw. Both methods branch on orientation in the same way: VERTICAL takes
 * the vertical branch, and any other value takes the horizontal one.
 */
package com.eldanex.live.lib.widget.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider of a given thickness (px) and colour (a colour value) after each item of a linear list.
 * With LinearLayoutManager.VERTICAL (1) the dividers lie under the rows, with HORIZONTAL (0) to
 * the right of the columns.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    /**
     * Thickness in pixels, used unscaled for both the offset and the drawn rectangle.
     */
    private final int dividerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom edge (vertical) or right edge (horizontal) gets an offset, so the first
        // item has no leading gap.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts past the child's bottom margin, so it fills exactly the offset
                // reserved below the child, across the width inside the list's padding.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + dividerHeight, paint);
            } else {
                // The vertical case turned sideways: the line starts after the right margin and
                // spans the height inside the top and bottom padding.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
