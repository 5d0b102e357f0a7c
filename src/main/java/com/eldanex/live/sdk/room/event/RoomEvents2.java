/*
 * Defines the room server's event types: broadcasts and replies read from received packets, and
 * request objects for packets to send. The classes are mostly public fields with no logic. Several
 * broadcast classes extend a screen-facing event class and translate their values into its fields
 * in the constructor, so one object carries both the server-side name and the screen-side type.
 * GiftSelectionEvent does the most work, choosing the anchor's dice, the shown player's dice and
 * the winner from the round's list. No class has static state; GiftSelectionEvent reads the
 * current uid from LiveSdkManager when it is built.
 */
package com.eldanex.live.sdk.room.event;

import com.eldanex.live.protocol.message.DoLike;
import com.eldanex.live.protocol.message.PBPlayer;
import com.eldanex.live.protocol.message.PBUser;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.Gift;
import com.eldanex.live.sdk.bean.GiftSelection;
import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.bean.UserBean;

import java.util.List;

/**
 * 房间服务器的事件：RoomServerManager 把收到的包转成这里的广播发出，并订阅这里的请求把它们发给服务器。
 * 公有字段即事件内容，由构造方法填写；没有字段的事件只靠类型区分。
 */
public class RoomEvents2 {

    /**
     * Holds nothing; only the type itself can carry meaning.
     */
    public static class Event {
    }

    // ------------------------------ 连接与登录 ------------------------------

    /**
     * 三次心跳时间内没有收到回包
     */
    public static class HeartbeatTimeoutEvent {
    }

    /**
     * Like HeartbeatTimeoutEvent it has no fields; subscribers tell the two apart by class alone.
     */
    public static class SocketTimeoutEvent {
    }

    /**
     * 房间服务器关闭了连接；message 为服务器给的原因，连接放弃时为 null。
     */
    public static class RoomServerCloseEvent {
        /**
         * May be null, so readers must check it before showing a reason.
         */
        public String message;

        public RoomServerCloseEvent(String message) {
            this.message = message;
        }
    }

    /**
     * 登录房间服务器成功。banEndTime、roomInfo、viewerInfo、loginInfo、loginNotice 不在登录回包里，保持默认值。
     */
    public static class LoginSuccessEvent {
        public long audienceCount;
        public long judouNumber;
        public List<RoomUserInfo> userList;
        public int hotIndex;
        public int guardCount;
        public int roomType;
        /**
         * The constructor does not set this or the four fields below, so banEndTime stays 0 and
         * roomInfo, viewerInfo, loginInfo and loginNotice stay null unless assigned later.
         */
        public int banEndTime;
        public RoomInfoBean roomInfo;
        public RoomUserInfo viewerInfo;
        public String loginInfo;
        public String loginNotice;

        /**
         * Copies the six values from the login reply in field order; userList is stored by
         * reference, so later changes to that list show through this event.
         */
        public LoginSuccessEvent(long audienceCount, long judouNumber, List<RoomUserInfo> userList, int hotIndex,
                                 int guardCount, int roomType) {
            this.audienceCount = audienceCount;
            this.judouNumber = judouNumber;
            this.userList = userList;
            this.hotIndex = hotIndex;
            this.guardCount = guardCount;
            this.roomType = roomType;
        }
    }

    public static class RoomNotExistEvent {
    }

    /** The room server answered LOGIN_FAIL: the room closes as a failed check. */
    public static class LoginErrorEvent extends LogicValidateEvent {
    }

    public static class LoginRejectEvent {
        /**
         * Holds the server's code unchanged; this class gives its values no meaning.
         */
        public int rejectCode;

        public LoginRejectEvent(int rejectCode) {
            this.rejectCode = rejectCode;
        }
    }

    /**
     * A room's login refused (rather than a single live's): a LoginRejectEvent as well.
     */
    public static class ManagerLoginRejectEvent extends LoginRejectEvent {
        /**
         * Passes rejectCode up, so the object is a LoginRejectEvent with the same code; it adds no
         * field of its own.
         */
        public ManagerLoginRejectEvent(int rejectCode) {
            super(rejectCode);
        }
    }

