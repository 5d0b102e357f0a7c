/*
 * Avatar click listener for an in-room seat. At click time it fetches the adapter's
 * AnchorActionListener and, if one is set, calls onAnchorClicked with the user captured at bind,
 * possibly null.
 */
package com.eldanex.live.sdk.ui.audio;

import android.view.View;

import com.eldanex.live.sdk.bean.VoiceRoomUserInfo;

final class RoomAnchorItemClickListener implements View.OnClickListener {
    final VoiceRoomUserInfo userInfo;
    final RoomAnchorAdapter2.RoomAnchorViewHolder holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AnchorActionListener listener = this.holder.getAdapter().getListener();
        if (listener != null) {
            listener.onAnchorClicked(this.userInfo);
        }
    }

    RoomAnchorItemClickListener(RoomAnchorAdapter2.RoomAnchorViewHolder roomAnchorViewHolder, VoiceRoomUserInfo voiceRoomUserInfo) {
        this.holder = roomAnchorViewHolder;
        this.userInfo = voiceRoomUserInfo;
    }
}
