/*
 * Defines plain event objects passed between the room screen and the home screen: room creation
 * and closing, a gift request, danmu and page-opening requests. Several classes declare no
 * constructor and are filled field by field after new, some through subclasses in BalanceRequests.
 * SendGiftEvent is the only class that converts its input, wrapping the numeric receiver id in a
 * string Target.
 */
package com.eldanex.live.sdk.room.event;

import com.eldanex.live.sdk.bean.Gift;

import java.util.ArrayList;

/**
 * 房间页面和首页之间的事件
 */
public class RoomEvents {

    /**
     * 创建房间；shared 为 true 表示选了分享平台。
     */
    public static class CreateRoomEvent {
        public String roomName;
        public boolean shared;

        public CreateRoomEvent(String roomName, boolean shared) {
            this.roomName = roomName;
            this.shared = shared;
        }
    }

    /**
     * 观众所在的房间被关闭
     */
    public static class ClosePlayRoomEvent {
    }

    public static class LoginRoomServerSuccessEvent {
        /**
         * No constructor sets these, so serverInfo stays null and roomType 0 until assigned.
         */
        public String serverInfo;
        public int roomType;
    }

    /**
     * 送礼请求；target.userId 为收礼人的 id。
     */
    public static class SendGiftEvent {
        public Target target;
        public Gift gift;
        public int count;
        public int combo;

        public SendGiftEvent(long targetId, Gift gift, int count, int combo) {
            // The long id becomes its decimal text; for example, targetId 10086 gives
            // target.userId "10086", so subscribers read the receiver as a string.
            this.target = new Target(String.valueOf(targetId));
            this.gift = gift;
            this.count = count;
            this.combo = combo;
        }
    }

    public static class Target {
        public String userId;

        public Target(String userId) {
            this.userId = userId;
        }
    }

    public static class SendDanmuEvent {
        public String message;
    }

    /**
     * Has no fields; only its type carries meaning, and BalanceRequests.OwnBalance extends it.
     */
    public static class PrivateChatSelectEvent {
    }

    /**
     * No constructor here; BalanceRequests.UserBalance fills both fields in its own constructor.
     */
    public static class PrivateChatEvent {
        public long userId;
        public String nickname;
    }

    public static class AttentionPageEvent {
        public long userId;
    }

    public static class FansPageEvent {
        public long userId;
    }

    public static class OtherGuardEvent {
        public long userId;
    }

    /**
     * BalanceRequests.UserInfoRequest fills topicId with the same id it keeps in uid.
     */
    public static class TopicDetailEvent {
        public long topicId;
    }

    /**
     * None of these fields has a constructor here; BalanceRequests.RoomUsersRequest copies its
     * tags, page and roomId into them.
     */
    public static class PhotoPreviewEvent {
        public ArrayList<String> pictures;
        public int position;
        public long postId;
    }

    public static class HeadModifyEvent {
    }
}
