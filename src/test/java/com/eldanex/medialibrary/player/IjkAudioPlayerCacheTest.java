package com.eldanex.medialibrary.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IjkAudioPlayerCacheTest {

    @Test
    public void audioPlayedThroughTheProxyIsCachedAfterwards() throws Exception {
        final byte[] audio = "voice-message-bytes".getBytes("UTF-8");
        HttpServer origin = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        origin.createContext("/a.mp3", exchange -> {
            exchange.sendResponseHeaders(200, audio.length);
            exchange.getResponseBody().write(audio);
            exchange.close();
        });
        origin.start();
        try {
            String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                    + origin.getAddress().getPort() + "/a.mp3";
            IjkAudioPlayer player = IjkAudioPlayer.getInstance(RuntimeEnvironment.getApplication());
            assertFalse(player.checkCachedState(url));

            String proxyUrl = player.getProxy(RuntimeEnvironment.getApplication()).getProxyUrl(url);
            ByteArrayOutputStream played = new ByteArrayOutputStream();
            try (InputStream in = new URL(proxyUrl).openStream()) {
                byte[] buffer = new byte[64];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    played.write(buffer, 0, n);
                }
            }

            assertArrayEquals(audio, played.toByteArray());
            assertTrue(player.checkCachedState(url));
        } finally {
            origin.stop(0);
        }
    }
}