    /**
     * endTime 为封禁结束时间（秒）
     */
    public static class LoginForbiddenEvent {
        public long endTime;
    }

    public static class LiveForbiddenEvent {
        /**
         * Same shape as LoginForbiddenEvent.endTime; with no constructor it stays 0 until
         * assigned.
         */
        public long endTime;
    }

    /**
     * No fields; LoginErrorEvent extends it, so a login failure also arrives as this type.
     */
    public static class LogicValidateEvent {
    }

    public static class RoomReconnectEvent {
    }

    // ------------------------------ 用户 ------------------------------

    /**
     * 按位置拉到的一页用户，from 为起始位置。
     */
    public static class AudienceListEvent {
        public int from;
        public int to;
        public List<RoomUserInfo> userList;

        /**
         * Stores the range and the page as given; nothing checks userList's size against from and
         * to.
         */
        public AudienceListEvent(int from, int to, List<RoomUserInfo> userList) {
            this.from = from;
            this.to = to;
            this.userList = userList;
        }
    }

    /**
     * 用户进房：userList 为房间用户列表的头部，comeInUsers 为新进来的用户。
     */
    public static class AudienceComeEvent {
        public List<RoomUserInfo> userList;
        public List<RoomUserInfo> comeInUsers;
        /**
         * The online count sent with the arrival, kept apart from the sizes of the two lists.
         */
        public long onlineCount;

        public AudienceComeEvent(List<RoomUserInfo> userList, List<RoomUserInfo> comeInUsers, long onlineCount) {
            this.userList = userList;
            this.comeInUsers = comeInUsers;
            this.onlineCount = onlineCount;
        }
    }

    public static class AudienceLeaveEvent {
        /**
         * Id of the user who left; the userList and onlineCount sent with it are carried as in
         * AudienceComeEvent.
         */
        public long userId;
        public List<RoomUserInfo> userList;
        public long onlineCount;

        public AudienceLeaveEvent(long userId, List<RoomUserInfo> userList, long onlineCount) {
            this.userId = userId;
            this.userList = userList;
            this.onlineCount = onlineCount;
        }
    }

    public static class LevelUpEvent {
        /**
         * The user whose level rose; FloatEvents.UserLevelUpEvent pairs such a user with a
         * computed type.
         */
        public RoomUserInfo user;

        public LevelUpEvent(RoomUserInfo user) {
            this.user = user;
        }
    }

    /**
     * 踢人广播，userId 为被踢的用户。
     */
    public static class TirenBroadcastEvent {
        public long roomId;
        public long operatorId;
        public String operatorName;
        public long userId;
        public String userName;

        /**
         * operatorId and operatorName name who acted, userId and userName the target; all five are
         * copied as given.
         */
        public TirenBroadcastEvent(long roomId, long operatorId, String operatorName, long userId, String userName) {
            this.roomId = roomId;
            this.operatorId = operatorId;
            this.operatorName = operatorName;
            this.userId = userId;
            this.userName = userName;
        }
    }

    /**
     * 禁言广播，userId 为被禁言的用户。
     */
    public static class SilenceBroadcastEvent {
        public long roomId;
        public long operatorId;
        public String operatorName;
        public long userId;
        public String userName;
        /**
         * Kept as an int, unlike the long endTime fields of the forbidden events.
         */
        public int banEndTime;

        public SilenceBroadcastEvent(long roomId, long operatorId, String operatorName, long userId, String userName,
                                     int banEndTime) {
            this.roomId = roomId;
            this.operatorId = operatorId;
            this.operatorName = operatorName;
            this.userId = userId;
            this.userName = userName;
            this.banEndTime = banEndTime;
        }
    }

    // ------------------------------ 聊天、弹幕、礼物 ------------------------------

    /**
     * 公聊消息
     */
    public static class ChatEvent {
        public String content;
        public RoomUserInfo user;
        /**
         * Chat kind, passed through unchanged; BalanceRequests.ChatMessageEvent's comment marks
         * type 0 as the room's plain chat.
         */
        public int type;

        public ChatEvent(String content, RoomUserInfo user, int type) {
            this.content = content;
            this.user = user;
            this.type = type;
        }
    }

