/*
 * Opens the personal page for the userId of the entry at the bound position, looked up in the
 * adapter's replies list when the avatar is tapped.
 */
package com.eldanex.live.adapter;

import android.view.View;

import com.eldanex.live.sdk.LiveSdkManager;

class ReplyMeAvatarClickListener implements View.OnClickListener {

    final ReplyMeTopicAdapter adapter;
    final int position;

    ReplyMeAvatarClickListener(ReplyMeTopicAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
        LiveSdkManager.openPersonalPage(v.getContext(), adapter.replies.get(position).userId);
    }
}
