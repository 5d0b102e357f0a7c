/*
 * Avatar click listener for a create-room seat. It looks up the adapter's AnchorActionListener at
 * click time and, when one is set, calls onAnchorClicked with the user captured at bind, which is
 * null for an empty seat.
 */
package com.eldanex.live.sdk.ui.audio;

import android.view.View;

import com.eldanex.live.sdk.bean.VoiceRoomUserInfo;

final class AudioAnchorItemClickListener implements View.OnClickListener {
    final VoiceRoomUserInfo userInfo;
    final AudioAnchorAdapter.AudioAnchorViewHolder holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AnchorActionListener listener = this.holder.getAdapter().getListener();
        if (listener != null) {
            listener.onAnchorClicked(this.userInfo);
        }
    }

    AudioAnchorItemClickListener(AudioAnchorAdapter.AudioAnchorViewHolder audioAnchorViewHolder, VoiceRoomUserInfo voiceRoomUserInfo) {
        this.holder = audioAnchorViewHolder;
        this.userInfo = voiceRoomUserInfo;
    }
}
