/*
 * Click handler tied to one GuardHeadLayoutItemView and one user; on click it opens that user's
 * personal page through LiveSdkManager, using the item view's context.
 */
package com.eldanex.live.sdk.view;

import android.view.View;

import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.UserBean;

class GuardHeadClickListener implements View.OnClickListener {
    final GuardHeadLayoutItemView view;
    final UserBean item;

    GuardHeadClickListener(GuardHeadLayoutItemView view, UserBean item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        LiveSdkManager.openPersonalPage(view.context, item.userId);
    }
}
