/*
 * Drives the app's push receiver by broadcasting the push library's arrived and clicked actions
 * with a PushNotificationMessage extra, then idling the main looper so the receiver's work runs
 * before each assertion. The first test checks two things: an arrival posts a count event on the
 * app EventBus whose value matches the msg_type in the push data, and a click with an empty
 * ActivityStack starts SplashActivity. The second test signs in, backgrounds a MainActivity and
 * marks the process cached. It then checks that a click first routes to MainActivity, and that
 * delivering that route with newIntent starts the screen the push names. The login and the
 * activity list are static and outlive a test, so each test clears the list and the @After method
 * logs out.
 */
package com.eldanex.live.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.RoomParams;
import com.eldanex.live.sdk.ui.RoomActivity;
import com.eldanex.live.ui.home.MainActivity;
import com.eldanex.live.ui.message.RewardListActivity;
import com.eldanex.live.lib.widget.app.ActivityStack;
import com.eldanex.live.sdk.event.IntEvents;
import com.eldanex.live.ui.home.SplashActivity;

import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RYReceiverTest {

    /**
     * Subscriber that keeps every CountEvent value in arrival order; it is registered only around
     * the arrival broadcast, so later events in the test are not recorded.
     */
    public static class Counts {
        final List<Integer> values = new ArrayList<Integer>();

        @Subscribe
        public void onEvent(IntEvents.CountEvent event) {
            values.add(event.value);
        }
    }

    /**
     * Runs after each test so a signed-in session does not carry into the next test in the same
     * process.
     */
    @After
    public void logOut() {
        LoginManager.clearLogin();
        LiveSdkManager.getInstance().setWebToken("");
    }

    @Test
    public void aSystemPushIsCountedAndAClickOnItOpensTheApp() {
        // Empties the static activity list so screens left by earlier tests do not affect where
        // the click goes.
        ActivityStack.activities.clear();
        Application app = RuntimeEnvironment.getApplication();
        Counts counts = new Counts();
        EventBusHelper.getInstance().register(counts);
        PushNotificationMessage push = new PushNotificationMessage(RongPushClient.ConversationType.SYSTEM, "10013",
                "Secretary", "{\"msg_type\":5}", "{\"msg_type\":5}");

        // sendBroadcast only queues delivery; the idle call on the next line runs the receiver, so
        // the event is posted before it is read.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_ARRIVED).putExtra(PushMessageReceiver.EXTRA_MESSAGE, push));
        shadowOf(Looper.getMainLooper()).idle();
        // Unregistered before the click broadcast so nothing the click posts is counted; index 0
        // is therefore the arrival's event, and 5 matches the push data's msg_type.
        EventBusHelper.getInstance().unregister(counts);
        assertEquals(5, (int) counts.values.get(0));

        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_CLICKED).putExtra(PushMessageReceiver.EXTRA_MESSAGE, push));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity pops the oldest start recorded on the application, so this is the
        // first screen the click opened.
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClickWhileTheAppIsInTheBackgroundEndsOnTheScreenThePushNames() throws Exception {
        new StandInSession().signIn("8613000002626");
        ActivityStack.activities.clear();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing and stopping leaves MainActivity alive but hidden, as when the user has left the
        // app.
        home.pause().stop();
        ActivityManager.RunningAppProcessInfo process =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
        // IMPORTANCE_CACHED on this process's own entry makes getRunningAppProcesses report the
        // app as not in the foreground.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // Pops every start MainActivity made during setup so the next read returns the click's
        // route; the body is empty because the condition itself consumes each entry.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the home screen's own starts
        }

        // a reward notice from the rewards' system conversation opens the reward list
        home.newIntent(click(app, "10013", "{\"msg_type\":5}"));
        // newIntent delivers the route to the existing MainActivity, and that delivery is what
        // must start the named screen.
        assertEquals(RewardListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // a live notice from anchor 201 opens that anchor's room
        home.newIntent(click(app, "201", "{\"msg_type\":6}"));
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        // The push data holds only msg_type, so the 201 can come only from the sender string
        // "201".
        assertEquals(201L, ((RoomParams) room.getSerializableExtra("room_params")).anchorId);
    }

    /** Taps the notice and returns the route the click takes, to MainActivity (singleTask). */
    private static Intent click(Application app, String sender, String data) {
        // Title and content are fixed here; only sender and data vary between calls.
        PushNotificationMessage push = new PushNotificationMessage(RongPushClient.ConversationType.SYSTEM, sender,
                "Notice", "You have a new notice", data);
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_CLICKED).putExtra(PushMessageReceiver.EXTRA_MESSAGE, push));
        // Runs the click broadcast and asserts its first start is MainActivity, then returns that
        // intent for the caller to deliver.
        shadowOf(Looper.getMainLooper()).idle();
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), route.getComponent().getClassName());
        return route;
    }
}
