package com.eldanex.live.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginInfoTest {

    @Test
    public void readsTheUserObjectKeyedByItsUid() throws Exception {
        LoginInfo info = new LoginInfo();
        info.handle(new JSONObject("{\"code\":0,\"rs\":{\"42\":{\"id\":42,\"nickname\":\"kim\","
                + "\"description\":\"hi\",\"headImgMid\":\"m.png\",\"follow\":3,\"follower\":9}}}"));

        assertTrue(info.isSuccess());
        assertEquals(42, info.uid);
        assertEquals("kim", info.nickname);
        assertEquals("hi", info.sign);
        assertEquals("hi", info.idiograph);
        assertEquals("m.png", info.headImg);
        assertEquals(3, info.followCount);
        assertEquals(9, info.fansCount);
    }
}
