/*
 * Keeps one TCP session open to a live-room server. It logs in, keeps the link alive with
 * heartbeats, reconnects when needed, and translates between protocol messages and app-level room
 * events on the event bus. Callers give login details through startLive or startLiveRoom and the
 * server address through setRoomServerAddress; whichever of the two arrives second queues the
 * login, and the close methods undo both. All connection steps and timers run as messages on one
 * private handler thread, so removing or re-sending a message there is how a timer is cancelled or
 * reset. Socket bytes go to the packet reader, decoded messages come back through onMessage, move
 * onto the handler thread and are reposted on the bus, where the subscriber methods turn them into
 * room events; outgoing requests arrive as bus events, are built into packets and are written to
 * the socket.
 */
package com.eldanex.live.sdk.room;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.net.tcp.SocketClient;
import com.eldanex.live.lib.net.tcp.TcpNioListener;
import com.eldanex.live.lib.net.tcp.TcpSocketClient;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.protocol.PacketBuilder;
import com.eldanex.live.protocol.RoomServerReader;
import com.eldanex.live.protocol.message.ActionResult;
import com.eldanex.live.protocol.message.ActionResultReply;
import com.eldanex.live.protocol.message.AudienceComeMessage;
import com.eldanex.live.protocol.message.AudienceLeaveMessage;
import com.eldanex.live.protocol.message.AudiencesMessage;
import com.eldanex.live.protocol.message.BangShouMessage;
import com.eldanex.live.protocol.message.ChatMessage;
import com.eldanex.live.protocol.message.DanmuBroadcastMessage;
import com.eldanex.live.protocol.message.GameStatus;
import com.eldanex.live.protocol.message.GiftNotice;
import com.eldanex.live.protocol.message.GoodsNoticeMessage;
import com.eldanex.live.protocol.message.GuardBroadcastMessage;
import com.eldanex.live.protocol.message.GuardBuyMessage;
import com.eldanex.live.protocol.message.GuardListMessage;
import com.eldanex.live.protocol.message.LevelUpMessage;
import com.eldanex.live.protocol.message.LinkAuthorizeMessage;
import com.eldanex.live.protocol.message.LinkBroadcastHostMessage;
import com.eldanex.live.protocol.message.LinkDisconnectMessage;
import com.eldanex.live.protocol.message.LinkListHostMessage;
import com.eldanex.live.protocol.message.LinkRequestCallbackMessage;
import com.eldanex.live.protocol.message.LinkRequestReplyHostMessage;
import com.eldanex.live.protocol.message.LogoutMessage;
import com.eldanex.live.protocol.message.ManagerOperation;
import com.eldanex.live.protocol.message.OnlineGuarderStatusMessage;
import com.eldanex.live.protocol.message.PBPlayer;
import com.eldanex.live.protocol.message.PBUser;
import com.eldanex.live.protocol.message.PlayerJoin;
import com.eldanex.live.protocol.message.PlayerLeave;
import com.eldanex.live.protocol.message.PlayerList;
import com.eldanex.live.protocol.message.PlayerListMessage;
import com.eldanex.live.protocol.message.PlayerListResponse;
import com.eldanex.live.protocol.message.PlayerStatusReply;
import com.eldanex.live.protocol.message.PlayerStatusRequest;
import com.eldanex.live.protocol.message.PlayerUpdate;
import com.eldanex.live.protocol.message.PlayersInfo;
import com.eldanex.live.protocol.message.PresentGiftInfo;
import com.eldanex.live.protocol.message.ReplyResultResponse;
import com.eldanex.live.protocol.message.ReportResultResponse;
import com.eldanex.live.protocol.message.ResultCode;
import com.eldanex.live.protocol.message.RoomHotIndexMessage;
import com.eldanex.live.protocol.message.RoomIdRequest;
import com.eldanex.live.protocol.message.RoomManagerInfo;
import com.eldanex.live.protocol.message.SendGiftCallback;
import com.eldanex.live.protocol.message.SendResultResponse;
import com.eldanex.live.protocol.message.ServerTimeVideo;
import com.eldanex.live.protocol.message.StartStatus;
import com.eldanex.live.protocol.message.StatusResultResponse;
import com.eldanex.live.protocol.message.SystemNoticeMessage;
import com.eldanex.live.sdk.bean.Gift;
import com.eldanex.live.sdk.bean.GiftSelection;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.bean.UserBean;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.event.FloatEvents;
import com.eldanex.live.sdk.room.event.RoomEvents2;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.medialibrary.event.LiveControllerEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One object acts as both the socket listener and the reader's callback, so raw bytes, socket
 * errors and decoded messages all arrive here.
 */
public class RoomServerManager implements RoomServerReader.ReceiveCallback, TcpNioListener {
    /**
     * Message codes for the handler thread. A pending message with one of these codes acts as a
     * timer, and other steps cancel it with removeMessages.
     */
    private static final int HANDLER_HEART = 0;
    private static final int HANDLER_HEART_DEAD = 1;
    private static final int HANDLER_ABADON_CONNECT = 2;
    private static final int HANDLER_LOGIN = 3;
    private static final int HANDLER_RELOGIN = 4;
    private static final int HANDLER_SOCKET_TIMEOUT = 5;
    private static final int HANDLER_ON_RECEIVE_MESSAGE = 6;
    private static final int HANDLER_RECONNECT = 7;

    /**
     * Milliseconds between heartbeats. The dead-connection check is armed at three times this
     * value, 9000 ms.
     */
    private static final int HEART_BEAT_INTERVAL = 3000;

    /**
     * Result codes carried in the login reply. Both 0 and 4 count as a successful login in
     * onEventLoginRoomServer.
     */
    private static final int LOGIN_SUCCESS = 0;
    private static final int LOGIN_FAIL = 1;
    private static final int LOGIN_ROOM_NO_EXIST = 2;
    private static final int LOGIN_REJECT = 3;
    private static final int LOGIN_RESEND = 4;

    /**
     * Decides which reject event a refused login produces. startLive sets MODE_LIVE and
     * startLiveRoom sets MODE_ROOM.
     */
    private static final int MODE_LIVE = 1;
    private static final int MODE_ROOM = 2;

