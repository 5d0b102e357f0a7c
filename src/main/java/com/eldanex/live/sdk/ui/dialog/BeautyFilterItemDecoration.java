/*
 * Item decoration for the horizontal filter list in CustomBeautyDialog that puts a fixed left gap
 * before every item and no gap on the other sides.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldanex.live.lib.util.NetworkUtils;

/**
 * 添加滤镜的分割线
 *
 */
class BeautyFilterItemDecoration extends RecyclerView.ItemDecoration {
    final CustomBeautyDialog dialog;
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The super call clears outRect. The next line then sets only the left inset, to 16dp
        // converted to pixels with the dialog's context, so the top, right and bottom insets stay
        // 0.
        super.getItemOffsets(outRect, view, parent, state);
        //滤镜左侧设置为16dp
        outRect.set(NetworkUtils.dip2px(dialog.getContext(), 16.0f), 0, 0, 0);
    }

    BeautyFilterItemDecoration(CustomBeautyDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
