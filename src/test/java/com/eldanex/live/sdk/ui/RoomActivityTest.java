/*
 * Tests of the live room from a viewer's side. The @Before step has the anchor connect to its room
 * server outside the app, signs the viewer in, opens the home screen and taps the hot list to
 * enter the room. Each test then drives the room screen and checks what the anchor's
 * RoomServerClient receives or what the screen shows. The static helpers are shared with the
 * package's other room tests: leaveRoom and enterFromTheHotList open and close rooms, idle
 * advances time, and layOut, textsOf and clickText read and tap views without a real window.
 * textsOf ends each text with "|", so checks can match a text's end.
 */
package com.eldanex.live.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.app.ActivityStack;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.UserInfo2;
import com.eldanex.live.protocol.RoomServerClient;
import com.eldanex.live.protocol.message.AudienceComeMessage;
import com.eldanex.live.protocol.message.AudienceLeaveMessage;
import com.eldanex.live.protocol.message.ChatMessage;
import com.eldanex.live.protocol.message.DanmuBroadcastMessage;
import com.eldanex.live.protocol.message.ManagerOperation;
import com.eldanex.live.protocol.message.PlayersInfo;
import com.eldanex.live.protocol.message.PresentGiftInfo;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.request.RequestDispatcher;
import com.eldanex.live.request.SignApi;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.FloatVideoManager;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.RoomParams;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.bean.StateBean;
import com.eldanex.live.sdk.bean.ServerAddressBean;
import com.eldanex.live.sdk.event.EventBusHelper;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.ui.home.MainActivity;
import com.squareup.wire.Message;

import java.util.concurrent.TimeUnit;

