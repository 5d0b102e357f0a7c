// Stand-in for the framing of the app's room servers (live room and quiz; the servers can't be
// had): every packet is the body length (short), the command (short), both big-endian, then the
// protobuf body, as the app's PacketBuilder writes and its readers take them.
package standin.server;

import com.squareup.wire.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

final class Frames {
    /** One packet read from a client. */
    static final class Packet {
        final int command;
        final byte[] body;

        Packet(int command, byte[] body) {
            this.command = command;
            this.body = body;
        }
    }

    /** A client's connection; writes are serialized. */
    static class Connection {
        final Socket socket;
        private final DataInputStream in;
        private final DataOutputStream out;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.in = new DataInputStream(socket.getInputStream());
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        /** The next packet, or null when the client closed the connection. */
        Packet read() throws IOException {
            int length;
            try {
                length = in.readShort();
            } catch (java.io.EOFException e) {
                return null;
            }
            int command = in.readShort();
            if (length < 0) {
                throw new IOException("bad body length " + length);
            }
            byte[] body = new byte[length];
            in.readFully(body);
            return new Packet(command, body);
        }

        void send(int command, Message<?, ?> message) {
            byte[] body = message.encode();
            synchronized (out) {
                try {
                    out.writeShort(body.length);
                    out.writeShort(command);
                    out.write(body);
                    out.flush();
                } catch (IOException e) {
                    close();
                }
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** Accepts connections on 127.0.0.1 and runs each on a thread of its own. */
    abstract static class Server {
        private final String name;
        private ServerSocket serverSocket;
        private final List<Connection> open = new ArrayList<Connection>();

        Server(String name) {
            this.name = name;
        }

        void start(int port) throws IOException {
            serverSocket = new ServerSocket();
            serverSocket.bind(new java.net.InetSocketAddress(RoomServer.HOST, port));
            Thread acceptor = StandIns.daemonThreads(name).newThread(this::acceptLoop);
            acceptor.start();
        }

        int port() {
            return serverSocket.getLocalPort();
        }

        void stop() {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
                // already closed
            }
            synchronized (open) {
                for (Connection connection : open) {
                    connection.close();
                }
                open.clear();
            }
        }

        private void acceptLoop() {
            while (!serverSocket.isClosed()) {
                final Socket socket;
                try {
                    socket = serverSocket.accept();
                } catch (IOException e) {
                    return;
                }
                StandIns.daemonThreads(name + "-client").newThread(() -> serve(socket)).start();
            }
        }

        private void serve(Socket socket) {
            Connection connection = null;
            try {
                connection = newConnection(socket);
                synchronized (open) {
                    open.add(connection);
                }
                Packet packet;
                while ((packet = connection.read()) != null) {
                    onPacket(connection, packet);
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                if (connection != null) {
                    synchronized (open) {
                        open.remove(connection);
                    }
                    onClosed(connection);
                    connection.close();
                }
            }
        }

        abstract Connection newConnection(Socket socket) throws IOException;

        abstract void onPacket(Connection connection, Packet packet) throws IOException;

        abstract void onClosed(Connection connection);
    }

    private Frames() {
    }
}
