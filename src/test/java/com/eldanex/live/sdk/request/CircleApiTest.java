/*
 * Publishes a post through CircleApi as a logged-in user, then fetches the fresh post list through
 * HomeRequest and checks that its first entry is that post, with the same id, body and circle
 * name. Each reply is read back from the StandInSession opened at the start.
 */
package com.eldanex.live.sdk.request;

import static org.junit.Assert.assertEquals;

import com.eldanex.live.model.PagedList;
import com.eldanex.live.model.PostDetail;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.bean.TopicPublishBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircleApiTest {

    @Test
    public void publishedPostComesFirstInTheFreshList() throws Exception {
        StandInSession session = new StandInSession();
        session.login("8613000000002");

        CircleApi.getInstance().publishPost("Hello", "my first post", "", 0, "[]", "", 0, 0, 1, "Music",
                new TopicPublishBean());
        TopicPublishBean published = session.next(TopicPublishBean.class);
        // The reply's content carries the new post id that the fresh list's first item must match.
        assertEquals(0, published.publishBean.state);

        new HomeRequest().getFreshPosts(0, 0);
        PostDetail first = session.next(PagedList.FreshPostList.class).items.get(0);
        assertEquals(published.publishBean.content.postId, first.postId);
        assertEquals("my first post", first.content);
        assertEquals("Music", first.circleName);
    }
}
