/*
 * Checks how RoomServerReader reassembles a packet split across reads. A ChatMessage is encoded
 * with its Wire adapter and framed as a short body length, then a short type 6, then the body. The
 * frame is fed to unpack in two pieces. The test checks that nothing is delivered while the frame
 * is incomplete, and that the callback then receives one ChatMessage equal to the one sent.
 */
package com.eldanex.live.protocol;

import static org.junit.Assert.assertEquals;

import com.eldanex.live.lib.util.PacketWriter;
import com.eldanex.live.protocol.message.ChatMessage;
import com.eldanex.live.protocol.message.PBPlayer;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomServerReaderTest {

    @Test
    public void chatBroadcastSplitAcrossReadsArrivesAsOneChatMessage() throws Exception {
        ChatMessage sent = new ChatMessage.Builder()
                .setContent(new ChatMessage.Content.Builder().setType(1).setText("hi all").build())
                .setSender(new PBPlayer.Builder().setId(42L).setName("viewer").build())
                .build();
        byte[] body = ChatMessage.ADAPTER.encode(sent);
        PacketWriter writer = new PacketWriter();
        // The header takes four bytes: the body length, then the packet type. The reader decodes
        // type 6 here as a ChatMessage.
        writer.writeShort((short) body.length);
        writer.writeShort((short) 6);
        writer.write(body, 0, body.length);
        byte[] packet = writer.toByteArray();

        final List<Message> received = new ArrayList<>();
        RoomServerReader reader = new RoomServerReader();
        reader.setOnReceiveMessage(new RoomServerReader.ReceiveCallback() {
            @Override
            public void onMessage(Message message) {
                received.add(message);
            }
        });
        // The first piece is the 4-byte header plus 3 body bytes, so the frame is incomplete and
        // the callback must stay silent.
        reader.unpack(Arrays.copyOfRange(packet, 0, 7));
        assertEquals(0, received.size());
        reader.unpack(Arrays.copyOfRange(packet, 7, packet.length));

        // A list of exactly one message, equal field by field to the one encoded, so the two
        // pieces are joined into one packet and decoded once.
        assertEquals(Arrays.<Message>asList(sent), received);
    }
}
