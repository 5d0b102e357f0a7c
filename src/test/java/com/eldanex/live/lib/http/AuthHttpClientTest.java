package com.eldanex.live.lib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eldanex.live.lib.http.handler.ApiErrors;
import com.eldanex.live.lib.net.RequestParamsManager;
import com.eldanex.live.request.RequestDispatcher;
import com.eldanex.live.request.ResponseListener;
import com.eldanex.live.sdk.bean.EmptyResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthHttpClientTest {
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<Object>();

    private void pointAt(int port) {
        System.setProperty(HttpConfig.BASE_PROPERTY, "http://127.0.0.1:" + port);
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
    public void reset() {
        System.clearProperty(HttpConfig.BASE_PROPERTY);
        HttpManager.getInstance().setHttpConfig(new HttpConfig());
        RequestDispatcher.getInstance().setManager(null);
    }

    @Test
    public void getSendsTheParametersAsQueryAndPostAsForm() throws Exception {
        final BlockingQueue<String> seen = new LinkedBlockingQueue<String>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            for (int b; (b = in.read()) != -1; ) {
                body.write(b);
            }
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                    + exchange.getRequestURI().getQuery() + " " + body.toString("UTF-8"));
            byte[] reply = "{\"code\":0}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            pointAt(server.getAddress().getPort());
            Map<String, String> params = new LinkedHashMap<String, String>();
            params.put("page", "2");

            AuthHttpClient.a("https://m.streamhub.example/cgi/sns/getFavPostsList", params, null, new EmptyResponse());
            assertEquals("GET /cgi/sns/getFavPostsList page=2 ", seen.poll(10, TimeUnit.SECONDS));
            assertTrue(((EmptyResponse) results.poll(10, TimeUnit.SECONDS)).isSuccess());

            AuthHttpClient.b("https://m.streamhub.example/cgi/login/sendCode", params, null, new EmptyResponse());
            assertEquals("POST /cgi/login/sendCode null page=2", seen.poll(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aCallWithoutReplyEndsInTheNetworkError() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        int port = closed.getLocalPort();
        closed.close();
        pointAt(port);

        AuthHttpClient.get("https://m.liveapp.example/cgi/user/follows", null, null, new EmptyResponse());

        EmptyResponse result = (EmptyResponse) results.poll(20, TimeUnit.SECONDS);
        assertFalse(result.isSuccess());
        assertEquals(ApiErrors.NETWORK, result.getErrorCode());
    }
}
