package com.eldanex.live.sdk.room.event.server;

import com.eldanex.live.sdk.room.event.RoomEvents2;

/**
 * 发送聊天消息: the chat request that RoomServerManager sends to the room server, the text in
 * targetId and the message type in content.
 */
public class SendChatEvent extends RoomEvents2.ChatRequest {

    public SendChatEvent(String content, int type) {
        this.targetId = content;
        this.content = type;
    }
}
