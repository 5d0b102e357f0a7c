package com.eldanex.live.sdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eldanex.live.lib.http.HttpConfig;
import com.eldanex.live.lib.http.HttpManager;
import com.eldanex.live.lib.net.RequestParamsManager;
import com.eldanex.live.request.RequestDispatcher;
import com.eldanex.live.request.ResponseListener;
import com.eldanex.live.sdk.bean.VideoConfigBean;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A request of the app, sent with the base address setting pointed at a loopback server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingRequestTest {
    private HttpServer server;
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<String>();
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<Object>();
    private volatile int status = 200;
    private volatile String reply = "{}";

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] body = reply.getBytes(Charset.forName("UTF-8"));
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(HttpConfig.BASE_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        // No app start here: the calls carry no common parameters.
        RequestParamsManager.getInstance().setParamsProvider(null);
        HttpManager.getInstance().setHttpConfig(new HttpConfig());
        RequestDispatcher.getInstance().setManager(new ResponseListener() {
            @Override
            public void onResult(Object result) {
                results.add(result);
            }
        });
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(HttpConfig.BASE_PROPERTY);
        HttpManager.getInstance().setHttpConfig(new HttpConfig());
        RequestDispatcher.getInstance().setManager(null);
    }

    @Test
    public void settingRequestReachesTheServerAndItsReplyTheListeners() throws Exception {
        reply = "{\"code\":0,\"video.up\":\"2.1\",\"video.bitrate.init\":800}";
        new SettingRequest().requestSetting();

        assertEquals("GET /cgi/setting/switch", requests.poll(10, TimeUnit.SECONDS));
        VideoConfigBean config = (VideoConfigBean) results.poll(10, TimeUnit.SECONDS);
        assertTrue(config.isSuccess());
        assertEquals("2.1", config.upVersion);
        assertEquals(800, config.initBitrate);
    }

    @Test
    public void anErrorReplyReachesTheFailurePath() throws Exception {
        reply = "{\"code\":200300,\"msg\":\"please log in\"}";
        new SettingRequest().requestSetting();

        VideoConfigBean config = (VideoConfigBean) results.poll(10, TimeUnit.SECONDS);
        assertFalse(config.isSuccess());
        assertEquals(200300, config.getErrorCode());
        assertEquals("please log in", config.getErrorMessage());

        status = 500;
        reply = "";
        new SettingRequest().requestSetting();
        config = (VideoConfigBean) results.poll(10, TimeUnit.SECONDS);
        assertFalse(config.isSuccess());
        assertEquals(500, config.getErrorCode());
    }
}
