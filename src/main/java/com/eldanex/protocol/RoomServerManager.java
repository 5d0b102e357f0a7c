/*
 * Keeps one TCP connection to a room server alive and turns its incoming frames into listener
 * callbacks. submitAnswer creates the connection for an address and port, enterRoom stores the
 * room credentials and queues a login, and onConnect sends the enter-room packet and starts a 3 s
 * heartbeat. A worker HandlerThread runs a timer state machine over message codes 0 to 5
 * (heartbeat, heartbeat lost, give up, login, relogin, connect timeout). Any received packet
 * cancels the pending recovery steps, while silence or connect errors cause disconnect-and-retry
 * until the give-up deadline fires. Incoming bytes are posted to a callback handler, framed by
 * PacketReader, and dispatched by onPacket into model objects with null fields defaulted.
 */
package com.eldanex.protocol;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import com.eldanex.live.proto.ChatMessage;
import com.eldanex.live.proto.ChoiceItem;
import com.eldanex.live.proto.LateFlagMessage;
import com.eldanex.live.proto.ManagerStatus;
import com.eldanex.live.proto.NoticeMessage;
import com.eldanex.live.proto.OnlineCount;
import com.eldanex.live.proto.PlayerChatInfo;
import com.eldanex.live.proto.PlayerInfo;
import com.eldanex.live.proto.Question;
import com.eldanex.live.proto.QuestionImageMessage;
import com.eldanex.live.proto.QuestionRequest;
import com.eldanex.live.proto.QuestionResponse;
import com.eldanex.live.proto.RoomStatusResponse;
import com.eldanex.live.proto.SessionResultMessage;
import com.eldanex.live.proto.SpectatorTypeMessage;
import com.eldanex.live.proto.TimeSyncMessage;
import com.eldanex.live.proto.TimeVideoMessage;
import com.eldanex.live.proto.TypedContent;
import com.eldanex.live.proto.UserSession;
import com.eldanex.live.proto.ViewerCount;
import com.eldanex.model.Prize;
import com.eldanex.model.QuestionItem;
import com.eldanex.protocol.net.TcpConnection;
import com.eldanex.protocol.net.TcpConnectionFactory;
import com.eldanex.protocol.net.TcpListener;
import com.eldanex.live.lib.util.LogUtil;
import com.eldanex.protocol.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 连接房间服务器
 */
