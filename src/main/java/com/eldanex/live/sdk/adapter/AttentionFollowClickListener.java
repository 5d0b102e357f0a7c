/*
 * Handles a tap on a row's follow toggle for the user it was bound to. Offline, it shows a network
 * error toast and puts the toggle back to the bound follow state; online, it passes the toggle's
 * new checked state and the user id to the adapter's listener, if one is set.
 */
package com.eldanex.live.sdk.adapter;

import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.bean.UserProfileBean;

class AttentionFollowClickListener implements View.OnClickListener {
    final AttentionFansListAdapter adapter;
    final AttentionFansListAdapter.AttentionFansHolder holder;
    final UserProfileBean info;

    AttentionFollowClickListener(AttentionFansListAdapter adapter, AttentionFansListAdapter.AttentionFansHolder holder,
            UserProfileBean info) {
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(adapter.context)) {
            ToastUtils.showToast(adapter.context, R.string.li_room_net_error);
            // info.isFollow is not changed here, so the toggle returns to the state shown at bind
            // time.
            holder.followToggle.setChecked(info.isFollow);
        } else {
            if (adapter.listener != null) {
                // By the time onClick runs, the ToggleButton has already flipped, so isChecked()
                // is the state the user asked for.
                adapter.listener.onAnchorChecked(holder.followToggle.isChecked(), info.id);
            }
        }
    }
}
