/*
 * Covers a reconnect race in TcpSocketClient: a receive thread from an earlier socket is still
 * blocked in its read when the client connects again, and fails only after the new connection is
 * up. The new connection must still deliver data, and the late failure must not reach the listener
 * first.
 */
package com.eldanex.live.lib.net.tcp;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TcpSocketClientTest {

    @Test
    public void aLateErrorOfTheEarlierConnectionLeavesTheNewOneWorking() throws Exception {
        // Port 0 picks a free loopback port; a backlog of 2 leaves room for both the earlier and
        // the new connection.
        ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress());
        // Listener events are queued so the test thread can wait for them with a timeout.
        final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
        TcpSocketClient client = new TcpSocketClient();
        client.setTcpNioListener(new TcpNioListener() {
            @Override
            public void onConnected(SocketClient c) {
            }

            @Override
            public void onReceive(SocketClient c, byte[] data) {
                events.add(new String(data));
            }

            @Override
            public void onError(SocketClient c, String errMsg, Throwable e) {
                events.add("error");
            }
        });
        client.setAddress(server.getInetAddress().getHostAddress(), server.getLocalPort());

        // the earlier connection's receive thread is still in its read when the client connects anew
        Socket earlier = new Socket(server.getInetAddress(), server.getLocalPort());
        Socket earlierPeer = server.accept();
        // A ReceiveThread built directly on the earlier socket and bound to the same client, so
        // its failure goes through the same client as the new connection's.
        ReceiveThread earlierReader = new ReceiveThread(earlier, client);
        earlierReader.start();
        client.connect();
        Socket peer = server.accept();
        // the dropped line ends that read only now
        earlierPeer.close();
        // Waiting for that reader to end makes sure its error path has run before the new
        // connection is checked.
        earlierReader.join(5000);

        peer.getOutputStream().write("hello".getBytes());
        // The first queued event must be the data; if the late error were reported, "error" would
        // be polled first and the check would fail.
        assertEquals("hello", events.poll(5, TimeUnit.SECONDS));
        client.disconnect();
        peer.close();
        server.close();
    }
}
