/*
 * Wraps the app's server calls for login, hall and post lists, comments, gifts, profile settings
 * and the mall. Each public method fills a new string map with its arguments and with identity
 * values read at call time from LiveApplication, LoginManager or LiveSdkManager. It then passes
 * the map and a newly built response object to AuthHttpClient.get or post. That response object is
 * the only route to the reply, because the class keeps no state and every method but
 * getFirstRechargeRecord returns void. Several methods share one endpoint and differ only in their
 * parameters and response object, for example the hall, post list, report and delete calls.
 */
package com.eldanex.live.request;

import android.text.TextUtils;

import com.eldanex.live.lib.http.AuthHttpClient;
import com.eldanex.live.lib.util.LogUtil;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.AdInfo;
import com.eldanex.live.model.AddressList;
import com.eldanex.live.model.AttentionHallCallback;
import com.eldanex.live.model.BindMobileResponse;
import com.eldanex.live.model.BooleanResult;
import com.eldanex.live.model.CardInfo;
import com.eldanex.live.model.CommentList;
import com.eldanex.live.model.CountdownInfo;
import com.eldanex.live.model.CreateAddressResponse;
import com.eldanex.live.model.DecoratedNames;
import com.eldanex.live.model.DefaultResponse;
import com.eldanex.live.model.DeleteAddressResponse;
import com.eldanex.live.model.EmptyResponse;
import com.eldanex.live.model.GiftList;
import com.eldanex.live.model.GiftRecordList;
import com.eldanex.live.model.GiftRecordPage;
import com.eldanex.live.model.IdRef;
import com.eldanex.live.model.ItemPage;
import com.eldanex.live.model.LoginCallback;
import com.eldanex.live.model.LoginInfo;
import com.eldanex.live.model.NoticeResponse;
import com.eldanex.live.model.PagedCommentList;
import com.eldanex.live.model.PagedGiftList;
import com.eldanex.live.model.PagedList;
import com.eldanex.live.model.PlainResult;
import com.eldanex.live.model.PostCommentList;
import com.eldanex.live.model.PostInfoResponse;
import com.eldanex.live.model.PostPage;
import com.eldanex.live.model.RankingList;
import com.eldanex.live.model.RecordPage;
import com.eldanex.live.model.ResultCode;
import com.eldanex.live.model.ResultFlag;
import com.eldanex.live.model.ResultResponse;
import com.eldanex.live.model.SearchPage;
import com.eldanex.live.model.ShopItemPage;
import com.eldanex.live.model.StateResult;
import com.eldanex.live.model.TextUpdate;
import com.eldanex.live.model.TokenResult;
import com.eldanex.live.model.TopUsersResponse;
import com.eldanex.live.model.UserListResponse;
import com.eldanex.live.model.VersionInfo;
import com.eldanex.live.model.WinRecordResponse;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.BooleanResultBean;
import com.eldanex.live.sdk.bean.CharmListBean;
import com.eldanex.live.sdk.bean.CirclesBean;
import com.eldanex.live.sdk.bean.ControlListEvent;
import com.eldanex.live.testint.LiveApplication;
import com.eldanex.live.ui.message.FeaturedDetail;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取大厅列表、排行榜等
 */
public class HomeRequest {
    
