package com.eldanex.protocol.net;

/**
 * Makes the quiz room's connections.
 */
public class TcpConnectionFactory {

    public static TcpConnection create() {
        return new TcpConnection();
    }
}
