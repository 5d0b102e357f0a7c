/*
 * A plain holder for one message-list row. Title and type are set at creation, while time, preview
 * text, unread count and the four flags are set later through public fields.
 */
package com.eldanex.live.model;

public class MessageItem {
    public String title;

    public String time;

    public String info = "";

    public int noReadNum = 0;
    public int type;

    public boolean isMuted;
    public boolean isHidden;
    public boolean isBlocked;
    public boolean isSticky;

    public MessageItem(String title, int type) {
        this.title = title;
        this.type = type;
    }

    @Override
    public String toString() {
        // The text uses the label MessageListBean and shows only title, time, info and the unread
        // count.
        return "MessageListBean{" +
                "title='" + title + '\'' +
                ", time='" + time + '\'' +
                ", info='" + info + '\'' +
                ", noReadNum=" + noReadNum +
                '}';
    }

}
