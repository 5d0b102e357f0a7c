// Stand-in for com.zego.zegoliveroom.entity.ZegoStreamInfo of the ZEGO live-room SDK (not served;
// no real streaming): one stream of a room.
package com.zego.zegoliveroom.entity;

public class ZegoStreamInfo {
    public String userID;
    public String userName;
    public String streamID;
    public String extraInfo;
}
