package com.eldanex.live.ui.home.topic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import com.eldanex.live.R;
import com.eldanex.live.model.UserInfo2;
import com.eldanex.live.request.RequestDispatcher;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.bean.TopicPublishBean;
import com.eldanex.live.sdk.event.EventBusHelper;
import com.eldanex.live.sdk.request.CircleApi;
import com.eldanex.live.ui.home.MainActivity;
import com.eldanex.live.ui.topic.TopicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTopicTabFragmentTest {

    @Test
    public void theTopicTabOfTheHomeScreenListsThePostsAndATapOpensOne() throws Exception {
        StandInSession session = new StandInSession();
        UserInfo2 me = session.login("8613000000041");
        // a post in no circle, whose label the list colours all the same
        CircleApi.getInstance().publishPost("Sunset", "seen from the bridge", "", 0, "[]", "", 0, 0, 0, "",
                new TopicPublishBean());
        long postId = session.next(TopicPublishBean.class).publishBean.content.postId;
        RequestDispatcher.getInstance().setManager(EventBusHelper.getInstance());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.rb_topic).performClick();
        ArrayList<View> shown = new ArrayList<View>();
        for (long end = System.currentTimeMillis() + 10000; shown.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.vp_tabmain_home).findViewsWithText(shown, "seen from the bridge", View.FIND_VIEWS_WITH_TEXT);
        }
        View post = shown.get(0);
        while (post.getId() != R.id.ll_item) {
            post = (View) post.getParent();
        }
        assertEquals(me.nickname, ((TextView) post.findViewById(R.id.tv_topic_user_name)).getText().toString());

        post.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(postId, detail.getLongExtra("topic_id", 0));
    }
}
