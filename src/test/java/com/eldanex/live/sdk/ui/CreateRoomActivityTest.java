/*
 * Takes an anchor from the home screen's create-room button to a live room, with a viewer
 * connected to the room server as a second client. Each test then checks what one side sees: the
 * title in the hot hall and the income, the room's layout and chat, the end-of-show summary, a
 * level-up line, or a sticker. Setup logs both users in, sends the anchor a gift, goes live
 * through goLive and connects the viewer. Teardown passes the room's controller and the viewer's
 * client to RoomActivityTest.leaveRoom. goLive, uploadHeadImage and shown are static.
 */
package com.eldanex.live.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.app.ActivityStack;
import com.eldanex.live.lib.widget.ui.ConfirmDialog;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.TaskEntry;
import com.eldanex.live.model.TopUsersResponse;
import com.eldanex.live.model.UserInfo2;
import com.eldanex.live.protocol.RoomServerClient;
import com.eldanex.live.protocol.message.ChatMessage;
import com.eldanex.live.protocol.message.LevelUpMessage;
import com.eldanex.live.protocol.message.PlayersInfo;
import com.eldanex.live.protocol.message.SendGiftCallback;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.request.PageListResult;
import com.eldanex.live.request.RequestDispatcher;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.eldanex.live.sdk.bean.ServerAddressBean;
import com.eldanex.live.sdk.event.EventBusHelper;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.ui.dialog.CreateRoomDialog;
import com.eldanex.live.sdk.ui.dialog.PublishDialog2;
import com.eldanex.live.ui.home.MainActivity;
import com.eldanex.live.utils.UploadUserUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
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

@RunWith(RobolectricTestRunner.class)
public class CreateRoomActivityTest {
    /**
     * Controller of the anchor's room, handed to teardown.
     */
    private ActivityController<CreateRoomActivity> controller;
    private CreateRoomActivity room;
    private UserInfo2 anchor;
    /**
     * Name the hot hall lists for the anchor's room; stays null if the room is not listed.
     */
    private String onAirAs;
    /**
     * Viewer's connection to the room server; tests send packets on it and read what the server
     * pushes to it.
     */
    private RoomServerClient viewerSide;
    /**
     * First PlayersInfo the viewer's connection received; its judous is compared with the income
     * shown before going on air.
     */
    private PlayersInfo viewerLogin;
    /** The anchor's income that goLive's room showed before it went on air. */
    static String incomeBeforeAir;

    @After
    public void leave() throws Exception {
        RoomActivityTest.leaveRoom(controller, viewerSide);
    }

    /**
     * The anchor, signed in with a head image, taps the create-room button, picks video, types a
     * title and starts the live; a viewer finds the room in the hot hall and comes in.
     */
    @Before
    public void goOnAirFromTheCreateRoomButton() throws Exception {
        // ActivityStack.activities is emptied before any screen of this test is built.
        ActivityStack.activities.clear();
        StandInSession session = new StandInSession();
        // Anchor and viewer both log in through one session, and the gift request follows the
        // viewer's login.
        anchor = session.login("8613000000081");
        UserInfo2 viewer = session.login("8613000000082");
        // A rose before the show: the anchor has received beans when going on air.
        new HomeRequest().presentGift(anchor.uid, "1", 1, 0, 0, 0);
        // The gift's reply is consumed before the anchor signs in again.
        session.next(TopUsersResponse.class);
        // anchor becomes what signIn returns, and goLive runs with that record.
        anchor = session.signIn("8613000000081");
        controller = goLive(anchor, "Evening songs");
        room = controller.get();

        StandInSession viewerApp = new StandInSession();
        new HomeRequest().getHotHall(0);
        // Scans the first hot hall page; the last item with the anchor's uid sets onAirAs.
        for (RoomInfoBean hot : viewerApp.next(PageListResult.class).items) {
            onAirAs = hot.uid == anchor.uid ? hot.liveName : onAirAs;
        }
        new RoomRequest().getRoomServer(anchor.uid);
        // The viewer connects to the address getRoomServer returned, with its own web token and
        // the anchor's uid; the first PlayersInfo pushed to it is its login reply.
        viewerSide = new RoomServerClient(viewerApp.next(ServerAddressBean.class), viewer.webToken, anchor.uid);
        viewerLogin = viewerSide.next(PlayersInfo.class);
        // RequestDispatcher gets the sdk EventBusHelper as its manager only once the room is live.
        RequestDispatcher.getInstance().setManager(EventBusHelper.getInstance());
    }

