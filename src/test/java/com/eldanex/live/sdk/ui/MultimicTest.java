package com.eldanex.live.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.app.ActivityStack;
import com.eldanex.live.lib.widget.ui.ConfirmDialog;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.UserInfo2;
import com.eldanex.live.protocol.RoomServerClient;
import com.eldanex.live.protocol.message.ActionResultReply;
import com.eldanex.live.protocol.message.LinkDisconnectMessage;
import com.eldanex.live.protocol.message.LinkListHostMessage;
import com.eldanex.live.protocol.message.PlayerStatusRequest;
import com.eldanex.live.protocol.message.ReportResultResponse;
import com.eldanex.live.protocol.message.RoomIdRequest;
import com.eldanex.live.protocol.message.SendResultResponse;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.ServerAddressBean;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.ui.dialog.CreateRoomDialog;
import com.eldanex.live.sdk.ui.dialog.PublishDialog;
import com.eldanex.live.sdk.ui.dialog.PublishDialog2;
import com.eldanex.live.sdk.ui.multimic.apply.MultimicApplyDialog;
import com.eldanex.live.sdk.ui.multimic.apply.MultimicApplyListDialog;
import com.eldanex.live.ui.home.MainActivity;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoResponseCallback;
import com.zego.zegoliveroom.entity.AuxData;
import com.zego.zegoliveroom.entity.ZegoStreamQuality;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/**
 * Link-mic and PK through the room screens: the app is one side, the other anchor a room member
 * on the app's own packets.
 */
@RunWith(RobolectricTestRunner.class)
public class MultimicTest {
    private ActivityController<?> controller;
    private RoomServerClient otherAnchor;
    /** The other side's stream SDK, in the room as that side's app would log it in. */
    private final ZegoLiveRoom otherSdk = new ZegoLiveRoom();
    /** A second user outside the app, in the anchor's voice room: its room member and stream SDK. */
    private RoomServerClient secondSide;
    private final ZegoLiveRoom secondSdk = new ZegoLiveRoom();

    @After
    public void leave() throws Exception {
        otherSdk.logoutRoom();
        secondSdk.logoutRoom();
        RoomActivityTest.leaveRoom(controller, otherAnchor, secondSide);
    }

