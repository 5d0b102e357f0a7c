/*
 * Callback that the seat click listeners fetch from their adapter: avatar taps reach
 * onAnchorClicked and close-button taps reach onAnchorClosed.
 */
package com.eldanex.live.sdk.ui.audio;

import com.eldanex.live.sdk.bean.VoiceRoomUserInfo;

public interface AnchorActionListener {
    void onAnchorClicked(VoiceRoomUserInfo voiceRoomUserInfo);

    void onAnchorClosed(VoiceRoomUserInfo voiceRoomUserInfo);

    void onAnchorShown(VoiceRoomUserInfo voiceRoomUserInfo);
}
