package com.eldanex.live.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eldanex.live.model.GiftItem;
import com.eldanex.live.model.MyPackageGiftsResponse;
import com.eldanex.live.model.PagedCommentList;
import com.eldanex.live.model.PostPage;
import com.eldanex.live.model.ShopItemPage;
import com.eldanex.live.model.TopUsersResponse;
import com.eldanex.live.model.UserListResponse;
import com.eldanex.live.model.UserInfo2;
import com.eldanex.live.model.UserSearchResponse;
import com.eldanex.live.sdk.SdkConfig;
import com.eldanex.live.sdk.bean.BooleanResult;
import com.eldanex.live.sdk.bean.BooleanResultBean;
import com.eldanex.live.sdk.bean.ChatMsgBean;
import com.eldanex.live.sdk.bean.FollowBean;
import com.eldanex.live.sdk.bean.TopicPublishBean;
import com.eldanex.live.sdk.request.CircleApi;
import com.eldanex.live.sdk.request.RoomRequest;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Two users on the stand-ins: each call counts for the user the app's requests name. */
@RunWith(RobolectricTestRunner.class)
public class TwoUsersTest {

    @Test
    public void whatOneUserDoesIsCreditedToThatUser() throws Exception {
        StandInSession session = new StandInSession();
        UserInfo2 userB = session.login("8613000001902");
        UserInfo2 userA = session.login("8613000001901");
        long a = userA.uid;
        long b = userB.uid;
        CircleApi.getInstance().publishPost("Kite", "up high", "", 0, "[]", "", 0, 0, 2, "Games", new TopicPublishBean());
        long postId = session.next(TopicPublishBean.class).publishBean.content.postId;

        // B acts on B's phone, where B's login is kept; A logged in last.
        StandInSession.keep(userB);
        HomeRequest request = new HomeRequest();
        request.upvotePost(postId, true);
        session.next(BooleanResultBean.class);
        Map<String, String> comment = new HashMap<String, String>();
        comment.put("post_id", String.valueOf(postId));
        comment.put("content", "nice");
        CircleApi.getInstance().reply(comment, new TopicPublishBean());
        session.next(TopicPublishBean.class);
        request.presentGift(a, "1", 2, SdkConfig.sharePageLimit, postId, 2);
        session.next(TopUsersResponse.class);
        RoomRequest.follow(a);
        session.next(FollowBean.class);
        new RoomRequest().isFollowing(a);
        assertTrue(session.next(BooleanResult.class).isSuccess);
        new RoomRequest().setBlacklist(a, true);
        session.next(ChatMsgBean.class);
        SignApi.requestAddSignIn();
        session.next(GiftItem.class);

        request.getMyUpvoteList(0, 20);
        assertEquals(postId, session.next(PostPage.class).posts.get(0).postId);
        request.getBlackList(0, 20);
        assertEquals(a, session.next(UserListResponse.class).users.get(0).uid);
        SignApi.requestPackageList();
        assertEquals(1, session.next(MyPackageGiftsResponse.class).packages.size());
        request.getRanking(2, 0);
        assertEquals(b, session.next(UserSearchResponse.UserSearchPage.class).users.get(0).userId);

        StandInSession.keep(userA);
        request.getReplyMe(0, 20);
        assertEquals(b, session.next(PagedCommentList.class).comments.get(0).userId);
        request.getMyGifts(0, 20);
        assertEquals(b, session.next(ShopItemPage.class).items.get(0).userId);
        request.getMyUpvoteList(0, 20);
        assertTrue(session.next(PostPage.class).posts.isEmpty());
        new RoomRequest().isFollowing(b);
        assertFalse(session.next(BooleanResult.class).isSuccess);
        request.getBlackList(0, 20);
        assertTrue(session.next(UserListResponse.class).users.isEmpty());
        SignApi.requestPackageList();
        assertTrue(session.next(MyPackageGiftsResponse.class).packages.isEmpty());
    }
}
