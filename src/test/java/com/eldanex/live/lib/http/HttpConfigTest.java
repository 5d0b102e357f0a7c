package com.eldanex.live.lib.http;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpConfigTest {
    private static final HttpUrl URL = HttpUrl.parse("https://m.liveapp.example/cgi/hall/get?type=hot");

    @After
    public void clear() {
        System.clearProperty(HttpConfig.BASE_PROPERTY);
    }

    @Test
    public void withoutTheSettingRequestsGoWhereTheirUrlSays() {
        assertEquals(URL, new HttpConfig().rewrite(URL));
    }

    @Test
    public void theSettingReplacesSchemeHostAndPortOnly() {
        System.setProperty(HttpConfig.BASE_PROPERTY, "http://127.0.0.1:8123");
        assertEquals("http://127.0.0.1:8123/cgi/hall/get?type=hot", new HttpConfig().rewrite(URL).toString());
    }
}
