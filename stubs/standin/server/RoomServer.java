// Stand-in for the app's live-room server (TCP; it can't be had), on 127.0.0.1: it takes the
// packets sdk.room.RoomServerManager sends through live.protocol.PacketBuilder and answers with the
// messages live.protocol.RoomServerReader reads. A login with a web token enters the room of the
// anchor it names and returns the room's user list (a banned user is refused); heartbeats are
// answered; chat, danmu, praise and gifts go to every member of the room as the broadcasts the
// client parses, and a gift that raises the sender's level is announced. An anchor logged in
// to its own room is on air, and the hall lists show the room until the anchor leaves. Link-mic: a
// viewer's apply is held for the room's anchor, who lists the applies and answers; an accepted
// viewer takes the lowest free seat, and one who comes in is given the seats. PK: an anchor's invitation is held for the other anchor, whose
// acceptance starts the PK in both rooms until one of them hangs up or leaves. Streams are not
// carried.
package standin.server;

import com.eldanex.live.protocol.message.ActionResult;
import com.eldanex.live.protocol.message.ActionResultReply;
import com.eldanex.live.protocol.message.AudienceComeMessage;
import com.eldanex.live.protocol.message.AudienceLeaveMessage;
import com.eldanex.live.protocol.message.AudiencesMessage;
import com.eldanex.live.protocol.message.ChangeSeatRequest;
import com.eldanex.live.protocol.message.ChatMessage;
import com.eldanex.live.protocol.message.ChatRequest;
import com.eldanex.live.protocol.message.DanmuBroadcastMessage;
import com.eldanex.live.protocol.message.EnterRoomRequest;
import com.eldanex.live.protocol.message.GameStatus;
import com.eldanex.live.protocol.message.GiftNotice;
import com.eldanex.live.protocol.message.GiftRequest;
import com.eldanex.live.protocol.message.GuardBroadcastMessage;
import com.eldanex.live.protocol.message.GuardBuyMessage;
import com.eldanex.live.protocol.message.GuardListMessage;
import com.eldanex.live.protocol.message.LevelUpMessage;
import com.eldanex.live.protocol.message.LinkAuthorizeMessage;
import com.eldanex.live.protocol.message.LinkDisconnectMessage;
import com.eldanex.live.protocol.message.LinkListHostMessage;
import com.eldanex.live.protocol.message.LoginRequest;
import com.eldanex.live.protocol.message.LogoutMessage;
import com.eldanex.live.protocol.message.ManagerOperation;
import com.eldanex.live.protocol.message.PBPlayer;
import com.eldanex.live.protocol.message.PBUser;
import com.eldanex.live.protocol.message.PlayerJoin;
import com.eldanex.live.protocol.message.PlayerLeave;
import com.eldanex.live.protocol.message.PlayerList;
import com.eldanex.live.protocol.message.PlayerUpdate;
import com.eldanex.live.protocol.message.PlayStatusRequest;
import com.eldanex.live.protocol.message.PlayerListMessage;
import com.eldanex.live.protocol.message.PlayerListResponse;
import com.eldanex.live.protocol.message.PlayerStatusReply;
import com.eldanex.live.protocol.message.PlayerStatusRequest;
import com.eldanex.live.protocol.message.PlayersInfo;
import com.eldanex.live.protocol.message.PresentGiftInfo;
import com.eldanex.live.protocol.message.ReportResultResponse;
import com.eldanex.live.protocol.message.ResultCode;
import com.eldanex.live.protocol.message.RoomIdRequest;
import com.eldanex.live.protocol.message.RoomManagerInfo;
import com.eldanex.live.protocol.message.SeatRequest;
import com.eldanex.live.protocol.message.SendGiftCallback;
import com.eldanex.live.protocol.message.SendResultResponse;
import com.eldanex.live.protocol.message.ServerTimeVideo;
import com.eldanex.live.protocol.message.StartFlagRequest;
import com.eldanex.live.protocol.message.StartStatus;
import com.eldanex.live.protocol.message.StartPidType;
import com.eldanex.live.protocol.message.StartPidYuyinIndex;
import com.eldanex.live.protocol.message.StartType;
import com.eldanex.live.protocol.message.TaskProgressRequest;
import com.eldanex.live.protocol.message.VoteRequest;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.LinkedHashMap;

final class RoomServer extends Frames.Server {
    static final String HOST = "127.0.0.1";

    // Commands the client sends (live.protocol.PacketBuilder).
    private static final int IN_HEARTBEAT = 0;
    private static final int IN_LOGIN = 1;
    private static final int IN_LOGOUT = 2;
    private static final int IN_CHAT = 6;
    private static final int IN_USER_LIST = 7;
    private static final int IN_PRAISE = 16;
    private static final int IN_DANMU = 22;
    private static final int IN_GUARD_LIST = 33;
    private static final int IN_GIFT = 35;
    private static final int IN_GAME_LEAVE = 67;
    private static final int IN_GAME_MODE = 69;
    private static final int IN_GAME_JOIN = 71;
    private static final int IN_MIC_APPLIES = 40;
    private static final int IN_MIC_APPLY = 51;
    private static final int IN_MIC_ANSWER = 52;
    private static final int IN_SEAT = 54;
    private static final int IN_PK_APPLY = 56;
    private static final int IN_MY_PK_APPLIES = 57;
    private static final int IN_PK_HANG_UP = 65;

