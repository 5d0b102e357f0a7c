package com.eldanex.live.sdk.bean;

/**
 * A large gift waiting in the room's queue for its SVGA banner: the gift and who sent it to which
 * anchor.
 */
public class GiftQueueItem {
    public Gift gift;
    public long senderId;
    public String senderName;
    public String anchorName;
    public String senderHeadUrl;

    public GiftQueueItem(Gift gift, long senderId, String senderName, String anchorName, String senderHeadUrl) {
        this.gift = gift;
        this.senderId = senderId;
        this.senderName = senderName;
        this.anchorName = anchorName;
        this.senderHeadUrl = senderHeadUrl;
    }
}
