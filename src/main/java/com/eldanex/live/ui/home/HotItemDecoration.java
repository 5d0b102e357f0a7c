/*
 * Sets the gaps around each card of the two-column hot grid. The full-width first position gets no
 * offset, and each column gets a wider margin on its outer edge than on its inner edge.
 */
package com.eldanex.live.ui.home;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.eldanex.live.lib.util.NetworkUtils;

final class HotItemDecoration extends RecyclerView.ItemDecoration {
    final HotLayout hotLayout;

    HotItemDecoration(HotLayout hotLayout) {
        super();
        this.hotLayout = hotLayout;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (itemPosition != 0) {
            int spaceSmall = NetworkUtils.dip2px(hotLayout.getContext(), 3.0F);
            // HotSpanSizeLookup gives position 0 both columns. Odd positions therefore fall in the
            // left column (8dp left, 3dp right) and even ones in the right column (3dp left, 8dp
            // right). Every card gets 3dp below and none above.
            int i = itemPosition % 2;
            switch (i) {
                case 0:
                    //偶数
                    int spaceDefault = NetworkUtils.dip2px(hotLayout.getContext(), 8.0F);
                    outRect.set(NetworkUtils.dip2px(hotLayout.getContext(), 3.0F), 0, spaceDefault, spaceSmall);
                    break;
                case 1:
                    //奇数
                    int spaceC = NetworkUtils.dip2px(hotLayout.getContext(), 3.0F);
                    outRect.set(NetworkUtils.dip2px(hotLayout.getContext(), 8.0F),0,spaceC,spaceSmall);
                    break;
            }
        }
    }
}
