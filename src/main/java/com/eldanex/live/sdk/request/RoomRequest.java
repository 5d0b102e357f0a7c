/*
 * Wraps the live service's HTTP endpoints for users, rooms, ranks, gifts and labels. Each method
 * fills a string-to-string parameter map, often adding the current user's uid, device id, channel
 * id or web token read from the LiveSdkManager singleton. It then hands the map, with a freshly
 * built response bean, to AuthHttpClient.get or post, and the bean is where the reply lands.
 * Constructor arguments and setTag values copied onto the bean carry request context, such as
 * target user, page or operation type, so the reply can be matched to its request. No method reads
 * or writes a field, so calls need no particular order.
 */
package com.eldanex.live.sdk.request;

import com.eldanex.live.lib.http.AuthHttpClient;
import com.eldanex.live.lib.http.handler.JsonResponseHandler;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.CharmListBean;
import com.eldanex.live.sdk.bean.CirclesBean;
import com.eldanex.live.sdk.bean.RichWeekListBean;
import com.eldanex.live.sdk.bean.LastLiveBean;
import com.eldanex.live.sdk.bean.RoomListBean;
import com.eldanex.live.sdk.bean.MediaConfigBean;
import com.eldanex.live.sdk.bean.FollowListBean;
import com.eldanex.live.sdk.bean.FollowerListBean;
import com.eldanex.live.sdk.bean.BooleanResultBean;
import com.eldanex.live.sdk.bean.NoContentBean;
import com.eldanex.live.sdk.bean.PlainBean;
import com.eldanex.live.sdk.bean.LifeCountBean;
import com.eldanex.live.sdk.bean.UserPageBean;
import com.eldanex.live.sdk.bean.RichWeekListBean2;
import com.eldanex.live.sdk.bean.ResultCodeBean;
import com.eldanex.live.sdk.bean.ServerAddressBean;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.bean.StateBean;
import com.eldanex.live.sdk.bean.ReplyResultBean;
import com.eldanex.live.sdk.bean.ChatMsgBean;
import com.eldanex.live.sdk.bean.BalanceBean;
import com.eldanex.live.sdk.bean.TotalAssetBean;
import com.eldanex.live.sdk.bean.FlvUrlBean;
import com.eldanex.live.sdk.bean.RankListBean;
import com.eldanex.live.sdk.bean.ControlListEvent;
import com.eldanex.live.sdk.bean.FollowBean;
import com.eldanex.live.sdk.bean.FollowState;
import com.eldanex.live.sdk.bean.BooleanResult;
import com.eldanex.live.sdk.bean.EmptyResponse;
import com.eldanex.live.sdk.bean.StickerInfo;
import com.eldanex.live.sdk.bean.Gift;
import com.eldanex.live.sdk.bean.GiftListResponse;
import com.eldanex.live.sdk.bean.ShowGiftList;
import com.eldanex.live.sdk.bean.JsonBean;
import com.eldanex.live.sdk.bean.DefaultResponseBean;
import com.eldanex.live.sdk.bean.ByeResultBean;
import com.eldanex.live.sdk.bean.ResponseWrapperBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RoomRequest {

    public static boolean initialized = false;


    /**
     * A uid of 0 or below means no current user, so the method returns 0 at once and sends
     * nothing; otherwise it returns whatever AuthHttpClient.get gives back. The vasapi host takes
     * snake_case keys (user_id, web_token) while the m. host methods below use webToken, so keep
     * each key spelled as its method already does.
     */
    public static int getAccountBalance() {
        if (LiveSdkManager.getInstance().getUid() <= 0) {
            return 0;
        }
        Map<String, String> param = new HashMap<String, String>();
        param.put("user_id", LiveSdkManager.getInstance().getUid() + "");
        param.put("web_token", LiveSdkManager.getInstance().getWebToken());
        return AuthHttpClient.get("https://vasapi.liveapp.example/cgi/user/accountBalance", param, null, new BalanceBean());
    }

    /**
     * The target uid goes to FollowBean twice, through the constructor and as the tag, so the
     * reply handler can tell which user was followed. The device id is sent as openid and the
     * channel id as accesstoken, the same pairing used by isFollowing and queryFollowState.
     */
    public static int follow(long targetUid) {
        Logger2.log("RoomRequest", "CLASS RoomRequest,FUNC reqFollow(),targetUid:" + targetUid);
        Map<String, String> param = new HashMap<String, String>();
        param.put("targetUid", String.valueOf(targetUid));
        param.put("openid", LiveSdkManager.getInstance().getDeviceId());
        param.put("accesstoken", LiveSdkManager.getInstance().getChannelId());
        param.put("webToken", LiveSdkManager.getInstance().getWebToken());

        FollowBean bean = new FollowBean(targetUid);
        bean.setTag(targetUid);
        return AuthHttpClient.get("https://m.liveapp.example/cgi/user/follow", param, null, bean);
    }

    /**
     * The tids string is sent exactly as given, with no splitting or checking, so the caller owns
     * its format. Unlike follow, only the web token is added, not openid or accesstoken.
     */
    public static int followMultiple(String targetUids) {
        Logger2.log("RoomRequest", "reqFollows(),targetUids:" + targetUids);
        Map<String, String> param = new HashMap<String, String>();
        param.put("tids", targetUids);
        param.put("webToken", LiveSdkManager.getInstance().getWebToken());
        return AuthHttpClient.get("https://m.liveapp.example/cgi/user/follows", param, null, new EmptyResponse());
    }

    /**
     * Sends the same URL and the same four parameters as queryFollowState. The only difference is
     * the handler: BooleanResult is built without the target uid, so use queryFollowState when the
     * answer must be tied to a specific user.
     */
    public int isFollowing(long targetUid) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("targetUid", String.valueOf(targetUid));
        param.put("openid", LiveSdkManager.getInstance().getDeviceId());
        param.put("accesstoken", LiveSdkManager.getInstance().getChannelId());
        param.put("webToken", LiveSdkManager.getInstance().getWebToken());
        return AuthHttpClient.get("https://m.liveapp.example/cgi/user/isFollow", param, null, new BooleanResult());
    }

    /**
     * FollowState receives the target uid both in its constructor and as its tag, letting the
     * handler attribute the follow state to that user.
     */
    public int queryFollowState(long targetUid) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("targetUid", String.valueOf(targetUid));
        param.put("openid", LiveSdkManager.getInstance().getDeviceId());
        param.put("accesstoken", LiveSdkManager.getInstance().getChannelId());
        param.put("webToken", LiveSdkManager.getInstance().getWebToken());

        FollowState bean = new FollowState(targetUid);
        bean.setTag(targetUid);
        return AuthHttpClient.get("https://m.liveapp.example/cgi/user/isFollow", param, null, bean);
    }

    /**
     * page and pageCount go out as page and size and are also stored in FollowListBean. For
     * example, page 2 with pageCount 20 sends page=2&size=20, and the bean keeps 2 and 20 for the
     * caller. No token or device id is added.
     */
    public int getFollowingList(long targetUid, int page, int pageCount) {

        Map<String, String> param = new HashMap<String, String>();
        param.put("page", page+"");
        param.put("size", pageCount+"");
        param.put("targetUid", targetUid+"");
        return AuthHttpClient.get("https://m.liveapp.example/cgi/user/otherFollowList", param, null, new FollowListBean(targetUid, page, pageCount));
    }

    /**
     * Mirrors getFollowingList against otherFollowerList, with FollowerListBean keeping the
     * target, page and size.
     */
    public int getFollowerList(long targetUid, int page, int pageCount) {

        Map<String, String> param = new HashMap<String, String>();
        param.put("page", page+"");
        param.put("size", pageCount+"");
        param.put("targetUid", targetUid+"");
        return AuthHttpClient.get("https://m.liveapp.example/cgi/user/otherFollowerList", param, null, new FollowerListBean(targetUid, page, pageCount));
    }

    /**
     * The request is sent only when targetUid is positive; for 0 or a negative id the method
     * returns without any call. The map is filled before that check either way.
     */
    public void getUserInfo(long targetUid) {
        Logger2.log("RoomRequest", "CLASS reqOtherUserInfo(),RUN...");
        Map<String, String> param = new HashMap<String, String>();
        param.put("targetUid", targetUid+"");
        if(targetUid > 0L) {
            AuthHttpClient.get("https://m.liveapp.example/cgi/user/getUserInfo", param, null, new RoomUserInfo(targetUid));
        }
    }


    /**
     * Both ids are sent, but LastLiveBean is given only uid.
     */
    public void getLastLive(long uid, long rid){
        Logger2.log("RoomRequest", "CLASS reqOtherUserInfo(),RUN...");
        Map<String, String> param = new HashMap<String, String>();
        param.put("uid", uid + "");
        param.put("rid", rid+"");
        AuthHttpClient.get("https://m.liveapp.example/cgi/user/lastLive", param, null, new LastLiveBean(uid));
    }

    /**
     * The boolean is appended as the text "true" or "false", and the current user's uid is sent as
     * uid beside the target tid.
     */
    public void setBlacklist(long tid, boolean isBye){
        Map<String, String> param = new HashMap<String, String>();
        param.put("uid", LiveSdkManager.getInstance().getUid() + "");
        param.put("tid", tid + "");
        param.put("isBye", isBye + "");
        param.put("openid", LiveSdkManager.getInstance().getDeviceId());
        param.put("webToken", LiveSdkManager.getInstance().getWebToken());
        AuthHttpClient.get("https://m.liveapp.example/cgi/user/toBlack", param, null, new ChatMsgBean());
    }

    /**
     * Unlike setBlacklist, no device id or web token is added here.
     */
    public void isBlacklisted(long tid){
        Map<String, String> param = new HashMap<String, String>();
        param.put("uid", LiveSdkManager.getInstance().getUid() + "");
        param.put("tid", tid + "");
        AuthHttpClient.get("https://m.liveapp.example/cgi/user/isBlack", param, null, new ByeResultBean());
    }

    /**
     * ReplyResultBean keeps tid so the reply can be linked to the user checked.
     */
    public void checkStranger(long tid){
        Map<String, String> param = new HashMap<String, String>();
        param.put("uid", LiveSdkManager.getInstance().getUid() + "");
        param.put("tid", tid + "");
        AuthHttpClient.get("https://m.liveapp.example/cgi/user/isStranger", param, null, new ReplyResultBean(tid));
    }

    /**
     * The anchor id is also handed to RankListBean.
     */
    public void getContribution(long aid){
        Map<String, String> param = new HashMap<String, String>();
        param.put("aid", aid + "");
        AuthHttpClient.get("https://m.liveapp.example/cgi/rank/gongxian", param, null, new RankListBean(aid));
    }

    public void getGiftList() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("userid", String.valueOf(LiveSdkManager.getInstance().getUid()));
        AuthHttpClient.get("https://vasapi.liveapp.example/cgi/gift/list", param, null, new GiftListResponse());
    }

    /**
     * All four caller values are sent as given, beside the device id and web token, through POST
     * rather than GET.
     */
    public void reportMic(String action, long rid, String place, String mylivename) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("action", action);
        param.put("place", place);
        param.put("livename", mylivename);
        param.put("rid", rid + "");
        param.put("openid", LiveSdkManager.getInstance().getDeviceId());
        param.put("webToken", LiveSdkManager.getInstance().getWebToken());
        AuthHttpClient.post("https://m.liveapp.example/cgi/report/micClient", param, null, new NoContentBean());
    }

    /**
     * The JsonBean tag 0 marks a kick reply; forbidSpeak uses the same handler type with tag 1.
     * Any handler that branches on the tag depends on these two values staying distinct.
     */
    public void kickOutClient(int type, long tid, long roomId) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("type", String.valueOf(type));
        param.put("targetUid", String.valueOf(tid));
        param.put("roomId", roomId + "");
        JsonResponseHandler<JSONObject> tag = new JsonBean();
        tag.setTag(0);
        AuthHttpClient.post("https://m.liveapp.example/cgi/room/clientKickout", param, null, tag);
    }

    /**
     * Tag 1 separates this reply from kickOutClient's tag 0 on the shared JsonBean type.
     */
    public void forbidSpeak(long tid, long roomId) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("targetUid", String.valueOf(tid));
        param.put("roomId", roomId + "");
        JsonResponseHandler<JSONObject> tag = new JsonBean();
        tag.setTag(1);
        AuthHttpClient.post("https://m.liveapp.example/cgi/room/clientForbidSpeak", param, null, tag);
    }

    /**
     * optType is sent under the key device and is also set as the handler tag. The uid and web
     * token of the current user go along as userid and webToken.
     */
    public void banClient(long tid, int optType, String remark) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("tid", String.valueOf(tid));
        param.put("device", String.valueOf(optType));
        param.put("remark", remark);
        param.put("userid", String.valueOf(LiveSdkManager.getInstance().getUid()));
        param.put("webToken", LiveSdkManager.getInstance().getWebToken());
        JsonResponseHandler<JSONObject> tag = new DefaultResponseBean();
        tag.setTag(optType);
        AuthHttpClient.post("https://m.liveapp.example/cgi/admin/banClient", param, null, tag);
    }

    /**
     * A tuid of 0 or below falls back to the current user. For example, tuid 0 with a current uid
     * of 1234 requests 1234, and TotalAssetBean is built with 1234, the resolved id, not the
     * argument.
     */
    public void getTotalInOut(long tuid) {
        HashMap<String, String> param = new HashMap<String, String>();
        long uid = tuid <= 0 ? LiveSdkManager.getInstance().getUid() : tuid;
        param.put("user_id", uid + "");
        param.put("web_token", LiveSdkManager.getInstance().getWebToken());
        AuthHttpClient.get("https://vasapi.liveapp.example/cgi/user/totalInOut", param, null, new TotalAssetBean(uid));
    }

    /**
     * ServerAddressBean is built without the room id, so only the request carries it.
     */
    public void getRoomServer(long curRid) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("rid", String.valueOf(curRid));
        param.put("webToken", LiveSdkManager.getInstance().getWebToken());
        AuthHttpClient.get("https://m.liveapp.example/cgi/room/getRoomServer", param, null, new ServerAddressBean());
    }

    /**
     * Returns the value from AuthHttpClient.get. The uid is sent as given rather than read from
     * the session.
     */
    public int getTopWeekRank(int page, long uid) {

        Map<String, String> param = new HashMap<String, String>();
        param.put("page", String.valueOf(page));
        param.put("user_id", String.valueOf(uid));
        return AuthHttpClient.get("https://vasapi.liveapp.example/cgi/rank/sendTopWeek", param, null, new RichWeekListBean2());
    }

    /**
     * Same parameters as getTopWeekRank against sendTopAll, with UserPageBean receiving the reply.
     */
    public int getTopAllRank(int page, long uid) {

        Map<String, String> param = new HashMap<String, String>();
        param.put("page", String.valueOf(page));
        param.put("user_id", String.valueOf(uid));
        return AuthHttpClient.get("https://vasapi.liveapp.example/cgi/rank/sendTopAll", param, null, new UserPageBean());
    }

    /**
     * The string argument is sent under the key type.
     */
    public void changeStream(String curRid) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("type", curRid);
        param.put("webToken", LiveSdkManager.getInstance().getWebToken());
        AuthHttpClient.get("https://m.liveapp.example/cgi/hall/streamChange", param, null, new PlainBean());
    }

    /**
     * opType is both the type parameter and the ResultCodeBean tag, so the reply handler knows
     * which admin change was asked for. The current user's uid is sent as opid.
     */
    public void modifyRoomAdmin(int opType, long tid, long rid) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("type", opType + "");
        param.put("tid", tid + "");
        param.put("rid", rid + "");
        param.put("opid", LiveSdkManager.getInstance().getUid() + "");
        param.put("webToken", LiveSdkManager.getInstance().getWebToken());
        JsonResponseHandler<JSONObject> tag = new ResultCodeBean();
        tag.setTag(opType);
        AuthHttpClient.get("https://m.liveapp.example/cgi/room/moidfyRoomAdmin", param, null, tag);
    }

    /**
     * Only the room id is sent; no token is added.
     */
    public void getRoomAdminList(long rid) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("rid", rid +"");
        AuthHttpClient.get("https://m.liveapp.example/cgi/room/roomAdminInfoList", param, null, new ControlListEvent());
    }

    /**
     * The target id becomes the RichWeekA tag so the guard list reply can be matched to that
     * target.
     */
    public void getGuardList(long targetId, int page){
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("user_id", LiveSdkManager.getInstance().getUid() +"");
        param.put("target_id", targetId +"");
        param.put("page", page +"");
        JsonResponseHandler<JSONObject> tag = new RichWeekListBean.RichWeekA();
        tag.setTag(targetId);
        AuthHttpClient.get("https://active.liveapp.example/guard/list", param, null, tag);
    }

    /**
     * Uses RichWeekB, the other nested handler of RichWeekListBean, and sends the snake_case token
     * key.
     */
    public void getGuardStars(int page){
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("user_id", LiveSdkManager.getInstance().getUid() +"");
        param.put("web_token", LiveSdkManager.getInstance().getWebToken());
        param.put("page", page +"");
        AuthHttpClient.get("https://active.liveapp.example/guard/stars", param, null, new RichWeekListBean.RichWeekB());
    }

    /**
     * A null map is passed, so no query parameters are sent; level lives only on the ShowGiftList
     * handler.
     */
    public void getGuardInfo(String level){
        HashMap<String, String> param = null;
        AuthHttpClient.get("https://active.liveapp.example/guard/info", param, null, new ShowGiftList(level));
    }

    /**
     * anchorId is added only when positive; otherwise the map stays empty. The URL is the same
     * switch endpoint that SettingRequest uses, but the reply goes to MediaConfigBean.
     */
    public void getSwitch(long anchorId) {
        HashMap<String, String> param = new HashMap<String, String>();
        if(anchorId > 0L) {
            param.put("anchorId", String.valueOf(anchorId));
        }
        AuthHttpClient.get("https://m.liveapp.example/cgi/setting/switch", param, null, new MediaConfigBean());
    }

    /**
     * type is fixed at "0", and the bean's count is set to 1 before sending so the handler sees
     * that value when the reply arrives.
     */
    public void getCirclesList() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("type", "0");
        CirclesBean circlesBean = new CirclesBean();
        circlesBean.count = 1;
        AuthHttpClient.get("https://m.liveapp.example/cgi/sns/getCirclesList", param, null, circlesBean);
    }

    /**
     * The search word is sent under the key uid. isEdit never leaves the client; it only rides on
     * RoomListBean.
     */
    public void findUser(String word, boolean isEdit) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("uid", word);
        AuthHttpClient.get("https://m.liveapp.example/cgi/hall/findUser", param, null, new RoomListBean(isEdit));
    }

    /**
     * isUp is sent as isKeep and also stored as checked, with rid as the tag. The handler
     * therefore knows which post was voted on and in which direction.
     */
    public void upvote(long rid, boolean isUp) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("postId", "" + rid);
        param.put("isKeep", "" + isUp);
        BooleanResultBean resultBean = new BooleanResultBean();
        resultBean.setTag(rid);
        resultBean.checked = isUp;
        AuthHttpClient.get("https://m.liveapp.example/cgi/sns/upvote", param, null, resultBean);
    }

    /**
     * The anchor id is the CharmListBean tag, which ties the income rank reply to that anchor.
     */
    public void getIncomeRank(long aid) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("aid", "" + aid);
        CharmListBean charmListBean = new CharmListBean();
        charmListBean.setTag(aid);
        AuthHttpClient.get("https://m.liveapp.example/cgi/rank/v2/income", param, null, charmListBean);
    }

    /**
     * bean.goodId is read at once, so bean must not be null. post_id and circle_id are always "0",
     * and ResponseWrapperBean keeps the gift and count for the reply.
     */
    public void presentGift(long uid, Gift bean, int count, int oemId) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("anchor_id", String.valueOf(uid));
        param.put("goods_id", String.valueOf(bean.goodId));
        param.put("goods_count", String.valueOf(count));
        param.put("oem_id", String.valueOf(oemId));
        param.put("post_id", "0");
        param.put("circle_id", "0");
        AuthHttpClient.get("https://m.liveapp.example/cgi/sns/presentGift", param, null, new ResponseWrapperBean(bean, count));
    }

    /**
     * Only the anchor id is sent; FlvUrlBean gets no request context.
     */
    public void getPullStreamAddr(long tgtId) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("anchor_id", "" + tgtId);
        AuthHttpClient.get("https://m.liveapp.example/cgi/user/getPullStreamAddr", param, null, new FlvUrlBean());
    }

    public void getLabel(long tgtId) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("uid", "" + tgtId);
        AuthHttpClient.get("https://m.liveapp.example/cgi/user/getLabel", param, null, new StickerInfo());
    }

    /**
     * Floats become text through string concatenation, so 0.5f is sent as "0.5", and a null title
     * is sent as "null". isOpen is not sent; it is kept only on StateBean.
     */
    public void setLabel(boolean isOpen, long materialId, float left, float top, float cLeft, float cTop, float angle, float zoom, String title) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("materialId", "" + materialId);
        param.put("top", "" + top);
        param.put("left", "" + left);
        param.put("cTop", "" + cTop);
        param.put("cLeft", "" + cLeft);
        param.put("angle", "" + angle);
        param.put("zoom", "" + zoom);
        param.put("title", "" + title);
        AuthHttpClient.get("https://m.liveapp.example/cgi/user/setLabel", param, null, new StateBean(isOpen));
    }

    /**
     * This call goes to a separate question-api host and reads both the uid and the web token from
     * the session.
     */
    public void getUserList() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("user_id", String.valueOf(LiveSdkManager.getInstance().getUid()));
        param.put("web_token", String.valueOf(LiveSdkManager.getInstance().getWebToken()));
        AuthHttpClient.get("https://q.liveapp.example/question-api/cgi/user/list", param, null, new LifeCountBean());
    }

}
