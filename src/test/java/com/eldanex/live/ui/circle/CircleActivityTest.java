/*
 * Two end-to-end checks of the circle screens. Each test first uses StandInSession to publish a
 * post, and session.next returns the reply of the given type. It then points RequestDispatcher at
 * the SDK EventBusHelper, builds the screen, and polls for up to ten seconds until the post's data
 * appears. The first test opens CircleActivity through UIUtils.openCircle and round-trips the
 * started intent through a Parcel. It then checks the title, the post with its two pictures, and
 * the first tab's label. The second test gives a gift on a post in circle 3, then opens that
 * circle's reward ranking and checks that an upward drag on its one page starts no load.
 */
package com.eldanex.live.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.model.TopUsersResponse;
import com.eldanex.live.model.UserInfo2;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.request.RequestDispatcher;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.bean.CirclesBean;
import com.eldanex.live.sdk.bean.TopicPublishBean;
import com.eldanex.live.sdk.event.EventBusHelper;
import com.eldanex.live.sdk.request.CircleApi;
import com.eldanex.live.ui.BaseListLayout;
import com.eldanex.live.utils.UIUtils;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class CircleActivityTest {

    @Test
    public void aPostsCircleLabelOpensTheCircleWithItsPosts() throws Exception {
        StandInSession session = new StandInSession();
        session.login("8613000000042");
        // The JSON lists exactly two picture URLs, so the post's grid should show two pictures.
        String twoPictures = "[{\"picUrl\":\"" + StandIns.baseUrl() + "/gift/1.gif\"},{\"picUrl\":\"" + StandIns.baseUrl() + "/gift/2.gif\"}]";
        // The 2 and "Games" passed here match the circle id and name built below, so the post
        // belongs to the circle that is opened.
        CircleApi.getInstance().publishPost("Tide", "low water at noon", "", 0, twoPictures, "", 0, 0, 2, "Games",
                new TopicPublishBean());
        session.next(TopicPublishBean.class);
        // Set after session.next has taken the setup reply; the screens built below get their
        // replies through this manager.
        RequestDispatcher.getInstance().setManager(EventBusHelper.getInstance());

        // As a post's circle label builds it; the system hands the extras on through a parcel.
        CirclesBean.Circle circle = new CirclesBean().new Circle();
        circle.id = 2;
        circle.name = "Games";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UIUtils.openCircle(caller, circle);
        // Writing the started intent to a parcel and reading it back means CircleActivity gets its
        // extras only in a form that survives parcelling, as a real start would.
        Parcel parcel = Parcel.obtain();
        shadowOf(caller).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CircleActivity activity = Robolectric.buildActivity(CircleActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();

        assertEquals("Games", ((TextView) activity.findViewById(R.id.ui_circle_title)).getText().toString());
        ArrayList<View> shown = new ArrayList<View>();
        // Polls for up to 10 seconds, idling the looper every 50 ms, until a view in the hot list
        // carries the post's text.
        for (long end = System.currentTimeMillis() + 10000; shown.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.circle_hot_recyclerview).findViewsWithText(shown, "low water at noon", View.FIND_VIEWS_WITH_TEXT);
        }
        assertFalse(shown.isEmpty());
        // with its two pictures
        View post = shown.get(0);
        // Climbs from the matched text view up to its row, the view with id ll_item, since the
        // picture grid is looked up inside that row.
        while (post.getId() != R.id.ll_item) {
            post = (View) post.getParent();
        }
        ViewGroup pictures = (ViewGroup) post.findViewById(R.id.gv_imgs);
        // Child 1 visible and measured, child 2 gone: the grid shows the two pictures and hides
        // the third slot.
        assertEquals(View.VISIBLE, pictures.getChildAt(1).getVisibility());
        assertTrue(pictures.getChildAt(1).getWidth() > 0);
        assertEquals(View.GONE, pictures.getChildAt(2).getVisibility());
        // the first tab's page lists the newest posts, and its label says so
        assertEquals(activity.getString(R.string.ui_circle_new), ((TextView) activity.findViewById(R.id.ui_circle_tab0)).getText().toString());
    }

    @Test
    public void aDragOnACirclesOnlyPageOfRewardsAsksForNoFurtherPage() throws Exception {
        StandInSession session = new StandInSession();
        UserInfo2 author = session.login("8613000007100");
        CircleApi.getInstance().publishPost("Kite", "up on the hill", "", 0, "[]", "", 0, 0, 3, "Daily life",
                new TopicPublishBean());
        // The post id from the reply ties the gift below to this post.
        long postId = session.next(TopicPublishBean.class).publishBean.content.postId;
        // A second account is signed in so the gift comes from someone other than the author.
        session.login("8613000007101");
        // The trailing 3 matches the circleId 3 the ranking opens with, and session.next takes the
        // reply before the screen is built.
        new HomeRequest().presentGift(author.uid, "1", 1, 0, postId, 3);
        session.next(TopUsersResponse.class);
        RequestDispatcher.getInstance().setManager(EventBusHelper.getInstance());

        CircleRankListActivity ranks = Robolectric.buildActivity(CircleRankListActivity.class,
                new Intent().putExtra("circleId", 3)).setup().get();
        // Tab 2 selects the rewards page, which is ranks.pages index 2.
        ranks.findViewById(R.id.ui_circle_tab2).performClick();
        BaseListLayout rewards = ranks.pages.get(2);
        RecyclerView list = (RecyclerView) rewards.findViewById(R.id.circle_reward_view);
        // Waits up to 10 seconds for the reward list to fill; a single gift makes only one page.
        for (long end = System.currentTimeMillis() + 10000; list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first page's load has finished before the drag, so a later true could only come from
        // the drag.
        assertFalse(rewards.loading);

        long t = SystemClock.uptimeMillis();
        // A finger moves from y=300 to y=150 within 50 ms, an upward drag of 150 px; loading
        // staying false shows no further page was requested.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 150, 0));
        assertFalse(rewards.loading);
    }
}