    /**
     * A viewer in a voice room applies from the multi-mic button; the anchor finds the apply in
     * its list, takes the viewer on and later hangs up.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aViewersApplyIsTakenOnToASeatAndHungUp() throws Exception {
        ActivityStack.activities.clear();
        StandInSession session = new StandInSession();
        UserInfo2 anchor = session.login("8613000000221");
        otherAnchor = onAir(session, anchor);
        // The anchor's login of a voice room (as CreateRoomActivity's carries the room's kind).
        otherAnchor.socket.send(otherAnchor.packets.buildLogin(anchor.webToken, 25, anchor.uid, null, null, false, "wifi", 1));
        SdkSide anchorSdk = new SdkSide(otherSdk, anchor, anchor.uid, 1);
        UserInfo2 viewer = session.signIn("8613000000222");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        controller = RoomActivityTest.enterFromTheHotList(Robolectric.buildActivity(MainActivity.class).setup().get(), anchor);
        RoomActivity room = (RoomActivity) controller.get();

        room.findViewById(R.id.iv_multimic).performClick();
        CreateRoomActivityTest.shown(MultimicApplyDialog.class).findViewById(R.id.room_multimic_action).performClick();
        PlayerStatusRequest applied = otherAnchor.next(PlayerStatusRequest.class);
        assertEquals(Long.valueOf(viewer.uid), applied.player.id);
        RoomActivityTest.idle(10);
        assertEquals(1, room.multimicApplyDialog.getState());
        assertEquals(View.VISIBLE, room.findViewById(R.id.v_multimic_state).getVisibility());
        assertEquals(String.valueOf(viewer.uid), anchorSdk.fromUserID);

        otherAnchor.socket.send(otherAnchor.packets.buildKick(1));
        assertEquals(Long.valueOf(viewer.uid), otherAnchor.next(LinkListHostMessage.class).waitingUsers.get(0).id);
        otherAnchor.socket.send(otherAnchor.packets.buildTransfer(viewer.uid, 0, 1));
        RoomActivityTest.idle(10);
        assertEquals(1, room.audioRoomView.findSeatByUid(viewer.uid));
        // The viewer's seat shows its name whole, and no anchor's close button.
        View seat = room.audioRoomView.getRecyclerView().getLayoutManager().findViewByPosition(1);
        TextView name = seat.findViewById(R.id.li_tv_name);
        assertEquals(viewer.nickname, name.getText().toString());
        assertTrue(name.getHeight() >= name.getLineHeight());
        assertEquals(null, seat.findViewById(R.id.li_btn_audio_room_close));
        otherSdk.respondJoinLiveReq(anchorSdk.seq, 0);
        RoomActivityTest.idle(10);
        assertEquals(2, room.multimicApplyDialog.getState());

        otherAnchor.socket.send(otherAnchor.packets.buildApply(viewer.uid, 1, 1));
        RoomActivityTest.idle(10);
        assertTrue(room.audioRoomView.findSeatByUid(viewer.uid) < 1);
        assertEquals(0, room.multimicApplyDialog.getState());
    }

    /**
     * Another anchor invites the app's anchor to a PK; it accepts from its apply list, both rooms
     * start the PK, and the other anchor's hang-up ends it in both.
     */
    @Test
    public void anInvitedAnchorAcceptsThePkAndItEndsInBothRooms() throws Exception {
        ActivityStack.activities.clear();
        StandInSession session = new StandInSession();
        UserInfo2 other = session.login("8613000000223");
        otherAnchor = onAir(session, other);
        UserInfo2 anchor = session.signIn("8613000000224");
        CreateRoomActivity room = goLive(anchor);

        otherAnchor.socket.send(otherAnchor.packets.buildToggle(anchor.uid, true));
        assertEquals(Integer.valueOf(0), otherAnchor.next(SendResultResponse.class).result);
        RoomActivityTest.idle(10);
        assertEquals(View.VISIBLE, room.findViewById(R.id.v_multimic_state).getVisibility());

        room.findViewById(R.id.iv_multimic).performClick();
        CreateRoomActivityTest.shown(PublishDialog.class).findViewById(R.id.li_apply_list).performClick();
        RoomActivityTest.idle(10);
        RecyclerView applies = (RecyclerView) CreateRoomActivityTest.shown(MultimicApplyListDialog.class).findViewById(R.id.recycler_view);
        RoomActivityTest.layOut(applies);
        applies.getChildAt(0).findViewById(R.id.room_multimic_item_accept).performClick();
        assertEquals(Integer.valueOf(0), otherAnchor.next(ActionResultReply.class).result);
        assertEquals(Long.valueOf(anchor.uid), otherAnchor.next(RoomIdRequest.class).roomId);
        RoomActivityTest.idle(10);
        assertEquals(2, room.getRoomInfo().source);
        assertEquals(other.uid, room.getRoomInfo().lineId);

        otherAnchor.socket.send(otherAnchor.packets.buildFollow(anchor.uid));
        otherAnchor.next(ReportResultResponse.class);
        RoomActivityTest.idle(10);
        assertEquals(0, room.getRoomInfo().source);
        assertEquals(0L, room.getRoomInfo().lineId);
    }