public class RoomServerManager implements
        Handler.Callback, TcpListener, PacketReader.PacketListener, GameConnection {
    public static final String TAG = RoomServerManager.class.getSimpleName();
    /**
     * The static initializer runs on whichever thread first uses the class, so that thread's
     * looper becomes the one callbackHandler is bound to.
     */
    private static RoomServerManager instance;
    /**
     * Every access in this class holds the manager's monitor, through synchronized blocks or
     * sendBytes.
     */
    private volatile TcpConnection socket;
    /**
     * Set by submitAnswer and returned by getRoomId, just as serverPort is returned by getUserId;
     * the constructor's empty address and port -1 mean no server yet.
     */
    private String serverAddress;
    private int serverPort;
    private long roomId;
    private String roomKey;
    private long userId;
    private String userToken;
    private int serverHeartTime;
    /**
     * Package-private so LoginTimeoutTask can read it; every callback site checks it for null
     * first.
     */
    AQServerListener listener;
    /**
     * Set in onConnect once the enter-room packet is sent, not when the server accepts the login;
     * a heartbeat loss while it is true arms a fresh 60 s give-up deadline.
     */
    private boolean loggedIn = false;
    /**
     * Cleared only by the give-up step (code 2) and set again by enterRoom; while false, the
     * login, relogin and timeout steps do nothing and onConnect drops a new connection.
     */
    private boolean reconnectEnabled = true;
    /**
     * Set by submitAnswer for a well-formed address and cleared by disconnect(). enterRoom only
     * starts logging in while it is true.
     */
    private boolean serverAddressValid = false;
    private RoomHandlerThread workerThread;
    private Handler workerHandler;
    /**
     * Socket data is parsed here through SocketDataTask, so packet callbacks and LoginTimeoutTask
     * run on this handler's thread.
     */
    private Handler callbackHandler;
    /**
     * Package-private so SocketDataTask can feed it received bytes.
     */
    PacketReader packetReader;
    private PacketBuilder packetFactory;
    /**
     * Written by disconnect() on the caller's thread and read by the heartbeat on the worker thread,
     * which sends it in every heartbeat packet.
     */
    private volatile int state;
    static{
        instance=new RoomServerManager();
    }
    public RoomServerManager() {
        serverAddress = "";
        serverPort = -1;
        serverAddressValid = false;
        workerThread = new RoomHandlerThread("roomServerManager");
        // Started before getLooper, which returns null for a HandlerThread that has not started.
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper(), workerThread);
        // Handler(Callback) takes the current thread's looper and throws if the constructing
        // thread has none.
        callbackHandler = new Handler(this);
        packetReader = new PacketReader();
        packetFactory = new PacketBuilder();
        packetReader.setOnReceiveMessage(this);
    }

    @Override
    public void enterRoom(long roomId, String roomKey, long userId, String token) {
        LogUtil.i(TAG, "_login(),#1#连接房间服务器(" + roomId + ")");
        this.roomId = roomId;
        this.roomKey = roomKey;
        this.userId = userId;
        this.userToken = token;
        reconnectEnabled = true;
        if (serverAddressValid) {
            // Clears any pending heartbeat, login or heartbeat-lost step so only this login runs.
            workerHandler.removeMessages(0);
            workerHandler.removeMessages(3);
            workerHandler.removeMessages(1);
            workerHandler.sendEmptyMessage(3);
            packetReader.clearBuffer();
            // Give-up deadline: if neither onConnect nor any packet cancels it within 18000 ms,
            // code 2 stops retrying and reports the timeout.
            workerHandler.sendEmptyMessageDelayed(2, 18000L);
        } else {
            // The failure text carries getRoomId and getUserId, which return the stored server
            // address and port.
            if (listener != null) {
                listener.onLoginFailure("loginServer(),ip 或 端口错误:ip:" + getRoomId() + ",port:"
                        + getUserId());
            }
        }
    }

    /**
     * Logs in again on the open connection with the details enterRoom stored (AQController.login).
     * The host's screen sends each question this way, so the connection stays open.
     */
    @Override
    public void connect() {
        LogUtil.i(TAG, "login()");
        sendBytes(packetFactory.buildEnterRoomPacket(this.roomId, this.roomKey,
                this.userId, this.userToken, true));
    }

    @Override
    public void disconnect() {
        LogUtil.i(TAG, "closeRoom()");
        long per = SystemClock.currentThreadTimeMillis();
        // Later enterRoom calls now fail until submitAnswer supplies an address again; state 1 is
        // the value later heartbeats would carry.
        serverAddressValid = false;
        state = 1;
        // Sent before the socket is closed below; afterwards sendBytes would find no socket and
        // drop it.
        sendBytes(packetFactory.buildSimplePacket());
        // Cancels every timer and any SocketDataTask not yet run, so no reconnect or late packet
        // callback follows this call.
        workerHandler.removeCallbacksAndMessages(null);
        callbackHandler.removeCallbacksAndMessages(null);
        synchronized (this) {
            if (socket != null) {
            	socket.setTcpNioListener(null);
            }
            if (socket != null) {
                socket.close(true);
                socket.release();
                socket = null;
            }
        }
        packetReader.clearBuffer();
        long l = SystemClock.currentThreadTimeMillis() - per;
    }

    @Override
    public void setAQServerListener(AQServerListener listener) {
        this.listener = listener;
    }

    public void sendRoomCommand(int questionId, String answer) {
        sendBytes(packetFactory.buildSubmitAnswerPacket(questionId, answer));
    }

    @Override
    public void exitRoom() {
        sendBytes(packetFactory.buildExitRoomPacket());
    }

    @Override
    public void requestQuestion() {
        sendBytes(packetFactory.buildStartPacket());
    }

    @Override
    public void ping() {
        sendBytes(packetFactory.buildPingPacket());
    }

    @Override
    public void requestStatus() {
        sendBytes(packetFactory.buildStatusPacket());
    }

    @Override
    public void setSpectator(boolean isSpectator) {
    	// true is sent as 0 and false as 1.
    	int isSpectatorCustomType=isSpectator?0:1;
        sendBytes(packetFactory.buildQuestionPacket(isSpectatorCustomType));
    }

    @Override
    public void onConnect(TcpConnection connection) {
        LogUtil.i(TAG, "onConnect(),#2#onSocketConnectSuccess,Send Login packet ");
        // After a give-up has cleared reconnectEnabled, a late connection is closed instead of
        // logging in.
        if (!reconnectEnabled) {
            synchronized (this) {
                if (socket != null) {
                    socket.disconnect();
                }
            }
        } else {
            // Logs in with what enterRoom stored, then empties the worker queue, cancelling the
            // give-up deadline and the connect timeout, and starts the heartbeat.
            sendBytes(packetFactory.buildEnterRoomPacket(this.roomId, this.roomKey,
                    this.userId, this.userToken, true));
            loggedIn = true;
            workerHandler.removeCallbacksAndMessages(null);
            workerHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onReceiveData(TcpConnection connection, byte[] data) {
        if (callbackHandler != null) {
            // Moves parsing onto callbackHandler's thread, so chunks are unpacked there one at a
            // time in arrival order.
            callbackHandler.post(new SocketDataTask(this, data));
        }
    }

    @Override
    public void onConnectError(TcpConnection connection, String errorMessage, Throwable t) {
        LogUtil.e(TAG, "onConnectError(),message:" + errorMessage, t);
        if (packetReader != null) {
            packetReader.clearBuffer();
        }
        // Cancels the connect timeout and enters the heartbeat-lost path, which disconnects and
        // retries while reconnectEnabled holds.
        workerHandler.removeMessages(5);
        workerHandler.sendEmptyMessage(1);
    }

    @Override
    public void submitAnswer(String address, int port) {
        serverAddress = address;
        serverPort = port;
        // Replaces any previous connection with a new one registered to this manager and starts
        // connecting to the given address and port.
        synchronized (this) {
            if (socket != null) {
            	socket.setTcpNioListener(null);
            	socket.close(true);
            	socket.release();
            	socket = null;
            }
            socket = TcpConnectionFactory.create();
            socket.setTcpNioListener(this);
            socket.connect(serverAddress, serverPort);
        }
        LogUtil.i(TAG, "onEventRoomServerConfig(),获取服务器地址" + serverAddress + ":"
                + serverPort);
        // Only this flag decides whether enterRoom proceeds; the check looks at the address, not
        // the port.
        if (!StringUtil.isValidAddress(address)) {
            serverAddressValid = false;
            if (listener != null) {
                listener.onLoginFailure("setServerAddres(),ip错误,ip:" + address);
            }
        } else {
            serverAddressValid = true;
        }
    }

    @Override
    public String getRoomId() {
        return serverAddress;
    }

    @Override
    public int getUserId() {
        return serverPort;
    }

    /**
     * Worker-thread state machine: each message code is one step, and steps schedule each other
     * through workerHandler. Returning false lets the plain Handler's empty handleMessage run
     * afterwards.
     */
    class RoomHandlerThread extends HandlerThread implements Handler.Callback {
        /**
         * The outer manager, used as the lock shared with sendBytes and the socket swaps, and read
         * by LoginTimeoutTask for the listener.
         */
        final RoomServerManager manager = RoomServerManager.this;

        public RoomHandlerThread(String name) {
            super(name);
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            case 0: // heartbeat
                LogUtil.i(TAG, "handleMessage(),HANDLER_HEART,AQ_VERSION:1.0.0");
                sendBytes(packetFactory.buildUserIdPacket(state));
                // Re-arms itself every 3000 ms. Older code-1 checks are not removed, so heartbeat
                // loss fires 18000 ms after the oldest heartbeat that no received packet has
                // followed; onPacket removes them all.
                workerHandler.removeMessages(0);
                workerHandler.removeMessages(3);
                workerHandler.sendEmptyMessageDelayed(0, 3 * 1000);
                workerHandler.sendEmptyMessageDelayed(1, 6 * 3 * 1000);
                break;
            case 1: // heartbeat lost
                LogUtil.i(TAG, "handleMessage(),HANDLER_HEART_DEAD,重连");
                // Only a connection that had logged in gets a new 60000 ms give-up deadline (10 *
                // 6 * 1000); before login, the deadline from enterRoom stays pending because code
                // 2 is not removed here.
                if (loggedIn && reconnectEnabled) {
                    workerHandler.removeMessages(2);
                    workerHandler.sendEmptyMessageDelayed(2, 10 * 6 * 1000);
                }
                loggedIn = false;
                workerHandler.removeMessages(0);
                workerHandler.removeMessages(3);
                workerHandler.removeMessages(4);
                workerHandler.removeMessages(1);
                // Posts an immediate relogin and a 3000 ms repeat of this check; the relogin step
                // removes pending code-1 messages when it runs.
                if (reconnectEnabled) {
                    workerHandler.sendEmptyMessage(4);
                    workerHandler.sendEmptyMessageDelayed(1, 3 * 1000);
                }
                break;
            case 2: // give up connecting
                // Final step: blocks all further retries, empties the worker queue, closes the
                // connection and reports through LoginTimeoutTask on callbackHandler's thread;
                // only enterRoom re-enables connecting.
                loggedIn = false;
                reconnectEnabled = false;
                LogUtil.i(TAG,
                        "handleMessage(),HANDLER_ABADON_CONNECT 服务器连接失败，关闭连接，回调服务器连接失败~");
                workerHandler.removeCallbacksAndMessages(null);
                synchronized (manager) {
                    if (socket != null) {
                        socket.disconnect();
                    }
                }
                callbackHandler.post(new LoginTimeoutTask(this));
                break;
            case 3: // login
                LogUtil.i(TAG, "handleMessage(),HANDLER_LOGIN,登录服务器!");
                workerHandler.removeMessages(0);
                workerHandler.removeMessages(3);
                workerHandler.removeMessages(5);
                if (reconnectEnabled) {
                    synchronized (manager) {
                        if (socket != null) {
                            // Code 5 was just removed on this same thread, so this test is false
                            // and a 5000 ms connect timeout is always armed before connecting.
                            if (!workerHandler.hasMessages(5)) {
                                workerHandler.sendEmptyMessageDelayed(5, 5 * 1000);
                            }
                            // Reconnects the existing connection; with no socket, before
                            // submitAnswer or after disconnect, nothing is attempted and no
                            // timeout is armed.
                            socket.connect();
                        }
                    }
                    packetReader.clearBuffer();
                }
                break;
            case 4: // relogin
                loggedIn = false;
                LogUtil.i(TAG,
                        "handleMessage(),HANDLER_RELOGIN,reconnect server,3s后重连");
                workerHandler.removeMessages(0);
                workerHandler.removeMessages(4);
                workerHandler.removeMessages(3);
                workerHandler.removeMessages(1);
                // Drops the connection and retries login 3000 ms later; with codes 1 and 5 this
                // loops until a connection opens, a packet arrives or the give-up step fires.
                if (reconnectEnabled) {
                    synchronized (manager) {
                        if (socket != null) {
                            socket.disconnect();
                        }
                    }
                    workerHandler.sendEmptyMessageDelayed(3, 3 * 1000);
                }
                break;
            case 5: // socket connect timeout
                LogUtil.i(TAG, "handleMessage(),SOCKET_TIME_OUT,socket连接超时");
                // Neither onConnect nor onConnectError came within 5000 ms of a login attempt, so
                // the attempt is treated as failed and retried through a relogin.
                loggedIn = false;
                workerHandler.removeMessages(5);
                if (reconnectEnabled) {
                    workerHandler.sendEmptyMessage(4);
                }
                break;
            }
            return false;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onPacket(com.squareup.wire.Message packet) {
        LogUtil.v(TAG, "onReceive(),处理数据： " + packet);
        // Any decoded packet shows the link is alive, so every pending recovery step (codes 1 to
        // 5) is cancelled while the heartbeat timer (code 0) keeps running.
        workerHandler.removeMessages(4);
        workerHandler.removeMessages(3);
        workerHandler.removeMessages(2);
        workerHandler.removeMessages(1);
        workerHandler.removeMessages(5);
        if (packet != null) {
            if (packet instanceof TimeVideoMessage) {
                TimeVideoMessage heart = (TimeVideoMessage) packet;
                // A missing serverTime leaves the previously stored value in place.
                if (heart.serverTime != null) {
                    this.serverHeartTime = heart.serverTime;
                    LogUtil.i(TAG, "onEventHeart(),heart beat server time "
                            + serverHeartTime);
                }
            } else if (packet instanceof RoomStatusResponse) {
                RoomStatusResponse loginResponse = (RoomStatusResponse) packet;
                handleLoginResponse(loginResponse);
            } else if (packet instanceof NoticeMessage) {
                NoticeMessage notice = (NoticeMessage) packet;
                if (listener != null) {
                    listener.onServerDisconnect(notice.msg);
                }
            } else if (packet instanceof OnlineCount) {
                OnlineCount online = (OnlineCount) packet;
                if (listener != null && online.count != null) {
                    listener.onOnlineUsersCount(online.count);
                }
            } else if (packet instanceof ViewerCount) {
                ViewerCount coins = (ViewerCount) packet;
                if (listener != null && coins.count != null) {
                    listener.onRCoinsCount(coins.count.intValue());
                }
            } else if (packet instanceof PlayerChatInfo) {
                PlayerChatInfo chatMsg = (PlayerChatInfo) packet;
                if (listener != null && chatMsg.player != null && chatMsg.chat != null) {
                    PlayerInfo user = chatMsg.player;
                    ChatMessage message = chatMsg.chat;
                    listener.onChatMsg(user.name, message.content);
                }
            } else if (packet instanceof QuestionRequest) {
                QuestionRequest questionInfo = (QuestionRequest) packet;
                Question qstInfo = questionInfo.question;
                // Absent Wire fields arrive as null, so numeric and boolean fields default to 0 or
                // false; desc, answer and pic pass through as sent, and a request never marks the
                // last question.
                List<QuestionItem> items = new ArrayList<QuestionItem>();
                for (ChoiceItem q : qstInfo.items) {
                    int id = q.id != null ? q.id : 0;
                    long perSecond = q.count != null ? q.count : 0;
                    items.add(new QuestionItem(id, q.option, q.desc, perSecond));
                }
                boolean isSpectator = questionInfo.isSpectator != null ? questionInfo.isSpectator : false;
                int questionId = qstInfo.questionId != null ? qstInfo.questionId : 0;
                int questionIndex = qstInfo.index != null ? qstInfo.index : 0;
                com.eldanex.model.Question question = new com.eldanex.model.Question(questionId, questionIndex,
                        qstInfo.desc, items, qstInfo.answer, qstInfo.pic, isSpectator, false);
                if (listener != null) {
                    listener.onSendQuestion(question);
                }
            } else if (packet instanceof QuestionResponse) {
                QuestionResponse answerInfo = (QuestionResponse) packet;
                Question qstInfo = answerInfo.question;
                List<QuestionItem> items = new ArrayList<QuestionItem>();
                for (ChoiceItem q : qstInfo.items) {
                	int id = q.id != null ? q.id : 0;
                    long perSecond = q.count != null ? q.count : 0;
                    items.add(new QuestionItem(id, q.option, q.desc, perSecond));
                }
                int questionId = qstInfo.questionId != null ? qstInfo.questionId : 0;
                boolean isSpectator = answerInfo.isSpectator != null ? answerInfo.isSpectator : false;
                // Unlike the request branch, a response carries whether this is the last question.
                boolean isLastQuestion = qstInfo.isLastQuestion != null ? qstInfo.isLastQuestion : false;
                int questionIndex = qstInfo.index != null ? qstInfo.index : 0;
                com.eldanex.model.Question question = new com.eldanex.model.Question(questionId, questionIndex, qstInfo.desc, items,
                        qstInfo.answer, qstInfo.pic, isSpectator,
                        isLastQuestion);
                if (listener != null) {
                    listener.onSendAnswer(question);
                }
            } else if (packet instanceof SessionResultMessage) {
                SessionResultMessage sessionInfo = (SessionResultMessage) packet;
                List<Prize> users = new ArrayList<Prize>();
                // Each winner becomes a Prize with a missing id or money set to 0; headImg passes
                // through as sent.
                for (UserSession user : sessionInfo.sessionResult) {
                    long id = user.id != null ? user.id : 0;
                    float price = user.money != null? user.money : 0.0f;
                    users.add(new Prize(id, user.headImg, price));
                }
                boolean isWin = sessionInfo.isWin != null ? sessionInfo.isWin : false;
                long totalPrize = sessionInfo.totalWinCount != null ? sessionInfo.totalWinCount : 0;
                int sessionId = sessionInfo.sessionId != null ? sessionInfo.sessionId : 0;
                if (listener != null) {
                    listener.onSessionResultUserList(users, totalPrize, isWin,
                            sessionId);
                }
            } else if (packet instanceof TimeSyncMessage) {
                TimeSyncMessage stime = (TimeSyncMessage) packet;
                if (listener != null) {
                	long startTime = stime.openTime != null ? stime.openTime : 0;
                	long serverTime = stime.serverTime != null ? stime.serverTime : 0;
                    listener.onStartTime(startTime, serverTime);
                }
            } else if (packet instanceof QuestionImageMessage) {
                QuestionImageMessage picShow = (QuestionImageMessage) packet;
                if (listener != null) {
                	// The flag is true exactly when questionImg was sent, so an absent image
                	// reports false with a null image.
                	boolean isShowPic = picShow.questionImg != null;
                    listener.onPictureShow(isShowPic, picShow.questionImg);
                }
            } else if (packet instanceof SpectatorTypeMessage) {
                SpectatorTypeMessage answerResult = (SpectatorTypeMessage) packet;
                if (listener != null) {
                	int type = answerResult.type != null ? answerResult.type : 0;
                    // Type 0 reports a correct answer; a missing type also defaults to 0 and
                    // reports correct, and any other value reports wrong.
                    boolean isRight = type == 0 ? true : false;
                    boolean isSpectator = answerResult.isSpectator != null ? answerResult.isSpectator : false;
                    listener.onAnswerQuestionResult(isRight, isSpectator);
                }
            } else if (packet instanceof LateFlagMessage) {
                LateFlagMessage lateMsg = (LateFlagMessage) packet;
                if (listener != null) {
                	boolean isLate = lateMsg.isLate != null ? lateMsg.isLate : false;
                    listener.onLate(isLate);
                }
            } else if (packet instanceof ManagerStatus) {
                ManagerStatus managerMsg = (ManagerStatus) packet;
                if (listener != null) {
                	boolean isManager = managerMsg.isManager != null ? managerMsg.isManager : false;
                    listener.onIsManager(isManager);
                }
            } else if (packet instanceof TypedContent) {
                TypedContent msgInfo = (TypedContent) packet;
                if (listener != null) {
                	int type = msgInfo.type != null ? msgInfo.type : 0;
                    listener.onSysMessage(type, msgInfo.content);
                }
            }
        }
    }

    /**
     * Holds the manager's monitor, so a send never overlaps a socket swap; with no socket the
     * bytes are dropped without error.
     */
    public synchronized void sendBytes(byte[] data) {
        if (socket != null) {
	        socket.send(data);
	    }
    }

    public void handleLoginResponse(RoomStatusResponse response) {
        // Result codes 0 and 4 both count as success; any other code is reported with its number,
        // and a missing onlineUsers reports 0.
        if (response.result == 0|| response.result==4) {
            LogUtil.i(TAG, "onLoginRcv(),#3# login back，login success！");
            if (listener != null) {
            	long count = response.onlineUsers != null ? response.onlineUsers : 0;
                boolean isManager = response.isManager != null ? response.isManager : false;
                listener.onLoginSuccess(isManager, count);
            }
        } else {
            if (listener != null) {
                listener.onLoginFailure("登录错误,state:" + response.result);
            }
        }
    }
    /**
     * Returns the instance built by the static initializer; the public constructor can still
     * create others, each starting its own worker thread.
     */
    public static RoomServerManager getInstance() {
		return instance;
	}
}
