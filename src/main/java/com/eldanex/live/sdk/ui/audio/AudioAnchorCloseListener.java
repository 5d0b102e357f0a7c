/*
 * Click listener for a create-room seat's close button. On click it reads the adapter's
 * AnchorActionListener at that moment and, if one is set, passes it the user captured at bind.
 * With no listener set the click is ignored, and with a null user it throws NullPointerException
 * instead of calling the listener.
 */
package com.eldanex.live.sdk.ui.audio;

import android.view.View;

import com.eldanex.live.sdk.bean.VoiceRoomUserInfo;

final class AudioAnchorCloseListener implements View.OnClickListener {
    final VoiceRoomUserInfo userInfo;
    final AudioAnchorAdapter.AudioAnchorViewHolder holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AnchorActionListener listener = this.holder.getAdapter().getListener();
        if (listener != null) {
            VoiceRoomUserInfo voiceRoomUserInfo = this.userInfo;
            if (voiceRoomUserInfo != null) {
                listener.onAnchorClosed(voiceRoomUserInfo);
            } else {
                throw new NullPointerException();
            }
        }
    }

    AudioAnchorCloseListener(AudioAnchorAdapter.AudioAnchorViewHolder audioAnchorViewHolder, VoiceRoomUserInfo voiceRoomUserInfo) {
        this.holder = audioAnchorViewHolder;
        this.userInfo = voiceRoomUserInfo;
    }
}
