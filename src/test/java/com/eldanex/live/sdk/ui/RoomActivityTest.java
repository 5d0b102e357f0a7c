package com.eldanex.live.sdk.ui;

import static org.junit.Assert.assertEquals;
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
import com.eldanex.live.protocol.message.ChatMessage;
import com.eldanex.live.protocol.message.PresentGiftInfo;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.ServerAddressBean;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.ui.home.MainActivity;

import java.util.concurrent.TimeUnit;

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

@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest {
    private RoomServerClient anchorSide;
    private ActivityController<RoomActivity> controller;
    private RoomActivity room;

    /**
     * The anchor goes on air from outside the app; the viewer, logged in, opens the home screen
     * and taps the anchor in the hot list, which opens the room.
     */
    @Before
    public void enterTheRoomFromTheHotList() throws Exception {
        ActivityStack.activities.clear();
        StandInSession session = new StandInSession();
        UserInfo2 anchor = session.login("8613000000051");
        new RoomRequest().getRoomServer(anchor.uid);
        anchorSide = new RoomServerClient(session.next(ServerAddressBean.class), anchor.webToken, anchor.uid);
        anchorSide.received.poll(10, TimeUnit.SECONDS);
        session.signIn("8613000000052");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(20);
        RecyclerView hot = (RecyclerView) main.findViewById(R.id.home_hot_recylerview);
        layOut(hot);
        hot.getChildAt(hot.getChildCount() - 1).performClick();
        Intent toRoom = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), toRoom.getComponent().getClassName());
        controller = Robolectric.buildActivity(RoomActivity.class, toRoom).setup();
        room = controller.get();
        idle(40);
    }

    @After
    public void leave() throws Exception {
        // Leaving the room closes its connection, so nothing is left posting to the main looper
        // (EventBus's main poster waits forever on a message that the next test's reset drops).
        controller.pause().stop().destroy();
        anchorSide.socket.disconnect();
        idle(5);
        LoginManager.clearLogin();
        LiveSdkManager.getInstance().setWebToken("");
    }

    @Test
    public void viewerAndAnchorChatInTheRoom() throws Exception {
        room.findViewById(R.id.rl_keyboard).performClick();
        RoomInputView input = (RoomInputView) room.findViewById(R.id.room_input_view);
        input.setInputText("hello anchor");
        input.getChildAt(1).performClick();
        assertEquals("hello anchor", anchorSide.next(ChatMessage.class).content.text);

        anchorSide.socket.send(anchorSide.packets.buildEnterRoom("welcome", 0));
        idle(10);
        assertTrue(textsOf(room.findViewById(R.id.layout_message_panel)).contains(": welcome|"));
    }

    @Test
    public void aGiftSentFromTheGiftDialogReachesTheAnchorAndShowsInTheRoom() throws Exception {
        room.findViewById(R.id.iv_gift).performClick();
        idle(10);
        Dialog gifts = ShadowDialog.getLatestDialog();
        RecyclerView page = (RecyclerView) gifts.findViewById(R.id.rv_gift_page);
        layOut(page);
        page.getChildAt(0).performClick();
        gifts.findViewById(R.id.room_gift_send).performClick();

        PresentGiftInfo gift = anchorSide.next(PresentGiftInfo.class);
        assertEquals(Integer.valueOf(1), gift.presentGift.seatIndex);
        idle(10);
        assertTrue(textsOf(room.getWindow().getDecorView()).contains(gift.player.name + "|"));
    }


    /** Lets the room run: real time for its sockets, looper time for its timers. */
    static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
    }

    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The texts shown in the view, each followed by "|". */
    static String textsOf(View view) {
        layOut(view);
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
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