    // Commands the client reads (live.protocol.RoomServerReader).
    private static final int OUT_HEARTBEAT = 0;
    private static final int OUT_LOGIN = 1;
    private static final int OUT_CLOSED = 2;
    private static final int OUT_COME = 4;
    private static final int OUT_LEAVE = 5;
    private static final int OUT_CHAT = 6;
    private static final int OUT_USERS = 7;
    private static final int OUT_GIFT_RESULT = 9;
    private static final int OUT_PRAISE = 17;
    private static final int OUT_GIFT = 18;
    private static final int OUT_KICKED = 19;
    private static final int OUT_SILENCED = 21;
    private static final int OUT_DANMU_RESULT = 22;
    private static final int OUT_DANMU = 23;
    private static final int OUT_LEVEL_UP = 25;
    private static final int OUT_GUARDS = 33;
    private static final int OUT_GUARD_BUY = 35;
    private static final int OUT_GUARD_BROADCAST = 36;
    private static final int OUT_GAME_RESULT = 68;
    private static final int OUT_GAME_ACTION = 69;
    private static final int OUT_GAME_STATUS = 70;
    private static final int OUT_GAME_JOINED = 71;
    private static final int OUT_PLAYER_JOIN = 72;
    private static final int OUT_PLAYER_LEAVE = 73;

    /** The dice game: the seats beside the anchor's, and the one game of the game records. */
    private static final int GAME_SEATS = 7;
    static final int DICE_GAME_ID = 1;
    static final String DICE_GAME_NAME = "Dice";
    private static final int OUT_MIC_APPLIES = 40;
    private static final int OUT_LINK_AUTHORIZED = 48;
    private static final int OUT_LINK_ENDED = 49;
    private static final int OUT_MIC_APPLY_RESULT = 51;
    private static final int OUT_MIC_ANSWER = 52;
    private static final int OUT_MIC_APPLIED = 53;
    private static final int OUT_SEAT = 54;
    private static final int OUT_SEATS = 55;
    private static final int OUT_PK_APPLY_RESULT = 56;
    private static final int OUT_MY_PK_APPLIES = 57;
    private static final int OUT_PK_START = 64;
    private static final int OUT_PK_END = 65;

    // Login results (PlayersInfo.result).
    private static final int LOGIN_SUCCESS = 0;
    private static final int LOGIN_FAIL = 1;
    private static final int LOGIN_NO_ROOM = 2;
    private static final int LOGIN_REJECT = 3;
    /** The end (s) a refusal gives: a ban and the blacklist have none, so it lies beyond any day. */
    private static final int NO_END = Integer.MAX_VALUE;

    private static final int GIFT_NO_SUCH = 1;
    /** The logout reason the client shows as a login on another device. */
    private static final String OTHER_DEVICE = "检测到您在另外一台设备上登录，请检查账号安全并重新登录";

    // Link-mic and PK apply results (as RoomActivity and MultimicMyApplyActivity read them).
    private static final int APPLIED = 0;
    private static final int ALREADY_APPLIED = 2;
    private static final int APPLY_WITHDRAWN = -1;
    private static final int ANCHOR_ABSENT = 5;
    /** An apply's kind: a viewer's video or voice link (StartType.type), or an anchor's PK. */
    private static final int LINK_VOICE = 1;
    private static final int LINK_PK = 2;
    /** The anchor's answer (StartPidType.isStart) that takes the applicant on. */
    private static final int ANSWER_AGREE = 0;
    /** What the applicant hears when its apply is no longer held. */
    private static final int APPLICANT_GONE = 3;
    /** Seat changes (StartPidYuyinIndex.isStart): 0 takes a seat, anything else leaves it. */
    private static final int SEAT_TAKE = 0;

    private final Store store;
    /** Members in the rooms, in the order they came. */
    private final List<Member> members = new ArrayList<Member>();
    /** The guards bought, oldest first. */
    private final List<Guard> guards = new ArrayList<Guard>();
    /** Each anchor's dice game, by room. */
    private final Map<Long, DiceGame> games = new HashMap<Long, DiceGame>();
    /** The dice rounds played, oldest first. */
    private final List<DiceRound> rounds = new ArrayList<DiceRound>();
    private final Random dice = new Random();
    /** Per room (anchor id): the applicants in the order they applied, each with its kind. */
    private final Map<Long, Map<Long, Integer>> applies = new HashMap<Long, Map<Long, Integer>>();
    /** Per room: the users on seats, by seat index (from 1). */
    private final Map<Long, Map<Long, Integer>> seats = new HashMap<Long, Map<Long, Integer>>();
    /** Each anchor in a PK, with the other anchor. */
    private final Map<Long, Long> pks = new HashMap<Long, Long>();

    RoomServer(Store store) {
        super("stand-in-room");
        this.store = store;
    }

    /** A guard tier of the catalogue (the app reads it from /guard/info): goods id, name, months, price, level. */
    static final class GuardTier {
        final int goodId;
        final String name;
        final int months;
        final int price;
        final int level;

        GuardTier(int goodId, String name, int months, int price, int level) {
            this.goodId = goodId;
            this.name = name;
            this.months = months;
            this.price = price;
            this.level = level;
        }
    }

    static final List<GuardTier> GUARD_TIERS = Arrays.asList(
            new GuardTier(101, "Silver", 1, 300, 1),
            new GuardTier(102, "Gold", 1, 600, 2),
            new GuardTier(103, "Diamond", 1, 1500, 3));

    /** A guard bought: who guards which anchor, at which level, until when (ms). */
    static final class Guard {
        final long userId;
        final long anchorId;
        int level;
        long expireTime;

        Guard(long userId, long anchorId) {
            this.userId = userId;
            this.anchorId = anchorId;
        }
    }

    /** A room's dice game: 0 open for joining, 1 a round played, 2 closed; the players seated. */
    static final class DiceGame {
        int state = 2;
        final List<Store.User> seats = new ArrayList<Store.User>();
    }

