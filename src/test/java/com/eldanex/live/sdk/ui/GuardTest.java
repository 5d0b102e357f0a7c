package com.eldanex.live.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.event.RoomEvents;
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
     * guards and the anchor's guard page; the diamond guard, above the coins left, asks for a
     * recharge.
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
        RoomActivityTest.idle(20);
        RecyclerView hot = (RecyclerView) main.findViewById(R.id.home_hot_recylerview);
        RoomActivityTest.layOut(hot);
        for (int i = 0; i < hot.getChildCount(); i++) {
            if (RoomActivityTest.textsOf(hot.getChildAt(i)).contains(anchor.nickname + "|")) {
                hot.getChildAt(i).performClick();
            }
        }
        controller = Robolectric.buildActivity(RoomActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        RoomActivity room = controller.get();
        RoomActivityTest.idle(40);

        GuardListActivity guards = openGuardScreen(anchor);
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

        guards = openGuardScreen(anchor);
        assertEquals("700", ((TextView) guards.findViewById(R.id.tv_guard_money)).getText().toString());
        assertEquals(View.VISIBLE, guards.findViewById(R.id.guard_list_layout).getVisibility());
        assertEquals(View.VISIBLE, guards.findViewById(R.id.ivHeadFirst).findViewById(R.id.ivGuardLevelIcon).getVisibility());
        guards.findViewById(R.id.guard_item_diamond).performClick();
        guards.findViewById(R.id.tvOpen).performClick();
        assertTrue(RoomActivityTest.textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(guards.getString(R.string.li_room_gift_error_no_money)));

        // The guard lists ask as they are built and listen once shown: built offline, they
        // offer the retry that then loads them.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GuardianActivity mine = Robolectric.buildActivity(GuardianActivity.class).setup().get();
        RoomEvents.OtherGuardEvent others = new RoomEvents.OtherGuardEvent();
        others.userId = anchor.uid;
        EventBusHelper.getInstance().post(others);
        Intent toOthers = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OtherGuardActivity anchorsGuards = Robolectric.buildActivity(OtherGuardActivity.class, toOthers).setup().get();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        View guarded = ((ViewGroup) mine.findViewById(R.id.vp_guardian)).getChildAt(1);
        guarded.findViewById(R.id.le_empty).performClick();
        anchorsGuards.findViewById(R.id.le_empty).performClick();
        RoomActivityTest.idle(10);
        assertTrue(RoomActivityTest.textsOf(guarded).contains(anchor.nickname + "|"));
        assertTrue(RoomActivityTest.textsOf(anchorsGuards.findViewById(R.id.layout_other_guard)).contains(viewer.nickname + "|"));
    }

    /** The anchor's guard screen, with the extras its code reads (no screen of the app starts it). */
    private static GuardListActivity openGuardScreen(UserInfo2 anchor) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuardListActivity.class)
                .putExtra("isAnchor", false)
                .putExtra("user_name", anchor.nickname)
                .putExtra("anchor_id", anchor.uid)
                .putExtra("anchor_head", "");
        GuardListActivity guards = Robolectric.buildActivity(GuardListActivity.class, intent).setup().get();
        RoomActivityTest.idle(10);
        return guards;
    }
}
