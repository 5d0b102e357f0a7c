/*
 * Plain holder pairing a Rong conversation with a user's info and a timestamp.
 */
package com.eldanex.live.sdk.ui.im;

import com.eldanex.live.sdk.room.green.LiveUserInfo;

import io.rong.imlib.model.Conversation;

public class ConversationInfo {

    public Conversation conversation;
    public LiveUserInfo userInfo;
    public long timestamp;
}
