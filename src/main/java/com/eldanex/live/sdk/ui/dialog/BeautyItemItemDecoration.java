/*
 * Item decoration for the lower beauty-item list in CustomBeautyDialog that puts a 16dp left gap
 * before every item and no gap on the other sides.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldanex.live.lib.util.NetworkUtils;

/**
 * 添加美颜列表分割线
 *
 */
class BeautyItemItemDecoration extends RecyclerView.ItemDecoration {
    final CustomBeautyDialog dialog;
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the left inset is non-zero. The 16dp value is converted to pixels through the
        // dialog's context, so the gap matches the screen density.
        outRect.set(NetworkUtils.dip2px(dialog.getContext(), 16.0f), 0, 0, 0);
    }

    BeautyItemItemDecoration(CustomBeautyDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