    /**
     * Created eagerly when the class loads, so the handler thread starts and the bus registration
     * happens before any caller asks for the instance.
     */
    private static RoomServerManager instance = new RoomServerManager();
    /**
     * Login details from the latest start call. Every login packet reads them again, so a
     * reconnect repeats the same room login.
     */
    private String liveName;
    private int liveType;
    private long roomId;
    private String roomPassword;

    private String loginExtra;
    private int loginExtraInt;
    private String roomCode;

    /**
     * 1:单个直播连接，2:房间铺路
     */
    private int roomMode;

    /**
     * Sent with each heartbeat. It is 1 after construction, a pause or a close, and 0 once a
     * live-start broadcast arrives. It is volatile because subscribers and close calls on other
     * threads write it while the handler thread reads it.
     */
    private volatile int liveState;
    PacketBuilder packetBuilder;
    private EventBusHelper eventBus;

    /**
     * 心跳返回的服务器时间
     */
    private int heartbeatServerTime;
    /**
     * The current socket, or null when closed. A close on another thread can set it to null at any
     * moment, so sendBytes tests it and the login step works on a copy.
     */
    private volatile SocketClient tcpConnection;
    /**
     * An empty address or a negative port means no server is known yet; the login step then asks
     * for an address instead of connecting.
     */
    private String roomServerAddress = "";
    private int roomServerPort = -1;
    /**
     * True once an address is set and false after any close. The login step does nothing while it
     * is false.
     */
    private volatile boolean readyToLogin = false;
    /**
     * Set by a start call and cleared by a close or by the 60 s abandon step. It decides whether
     * setRoomServerAddress logs in at once or only arms the abandon timer.
     */
    private boolean autoLogin = false;
    /**
     * Goes into the login packet. It is false for the first login after a start call and true
     * after a successful login reply, so reconnects within the same session send true.
     */
    private boolean loggedIn;
    private MessageThread messageThread;
    private Handler messageHandler;
    private RoomServerReader packetParser;
    /**
     * A one-thread executor that runs reconnectTask away from both the handler thread and the
     * caller's thread. In this class only closeConnectFlush submits it.
     */
    private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    private Callable reconnectTask = new RoomLoginTask(this);

    /**
     * Fetches the room server address by room id; used by the HANDLER_RELOGIN step.
     */
    private RoomRequest roomServerRequester;

    /**
     * The order matters here: the thread must be started before getLooper is called, and the
     * parser's callback is set before any socket exists that could deliver bytes.
     */
    private RoomServerManager() {
        Logger2.info("RoomServerManager", "RoomServerManager \u6784\u9020\u51fd\u6570");
        eventBus = EventBusHelper.getInstance();
        eventBus.register(this);
        messageThread = new MessageThread("roomServerManager");
        messageThread.start();
        messageHandler = new Handler(messageThread.getLooper(), messageThread);
        packetParser = new RoomServerReader();
        packetBuilder = new PacketBuilder();
        packetParser.setOnReceiveMessage(this);
        // Starts in the paused state; only a LiveStartBro event switches heartbeats to 0.
        liveState = 1;

        roomServerRequester = new RoomRequest();
    }

    public void startLiveRoom(String name, int type, long roomId, String pwd, String code, String extra, int extraInt) {
        // Room login that carries a password and a code, in MODE_ROOM.
        startLiveOrRoom(name, type, roomId, pwd, code, MODE_ROOM, extra, extraInt);
    }

    public void startLive(String anchorName, int liveType, long anchorId, String extra, int extraInt) {
        // A single-live login has no password or code, so both are passed as null.
        startLiveOrRoom(anchorName, liveType, anchorId, null, null, MODE_LIVE, extra, extraInt);
    }

    /**
     * Stores the login fields, resets loggedIn so the next packet is a first login, and arms
     * autoLogin. If an address is already known, the login is queued now. Otherwise a 60 s abandon
     * timer is armed, and setRoomServerAddress queues the login if it arrives first. Example:
     * start at t=0 and address at t=5 s queues the login at 5 s, but the t=60 s timer still fires
     * unless a server message arrives before then.
     */
    private void startLiveOrRoom(String anchorName, int liveType, long anchorId, String roomPassword, String roomCode, int mode, String loginExtra, int loginExtraInt) {
        Logger2.info("RoomServerManager", "RoomServerManager.liveOrRoom: [isReadyToLogin = " + readyToLogin + "]");
        this.liveName = anchorName;
        this.liveType = liveType;
        this.roomId = anchorId;
        this.roomPassword = roomPassword;
        this.roomCode = roomCode;
        this.loginExtra = loginExtra;
        this.loginExtraInt = loginExtraInt;
        this.roomMode = mode;
        loggedIn = false;
        autoLogin = true;

        if (readyToLogin) {
            messageHandler.sendEmptyMessage(HANDLER_LOGIN);
        } else {
            messageHandler.sendEmptyMessageDelayed(HANDLER_ABADON_CONNECT, 60000L);
        }
    }

    /**
     * The other half of the handshake with the start calls. Marking readyToLogin first means a
     * start call that comes later can log in at once. An address that arrives with no start call
     * pending only arms the abandon timer.
     */
    public void setRoomServerAddress(String address, int port) {
        Logger2.info("RoomServerManager", "RoomServerManager.setRoomServerAddres: [address = " + address + ", port = " + port + ", isAutoLogin = " + autoLogin + "]");
        roomServerAddress = address;
        roomServerPort = port;
        readyToLogin = true;

        if (autoLogin) {
            messageHandler.sendEmptyMessage(HANDLER_LOGIN);
        } else {
            messageHandler.sendEmptyMessageDelayed(HANDLER_ABADON_CONNECT, 60000L);
        }
    }

