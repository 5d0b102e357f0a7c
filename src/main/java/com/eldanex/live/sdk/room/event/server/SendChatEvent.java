package com.eldanex.live.sdk.room.event.server;

/**
 * 发送聊天消息
 */
public class SendChatEvent {
    public String content;
    public int type;

    public SendChatEvent(String content, int type) {
        this.content = content;
        this.type = type;
    }
}
