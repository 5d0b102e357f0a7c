/*
 * Handles a click on a row's click area for one bound user. With no network it shows an error
 * toast and sets the toggle back to the user's stored attention flag; otherwise it passes the
 * toggle's current checked state and the user id to the adapter's listener, if one is set.
 */
package com.eldanex.live.adapter;

import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.bean.UserBean2;

class RowAttentionListener implements View.OnClickListener {
    final RichListAdapter adapter;
    final RichListAdapter.RichViewHolder holder;
    final UserBean2 anchor;

    RowAttentionListener(RichListAdapter adapter, RichListAdapter.RichViewHolder richViewHolder, UserBean2 anchor) {
        this.adapter = adapter;
        this.holder = richViewHolder;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(adapter.context)) {
            ToastUtils.showToast(adapter.context, R.string.li_room_net_error);
            holder.attentionToggle.setChecked(anchor.attention);
        } else {
            if (adapter.listener != null) {
                adapter.listener.onAnchorChecked(holder.attentionToggle.isChecked(), anchor.uid);
            }
        }
    }
}
