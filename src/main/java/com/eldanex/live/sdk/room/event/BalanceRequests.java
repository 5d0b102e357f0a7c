package com.eldanex.live.sdk.room.event;

import com.eldanex.live.sdk.bean.GoodsBean;
import com.eldanex.live.sdk.bean.RoomUserInfo;

import java.util.ArrayList;

/**
 * 房间页面、个人页和充值相关的请求事件。公有字段即事件内容；没有字段的事件只靠类型区分。
 */
public class BalanceRequests {

    /**
     * 需要重新登录
     */
    public static class LoginRequiredEvent {
    }

    public static class OpenRechargeEvent {
    }

    public static class GuardRechargeRequest {
    }

    /** The message button of one's own page: opens the chat list (MainActivity). */
    public static class OwnBalance extends RoomEvents.PrivateChatSelectEvent {
    }

    /** The message button of another user's page: opens the chat with that user (MainActivity). */
    public static class UserBalance extends RoomEvents.PrivateChatEvent {

        public UserBalance(long uid, String nickname) {
            this.userId = uid;
            this.nickname = nickname;
        }
    }

    /** Posted with a new post's id after publishing: opens the post's page (MainActivity). */
    public static class UserInfoRequest extends RoomEvents.TopicDetailEvent {
        public long uid;

        public UserInfoRequest(long uid) {
            this.uid = uid;
            this.topicId = uid;
        }
    }

    /** A chosen photo tapped in the publish screen: the pictures open at it, 1-based (MainActivity). */
    public static class RoomUsersRequest extends RoomEvents.PhotoPreviewEvent {
        public int page;
        public ArrayList<String> tags;
        public long roomId;

        public RoomUsersRequest(int page, ArrayList<String> tags, long roomId) {
            this.page = page;
            this.tags = tags;
            this.roomId = roomId;
            this.pictures = tags;
            this.position = page;
            this.postId = roomId;
        }
    }

    /**
     * 点了房间里的用户；userInfo 可以为 null，此时只有 userId。
     */
    public static class UserInfoClickEvent {
        public RoomUserInfo userInfo;
        public long userId;

        public UserInfoClickEvent(RoomUserInfo userInfo, long userId) {
            this.userInfo = userInfo;
            this.userId = userId;
        }
    }

    /**
     * 打开用户的个人主页，source 为来源。
     */
    public static class OpenUserHome {
        public long userId;
        public int source;

        public OpenUserHome(long userId) {
            this.userId = userId;
        }

        public OpenUserHome(long userId, int source) {
            this.userId = userId;
            this.source = source;
        }
    }

    /**
     * 管理房间里的一个用户
     */
    public static class RoomMember {
        public long userId;

        public RoomMember(long userId) {
            this.userId = userId;
        }
    }

    /**
     * 从 startIndex 起删掉房间用户列表里的用户
     */
    public static class TrimUsersEvent {
        public int startIndex;

        public TrimUsersEvent(int startIndex) {
            this.startIndex = startIndex;
        }
    }

    public static class BannerClickEvent {
        public String url;

        public BannerClickEvent(String url) {
            this.url = url;
        }
    }

    /** The quiz room's chat line: sent as the room's plain chat (type 0). */
    public static class ChatMessageEvent extends SendPublicChatEvent {
        public String message;

        public ChatMessageEvent(String message) {
            this.message = message;
            this.content = message;
        }
    }

    public static class SendPublicChatEvent {
        public String content;
        public int type;
    }

    public static class SoftInputEvent {
        public boolean isOpen;

        public SoftInputEvent(boolean isOpen) {
            this.isOpen = isOpen;
        }
    }

    public static class IncomeChangeEvent {
        public long income;
    }

    /**
     * 弹出房间的提示框，type 为提示类型，data 为提示文字。
     */
    public static class FragmentDialogEvent {
        public int type;
        public String data;

        public FragmentDialogEvent(int type, String data) {
            this.type = type;
            this.data = data;
        }
    }

    public static class GuardBuyConfirmEvent {
        public GoodsBean guardItem;
    }

    /**
     * 退出房间页面
     */
    public static class CloseEvent {
    }

    /**
     * 结束房间
     */
    public static class CloseBaseRoomEvent {
    }

    public static class GoHomeEvent {
    }

    public static class NetWorkErrorEvent {
    }

    public static class OpenCharmListEvent {
    }
}