    public static class StickerUpdateEvent {
        public String content;
        public int type;

        /**
         * Leaves content null and type 0, for callers that set the fields afterwards.
         */
        public StickerUpdateEvent() {
        }

        public StickerUpdateEvent(String content, int type) {
            this.content = content;
            this.type = type;
        }
    }

    /**
     * 弹幕广播：发送者、弹幕文字和主播的收入。
     */
    public static class DanmuBroadcastEvent {
        public RoomUserInfo user;
        public String text;
        /**
         * The anchor's income carried by the broadcast, the same kind of value as
         * SendGiftEvent.income.
         */
        public long income;

        public DanmuBroadcastEvent(RoomUserInfo user, String text, long income) {
            this.user = user;
            this.text = text;
            this.income = income;
        }
    }

    /**
     * 发弹幕的结果，code 为 0 表示成功，401 表示余额不足。
     */
    public static class DanmuCallbackEvent {
        public int code;

        public DanmuCallbackEvent(int code) {
            this.code = code;
        }
    }

    public static class SystemMessageEvent {
        public int type;
        /**
         * One event can carry several lines, all under a single type.
         */
        public List<String> messages;

        public SystemMessageEvent(int type, List<String> messages) {
            this.type = type;
            this.messages = messages;
        }
    }

    /**
     * 公告：uid、name、headImgSmall 为发出公告的用户。
     */
    public static class AnnounceEvent {
        public long uid;
        public String name;
        public String desc;
        public int level;
        public String area;
        public String content;
        public String headImgSmall;
        /**
         * No constructor parameter covers it, so it stays null until assigned.
         */
        public String tag;

        public AnnounceEvent(long uid, String name, String desc, int level, String area, String content,
                             String headImgSmall) {
            this.uid = uid;
            this.name = name;
            this.desc = desc;
            this.level = level;
            this.area = area;
            this.content = content;
            this.headImgSmall = headImgSmall;
        }
    }

    public static class PraiseEvent {
        /**
         * Likes kept as DoLike protocol messages, without conversion to app beans.
         */
        public List<DoLike> likes;

        public PraiseEvent(List<DoLike> likes) {
            this.likes = likes;
        }
    }

    /**
     * The room server's gift broadcast, as RoomServerManager reads it: the gift, its sender, the
     * anchor's income after it and the count. Delivered to the subscribers of SendGiftEvent.
     */
    public static class GiftEvent extends SendGiftEvent {

        /**
         * Maps the broadcast onto the inherited fields: a new GiftInfo with the gift's goodId and
         * the count, plus the sender and the income. combo is not set and stays 0. gift must not
         * be null. For example, a gift with goodId "12" sent 3 times gives giftInfo.giftId "12"
         * and giftInfo.count 3.
         */
        public GiftEvent(Gift gift, RoomUserInfo user, long income, int count) {
            this.giftInfo = new GiftInfo();
            this.giftInfo.giftId = gift.goodId;
            this.giftInfo.count = count;
            this.sender = user;
            this.income = income;
        }
    }

    /**
     * 房间里的送礼广播
     */
    public static class SendGiftEvent {
        /**
         * This class has no constructor; subclasses such as GiftEvent fill these fields.
         */
        public GiftInfo giftInfo;
        public RoomUserInfo sender;
        public long income;
        /**
         * Nothing in this file fills it; GiftEvent leaves it at 0.
         */
        public int combo;
    }

    public static class GiftInfo {
        /**
         * A String id, while SendGiftRequest.goodId is an int.
         */
        public String giftId;
        public int count;
    }

    /**
     * 送礼结果，code 为 0 表示成功，401 表示余额不足。
     */
    public static class SendGiftResultEvent {
        public int code;

        public SendGiftResultEvent(int code) {
            this.code = code;
        }
    }

    public static class RoomHotIndexEvent {
        /**
         * The plain hot index value, the same kind of number as LoginSuccessEvent.hotIndex.
         */
        public int hotIndex;

        public RoomHotIndexEvent(int hotIndex) {
            this.hotIndex = hotIndex;
        }
    }

