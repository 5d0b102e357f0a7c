/*
 * Turns app events into report calls on one shared CommonParamsProvider. The events are list
 * refreshes, room entries, page and button taps, post actions, crash logs, searches and square
 * clicks. Each method passes an event key, an optional JSON detail string and an int. Events with
 * details put them into a map and serialize it with the shared Gson. Both reporter and gson are
 * created only inside getInstance, so getInstance must run once before any report method, or these
 * calls throw NullPointerException.
 */
package com.eldanex.live.utils;

import com.google.gson.Gson;
import com.eldanex.live.sdk.request.ClickTracker;
import com.eldanex.live.sdk.request.ClickTracker.AnchorInfo;
import com.eldanex.live.sdk.request.ClickTracker.PostInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventReporter {

    public static String tag = "RecordManager";

    // 事件的上报
    public static CommonParamsProvider reporter;
    /**
     * Serializes every detail map; also set only by getInstance.
     */
    public static Gson gson;

    public static void trackEvent(String key) {

        // Generic event with no detail: the key is passed through as given, and the third argument
        // is the fixed 2 used by most events here.
        reporter.report(key, null, 2);

    }

    public static void reportHotRefresh(int refreshTime) {
        // Unlike most events, the refresh count goes in the third argument in place of the fixed
        // 2; the latest and attention variants below follow the same pattern.
        reporter.report("hotRefresh", null, refreshTime);
    }

    public static void reportLatestRefresh(int refreshTime) {
        reporter.report("latestRrefresh", null, refreshTime);
    }

    public static void reportAttentionRefresh(int refreshTime) {
        reporter.report("attentionRefresh", null, refreshTime);
    }

    public static void reportEnterHotRoom(AnchorInfo anchorInfo, int locationIndex) {
        // Room entries from the three lists share buildRoomJson and differ only in event key.
        reporter.report("enterHotRoom", buildRoomJson(anchorInfo, locationIndex), 2);
    }

    public static void reportEnterLatestRoom(AnchorInfo anchorInfo, int locationIndex) {
        reporter.report("enterLatestRoom", buildRoomJson(anchorInfo, locationIndex), 2);
    }

    public static void reportEnterAttentionRoom(AnchorInfo anchorInfo, int locationIndex) {
        reporter.report("enterAttentionRoom", buildRoomJson(anchorInfo, locationIndex), 2);
    }

    private static String buildRoomJson(AnchorInfo anchorInfo, int locationIndex) {

        // The list position is written into the map object that getParams returns, on top of the
        // anchor's own fields, before that map is serialized.
        Map<String, String> post = anchorInfo.getParams();
        // A position of -1 is sent as "0"; position 4 is sent as "4".
        post.put("listLocation", String.valueOf(locationIndex == -1 ? 0 : locationIndex));
        // toJson on a Map<String, String> yields a flat JSON object whose values are all strings.
        String json = gson.toJson(post);

        return json;
    }

    /**
     * A tap on any tab of the home screen's bottom bar, reported ahead of the tab's own event.
     */
    public static void reportTabClick() {
        reporter.report("tabClicked", null, 2);
    }

    /**
     * A tap on an entry of the personal page's list.
     */
    public static void reportItemClick() {
        reporter.report("itemClicked", null, 2);
    }

    public static void reportMyPageClicked() {
        reporter.report("myPageClicked", null, 2);
    }

    public static void reportLivePageClicked() {
        reporter.report("livePageDidClicked", null, 2);
    }

    public static void reportMyDiamondClicked() {
        reporter.report("myDiamondClicked", null, 2);
    }

    public static void reportBindWechatClicked(int bindingState) {
        // The binding state replaces the fixed 2 as the third argument, so this event's int
        // carries that state.
        reporter.report("bindWechatClicked", null, bindingState);
    }

    public static void reportWithdrawRecordClicked() {
        reporter.report("withdrawRecordClicked", null, 2);
    }

    public static void reportMyRankClicked() {
        reporter.report("myRankClicked", null, 2);
    }

    public static void reportSettingClicked() {
        reporter.report("settingActionClicked", null, 2);
    }

    public static void reportProfileEditClicked() {
        reporter.report("profileEditClicked", null, 2);
    }

    public static void reportBlackListClicked() {
        reporter.report("blackListClicked", null, 2);
    }

    public static void reportPushManagerClicked() {
        reporter.report("pushManagerClicked", null, 2);
    }

    public static void reportAboutPageClicked() {
        reporter.report("aboutPageClicked", null, 2);
    }

    public static void reportUserFeedbackClicked() {
        reporter.report("userFeedbackClicked", null, 2);
    }

    public static void reportLogoutClicked() {
        reporter.report("logoutClicked", null, 2);
    }

    public static void reportFansListClicked() {
        reporter.report("fansListClicked", null, 2);
    }

    public static void reportFocusListClicked() {
        reporter.report("focusListClicked", null, 2);
    }

    public static void reportRoomManagerClicked() {
        reporter.report("clickRoomManager", null, 2);
    }

    public static void reportFocusButtonClicked() {
        reporter.report("clickFocusButtonOfAttentionPage", null, 2);
    }

    public static void reportAddButtonClicked() {
        reporter.report("clickAddButtonOfAttentionPage", null, 2);
    }

    public static void reportChangeButtonClicked() {
        reporter.report("clickChangeButtonOfAttentionPage", null, 2);
    }

    public static void reportBannerClicked(String title, String url, int position) {
        String bannerDetails = "";
        // LinkedHashMap keeps insertion order and Gson writes entries in that order, so position 3
        // gives {"bannerTitle":…,"bannerLink":…,"index":"3"} with keys as put; the other detail
        // maps below rely on the same ordering.
        Map<String, String> bannerMap = new LinkedHashMap<>();
        bannerMap.put("bannerTitle", title);
        bannerMap.put("bannerLink", url);
        bannerMap.put("index", String.valueOf(position));
        bannerDetails = gson.toJson(bannerMap);
        reporter.report("clickBanner", bannerDetails, 2);
    }

    /**
     * Launch-screen ad tap; reportLaunchJumpClicked builds the same title and URL pair and differs
     * only in event key.
     */
    public static void reportLaunchAdClicked(String adTitle, String adUrl) {
        String adDetails = "";
        Map<String, String> adMap = new LinkedHashMap<>();
        adMap.put("adTitle", adTitle);
        adMap.put("adUrl", adUrl);
        adDetails = gson.toJson(adMap);
        reporter.report("clickAdvertisementOfLaunching", adDetails, 2);
    }

    public static void reportLaunchJumpClicked(String adTitle, String adUrl) {
        String adDetails = "";
        Map<String, String> adMap = new LinkedHashMap<>();
        adMap.put("adTitle", adTitle);
        adMap.put("adUrl", adUrl);
        adDetails = gson.toJson(adMap);
        reporter.report("clickJumpButtonOfLaunching", adDetails, 2);
    }

    public static void reportSecretaryClicked() {
        reporter.report("clickSecretaryOfMessageList", null, 2);
    }

    public static void reportRewardListClicked(String postTitle,long targetId,String goodName,int goodCount,long time) {
        String postDetails = "";
        Map<String, String> postMap = new LinkedHashMap<>();
        postMap.put("postTitle", postTitle);
        // Numbers are sent as decimal strings, so targetId 12 gives "targetID":"12"; the time is
        // passed as the raw long, not formatted.
        postMap.put("targetID", String.valueOf(targetId));
        postMap.put("goodsName", goodName);
        postMap.put("goodsCount", String.valueOf(goodCount));
        postMap.put("awardDate", String.valueOf(time));
        postDetails = gson.toJson(postMap);
        reporter.report("rewardListDidClicked", postDetails, 2);

    }

    public static void reportReplyMeList(String postTitle,long targetId,String content,long time) {
        String postDetails = "";
        Map<String, String> postMap = new LinkedHashMap<>();
        postMap.put("postTitle", postTitle);
        postMap.put("targetID", String.valueOf(targetId));
        postMap.put("content", content);
        postMap.put("replyDate", String.valueOf(time));
        postDetails = gson.toJson(postMap);
        reporter.report("replyMeList", postDetails, 2);

    }

    /**
     * A tap on a post in the list of upvotes the user's posts received.
     */
    public static void reportPraiseClick(String postTitle,long targetId,String content,long time) {
        // Same fields as reportReplyMeList except that the date key is praiseDate.
        Map<String, String> postMap = new LinkedHashMap<>();
        postMap.put("postTitle", postTitle);
        postMap.put("targetID", String.valueOf(targetId));
        postMap.put("content", content);
        postMap.put("praiseDate", String.valueOf(time));
        reporter.report("praiseMeList", gson.toJson(postMap), 2);
    }

    public static void reportPrivateMessageClicked(long targetId,String targetName) {
        String targetDetails = "";
        Map<String, String> targetMap = new LinkedHashMap<>();
        targetMap.put("targetID", String.valueOf(targetId));
        targetMap.put("targetName", targetName);
        targetDetails = gson.toJson(targetMap);
        reporter.report("pirvateMessageListDidClicked", targetDetails, 2);
    }

    public static void reportCircleEnteranceClicked(long circleId,String circleName) {
        String circleDetails = "";
        Map<String, String> circleMap = new LinkedHashMap<>();
        circleMap.put("circleName", circleName);
        circleMap.put("circleID", String.valueOf(circleId));
        circleDetails = gson.toJson(circleMap);
        reporter.report("clickCircleEnterance", circleDetails, 2);
    }


    public static void reportAwardInPost(PostInfo postInfo,String goodsName, int goodsCount, int goodsPrice) {
        // The event fields are added to the map the PostInfo returns, after its own post fields,
        // and then the whole map is serialized; put overwrites any key already in that map.
        Map<String, String> post=postInfo.getParams();
        post.put("goodsName", goodsName);
        post.put("goodsCount", String.valueOf(goodsCount));
        post.put("singlePrice", String.valueOf(goodsPrice));
        String json=gson.toJson(post);
        reporter.report("sendAwardInDetailPost", json, 2);
    }

    public static void reportReplyInPost(PostInfo postInfo,long targetId, String targetName, String replyContent) {
        // Same pattern as reportAwardInPost, adding the reply target and content to the post
        // fields.
        Map<String, String> post=postInfo.getParams();
        post.put("targetID", String.valueOf(targetId));
        post.put("targetName", targetName);
        post.put("replyContent", replyContent);
        String json=gson.toJson(post);
        reporter.report("replyInDetailPost", json, 2);
    }

    public static void reportAttentionInPostDetail(PostInfo postInfo) {
        Map<String, String> post=postInfo.getParams();
        // The post fields alone make the detail; the lookUp and doLike events below do the same.
        String json=gson.toJson(post);
        reporter.report("clickAttentionButtonOfPostDetailPage", json, 2);
    }

    public static void reportLookUpPost(PostInfo postInfo) {
        Map<String, String> post=postInfo.getParams();
        String json=gson.toJson(post);
        reporter.report("lookUpPost", json, 2);
    }

    public static void reportDolikeInPostDetail(PostInfo postInfo) {
        Map<String, String> post=postInfo.getParams();
        String json=gson.toJson(post);
        reporter.report("clickDolikeButtonOfPostDetailPage", json, 2);
    }


    public static void reportCrashLog(String crashLog) {
        String crashDetails = "";
        Map<String, String> crashMap = new LinkedHashMap<>();
        // The whole crash text goes in one errorLog value; Gson escapes quotes and line breaks, so
        // the detail stays valid JSON.
        crashMap.put("errorLog", crashLog);
        crashDetails = gson.toJson(crashMap);
        reporter.report("crashLog", crashDetails, 2);

    }

    public static void reportSearchClicked(String keyWord) {
        String searchDetails = "";
        Map<String, String> searchMap = new LinkedHashMap<>();
        searchMap.put("keyWords", keyWord);
        searchDetails = gson.toJson(searchMap);
        reporter.report("searchClicked", searchDetails, 2);

    }

    public static void reportThreeRankInSquare(long targetId,String targetName, int rankInList,String clickedTime) {
        String threeRankDetails = "";
        Map<String, String> threeRankMap = new LinkedHashMap<>();
        // Concatenation gives the same decimal text as String.valueOf; clickedTime is sent exactly
        // as the caller formatted it.
        threeRankMap.put("targetID", "" + targetId);
        threeRankMap.put("targetName", targetName);
        threeRankMap.put("rankInList", rankInList + "");
        threeRankMap.put("clickedTime", clickedTime);
        threeRankDetails = gson.toJson(threeRankMap);
        reporter.report("threeRankInSquare", threeRankDetails, 2);

    }

    public static void reportMoreButtonInSquare(String clickedTime) {
        String moreButtonDetails = "";
        Map<String, String> moreButtonMap = new LinkedHashMap<>();
        moreButtonMap.put("clickedTime", clickedTime);
        moreButtonDetails = gson.toJson(moreButtonMap);
        reporter.report("moreButtonInSquare", moreButtonDetails, 2);

    }

    /**
     * volatile, so a thread that reads a non-null instance also sees the reporter and gson written
     * before it.
     */
    private static volatile EventReporter instance;

    public static EventReporter getInstance() {
        // Double-checked locking: the outer check skips the lock once instance is set, and the
        // inner one stops two racing threads from each creating a provider and a Gson. The lock is
        // the ClickTracker class object, so it also contends with any other code that locks on
        // that class.
        if (instance == null) {
            synchronized (ClickTracker.class) {
                if (instance == null) {
                    // reporter and gson are assigned before instance, so both are ready by the
                    // time instance is published.
                    reporter = new CommonParamsProvider();
                    gson = new Gson();
                    instance = new EventReporter();
                }
            }
        }
        return instance;
    }
}