    /** A dice round: when it was played, who played (the anchor first) and who won. */
    static final class DiceRound {
        final long time = System.currentTimeMillis();
        final List<Long> players = new ArrayList<Long>();
        long winnerId;
    }

    /** A client connection and the room it is in. */
    static final class Member extends Frames.Connection {
        Store.User user;
        long roomId;

        Member(Socket socket) throws IOException {
            super(socket);
        }
    }

    @Override
    Frames.Connection newConnection(Socket socket) throws IOException {
        return new Member(socket);
    }

    int memberCount(long roomId) {
        synchronized (store) {
            return inRoom(roomId).size();
        }
    }

    @Override
    void onPacket(Frames.Connection connection, Frames.Packet packet) throws IOException {
        Member member = (Member) connection;
        synchronized (store) {
            switch (packet.command) {
                case IN_LOGIN:
                    login(member, LoginRequest.ADAPTER.decode(packet.body));
                    break;
                case IN_HEARTBEAT:
                    member.send(OUT_HEARTBEAT, new ServerTimeVideo.Builder()
                            .serverTime((int) (System.currentTimeMillis() / 1000)).video(0).build());
                    break;
                case IN_LOGOUT:
                    leave(member);
                    break;
                case IN_CHAT:
                    if (member.user != null) {
                        chat(member, EnterRoomRequest.ADAPTER.decode(packet.body));
                    }
                    break;
                case IN_DANMU:
                    if (member.user != null) {
                        danmu(member, ChatRequest.ADAPTER.decode(packet.body));
                    }
                    break;
                case IN_PRAISE:
                    if (member.user != null) {
                        PlayerList.Builder praise = new PlayerList.Builder();
                        praise.players.add(TaskProgressRequest.ADAPTER.decode(packet.body).doLike);
                        broadcast(member.roomId, OUT_PRAISE, praise.build());
                    }
                    break;
                case IN_GIFT:
                    if (member.user != null) {
                        buyGuardOrGift(member, GiftRequest.ADAPTER.decode(packet.body));
                    }
                    break;
                case IN_USER_LIST:
                    if (member.user != null) {
                        userList(member, ChangeSeatRequest.ADAPTER.decode(packet.body));
                    }
                    break;
                case IN_GUARD_LIST:
                    if (member.user != null) {
                        guardList(member, VoteRequest.ADAPTER.decode(packet.body));
                    }
                    break;
                case IN_GAME_MODE:
                    if (member.user != null && member.user.id == member.roomId) {
                        gameMode(member, StartFlagRequest.ADAPTER.decode(packet.body));
                    }
                    break;
                case IN_GAME_JOIN:
                    if (member.user != null) {
                        joinGame(member);
                    }
                    break;
                case IN_GAME_LEAVE:
                    if (member.user != null) {
                        leaveGame(member);
                    }
                    break;
                case IN_MIC_APPLY:
                    if (member.user != null) {
                        micApply(member, StartType.ADAPTER.decode(packet.body));
                    }
                    break;
                case IN_MIC_APPLIES:
                    if (member.user != null) {
                        micApplies(member);
                    }
                    break;
                case IN_MIC_ANSWER:
                    if (member.user != null && member.user.id == member.roomId) {
                        micAnswer(member, StartPidType.ADAPTER.decode(packet.body));
                    }
                    break;
                case IN_SEAT:
                    if (member.user != null) {
                        seat(member, StartPidYuyinIndex.ADAPTER.decode(packet.body));
                    }
                    break;
                case IN_PK_APPLY:
                    if (member.user != null && member.user.id == member.roomId) {
                        pkApply(member, PlayStatusRequest.ADAPTER.decode(packet.body));
                    }
                    break;
                case IN_MY_PK_APPLIES:
                    if (member.user != null) {
                        myPkApplies(member);
                    }
                    break;
                case IN_PK_HANG_UP:
                    if (member.user != null && member.user.id == member.roomId) {
                        endPk(member.roomId);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    void onClosed(Frames.Connection connection) {
        synchronized (store) {
            leave((Member) connection);
        }
    }

    /**
     * The login packet's uid field carries the web token and pid the anchor whose room is
     * entered; for a room (rather than a single live) nick carries the room name. A banned user,
     * or one on the anchor's blacklist, is refused with no end to it.
     */
    private void login(Member member, LoginRequest request) {
        Store.User user = store.userByToken(request.uid);
        Store.User anchor = request.pid == null ? null : store.user(request.pid);
        int result = user == null ? LOGIN_FAIL
                : anchor == null ? LOGIN_NO_ROOM
                : anchor.blacklist.contains(user.id) || store.banned(user) ? LOGIN_REJECT
                : LOGIN_SUCCESS;
        if (result != LOGIN_SUCCESS) {
            member.send(OUT_LOGIN, new PlayersInfo.PlayersInfoBuilder().setResult(result)
                    .setKickoutTime(result == LOGIN_REJECT ? NO_END : 0).build());
            return;
        }
        leave(member);
        // A new login of the same user in the room replaces the old connection, which is told so
        // in the text the client knows for a login on another device.
        for (Member old : inRoom(anchor.id)) {
            if (old.user.id == user.id) {
                old.send(OUT_CLOSED, new LogoutMessage.Builder().setReason(OTHER_DEVICE).build());
                leave(old, false);
                old.close();
            }
        }
        Store.Room room = store.room(anchor);
        if (user.id == anchor.id) {
            if (!room.live) {
                room.live = true;
                room.startTime = System.currentTimeMillis();
                room.visits = 0;
                room.beansAtStart = anchor.beanReceived;
                room.sessions.add(new long[]{room.startTime, room.startTime});
            }
            room.liveName = request.nick != null && !request.nick.isEmpty() ? request.nick : anchor.nickname;
            // The anchor's login carries the room's kind (video 0, voice 1) in version.
            room.type = request.version == null ? 0 : request.version;
        } else {
            room.visits++;
        }
        member.user = user;
        member.roomId = anchor.id;
        members.add(member);

        List<Member> present = inRoom(anchor.id);
        PlayersInfo.PlayersInfoBuilder reply = new PlayersInfo.PlayersInfoBuilder()
                .setResult(LOGIN_SUCCESS)
                // The client reads forbidSpeak as the audience count and isGuardian as the guard count.
                .setForbidSpeak(present.size())
                .setJudous(anchor.beanReceived)
                .setServerTime((int) (System.currentTimeMillis() / 1000))
                .setIsGuardian(0)
                .setHotHallIndex(0)
                .setType(room.type);
        for (Member other : present) {
            reply.players.add(player(other.user));
        }
        member.send(OUT_LOGIN, reply.build());
        if (!held(seats, anchor.id).isEmpty()) {
            seatList(member);
        }
        DiceGame game = games.get(anchor.id);
        if (game != null && game.state == 0) {
            GameStatus.GameStatusBuilder status = new GameStatus.GameStatusBuilder().setGameStatus(0);
            for (Store.User player : game.seats) {
                status.player.add(player(player));
            }
            member.send(OUT_GAME_STATUS, status.build());
        }

        // The come message carries the newcomer in guards and the room's first page of users in users.
        AudienceComeMessage.Builder come = new AudienceComeMessage.Builder().setAudienceCount((long) present.size());
        come.users.addAll(page(present, 0, FIRST_PAGE));
        come.guards.add(player(user));
        broadcastExcept(anchor.id, member, OUT_COME, come.build());
    }

    /**
     * Takes the member out of its room; an anchor leaving its own room goes off air, and the
     * viewers are told that the show has ended ("anchor.leave", which the client knows), unless
     * a new login of the anchor replaces this connection.
     */
    private void leave(Member member) {
        leave(member, true);
    }

    private void leave(Member member, boolean showEnds) {
        if (member.user == null || !members.remove(member)) {
            return;
        }
        long roomId = member.roomId;
        Store.Room room = store.rooms.get(roomId);
        if (room != null && room.live && member.user.id == room.anchorId) {
            room.live = false;
            room.sessions.get(room.sessions.size() - 1)[1] = System.currentTimeMillis();
            if (showEnds) {
                for (Member viewer : inRoom(roomId)) {
                    viewer.send(OUT_CLOSED, new LogoutMessage.Builder().setReason("anchor.leave").build());
                }
            }
        }
        // The leave message carries the leaver's id and the room's first page of users, without it.
        List<Member> present = inRoom(roomId);
        AudienceLeaveMessage.Builder left = new AudienceLeaveMessage.Builder()
                .setUserId(member.user.id)
                .setAudienceCount((long) present.size());
        left.users.addAll(page(present, 0, FIRST_PAGE));
        broadcast(roomId, OUT_LEAVE, left.build());
        unlink(roomId, member.user);
        leaveGame(member);
        member.user = null;
    }

    /**
     * The chat packet carries the text in token and the message type in pid; type 7, the anchor's
     * sticker changed, has no text.
     */
    private void chat(Member member, EnterRoomRequest request) {
        Store.Room room = store.rooms.get(member.roomId);
        boolean sticker = request.pid != null && request.pid == 7;
        if ((!sticker && (request.token == null || request.token.isEmpty())) || (room != null && room.silenced.contains(member.user.id))) {
            return;
        }
        ChatMessage.Content content = new ChatMessage.Content.Builder()
                .setType(request.pid == null ? 0 : request.pid)
                .setText(request.token == null ? "" : request.token)
                .build();
        broadcast(member.roomId, OUT_CHAT, new ChatMessage.Builder().setContent(content).setSender(player(member.user)).build());
    }

    /** The catalogue price of a danmu in coins (the app names none). */
    static final int DANMU_PRICE = 1;

    /**
     * A danmu is paid from the sender's coins to the anchor's beans, as a gift is (401 and no
     * danmu when the coins are short); its broadcast's third field is what the room shows as the
     * anchor's income, the beans received as with a gift.
     */
    private void danmu(Member member, ChatRequest request) {
        Store.User anchor = store.user(member.roomId);
        if (!store.pay(member.user, anchor, DANMU_PRICE)) {
            member.send(OUT_DANMU_RESULT, new ResultCode.Builder().setCode(ApiServer.NO_BALANCE).build());
            return;
        }
        member.send(OUT_DANMU_RESULT, new ResultCode.Builder().setCode(0).build());
        broadcast(member.roomId, OUT_DANMU, new DanmuBroadcastMessage.Builder()
                .setSender(player(member.user))
                .setDanmu(request)
                .setSendTime(anchor.beanReceived)
                .build());
    }

    /**
     * A gift to the room's anchor: a package item (its goodId past MallApi.PACKAGE_GOODS) comes out
     * of the sender's package, any other gift is paid from the sender's coins; then it is shown to
     * the room, and when the paid gift's exp raised the sender's level, the room hears of it.
     */
    private void gift(Member member, GiftRequest request) {
        int id = request.giftId == null ? 0 : request.giftId;
        boolean fromPackage = id > MallApi.PACKAGE_GOODS;
        Store.GiftType type = store.giftType(String.valueOf(fromPackage ? id - MallApi.PACKAGE_GOODS : id));
        Store.User anchor = store.user(member.roomId);
        int count = request.count == null ? 1 : request.count;
        int level = member.user.level;
        Integer held = type == null ? null : member.user.packageGifts.get(type.goodId);
        int result = type == null || (fromPackage && (held == null || held < count || count <= 0)) ? GIFT_NO_SUCH
                : fromPackage ? 0
                : store.sendGift(member.user, anchor, type, count, 0, 0) == null ? ApiServer.NO_BALANCE
                : 0;
        if (result == 0 && fromPackage) {
            if (held == count) {
                member.user.packageGifts.remove(type.goodId);
            } else {
                member.user.packageGifts.put(type.goodId, held - count);
            }
            anchor.beans += (long) type.price * count;
            anchor.beanReceived += (long) type.price * count;
        }
        member.send(OUT_GIFT_RESULT, new SendGiftCallback.Builder().setResult(result).build());
        if (result == 0) {
            giftSent(anchor.id, member.user, type, count);
        }
        if (member.user.level > level) {
            broadcast(member.roomId, OUT_LEVEL_UP, new LevelUpMessage.Builder().setUser(player(member.user)).build());
        }
    }

    /**
     * Shows a gift sent to the anchor (here or over HTTP) to the anchor's room, when the sender is
     * in it: the gift id, the count and the anchor's beans after it.
     */
    void giftSent(long anchorId, Store.User from, Store.GiftType type, int count) {
        synchronized (store) {
            for (Member member : inRoom(anchorId)) {
                if (member.user.id == from.id) {
                    SeatRequest gift = new SeatRequest.Builder()
                            .setPid(Integer.parseInt(type.goodId))
                            .setSeatIndex(count)
                            .setState(count)
                            .build();
                    broadcast(anchorId, OUT_GIFT, new PresentGiftInfo.Builder()
                            .setPresentGift(gift)
                            .setPlayer(player(from))
                            .setJudous(store.user(anchorId).beanReceived)
                            .build());
                    return;
                }
            }
        }
    }

    /** The start-th to start+count-th members of the room. */
    private void userList(Member member, ChangeSeatRequest request) {
        List<Member> present = inRoom(member.roomId);
        int start = request.pid == null ? 0 : Math.max(request.pid, 0);
        int count = request.seatIndex == null ? present.size() : request.seatIndex;
        AudiencesMessage.Builder reply = new AudiencesMessage.Builder().setIndex(start).setTotal(present.size());
        reply.users.addAll(page(present, start, count));
        member.send(OUT_USERS, reply.build());
    }

    /** The users the app asks for first (RoomUsersView pulls 0 to 10). */
    private static final int FIRST_PAGE = 10;

    /** The start-th to start+count-th of the members, as the room messages carry them. */
    private List<PBPlayer> page(List<Member> present, int start, int count) {
        List<PBPlayer> users = new ArrayList<PBPlayer>();
        for (int i = start; i < present.size() && i < start + count; i++) {
            users.add(player(present.get(i).user));
        }
        return users;
    }

    /**
     * Command 35 carries gifts and guard purchases alike: a guard tier's goods id buys that guard
     * of the room's anchor for the tier's months, paid from the buyer's coins (401 when they are
     * short); the room hears of it. Anything else is a gift.
     */
    private void buyGuardOrGift(Member member, GiftRequest request) {
        GuardTier tier = null;
        for (GuardTier each : GUARD_TIERS) {
            if (request.giftId != null && each.goodId == request.giftId) {
                tier = each;
            }
        }
        if (tier == null) {
            gift(member, request);
            return;
        }
        if (member.user.coins < tier.price) {
            member.send(OUT_GUARD_BUY, new GuardBuyMessage.Builder().setResult(ApiServer.NO_BALANCE).build());
            return;
        }
        member.user.coins -= tier.price;
        Guard guard = null;
        for (Guard each : guards) {
            if (each.userId == member.user.id && each.anchorId == member.roomId) {
                guard = each;
            }
        }
        if (guard == null) {
            guard = new Guard(member.user.id, member.roomId);
            guards.add(guard);
        }
        guard.level = Math.max(guard.level, tier.level);
        guard.expireTime = Math.max(guard.expireTime, System.currentTimeMillis()) + tier.months * 30L * 24 * 3600 * 1000;
        member.send(OUT_GUARD_BUY, new GuardBuyMessage.Builder().setResult(0).build());
        broadcast(member.roomId, OUT_GUARD_BROADCAST, new GuardBroadcastMessage.Builder()
                .setRoomId(member.roomId)
                .setUser(player(member.user).newBuilder().setGuardianLevel(guard.level).build())
                .setContent("opened the " + tier.name + " guard")
                .build());
    }

    /** The room's guards from the start-th (voteId) on, count (option) of them, and how many are in the room. */
    private void guardList(Member member, VoteRequest request) {
        List<Guard> of = guardsOf(member.roomId);
        int online = 0;
        for (Guard guard : of) {
            for (Member present : inRoom(member.roomId)) {
                online += present.user.id == guard.userId ? 1 : 0;
            }
        }
        int start = request.voteId == null ? 0 : Math.max(request.voteId, 0);
        int count = request.option == null ? of.size() : request.option;
        GuardListMessage.Builder reply = new GuardListMessage.Builder().setTotalCount(of.size()).setOnlineCount(online);
        for (int i = start; i < of.size() && i < start + count; i++) {
            Guard guard = of.get(i);
            Store.User user = store.user(guard.userId);
            reply.guards.add(new PBUser.Builder()
                    .setUserId(user.id)
                    .setNickname(user.nickname)
                    .setLevel(user.level)
                    .setHeadImg(user.headImgSmall)
                    .setGender(user.gender)
                    .setDuration(Math.max(guard.expireTime - System.currentTimeMillis(), 0) / 1000)
                    .setGuardLevel(guard.level)
                    .setRichLevel(0)
                    .setAttention(member.user.follows.contains(user.id))
                    .build());
        }
        member.send(OUT_GUARDS, reply.build());
    }

    /** The anchor's guards that have not expired, in the order bought. */
    List<Guard> guardsOf(long anchorId) {
        List<Guard> of = new ArrayList<Guard>();
        for (Guard guard : guards) {
            if (guard.anchorId == anchorId && guard.expireTime > System.currentTimeMillis()) {
                of.add(guard);
            }
        }
        return of;
    }

    /** The guards the user holds that have not expired, in the order bought. */
    List<Guard> guardsBy(long userId) {
        List<Guard> by = new ArrayList<Guard>();
        for (Guard guard : guards) {
            if (guard.userId == userId && guard.expireTime > System.currentTimeMillis()) {
                by.add(guard);
            }
        }
        return by;
    }

    /**
     * The anchor's game action: 0 opens the game for joining with empty seats, 2 closes it (the
     * room hears the state), 1 plays a round with the players seated.
     */
    private void gameMode(Member anchor, StartFlagRequest request) {
        int mode = request.isStart == null ? 0 : request.isStart;
        DiceGame game = games.get(anchor.roomId);
        if (game == null) {
            game = new DiceGame();
            games.put(anchor.roomId, game);
        }
        if (mode == 1) {
            if (game.state == 0 && !game.seats.isEmpty()) {
                playRound(anchor, game);
            }
            return;
        }
        game.state = mode;
        game.seats.clear();
        broadcast(anchor.roomId, OUT_GAME_STATUS, new GameStatus.GameStatusBuilder().setGameStatus(mode).build());
    }

    /**
     * Three dice for the anchor and for each seated player; the highest sum wins (on a tie, the
     * one listed first). The room hears that the round started and then the result, the anchor
     * first, titled with the winner's name; the round is kept for the game records.
     */
    private void playRound(Member anchor, DiceGame game) {
        List<Store.User> players = new ArrayList<Store.User>();
        players.add(anchor.user);
        players.addAll(game.seats);
        String[] points = new String[players.size()];
        int winner = 0;
        int best = 0;
        for (int i = 0; i < players.size(); i++) {
            int[] faces = {1 + dice.nextInt(6), 1 + dice.nextInt(6), 1 + dice.nextInt(6)};
            points[i] = faces[0] + "," + faces[1] + "," + faces[2];
            if (faces[0] + faces[1] + faces[2] > best) {
                best = faces[0] + faces[1] + faces[2];
                winner = i;
            }
        }
        DiceRound round = new DiceRound();
        round.winnerId = players.get(winner).id;
        GiftNotice.GiftNoticeBuilder result = new GiftNotice.GiftNoticeBuilder()
                .setGiftName(players.get(winner).nickname)
                .setGiftNum(players.size());
        for (int i = 0; i < players.size(); i++) {
            round.players.add(players.get(i).id);
            result.player.add(player(players.get(i)).newBuilder().setPoints(points[i]).setIsWin(i == winner).build());
        }
        rounds.add(round);
        game.state = 1;
        game.seats.clear();
        broadcastExcept(anchor.roomId, anchor, OUT_GAME_ACTION, new StartStatus.StartBuilder().setIsStart(1).build());
        broadcast(anchor.roomId, OUT_GAME_RESULT, result.build());
    }

    /**
     * A viewer takes a seat in the open game: the joiner hears the seat (or, with none free or no
     * game open, a player without an id) and the room hears the new player.
     */
    private void joinGame(Member member) {
        DiceGame game = games.get(member.roomId);
        boolean seated = game != null && game.seats.contains(member.user);
        if (game == null || game.state != 0 || member.user.id == member.roomId
                || (!seated && game.seats.size() >= GAME_SEATS)) {
            member.send(OUT_GAME_JOINED, new PlayerUpdate.PlayerUpdateBuilder().setPlayer(new PBPlayer.Builder().build()).build());
            return;
        }
        member.send(OUT_GAME_JOINED, new PlayerUpdate.PlayerUpdateBuilder().setPlayer(player(member.user)).build());
        if (!seated) {
            game.seats.add(member.user);
            broadcast(member.roomId, OUT_PLAYER_JOIN, new PlayerJoin.PlayerJoinBuilder().setPlayer(player(member.user)).build());
        }
    }

    /** A player leaves the seat, or the room, before the round: the room hears it. */
    private void leaveGame(Member member) {
        DiceGame game = games.get(member.roomId);
        if (game != null && game.state == 0 && game.seats.remove(member.user)) {
            broadcast(member.roomId, OUT_PLAYER_LEAVE, new PlayerLeave.PlayerLeaveBuilder().setPlayer(player(member.user)).build());
        }
    }

    /** The user's dice rounds, oldest first. */
    List<DiceRound> roundsOf(long userId) {
        List<DiceRound> played = new ArrayList<DiceRound>();
        for (DiceRound round : rounds) {
            if (round.players.contains(userId)) {
                played.add(round);
            }
        }
        return played;
    }

    /** A manager put the user out: the room hears of it and the user's connection is closed. */
    void kick(long roomId, Store.User manager, Store.User target) {
        synchronized (store) {
            broadcast(roomId, OUT_KICKED, new RoomManagerInfo.Builder()
                    .setRoomId(roomId)
                    .setManagerId(manager.id)
                    .setManagerName(manager.nickname)
                    .setPlayerId(target.id)
                    .setPlayerName(target.nickname)
                    .build());
            for (Member member : inRoom(roomId)) {
                if (member.user.id == target.id) {
                    member.send(OUT_CLOSED, new LogoutMessage.Builder().setReason("You were put out of the room").build());
                    leave(member);
                    member.close();
                }
            }
        }
    }

    /** A manager silenced the user: the room hears of it, and the user's chat goes nowhere. */
    void silence(long roomId, Store.User manager, Store.User target) {
        synchronized (store) {
            broadcast(roomId, OUT_SILENCED, new ManagerOperation.Builder()
                    .setRoomId(roomId)
                    .setManagerId(manager.id)
                    .setManagerName(manager.nickname)
                    .setPlayerId(target.id)
                    .setPlayerName(target.nickname)
                    .setTimes(0)
                    .build());
        }
    }

    /**
     * A viewer applies for a link with the room's anchor (isStart) or withdraws; the anchor hears
     * of it. An apply with no anchor in the room is refused.
     */
    private void micApply(Member member, StartType request) {
        Map<Long, Integer> held = held(applies, member.roomId);
        Member anchor = memberOf(member.roomId, member.roomId);
        boolean apply = Boolean.TRUE.equals(request.isStart);
        int result = !apply ? APPLY_WITHDRAWN
                : anchor == null || anchor == member ? ANCHOR_ABSENT
                : held.containsKey(member.user.id) ? ALREADY_APPLIED
                : APPLIED;
        if (result == APPLIED) {
            held.put(member.user.id, request.type == null ? 0 : request.type);
        } else if (result == APPLY_WITHDRAWN) {
            held.remove(member.user.id);
        }
        member.send(OUT_MIC_APPLY_RESULT, new ActionResult.Builder().setResult(result).build());
        if (anchor != null && (result == APPLIED || result == APPLY_WITHDRAWN)) {
            anchor.send(OUT_MIC_APPLIED, new PlayerStatusRequest.Builder().setIsStart(apply).setPlayer(player(member.user)).build());
        }
    }

    /** The applies held for the room: video links, PK invitations and voice links. */
    private void micApplies(Member member) {
        LinkListHostMessage.Builder list = new LinkListHostMessage.Builder();
        for (Map.Entry<Long, Integer> apply : held(applies, member.roomId).entrySet()) {
            PBPlayer applicant = player(store.user(apply.getKey()));
            if (apply.getValue() == LINK_PK) {
                list.connectedUsers.add(applicant);
            } else if (apply.getValue() == LINK_VOICE) {
                list.waitingUsers.add(applicant);
            } else {
                list.requestUsers.add(applicant);
            }
        }
        member.send(OUT_MIC_APPLIES, list.build());
    }

    /**
     * The anchor's answer to an apply: the applicant hears it. A viewer taken on is authorised
     * and gets a seat, shown to the room; an anchor taken on starts the PK in both rooms. An apply no longer held
     * is answered to the anchor as the applicant gone.
     */
    private void micAnswer(Member anchor, StartPidType request) {
        long applicantId = request.pid == null ? 0 : request.pid;
        Integer kind = held(applies, anchor.roomId).remove(applicantId);
        Member applicant = kind == null ? null
                : kind == LINK_PK ? memberOf(applicantId, applicantId)
                : memberOf(anchor.roomId, applicantId);
        if (applicant == null) {
            anchor.send(OUT_MIC_ANSWER, new ActionResultReply.Builder().setResult(APPLICANT_GONE).build());
            return;
        }
        int answer = request.isStart == null ? ANSWER_AGREE : request.isStart;
        applicant.send(OUT_MIC_ANSWER, new ActionResultReply.Builder().setResult(answer).build());
        if (answer != ANSWER_AGREE) {
            return;
        }
        if (kind == LINK_PK) {
            pks.put(anchor.roomId, applicantId);
            pks.put(applicantId, anchor.roomId);
            broadcast(anchor.roomId, OUT_PK_START, new RoomIdRequest.RoomIdBuilder().setRoomId(applicantId).build());
            broadcast(applicantId, OUT_PK_START, new RoomIdRequest.RoomIdBuilder().setRoomId(anchor.roomId).build());
        } else {
            applicant.send(OUT_LINK_AUTHORIZED, new LinkAuthorizeMessage.Builder().setUserId(applicantId)
                    .setAnchorId(anchor.roomId).setRoomId(anchor.roomId).build());
            takeSeat(anchor.roomId, applicant.user, 0);
        }
    }

    /** The anchor or the user itself seats the user (at the index, else the lowest free) or unseats it. */
    private void seat(Member member, StartPidYuyinIndex request) {
        long userId = request.pid == null ? member.user.id : request.pid;
        Store.User user = store.user(userId);
        if (user == null || (userId != member.user.id && member.user.id != member.roomId)) {
            return;
        }
        if (request.isStart != null && request.isStart == SEAT_TAKE) {
            takeSeat(member.roomId, user, request.yuyinIndex == null ? 0 : request.yuyinIndex);
        } else {
            leaveSeat(member.roomId, user);
        }
    }

    private void takeSeat(long roomId, Store.User user, int index) {
        Map<Long, Integer> taken = held(seats, roomId);
        Integer own = taken.remove(user.id);
        if (index <= 0 || taken.containsValue(index)) {
            index = own != null ? own : 1;
            while (taken.containsValue(index)) {
                index++;
            }
        }
        taken.put(user.id, index);
        broadcast(roomId, OUT_SEAT, new PlayerStatusReply.Builder().setIsStart(true)
                .setPlayer(player(user).newBuilder().setYuyinIndex(index).build()).build());
    }

    private void leaveSeat(long roomId, Store.User user) {
        Integer index = held(seats, roomId).remove(user.id);
        if (index != null) {
            broadcast(roomId, OUT_SEAT, new PlayerStatusReply.Builder().setIsStart(false)
                    .setPlayer(player(user).newBuilder().setYuyinIndex(index).build()).build());
            // The link's two ends hear that it ended.
            for (Member end : inRoom(roomId)) {
                if (end.user.id == user.id || end.user.id == roomId) {
                    end.send(OUT_LINK_ENDED, new LinkDisconnectMessage.Builder().setUserId(user.id).build());
                }
            }
        }
    }

    /**
     * An anchor invites another anchor on air to a PK (isStart) or withdraws; the other anchor
     * hears of it.
     */
    private void pkApply(Member anchor, PlayStatusRequest request) {
        long otherId = request.pid == null ? 0 : request.pid;
        Member other = otherId == anchor.roomId ? null : memberOf(otherId, otherId);
        boolean apply = Boolean.TRUE.equals(request.isStart);
        Map<Long, Integer> held = held(applies, otherId);
        int result = !apply ? APPLY_WITHDRAWN
                : other == null ? ANCHOR_ABSENT
                : held.containsKey(anchor.roomId) ? ALREADY_APPLIED
                : APPLIED;
        if (result == APPLIED) {
            held.put(anchor.roomId, LINK_PK);
        } else if (result == APPLY_WITHDRAWN) {
            held.remove(anchor.roomId);
        }
        anchor.send(OUT_PK_APPLY_RESULT, new SendResultResponse.SendResultBuilder().setResult(result).build());
        if (other != null && (result == APPLIED || result == APPLY_WITHDRAWN)) {
            other.send(OUT_MIC_APPLIED, new PlayerStatusRequest.Builder().setIsStart(apply).setPlayer(player(anchor.user)).build());
        }
    }

    /** The anchors the member has invited to a PK and not heard from yet. */
    private void myPkApplies(Member member) {
        PlayerListResponse.PlayerListBuilder list = new PlayerListResponse.PlayerListBuilder();
        for (Map.Entry<Long, Map<Long, Integer>> room : applies.entrySet()) {
            if (Integer.valueOf(LINK_PK).equals(room.getValue().get(member.user.id))) {
                list.player.add(player(store.user(room.getKey())));
            }
        }
        member.send(OUT_MY_PK_APPLIES, list.build());
    }

    /** Ends the anchor's PK, if any, in both rooms. */
    private void endPk(long anchorId) {
        Long otherId = pks.remove(anchorId);
        if (otherId != null) {
            pks.remove(otherId);
            broadcast(anchorId, OUT_PK_END, new ReportResultResponse.ReportResultBuilder().setResult(0).build());
            broadcast(otherId, OUT_PK_END, new ReportResultResponse.ReportResultBuilder().setResult(0).build());
        }
    }

    /** A user leaving a room leaves its seat and apply there; an anchor leaving ends its PK and invitations. */
    private void unlink(long roomId, Store.User user) {
        withdraw(roomId, user);
        leaveSeat(roomId, user);
        if (user.id == roomId) {
            endPk(roomId);
            applies.remove(roomId);
            for (Long room : new ArrayList<Long>(applies.keySet())) {
                withdraw(room, user);
            }
        }
    }

    /** Drops the user's apply held in the room; the room's anchor hears of it. */
    private void withdraw(long roomId, Store.User user) {
        Member anchor = memberOf(roomId, roomId);
        if (held(applies, roomId).remove(user.id) != null && anchor != null) {
            anchor.send(OUT_MIC_APPLIED, new PlayerStatusRequest.Builder().setIsStart(false).setPlayer(player(user)).build());
        }
    }

    /** The users on the room's seats, for one who comes in. */
    private void seatList(Member member) {
        PlayerListMessage.Builder list = new PlayerListMessage.Builder();
        for (Map.Entry<Long, Integer> seated : held(seats, member.roomId).entrySet()) {
            list.players.add(player(store.user(seated.getKey())).newBuilder().setYuyinIndex(seated.getValue()).build());
        }
        member.send(OUT_SEATS, list.build());
    }

    private static Map<Long, Integer> held(Map<Long, Map<Long, Integer>> perRoom, long roomId) {
        Map<Long, Integer> held = perRoom.get(roomId);
        if (held == null) {
            held = new LinkedHashMap<Long, Integer>();
            perRoom.put(roomId, held);
        }
        return held;
    }

    private Member memberOf(long roomId, long userId) {
        for (Member member : inRoom(roomId)) {
            if (member.user.id == userId) {
                return member;
            }
        }
        return null;
    }

    private List<Member> inRoom(long roomId) {
        List<Member> present = new ArrayList<Member>();
        for (Member member : members) {
            if (member.roomId == roomId) {
                present.add(member);
            }
        }
        return present;
    }

    private void broadcast(long roomId, int command, com.squareup.wire.Message<?, ?> message) {
        broadcastExcept(roomId, null, command, message);
    }

    private void broadcastExcept(long roomId, Member except, int command, com.squareup.wire.Message<?, ?> message) {
        for (Member member : inRoom(roomId)) {
            if (member != except) {
                member.send(command, message);
            }
        }
    }

    /** A user as the room messages carry it. */
    private PBPlayer player(Store.User user) {
        return new PBPlayer.Builder()
                .setId(user.id)
                .setName(user.nickname)
                .setLevel(user.level)
                .setHeadImgSmall(user.headImgSmall)
                .setHeadImgMid(user.headImgMid)
                .setHeadImgBig(user.headImgBig)
                .setImgState(0)
                .setExp(user.exp)
                .setCreateTime(user.createTime / 1000)
                .setUpdateTime(user.createTime / 1000)
                .setDescription(user.description)
                .setGender(user.gender)
                .setPlace(user.place)
                .setFollow(user.follows.size())
                .setFollower(store.followersOf(user.id).size())
                .setTopRanking(0)
                .setWeekTopRanking(0)
                .setGuardianLevel(0)
                .setYuyinIndex(0)
                .build();
    }
}
