package com.eldanex.live.sdk.room.pubtopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.model.PagedList;
import com.eldanex.live.model.PostDetail;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.request.RequestDispatcher;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.bean.CirclesBean;
import com.eldanex.live.sdk.event.EventBusHelper;
import com.eldanex.live.ui.circle.CircleActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicPublishActivityTest {

    @Test
    public void aPostWrittenInACircleReachesTheServerAndItsList() throws Exception {
        PostDetail first = publishInCircle("8613000000043", null, 0);
        assertEquals("Rain", first.title);
        assertEquals("all day long", first.content);
    }

    @Test
    public void aPostWithVoiceCarriesTheUploadedRecording() throws Exception {
        File recording = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice-1.mp3");
        FileOutputStream out = new FileOutputStream(recording);
        out.write(new byte[] {1, 2, 3, 4});
        out.close();
        PostDetail first = publishInCircle("8613000000045", recording.getPath(), 12);
        assertTrue(first.audioUrl, first.audioUrl.endsWith("/voice-1.mp3"));
        assertEquals(12, first.duration);
    }

    /** Opens the publish screen from a circle, writes a post (with the recording, if given, as
     * the recorder hands it on) and publishes it; the newest post of the circle afterwards. */
    private PostDetail publishInCircle(String phone, String recording, long seconds) throws Exception {
        StandInSession session = new StandInSession();
        session.login(phone);
        RequestDispatcher.getInstance().setManager(EventBusHelper.getInstance());
        CirclesBean.Circle circle = new CirclesBean().new Circle();
        circle.id = 3;
        circle.name = "Daily life";
        circle.color = "#6ad28a";
        CircleActivity circleScreen = Robolectric.buildActivity(CircleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleActivity.class).putExtra("circle", circle)).setup().get();

        circleScreen.findViewById(R.id.ui_circle_publish).performClick();
        TopicPublishActivity activity = Robolectric.buildActivity(TopicPublishActivity.class,
                shadowOf(circleScreen).getNextStartedActivity()).setup().get();
        assertEquals("Daily life", ((TextView) activity.findViewById(R.id.tvSelectCircle)).getText().toString());
        ((EditText) activity.findViewById(R.id.etTopicTitle)).setText("Rain");
        ((EditText) activity.findViewById(R.id.etTopicContent)).setText("all day long");
        if (recording != null) {
            activity.onAudioConfirmed(recording, seconds);
            // The audio row slides in over a second; it ends before the post is sent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        }
        activity.findViewById(R.id.right_layout).performClick();
        for (long end = System.currentTimeMillis() + 10000; !activity.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());

        session = new StandInSession();
        new HomeRequest().getFreshPostsInCircle(0, 3, 0);
        return session.next(PagedList.CircleFreshPostList.class).items.get(0);
    }
}
