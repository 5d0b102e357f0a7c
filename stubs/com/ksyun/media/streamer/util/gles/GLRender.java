// Stand-in for com.ksyun.media.streamer.util.gles.GLRender of the KSYun live-streaming SDK (not served; no real streaming): the GL render thread (nothing is
// rendered here).
package com.ksyun.media.streamer.util.gles;

public class GLRender {
}
