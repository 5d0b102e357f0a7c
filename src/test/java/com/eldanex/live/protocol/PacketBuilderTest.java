package com.eldanex.live.protocol;

import static org.junit.Assert.assertEquals;

import com.eldanex.live.lib.util.ByteReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PacketBuilderTest {

    @Test
    public void headerIsBodyLengthThenCommandHighByteFirst() {
        byte[] packet = new PacketBuilder().buildChat("hello");
        ByteReader reader = new ByteReader(packet);

        assertEquals(packet.length - 4, reader.readShort());
        assertEquals(22, reader.readShort());
        assertEquals(0, packet[2]);
        assertEquals(22, packet[3]);
    }
}
