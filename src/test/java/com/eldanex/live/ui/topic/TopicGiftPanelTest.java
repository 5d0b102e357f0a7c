/*
 * Checks that a gift sent from the post detail's gift panel lowers the sender's balance and then
 * shows in the post's reward list with its picture. One user publishes a post and a second user
 * signs in to send the gift. The test then polls in idle steps until each view it needs has
 * filled. It uses a tall screen and native graphics so the windows show.
 */
package com.eldanex.live.ui.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.bean.TopicPublishBean;
import com.eldanex.live.sdk.request.CircleApi;
import com.eldanex.live.utils.UIUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TopicGiftPanelTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // windows show (Fresco loads a picture only into a shown one)
    public void aGiftPickedInThePanelReachesThePostsRewardList() throws Exception {
        StandInSession session = new StandInSession();
        session.login("8613000003001");
        CircleApi.getInstance().publishPost("Tea", "green", "", 0, "[]", "", 0, 0, 1, "Music", new TopicPublishBean());
        long postId = session.next(TopicPublishBean.class).publishBean.content.postId;
        // Signing in as a second user makes the gift come from someone other than the poster.
        session.signIn("8613000003002");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UIUtils.openTopicDetail(caller, postId, false);
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View giftIcon = null;
        // Up to 100 idle steps of about 50 ms each, until the gift icon exists and is visible.
        for (int i = 0; i < 100 && (giftIcon == null || giftIcon.getVisibility() != View.VISIBLE); i++) {
            idle();
            giftIcon = detail.findViewById(R.id.iv_topic_gift);
        }
        giftIcon.performClick();
        // The panel is read from the activity's giftDialog field once the icon click has opened
        // it.
        TopicGiftPanel panel = detail.giftDialog;
        TextView money = (TextView) panel.findViewById(R.id.tv_money);
        RecyclerView page = null;
        // Waits for at least two gift rows, since the second is clicked below, and for the balance
        // text to be filled.
        for (int i = 0; i < 100 && (page == null || page.getChildCount() < 2 || money.length() == 0); i++) {
            idle();
            page = (RecyclerView) panel.findViewById(R.id.rv_gift_page);
        }
        // The panel marks its first gift a second after it opens; then the second one is picked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page.getChildAt(1).findViewById(R.id.room_gift_row).performClick();
        panel.findViewById(R.id.tv_send).performClick();
        // Ten idle steps give the send's answer time to arrive and update the balance.
        for (int i = 0; i < 10; i++) {
            idle();
        }
        // After the send, the balance must read 990.
        assertEquals("990", money.getText().toString());

        UIUtils.openTopicReward(detail, postId);
        TopicRewardActivity rewards = Robolectric.buildActivity(TopicRewardActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        String shown = "";
        // Collects every text in the reward list until "Heart" appears, or 100 steps pass; the
        // assertion prints what was shown.
        for (int i = 0; i < 100 && !shown.contains("Heart"); i++) {
            idle();
            shown = texts((RecyclerView) rewards.findViewById(R.id.rev_personal_topic));
        }
        assertTrue(shown, shown.contains("Heart"));
        // with the picture the stand-in serves for the gift
        SimpleDraweeView picture = (SimpleDraweeView) rewards.findViewById(R.id.sdv_gift_img);
        // The gift picture loads later than the row text, so its hierarchy is polled until it
        // holds an image.
        for (int i = 0; i < 100 && !picture.getHierarchy().hasImage(); i++) {
            idle();
        }
        assertTrue(picture.getHierarchy().hasImage());
    }

    private static void idle() throws InterruptedException {
        // The sleep gives other threads time to post their results, and the idle then runs
        // everything due on the main looper.
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
    }

    private static String texts(View view) {
        // Walks the tree depth first and puts "|" after each TextView's text; a group holding
        // "Heart" and "1" gives "Heart|1|", and other views add nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