    /**
     * Full shutdown. The logout packet is written first, while tcpConnection is still set, because
     * sendBytes drops bytes once the field is null. readyToLogin is cleared before anything else,
     * so a login step already connecting on the handler thread sees false afterwards and drops its
     * socket.
     */
    public void closeRoom() {
        /* 关闭房间 */
        Logger2.info("RoomServerManager", "closeRoom(). \u623f\u95f4\u5173\u95ed\uff0c\u53d1\u9001\u9000\u51fa\u5305\uff0c\u5173\u95ed\u8fde\u63a5");
        autoLogin = false;
        loggedIn = false;
        readyToLogin = false;
        liveState = 1;
        sendBytes(packetBuilder.buildLogout());

        // Drops every pending timer and queued step, including received messages that have not yet
        // been posted to the bus.
        messageHandler.removeCallbacksAndMessages(null);
        if (tcpConnection != null) {
            // The listener is detached before closing, so errors raised during teardown cannot
            // reach onError, which would queue a reconnect.
            tcpConnection.setTcpNioListener(null);
            tcpConnection.close(true);
            tcpConnection.reset();
            tcpConnection = null;
        }

        // Discards any partly read packet so the next session starts from an empty buffer.
        packetParser.clear();
    }

    /**
     * Same teardown as closeRoom but without the logout packet. onEventRoomClose uses it when the
     * server has already ended the session.
     */
    public void closeConnect() {
        // 关闭房间连接，不发送退出包
        Logger2.info("RoomServerManager", "closeConnect().");
        autoLogin = false;
        loggedIn = false;
        readyToLogin = false;
        liveState = 1;

        messageHandler.removeCallbacksAndMessages(null);
        if (tcpConnection != null) {
            tcpConnection.setTcpNioListener(null);
            tcpConnection.disconnect();
            tcpConnection = null;
        }

        packetParser.clear();
    }

    /**
     * A variant of the teardown where the socket's own close call is told whether to send the exit
     * packet. It also hands reconnectTask to the executor before detaching the socket.
     */
    public void closeConnectFlush(boolean needSendExitPack) {
        // 关闭房间连接
        Logger2.info("RoomServerManager", "closeConnect(). flush = " + needSendExitPack);
        autoLogin = false;
        loggedIn = false;
        readyToLogin = false;
        liveState = 1;

        // Like closeRoom and closeConnect, pending handler messages are removed here.
        messageHandler.removeCallbacksAndMessages(null);
        // Runs on the executor thread, so it may execute before, during or after the lines below.
        singleThreadExecutor.submit(reconnectTask);
        if (tcpConnection != null) {
            tcpConnection.setTcpNioListener(null);
        }
        // Checked again because the field is volatile and another close may have cleared it since
        // the check above.
        if (tcpConnection != null) {
            tcpConnection.close(needSendExitPack);
            tcpConnection = null;
        }

        packetParser.clear();
    }

    /**
     * Called by the socket once the connection is made. The login goes out at once, and the
     * server's reply then starts the heartbeats in onEventLoginRoomServer.
     */
    @Override
    public void onConnected(final SocketClient socketTcp) {
        Logger2.info("RoomServerManager", "onConnect(),#2#onSocketConnectSuccess,Send Login packet ");
        byte[] bytes = packetBuilder.buildLogin(liveName, liveType, roomId, roomPassword, roomCode, loggedIn, loginExtra, loginExtraInt);
        sendBytes(bytes);
    }

    /**
     * The login packet of the last startLive/startLiveOrRoom call (also sent by RoomLoginTask).
     */
    byte[] buildLoginPacket() {
        return packetBuilder.buildLogin(liveName, liveType, roomId, roomPassword, roomCode, loggedIn, loginExtra, loginExtraInt);
    }

    /**
     * One chunk of raw bytes may hold part of a packet or several packets. The reader buffers them
     * and reports each complete message through onMessage.
     */
    @Override
    public void onReceive(SocketClient socketTcp, byte[] message) {
        try {
            packetParser.unpack(message);
        } catch (Exception e) {
            Logger2.error("RoomServerManager", "onSocketData(),error...", e);
            // After a parse failure the buffered bytes can no longer be split into packets, so
            // they are dropped and reading resumes with the next chunk.
            packetParser.clear();
        }
    }

    /**
     * Any socket error queues an immediate reconnect. The parser is cleared first because the new
     * connection starts a fresh byte stream.
     */
    @Override
    public void onError(SocketClient socketTcp, String tipMessage, Throwable exception) {
        Logger2.warn("RoomServerManager", "onConnectError(),message:" + tipMessage, exception);
        packetParser.clear();
        messageHandler.sendEmptyMessage(HANDLER_RECONNECT);
    }

    /**
     * Runs on the reader's thread. The message is handed to the handler thread, so timer
     * cancellation and bus posting happen there in arrival order.
     */
    @Override
    public void onMessage(com.squareup.wire.Message message) {
        RoomLog.logRoomRecvMsg("RoomServerManager", "onReceive(),\u5904\u7406\u6570\u636e\uff1a " + message);
        Message msg = messageHandler.obtainMessage(HANDLER_ON_RECEIVE_MESSAGE, message);
        messageHandler.sendMessage(msg);
    }

    /**
     * With no connection the bytes are dropped silently, so requests made while disconnected are
     * lost rather than queued.
     */
    public void sendBytes(byte[] bytes) {
        if (tcpConnection != null) {
            tcpConnection.send(bytes);
        }
    }

    // ------------------------ 消息处理 ---------------------------

    private class MessageThread extends HandlerThread implements Handler.Callback {

        /**
         * The thread's name is the one given by the constructor of the outer class; the outer
         * class starts the thread and builds its Handler with this object as the callback.
         */
        public MessageThread(String name) {
            super(name);
        }

        /**
         * Runs each step on the handler thread one at a time, so steps never overlap each other.
         * Close methods and bus subscribers on other threads can still run alongside. Returning
         * false lets the Handler call its own handleMessage afterwards, which does nothing for a
         * plain Handler.
         */
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_HEART:// 发送心跳包
                    RoomLog.logRoomServer("RoomServerManager", "handleMessage(),HANDLER_HEART");
                    // The heartbeat carries liveState, so the server learns on every beat whether
                    // the stream is paused (1) or live (0).
                    sendBytes(packetBuilder.buildQueryInfo(liveState));