    public static class BangShouEvent {
        public int listType;
        /**
         * Count reported by the server, kept separately from users, which holds PBUser messages
         * unconverted.
         */
        public int totalCount;
        public List<PBUser> users;

        public BangShouEvent(int listType, int totalCount, List<PBUser> users) {
            this.listType = listType;
            this.totalCount = totalCount;
            this.users = users;
        }
    }

    // ------------------------------ 守护 ------------------------------

    public static class GuardListResponse {
        public int start;
        public int end;
        public List<UserBean> guards;

        /**
         * start and end are stored as given beside guards, a list of UserBean items.
         */
        public GuardListResponse(int start, int end, List<UserBean> guards) {
            this.start = start;
            this.end = end;
            this.guards = guards;
        }
    }

    /**
     * 开守护的结果，code 为 0 表示成功，401 表示余额不足。
     */
    public static class GuardBuyResponse {
        public int code;

        public GuardBuyResponse(int code) {
            this.code = code;
        }
    }

    public static class GuardBroadcastEvent {
        public long roomId;
        public RoomUserInfo user;
        public String content;
        /**
         * Two separate int levels, both stored exactly as received.
         */
        public int openGuardLevel;
        public int rankLevel;

        public GuardBroadcastEvent(long roomId, RoomUserInfo user, String content, int openGuardLevel, int rankLevel) {
            this.roomId = roomId;
            this.user = user;
            this.content = content;
            this.openGuardLevel = openGuardLevel;
            this.rankLevel = rankLevel;
        }
    }

    /**
     * status 不为 0 表示有守护在线
     */
    public static class OnlineGuarderEvent {
        public int status;

        public OnlineGuarderEvent(int status) {
            this.status = status;
        }
    }

    // ------------------------------ 发往服务器的请求 ------------------------------

    public static class PraiseRequest {
    }

    public static class DanmuRequest {
        public int content;
    }

    public static class ChatRequest {
        /**
         * Filled field by field; targetId is a String here but an int in ChatWithTypeRequest.
         */
        public String targetId;
        public int content;
    }

    public static class ChatWithTypeRequest {
        public int targetId;
        public int content;
        public int type;
    }

    public static class UserListRequest {
        public int start;
        public int count;

        /**
         * start is a list position and count a page size; for example, (0, 20) asks for the first
         * twenty users.
         */
        public UserListRequest(int start, int count) {
            this.start = start;
            this.count = count;
        }
    }

    public static class SendGiftRequest {
        public int goodId;
        public int goodCount;

        /**
         * Carries the gift id as an int with the number to send; GiftInfo holds ids as Strings, so
         * values moving between them need conversion.
         */
        public SendGiftRequest(int goodId, int goodCount) {
            this.goodId = goodId;
            this.goodCount = goodCount;
        }
    }

    public static class GuardListRequest {
        public int start;
        public int count;

        /**
         * Pages the guard list with start and count, in the same way UserListRequest does for
         * users.
         */
        public GuardListRequest(int start, int count) {
            this.start = start;
            this.count = count;
        }
    }

    public static class MicConnectRequest {
        public boolean roomId;
        public long anchorId;
        public long userId;
        public long action;
    }

    public static class MicUserListRequest {
        public int roomId;

        public MicUserListRequest(int roomId) {
            this.roomId = roomId;
        }
    }

    public static class AnchorMicConnectRequest {
        public boolean points;
        public long action;
        public long anchorId;
        public long roomId;
        public long userId;
    }

    public static class MultimicApplyRequest {
        public long userId;
        public boolean apply;
    }

    public static class AnchorMultimicResponse {
        public int userId;
        public int agree;
        public int position;
    }

    /**
     * Same fields as AnchorMultimicResponse, but with a long userId.
     */
    public static class AudioRoomAnchorMultimicResponse {
        public long userId;
        public int agree;
        public int position;
    }

    // ------------------------------ 连麦 ------------------------------

    /**
     * 连麦请求的回调，success 为 false 表示连麦失败。
     */
    public static class PlayErrorEvent {
        public int result;
        public boolean success;

