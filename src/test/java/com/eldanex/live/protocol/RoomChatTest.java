package com.eldanex.live.protocol;

import static org.junit.Assert.assertEquals;

import com.eldanex.live.lib.net.tcp.SocketClient;
import com.eldanex.live.lib.net.tcp.TcpNioListener;
import com.eldanex.live.lib.net.tcp.TcpSocketClient;
import com.eldanex.live.model.UserInfo2;
import com.eldanex.live.protocol.message.ChatMessage;
import com.eldanex.live.protocol.message.PlayersInfo;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.bean.ServerAddressBean;
import com.eldanex.live.sdk.request.RoomRequest;
import com.squareup.wire.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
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
        BlockingQueue<Message> anchorGets = new LinkedBlockingQueue<Message>();
        BlockingQueue<Message> viewerGets = new LinkedBlockingQueue<Message>();
        TcpSocketClient anchorSocket = enter(server, anchor.webToken, anchor.uid, anchorGets);
        assertEquals(Integer.valueOf(0), ((PlayersInfo) anchorGets.poll(10, TimeUnit.SECONDS)).result);
        TcpSocketClient viewerSocket = enter(server, viewer.webToken, anchor.uid, viewerGets);
        assertEquals(2, ((PlayersInfo) viewerGets.poll(10, TimeUnit.SECONDS)).players.size());

        anchorSocket.send(packets.buildEnterRoom("welcome", 0));
        ChatMessage chat = (ChatMessage) viewerGets.poll(10, TimeUnit.SECONDS);
        assertEquals("welcome", chat.content.text);
        assertEquals(Long.valueOf(anchor.uid), chat.sender.id);
        anchorSocket.disconnect();
        viewerSocket.disconnect();
    }

    /** Connects to the room server and logs in to the anchor's room as RoomServerManager does. */
    private TcpSocketClient enter(ServerAddressBean server, String webToken, long anchorId,
                                  final BlockingQueue<Message> received) {
        final RoomServerReader reader = new RoomServerReader();
        reader.setOnReceiveMessage(new RoomServerReader.ReceiveCallback() {
            @Override
            public void onMessage(Message message) {
                received.add(message);
            }
        });
        TcpSocketClient socket = new TcpSocketClient();
        socket.setTcpNioListener(new TcpNioListener() {
            @Override
            public void onConnected(SocketClient client) {
            }

            @Override
            public void onReceive2(SocketClient client, byte[] data) {
                try {
                    reader.unpack(data);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onError(SocketClient client, String message, Throwable e) {
            }
        });
        socket.setAddress(server.host, server.port);
        socket.connect2();
        socket.send(packets.buildLogin(webToken, 25, anchorId, null, null, false, "wifi", 0));
        return socket;
    }
}
