/*
 * Event carrying the text of a public chat message to send.
 */
package com.eldanex.live.sdk.room.event.server;

/**
 * 发送公聊
 */
public class SendPublicChatEvent {
    public String content;

    public SendPublicChatEvent(String content) {
        this.content = content;
    }
}