        /**
         * result keeps the server's code, while success gives the outcome as a flag; both are
         * stored as passed.
         */
        public PlayErrorEvent(int result, boolean success) {
            this.result = result;
            this.success = success;
        }
    }

    public static class RoomStateEvent {
        /**
         * Raw state code; this class assigns it no meaning.
         */
        public int state;

        public RoomStateEvent(int state) {
            this.state = state;
        }
    }

    /**
     * 主播端的连麦用户列表
     */
    public static class MicEvent {
        public List<RoomUserInfo> micApplyList;
        public List<RoomUserInfo> anchorApplyList;
        public List<RoomUserInfo> audioApplyList;

        /**
         * Three separate lists, one per kind of application, each stored by reference.
         */
        public MicEvent(List<RoomUserInfo> micApplyList, List<RoomUserInfo> anchorApplyList,
                        List<RoomUserInfo> audioApplyList) {
            this.micApplyList = micApplyList;
            this.anchorApplyList = anchorApplyList;
            this.audioApplyList = audioApplyList;
        }
    }

    public static class ConnectionEvent {
        public int result;
        public boolean agreed;

        /**
         * agreed reports the answer; result holds the code that comes with it.
         */
        public ConnectionEvent(int result, boolean agreed) {
            this.result = result;
            this.agreed = agreed;
        }
    }

    /**
     * 主播同意了用户的连麦
     */
    public static class PlayEventInfo {
        /**
         * MicChangeStartEvent copies these three ids when it is built from this event.
         */
        public long userId;
        public long anchorId;
        public long roomId;

        public PlayEventInfo(long userId, long anchorId, long roomId) {
            this.userId = userId;
            this.anchorId = anchorId;
            this.roomId = roomId;
        }
    }

    /**
     * 连麦断开，userId 为断开的用户。
     */
    public static class RoomNoticeEvent {
        public long userId;

        public RoomNoticeEvent(long userId) {
            this.userId = userId;
        }
    }

    /**
     * 连麦开始：主播授权的内容（连麦用户、主播、房间）。
     */
    public static class MicChangeStartEvent {
        public long userId;
        public long anchorId;
        public long roomId;

        /**
         * Copies the three primitive ids, so later changes to authorized do not reach this event;
         * authorized must not be null.
         */
        public MicChangeStartEvent(PlayEventInfo authorized) {
            this.userId = authorized.userId;
            this.anchorId = authorized.anchorId;
            this.roomId = authorized.roomId;
        }
    }

    /**
     * 骰子游戏报名（或取消）的结果，即 RoomActivity 收的 JoinGameResultEvent。
     */
    public static class MicStatusEvent extends JoinGameResultEvent {
        /**
         * Puts status into the inherited result, so readers of JoinGameResultEvent see the same
         * number.
         */
        public MicStatusEvent(int status) {
            this.result = status;
        }
    }

    /**
     * 服务器对观众连麦申请的回复，即观众端的 UserMultimicApplyResponseEvent。
     */
    public static class MultimicResultEvent extends UserMultimicApplyResponseEvent {
        /**
         * result goes straight into UserMultimicApplyResponseEvent.result.
         */
        public MultimicResultEvent(int result) {
            this.result = result;
        }
    }

    /**
     * 连麦申请（或取消）给主播的通知，即主播端的 MultimicApplyEvent。
     */
    public static class MultimicSwitchEvent extends MultimicApplyEvent {
        /**
         * isStart becomes applied, true for a new application and false for a withdrawal. user is
         * a new RoomUserInfo passed to fillFrom with the player.
         */
        public MultimicSwitchEvent(boolean isStart, PBPlayer player) {
            this.applied = isStart;
            this.user = new RoomUserInfo();
            this.user.fillFrom(player);
        }
    }

    /**
     * 语音连麦用户上下麦的广播，即 AudioRoomAnchorsBroadcastEvent。
     */
    public static class MultimicStatusEvent extends AudioRoomAnchorsBroadcastEvent {
        /**
         * isStart becomes isAdd; user is built from the player the same way as in
         * MultimicSwitchEvent.
         */
        public MultimicStatusEvent(boolean isStart, PBPlayer player) {
            this.isAdd = isStart;
            this.user = new RoomUserInfo();
            this.user.fillFrom(player);
        }
    }