    /**
     * A viewer outside the app applies and asks the anchor's stream SDK to join; the anchor
     * accepts from its apply list, the answer reaches the viewer's room member and its SDK, and the
     * anchor's screen plays the stream the viewer then publishes, also when the anchor had watched
     * another room before going live (the SDK's player callback then still holds that room's gone
     * player).
     */
    @Test
    public void anAnchorAcceptsAViewerFromItsApplyList() throws Exception {
        ActivityStack.activities.clear();
        StandInSession session = new StandInSession();
        UserInfo2 viewer = session.login("8613000000225");
        new RoomRequest().getRoomServer(viewer.uid);
        ServerAddressBean server = session.next(ServerAddressBean.class);
        UserInfo2 watched = session.login("8613000000230");
        RoomServerClient watchedSide = onAir(session, watched);
        UserInfo2 anchor = session.signIn("8613000000226");
        // The anchor first watches another room and leaves it; that room's player is then gone.
        controller = RoomActivityTest.enterFromTheHotList(Robolectric.buildActivity(MainActivity.class).setup().get(), watched);
        controller.get().finish();
        controller.pause().stop().destroy();
        controller = null;
        watchedSide.socket.disconnect();
        RoomActivityTest.idle(5);
        System.gc();
        CreateRoomActivity room = goLive(anchor);
        otherAnchor = new RoomServerClient(server, viewer.webToken, anchor.uid);
        SdkSide viewerSdk = new SdkSide(otherSdk, viewer, anchor.uid, 2);
        otherAnchor.socket.send(otherAnchor.packets.buildSetMic(true, 0));
        otherSdk.requestJoinLive(viewerSdk);
        RoomActivityTest.idle(10);

        room.findViewById(R.id.iv_multimic).performClick();
        CreateRoomActivityTest.shown(PublishDialog.class).findViewById(R.id.li_apply_list).performClick();
        RoomActivityTest.idle(10);
        RecyclerView applies = (RecyclerView) CreateRoomActivityTest.shown(MultimicApplyListDialog.class).findViewById(R.id.recycler_view);
        RoomActivityTest.layOut(applies);
        applies.getChildAt(0).findViewById(R.id.room_multimic_item_accept).performClick();
        assertEquals(Integer.valueOf(0), otherAnchor.next(ActionResultReply.class).result);
        RoomActivityTest.idle(10);
        assertEquals(0, viewerSdk.result);

        // The viewer's app publishes its stream on the acceptance; the anchor's screen plays it.
        otherSdk.startPublishing(String.valueOf(viewer.uid), viewer.nickname + " is coming", 0);
        RoomActivityTest.idle(10);
        assertEquals(View.VISIBLE, room.findViewById(2147483447).getVisibility());
    }

    /**
     * The app's anchor, live in a voice room, takes two applicants onto seats, each shown with its
     * name whole under the picture; it hangs one up (the seat's close button, OK), and that user's
     * side hears the link end and leaves the seat on both sides, the other stays, and no second
     * dialog opens.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theAnchorSeatsTwoApplicantsInAVoiceRoomAndHangsOneUp() throws Exception {
        ActivityStack.activities.clear();
        StandInSession session = new StandInSession();
        UserInfo2 first = session.login("8613000000227");
        UserInfo2 second = session.login("8613000000228");
        new RoomRequest().getRoomServer(first.uid);
        ServerAddressBean server = session.next(ServerAddressBean.class);
        UserInfo2 anchor = session.signIn("8613000000229");
        controller = CreateRoomActivityTest.goLive(anchor, null, R.id.li_voice_publish);
        CreateRoomActivity room = (CreateRoomActivity) controller.get();
        otherAnchor = new RoomServerClient(server, first.webToken, anchor.uid);
        SdkSide firstSdk = takeOnToASeat(room, otherAnchor, otherSdk, first, anchor);
        secondSide = new RoomServerClient(server, second.webToken, anchor.uid);
        takeOnToASeat(room, secondSide, secondSdk, second, anchor);
        assertEquals(1, room.audioRoomView.findSeatByUid(first.uid));
        assertEquals(2, room.audioRoomView.findSeatByUid(second.uid));
        RecyclerView.LayoutManager seats = room.audioRoomView.getRecyclerView().getLayoutManager();
        for (UserInfo2 seated : new UserInfo2[] {first, second}) {
            View seat = seats.findViewByPosition(room.audioRoomView.findSeatByUid(seated.uid));
            TextView name = seat.findViewById(R.id.li_tv_name);
            assertEquals(seated.nickname, name.getText().toString());
            assertTrue(name.getHeight() >= name.getLineHeight());
            assertTrue(seat.findViewById(R.id.li_btn_audio_room_close).isShown());
        }

        // a finger's tap at the close button's centre, sent through the room's window
        View close = seats.findViewByPosition(1).findViewById(R.id.li_btn_audio_room_close);
        int[] at = new int[2];
        close.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            room.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + close.getWidth() / 2f, at[1] + close.getHeight() / 2f, 0));
        }
        RoomActivityTest.idle(1);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        RoomActivityTest.idle(10);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(firstSdk.linkEnded);
        assertEquals(Long.valueOf(first.uid), otherAnchor.next(LinkDisconnectMessage.class).userId);
        assertEquals(-1, room.audioRoomView.findSeatByUid(first.uid));
        assertEquals(2, room.audioRoomView.findSeatByUid(second.uid));
    }

    /**
     * A user outside the app applies for a voice link and asks the anchor's stream SDK to join;
     * the anchor accepts from its apply list, and the user's app publishes its stream.
     */
    private SdkSide takeOnToASeat(CreateRoomActivity room, RoomServerClient side, ZegoLiveRoom sdk, UserInfo2 user, UserInfo2 anchor) throws Exception {
        SdkSide sdkSide = new SdkSide(sdk, user, anchor.uid, 2);
        side.socket.send(side.packets.buildSetMic(true, 1));
        sdk.requestJoinLive(sdkSide);
        RoomActivityTest.idle(10);
        room.findViewById(R.id.iv_multimic).performClick();
        RoomActivityTest.idle(10);
        RecyclerView applies = (RecyclerView) CreateRoomActivityTest.shown(MultimicApplyListDialog.class).findViewById(R.id.recycler_view);
        RoomActivityTest.layOut(applies);
        applies.getChildAt(0).findViewById(R.id.room_multimic_item_accept).performClick();
        RoomActivityTest.idle(10);
        assertEquals(0, sdkSide.result);
        sdk.startPublishing(String.valueOf(user.uid), user.nickname + " is coming", 0);
        RoomActivityTest.idle(10);
        return sdkSide;
    }

