// Stand-in for com.zego.zegoliveroom.entity.ZegoStreamQuality of the ZEGO live-room SDK (not
// served; no real streaming): quality figures of a stream.
package com.zego.zegoliveroom.entity;

public class ZegoStreamQuality {
    public int quality;
    public double videoFPS;
    public double videoBitrate;
}