    /**
     * 语音直播间的麦上用户列表，即 AudioRoomAnchorsListEvent。
     */
    public static class MultimicListEvent extends AudioRoomAnchorsListEvent {
        /**
         * Stores users into the inherited field by reference, without copying.
         */
        public MultimicListEvent(List<RoomUserInfo> users) {
            this.users = users;
        }
    }

    /**
     * 对连麦（PK）申请的处理结果，即 AnchorMultimicResponseEvent。
     */
    public static class MultimicApplyStatusEvent extends AnchorMultimicResponseEvent {
        /**
         * result goes unchanged into AnchorMultimicResponseEvent.result.
         */
        public MultimicApplyStatusEvent(int result) {
            this.result = result;
        }
    }

    /**
     * applied 为 true 时 user 申请了连麦，为 false 时取消了申请。
     */
    public static class MultimicApplyEvent {
        public boolean applied;
        public RoomUserInfo user;
    }

    public static class MultimicResponseEvent {
    }

    /**
     * Filled by MultimicApplyStatusEvent's constructor.
     */
    public static class AnchorMultimicResponseEvent {
        public int result;
    }

    /**
     * Filled by MultimicResultEvent's constructor.
     */
    public static class UserMultimicApplyResponseEvent {
        public int result;
    }

    /**
     * Filled by MultimicListEvent's constructor.
     */
    public static class AudioRoomAnchorsListEvent {
        public List<RoomUserInfo> users;
    }

    /**
     * 语音房麦位变化，isAdd 为 true 时 user 上麦，否则下麦。
     */
    public static class AudioRoomAnchorsBroadcastEvent {
        public RoomUserInfo user;
        public boolean isAdd;
    }

    // ------------------------------ PK ------------------------------

    public static class PkApplyEvent {
    }

    public static class PkApplyResultEvent {
        /**
         * Raw result code of a PK application, stored as given.
         */
        public int resultCode;

        public PkApplyResultEvent(int resultCode) {
            this.resultCode = resultCode;
        }
    }

    public static class MyApplyListEvent {
        public List<RoomUserInfo> applies;

        public MyApplyListEvent(List<RoomUserInfo> applies) {
            this.applies = applies;
        }
    }

    public static class PkStartEvent {
        /**
         * Id of the PK link, kept as a long.
         */
        public long lineId;

        public PkStartEvent(long lineId) {
            this.lineId = lineId;
        }
    }

    public static class PkCloseEvent {
        public int result;

        public PkCloseEvent(int result) {
            this.result = result;
        }
    }

    public static class SocketReconnectPkCloseEvent {
    }

    // ------------------------------ 游戏 ------------------------------

    /**
     * The dice round's result (command 68): each player's three dice and whether they won, the
     * anchor listed first, and the round's title. Taken as the room's GameDiceResultEvent: the
     * anchor's dice, the watching user's own dice (or, for one who did not play, the winning
     * player's, else the first player's) and the winner; the title is the game announcement.
     */
    public static class GiftSelectionEvent extends GameDiceResultEvent {
        /**
         * The full list as received, anchor row first; the constructor derives the inherited dice
         * fields from it.
         */
        public List<GiftSelection> selections;
        public String title;
        /**
         * Stored as given; the constructor uses no part of it.
         */
        public int state;

        /**
         * Walks the rows once and fills content, winnerId, anchorResult and playerResult.
         * selections must not be null.
         */
        public GiftSelectionEvent(List<GiftSelection> selections, String title, int state) {
            this.selections = selections;
            this.title = title;
            this.state = state;
            // The title doubles as the inherited announcement content.
            this.content = title;
            // The watching user's own uid, used to prefer that user's row.
            long me = LiveSdkManager.getInstance().getUid();
            GiftSelection shown = null;
            for (int i = 0; i < selections.size(); i++) {
                GiftSelection selection = selections.get(i);
                // Each selected row overwrites winnerId, so with several selected rows the last
                // one counts; with none it stays 0.
                if (selection.selected) {
                    winnerId = selection.gift.uid;
                }
                // Row 0 is the anchor's: its dice go to anchorResult, and it never becomes shown.
                if (i == 0) {
                    anchorResult = selection.indexes;
                } else if (shown == null || shown.gift.uid != me && (selection.selected || selection.gift.uid == me)) {
                    // The first player row is taken at once. A later row replaces it only while
                    // shown is not the watcher and the new row either won or is the watcher, so
                    // the watcher's row is kept once found. For example, [anchor, A, B won, me]
                    // gives A, then B, then me; [anchor, A, B won] ends on B.
                    shown = selection;
                }
            }
            // With no player row (only the anchor, or an empty list) playerResult is null; an
            // empty list also leaves anchorResult null.
            playerResult = shown == null ? null : shown.indexes;
        }
    }

