/*
 * Sets insets for every grid item except the first, converting dp to pixels through
 * NetworkUtils.dip2px. Each item gets 6 dp below, and a 10 dp outer side and 3 dp inner side
 * chosen by position parity.
 */
package com.eldanex.live.ui.home;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.eldanex.live.lib.util.NetworkUtils;

class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    final LatestLayout latestLayout;

    GridSpacingItemDecoration(LatestLayout latestLayout) {
        this.latestLayout = latestLayout;
    }

    @Override
    public void getItemOffsets(Rect rect, int itemPosition, RecyclerView recyclerView) {
        // Item 0, which FirstItemSpanSizeLookup stretches over two spans, gets no offsets from
        // this decoration.
        if (itemPosition == 0) {
            return;
        }
        int bottom = NetworkUtils.dip2px(latestLayout.getContext(), 6.0F);
        // With item 0 filling a row, odd positions sit in the left column and even ones in the
        // right. For example, position 3 gets 10 dp left and 3 dp right, and position 4 gets 3 dp
        // left and 10 dp right.
        switch (itemPosition % 2) {
            case 1:
                rect.set(
                        NetworkUtils.dip2px(latestLayout.getContext(), 10.0F),
                        0,
                        NetworkUtils.dip2px(latestLayout.getContext(), 3.0F),
                        bottom
                );
                break;

            case 0:
                rect.set(
                        NetworkUtils.dip2px(latestLayout.getContext(), 3.0F),
                        0,
                        NetworkUtils.dip2px(latestLayout.getContext(), 10.0F),
                        bottom
                );
                break;
        }
    }
}
