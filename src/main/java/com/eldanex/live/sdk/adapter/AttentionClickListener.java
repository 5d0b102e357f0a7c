/*
 * Handles a tap on a guard row's follow toggle, which GuardianListAdapter.bindItem attaches per
 * row. If the network check fails, it shows a toast and resets the toggle to the item's stored
 * attention value. Otherwise it passes the toggle's checked state and the user id to the adapter's
 * listener, if one is set.
 */
package com.eldanex.live.sdk.adapter;

import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.bean.UserBean;

class AttentionClickListener implements View.OnClickListener {
    final GuardianListAdapter adapter;
    final GuardianListAdapter.GuardianViewHolder holder;
    final UserBean item;

    AttentionClickListener(GuardianListAdapter guardianListAdapter, GuardianListAdapter.GuardianViewHolder guardianviewholder, UserBean userbean) {

        this.adapter = guardianListAdapter;
        this.holder = guardianviewholder;
        this.item = userbean;
    }

    public void onClick(View view) {
        if (!NetworkUtils.isNetworkAvailable(adapter.context)) {
            ToastUtils.showToast(adapter.context, R.string.li_room_net_error);
            // restore the previous state when offline
            holder.attentionToggle.setChecked(item.attention);
            return;
        } else if (adapter.listener != null) {
            // CompoundButton flips its checked state before onClick runs, so isChecked() here is
            // the newly requested state, not the old one. item.attention is left unchanged by this
            // class.
            adapter.listener.onAnchorChecked(holder.attentionToggle.isChecked(), item.userId);
            return;
        }
    }
}
