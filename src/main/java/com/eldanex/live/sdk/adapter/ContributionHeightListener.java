/*
 * Once the divider view has been laid out, sets the header's empty placeholder height so that it
 * fills the screen below that divider.
 */
package com.eldanex.live.sdk.adapter;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.eldanex.live.lib.util.NetworkUtils;

class ContributionHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PersonalMainAdapter.HeaderViewHolder headerHolder;
    final PersonalMainAdapter adapter;
    final View view;

    ContributionHeightListener(PersonalMainAdapter.HeaderViewHolder holder, PersonalMainAdapter adapter, View view) {
        headerHolder = holder;
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so the height is set only once; later layout passes
        // leave it alone.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) headerHolder.emptyView
                .getLayoutParams();
        // The space below the divider is the value NetworkUtils.getScreenHeight returns minus the
        // divider's bottom edge; for example, 1920 - (800 + 2) = 1118.
        int height = NetworkUtils.getScreenHeight() - (location[1] + view.getHeight());
        params1.height = height;
        headerHolder.emptyView.setLayoutParams(params1);
    }
}
