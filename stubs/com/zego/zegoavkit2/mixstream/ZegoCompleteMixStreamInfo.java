// Stand-in for com.zego.zegoavkit2.mixstream.ZegoCompleteMixStreamInfo of the ZEGO SDK (not served;
// no real streaming): a whole mix request.
package com.zego.zegoavkit2.mixstream;

public class ZegoCompleteMixStreamInfo {
    public ZegoMixStreamInfo[] inputStreamList;
    public String outputStreamId;
    public boolean outputIsUrl;
    public int outputWidth;
    public int outputHeight;
    public int outputFps;
    public int outputBitrate;
    public int outputBackgroundColor;
}
