/*
 * Gives RecyclerView items alternating horizontal insets of 8dp, converted with
 * NetworkUtils.dipToPx against the activity: even positions get the gap on their left and odd
 * positions get it on their right.
 */
package com.eldanex.live.wxapi;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.eldanex.live.lib.util.NetworkUtils;

class AlternatingSpacingDecoration extends RecyclerView.ItemDecoration {
    final GooglePayActivity activity;

    AlternatingSpacingDecoration(GooglePayActivity activity) {
        this.activity = activity;
    }

    @Override public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView
            parent) {
        // Position 4 gives remainder 0 and a left inset, and position 5 gives 1 and a right inset.
        // A negative position yields -1, falls to default and sets no offset.
        switch (itemPosition % 2) {
            case 0:
                outRect.set(NetworkUtils.dipToPx(this.activity, 8.0F), 0, 0, 0);
                break;
            case 1:
                outRect.set(0, 0, NetworkUtils.dipToPx(this.activity, 8.0F), 0);
                break;
            default:
        }

    }
}
