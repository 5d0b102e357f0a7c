/*
 * Reports user clicks in the live room, on profile pages and on posting screens as statistics
 * events. Each track method turns its arguments into an ordered string map, serializes it to JSON
 * with Gson and passes it to a shared CommonStatRequest with an event name and a status code.
 * reporter and gson are static but are created only inside getInstance, so getInstance must have
 * run once before any track method, or the call hits null. PostInfo and AnchorInfo prepare
 * reusable parameter maps.
 */
package com.eldanex.live.sdk.request;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

public class ClickTracker {
    /**
     * Parameter map for a post, built once in the constructor from the field values at that
     * moment; changing a field later has no effect on params unless fillParams runs again.
     */
    public static class PostInfo {
        public String title = "";
        public long postId;
        public long postUserId;
        public long circleId;
        public String circleName = "";
        public long createTime;
        public Map<String, String> params;


        public PostInfo(String title, long postId, long postUserId, long circleId, String circleName, long createTime) {
            this.title = title;

            this.postId = postId;
            this.postUserId = postUserId;
            this.circleId = circleId;
            this.circleName = circleName;
            this.createTime = createTime;
            // Insertion order is kept, so the JSON lists the keys in the order fillParams adds
            // them.
            params = new LinkedHashMap<>();
            fillParams();
        }

        public void fillParams() {
            // An empty title is sent as the placeholder 空 instead of an empty string.
            params.put("postTitle", title.isEmpty() ? "空" : title);
            params.put("postID", String.valueOf(postId));
            params.put("postUserID", String.valueOf(postUserId));
            params.put("postCircleID", String.valueOf(circleId));
            params.put("postCircleName", circleName);
            params.put("createTime", String.valueOf(createTime));

        }

        public Map<String, String> getParams() {
            return params;
        }
    }

    public static class AnchorInfo {
        public String anchorId = "";
        public String weight = "";
        public String nickName = "";
        public Map<String, String> params;


        public AnchorInfo(long anchorId, int weight, String nickName) {
            // The numeric id is stored as text so it can go straight into the string map.
            this.anchorId = String.valueOf(anchorId);
            // A weight of -1 is reported as 0 and any other value is kept, so -1 gives "0" and 5
            // gives "5".
            this.weight = String.valueOf((weight == -1) ? 0 : weight);
            this.nickName = nickName;
            params = new LinkedHashMap<>();
            fillParams();
        }

        /**
         * Puts anchorId, nickName and weight in that order; calling it again overwrites the same
         * three keys, and a later field change reaches params only through such a call.
         */
        public void fillParams() {
            params.put("anchorId", anchorId);
            params.put("nickName", nickName);
            params.put("weight", weight);
        }

        /**
         * Returns the live map, not a copy. The methods below add keys to a copy of it, so those
         * keys do not stay on info.
         */
        public Map<String, String> getParams() {
            return params;
        }
    }


    /**
     * Shared sender for all events; null until getInstance runs.
     */
    public static CommonStatRequest reporter;

    /**
     * Shared serializer that turns each parameter map into the JSON text reported as the event
     * value.
     */
    public static Gson gson;
    private static volatile ClickTracker instance;


    public static void trackStartLive(int status) {
        // No value is attached; the caller's status goes through unchanged.
        reporter.report("clickStartLive", null, status);
    }

    public static void trackLiveClose(int status) {
        reporter.report("clickLiveClose", null, status);
    }

    //直播间关注点击
    public static void trackLiveAttention(AnchorInfo info, int status) {
        reporter.report("clickLiveAttention", gson.toJson(info.getParams()), status);
    }

    //直播间礼物点击
    public static void trackLiveGift(AnchorInfo info) {
        // Plain click events like this one report UNKNOWN, which StatRequest sends as an empty
        // result field.
        reporter.report("clickLiveGift", gson.toJson(info.getParams()), StatRequest.UNKNOWN);
    }

    //直播间充值按钮点击
    public static void trackLiveRecharge(AnchorInfo info) {
        reporter.report("clickLiveRecharge", gson.toJson(info.getParams()), StatRequest.UNKNOWN);
    }

    //直播间消息
    public static void trackRoomSendMessage(AnchorInfo info, int status, String content) {
        // messageContent is added to a copy of info's map, so it does not remain for any later
        // report that uses the same info.
        Map<String, String> params = new LinkedHashMap<>(info.getParams());
        params.put("messageContent", content);
        reporter.report("roomSendMassage", gson.toJson(params), status);
    }

    //直播间弹幕
    public static void trackRoomSendBarrage(AnchorInfo info, int status, String content) {
        // Same fields as the chat message event under a separate event name; the content key again
        // goes into a copy.
        Map<String, String> params = new LinkedHashMap<>(info.getParams());
        params.put("messageContent", content);
        reporter.report("roomSendBarrage", gson.toJson(params), status);
    }

    //直播间贡献榜
    public static void trackRoomContribution(AnchorInfo info, int status) {
        reporter.report("roomContribution", gson.toJson(info.getParams()), status);
    }

    //直播间分享点击
    public static void trackRoomShare(AnchorInfo info) {
        reporter.report("roomShare", gson.toJson(info.getParams()), StatRequest.UNKNOWN);
    }

    public static void trackRoomPrivateMessage(AnchorInfo info, String isNewMess) {
        Map<String, String> params = new LinkedHashMap<>(info.getParams());
        params.put("isNewMess", isNewMess);
        reporter.report("roomPrivateMessageClicked", gson.toJson(params), StatRequest.UNKNOWN);
    }

