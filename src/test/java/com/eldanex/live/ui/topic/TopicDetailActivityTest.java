package com.eldanex.live.ui.topic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.request.RequestDispatcher;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.bean.TopicPublishBean;
import com.eldanex.live.sdk.event.EventBusHelper;
import com.eldanex.live.sdk.request.CircleApi;
import com.eldanex.live.utils.UIUtils;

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
        // Results go to the screens over the bus again, as the application wires them; the home
        // screen the app opens posts from has set the signed-in user in the SDK.
        RequestDispatcher.getInstance().setManager(EventBusHelper.getInstance());
        LiveSdkManager.getInstance().setUid(uid);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UIUtils.openTopicDetail(caller, postId, false);
        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        TextView content = null;
        for (long end = System.currentTimeMillis() + 10000; (content == null || content.length() == 0) && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            content = (TextView) activity.findViewById(R.id.tv_topic_detail_content);
        }
        assertEquals("seen from the bridge", content.getText().toString());
        // The title bar names the post's circle.
        assertEquals("Music", ((TextView) activity.findViewById(R.id.tv_topic_detail_title)).getText().toString());
    }
}
