/*
 * Holds one fly-screen message as public fields: the sender's uid, head image, name and guard
 * level, and the text to show. The constructor only copies its arguments.
 */
package com.eldanex.live.sdk.bean;

/**
 * A fly-screen (danmu) message waiting to cross the room screen.
 */
public class FlyScreenMessage {
    public long uid;
    public String headImgMid;
    public String userName;
    public int openGuardLevel;
    public String danmuText;

    public FlyScreenMessage(long uid, String headImgMid, String userName, int openGuardLevel, String danmuText) {
        this.uid = uid;
        this.headImgMid = headImgMid;
        this.userName = userName;
        this.openGuardLevel = openGuardLevel;
        this.danmuText = danmuText;
    }
}
