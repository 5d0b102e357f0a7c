// Stand-in for com.ksyun.media.streamer.framework.AudioBufFormat of the KSYun live-streaming SDK (not served; no real streaming): an audio sample format.
package com.ksyun.media.streamer.framework;

public class AudioBufFormat {
    public final int sampleFormat;
    public final int sampleRate;
    public final int channels;

    public AudioBufFormat(int sampleFormat, int sampleRate, int channels) {
        this.sampleFormat = sampleFormat;
        this.sampleRate = sampleRate;
        this.channels = channels;
    }
}
