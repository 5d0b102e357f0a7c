package com.eldanex.protocol.net;

/**
 * Callbacks of a TcpConnection. They come from the connection's own threads.
 */
public interface TcpListener {

    /**
     * The socket is connected and its send and receive threads run.
     */
    void onConnect(TcpConnection connection);

    /**
     * One chunk of the stream, as read; packets may be split across chunks.
     */
    void onReceiveData(TcpConnection connection, byte[] data);

    /**
     * Connecting, reading or writing failed; the socket is closed.
     */
    void onConnectError(TcpConnection connection, String errorMessage, Throwable t);
}
