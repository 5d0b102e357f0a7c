// Stand-in for com.ksyun.media.rtc.stats.StatsReporter of the KSYun live-streaming SDK (not served; no real streaming). The statistics server is not on this
// machine: reports are taken and dropped.
package com.ksyun.media.rtc.stats;

public class StatsReporter {

    private static final StatsReporter INSTANCE = new StatsReporter();

    public static StatsReporter getInstance() {
        return INSTANCE;
    }

    public void reportRegister(String uid, String authString, int rtcMode, int audioSampleRate, int fps, int width,
                               int height, int videoBitrate, int maxVideoBitrate, String version, int status) {
    }

    public void reportUnregister(String uid, int status) {
    }

    public void reportCallStart(String uid, String calleeId, int status) {
    }

    public void reportCallStop(String uid, String calleeId, int status) {
    }

    public void reportCallError(String uid, String calleeId, int error) {
    }

    public void reportAnswer(String uid, String calleeId, int status) {
    }

    public void reportReject(String uid, String calleeId, int status) {
    }

    public void reportMediaStats(long videoSendBytes, long audioSendBytes, long videoRecvBytes, long audioRecvBytes,
                                 long videoSendLost, long audioSendLost, long videoRecvLost, long audioRecvLost) {
    }
}
