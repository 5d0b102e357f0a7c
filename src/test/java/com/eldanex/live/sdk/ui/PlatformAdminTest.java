/*
 * One end-to-end scenario of a platform admin banning viewers, checked both on the room server's
 * connections and in the app's screens. The helpers delegate to RoomActivityTest's static ones for
 * layout, idling, text lookup and entering and leaving rooms, and to CreateRoomActivityTest.goLive
 * for going live. controller and anchorSide are fields so that leave() still closes the last room
 * screen and the anchor's socket when the test stops midway.
 */
package com.eldanex.live.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.app.BaseApplication;
import com.eldanex.live.lib.widget.app.ActivityStack;
import com.eldanex.live.model.UserInfo2;
import com.eldanex.live.protocol.RoomServerClient;
import com.eldanex.live.protocol.message.PlayersInfo;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.bean.ServerAddressBean;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class PlatformAdminTest {
    /**
     * Holds the last room or go-live screen opened. Each entry overwrites it, so leave() tears
     * down only the latest one.
     */
    private ActivityController<?> controller;
    private RoomServerClient anchorSide;

    @After
    public void leave() throws Exception {
        // Either field may still be null if the test failed early; leaveRoom skips nulls.
        RoomActivityTest.leaveRoom(controller, anchorSide);
    }

    /**
     * A user marked admin in the store enters a room and, from other viewers' cards, bans one by
     * account and one by device ("Remove from room"). Another account signed in from that device
     * is refused by the room; the account banned cannot enter the room or go live in the app.
     */
    @Test
    public void aPlatformAdminBansViewersWhoThenCannotEnterOrGoLive() throws Exception {
        // Clears the app's activity stack so screens from earlier tests are not on it.
        ActivityStack.activities.clear();
        StandInSession session = new StandInSession();
        UserInfo2 anchor = session.login("8613000004401");
        new RoomRequest().getRoomServer(anchor.uid);
        ServerAddressBean server = session.next(ServerAddressBean.class);
        // The anchor's own connection to the room server puts it on air. The viewers below connect
        // to the same room, named by the anchor's uid.
        anchorSide = new RoomServerClient(server, anchor.webToken, anchor.uid);
        UserInfo2 banned = session.login("8613000004402");
        RoomServerClient bannedSide = new RoomServerClient(server, banned.webToken, anchor.uid);
        // Both third-party logins are made under the same device id, so the device ban on onDevice
        // is expected to cover sameDeviceUser as well.
        UserInfo2 onDevice = signInFromDevice(session, "open-4403");
        RoomServerClient deviceSide = new RoomServerClient(server, onDevice.webToken, anchor.uid);
        UserInfo2 sameDeviceUser = signInFromDevice(session, "open-4404");
        // The account is marked admin in the store before it signs in for the app.
        StandIns.setAdmin(session.login("8613000004400").uid, true);
        session.signIn("8613000004400");
        RoomActivity room = enterTheRoom(anchor);

        banFromTheCard(room, banned.uid, R.string.li_room_be_out_num);
        banFromTheCard(room, onDevice.uid, R.string.li_room_be_out_mac);
        // This connection is opened only after both bans; its first PlayersInfo carries the room's
        // login result.
        RoomServerClient sameDevice = new RoomServerClient(server, sameDeviceUser.webToken, anchor.uid);
        // 3: the login refused
        assertEquals(Integer.valueOf(3), sameDevice.next(PlayersInfo.class).result);
        // The three viewer sockets are closed here. The anchor's socket stays open for the entries
        // below and is closed by leave().
        for (RoomServerClient side : new RoomServerClient[] {bannedSide, deviceSide, sameDevice}) {
            side.socket.disconnect();
        }
        // Called with no other sockets, leaveRoom closes the admin's room screen and clears the
        // login.
        RoomActivityTest.leaveRoom(controller);

        // Each check signs the banned account in afresh, since leaveRoom cleared the login before
        // it.
        new StandInSession().signIn("8613000004402");
        room = enterTheRoom(anchor);
        assertTrue(RoomActivityTest.textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(room.getString(R.string.li_room_live_forbidden)));
        RoomActivityTest.leaveRoom(controller);
        new StandInSession().signIn("8613000004402");
        // The go-live screen is kept in controller so leave() tears it down.
        controller = CreateRoomActivityTest.goLive(banned, null);
        assertTrue(RoomActivityTest.textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(room.getString(R.string.li_room_live_live_forbidden)));
    }

    /** A third-party login from a phone whose device id is "phone-44", as the app sends it. */
    private static UserInfo2 signInFromDevice(StandInSession session, String account) throws Exception {
        // The device id is swapped only for this request and restored right after, so later
        // requests carry the usual id.
        String hosts = BaseApplication.deviceId;
        BaseApplication.deviceId = "phone-44";
        new HomeRequest().loginThirdParty("wechat", account, "key");
        BaseApplication.deviceId = hosts;
        // Returns the UserInfo2 reply of that login.
        return session.next(UserInfo2.class);
    }

    /** Opens the anchor's room from the hot list of the home screen. */
    private RoomActivity enterTheRoom(UserInfo2 anchor) throws Exception {
        controller = RoomActivityTest.enterFromTheHotList(Robolectric.buildActivity(MainActivity.class).setup().get(), anchor);
        return (RoomActivity) controller.get();
    }

    /** The viewer's card, its manage button, "Remove from room", then the ban item. */
    private static void banFromTheCard(RoomActivity room, long uid, int item) throws Exception {
        RecyclerView users = (RecyclerView) room.findViewById(R.id.li_listview_users);
        // Lays out the list in a 1080×1920 frame so its rows exist as children. A row for the uid
        // outside that frame would not be found, and then nothing is clicked.
        RoomActivityTest.layOut(users);
        for (int i = 0; i < users.getChildCount(); i++) {
            if (((RoomUserInfo) users.getChildAt(i).getTag()).uid == uid) {
                users.getChildAt(i).performClick();
            }
        }
        // idle(10) runs about 1 s of real time and 3 s of main-looper time, letting the card's
        // dialog open.
        RoomActivityTest.idle(10);
        ShadowDialog.getLatestDialog().findViewById(R.id.li_btn_manage).performClick();
        RoomActivityTest.idle(5);
        // Each click reads the latest dialog again, so the second click lands in whatever menu the
        // first one opened.
        RoomActivityTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.getString(R.string.li_room_be_out));
        RoomActivityTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.getString(item));
        RoomActivityTest.idle(5);
    }
}
