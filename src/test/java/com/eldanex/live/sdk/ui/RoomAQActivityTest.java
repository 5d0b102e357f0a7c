/*
 * Each test opens the quiz room the way the app does: from the home screen's web command, through
 * the quiz page's link. The other participants are played by QuizPlayer instances or a raw
 * RoomServerClient. hostOf must run first, since it resets the activity stack and sets session and
 * roomServer, which the other steps read. open() and join() record every screen and player, so
 * leave() can destroy the screens newest first, disconnect the players, and reset RxJava hooks and
 * the login. Waiting goes through until(), which idles the room in short steps and fails after
 * about 10 s of real time.
 */
package com.eldanex.live.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.eldanex.aqlib.ui.AQFailureDialog;
import com.eldanex.aqlib.ui.AQManagerActivity;
import com.eldanex.aqlib.view.AQProgressView;
import com.eldanex.live.R;
import com.eldanex.live.lib.widget.app.ActivityStack;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.UserInfo2;
import com.eldanex.live.protocol.RoomServerClient;
import com.eldanex.live.protocol.message.ChatMessage;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.ServerAddressBean;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.web.ActivityWebCmdHandler;
import com.eldanex.live.ui.home.MainActivity;
import com.eldanex.model.Prize;
import com.eldanex.model.Question;
import com.eldanex.protocol.AQServerListener;
import com.eldanex.protocol.RoomServerManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The quiz room's round. The app holds one quiz connection, so in each test the app's screens
 * play one part and the others play through the app's quiz client (RoomServerManager) on
 * connections of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomAQActivityTest {
    /**
     * Holds screens in the order opened. leave() walks it backwards, so a screen is destroyed
     * before the one that started it.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<ActivityController<? extends Activity>>();
    private final List<QuizPlayer> players = new ArrayList<QuizPlayer>();
    private StandInSession session;
    private ServerAddressBean roomServer;

    @After
    public void leave() throws Exception {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        for (QuizPlayer player : players) {
            player.client.disconnect();
        }
        RoomActivityTest.idle(5);
        // Drops the computation scheduler handler the host test installs, so later tests get real
        // scheduling.
        RxJavaPlugins.reset();
        LoginManager.clearLogin();
        LiveSdkManager.getInstance().setWebToken("");
    }

    @Test
    public void aViewerSeesEachQuestionsCountsIsOutAfterAWrongAnswerAndGetsTheResultPage() throws Exception {
        UserInfo2 host = hostOf("8613000000061");
        // hostSide is the host's own quiz connection, driven by the test, and other is a second
        // viewer. The app signs in as a third account, whose picks are made on screen.
        QuizPlayer hostSide = join(host.uid, host.uid);
        QuizPlayer other = join(session.login("8613000000063").uid, host.uid);
        session.signIn("8613000000062");
        RoomAQActivity quiz = (RoomAQActivity) open(quizRoomOf(host.uid));
        RoomActivityTest.idle(10);

        // Each round: the host's client connects, the viewer waits for question q, picks are made,
        // and a second later the host's client leaves the room. The counts are checked after that.
        for (int q = 1; q <= 3; q++) {
            hostSide.client.connect();
            final int n = q;
            TextView question = (TextView) quiz.findViewById(R.id.tvQuestion);
            until(() -> question.getText().toString().startsWith(n + "."));
            if (q == 1) {
                // The room pager moves the room layout onto another page, as on a swipe
                // (RoomPageTransformer); the pick after it must still go out.
                ViewGroup page = (ViewGroup) quiz.rootContainer.getParent();
                // Removing the page's views and adding the root back detaches it and reattaches it
                // in the same parent.
                page.removeAllViews();
                page.addView(quiz.rootContainer);
            }
            if (q < 3) {
                // Right on question 1, wrong on question 2; out for question 3.
                quiz.findViewById(q == 1 ? R.id.aqSelectItemA : R.id.aqSelectItemB).performClick();
            }
            // The other viewer picks A on every question; the first argument is the question
            // number.
            other.client.sendRoomCommand(q, "A");
            // Gives both picks real time to reach the server before the host's client leaves.
            Thread.sleep(1000);
            hostSide.client.exitRoom();
            RoomActivityTest.idle(15);
            // Each option's count of picks shows on the viewer's card (counted up a step each
            // second or more).
            String a = q == 1 ? "2" : "1";
            String b = q == 2 ? "1" : "0";
            until(() -> a.equals(count(quiz, R.id.aqSelectItemA)) && b.equals(count(quiz, R.id.aqSelectItemB)));
            if (q == 1) {
                assertEquals(quiz.getString(R.string.aq_right_answer),
                        ((TextView) quiz.findViewById(R.id.tvResult)).getText().toString());
            }
            // The failure dialog must be the latest dialog and showing from question 2 (the wrong
            // pick) onward, and must not be showing on question 1.
            assertEquals(q >= 2, ShadowDialog.getLatestDialog() instanceof AQFailureDialog
                    && ShadowDialog.getLatestDialog().isShowing());
        }

        // After the third round, the host's request leads the room to show the result web view.
        hostSide.client.requestQuestion();
        RoomActivityTest.idle(5);
        WebView result = (WebView) quiz.findViewById(R.id.webview_question);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals("https://h.quiz-live.example/jf/i/answer/result.html", shadowOf(result).getLastLoadedUrl());
        // The page, once loaded, gets the round's result: the other viewer won it all.
        shadowOf(result).getWebViewClient().onPageFinished(result, shadowOf(result).getLastLoadedUrl());
        // After onPageFinished, the last loaded URL carries the result data with its quotes
        // escaped. Replacing \" with a plain quote lets the checks match JSON fragments.
        String page = shadowOf(result).getLastLoadedUrl().replace("\\\"", "\"");
        // The uid is matched with its trailing comma, so a longer uid beginning with the same
        // digits cannot match.
        assertTrue(page, page.contains("\"totalWinCount\":1,\"isWin\":0") && page.contains("\"uid\":" + other.uid + ",")
                && page.contains("\"money\":100"));
    }

    @Test
    public void theHostGetsTheManagerScreenAndItsButtonsRunTheRound() throws Exception {
        TestScheduler clock = new TestScheduler();
        // The host's countdowns run on RxJava's computation scheduler, which is here a
        // TestScheduler that moves only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        UserInfo2 host = hostOf("8613000000064");
        QuizPlayer right = join(session.login("8613000000065").uid, host.uid);
        QuizPlayer wrong = join(session.login("8613000000066").uid, host.uid);
        // Signing in as the host makes the quiz room start the manager screen, whose start is
        // awaited below.
        session.signIn("8613000000064");
        open(quizRoomOf(host.uid));

        // Polls until some activity start has been recorded, then takes that intent.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent toManager = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AQManagerActivity.class.getName(), toManager.getComponent().getClassName());
        AQManagerActivity manager = (AQManagerActivity) open(toManager);
        TextView next = (TextView) manager.findViewById(com.eldanex.aqlib.R.id.tv_btn2);
        TextView asked = (TextView) manager.findViewById(com.eldanex.aqlib.R.id.tvQuestion);
        AQProgressView optionA = (AQProgressView) manager.findViewById(com.eldanex.aqlib.R.id.aqSelectItemA);

        // For each question the button must read send-question, and its click must deliver the
        // question to both players, with id q for the right player.
        for (int q = 1; q <= 3; q++) {
            final int n = q;
            assertEquals(manager.getString(R.string.aq_send_question), next.getText().toString());
            next.performClick();
            assertEquals(q, ((Question) right.await("onSendQuestion")[0]).id);
            wrong.await("onSendQuestion");
            until(() -> asked.getText().toString().startsWith(n + "."));
            right.client.sendRoomCommand(q, "A");
            // The right player always picks A; the wrong one picks C on question 2 only.
            wrong.client.sendRoomCommand(q, q == 2 ? "C" : "A");
            Thread.sleep(1000);
            // The host's countdown holds the next step for its 10 seconds.
            clock.advanceTimeBy(11, TimeUnit.SECONDS);
            RoomActivityTest.idle(2);
            next.performClick();
            Question answered = (Question) wrong.await("onSendAnswer")[0];
            // The wrong player is a spectator from question 2 on, after its C.
            assertEquals(q >= 2, answered.isSpectator);
            // Option A's score is 2 on question 1, from both picks. After that it is 1: on
            // question 2 the wrong player chose C, and on question 3 it is a spectator.
            assertEquals(q == 1 ? 2 : 1, answered.items.get(0).score);
            // The host's screen shows the same count.
            until(() -> optionA.getmQuestionItem().score == answered.items.get(0).score);
            clock.advanceTimeBy(11, TimeUnit.SECONDS);
            RoomActivityTest.idle(2);
        }

        assertEquals(manager.getString(R.string.aq_show_result), next.getText().toString());
        next.performClick();
        Object[] result = right.await("onSessionResultUserList");
        // The third argument of onSessionResultUserList is true for the right player and false for
        // the wrong one. The first argument is a list whose first Prize has the right player's uid
        // as its id.
        assertEquals(true, result[2]);
        assertEquals(right.uid, ((Prize) ((List<?>) result[0]).get(0)).id);
        assertEquals(false, wrong.await("onSessionResultUserList")[2]);
    }

    @Test
    public void aLineTypedInTheQuizRoomsChatReachesTheRoomAndShowsInItsPanel() throws Exception {
        UserInfo2 host = hostOf("8613000000067");
        // A raw RoomServerClient for the host, whose next() returns the chat message itself.
        RoomServerClient hostSide = new RoomServerClient(roomServer, host.webToken, host.uid);
        session.signIn("8613000000068");
        RoomAQActivity quiz = (RoomAQActivity) open(quizRoomOf(host.uid));
        RoomActivityTest.idle(10);

        // Opens the chat input, types the line and sends it. The line must reach the host's socket
        // and show in the quiz's message panel.
        quiz.findViewById(R.id.iv_question_chat).performClick();
        ((EditText) quiz.findViewById(R.id.et_question_chat)).setText("who is first");
        quiz.findViewById(R.id.iv_chat_send).performClick();
        assertEquals("who is first", hostSide.next(ChatMessage.class).content.text);
        until(() -> RoomActivityTest.textsOf(quiz.findViewById(R.id.aq_message_panel)).contains("who is first"));
        hostSide.socket.disconnect();
    }

    private UserInfo2 hostOf(String phone) throws Exception {
        // Clears the activity stack, starts a new session, logs the host in and fetches its room
        // server. session and roomServer are fields that the tests and quizRoomOf read.
        ActivityStack.activities.clear();
        session = new StandInSession();
        UserInfo2 host = session.login(phone);
        new RoomRequest().getRoomServer(host.uid);
        roomServer = session.next(ServerAddressBean.class);
        return host;
    }

    /**
     * From the home screen a page's command opens the quiz page (AQWebViewActivity), whose link
     * opens the host's quiz room.
     */
    private Intent quizRoomOf(long hostUid) throws ClassNotFoundException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The quiz web page is opened through open(), so leave() destroys it too.
        new ActivityWebCmdHandler(main).openQuestionPage();
        WebView page = (WebView) open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
                .findViewById(R.id.webview);
        // The room link is handed to the page's WebViewClient as a navigation. It carries the
        // host's uid as rid, and the room server's host and port.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "jufan://questionroom?rid=" + hostUid + "&img=head.png&video=live.flv&servers=" + roomServer.host + ":" + roomServer.port);
        // Returns the intent the link started, not yet built into an activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs the activity from creation to resumed, and the controller is kept for
        // leave().
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private QuizPlayer join(long uid, long roomId) throws Exception {
        QuizPlayer player = new QuizPlayer(uid, roomId);
        players.add(player);
        // Returns only once the player's login has been reported to its listener.
        player.await("onLoginSuccess");
        return player;
    }

    /** Lets the room run until the condition holds (at most about 10 s of real time). */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 100 steps of idle(1), each 100 ms of sleep and 300 ms of looper time: about
        // 10 s real and 30 s looper.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            RoomActivityTest.idle(1);
        }
        // The condition is checked once more after the loop, so a timeout fails here.
        assertTrue(condition.getAsBoolean());
    }

    /** The count shown under an option of the viewer's card, without its unit. */
    private static String count(RoomAQActivity quiz, int option) {
        TextView detail = (TextView) quiz.findViewById(option).findViewById(R.id.tvSelectDetail);
        // Removing the unit string from the option's detail text leaves only the number, e.g. "2".
        return detail.getText().toString().replace(quiz.getString(R.string.aq_views_people), "");
    }

    /** A player on a connection of its own, through the app's quiz client; keeps each event's last call. */
    static final class QuizPlayer {
        /**
         * Each player has its own RoomServerManager, and so its own connection.
         */
        final RoomServerManager client = new RoomServerManager();
        /**
         * A concurrent map, since the listener proxy writes it as calls come in while until()
         * polls it.
         */
        final Map<String, Object[]> events = new ConcurrentHashMap<String, Object[]>();
        final long uid;

        QuizPlayer(long uid, long roomId) {
            this.uid = uid;
            // A dynamic proxy implements the listener: every call stores its arguments under the
            // method's name, replacing an earlier unclaimed call. Calls without arguments store an
            // empty array, so the key is still set.
            client.setAQServerListener((AQServerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {AQServerListener.class}, (proxy, method, args) -> {
                        events.put(method.getName(), args == null ? new Object[0] : args);
                        return null;
                    }));
            // The details first, so that the one connection logs in with them.
            client.enterRoom(uid, "player" + uid, roomId, "suibian");
            client.submitAnswer("203.0.113.19", 7777);
        }

        /** Waits for the event's next call; its arguments. */
        Object[] await(String event) throws InterruptedException {
            // remove() takes the entry, so a later await on the same event waits for a new call.
            until(() -> events.containsKey(event));
            return events.remove(event);
        }
    }
}
