/*
 * Opens TopicDetailActivity through UIUtils.openTopicDetail for a post that was published and
 * given one plain comment. The test checks the post text, the circle name in the title bar, and
 * that the comment row shows no quoted picture or voice player. The post and comment are seeded
 * through StandInSession answers. Then bus delivery and the SDK uid are set, and the test polls
 * the main looper for the content and for the last list row.
 */
package com.eldanex.live.ui.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.request.RequestDispatcher;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.bean.TopicPublishBean;
import com.eldanex.live.sdk.event.EventBusHelper;
import com.eldanex.live.sdk.request.CircleApi;
import com.eldanex.live.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    @Test
    public void showsThePostItWasOpenedFor() throws Exception {
        StandInSession session = new StandInSession();
        long uid = session.login("8613000000021").uid;
        CircleApi.getInstance().publishPost("Sunset", "seen from the bridge", "", 0, "[]", "", 0, 0, 1, "Music",
                new TopicPublishBean());
        long postId = session.next(TopicPublishBean.class).publishBean.content.postId;
        // The reply is keyed by post_id and content, so the comment "nice" lands on the post just
        // published.
        Map<String, String> comment = new HashMap<String, String>();
        comment.put("post_id", String.valueOf(postId));
        comment.put("content", "nice");
        CircleApi.getInstance().reply(comment, new TopicPublishBean());
        session.next(TopicPublishBean.class);
        // Results go to the screens over the bus again, as the application wires them; the home
        // screen the app opens posts from has set the signed-in user in the SDK.
        RequestDispatcher.getInstance().setManager(EventBusHelper.getInstance());
        LiveSdkManager.getInstance().setUid(uid);

        // A bare Activity serves only as the caller whose started intent is captured and used to
        // build the detail screen.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UIUtils.openTopicDetail(caller, postId, false);
        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        TextView content = null;
        // The content view may be missing before inflation or empty before the answer arrives, so
        // it is polled for up to 10 seconds.
        for (long end = System.currentTimeMillis() + 10000; (content == null || content.length() == 0) && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            content = (TextView) activity.findViewById(R.id.tv_topic_detail_content);
        }
        assertEquals("seen from the bridge", content.getText().toString());
        // The title bar names the post's circle.
        assertEquals("Music", ((TextView) activity.findViewById(R.id.tv_topic_detail_title)).getText().toString());
        // A plain comment quotes nothing: no quoted name, picture or voice player shows under it.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rcv_topic_detail);
        View row = null;
        for (long end = System.currentTimeMillis() + 10000; row == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            // Scrolling to the last position makes the layout manager create that row;
            // findViewByPosition returns null for rows off screen.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            row = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
            // A row without the comment content view is not a comment row yet, so polling goes on.
            row = row == null || row.findViewById(R.id.tv_item_topic_detail_comments_content) == null ? null : row;
        }
        assertEquals("nice", ((TextView) row.findViewById(R.id.tv_item_topic_detail_comments_content)).getText().toString());
        // isShown is false when the view or any of its ancestors is not visible.
        assertFalse(row.findViewById(R.id.sdv_item_topic_detail_comments_reply_img).isShown());
        assertFalse(row.findViewById(R.id.apv_comments_refer).isShown());
    }
}
