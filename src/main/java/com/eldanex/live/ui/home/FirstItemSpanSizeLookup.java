/*
 * Gives item 0 two spans and every later item one, so in a two-span grid item 0 fills a whole row.
 */
package com.eldanex.live.ui.home;

import android.support.v7.widget.GridLayoutManager;

class FirstItemSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final LatestLayout latestLayout;

    FirstItemSpanSizeLookup(LatestLayout latestLayout) {
        this.latestLayout = latestLayout;
    }

    @Override
    public int getSpanSize(int position) {
        if (position == 0) {
            return 2;
        }
        return 1;
    }
}