    /** The anchor's game action as the room server passes it on (command 69). */
    public static class GiftIndexEvent extends GameDiceActionEvent {
        public int status;

        public GiftIndexEvent(int status) {
            this.status = status;
            // status is copied into the inherited action, so readers of GameDiceActionEvent get
            // the same number.
            this.action = status;
        }
    }

    /**
     * 骰子游戏的状态和玩家
     */
    public static class GameTeamInfo {
        /**
         * gameState is a raw state code; players lists the users taking part.
         */
        public int gameState;
        public List<RoomUserInfo> players;

        public GameTeamInfo(int gameState, List<RoomUserInfo> players) {
            this.gameState = gameState;
            this.players = players;
        }
    }

    /**
     * The room server's answer to a join (command 71): the player as seated, or, with no seat
     * left, a player without an id. Taken as the joining user's JoinGameResultEvent.
     */
    public static class PlayerUpdateEvent extends JoinGameResultEvent {
        public RoomUserInfo user;

        public PlayerUpdateEvent(RoomUserInfo user) {
            this.user = user;
            // A nonzero uid gives result 0 (seated); uid 0 gives 1 (no seat left). user must not
            // be null.
            this.result = user.uid != 0 ? 0 : 1;
        }
    }

    /**
     * 有玩家加入骰子游戏
     */
    public static class JoinGameDiceEvent {
        public RoomUserInfo player;
    }

    /** A player took a seat (command 72): taken as JoinGameDiceEvent. */
    public static class PlayerJoinEvent extends JoinGameDiceEvent {

        public PlayerJoinEvent(RoomUserInfo player) {
            // Sets the inherited player directly, with no copy.
            this.player = player;
        }
    }

    /** A player left the game (command 73): taken as ExitGameDiceEvent, which frees the seat. */
    public static class PlayerLeaveEvent extends ExitGameDiceEvent {
        public long uid;

        public PlayerLeaveEvent(long uid) {
            this.uid = uid;
            // Only the uid is known, so player is a RoomUserInfo built from it alone; uid is also
            // kept in its own field.
            this.player = new RoomUserInfo(uid);
        }
    }

    public static class ExitGameDiceEvent {
        /**
         * Filled by PlayerLeaveEvent's constructor.
         */
        public RoomUserInfo player;
    }

    public static class JoinGameResultEvent {
        /**
         * Set by MicStatusEvent to its status, and by PlayerUpdateEvent to 0 when seated or 1 when
         * not.
         */
        public int result;
    }

    public static class GameDiceActionEvent {
        /**
         * Set by GiftIndexEvent to its status.
         */
        public int action;
    }

    public static class GameDiceResultEvent extends GameAnnouncementEvent {
        /**
         * Filled by GiftSelectionEvent: anchorResult from row 0 and playerResult from the chosen
         * player row; either can be null.
         */
        public int[] anchorResult;
        public int[] playerResult;
        /**
         * Uid from the last selected row, or 0 when no row was selected.
         */
        public long winnerId;
    }

    public static class GameAnnouncementEvent {
        /**
         * GiftSelectionEvent puts its title here.
         */
        public String content;
    }

    // ------------------------------ 悬浮窗 ------------------------------

    public static class FloatCloseEvent {
    }

    /** Leaving a room without the overlay permission: the home screen shows the rationale. */
    public static class FloatWindowUnavailableEvent extends AlertWindowEvents.AlertWindowEvent {
    }
}