    /**
     * Sends the device id, channel and version from LiveApplication, the fixed oemid 25 and the
     * provider's credentials. The LoginCallback is built with the same login type, so the reply
     * handler gets the provider name without reading it back from the server.
     */
    public void loginThirdParty(final String openType, final String accountId, String accessToken) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("did", LiveApplication.deviceId);
        params.put("channel", LiveApplication.channel);
        params.put("version", LiveApplication.appVersion);
        // This is the same fixed oemid value that reportDid sends.
        params.put("oemid", String.valueOf(25));
        params.put("loginType", openType);
        params.put("openid", accountId);
        params.put("openkey", accessToken);
        AuthHttpClient.post("https://m.streamhub.example/cgi/login/thirdparty", params, null, new LoginCallback(openType));
    }
    
    /**
     * Unlike loginThirdParty, this sends no device, channel or version fields, and the
     * LoginCallback receives the fixed type "phone".
     */
    public void loginByPhone(final String phone, String code) {
    	Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("code", code);
        AuthHttpClient.post("https://m.streamhub.example/cgi/login/phone", params, null, new LoginCallback("phone"));
    }
    
    /**
     * The device id goes out under the key idfa together with oemid 25, and a PlainResult handles
     * the reply.
     */
    public void reportDid() {
    	LogUtil.log("HomeRequest", "reqReportDID()");
    	Map<String, String> params = new HashMap<String, String>();
    	params.put("idfa", LiveApplication.deviceId);
    	params.put("oemid", String.valueOf(25));
    	AuthHttpClient.get("https://m.streamhub.example/cgi/partner/report", params, null, new PlainResult());
    }
    
    /**
     * Only the phone number is sent. loginByPhone later sends that number again with the code, and
     * CountdownInfo handles this reply.
     */
    public void sendLoginCode(String phone) {
    	Map<String, String> params = new HashMap<String, String>();
    	params.put("phone", phone);
        AuthHttpClient.post("https://m.streamhub.example/cgi/login/sendCode", params, null, new CountdownInfo());
    }
    
    /**
     * 获取大厅列表
     * @param type 列表类型：新秀/热门/关注
     * @param page 
     * @param callback
     */
    private void getHallList(String type, int page, PageListResult callback) {
    	// The caller picks the response object, so getHotHall and getNewHall share this query but
    	// differ in how the page is handled. getFollowHall builds its own map for the same
    	// endpoint.
    	Map<String, String> params = new HashMap<String, String>();
    	// This is a reference comparison, which matches the literal passed by getNewHall because
    	// identical literals are the same interned string. As a result only the new list sends a
    	// size of 20, and the hot list sends no size at all.
    	if (type == "new") {
    		params.put("size", String.valueOf(20));
    	}
        params.put("type", type);
        params.put("page", String.valueOf(page));
        // The user id is read from LoginManager when the call runs, not when the request object is
        // created.
        params.put("userid", "" + LoginManager.getUid());
        AuthHttpClient.get("https://m.streamhub.example/cgi/hall/get", params, null, callback);
    }
    
    public void getHotHall(int page) {
    	getHallList("hot", page, new PageListResult.EmptyPageList());
    }
    
    public void getNewHall(int page) {
    	getHallList("new", page, new PageListResult.DefaultPageList());
    }
    
    /**
     * 获取圈子列表
     * @param type
     */
	public void getCirclesList(int type) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("type", String.valueOf(type));
		AuthHttpClient.get("https://m.streamhub.example/cgi/sns/getCirclesList", params, null, new CirclesBean());
	}

	public void getCircleNotice(int circleId) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("circle_id", String.valueOf(circleId));
		AuthHttpClient.get("https://m.streamhub.example/cgi/sns/getCircleNotice", params, null, new NoticeResponse());
	}
    
    /**
     * A circle id of -1 tells getPostsList to leave out circleId, so the fresh list covers all
     * circles.
     */
    public void getFreshPosts(int page, long lastPostId) {
    	getPostsList("fresh", page, -1, lastPostId, new PagedList.FreshPostList());
    }
    
    public void getHotPosts(int page) {
    	getPostsList("hot", page, -1, 0, new PagedList.HotPostList());
    }
    
    public void getHotPostsInCircle(int page, int circleId) {
    	getPostsList("hot", page, circleId, -1, new PagedList.CircleHotPostList());
    }
    
    public void getFreshPostsInCircle(int page, int circleId, long lastPostId) {
    	getPostsList("fresh", page, circleId, lastPostId, new PagedList.CircleFreshPostList());
    }
    
    /**
     * Turns the type name into the server's numeric type and adds circleId only when it is not -1.
     * For example, getHotPostsInCircle(2, 7) sends type 1, page 2 and circleId 7. Each call site
     * passes its own PagedList subclass, which decides how the reply is handled.
     */
    private void getPostsList(String type, int page, int circleId, long lastPostID, PagedList callback) {
    	Map<String, String> params = new HashMap<String, String>();
    	// This reference comparison matches the "fresh" literal that callers pass. Fresh maps to
    	// 0, and any other string, including "hot", maps to 1.
    	if (type == "fresh") {
    		params.put("type", String.valueOf(0));
    	} else {
    		params.put("type", String.valueOf(1));
    	}
    	params.put("page", String.valueOf(page));
    	if (circleId != -1) {
    		params.put("circleId", String.valueOf(circleId));
    	}
        AuthHttpClient.get("https://m.streamhub.example/cgi/sns/getPostsList", params, null, callback);
    }
	
	/**
	 * 关注接口
	 * @param page
	 */
	public void getFavPosts(int page) {

		Map<String, String> params = new HashMap<String, String>();
    	params.put("page", String.valueOf(page));
        // No user id is sent here, while getMyPosts sends the uid explicitly.
        AuthHttpClient.get("https://m.streamhub.example/cgi/sns/getFavPostsList", params, null, new PagedList.FavPostList());
	}

	public void getMyPosts(int page) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("uid", String.valueOf(LoginManager.getUid()));
		AuthHttpClient.get("https://m.streamhub.example/cgi/sns/getMyPostsList", params, null, new PagedList.MyPostList());
	}
	
	/**
	 * Uses the same endpoint as getHallList but builds the query here: type follow, the current
	 * user id, a fixed size of 20, and a TaggedPageList that carries the caller's tag.
	 */
	public void getFollowHall(int page, String tag) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "follow");
		params.put("page", String.valueOf(page));
		params.put("userid", String.valueOf(LoginManager.getUid()));
		params.put("size", String.valueOf(20));
		AuthHttpClient.get("https://m.streamhub.example/cgi/hall/get", params, null, new PageListResult.TaggedPageList(tag));
	}
	
	/**
	 * Posts the user id, open id and access token from LoginManager with the keyword.
	 * DecoratedNames is built with that keyword, so the reply stays paired with the text that
	 * produced it.
	 */
	public void searchAutoPrompt(String keyword) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("userid", String.valueOf(LoginManager.getUid()));
		paramsMap.put("openid", LoginManager.getOpenId());
		paramsMap.put("accesstoken", LoginManager.getAccessToken());
		paramsMap.put("key", keyword);
		AuthHttpClient.post("https://m.streamhub.example/cgi/search/autoprompt", paramsMap, null, new DecoratedNames(keyword));
	}
	
	/**
	 * Sends the same identity fields as searchAutoPrompt, plus the page number, and SearchPage
	 * handles the reply.
	 */
	public void searchResults(String keyword, int page) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", String.valueOf(LoginManager.getUid()));
		params.put("openid", LoginManager.getOpenId());
		params.put("accesstoken", LoginManager.getAccessToken());
		params.put("page", String.valueOf(page));
		params.put("key", keyword);
		AuthHttpClient.post("https://m.streamhub.example/cgi/search/resultlist", params, null, new SearchPage());
	}
	
	/**
	 * 获取用户信息
	 */
	public static void getUserInfo(long uid) {

		// Unlike most methods here this one is static, so it needs no HomeRequest instance; the
		// target uid is turned into a string by concatenation.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("targetUid", uid + "");
		AuthHttpClient.get("https://m.streamhub.example/cgi/user/getUserInfo", paramsMap, null, new LoginInfo());
	}
	
	/**
	 * 修改个人资料
	 */
	public void saveUserInfo(String nickname, String description, String place, String gender) {

		LogUtil.log("HomeRequest", "CLASS HomeRequest,FUNC reqSaveUserInfo(),RUN...");
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("r", System.currentTimeMillis() + "");	//系统当前时间
		// The openid here is the SDK device id, not LoginManager's open id, which the search calls
		// use.
		paramsMap.put("openid", LiveSdkManager.getInstance().getDeviceId());
		paramsMap.put("webToken", LiveSdkManager.getInstance().getWebToken());
		// type starts at 4, and each non-empty field overwrites it in the order nickname 1,
		// description 1, place 3, gender 2, so the last non-empty field wins. A nickname plus a
		// place gives 3, only a description gives 1, and all fields empty leave 4. The result is
		// passed to ResultCode.
		int type = 4;
		// TextUtils.isEmpty treats null and "" the same way, so either value leaves the field out
		// of the request.
		if (!TextUtils.isEmpty(nickname)) {
			paramsMap.put("nickname", nickname);
			type = 1;
		}
		if (!TextUtils.isEmpty(description)) {
			paramsMap.put("description", description);
			type = 1;
		}
		if (!TextUtils.isEmpty(place)) {
			paramsMap.put("place", place);
			type = 3;
		}
		if (!TextUtils.isEmpty(gender)) {
			paramsMap.put("gender", gender);
			type = 2;
		}
		//默认保存语言和国家信息
		paramsMap.put("language", LiveApplication.language);
		paramsMap.put("country", LiveApplication.country);
		AuthHttpClient.post("https://m.streamhub.example/cgi/user/saveUserInfo", paramsMap, null, new ResultCode(type));
	}
	
	/**
	 * 加载黑名单列表
	 */
	public void getBlackList(int page, int size) {

		LogUtil.log("HomeRequest", "CLASS HomeRequest,FUNC reqBlackList(),RUN...");
		Map<String, String> paramsMap = new HashMap<String, String>();
		// page and size are sent exactly as the caller gives them, with no defaults or bounds
		// applied here.
		paramsMap.put("userid", "" + LoginManager.getUid());
		paramsMap.put("page", "" + page);
		paramsMap.put("size", "" + size);
		AuthHttpClient.get("https://m.streamhub.example/cgi/user/getMyBlackList", paramsMap, null, new UserListResponse());
	}

	/**
	 * 获取敏感词字库
	 */
	public void getSensitiveWords(long update_size) {

		LogUtil.log("HomeRequest", "reqGetSensitiveLib()");
		Map<String, String> paramsMap = new HashMap<String, String>();
		// The caller's update_size value goes out under the key timestamp, and TextUpdate handles
		// the reply.
		paramsMap.put("timestamp", "" + update_size);
		AuthHttpClient.get("https://m.streamhub.example/cgi/setting/badWords", paramsMap, null, new TextUpdate());
	}
	
	public void updatePushStatus() {
		// This call sends no parameters, and its reply goes to a ResultFalse flag object, while
		// getPushStatus uses ResultTrue.
		AuthHttpClient.get("https://m.streamhub.example/cgi/message/updatePushStatus", null, null, new ResultFlag.ResultFalse());
	}
	
	public void getPushStatus() {
		AuthHttpClient.get("https://m.streamhub.example/cgi/message/getUserPushStatus", null, null, new ResultFlag.ResultTrue());
	}

	public void updateVersion() {
		AuthHttpClient.get("https://m.streamhub.example/cgi/setting/updateVersion", null, null, new VersionInfo());
	}
	
	/**
	 * 获取房间管理员列表
	 */
	public void getRoomAdminList(long mediaId) {

		HashMap<String, String> paramsMap = new HashMap<String, String>();
		// The media id is sent under the key rid.
		paramsMap.put("rid", mediaId + "");
		AuthHttpClient.get("https://m.streamhub.example/cgi/room/roomAdminInfoList", paramsMap, null, new ControlListEvent());
	}
	
	public void getAttentionHall(String tag) {

		Map<String, String> paramsMap = new HashMap<String, String>();
		// The caller's tag is sent under the key session.
		paramsMap.put("session", tag);
		AuthHttpClient.get("https://m.streamhub.example/cgi/hall/attention", paramsMap, null, new AttentionHallCallback());
	}
	
	public void getIncomeRank(int n) {

		HashMap<String, String> paramsMap = new HashMap<String, String>();
		// n is sent under the key top and sets how many ranking entries are requested.
		paramsMap.put("top", n + "");
		AuthHttpClient.get("https://m.streamhub.example/cgi/rank/income", paramsMap, null, new CharmListBean());
	}
	
	public void getAdvertisement() {

		AuthHttpClient.get("https://m.streamhub.example/cgi/setting/adviertisement", null, null, new AdInfo());
	}
	
	public void getPostInfo(long postId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("postId", postId + "");
		AuthHttpClient.get("https://m.streamhub.example/cgi/sns/getPostInfo", params, null, new PostInfoResponse()); 
	}
	
	/**
	 * 获取评论列表
	 * @param postId
	 * @param page
	 * @param pageSize
	 * @param sort
	 * @param pid 大于0时才传给服务器
	 */
	public void getComments(long postId, int page, int pageSize, int sort, long pid) {
		
		Map<String, String> params = new HashMap<String, String>();

		// 获取评论列表
		params.put("post_id", postId + "");
		// The sort argument goes out under the key type.
		params.put("type", sort + "");
		// Zero and negative values leave pid out. For example, pid 0 sends only post_id, type,
		// page and size.
		if (pid > 0) {
			params.put("pid", pid + "");
		}
		params.put("page", page + "");
		params.put("size", pageSize + "");
		AuthHttpClient.get("https://m.streamhub.example/cgi/sns/getComments", params, null, new PostCommentList());
	}
	
	/**
	 * 获取与我相关的列表
	 */
	public void getReplyMe(int page, int size) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", page + "");
		params.put("size", size + "");
		AuthHttpClient.get("https://m.streamhub.example/cgi/sns/getReplyMe", params, null, new PagedCommentList());
	}

	/**
	 * 获取我赞过的内容
	 */
	public void getMyUpvoteList(int page, int size) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("page", page + "");
		params.put("size", size + "");
		AuthHttpClient.get("https://m.streamhub.example/cgi/sns/myUpvoteList", params, null, new PostPage());
	}

	public void getMyGifts(int page, int size) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", page + "");
		params.put("size", size + "");
		AuthHttpClient.get("https://m.streamhub.example/cgi/sns/getMyGifts", params, null, new ShopItemPage());
	}
	
	public void getSelectionList(int page, int size) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", page + "");
		params.put("size", size + "");
		AuthHttpClient.get("https://m.streamhub.example/cgi/sns/getSelectionList", params, null, new ItemPage());
	}

	/**
	 * 获取精选帖子列表，nicePostId 小于0时不请求
	 * @param nicePostId
	 * @param page
	 * @param size
	 */
	public void getNicePostList(long nicePostId, int page, int size) {
		
		// Zero counts as valid and is still requested; only negative ids skip the call entirely.
		if (nicePostId >= 0) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("niceId", nicePostId + "");
			AuthHttpClient.get("https://m.streamhub.example/cgi/sns/getNicePostList", params, null, new FeaturedDetail());
		}
	}

	public void getRelatedPosts(int page, int size) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", page + "");
		params.put("size", size + "");
		AuthHttpClient.get("https://m.streamhub.example/cgi/sns/getRelatedPostsList", params, null, new CommentList());
	}
	
	/**
	 * 赞帖子
	 * @param postId
	 */
	public void upvotePost(long postId, boolean upvote) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("postId", postId + "");
		// The upvote flag uses the same isKeep key that keepPost uses for favouriting.
		params.put("isKeep", upvote + "");
		// The bean carries the post id as its tag and the requested state in checked, so whatever
		// handles the reply has both values next to the response.
		BooleanResultBean bean = new BooleanResultBean();
		bean.setTag(postId);
		bean.checked = upvote;
		AuthHttpClient.get("https://m.streamhub.example/cgi/sns/upvote", params, null, bean);
	}

	/**
	 * 收藏帖子
	 * @param postId
	 */
	public void keepPost(long postId, boolean keep) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("postId", postId + "");
		// The boolean is converted to the string "true" or "false".
		params.put("isKeep", keep + "");
		AuthHttpClient.get("https://m.streamhub.example/cgi/sns/keep", params, null, new ResultResponse());
	}

	/**
	 * 举报评论
	 */
	public void reportComment(long postId, long commentId, String reason) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("post_id", postId + "");
		params.put("comment_id", commentId + "");
		params.put("reason", reason);
		// report_type 1 marks a comment, while reportPost sends 0 to the same endpoint.
		params.put("report_type", 1 + "");
		AuthHttpClient.get("https://m.streamhub.example/cgi/sns/report", params, null, new DefaultResponse());
	}

	/**
	 * 举报帖子
	 */
	public void reportPost(long postId, String reason) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("post_id", postId + "");
		params.put("reason", reason);
		params.put("report_type", 0 + "");
		AuthHttpClient.get("https://m.streamhub.example/cgi/sns/report", params, null, new DefaultResponse());
	}
	
	/**
	 * 删除帖子
	 */
	public void deletePost(long postId) {
		// target_type: 帖子0, 评论1
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("target_id", postId + "");
		params.put("target_type", 0 + "");
		// Deleting a post sends comment_id 0, and IdRef is given only the post id.
		params.put("comment_id", 0 + "");
		AuthHttpClient.get("https://m.streamhub.example/cgi/sns/delPosts", params, null, new IdRef(postId));
	}

	/**
	 * 删除评论
	 */
	public void deleteComment(long postId, long commentId) {
		// target_type: 帖子0, 评论1
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("target_id", postId + "");
		params.put("comment_id", commentId + "");
		params.put("target_type", 1 + "");
		// Both ids go into IdRef, so the reply handler can tell which comment of which post was
		// removed.
		AuthHttpClient.get("https://m.streamhub.example/cgi/sns/delPosts", params, null, new IdRef(postId, commentId));
	}
	
	/**
	 * 赠送礼物
	 */
	public void presentGift(long anchorId, String goodsId, int goodsCount, int oemId, long postId, long circleId) {
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("anchor_id", String.valueOf(anchorId));
		params.put("goods_id", goodsId);
		params.put("goods_count", String.valueOf(goodsCount));
		// The oem id comes from the caller here, not the fixed 25 used by the login calls.
		params.put("oem_id", String.valueOf(oemId));
		params.put("post_id", String.valueOf(postId));
		params.put("circle_id", String.valueOf(circleId));
		AuthHttpClient.get("https://m.streamhub.example/cgi/sns/presentGift", params, null, new TopUsersResponse());
	}

	/**
	 * Queries gift records by post with an explicit page size; getCircleOutDetails calls the same
	 * endpoint by circle without a size and uses a different response object.
	 */
	public void getOutDetails(long postId, int page, int pageSize) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("postId", postId + "");
		params.put("page", page + "");
		params.put("size", pageSize + "");
		AuthHttpClient.get("https://m.streamhub.example/cgi/sns/getOutDetails", params, null, new GiftRecordList());
	}
	
	public void getCircleOutDetails(int circleId, int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("circleId", String.valueOf(circleId));
		params.put("page", String.valueOf(page));
		AuthHttpClient.get("https://m.streamhub.example/cgi/sns/getOutDetails", params, null, new GiftRecordPage());
	}

	public void getRanking(int circleId, int type) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("circleId", String.valueOf(circleId));
		params.put("type", String.valueOf(type));
		// Type 0 picks UserSearchPage and any other type picks UserSearchResult. For example, type
		// 1 gets a UserSearchResult.
		AuthHttpClient.get("https://m.streamhub.example/cgi/sns/getRanking", params, null, (type == 0 ? new RankingList.UserSearchPage() : new RankingList.UserSearchResult()));
	}

	/**
	 * 获取融云token
	 */
	public void getRongToken() {

		AuthHttpClient.get("https://m.streamhub.example/cgi/user/getRongToken", null, null, new TokenResult());
	}

	/**
	 * 华为Android SDK 第三方帐号登入接口
	 * @param loginType
	 * @param code
	 * @param openid
	 * @param openkey
	 */
	public void loginHuawei(String loginType, String code, String openid, String openkey) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("loginType", loginType);
		params.put("code", code);
		params.put("openid", openid);
		params.put("openkey", openkey);
		// This login uses GET, while loginThirdParty and loginByPhone use POST; it still uses a
		// LoginCallback keyed by the login type.
		AuthHttpClient.get("https://m.streamhub.example/cgi/login/hwThirdparty", params, null, new LoginCallback(loginType));
	}

	/**
	 * 获取坐麦记录
	 * @param page
	 */
	public void getMicRecord(int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		AuthHttpClient.get("https://m.streamhub.example/cgi//user/getMicRecord", params, null, new RecordPage());
	}

	/**
	 * 查询抽奖场次信息
	 */
	public void getGameData() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", String.valueOf(LoginManager.getUid()));
		// This call goes to a separate activity host instead of the main API host, and sends only
		// the user id.
		AuthHttpClient.get("https://active.streamhub.example/game/data", params, null, new WinRecordResponse());
	}

	/**
	 * 获取收获地址列表
	 */
	public void getAddressList() {

		// An empty map is passed here, while the other calls without parameters pass null.
		AuthHttpClient.get("https://m.streamhub.example/cgi/mall/getAddressList", new HashMap<>(), null, new AddressList());
	}

	/**
	 * 创建收货地址
	 */
	public void createAddress(String receiver, String mobile, String address, boolean isDefault) {

		HashMap<String, String> params = new HashMap<>();
		params.put("name", receiver);
		params.put("mobile", mobile);
		params.put("address", address);
		// The default flag is sent as "true" or "false" under the key isDef.
		params.put("isDef", String.valueOf(isDefault));
		AuthHttpClient.get("https://m.streamhub.example/cgi/mall/createAddress", params, null, new CreateAddressResponse());
	}

	/**
	 * 修改收获地址
	 */
	public void updateAddress(long id, String receiver, String mobile, String address, boolean isDefault) {

		HashMap<String, String> params = new HashMap<>();
		// The address id chooses the record to change, and every other field is sent again in
		// full.
		params.put("id", String.valueOf(id));
		params.put("name", receiver);
		params.put("mobile", mobile);
		params.put("address", address);
		params.put("isDef", String.valueOf(isDefault));
		AuthHttpClient.get("https://m.streamhub.example/cgi/mall/updateAddress", params, null, new EmptyResponse());
	}

	/**
	 * 删除收获地址
	 */
	public void deleteAddress(long id) {

		HashMap<String, String> params = new HashMap<>();
		params.put("id", String.valueOf(id));
		AuthHttpClient.get("https://m.streamhub.example/cgi/mall/delAddress", params, null, new DeleteAddressResponse());
	}

	public void recommendUser(String target) {
		HashMap<String, String> params = new HashMap<>();
		params.put("recommendUid", target);
		AuthHttpClient.get("https://m.streamhub.example/cgi/mall/recommend", params, null, new StateResult());
	}
	
	public void getMallIndex() {
		HashMap<String, String> params = new HashMap<>();
		params.put("uid", String.valueOf(LoginManager.getUid()));
		// The web token is read from LiveSdkManager when the call runs.
		params.put("webToken", LiveSdkManager.getInstance().getWebToken());
		AuthHttpClient.get("https://m.streamhub.example/cgi/mall/index", params, null, new CardInfo());
	}

	/**
	 * 绑定手机
	 */
	public void bindMobile(String areaCode, String phone, String code) {

		HashMap<String, String> params = new HashMap<>();
		params.put("areaCode", areaCode);
		params.put("mobile", phone);
		params.put("code", code);
		AuthHttpClient.get("https://m.streamhub.example/cgi//user/bindMobile", params, null, new BindMobileResponse());
	}

	public void searchLmResults(String keyword, int page) {
		HashMap<String, String> params = new HashMap<>();
		params.put("key", keyword);
		params.put("page", String.valueOf(page));
		// Unlike searchResults, this sends no user id, open id or access token.
		AuthHttpClient.get("https://m.streamhub.example/cgi/search/LmResultList", params, null, new PagedGiftList());
	}
	
	public void getAttentionList() {
		AuthHttpClient.get("https://m.streamhub.example/cgi/user/attention", null, null, new GiftList());
	}
	
	/**
	 * This is the only method that returns a value: it hands back the int that AuthHttpClient.get
	 * returns, while BooleanResult still receives the response. It is static and goes to a
	 * separate order host.
	 */
	public static int getFirstRechargeRecord() {
		
		Map<String, String> params = new HashMap<String, String>();
		String uid = String.valueOf(LoginManager.getUid());
		params.put("user_id", uid);
		String webToken = LiveSdkManager.getInstance().getWebToken();
		params.put("web_token", webToken);
		return AuthHttpClient.get("https://order.streamhub.example/orderRecord/getFirstRecharge", params, null, new BooleanResult());
	}
}