    /**
     * The signed-in anchor, with a head image, taps the home screen's create-room button, picks
     * video, types the title (when one is given) and starts the live.
     */
    static ActivityController<CreateRoomActivity> goLive(UserInfo2 anchor, String title) throws Exception {
        // Defaults to the publish dialog's video button.
        return goLive(anchor, title, R.id.li_video_publish);
    }

    /** The same, in the room kind the publish dialog's button starts (video or voice). */
    static ActivityController<CreateRoomActivity> goLive(UserInfo2 anchor, String title, int kind) throws Exception {
        // The current login info is stored again before the head image is uploaded and the home
        // screen is built.
        LoginManager.setLogin(LoginManager.getLoginInfo());
        uploadHeadImage(anchor.uid);
        // Camera and microphone permissions are granted to the application before the room screen
        // is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RoomActivityTest.idle(20);
        main.findViewById(R.id.btn_main_create_room).performClick();
        shown(PublishDialog2.class).findViewById(kind).performClick();
        RoomActivityTest.idle(20);
        // The dialog's button starts CreateRoomActivity; its intent is popped from the
        // application's queue and checked by class name before the room is built from it.
        Intent toRoom = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CreateRoomActivity.class.getName(), toRoom.getComponent().getClassName());
        ActivityController<CreateRoomActivity> controller = Robolectric.buildActivity(CreateRoomActivity.class, toRoom).setup();
        RoomActivityTest.idle(10);
        // Read after setup and a short idle, before the live starts; each goLive call overwrites
        // this static.
        incomeBeforeAir = ((TextView) controller.get().findViewById(R.id.income)).getText().toString();
        Dialog create = shown(CreateRoomDialog.class);
        // A null title leaves the room-name field as the dialog filled it.
        if (title != null) {
            ((EditText) create.findViewById(R.id.edit_roomname)).setText(title);
        }
        create.findViewById(R.id.btn_start_live).performClick();
        RoomActivityTest.idle(60);
        return controller;
    }

    @Test
    public void theRoomIsOnAirUnderItsTitleAndTheAnchorChatsWithAViewer() throws Exception {
        // The hot hall lists the room under the title typed in goLive.
        assertEquals("Evening songs", onAirAs);
        // Before going on air the room showed the anchor's beans, as the room server counts them.
        assertEquals(String.valueOf(viewerLogin.judous), incomeBeforeAir);
        // The room's layers: the users bar's head and user list in one row, the messages between
        // it and the bottom bar, which lies at the bottom.
        int[] head = new int[2];
        int[] users = new int[2];
        room.findViewById(R.id.li_img_room_creator).getLocationInWindow(head);
        room.findViewById(R.id.li_listview_users).getLocationInWindow(users);
        // The user list starts above the bottom edge of the head image, so both share a row.
        assertTrue(users[1] < head[1] + room.findViewById(R.id.li_img_room_creator).getHeight());
        View panel = room.findViewById(R.id.layout_message_panel);
        View bar = room.findViewById(R.id.layout_room_bottom_bar);
        // The message panel starts below the hall view and ends at or above the bottom bar, and
        // the bar ends exactly at its parent's height.
        assertTrue(panel.getTop() > room.roomHallView.getBottom() && panel.getBottom() <= bar.getTop()
                && bar.getBottom() == ((View) bar.getParent()).getHeight());
        RoomInputView input = (RoomInputView) room.findViewById(R.id.room_input_view);
        input.setInputText("welcome");
        // The input view's third child sends the text; the viewer then receives it as a chat
        // message from the anchor.
        input.getChildAt(2).performClick();
        ChatMessage chat = viewerSide.next(ChatMessage.class);
        assertEquals("welcome", chat.content.text);
        assertEquals(Long.valueOf(anchor.uid), chat.sender.id);
    }

    @Test
    public void endingTheShowShowsItsViewersAndIncomeAndGoHomeLeavesTheRoom() throws Exception {
        viewerSide.socket.send(viewerSide.packets.buildGift(2, 1)); // a heart, 10 beans
        // Waits for the server's answer to the gift before the show ends.
        viewerSide.next(SendGiftCallback.class);
        // Back asks for confirmation; confirming ends the show.
        room.onBackPressed();
        ((ConfirmDialog) shown(ConfirmDialog.class)).getConfirmButton().performClick();
        RoomActivityTest.idle(10);
        View finished = room.findViewById(R.id.tv_audience_num);
        assertTrue(finished.isShown());
        // One viewer watched, and the heart's 10 beans are the show's income.
        assertEquals("1", ((TextView) finished).getText().toString());
        assertEquals("10", ((TextView) room.findViewById(R.id.single_income)).getText().toString());
        room.findViewById(R.id.btn_go_home).performClick();
        assertTrue(room.isFinishing());
    }

    /**
     * A rocket's exp (100) takes the viewer to level 2; the anchor's room shows the level-up line,
     * which goes a few seconds later.
     */
    @Test
    public void aGiftThatRaisesTheViewersLevelShowsTheLevelUpInTheRoom() throws Exception {
        // One of gift 3, sent from the viewer's side.
        viewerSide.socket.send(viewerSide.packets.buildGift(3, 1));
        LevelUpMessage levelUp = viewerSide.next(LevelUpMessage.class);
        assertEquals(Integer.valueOf(2), levelUp.user.level);
        View line = room.findViewById(R.id.li_room_enter_upgrade_view);
        // Expected exactly as RoomActivityTest.textsOf renders the line, trailing bar included.
        String shown = levelUp.user.name + " reached level 2|";
        // Polls one idle step at a time, at most 20 steps, until the line shows; ten steps later
        // it must be empty again.
        for (int i = 0; i < 20 && !RoomActivityTest.textsOf(line).equals(shown); i++) {
            RoomActivityTest.idle(1);
        }
        assertEquals(shown, RoomActivityTest.textsOf(line));
        RoomActivityTest.idle(10);
        assertEquals("", RoomActivityTest.textsOf(line));
    }

    @Test
    public void theAnchorsStickerReachesTheViewers() throws Exception {
        // As the sticker screen (StickerPresenter) stores the anchor's choice.
        new RoomRequest().setLabel(true, 5, 0.5f, 0.5f, 10, 10, 0, 1, "hi");
        // The label reaches the viewer as a chat message of content type 7.
        RoomActivityTest.idle(10);
        ChatMessage sticker = viewerSide.next(ChatMessage.class);
        assertEquals(Integer.valueOf(7), sticker.content.type);
    }

    /** The head image, sent through the app's own upload call; MainActivity reads it back. */
    static void uploadHeadImage(long uid) throws Exception {
        // Three bytes in a temporary .jpg file are uploaded as the head image.
        File picture = File.createTempFile("head", ".jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        final BlockingQueue<String> replies = new LinkedBlockingQueue<String>();
        TaskEntry upload = new TaskEntry();
        // The TaskEntry's size field carries the uid here, next to the file path and the form name
        // "file".
        upload.size = uid;
        upload.path = picture.getPath();
        upload.name = "file";
        upload.attachment = new UploadUserUtils.UploadCallback() {
            @Override
            public void onSuccess(String response) {
                // Each success reply is queued for the waiting test thread.
                replies.add(String.valueOf(response));
            }

            @Override
            public void onError(int responseCode) {
            }
        };
        UploadUserUtils.uploadUserImage(upload);
        // A successful reply contains "imgBig".
        assertTrue(replies.poll(10, TimeUnit.SECONDS).contains("imgBig"));
    }

    static Dialog shown(Class<? extends Dialog> type) {
        // Returns the first shown dialog that is an instance of type, so a subclass also matches;
        // if none matches, the test fails with a message naming the type.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog)) {
                return dialog;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }


}
