// Stand-in for com.ksyun.media.rtc.kit.RtcWrapper, the RTC engine of the KSYun live-streaming SDK (not served; no real streaming).
// The engine is not on this machine: every call is taken and answers 0 (done), and no engine event
// (register, call, incoming call) is ever raised.
package com.ksyun.media.rtc.kit;

import android.content.Context;

import com.ksyun.media.streamer.framework.AudioBufFormat;
import com.ksyun.media.streamer.framework.AudioBufFrame;
import com.ksyun.media.streamer.framework.ImgBufFrame;
import com.ksyun.media.streamer.framework.SrcPin;

/**
 * The audio and video source pins are never fed a frame, setRecMute, setRecVoiceVolume and
 * onRecvAudioFormatChanged ignore their arguments, and getRTCVersion gives an empty string rather
 * than the engine's version.
 */
public class RtcWrapper {

    private final SrcPin<AudioBufFrame> audioSrcPin = new SrcPin<>();
    private final SrcPin<ImgBufFrame> videoSrcPin = new SrcPin<>();

    public void registerEventListener(RTCEngineEventListener listener) {
    }

    public String getRTCVersion() {
        return "";
    }

    public SrcPin<AudioBufFrame> getAudioSrcPin() {
        return audioSrcPin;
    }

    public SrcPin<ImgBufFrame> getVideoSrcPin() {
        return videoSrcPin;
    }

    public void onRecvAudioFormatChanged(AudioBufFormat format) {
    }

    public void setRecMute(boolean mute) {
    }

    public void setRecVoiceVolume(float gain) {
    }

    public int initializeAndroidGlobals(Context context, boolean initAudio, boolean initVideo, boolean hwAcceleration) {
        return 0;
    }

    public int init(String uri, boolean enableVideo, boolean rtcThread, int width, int height, int fps, int videoBitrate,
                    int audioSampleRate, String turnServer, String turnUser, String turnPassword, int encodeMode) {
        return 0;
    }

    public int register(String uid, String domain, String token) {
        return 0;
    }

    public int unregister() {
        return 0;
    }

    public int uninit() {
        return 0;
    }

    public int startCall(String callee, String domain) {
        return 0;
    }

    public int stopCall() {
        return 0;
    }

    public int answerCall() {
        return 0;
    }

    public int rejectCall() {
        return 0;
    }

    public void release() {
    }

    /**
     * Null: no call is running, so there are no figures.
     */
    public MediaStatsInfo getMediaStatsInfo() {
        return null;
    }

    public interface RTCEngineEventListener {
        void onRegister(int status);

        void onUnregister(int status);

        void onCallStart(int status);

        void onCallStop(int status);

        void onIncomingCall(String remoteUri);

        void onServiceError();

        void onDataChannelConnectChange(int status);

        void onAuthFailed();
    }

    public static class MediaStatsInfo {
        public long videoSendBytes;
        public long audioSendBytes;
        public long videoRecvBytes;
        public long audioRecvBytes;
        public long videoSendLost;
        public long audioSendLost;
        public long videoRecvLost;
        public long audioRecvLost;
    }
}
