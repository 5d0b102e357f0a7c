package com.eldanex.protocol.net;

import com.eldanex.live.lib.net.tcp.SocketClient;
import com.eldanex.live.lib.net.tcp.TcpNioListener;
import com.eldanex.live.lib.net.tcp.TcpSocketClient;

/**
 * The quiz room's TCP connection, on the socket client of lib.net.tcp. connect() returns at once:
 * the connect runs on a thread of its own and its result comes through the TcpListener, so a
 * caller on the main thread never waits for the network.
 */
public class TcpConnection implements TcpNioListener {

    private final TcpSocketClient client = new TcpSocketClient();
    private volatile TcpListener listener;
    private String host;
    private int port;

    TcpConnection() {
        client.setTcpNioListener(this);
    }

    /**
     * null detaches the listener, so a closing socket reports nothing more.
     */
    public void setTcpNioListener(TcpListener listener) {
        this.listener = listener;
    }

    /**
     * The quiz server's address setting: the system property live.quiz.server, as host:port.
     * When set, every quiz connection goes there instead of the address the caller names.
     */
    public static final String SERVER_PROPERTY = "live.quiz.server";

    public void connect(String host, int port) {
        String server = System.getProperty(SERVER_PROPERTY, "");
        int colon = server.lastIndexOf(':');
        this.host = colon > 0 ? server.substring(0, colon) : host;
        this.port = colon > 0 ? Integer.parseInt(server.substring(colon + 1)) : port;
        connect();
    }

    /**
     * Connects again to the address given last, dropping any earlier socket first.
     */
    public void connect() {
        client.setAddress(host, port);
        new Thread(new ConnectTask(this), "TcpConnection").start();
    }

    /**
     * One connect at a time: a connect asked for while another runs (setServer's, then the login's
     * reconnect) waits for it, so the two never share the socket client's socket and threads.
     */
    synchronized void connectNow() {
        try {
            client.connect();
        } catch (RuntimeException e) {
            // An unusable address (no host, port out of range) fails here instead of in
            // the socket, and is reported like any connect error.
            onError(client, e.getMessage(), e);
        }
    }

    public void send(byte[] data) {
        client.send(data);
    }

    public void disconnect() {
        client.disconnect();
    }

    /**
     * With delay the queued packets are still written before the socket closes.
     */
    public void close(boolean delay) {
        client.close(delay);
    }

    public void release() {
        client.reset();
    }

    @Override
    public void onConnected(SocketClient socketClient) {
        TcpListener l = listener;
        if (l != null) {
            l.onConnect(this);
        }
    }

    @Override
    public void onReceive(SocketClient socketClient, byte[] data) {
        TcpListener l = listener;
        if (l != null) {
            l.onReceiveData(this, data);
        }
    }

    @Override
    public void onError(SocketClient socketClient, String errMsg, Throwable e) {
        TcpListener l = listener;
        if (l != null) {
            l.onConnectError(this, errMsg, e);
        }
    }
}