import io.rong.imlib.RongIMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest {
    private UserInfo2 anchor;
    private UserInfo2 viewer;
    private ServerAddressBean server;
    private RoomServerClient anchorSide;
    /**
     * The anchor's first PlayersInfo; the danmu test takes its judous as the room's starting
     * income.
     */
    private PlayersInfo anchorLogin;
    private ActivityController<RoomActivity> controller;
    private RoomActivity room;
    /**
     * Kept so tests can re-enter the room, or read strings from the home screen after the room is
     * gone.
     */
    private MainActivity main;

    /**
     * The anchor goes on air from outside the app; the viewer, logged in, opens the home screen
     * and taps the anchor in the hot list, which opens the room.
     */
    @Before
    public void enterTheRoomFromTheHotList() throws Exception {
        // Clears the app's activity stack so screens from an earlier test are not on it.
        ActivityStack.activities.clear();
        StandInSession session = new StandInSession();
        anchor = session.login("8613000000051");
        new RoomRequest().getRoomServer(anchor.uid);
        server = session.next(ServerAddressBean.class);
        anchorSide = new RoomServerClient(server, anchor.webToken, anchor.uid);
        // The anchor's login reply is read before the viewer comes.
        anchorLogin = anchorSide.next(PlayersInfo.class);
        viewer = session.signIn("8613000000052");

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the hot list about 2 s of real time and 6 s of looper time to load.
        idle(20);
        RecyclerView hot = (RecyclerView) main.findViewById(R.id.home_hot_recylerview);
        layOut(hot);
        // The last laid-out entry of the hot list is tapped; the assertion below checks that it
        // started a RoomActivity.
        hot.getChildAt(hot.getChildCount() - 1).performClick();
        Intent toRoom = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), toRoom.getComponent().getClassName());
        // Robolectric only records the started intent, so it is built into the room screen here.
        controller = Robolectric.buildActivity(RoomActivity.class, toRoom).setup();
        room = controller.get();
        idle(40);
    }

    @After
    public void leave() throws Exception {
        // Leaving the room (finish, as its close button does) closes its connection, so nothing is
        // left posting to the main looper (EventBus's main poster waits forever on a message that
        // the next test's reset drops) and the next test's viewer logs in afresh.
        leaveRoom(controller, anchorSide);
    }

    /** Leaves the room screen (when one was opened), closes the other sides' sockets, logs out. */
    static void leaveRoom(ActivityController<?> controller, RoomServerClient... others) throws Exception {
        if (controller != null) {
            // finish() comes first, as the room's close button does, and then the lifecycle is run
            // down to destroyed.
            controller.get().finish();
            controller.pause().stop().destroy();
        }
        for (RoomServerClient other : others) {
            // Null sockets are skipped, so callers may pass fields that were never set.
            if (other != null) {
                other.socket.disconnect();
            }
        }
        idle(5);
        // Logs out of the IM client and clears the login and web token, so the next test's viewer
        // signs in afresh.
        RongIMClient.getInstance().logout();
        LoginManager.clearLogin();
        LiveSdkManager.getInstance().setWebToken("");
    }

    @Test
    public void viewerAndAnchorChatInTheRoom() throws Exception {
        // The keyboard control opens the input. Child 2 of the input is clicked as its send
        // control, here and below.
        room.findViewById(R.id.rl_keyboard).performClick();
        RoomInputView input = (RoomInputView) room.findViewById(R.id.room_input_view);
        input.setInputText("hello anchor");
        input.getChildAt(2).performClick();
        assertEquals("hello anchor", anchorSide.next(ChatMessage.class).content.text);

        // The anchor sends a type-0 enter-room packet with the text "welcome"; the panel must show
        // it after a name and a colon.
        anchorSide.socket.send(anchorSide.packets.buildEnterRoom("welcome", 0));
        String panel = "";
        // Runs up to 100 steps of idle(1), about 10 s of real time, reading the panel at each
        // step.
        for (int i = 0; i < 100 && !panel.contains(": welcome|"); i++) {
            idle(1);
            panel = textsOf(room.findViewById(R.id.layout_message_panel));
        }
        assertTrue(panel.contains(": welcome|"));
    }

    @Test
    public void aGiftSentFromTheGiftDialogReachesTheAnchorAndShowsInTheRoom() throws Exception {
        room.findViewById(R.id.iv_gift).performClick();
        idle(10);
        Dialog gifts = ShadowDialog.getLatestDialog();
        // only the gift page shows under the tabs, which sit in one row
        assertEquals(View.GONE, gifts.findViewById(R.id.effect_panel).getVisibility());
        assertEquals(View.GONE, gifts.findViewById(R.id.package_gift_panel).getVisibility());
        layOut(gifts.getWindow().getDecorView());
        // Laid out in a 1080×1920 frame, equal tops show that the two tabs sit on one row.
        assertEquals(gifts.findViewById(R.id.rb_tab_gift).getTop(), gifts.findViewById(R.id.rb_tab_package_gift).getTop());
        RecyclerView page = (RecyclerView) gifts.findViewById(R.id.rv_gift_page);
        layOut(page);
        // The first gift of the first page is selected, then sent.
        page.getChildAt(0).performClick();
        gifts.findViewById(R.id.room_gift_send).performClick();

        PresentGiftInfo gift = anchorSide.next(PresentGiftInfo.class);
        // The gift must arrive for seat index 1.
        assertEquals(Integer.valueOf(1), gift.presentGift.seatIndex);
        idle(10);
        // The sender's name must show in the room as the end of a text.
        assertTrue(textsOf(room.getWindow().getDecorView()).contains(gift.player.name + "|"));
    }


    @Test
    public void theViewerCountIsRightOnEntryAndTheViewerLogsInOnce() throws Exception {
        idle(30);
        // The user number reads "2" after 3 more seconds of idling.
        assertEquals("2", ((TextView) room.findViewById(R.id.li_txt_usernum)).getText().toString());
        int comes = 0;
        Message message;
        // Drains the anchor's received queue, waiting up to 1 s per message and stopping at the
        // first quiet second. Each come is counted and any leave fails the test, so a second login
        // by the viewer would show as two comes or as a leave.
        while ((message = anchorSide.received.poll(1, TimeUnit.SECONDS)) != null) {
            comes += message instanceof AudienceComeMessage ? 1 : 0;
            assertFalse(message.toString(), message instanceof AudienceLeaveMessage);
        }
        assertEquals(1, comes);
    }

    /** A danmu costs the viewer a coin for the anchor; one the coins cannot pay asks for a recharge. */
    @Test
    public void aDanmuFromTheInputsSwitchIsPaidToTheAnchorAndShows() throws Exception {
        // The coin balance before the danmu, read from the gift dialog.
        int coins = coinsInTheGiftDialog();
        // On entry the room shows the beans the anchor has received.
        long income = anchorLogin.judous;
        assertEquals(String.valueOf(income), ((TextView) room.findViewById(R.id.income)).getText().toString());
        room.findViewById(R.id.rl_keyboard).performClick();
        RoomInputView input = (RoomInputView) room.findViewById(R.id.room_input_view);
        // Child 0 of the input is its danmu switch, turned on before sending.
        input.getChildAt(0).performClick();
        input.setInputText("over the screen");
        input.getChildAt(2).performClick();
        assertEquals("over the screen", anchorSide.next(DanmuBroadcastMessage.class).danmu.content);
        idle(10);
        assertTrue(textsOf(room.findViewById(R.id.layout_message_panel)).contains("over the screen|"));
        // One danmu raises the income by one and lowers the coins by one: 10 coins before leave 9
        // after.
        assertEquals(String.valueOf(income + 1), ((TextView) room.findViewById(R.id.income)).getText().toString());
        assertEquals(coins - 1, coinsInTheGiftDialog());

        // Spends coins - 1 of gift "1", the balance left after the danmu, so the next danmu cannot
        // be paid.
        new HomeRequest().presentGift(anchor.uid, "1", coins - 1, 0, 0, 0);
        // Waits for the gift to reach the anchor, so the balance is spent before the next send.
        anchorSide.next(PresentGiftInfo.class);
        input.setInputText("no coins left");
        input.getChildAt(2).performClick();
        idle(20);
        assertTrue(textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(room.getString(R.string.li_room_gift_error_no_money)));
        // The unpaid line must not reach the panel.
        assertFalse(textsOf(room.findViewById(R.id.layout_message_panel)).contains("no coins left|"));
    }

    private int coinsInTheGiftDialog() throws Exception {
        room.findViewById(R.id.iv_gift).performClick();
        idle(10);
        // The dialog is dismissed at once but keeps its views, so the balance is read after
        // dismissal.
        room.giftDialog.dismiss();
        return Integer.parseInt(((TextView) room.giftDialog.findViewById(R.id.gift_panel).findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void aPackageGiftComesOutOfThePackageAndCostsNoCoins() throws Exception {
        SignApi.requestAddSignIn(); // the day's sign-in puts a rose in the package
        room.findViewById(R.id.iv_gift).performClick();
        idle(10);
        Dialog gifts = room.giftDialog;
        String coins = ((TextView) gifts.findViewById(R.id.gift_panel).findViewById(R.id.tv_money)).getText().toString();
        gifts.findViewById(R.id.rb_tab_package_gift).performClick();
        idle(1); // the panel, gone until now, lays out its pages
        View pack = gifts.findViewById(R.id.package_gift_panel);
        RecyclerView page = (RecyclerView) pack.findViewById(R.id.rv_gift_page);
        layOut(page);
        // The first package item is tapped through its rl_gift_layout, then sent from the package
        // panel.
        page.getChildAt(0).findViewById(R.id.rl_gift_layout).performClick();
        pack.findViewById(R.id.room_gift_send).performClick();
        // The gift's pid must be 1.
        assertEquals(Integer.valueOf(1), anchorSide.next(PresentGiftInfo.class).presentGift.pid);
        idle(10);

        gifts.dismiss();
        room.findViewById(R.id.iv_gift).performClick();
        idle(10);
        // Reopening shows the same dialog object again: the coins are unchanged, and the package
        // panel no longer holds a gift page.
        assertTrue(gifts.isShowing());
        assertEquals(coins, ((TextView) gifts.findViewById(R.id.gift_panel).findViewById(R.id.tv_money)).getText().toString());
        gifts.findViewById(R.id.rb_tab_package_gift).performClick();
        idle(1);
        assertEquals(null, gifts.findViewById(R.id.package_gift_panel).findViewById(R.id.rv_gift_page));
    }

    @Test
    public void whenTheAnchorLeavesTheShowEndedScreensGoHomeLeavesTheRoom() throws Exception {
        // A logout packet from the anchor ends the show; the room then shows its go-home button.
        anchorSide.socket.send(anchorSide.packets.buildLogout());
        idle(20);
        View goHome = room.findViewById(R.id.btn_go_home);
        assertTrue(goHome.isShown());
        goHome.performClick();
        // The go-home click must finish the room.
        assertTrue(room.isFinishing());
    }

    /** The anchor logs in again from another phone: the server cuts the old connection, whose loss is reported. */
    @Test
    public void theAnchorsSecondLoginCutsItsOldConnectionWhichReportsTheLoss() throws Exception {
        // A new connection with the anchor's token; next() waits for its login reply.
        RoomServerClient again = new RoomServerClient(server, anchor.webToken, anchor.uid);
        again.next(PlayersInfo.class);
        // The old connection's lost signal must be released within 10 s.
        assertTrue(anchorSide.lost.await(10, TimeUnit.SECONDS));
        again.socket.disconnect();
    }

    @Test
    public void leavingAPlayingRoomOffersTheFloatingWindowWhichReturnsToTheRoom() throws Exception {
        // The shadow settings grant the overlay permission, so the back press leaves the room into
        // the floating window.
        ShadowSettings.setCanDrawOverlays(true);
        room.onBackPressed();
        FloatVideoManager floating = FloatVideoManager.getInstance(room);
        assertTrue(floating.isShowing());
        ((View) room.backgroundLayout.getParent().getParent()).performClick();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The content is detached before the assertions, so the window goes away even when one of
        // them fails.
        floating.detachContent();
        assertEquals(RoomActivity.class.getName(), back.getComponent().getClassName());
        // The return intent carries the anchor's uid in its room_params extra.
        assertEquals(anchor.uid, ((RoomParams) back.getSerializableExtra("room_params")).anchorId);
    }

    @Test
    public void leavingAPlayingRoomWithoutTheOverlayPermissionShowsTheRationaleOnTheHomeScreen() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        room.onBackPressed();
        // Without the permission the rationale dialog is shown; its text is read from the home
        // screen's strings.
        idle(5);
        assertTrue(textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(main.getString(R.string.li_window_float_permission_rationale) + "|"));
    }

    /** The room server refuses a token it did not issue as a failed login: the room closes with its dialog. */
    @Test
    public void aRoomLoginRefusedAsFailedClosesTheRoomWithItsDialog() throws Exception {
        // The room opened by @Before is finished and destroyed first.
        controller.get().finish();
        controller.pause().stop().destroy();
        // A token the server never issued, so the next entry's room login is refused.
        LiveSdkManager.getInstance().setWebToken("not-issued");
        // controller is reassigned so that leave() tears down the new room.
        controller = enterFromTheHotList(main, anchor);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(textsOf(dialog).contains(main.getString(R.string.li_room_live_vilidate_error) + "|"));
        // Clicking OK in the dialog must finish the room.
        clickText(dialog, main.getString(R.string.li_sdk_btn_ok));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void theViewerSeesTheAnchorsSticker() throws Exception {
        // The anchor, signed in for the while, stores its sticker and tells the room with a type-7
        // chat, as its room does; then the viewer's login is the app's again.
        StandInSession logins = new StandInSession();
        logins.login("8613000000051");
        // Stores the sticker with these arguments. The StateBean reply is awaited so the sticker
        // exists before the room is told.
        new RoomRequest().setLabel(true, 5, 0.5f, 0.5f, 10, 10, 0, 1, "hi");
        logins.next(StateBean.class);
        StandInSession.keep(viewer);
        RequestDispatcher.getInstance().setManager(EventBusHelper.getInstance());
        assertEquals(0, room.stickerContent.getChildCount());
        // An empty type-7 enter-room packet from the anchor, after which the room shows the stored
        // sticker.
        anchorSide.socket.send(anchorSide.packets.buildEnterRoom("", 7));
        idle(20);
        assertTrue(room.stickerContent.getChildCount() > 0);
    }

    @Test
    public void aViewerMadeAdminSilencesAnotherViewerFromTheUserCard() throws Exception {
        // The anchor makes the viewer an admin, with its own token; another viewer comes.
        LiveSdkManager.getInstance().setWebToken(anchor.webToken);
        // The viewer is made an admin with the anchor's token. idle(5) lets the request finish
        // before the token goes back to the viewer's.
        new RoomRequest().modifyRoomAdmin(0, viewer.uid, anchor.uid);
        idle(5);
        LiveSdkManager.getInstance().setWebToken(viewer.webToken);
        // A login is kept as the login screen keeps it: the viewer's is the app's again.
        StandInSession logins = new StandInSession();
        UserInfo2 other = logins.login("8613000000053");
        StandInSession.keep(viewer);
        RequestDispatcher.getInstance().setManager(EventBusHelper.getInstance());
        // The other viewer joins the anchor's room on its own connection.
        RoomServerClient otherSide = new RoomServerClient(server, other.webToken, anchor.uid);
        idle(20);

        RecyclerView users = (RecyclerView) room.findViewById(R.id.li_listview_users);
        layOut(users);
        // Taps the other viewer's row, matched by the RoomUserInfo tag of each laid-out child.
        for (int i = 0; i < users.getChildCount(); i++) {
            if (((RoomUserInfo) users.getChildAt(i).getTag()).uid == other.uid) {
                users.getChildAt(i).performClick();
            }
        }
        idle(10);
        ShadowDialog.getLatestDialog().findViewById(R.id.li_btn_manage).performClick();
        idle(5);
        // The silence item in the manage dialog must send the other viewer's socket a
        // ManagerOperation naming its uid.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.getString(R.string.li_room_silence));
        assertEquals(Long.valueOf(other.uid), otherSide.next(ManagerOperation.class).playerId);
        otherSide.socket.disconnect();
    }

    /** Another viewer enters from another phone: the chat says so; once gone, it is off the user list. */
    @Test
    public void aSecondViewerIsSeenJoiningAndIsOffTheUserListOnceGone() throws Exception {
        UserInfo2 other = new StandInSession().login("8613000000054");
        StandInSession.keep(viewer);
        RequestDispatcher.getInstance().setManager(EventBusHelper.getInstance());
        RoomServerClient otherSide = new RoomServerClient(server, other.webToken, anchor.uid);
        idle(20);
        // The join must show in the panel as one whole text: the nickname, a space and the come
        // tip.
        assertTrue(textsOf(room.findViewById(R.id.layout_message_panel))
                .contains(other.nickname + " " + room.getString(R.string.li_room_tip_come) + "|"));
        otherSide.socket.disconnect();
        idle(20);
        // Once the other viewer's socket closes, the room's user list is back to two entries.
        assertEquals(2, room.roomLogicManager.getUserList().size());
    }

    /**
     * Walks the tree depth first and clicks every TextView whose text matches exactly. It keeps
     * going after a match, so duplicates are each clicked, and it does not skip hidden views,
     * unlike collect.
     */
    static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Lets the room run: real time for its sockets, looper time for its timers. */
    /** Taps the anchor's room in the home screen's hot list and opens the room it starts. */
    static ActivityController<RoomActivity> enterFromTheHotList(MainActivity main, UserInfo2 anchor) throws Exception {
        // The hot list loads during this idle, before it is laid out.
        idle(20);
        RecyclerView hot = (RecyclerView) main.findViewById(R.id.home_hot_recylerview);
        layOut(hot);
        // Taps each entry whose texts contain the anchor's nickname as the end of a text. It then
        // builds the room from the started intent and idles 40 steps, about 4 s real and 12 s
        // looper.
        for (int i = 0; i < hot.getChildCount(); i++) {
            if (textsOf(hot.getChildAt(i)).contains(anchor.nickname + "|")) {
                hot.getChildAt(i).performClick();
            }
        }
        ActivityController<RoomActivity> room = Robolectric.buildActivity(RoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        idle(40);
        return room;
    }

    static void idle(int times) throws InterruptedException {
        // Each step sleeps 100 ms for socket threads, then runs main-looper tasks due within 300
        // ms, so idle(20) is 2 s real and 6 s looper.
        for (int i = 0; i < times; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
    }

    static void layOut(View view) {
        // Exact 1080×1920 specs give every view a size without a window; a RecyclerView creates
        // only the rows that fit that frame.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The texts shown in the view, each followed by "|". */
    static String textsOf(View view) {
        // Lays the view out first so list rows exist. For example, a panel showing "Host: welcome"
        // and then "hi" yields "Host: welcome|hi|".
        layOut(view);
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped along with all its children, so a gone panel adds
        // no texts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
