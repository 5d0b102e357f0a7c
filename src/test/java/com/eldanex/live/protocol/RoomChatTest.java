package com.eldanex.live.protocol;

import static org.junit.Assert.assertEquals;

import com.eldanex.live.model.UserInfo2;
import com.eldanex.live.protocol.message.ChatMessage;
import com.eldanex.live.protocol.message.PlayersInfo;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.bean.ServerAddressBean;
import com.eldanex.live.sdk.request.RoomRequest;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomChatTest {
    private final PacketBuilder packets = new PacketBuilder();

    @Test
    public void anchorsChatLineReachesTheViewerInTheRoom() throws Exception {
        StandInSession session = new StandInSession();
        UserInfo2 anchor = session.login("8613000000003");
        UserInfo2 viewer = session.login("8613000000004");
        new RoomRequest().getRoomServer(anchor.uid);
        ServerAddressBean server = session.next(ServerAddressBean.class);
        RoomServerClient anchorSide = new RoomServerClient(server, anchor.webToken, anchor.uid);
        assertEquals(Integer.valueOf(0), ((PlayersInfo) anchorSide.received.poll(10, TimeUnit.SECONDS)).result);
        RoomServerClient viewerSide = new RoomServerClient(server, viewer.webToken, anchor.uid);
        assertEquals(2, ((PlayersInfo) viewerSide.received.poll(10, TimeUnit.SECONDS)).players.size());

        anchorSide.socket.send(packets.buildEnterRoom("welcome", 0));
        ChatMessage chat = (ChatMessage) viewerSide.received.poll(10, TimeUnit.SECONDS);
        assertEquals("welcome", chat.content.text);
        assertEquals(Long.valueOf(anchor.uid), chat.sender.id);
        anchorSide.socket.disconnect();
        viewerSide.socket.disconnect();
    }
}
