/*
 * Checks under Robolectric that a circle holding an upvoted post shows on the featured screen,
 * reached through the home screen's jumpType 6 route, and that tapping its title opens that
 * circle's featured list. A StandInSession first publishes and upvotes a post, reading each answer
 * with next before the following request. Results are then routed to the screens over the event
 * bus. The test waits for the list to fill, lays it out so a row exists, and follows the started
 * intents.
 */
package com.eldanex.live.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.app.ActivityStack;
import com.eldanex.live.model.Topic;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.request.RequestDispatcher;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.bean.BooleanResultBean;
import com.eldanex.live.sdk.bean.TopicPublishBean;
import com.eldanex.live.sdk.event.EventBusHelper;
import com.eldanex.live.sdk.request.CircleApi;
import com.eldanex.live.ui.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FeaturedActivityTest {

    @Test
    public void aPraisedPostsCircleShowsAsASelectionThatOpensItsList() throws Exception {
        StandInSession session = new StandInSession();
        session.login("8613000002611");
        // The 2 and "Games" passed here come back later: "Games" as the row title, and 2 as the id
        // of the Topic in the featured_info extra.
        CircleApi.getInstance().publishPost("Sunset", "seen from the bridge", "", 0, "[]", "", 0, 0, 2, "Games",
                new TopicPublishBean());
        // session.next returns the answer to the request just made, typed as asked; the upvote
        // below needs the post id taken from it.
        long postId = session.next(TopicPublishBean.class).publishBean.content.postId;
        new HomeRequest().upvotePost(postId, true);
        session.next(BooleanResultBean.class);
        // Set after the setup answers were taken with session.next, so request results reach the
        // screens over the bus from here on.
        RequestDispatcher.getInstance().setManager(EventBusHelper.getInstance());

        // the featured route of the home screen (jumpType 6)
        ActivityStack.activities.clear();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // newIntent hands the jumpType extra to the running home screen, which starts
        // FeaturedActivity; that intent is then read from the shadow and used to build the screen.
        home.newIntent(new Intent().putExtra("jumpType", 6));
        FeaturedActivity featured = Robolectric.buildActivity(FeaturedActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) featured.findViewById(R.id.rev_featured_topic);
        // The list fills once the answer arrives, so the main looper is idled every 50 ms until it
        // has items or 10 seconds pass.
        for (long end = System.currentTimeMillis() + 10000; list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Once items are present, the empty-state view must be hidden.
        assertEquals(View.GONE, featured.findViewById(R.id.view_empty_featured).getVisibility());
        // A RecyclerView creates no child rows until it is measured and laid out, so without this
        // the title lookup below would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView title = (TextView) list.findViewById(R.id.tv_title);
        assertEquals("Games", title.getText().toString());
        title.performClick();
        // The title click must start FeaturedListActivity carrying the circle as a serializable
        // extra.
        Intent toList = shadowOf(featured).getNextStartedActivity();
        assertEquals(FeaturedListActivity.class.getName(), toList.getComponent().getClassName());
        assertEquals(2, ((Topic) toList.getSerializableExtra("featured_info")).id);
    }
}
