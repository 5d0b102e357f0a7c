package com.eldanex.live.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.eldanex.live.protocol.message.PlayersInfo;
import com.eldanex.live.protocol.message.GuardBroadcastMessage;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.ServerAddressBean;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.ui.gift.dialog.GuardBuyDialog;
import com.eldanex.live.ui.home.MainActivity;
import com.eldanex.live.ui.personal.GuardianActivity;
import com.eldanex.live.ui.personal.OtherGuardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GuardTest {
    private RoomServerClient anchorSide;
    private ActivityController<RoomActivity> controller;

    @After
    public void leave() throws Exception {
        RoomActivityTest.leaveRoom(controller, anchorSide);
    }

    /**
     * A viewer in the anchor's room buys the silver guard on the anchor's guard screen; the room
     * hears of it, the coins drop, and the guard shows in the anchor's guard list, the viewer's
     * guards and the anchor's guard page, each reached by taps; the diamond guard, above the
     * coins left, asks for a recharge.
     */
    @Test
    public void aViewerBuysTheAnchorsGuardAndEveryGuardListShowsIt() throws Exception {
        ActivityStack.activities.clear();
        StandInSession session = new StandInSession();
        UserInfo2 anchor = session.login("8613000002401");
        new RoomRequest().getRoomServer(anchor.uid);
        anchorSide = new RoomServerClient(session.next(ServerAddressBean.class), anchor.webToken, anchor.uid);
        anchorSide.next(PlayersInfo.class);
        UserInfo2 viewer = session.signIn("8613000002402");
        LoginManager.setLogin(LoginManager.getLoginInfo());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        controller = RoomActivityTest.enterFromTheHotList(main, anchor);
        RoomActivity room = controller.get();

        GuardListActivity guards = openGuardScreen(room);
        assertEquals("1000", ((TextView) guards.findViewById(R.id.tv_guard_money)).getText().toString());
        guards.findViewById(R.id.guard_item_silver).performClick();
        guards.findViewById(R.id.tvOpen).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy instanceof GuardBuyDialog);
        buy.findViewById(R.id.tv_buy).performClick();
        GuardBroadcastMessage broadcast = anchorSide.next(GuardBroadcastMessage.class);
        assertEquals(Long.valueOf(viewer.uid), broadcast.user.id);
        RoomActivityTest.idle(10);
        assertTrue(guards.isFinishing());
        assertTrue(RoomActivityTest.textsOf(room.findViewById(R.id.layout_message_panel)).contains(broadcast.content));

        guards = openGuardScreen(room);
        assertEquals("700", ((TextView) guards.findViewById(R.id.tv_guard_money)).getText().toString());
        assertEquals(View.VISIBLE, guards.findViewById(R.id.guard_list_layout).getVisibility());
        assertEquals(View.VISIBLE, guards.findViewById(R.id.ivHeadFirst).findViewById(R.id.ivGuardLevelIcon).getVisibility());
        // "All guards" is the way to the anchor's full guard list.
        assertTrue(RoomActivityTest.textsOf(guards.getWindow().getDecorView()).contains("All guards|"));
        guards.findViewById(R.id.tvAllGuard).performClick();
        started(GuardRoomActivity.class);
        guards.findViewById(R.id.guard_item_diamond).performClick();
        guards.findViewById(R.id.tvOpen).performClick();
        assertTrue(RoomActivityTest.textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(guards.getString(R.string.li_room_gift_error_no_money)));

        // The anchor's page (card, then its home button) opens the anchor's guards; the Me tab's
        // row the viewer's. Each list shows the guard on its first load.
        room.findViewById(R.id.li_room_usernum_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_home).performClick();
        started(PersonalMainActivity.class).findViewById(R.id.tv_guard).performClick();
        OtherGuardActivity anchorsGuards = started(OtherGuardActivity.class);
        main.findViewById(R.id.rb_me).performClick();
        main.findViewById(R.id.layout_my_guard).performClick();
        GuardianActivity mine = started(GuardianActivity.class);
        RoomActivityTest.idle(10);
        String iGuard = RoomActivityTest.textsOf(((ViewGroup) mine.findViewById(R.id.vp_guardian)).getChildAt(1));
        assertTrue(iGuard.contains(anchor.nickname + "|"));
        // The rows of those the viewer guards show the days left, with no follow button.
        assertFalse(iGuard.contains("Follow"));
        assertEquals("I guard", ((TextView) mine.findViewById(R.id.tab_guardian_for)).getText().toString());
        assertTrue(RoomActivityTest.textsOf(anchorsGuards.findViewById(R.id.layout_other_guard)).contains(viewer.nickname + "|"));
        // A tap on the row opens the guarded anchor's page.
        View page = ((ViewGroup) mine.findViewById(R.id.vp_guardian)).getChildAt(1);
        while (!(page instanceof android.support.v7.widget.RecyclerView)) {
            page = ((ViewGroup) page).getChildAt(0);
        }
        ((ViewGroup) page).getChildAt(0).performClick();
        assertEquals(anchor.uid, started(PersonalMainActivity.class).getIntent().getLongExtra("userId", 0));
    }

    /** The anchor's guard screen, as the room's users bar opens it. */
    private static GuardListActivity openGuardScreen(RoomActivity room) throws Exception {
        room.findViewById(R.id.li_room_layout_guard).performClick();
        GuardListActivity guards = started(GuardListActivity.class);
        RoomActivityTest.idle(10);
        return guards;
    }

    /** The screen the last tap started. */
    private static <T extends Activity> T started(Class<T> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