    //点击用户头像
    public static void trackRoomUserIconClick(AnchorInfo info, long targetId, String targetName) {
        Map<String, String> params = new LinkedHashMap<>(info.getParams());
        params.put("targetID", String.valueOf(targetId));
        // A null or empty name is replaced by a single space.
        params.put("targetName", TextUtils.isEmpty(targetName) ? " " : targetName);
        reporter.report("roomUserIconListClicked", gson.toJson(params), StatRequest.UNKNOWN);
    }


    public static void trackUserMessageClick(AnchorInfo info, long targetId, String targetName) {
        // Only this anchor-based method accepts a null info, and in that case it reports nothing.
        if (info != null) {
            Map<String, String> params = new LinkedHashMap<>(info.getParams());
            params.put("targetID", String.valueOf(targetId));
            params.put("targetName", TextUtils.isEmpty(targetName) ? " " : targetName);
            reporter.report("userMessageClicked", gson.toJson(params), StatRequest.UNKNOWN);
        }
    }

    //查看他人个人资料卡
    public static void trackUserCardClick(AnchorInfo info, long targetId, String targetName, String type) {
        Map<String, String> params = new LinkedHashMap<>(info.getParams());
        params.put("targetID", String.valueOf(targetId));
        params.put("targetName", TextUtils.isEmpty(targetName) ? " " : targetName);
        params.put("operationType", type);
        reporter.report("userCardClicked", gson.toJson(params), StatRequest.UNKNOWN);
    }


    public static void trackExitRoom(AnchorInfo info) {
        // Always reports SUCESS, unlike the other click events.
        reporter.report("exitRoomClicked", gson.toJson(info.getParams()), StatRequest.SUCESS);
    }

    //在他人的个人主页，点击关注按钮
    public static void trackPersonalAttention(long personalId, String personalName) {
        // No anchor data here: the map starts empty and holds only the target fields.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("targetID", String.valueOf(personalId));
        // Only null is replaced by a space here, so an empty name is sent empty, unlike the room
        // methods that also replace empty names.
        params.put("targetName", personalName == null ? " " : personalName);
        reporter.report("personalAttentionClicked", gson.toJson(params), StatRequest.UNKNOWN);
    }

    //他人卡片页面点击私信
    public static void trackOthersPageMessage(long personalId, String personalName) {
        Map params = new LinkedHashMap<>();
        params.put("targetID", String.valueOf(personalId));
        params.put("targetName", personalName == null ? " " : personalName);
        reporter.report("clickOthersPagePrivateMessage", gson.toJson(params), StatRequest.UNKNOWN);
    }

    //点击守护Tab
    public static void trackGuardList(long personalId, String personalName, int type, String time) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("targetID", String.valueOf(personalId));
        params.put("targetName", personalName == null ? " " : personalName);
        // guardType is the int as decimal text; guardTime is sent as given.
        params.put("guardType", String.valueOf(type));
        params.put("guardTime", time);
        reporter.report("clickGuardList", gson.toJson(params), StatRequest.UNKNOWN);
    }

    //卡片举报
    public static void trackUserCardReport(AnchorInfo info, long personalId, String personalName, String time) {
        // The report and manager events send the same fields and differ only in event name.
        Map<String, String> params = new LinkedHashMap<>(info.getParams());
        params.put("targetID", String.valueOf(personalId));
        params.put("targetName", TextUtils.isEmpty(personalName) ? " " : personalName);
        params.put("date", time);
        reporter.report("clickUserCardReportButtonOfRoom", gson.toJson(params), StatRequest.UNKNOWN);
    }

    //卡片管理
    public static void trackUserCardManager(AnchorInfo info, long personalId, String personalName, String time) {
        Map<String, String> params = new LinkedHashMap<>(info.getParams());
        params.put("targetID", String.valueOf(personalId));
        params.put("targetName", TextUtils.isEmpty(personalName) ? " " : personalName);
        params.put("date", time);
        reporter.report("clickUserCardManagerButtonOfRoom", gson.toJson(params), StatRequest.UNKNOWN);
    }

    //点击发帖界面的发布按钮
    public static void trackCreatePostClick(long circleId, String title, String circleName) {
        Map<String, String> params = new LinkedHashMap<>();
        // Only a null title becomes 空 here, while PostInfo replaces empty ones, so an empty title
        // is sent empty.
        params.put("postTitle", title == null ? "空" : title);
        params.put("postCircleName", circleName);
        params.put("postCircleID", String.valueOf(circleId));
        reporter.report("clickCreatePostButton", gson.toJson(params), StatRequest.UNKNOWN);
    }

    //私信界面赠送礼物
    public static void trackSendGiftPrivate(String giftName, int weight, int giftNum, long receiverId, String time) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("goodsName", giftName);
        // The weight argument is sent under the singlePrice key.
        params.put("singlePrice", String.valueOf(weight));
        params.put("goodsCount", String.valueOf(giftNum));
        params.put("receiverID", String.valueOf(receiverId));
        params.put("clickedTime", time);
        reporter.report("sendGiftForPrivateMesssage", gson.toJson(params), StatRequest.UNKNOWN);
    }

    public static ClickTracker getInstance() {
        // reporter and gson are assigned before instance, so a thread that sees a non-null
        // instance through the volatile field also sees both.
        if (instance == null) {
            synchronized (ClickTracker.class) {
                if (instance == null) {
                    // Creating the reporter calls buildCommonParams once, which reads
                    // LiveSdkManager and device values at that moment.
                    reporter = new CommonStatRequest();
                    gson = new Gson();
                    instance = new ClickTracker();
                }
            }
        }
        return instance;
    }


}
