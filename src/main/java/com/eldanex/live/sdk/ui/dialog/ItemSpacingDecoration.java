/*
 * An item decoration that gives each RecyclerView child a left gap of 12 dp, converted to pixels
 * with the owning dialog's context, and no offset on the other three sides.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldanex.live.lib.util.NetworkUtils;

class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    final BeautyDialog dialog;

    ItemSpacingDecoration(BeautyDialog beautyDialog) {
        this.dialog = beautyDialog;
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(NetworkUtils.dip2px(this.dialog.getContext(), 12.0f), 0, 0, 0);
    }
}
