/*
 * Mirrored horizontal spacing for a two-column grid: even positions get left then right, odd
 * positions swap them, so each column's outer edge gets the left value and there is no bottom
 * offset.
 */
package com.eldanex.live.ui.home;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

class GridSpacingDecoration extends android.support.v7.widget.RecyclerView.ItemDecoration {

    int left;
    int right;
    int top;
    final AttentionLayout layout;

    GridSpacingDecoration(AttentionLayout attentionlayout, int i, int j, int k) {
        super();
        layout = attentionlayout;
        left = i;
        top = j;
        // The third constructor argument is the right spacing; the arguments come in the order
        // left, top, right.
        right = k;
    }

    @Override
    public void getItemOffsets(Rect rect, int i, RecyclerView recyclerview) {
        if(i % 2 == 0) {
            rect.set(left, top, right, 0);
            return;
        } else {
            rect.set(right, top, left, 0);
            return;
        }
    }
}
