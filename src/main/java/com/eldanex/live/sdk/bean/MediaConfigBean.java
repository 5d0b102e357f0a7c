/*
 * Parses the media configuration: four codec and version keys at the top level, then capture
 * settings under params whose key set depends on factory. Factory 0 fills the first group of video
 * and audio fields and stores the QIJU_CAPTURE ordinal in captureType. Factory 1 fills the
 * bitrate, rate and channel fields and stores OTHER_CAPTURE. The key names contain dots, but they
 * are literal keys, not nested paths.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.medialibrary.mic.MediaConstants;

import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;

public class MediaConfigBean extends BaseResponse {
    public int videoCodeType;
    public int audioCodeType;
    public String upVersion;
    public int fps;

    public int quality;
    public int sampleRate;
    public int channels;
    public int bitsPerSample;
    public int colorSpace;
    public int bandWidth;
    public int captureType;

    /**
     * Stays -1 unless factory 0 params are parsed.
     */
    public int connect = -1;
    public int packTimes;
    public int reservedValue;
    public int spareValue;

    public int samplingRate;           //采样率
    public int captureFrameRate;       //采集帧率
    public int bitrateInit;
    public int bitrateMin;
    public int bitrateMax;
    public int collectionFps;
    public boolean doubleChannel;      //单通道还是双通道
    public int codingRate;

    public MediaConfigBean() {

    }

    @Override
    public void parseJson(JSONObject json) throws Exception {
        if (json != null) {
            // These four keys are required: org.json's getInt and getString throw JSONException
            // when a key is missing, which ends parsing.
            videoCodeType = json.getInt("char.video.CodeType");
            colorSpace = json.getInt("short.video.ColorSpace");
            audioCodeType = json.getInt("char.audio.CodeType");
            upVersion = json.getString("video.up");

            // factory 决定 params 中采集参数的格式
            int factory = 0;
            // A missing factory key counts as 0.
            if (json.has("factory")) {
                factory = json.getInt("factory");
            }

            // Without params, every capture field keeps its default.
            if (json.has("params")) {
                JSONObject jsonObject = json.getJSONObject("params");
                if (factory == 0) {
                    captureType = MediaConstants.MediaCaptureType.QIJU_CAPTURE.ordinal();
                    connect = jsonObject.getInt("connect");

                    fps = jsonObject.getInt("video.FramesPerSecond");
                    quality = jsonObject.getInt("video.Quality");

                    sampleRate = jsonObject.getInt("audio.SampleRate");
                    channels = jsonObject.getInt("audio.Channels");
                    bitsPerSample = jsonObject.getInt("audio.BitsPerSample");
                    bandWidth = jsonObject.getInt("audio.BandWidth");
                    packTimes = jsonObject.getInt("audio.PerPackTimes");
                } else if (factory == 1) {
                    captureType = MediaConstants.MediaCaptureType.OTHER_CAPTURE.ordinal();
                    collectionFps = jsonObject.getInt("collection.video.FramesPerSecond");
                    // Only the exact string YES turns double channel on; anything else leaves it
                    // false.
                    if (jsonObject.getString("collection.Double.Channel").equals("YES")) {
                        doubleChannel = true;
                    }
                    samplingRate = jsonObject.getInt("rtc.Audio.Sampling.Rate");
                    captureFrameRate = jsonObject.getInt("rtc.Video.Capture.Frame.Rate");
                    bitrateInit = jsonObject.getInt("video.Bitrate.Init");
                    bitrateMax = jsonObject.getInt("video.Bitrate.Max");
                    bitrateMin = jsonObject.getInt("video.Bitrate.Min");
                    codingRate = jsonObject.getInt("video.Coding.Rate");
                }

            }
        }
    }
}
