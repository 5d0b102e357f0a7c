// Stand-in for the app's live-room server (TCP; it can't be had), on 127.0.0.1: it takes the
// packets sdk.room.RoomServerManager sends through live.protocol.PacketBuilder and answers with the
// messages live.protocol.RoomServerReader reads. A login with a web token enters the room of the
// anchor it names and returns the room's user list; heartbeats are answered; chat, danmu, praise
// and gifts go to every member of the room as the broadcasts the client parses. An anchor logged in
// to its own room is on air, and the hall lists show the room until the anchor leaves.
package standin.server;

import com.eldanex.live.protocol.message.AudienceComeMessage;
import com.eldanex.live.protocol.message.AudienceLeaveMessage;
import com.eldanex.live.protocol.message.AudiencesMessage;
import com.eldanex.live.protocol.message.ChangeSeatRequest;
import com.eldanex.live.protocol.message.ChatMessage;
import com.eldanex.live.protocol.message.ChatRequest;
import com.eldanex.live.protocol.message.DanmuBroadcastMessage;
import com.eldanex.live.protocol.message.EnterRoomRequest;
import com.eldanex.live.protocol.message.GiftRequest;
import com.eldanex.live.protocol.message.GuardListMessage;
import com.eldanex.live.protocol.message.LoginRequest;
import com.eldanex.live.protocol.message.LogoutMessage;
import com.eldanex.live.protocol.message.ManagerOperation;
import com.eldanex.live.protocol.message.PBPlayer;
import com.eldanex.live.protocol.message.PlayerList;
import com.eldanex.live.protocol.message.PlayersInfo;
import com.eldanex.live.protocol.message.PresentGiftInfo;
import com.eldanex.live.protocol.message.ResultCode;
import com.eldanex.live.protocol.message.RoomManagerInfo;
import com.eldanex.live.protocol.message.SeatRequest;
import com.eldanex.live.protocol.message.SendGiftCallback;
import com.eldanex.live.protocol.message.ServerTimeVideo;
import com.eldanex.live.protocol.message.TaskProgressRequest;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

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
    private static final int OUT_GUARDS = 33;

    // Login results (PlayersInfo.result).
    private static final int LOGIN_SUCCESS = 0;
    private static final int LOGIN_FAIL = 1;
    private static final int LOGIN_NO_ROOM = 2;
    private static final int LOGIN_REJECT = 3;

    private static final int GIFT_NO_SUCH = 1;

    private final Store store;
    /** Members in the rooms, in the order they came. */
    private final List<Member> members = new ArrayList<Member>();

    RoomServer(Store store) {
        super("stand-in-room");
        this.store = store;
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
                        gift(member, GiftRequest.ADAPTER.decode(packet.body));
                    }
                    break;
                case IN_USER_LIST:
                    if (member.user != null) {
                        userList(member, ChangeSeatRequest.ADAPTER.decode(packet.body));
                    }
                    break;
                case IN_GUARD_LIST:
                    // Guards are bought, and nothing is paid here: there are none.
                    member.send(OUT_GUARDS, new GuardListMessage.Builder().setTotalCount(0).setOnlineCount(0).build());
                    break;
                default:
                    // Seats, link-mic and PK need streams the stand-ins do not carry.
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
     * entered; for a room (rather than a single live) nick carries the room name.
     */
    private void login(Member member, LoginRequest request) {
        Store.User user = store.userByToken(request.uid);
        Store.User anchor = request.pid == null ? null : store.user(request.pid);
        int result = user == null ? LOGIN_FAIL
                : anchor == null ? LOGIN_NO_ROOM
                : anchor.blacklist.contains(user.id) ? LOGIN_REJECT
                : LOGIN_SUCCESS;
        if (result != LOGIN_SUCCESS) {
            member.send(OUT_LOGIN, new PlayersInfo.PlayersInfoBuilder().setResult(result).setKickoutTime(0).build());
            return;
        }
        leave(member);
        // A new login of the same user in the room replaces the old connection.
        for (Member old : inRoom(anchor.id)) {
            if (old.user.id == user.id) {
                leave(old);
                old.close();
            }
        }
        Store.Room room = store.room(anchor);
        if (user.id == anchor.id) {
            if (!room.live) {
                room.live = true;
                room.startTime = System.currentTimeMillis();
                room.visits = 0;
                room.sessions.add(new long[]{room.startTime, room.startTime});
            }
            room.liveName = request.nick != null && !request.nick.isEmpty() ? request.nick : anchor.nickname;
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
                .setType(0);
        for (Member other : present) {
            reply.players.add(player(other.user));
        }
        member.send(OUT_LOGIN, reply.build());

        AudienceComeMessage.Builder come = new AudienceComeMessage.Builder().setAudienceCount((long) present.size());
        come.users.add(player(user));
        broadcastExcept(anchor.id, member, OUT_COME, come.build());
    }

    /** Takes the member out of its room; an anchor leaving its own room goes off air. */
    private void leave(Member member) {
        if (member.user == null || !members.remove(member)) {
            return;
        }
        long roomId = member.roomId;
        Store.Room room = store.rooms.get(roomId);
        if (room != null && room.live && member.user.id == room.anchorId) {
            room.live = false;
            room.sessions.get(room.sessions.size() - 1)[1] = System.currentTimeMillis();
        }
        AudienceLeaveMessage.Builder left = new AudienceLeaveMessage.Builder()
                .setUserId(member.user.id)
                .setAudienceCount((long) inRoom(roomId).size());
        left.users.add(player(member.user));
        broadcast(roomId, OUT_LEAVE, left.build());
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

    private void danmu(Member member, ChatRequest request) {
        member.send(OUT_DANMU_RESULT, new ResultCode.Builder().setCode(0).build());
        broadcast(member.roomId, OUT_DANMU, new DanmuBroadcastMessage.Builder()
                .setSender(player(member.user))
                .setDanmu(request)
                .setSendTime(System.currentTimeMillis() / 1000)
                .build());
    }

    /**
     * A gift to the room's anchor: a package item (its goodId past MallApi.PACKAGE_GOODS) comes out
     * of the sender's package, any other gift is paid from the sender's coins; then it is shown to
     * the room.
     */
    private void gift(Member member, GiftRequest request) {
        int id = request.giftId == null ? 0 : request.giftId;
        boolean fromPackage = id > MallApi.PACKAGE_GOODS;
        Store.GiftType type = store.giftType(String.valueOf(fromPackage ? id - MallApi.PACKAGE_GOODS : id));
        Store.User anchor = store.user(member.roomId);
        int count = request.count == null ? 1 : request.count;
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
        for (int i = start; i < present.size() && i < start + count; i++) {
            reply.users.add(player(present.get(i).user));
        }
        member.send(OUT_USERS, reply.build());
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
