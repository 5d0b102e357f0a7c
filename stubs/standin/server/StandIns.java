// Stand-in for the app's servers (HTTP API, live-room server, quiz server, object storage; they
// can't be had): starts and stops small working replacements on 127.0.0.1 and points the app at
// them. The start command and the tests call start() before the app makes its first request:
//
//     String base = StandIns.start();   // sets the system property live.api.base to base
//
// The app's HTTP layer (lib.http.HttpConfig) then sends every request to this address, whatever
// host its URL names; the live-room server's address reaches the app in the HTTP answers (hall
// lists, getRoomServer). The quiz server listens on quizPort(); start() points the app's quiz
// setting, the system property live.quiz.server, at it.
package standin.server;

import com.eldanex.live.lib.http.HttpConfig;
import com.eldanex.protocol.net.TcpConnection;

import java.io.IOException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandIns {

    private static Store store;
    private static RoomServer roomServer;
    private static QuizServer quizServer;
    private static ApiServer apiServer;
    /** The port of the last run, taken again by a restart so a base address read once stays good. */
    private static int lastPort;

    private StandIns() {
    }

    /** Starts the stand-ins on free ports (the same HTTP port as before after a stop); returns the base address. */
    public static String start() throws IOException {
        return start(lastPort);
    }

    /**
     * Starts the stand-ins, the HTTP API on the given port (0: any free one), if they are not
     * running, and sets live.api.base. Returns the base address, http://127.0.0.1:port.
     */
    public static synchronized String start(int port) throws IOException {
        if (apiServer == null) {
            store = new Store();
            roomServer = new RoomServer(store);
            roomServer.start(0);
            quizServer = new QuizServer();
            quizServer.start(0);
            apiServer = new ApiServer(store, roomServer);
            apiServer.start(port);
            lastPort = apiServer.port();
        }
        System.setProperty(HttpConfig.BASE_PROPERTY, apiServer.base());
        System.setProperty(TcpConnection.SERVER_PROPERTY, RoomServer.HOST + ":" + quizServer.port());
        return apiServer.base();
    }

    /** Stops the stand-ins; what they kept is gone. */
    public static synchronized void stop() {
        if (apiServer != null) {
            apiServer.stop();
            roomServer.stop();
            quizServer.stop();
            apiServer = null;
            System.clearProperty(HttpConfig.BASE_PROPERTY);
            System.clearProperty(TcpConnection.SERVER_PROPERTY);
        }
    }

    /** The HTTP base address, or null when not running. */
    public static synchronized String baseUrl() {
        return apiServer == null ? null : apiServer.base();
    }

    /** The live-room server's port (on 127.0.0.1). */
    public static synchronized int roomPort() {
        return roomServer.port();
    }

    /** The quiz server's port (on 127.0.0.1). */
    public static synchronized int quizPort() {
        return quizServer.port();
    }

    /**
     * The verification code last sent to a phone number (there is no SMS here; it is also printed
     * on the console), or null.
     */
    public static synchronized String codeSentTo(String phone) {
        return store == null ? null : store.codeSentTo(phone);
    }

    /** Makes the user a platform admin, or not, in the store: the user's next login says so. */
    public static synchronized void setAdmin(long uid, boolean admin) {
        store.user(uid).admin = admin;
    }

    /**
     * Publishes a release of the app, which /cgi/setting/updateVersion then offers to an app of an
     * older version: update type 1 is optional, 2 required; url is its download address.
     */
    public static synchronized void publishRelease(String version, int type, String url, String info) {
        store.publishRelease(version, type, url, info);
    }

    /**
     * Publishes the launch ad /cgi/setting/adviertisement then answers in place of the catalogue's
     * image ad: type 1 image, 2 video; file is the picture or video it serves; the app keeps a
     * video by its createTime; waitTime is the countdown in s.
     */
    public static synchronized void publishAd(int type, byte[] file, long createTime, int waitTime) {
        store.publishAd(new Store.Ad(type, file, createTime, waitTime));
    }

    /** Withdraws the published launch ad: the catalogue's is answered again. */
    public static synchronized void withdrawAd() {
        store.publishAd(null);
    }

    /** Daemon threads, so running stand-ins never keep the JVM alive. */
    static ThreadFactory daemonThreads(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }
}
