package com.eldanex.live.protocol;

import static org.junit.Assert.assertEquals;

import com.eldanex.live.lib.util.ByteReader;
import com.eldanex.live.protocol.message.LoginRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestPacketTest {

    @Test
    public void loginPacketDecodesBackToTheFieldsItWasBuiltWith() throws Exception {
        byte[] packet = new PacketBuilder().buildLogin("anchor", 2, 90001L, "nick", "avatar.png",
                true, "token-1", 7);

        ByteReader reader = new ByteReader(packet);
        short length = reader.readShort();
        assertEquals(1, reader.readShort());
        byte[] body = new byte[length];
        reader.readBytes(body, 0, length);
        LoginRequest login = LoginRequest.ADAPTER.decode(body);

        assertEquals("anchor", login.uid);
        assertEquals(Integer.valueOf(2), login.type);
        assertEquals(Long.valueOf(90001L), login.pid);
        assertEquals("nick", login.nick);
        assertEquals("avatar.png", login.avatar);
        assertEquals(Boolean.TRUE, login.guardian);
        assertEquals("token-1", login.token);
        assertEquals(Integer.valueOf(7), login.version);
    }
}
