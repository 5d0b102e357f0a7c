/*
 * Opens the topic tab of MainActivity against posts published through CircleApi: a tapped row
 * starts TopicDetailActivity with its post id, a like toggles the row's count, and rows show up to
 * nine pictures plus a count of the rest. Each test publishes first, takes the reply from
 * StandInSession, routes results through EventBusHelper, then builds MainActivity and taps
 * rb_topic. row() waits for a text to appear and climbs to the enclosing ll_item row.
 */
package com.eldanex.live.ui.home.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.model.UserInfo2;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.request.RequestDispatcher;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.bean.BooleanResultBean;
import com.eldanex.live.sdk.bean.TopicPublishBean;
import com.eldanex.live.sdk.event.EventBusHelper;
import com.eldanex.live.sdk.request.CircleApi;
import com.eldanex.live.ui.home.MainActivity;
import com.eldanex.live.ui.topic.TopicDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class HomeTopicTabFragmentTest {

    @Test
    public void theTopicTabOfTheHomeScreenListsThePostsAndATapOpensOne() throws Exception {
        StandInSession session = new StandInSession();
        UserInfo2 me = session.login("8613000000041");
        // a post in no circle, whose label the list colours all the same
        CircleApi.getInstance().publishPost("Sunset", "seen from the bridge", "", 0, "[]", "", 0, 0, 0, "",
                new TopicPublishBean());
        // The publish reply carries the new post's id, later compared with the detail screen's
        // extra.
        long postId = session.next(TopicPublishBean.class).publishBean.content.postId;
        // Set before MainActivity is built, so the tab's list requests reach their views.
        RequestDispatcher.getInstance().setManager(EventBusHelper.getInstance());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.rb_topic).performClick();
        View post = row(main, "seen from the bridge");
        assertEquals(me.nickname, ((TextView) post.findViewById(R.id.tv_topic_user_name)).getText().toString());

        post.performClick();
        // The row's click starts TopicDetailActivity from MainActivity, passing the post id as
        // topic_id.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(postId, detail.getLongExtra("topic_id", 0));
    }

    @Test
    public void unlikingAPostListedAsLikedTakesTheOwnLikeOffItsCount() throws Exception {
        StandInSession session = new StandInSession();
        session.login("8613000000941");
        CircleApi.getInstance().publishPost("Liked", "liked before the list opens", "", 0, "[]", "", 0, 0, 0, "",
                new TopicPublishBean());
        long postId = session.next(TopicPublishBean.class).publishBean.content.postId;
        // The post is liked before the list opens, so it must be listed with a count of 1.
        new HomeRequest().upvotePost(postId, true);
        session.next(BooleanResultBean.class);
        RequestDispatcher.getInstance().setManager(EventBusHelper.getInstance());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_topic).performClick();

        TextView praise = (TextView) row(main, "liked before the list opens").findViewById(R.id.tv_praise_count);
        assertEquals("1", praise.getText().toString());
        // Each tap changes the shown count at once, without idling: 1 to 0, then back to 1.
        praise.performClick();
        assertEquals("0", praise.getText().toString());
        praise.performClick();
        assertEquals("1", praise.getText().toString());
    }

    /** The list's row (its ll_item) that shows the text, once the list shows it. */
    private static View row(MainActivity main, String text) throws InterruptedException {
        ArrayList<View> shown = new ArrayList<View>();
        // Polls for up to 10 s, idling the looper and searching only the home pager; if nothing
        // appears, shown.get(0) below throws.
        for (long end = System.currentTimeMillis() + 10000; shown.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.vp_tabmain_home).findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
        }
        View post = shown.get(0);
        // Climbs parents from the matched text view until the row's ll_item.
        while (post.getId() != R.id.ll_item) {
            post = (View) post.getParent();
        }
        return post;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h2000dp")
    public void eachPostShowsItsPicturesAndPastNineTheCountLeft() throws Exception {
        StandInSession session = new StandInSession();
        session.login("8613000000048");
        for (int count : new int[] {2, 12}) {
            // pictures the stand-in serves (its gift art), as the publish screen sends them
            JSONArray pictures = new JSONArray();
            for (int i = 0; i < count; i++) {
                // 1 + i % 3 cycles through 1, 2, 3, so twelve pictures use each gift image four
                // times.
                pictures.put(new JSONObject().put("picUrl", StandIns.baseUrl() + "/gift/" + (1 + i % 3) + ".gif"));
            }
            CircleApi.getInstance().publishPost("Pictures " + count, "", "", 0, pictures.toString(), "", 0, 0, 0, "",
                    new TopicPublishBean());
            session.next(TopicPublishBean.class);
        }
        RequestDispatcher.getInstance().setManager(EventBusHelper.getInstance());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_topic).performClick();

        ViewGroup two = (ViewGroup) row(main, "Pictures 2").findViewById(R.id.gv_imgs);
        ViewGroup twelve = (ViewGroup) row(main, "Pictures 12").findViewById(R.id.gv_imgs);
        // Waits up to 100 rounds of 50 ms for the ninth cell (index 8) to get its image.
        for (int i = 0; i < 100 && !((SimpleDraweeView) twelve.getChildAt(8)).getHierarchy().hasImage(); i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 9; i++) {
            assertTrue(((SimpleDraweeView) twelve.getChildAt(i)).getHierarchy().hasImage());
            assertTrue(twelve.getChildAt(i).getWidth() > 0);
            // The two-picture post fills cells 0 and 1 and hides cells 2 to 8.
            assertEquals(i < 2, ((SimpleDraweeView) two.getChildAt(i)).getHierarchy().hasImage());
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, two.getChildAt(i).getVisibility());
        }
        // Twelve pictures, nine shown, so the tenth child reads 12 - 9 = +3.
        assertEquals("+3", ((TextView) twelve.getChildAt(9)).getText().toString());
        // With nine or fewer pictures the count cell stays hidden.
        assertEquals(View.GONE, two.getChildAt(9).getVisibility());
    }
}
