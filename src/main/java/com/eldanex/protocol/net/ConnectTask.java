package com.eldanex.protocol.net;

/**
 * Runs one blocking connect of a TcpConnection off the caller's thread.
 */
class ConnectTask implements Runnable {

    private final TcpConnection connection;

    ConnectTask(TcpConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        connection.connectNow();
    }
}
