package com.eldanex.live.protocol;

import com.eldanex.live.lib.net.tcp.SocketClient;
import com.eldanex.live.lib.net.tcp.TcpNioListener;
import com.eldanex.live.lib.net.tcp.TcpSocketClient;
import com.eldanex.live.sdk.bean.ServerAddressBean;
import com.squareup.wire.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * For tests: a room member outside the app, on the app's own socket client and packets,
 * connected to the room server stand-in and logged in to an anchor's room as RoomServerManager
 * does. What the server sends comes in received.
 */
public class RoomServerClient {
    public final BlockingQueue<Message> received = new LinkedBlockingQueue<Message>();
    public final PacketBuilder packets = new PacketBuilder();
    public final TcpSocketClient socket = new TcpSocketClient();
    /** Counted down when the socket client reports the connection's loss. */
    public final CountDownLatch lost = new CountDownLatch(1);

    public RoomServerClient(ServerAddressBean server, String webToken, long anchorId) {
        final RoomServerReader reader = new RoomServerReader();
        reader.setOnReceiveMessage(new RoomServerReader.ReceiveCallback() {
            @Override
            public void onMessage(Message message) {
                received.add(message);
            }
        });
        socket.setTcpNioListener(new TcpNioListener() {
            @Override
            public void onConnected(SocketClient client) {
            }

            @Override
            public void onReceive(SocketClient client, byte[] data) {
                try {
                    reader.unpack(data);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onError(SocketClient client, String message, Throwable e) {
                lost.countDown();
            }
        });
        socket.setAddress(server.host, server.port);
        socket.connect();
        socket.send(packets.buildLogin(webToken, 25, anchorId, null, null, false, "wifi", 0));
    }

    /** The next message of this type that the server sends; others are passed over. */
    public <T extends Message> T next(Class<T> type) throws InterruptedException {
        Message message;
        while ((message = received.poll(10, TimeUnit.SECONDS)) != null) {
            if (type.isInstance(message)) {
                return type.cast(message);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " came");
    }
}