                    int interval = HEART_BEAT_INTERVAL;
                    // Removing before rescheduling keeps a single heartbeat chain. A pending login
                    // is dropped because in this class heartbeats only start after a login reply.
                    messageHandler.removeMessages(HANDLER_HEART);
                    messageHandler.removeMessages(HANDLER_LOGIN);
                    messageHandler.sendEmptyMessageDelayed(HANDLER_HEART, interval);
                    // Older dead-checks are not removed here, so several are pending at once, each
                    // 9000 ms after its own heartbeat; any received message removes all of them.
                    // Example: heartbeats at 0, 3 and 6 s arm checks at 9, 12 and 15 s. A reply at
                    // 7 s clears all three, and the beat at 9 s arms one for 18 s. The link is
                    // declared dead only after 9 s with no incoming message of any kind.
                    messageHandler.sendEmptyMessageDelayed(HANDLER_HEART_DEAD, HEART_BEAT_INTERVAL * 3);// 3次心跳
                    break;

                // No message arrived within the window. Listeners are told first, then every
                // timer, including the heartbeat chain, is dropped and a reconnect is queued to
                // run next.
                case HANDLER_HEART_DEAD:// 3次心跳时间内没有收到回包，重连
                    eventBus.post(new RoomEvents2.HeartbeatTimeoutEvent());
                    RoomLog.logRoomServer("RoomServerManager", "handleMessage(),HANDLER_HEART_DEAD,10\u79d2\u540e\u91cd\u8fde");
                    messageHandler.removeCallbacksAndMessages(null);
                    messageHandler.sendEmptyMessage(HANDLER_RECONNECT);//重连
                    break;

                // Clears the previous attempt's timers so they cannot fire against the new one. It
                // then goes straight to the login step and reuses the known address without
                // fetching a new one.
                case HANDLER_RECONNECT:// 重连，直接登陆
                    Logger2.info("RoomServerManager", "handleMessage(),HANDLER_RECONNECT");
                    messageHandler.removeMessages(HANDLER_RELOGIN);
                    messageHandler.removeMessages(HANDLER_HEART_DEAD);
                    messageHandler.removeMessages(HANDLER_SOCKET_TIMEOUT);
                    messageHandler.sendEmptyMessage(HANDLER_LOGIN);
                    break;

                // Reuses the current socket or creates one, connects it to the known address and
                // arms two timers; a message from the server cancels both.
                case HANDLER_LOGIN:// 直接执行登陆
                    RoomLog.logRoomServer("RoomServerManager", "handleMessage(),HANDLER_LOGIN");
                    // A close that ran before this step leaves readyToLogin false, so no socket is opened.
                    if (!readyToLogin) {
                        break;
                    }
                    messageHandler.removeMessages(HANDLER_HEART);
                    messageHandler.removeMessages(HANDLER_LOGIN);

                    // A close on another thread may clear tcpConnection at any time, so this step
                    // works on its own reference.
                    SocketClient connection = tcpConnection;
                    // A new socket gets this manager as its listener; a reused socket keeps the
                    // listener it already has.
                    if (connection == null) {
                        connection = new TcpSocketClient();
                        connection.setTcpNioListener(RoomServerManager.this);
                        tcpConnection = connection;
                    }
                    // With no usable address there is nothing to connect to, so the address is
                    // requested for roomId instead.
                    if (TextUtils.isEmpty(roomServerAddress) || roomServerPort < 0) {
                        // 地址空 需要请求
                        messageHandler.sendEmptyMessage(HANDLER_RELOGIN);
                        break;
                    }
                    connection.setAddress(roomServerAddress, roomServerPort);
                    // Disconnecting first makes a reused socket drop any earlier connection before
                    // it connects to a possibly different address.
                    connection.disconnect();
                    connection.connect();
                    // A close that ran during the blocking connect must not leave this socket open.
                    if (!readyToLogin || tcpConnection != connection) {
                        connection.setTcpNioListener(null);
                        connection.disconnect();
                        break;
                    }
                    // Bytes left over from the previous connection must not mix with the new
                    // stream. Of the two timers below, the 18 s one fetches the address again when
                    // the server stays silent. That address step leaves the 60 s timer pending, so
                    // the attempt still gives up at 60 s unless something is received.
                    packetParser.clear();
                    // 60秒连不上，关闭连接
                    messageHandler.sendEmptyMessageDelayed(HANDLER_ABADON_CONNECT, 60000L);
                    // 18秒后重新请求房间服务器地址
                    messageHandler.sendEmptyMessageDelayed(HANDLER_RELOGIN, 18000L);
                    break;

                // Removes the heartbeat, login and dead-check timers so that only the address
                // request is in flight. The abandon timer stays pending as the upper bound on the
                // whole attempt.
                case HANDLER_RELOGIN:// 重新请求房间服务器地址
                    RoomLog.logRoomServer("RoomServerManager",
                            "handleMessage(),HANDLER_RELOGIN,reconnect server,req room server address.");
                    messageHandler.removeMessages(HANDLER_HEART);
                    messageHandler.removeMessages(HANDLER_RELOGIN);
                    messageHandler.removeMessages(HANDLER_LOGIN);
                    messageHandler.removeMessages(HANDLER_HEART_DEAD);
                    roomServerRequester.getRoomServer(roomId);
                    break;

                // Gives up on the attempt. All pending steps are removed and autoLogin is cleared,
                // so a later setRoomServerAddress only re-arms this timer until a start call sets
                // autoLogin again. The close event carries a null reason, unlike the
                // server-initiated close in onEventRoomClose, which passes the server's reason.
                case HANDLER_ABADON_CONNECT:// 服务器连接失败，主动发送关闭连接
                    RoomLog.logRoomServer("RoomServerManager",
                            "handleMessage(),HANDLER_ABADON_CONNECT \u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25\uff0c\u5173\u95ed\u8fde\u63a5\uff0c\u53d1\u9001\u5173\u95ed\u623f\u95f4\u5e7f\u64ad");
                    messageHandler.removeCallbacksAndMessages(null);
                    autoLogin = false;
                    eventBus.post(new RoomEvents2.RoomServerCloseEvent(null));
                    break;

                // Only reports the timeout to listeners; no timers change.
                case HANDLER_SOCKET_TIMEOUT:
                    Logger2.info("RoomServerManager", "handleMessage(),SOCKET_TIME_OUT");
                    EventBusHelper.getInstance().post(
                            new RoomEvents2.SocketTimeoutEvent());
                    break;