    /** The app's anchor, signed in, goes live in a video room from the home screen. */
    private CreateRoomActivity goLive(UserInfo2 anchor) throws Exception {
        ActivityController<CreateRoomActivity> live = CreateRoomActivityTest.goLive(anchor, null);
        controller = live;
        return live.get();
    }

    /**
     * What the other side's stream SDK is told: a join-live request to it, the answer to its own,
     * or the end of its link, on which its app stops publishing.
     */
    private static class SdkSide implements IZegoLivePublisherCallback, IZegoResponseCallback, IZegoLivePlayerCallback {
        final ZegoLiveRoom sdk;
        int seq;
        String fromUserID;
        int result = -1;
        boolean linkEnded;

        SdkSide(ZegoLiveRoom sdk, UserInfo2 user, long roomId, int role) {
            this.sdk = sdk;
            ZegoLiveRoom.setUser(String.valueOf(user.uid), user.nickname);
            sdk.loginRoom(String.valueOf(roomId), user.nickname, role, (error, streams) -> { });
            sdk.setZegoLivePublisherCallback(this);
            sdk.setZegoLivePlayerCallback(this);
        }

        @Override
        public void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID) {
            linkEnded = true;
            sdk.stopPublishing();
        }

        @Override
        public void onPlayStateUpdate(int errorCode, String streamID) {
        }

        @Override
        public void onPlayQualityUpdate(String streamID, ZegoStreamQuality quality) {
        }

        @Override
        public void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {
        }

        @Override
        public void onVideoSizeChangedTo(String streamID, int width, int height) {
        }

        @Override
        public void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {
            this.seq = seq;
            this.fromUserID = fromUserID;
        }

        @Override
        public void onResponse(int result, String fromUserName, String roomID) {
            this.result = result;
        }

        @Override
        public void onPublishStateUpdate(int errorCode, String streamID, HashMap<String, Object> info) {
        }

        @Override
        public AuxData onAuxCallback(int dataLen) {
            return null;
        }

        @Override
        public void onCaptureVideoSizeChangedTo(int width, int height) {
        }

        @Override
        public void onPublishQualityUpdate(String streamID, ZegoStreamQuality quality) {
        }

        @Override
        public void onMixStreamConfigUpdate(int errorCode, String mixStreamID, HashMap<String, Object> info) {
        }
    }

    /** The anchor, outside the app, logged in to its own room: on air. */
    private static RoomServerClient onAir(StandInSession session, UserInfo2 anchor) throws Exception {
        new RoomRequest().getRoomServer(anchor.uid);
        RoomServerClient client = new RoomServerClient(session.next(ServerAddressBean.class), anchor.webToken, anchor.uid);
        client.next(com.eldanex.live.protocol.message.PlayersInfo.class);
        return client;
    }
}
