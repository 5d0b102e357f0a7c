package com.eldanex.live.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.app.ActivityStack;
import com.eldanex.live.sdk.event.EventBusHelper;
import com.eldanex.live.ui.home.MainActivity;
import com.eldanex.live.ui.message.PraiseMeTopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Two users on the stand-ins: each call counts for the user the app's requests name. */
@RunWith(RobolectricTestRunner.class)
public class TwoUsersTest {

    @Test
    public void whatOneUserDoesIsCreditedToThatUser() throws Exception {
        StandInSession session = new StandInSession();
        UserInfo2 userB = session.login("8613000001902");
        // B logs in first, so A's login is the one kept last and names the publisher of the post
        // below.
        UserInfo2 userA = session.login("8613000001901");
        long a = userA.uid;
        long b = userB.uid;
        CircleApi.getInstance().publishPost("Kite", "up high", "", 0, "[]", "", 0, 0, 2, "Games", new TopicPublishBean());
        // publishPost answers through the TopicPublishBean passed in. The post id comes from its
        // publish bean's content.
        long postId = session.next(TopicPublishBean.class).publishBean.content.postId;

        // B acts on B's phone, where B's login is kept; A logged in last.
        StandInSession.keep(userB);
        HomeRequest request = new HomeRequest();
        request.upvotePost(postId, true);
        // Each call is followed by waiting for its reply, so the next request is not sent before
        // this one has been recorded.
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
        // B now follows A, so isFollowing(a) reports success from B's side.
        assertTrue(session.next(BooleanResult.class).isSuccess);
        new RoomRequest().setBlacklist(a, true);
        session.next(ChatMsgBean.class);
        SignApi.requestAddSignIn();
        // The sign-in reply comes as a GiftItem. After it, B's package list below holds one entry.
        session.next(GiftItem.class);

        request.getMyUpvoteList(0, 20);
        // getMyUpvoteList returns upvotes on the user's own posts, with the upvoter's id. B has no
        // posts, so B's list is empty; A's at 567 names B.
        assertTrue(session.next(PostPage.class).posts.isEmpty());
        request.getBlackList(0, 20);
        // B's blacklist holds A, from setBlacklist above.
        assertEquals(a, session.next(UserListResponse.class).users.get(0).uid);
        SignApi.requestPackageList();
        assertEquals(1, session.next(MyPackageGiftsResponse.class).packages.size());
        request.getRanking(2, 0);
        // After B's gift, getRanking(2, 0) lists B first.
        assertEquals(b, session.next(UserSearchResponse.UserSearchPage.class).users.get(0).userId);

        // From here A's login is kept, so the same calls read A's side.
        StandInSession.keep(userA);
        request.getReplyMe(0, 20);
        // A's reply list names B, the commenter, and A's gift list below names B, the giver.
        assertEquals(b, session.next(PagedCommentList.class).comments.get(0).userId);
        request.getMyGifts(0, 20);
        assertEquals(b, session.next(ShopItemPage.class).items.get(0).userId);
        request.getMyUpvoteList(0, 20);
        assertEquals(b, session.next(PostPage.class).posts.get(0).userId);
        new RoomRequest().isFollowing(b);
        // A does not follow B: following B→A says nothing of A→B.
        assertFalse(session.next(BooleanResult.class).isSuccess);
        request.getBlackList(0, 20);
        // A blacklisted no one and received no package: both records belong to B only.
        assertTrue(session.next(UserListResponse.class).users.isEmpty());
        SignApi.requestPackageList();
        assertTrue(session.next(MyPackageGiftsResponse.class).packages.isEmpty());
    }

    /** B praised A's "Sunset" and A praised B's "Kite": A's "praised me" list names B and Sunset. */
    @Test
    public void thePraisedMeListNamesWhoPraisedWhichOfMyPosts() throws Exception {
        StandInSession session = new StandInSession();
        UserInfo2 userB = session.login("8613000001912");
        CircleApi.getInstance().publishPost("Kite", "up high", "", 0, "[]", "", 0, 0, 2, "Games", new TopicPublishBean());
        // B publishes Kite before A logs in, and A publishes Sunset after. Each post thus belongs
        // to the login kept at the time.
        long kite = session.next(TopicPublishBean.class).publishBean.content.postId;
        UserInfo2 userA = session.login("8613000001911");
        CircleApi.getInstance().publishPost("Sunset", "seen from the bridge", "", 0, "[]", "", 0, 0, 2, "Games", new TopicPublishBean());
        long sunset = session.next(TopicPublishBean.class).publishBean.content.postId;
        // A, kept last, upvotes Kite; then B is kept and upvotes Sunset.
        new HomeRequest().upvotePost(kite, true);
        session.next(BooleanResultBean.class);
        StandInSession.keep(userB);
        new HomeRequest().upvotePost(sunset, true);
        session.next(BooleanResultBean.class);
        StandInSession.keep(userA);
        // Results now go to the app's event bus, so the screens opened below receive them as they
        // would in the app.
        RequestDispatcher.getInstance().setManager(EventBusHelper.getInstance());

        // the "praised me" route of the home screen (jumpType 7)
        ActivityStack.activities.clear();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The jumpType 7 intent makes MainActivity start the praised-me screen. The shadow's next
        // started intent is used to build that activity.
        home.newIntent(new Intent().putExtra("jumpType", 7));
        PraiseMeTopicActivity praises = Robolectric.buildActivity(PraiseMeTopicActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) praises.findViewById(R.id.rev_personal_topic);
        // Pumps the main looper every 50 ms until the list shows a row or 10 seconds pass. The
        // list fills only after its reply is delivered.
        for (long end = System.currentTimeMillis() + 10000; list.getChildCount() == 0 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // findViewById returns the first match, so these check the first row: B, who praised A's
        // Sunset. A's own praise of Kite is not in A's list.
        assertEquals(userB.nickname, ((TextView) list.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("Sunset", ((TextView) list.findViewById(R.id.tv_item_reply_me_topic_topic_title)).getText().toString());
    }
}
