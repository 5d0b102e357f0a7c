/*
 * Handles a tap on a guard row. Unless the row belongs to the user whose id LiveSdkManager
 * reports, it opens that user's personal page through the adapter and records the click with
 * ClickTracker. The click record includes the duration label built in bindItem.
 */
package com.eldanex.live.sdk.adapter;

import android.view.View;

import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.UserBean;
import com.eldanex.live.sdk.request.ClickTracker;

class GuardItemClickListener implements View.OnClickListener {
    final GuardianListAdapter adapter;
    final UserBean item;
    final String label;

    GuardItemClickListener(GuardianListAdapter guardianListAdapter, UserBean userbean, String s) {

        this.adapter = guardianListAdapter;
        this.item = userbean;
        this.label = s;
    }

    public void onClick(View view) {
        if (item.userId != LiveSdkManager.getInstance().getUid()) {
            adapter.openPersonalPage(item.userId);
            ClickTracker.getInstance().trackGuardList(item.userId, item.nickname, item.guardLevel, label);
        }
    }
}
