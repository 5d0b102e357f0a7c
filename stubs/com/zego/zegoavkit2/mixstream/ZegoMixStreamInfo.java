// Stand-in for com.zego.zegoavkit2.mixstream.ZegoMixStreamInfo of the ZEGO SDK (not served; no
// real streaming): one input stream of a mix and its rectangle on the canvas.
package com.zego.zegoavkit2.mixstream;

public class ZegoMixStreamInfo {
    public String streamID;
    public int top;
    public int left;
    public int bottom;
    public int right;
}
