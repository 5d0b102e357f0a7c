/*
 * Handles a tap on a whole row by passing its name view, whose tag holds the user id, and the
 * follow toggle's state to the adapter's openProfile.
 */
package com.eldanex.live.sdk.adapter;

import android.view.View;

class AttentionToggleClickListener implements View.OnClickListener {
    final AttentionFansListAdapter.AttentionFansHolder holder;
    final AttentionFansListAdapter adapter;

    AttentionToggleClickListener(AttentionFansListAdapter.AttentionFansHolder holder, AttentionFansListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.openProfile(holder.nameView, holder.followToggle.isChecked());
    }
}