                // Any server message proves the link is alive. All connect and dead-check timers
                // are cancelled before the message is posted, while the heartbeat chain keeps
                // running.
                case HANDLER_ON_RECEIVE_MESSAGE:// 处理收到的数据，清除超时与重连任务
                    Logger2.info("RoomServerManager", "handleMessage(),HANDLER_ON_RECEIVE_MESSAGE");
                    messageHandler.removeMessages(HANDLER_RELOGIN);
                    messageHandler.removeMessages(HANDLER_LOGIN);
                    messageHandler.removeMessages(HANDLER_ABADON_CONNECT);
                    messageHandler.removeMessages(HANDLER_HEART_DEAD);
                    messageHandler.removeMessages(HANDLER_SOCKET_TIMEOUT);
                    // The bus delivers the object by its runtime type to the matching subscriber
                    // below. With BACKGROUND mode and a posting thread that is not the main
                    // thread, those subscribers run right here on the handler thread, in arrival
                    // order.
                    eventBus.post(msg.obj);
                    break;
            }
            return false;
        }
    }

    /**
     * Stores the server time only when the field is present; a missing value keeps the previous
     * one.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventHeart(ServerTimeVideo pack) {
        if (pack.serverTime != null) {
            heartbeatServerTime = pack.serverTime;
            RoomLog.logRoomServer("RoomServerManager", "onEventHeart(),heart beat server time " + heartbeatServerTime);
        }
    }

    /**
     * The server ended the session. The socket is torn down without a logout packet, and listeners
     * receive the server's reason.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventRoomClose(LogoutMessage packet) {
        Logger2.info("RoomServerManager", "onEventRoomClose().");
        closeConnect();
        eventBus.post(new RoomEvents2.RoomServerCloseEvent(packet.reason));
    }

    /**
     * Reply to the login packet. Every pending timer is cleared and heartbeats start whatever the
     * result, so even a refused login keeps sending heartbeats until a close call. Missing numeric
     * fields become 0 before they reach the success event.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventLoginRoomServer(PlayersInfo packet) {
        Logger2.info("RoomServerManager", "onEventLoginRoomServer().");
        messageHandler.removeCallbacksAndMessages(null);
        // 进入房间，发送心跳包
        messageHandler.sendEmptyMessage(HANDLER_HEART);
        if (packet.result == LOGIN_SUCCESS || packet.result == LOGIN_RESEND) {
            RoomLog.logRoomServer("RoomServerManager", "onEventLoginRoomServer(),#3# login back\uff0clogin success\uff01");
            RoomLog.logRoomServer("RoomServerManager", "room judounumber:" + packet.judous);
            // From here on, login packets for reconnects are built with loggedIn set to true.
            loggedIn = true;
            // A reply without a server time resets the stored time to 0 instead of keeping the old
            // value.
            heartbeatServerTime = packet.serverTime == null ? 0 : packet.serverTime;
            eventBus.post(new RoomEvents2.LoginSuccessEvent(
                    packet.forbidSpeak == null ? 0 : packet.forbidSpeak,
                    packet.judous == null ? 0 : packet.judous, convertToRoomUsers(packet.players), packet.hotHallIndex == null ? 0 : packet.hotHallIndex, packet.isGuardian == null ? 0 : packet.isGuardian
                    , packet.type == null ? 0 : packet.type));
        } else if (packet.result == LOGIN_ROOM_NO_EXIST) {// 无此房间
            eventBus.post(new RoomEvents2.RoomNotExistEvent());
        } else if (packet.result == LOGIN_FAIL) {// 登陆服务器失败
            eventBus.post(new RoomEvents2.LoginErrorEvent());
        } else if (packet.result == LOGIN_REJECT) {// 拒绝登陆房间
            // The same refusal, with its kick-out time, is reported as a different event depending
            // on which start call began the session.
            if (roomMode == MODE_LIVE) {// 单个直播
                eventBus.post(new RoomEvents2.LoginRejectEvent(packet.kickoutTime));
            } else {// 房间铺路
                eventBus.post(new RoomEvents2.ManagerLoginRejectEvent(packet.kickoutTime));
            }
        }
    }

    /**
     * An audience page with its index and total. convertToRoomUsers turns a null list into an
     * empty one.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventUsers(AudiencesMessage packet) {
        RoomEvents2.AudienceListEvent event = new RoomEvents2.AudienceListEvent(packet.index, packet.total, convertToRoomUsers(packet.users));
        eventBus.post(event);
    }

    /**
     * Arrivals and guards are converted separately. The audience count is unboxed to a long for
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventUserComein(AudienceComeMessage apk) {
        eventBus.post(new RoomEvents2.AudienceComeEvent(convertToRoomUsers(apk.users), convertToRoomUsers(apk.guards), apk.audienceCount.longValue()));
    }

    /**
     * A departure carries the leaving user's id, the converted user list and the new audience
     * count.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventUserLeave(AudienceLeaveMessage apk) {
        eventBus.post(new RoomEvents2.AudienceLeaveEvent(apk.userId, convertToRoomUsers(apk.users), apk.audienceCount.longValue()));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventGiftCallBack(SendGiftCallback packet) {
        eventBus.post(new RoomEvents2.SendGiftResultEvent(packet.result));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMsg(ChatMessage pk) {
        // The null check runs before the comparison because comparing with 7 unboxes the Integer.
        // Type 7 messages only trigger a sticker refresh and carry no chat. Other chats report a
        // missing type as 0.
        if (pk.content.type != null && pk.content.type == 7) {
            eventBus.post(new RoomEvents2.StickerUpdateEvent());
        } else {
            RoomUserInfo user = new RoomUserInfo();
            user.fillFrom(pk.sender);
            eventBus.post(new RoomEvents2.ChatEvent(pk.content.text, user, pk.content.type == null ? 0 : pk.content.type));
        }
    }

    /**
     * Kick broadcast. Missing manager and player ids become 0, while names pass through as they
     * are.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventTiRen(RoomManagerInfo pk) {
        eventBus.post(new RoomEvents2.TirenBroadcastEvent(pk.roomId, pk.managerId == null ? 0 : pk.managerId, pk.managerName, pk.playerId == null ? 0 : pk.playerId, pk.playerName));
    }

    /**
     * Mute broadcast. Missing ids and a missing times value become 0.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSilence(ManagerOperation pk) {
        RoomEvents2.SilenceBroadcastEvent event = new RoomEvents2.SilenceBroadcastEvent(pk.roomId, pk.managerId == null ? 0 : pk.managerId, pk.managerName, pk.playerId == null ? 0 : pk.playerId, pk.playerName,
                pk.times == null ? 0 : pk.times);
        eventBus.post(event);
    }

    /**
     * The player list is passed on as received, without conversion to RoomUserInfo.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventPrise(PlayerList pk) {
        eventBus.post(new RoomEvents2.PraiseEvent(pk.players));
    }

    /**
     * Gift broadcast. The gift's pid becomes the goodId string and its seatIndex the rank. The
     * state field goes through NetworkUtils.toInt and is passed as the score, together with the
     * judous count.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventGift(PresentGiftInfo pk) {
        RoomUserInfo user = new RoomUserInfo();
        user.fillFrom(pk.player);
        Gift gift = new Gift();
        gift.goodId = String.valueOf(pk.presentGift.pid);
        gift.rank = pk.presentGift.seatIndex;
        int score = NetworkUtils.toInt(pk.presentGift.state);
        RoomEvents2.GiftEvent event = new RoomEvents2.GiftEvent(gift, user, pk.judous, score);
        eventBus.post(event);
    }

    /**
     * The server's result for a sent danmaku, passed on as its code.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventDanmuCallBack(ResultCode pk) {
        RoomEvents2.DanmuCallbackEvent event = new RoomEvents2.DanmuCallbackEvent(pk.code);
        eventBus.post(event);
    }

    /**
     * Danmaku broadcast with the sender converted to RoomUserInfo, plus the content and send time.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventDanmuBro(DanmuBroadcastMessage pk) {
        RoomUserInfo user = new RoomUserInfo();
        user.fillFrom(pk.sender);
        RoomEvents2.DanmuBroadcastEvent event = new RoomEvents2.DanmuBroadcastEvent(user, pk.danmu.content, pk.sendTime);

        eventBus.post(event);
    }

    /**
     * System notice. Its type goes through NetworkUtils.toInt before it reaches the event.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSystemMessage(SystemNoticeMessage pk) {
        RoomEvents2.SystemMessageEvent event = new RoomEvents2.SystemMessageEvent(NetworkUtils.toInt(pk.type), pk.content);
        eventBus.post(event);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventLevelUp(LevelUpMessage pk) {
        RoomUserInfo user = new RoomUserInfo();
        user.fillFrom(pk.user);
        eventBus.post(new RoomEvents2.LevelUpEvent(user));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBangShou(BangShouMessage pk) {
        RoomEvents2.BangShouEvent event = new RoomEvents2.BangShouEvent(pk.listType, pk.totalCount, pk.users);
        eventBus.post(event);
    }

    /**
     * Guard list. PBUser entries become UserBean objects through convertToMicUsers; the totals
     * pass through.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventGuardin(GuardListMessage pk) {
        RoomEvents2.GuardListResponse event = new RoomEvents2.GuardListResponse(pk.totalCount, pk.onlineCount, convertToMicUsers(pk.guards));
        eventBus.post(event);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventRoomHotIndex(RoomHotIndexMessage pk) {
        RoomEvents2.RoomHotIndexEvent event = new RoomEvents2.RoomHotIndexEvent(pk.hotIndex);
        eventBus.post(event);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventGuardBuy(GuardBuyMessage pk) {
        RoomEvents2.GuardBuyResponse event = new RoomEvents2.GuardBuyResponse(pk.result);
        eventBus.post(event);
    }

    /**
     * GiftUtils computes the rank level from the sender's total and weekly rankings, which are
     * read only after fillFrom has set them.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventGuardBroadcast(GuardBroadcastMessage pack) {
        RoomUserInfo user = new RoomUserInfo();
        user.fillFrom(pack.user);
        RoomEvents2.GuardBroadcastEvent event = new RoomEvents2.GuardBroadcastEvent(pack.roomId, user, pack.content, user.guardLevel,
                GiftUtils.getRankLevel(user.topRanking, user.weekTopRanking));
        eventBus.post(event);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventOnlineGuarderStatus(OnlineGuarderStatusMessage pack) {
        eventBus.post(new RoomEvents2.OnlineGuarderEvent(pack.status));
    }

    //-------------------------------------底层返回数据end---------------------------------------------

    //-------------------------------------上层传递数据start--------------------------------------

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventLivePause(LiveControllerEvent.LivePause event) {
        // A pause switches the heartbeats back to state 1.
        liveState = 1;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventLiveStart(LiveControllerEvent.LiveStartBro event) {
        // The new state is read by the next heartbeat, at most 3000 ms later.
        liveState = 0;
    }

    /**
     * Like every request subscriber in this class, builds one packet and writes it from the
     * subscriber's thread. Nothing is sent while there is no connection.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventPrise(RoomEvents2.PraiseRequest event) {
        byte[] bytes = packetBuilder.buildTaskProgress(0, 1);
        sendBytes(bytes);
    }

    /**
     * The danmaku content from the request is the only input to its packet.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventDanMu(RoomEvents2.DanmuRequest event) {
        byte[] bytes = packetBuilder.buildQueryInfo(event.content);
        sendBytes(bytes);
    }

    /**
     * Chat request with a target id and content. The variant below also passes a message type.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSendMessage(RoomEvents2.ChatRequest event) {
        byte[] bytes = packetBuilder.buildEnterRoom(event.targetId, event.content);
        sendBytes(bytes);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSendMessage(RoomEvents2.ChatWithTypeRequest event) {
        byte[] bytes = packetBuilder.buildSeat(event.targetId, event.content, event.type);
        sendBytes(bytes);
    }

    /**
     * ASYNC runs the close on a pool thread, so it can overlap a login step on the handler thread;
     * that overlap is what the second readyToLogin and tcpConnection check in the login step looks
     * for. Only events with closeRoom set do anything.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventCloseRoom(FloatEvents.CloseFloatEvent event) {
        Logger2.info("RoomServerManager", "onEventCloseRoom().");
        if (event.closeRoom) {
            closeRoom();
        }
    }

    /**
     * Paging request for the audience list, given as a start and a count.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventGetUsers(RoomEvents2.UserListRequest event) {
        byte[] bytes = packetBuilder.buildChangeSeat(event.start, event.count);
        sendBytes(bytes);
    }

    /**
     * Gift send. The good id and count become one packet.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventGuardBuy(RoomEvents2.SendGiftRequest event) {
        Logger2.info("RoomServerManager", "onEventGuardBuy(),handleGuardBuy.goodId:" + event.goodId + ",handleGuardBuy.goodCount:" + event.goodCount);
        byte[] bytes = packetBuilder.buildGift(event.goodId, event.goodCount);
        sendBytes(bytes);
    }

    /**
     * Paging request for the guard list, given as a start and a count.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventGetUsers(RoomEvents2.GuardListRequest event) {
        sendBytes(packetBuilder.buildVote(event.start, event.count));
    }

    /**
     * Mic-connect request with room, anchor and user ids and an action.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventUserMicConnectRequest(RoomEvents2.MicConnectRequest event) {
        sendBytes(packetBuilder.buildReportStatus(event.roomId, event.anchorId, event.userId, event.action));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventGetMicUserList(RoomEvents2.MicUserListRequest event) {
        sendBytes(packetBuilder.buildKick(event.roomId));
    }

    /**
     * Anchor-side mic action. Points, action and the three ids all go into one packet.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventAnchorMicConnect(RoomEvents2.AnchorMicConnectRequest event) {
        byte[] bytes = packetBuilder.buildUpdateTime(event.points, event.action, event.anchorId, event.roomId, event.userId);
        sendBytes(bytes);
    }

    /**
     * Result of a link request, reported with its result and success flag.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSSC000026(LinkRequestCallbackMessage pack) {
        RoomEvents2.PlayErrorEvent event = new RoomEvents2.PlayErrorEvent(pack.result, pack.success);
        eventBus.post(event);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSSC000027(LinkBroadcastHostMessage pack) {
        RoomEvents2.RoomStateEvent event = new RoomEvents2.RoomStateEvent(pack.state);
        eventBus.post(event);
    }

    /**
     * The requesting, connected and waiting lists are converted separately; each null list becomes
     * empty.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSSC000028(LinkListHostMessage pack) {
        RoomEvents2.MicEvent event = new RoomEvents2.MicEvent(convertToRoomUsers(pack.requestUsers), convertToRoomUsers(pack.connectedUsers), convertToRoomUsers(pack.waitingUsers));
        eventBus.post(event);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSSC000029(LinkRequestReplyHostMessage pack) {
        RoomEvents2.ConnectionEvent event = new RoomEvents2.ConnectionEvent(pack.result, pack.agreed);
        eventBus.post(event);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSSC000030(LinkAuthorizeMessage pack) {
        RoomEvents2.PlayEventInfo event = new RoomEvents2.PlayEventInfo(pack.userId, pack.anchorId, pack.roomId);
        eventBus.post(event);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSSC000031(LinkDisconnectMessage pack) {
        RoomEvents2.RoomNoticeEvent event = new RoomEvents2.RoomNoticeEvent(pack.userId);
        eventBus.post(event);
    }

    /**
     * The goods notice fields pass through to the announcement event unchanged.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSSC000032(GoodsNoticeMessage pack) {
        RoomEvents2.AnnounceEvent event = new RoomEvents2.AnnounceEvent(pack.roomId, pack.userName, pack.goodsName, pack.goods_count, pack.anchorName, pack.content, pack.fileUrl);
        eventBus.post(event);
    }

    // ----------------------------------房间切换逻辑------------------------------------------
    public void onRoomSwitch(long roomId) {
    }

    /**
     * Every caller shares the single instance created at class load; the private constructor
     * prevents building another.
     */
    public static RoomServerManager getInstance() {
        return instance;
    }

    /**
     * Always returns a new list, even for null or empty input, so event receivers never get null.
     * Each entry is filled from one PBPlayer, in the same order.
     */
    public static List<RoomUserInfo> convertToRoomUsers(List<PBPlayer> data) {
        List<RoomUserInfo> users = new ArrayList<RoomUserInfo>();
        if (data == null || data.size() == 0) {
            return users;
        }

        int size = data.size();
        for (int i = 0; i < size; i++) {
            RoomUserInfo user = new RoomUserInfo();
            user.fillFrom(data.get(i));
            users.add(user);
        }
        return users;
    }

    /**
     * Same contract as convertToRoomUsers, but it fills UserBean objects from PBUser entries.
     */
    public static List<UserBean> convertToMicUsers(List<PBUser> data) {
        List<UserBean> users = new ArrayList<UserBean>();
        if (data == null || data.size() == 0) {
            return users;
        }

        int size = data.size();
        for (int i = 0; i < size; i++) {
            UserBean user = new UserBean();
            user.updateFrom(data.get(i));
            users.add(user);
        }
        return users;
    }

    /**
     * Multi-mic apply. The user id and apply flag go through the same builder that
     * sendRoomUserFlag uses.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventUserMultimicApply(RoomEvents2.MultimicApplyRequest event) {
        sendBytes(packetBuilder.buildToggle(event.userId, event.apply));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSSC000033(ActionResult pack) {
        RoomEvents2.MultimicResultEvent event = new RoomEvents2.MultimicResultEvent(pack.result);
        eventBus.post(event);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSSC000035(PlayerStatusRequest pack) {
        RoomEvents2.MultimicSwitchEvent event = new RoomEvents2.MultimicSwitchEvent(pack.isStart, pack.player);
        eventBus.post(event);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSSC000036(PlayerStatusReply pack) {
        RoomEvents2.MultimicStatusEvent event = new RoomEvents2.MultimicStatusEvent(pack.isStart, pack.player);
        eventBus.post(event);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSSC000037(PlayerListMessage pack) {
        RoomEvents2.MultimicListEvent event = new RoomEvents2.MultimicListEvent(convertToRoomUsers(pack.players));
        eventBus.post(event);
    }

    /**
     * Anchor reply to a multi-mic apply, with user, agree flag and seat position. The audio-room
     * version below uses a different builder.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventAnchorMultimicResponse(RoomEvents2.AnchorMultimicResponse event) {
        sendBytes(packetBuilder.buildSeat(event.userId, event.agree, event.position));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventAudioRoomAnchorMultimicResponse(RoomEvents2.AudioRoomAnchorMultimicResponse event) {
        sendBytes(packetBuilder.buildApply(event.userId, event.agree, event.position));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSSC000034(ActionResultReply pack) {
        RoomEvents2.MultimicApplyStatusEvent event = new RoomEvents2.MultimicApplyStatusEvent(pack.result);
        eventBus.post(event);
    }

    /**
     * A direct call instead of a bus event. The packet is dropped when there is no connection.
     */
    public void sendRoomUserFlag(long userId, boolean markToSend) {
        byte[] bytes = packetBuilder.buildToggle(userId, markToSend);
        sendBytes(bytes);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSSC000038(SendResultResponse pack) {
        RoomEvents2.PkApplyResultEvent event = new RoomEvents2.PkApplyResultEvent(pack.result);
        eventBus.post(event);
    }

    /**
     * Like sendExit, sendRefresh and sendCommandCode below, builds one packet and writes it at
     * once on the caller's thread.
     */
    public void sendLeave() {
        byte[] bytes = packetBuilder.buildLeave();
        sendBytes(bytes);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSSC000039(PlayerListResponse pack) {
        RoomEvents2.MyApplyListEvent event = new RoomEvents2.MyApplyListEvent(convertToRoomUsers(pack.player));
        eventBus.post(event);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSSC000040(RoomIdRequest pack) {
        RoomEvents2.PkStartEvent event = new RoomEvents2.PkStartEvent(pack.roomId);
        eventBus.post(event);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSSC000041(ReportResultResponse pack) {
        RoomEvents2.PkCloseEvent event = new RoomEvents2.PkCloseEvent(pack.result);
        eventBus.post(event);
    }

    public void sendRoomUser(long userId) {
        byte[] bytes = packetBuilder.buildFollow(userId);
        sendBytes(bytes);
    }

    /**
     * Only the arrival of this reply matters; none of its fields are read.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void socketReconnectPkClose(ReplyResultResponse pack) {
        eventBus.post(new RoomEvents2.SocketReconnectPkCloseEvent());
    }

    public void sendExit() {
        byte[] bytes = packetBuilder.buildExit();
        sendBytes(bytes);
    }

    public void sendRefresh() {
        byte[] bytes = packetBuilder.buildRefresh();
        sendBytes(bytes);
    }

    public void sendCommandCode(int code) {
        sendBytes(packetBuilder.buildBlock(code));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSSC000043(StatusResultResponse pack) {
        eventBus.post(new RoomEvents2.MicStatusEvent(pack.result));
    }

    /**
     * Builds one GiftSelection per player: the player becomes the gift, isWin becomes selected,
     * and three indexes are parsed from the comma-separated points field. A null or empty player
     * list gives an event with an empty list.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSSC000044(GiftNotice pack) {
        List<GiftSelection> playerList = new ArrayList<>();
        List<PBPlayer> micList = pack.player;
        if (micList != null && micList.size() > 0) {
            int size = micList.size();
            for (int i = 0; i < size; i++) {
                GiftSelection micUser = new GiftSelection();
                RoomUserInfo user = new RoomUserInfo();
                user.fillFrom(micList.get(i));
                micUser.gift = user;
                micUser.selected = micList.get(i).isWin;
                // Example: "3,0,5" gives {3, 0, 5}. "3,0" throws ArrayIndexOutOfBoundsException at
                // the third parse, and "3,x,5" throws NumberFormatException; either way the catch
                // overwrites all three values, including any already parsed.
                String[] pks = micList.get(i).points.split(",");
                int[] index = new int[3];
                try {
                    index[0] = Integer.parseInt(pks[0]);
                    index[1] = Integer.parseInt(pks[1]);
                    index[2] = Integer.parseInt(pks[2]);
                } catch (Exception e) {
                    // The fallback depends only on isWin: winners get {2, 1, 6} and others get {2,
                    // 2, 6}.
                    if (micUser.selected) {
                        index[0] = 2;
                        index[1] = 1;
                        index[2] = 6;
                    } else {
                        index[0] = 2;
                        index[1] = 2;
                        index[2] = 6;
                    }
                }
                micUser.indexes = index;
                playerList.add(micUser);
            }
        }
        // The gift count is unboxed to an int for the event.
        eventBus.post(new RoomEvents2.GiftSelectionEvent(playerList, pack.giftName, pack.giftNum.intValue()));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSSC000045(StartStatus pack) {
        eventBus.post(new RoomEvents2.GiftIndexEvent(pack.isStart));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSSC000046(GameStatus pack) {
        // A missing game status becomes 0. The players are converted, with a null list becoming
        // empty.
        int result = pack.gameStatus != null ? pack.gameStatus.intValue() : 0;
        eventBus.post(new RoomEvents2.GameTeamInfo(result, convertToRoomUsers(pack.player)));
    }

    /**
     * A single player update is converted with fillFrom before it is posted.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSSC000047(PlayerUpdate pack) {
        RoomUserInfo user = new RoomUserInfo();
        user.fillFrom(pack.player);
        eventBus.post(new RoomEvents2.PlayerUpdateEvent(user));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSSC000048(PlayerJoin pack) {
        RoomUserInfo user = new RoomUserInfo();
        user.fillFrom(pack.player);
        eventBus.post(new RoomEvents2.PlayerJoinEvent(user));
    }

    /**
     * Only the leaving player's id is passed on, not a converted user.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventSSC000049(PlayerLeave pack) {
        eventBus.post(new RoomEvents2.PlayerLeaveEvent(pack.player.id));
    }
}
