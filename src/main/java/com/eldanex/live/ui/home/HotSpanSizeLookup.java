/*
 * Gives position 0 both columns of HotLayout's two-column grid and each later position one column,
 * so cards fill the columns in pairs from position 1.
 */
package com.eldanex.live.ui.home;

import android.support.v7.widget.GridLayoutManager;

/**
 * 网格布局管理中，每个Item占用的列数。当为特殊的item时，返回本身所占列数,非特殊item返回1
 */
class HotSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final HotLayout hotLayout;

    HotSpanSizeLookup(HotLayout hotlayout) {
        super();
        hotLayout = hotlayout;
    }

    @Override
    public int getSpanSize(int position) {
        if (position == 0) {
            return 2;
        } else {
            return 1;
        }
    }
}
