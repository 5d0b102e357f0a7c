package com.eldanex.live.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.widget.app.ActivityStack;
import com.eldanex.live.sdk.event.IntEvents;
import com.eldanex.live.ui.home.SplashActivity;

import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RYReceiverTest {

    public static class Counts {
        final List<Integer> values = new ArrayList<Integer>();

        @Subscribe
        public void onEvent(IntEvents.CountEvent event) {
            values.add(event.value);
        }
    }

    @Test
    public void aSystemPushIsCountedAndAClickOnItOpensTheApp() {
        ActivityStack.activities.clear();
        Application app = RuntimeEnvironment.getApplication();
        Counts counts = new Counts();
        EventBusHelper.getInstance().register(counts);
        PushNotificationMessage push = new PushNotificationMessage(RongPushClient.ConversationType.SYSTEM, "10013",
                "Secretary", "{\"msg_type\":5}", "{\"msg_type\":5}");

        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_ARRIVED).putExtra(PushMessageReceiver.EXTRA_MESSAGE, push));
        shadowOf(Looper.getMainLooper()).idle();
        EventBusHelper.getInstance().unregister(counts);
        assertEquals(5, (int) counts.values.get(0));

        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_CLICKED).putExtra(PushMessageReceiver.EXTRA_MESSAGE, push));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
