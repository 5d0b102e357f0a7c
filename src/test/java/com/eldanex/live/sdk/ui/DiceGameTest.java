/*
 * Drives one dice round from start to finish under Robolectric. The anchor goes live through
 * CreateRoomActivity, and two viewers join as raw RoomServerClient sockets on the anchor's room
 * server. The viewers are seated and unseated by packets while the anchor's prepare and playing
 * views are checked. The round's GiftNotice is then compared with the dice faces shown and with
 * each player's game records. The controller and both clients are fields so that leave() can close
 * them after each test.
 */
package com.eldanex.live.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.app.ActivityStack;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.UserInfo2;
import com.eldanex.live.protocol.RoomServerClient;
import com.eldanex.live.protocol.message.GameStatus;
import com.eldanex.live.protocol.message.GiftNotice;
import com.eldanex.live.protocol.message.PBPlayer;
import com.eldanex.live.protocol.message.PlayerJoin;
import com.eldanex.live.protocol.message.PlayerUpdate;
import com.eldanex.live.protocol.message.PlayersInfo;
import com.eldanex.live.request.RequestDispatcher;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.ServerAddressBean;
import com.eldanex.live.sdk.event.EventBusHelper;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.game.DicePlayingPlayer;
import com.eldanex.live.sdk.room.game.DicePreparePlayer;
import com.eldanex.live.sdk.ui.dialog.CreateRoomDialog;
import com.eldanex.live.sdk.ui.dialog.GameListDialog;
import com.eldanex.live.sdk.ui.dialog.PublishDialog2;
import com.eldanex.live.ui.home.GameRecordActivity;
import com.eldanex.live.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiceGameTest {
    /**
     * Index is a die's point minus one: a point of 4 picks FACES[3], the li_game_dice_4 drawable.
     */
    private static final int[] FACES = {R.drawable.li_game_dice_1, R.drawable.li_game_dice_2, R.drawable.li_game_dice_3,
            R.drawable.li_game_dice_4, R.drawable.li_game_dice_5, R.drawable.li_game_dice_6};
    private ActivityController<CreateRoomActivity> controller;
    private RoomServerClient first;
    private RoomServerClient second;

    @After
    public void leave() throws Exception {
        // second may by now be the reconnected client made in the test, not the first one.
        RoomActivityTest.leaveRoom(controller, first, second);
    }

    /**
     * The anchor goes on air and opens the dice game from the game button; two viewers take seats
     * (one leaves the seat and comes back, then leaves the room and comes back), the anchor starts the round, and the round shows in each
     * player's game records.
     */
    @Test
    public void twoViewersJoinTheAnchorsDiceRoundAndEachPlayersRecordsListIt() throws Exception {
        // Empties the shared ActivityStack so activities left by earlier tests do not linger into
        // this one.
        ActivityStack.activities.clear();
        StandInSession session = new StandInSession();
        UserInfo2 viewerOne = session.login("8613000002301");
        UserInfo2 viewerTwo = session.login("8613000002302");
        UserInfo2 anchor = session.signIn("8613000002303");
        controller = CreateRoomActivityTest.goLive(anchor, null);
        CreateRoomActivity room = controller.get();

        StandInSession viewerApp = new StandInSession();
        new RoomRequest().getRoomServer(anchor.uid);
        // The room-server address answering the request above is read from a second
        // StandInSession.
        ServerAddressBean server = viewerApp.next(ServerAddressBean.class);
        first = new RoomServerClient(server, viewerOne.webToken, anchor.uid);
        // Each client reads its PlayersInfo before anything else, so later next() calls reach the
        // game messages.
        first.next(PlayersInfo.class);
        second = new RoomServerClient(server, viewerTwo.webToken, anchor.uid);
        second.next(PlayersInfo.class);
        RequestDispatcher.getInstance().setManager(EventBusHelper.getInstance());

        room.findViewById(R.id.iv_game).performClick();
        RecyclerView games = (RecyclerView) CreateRoomActivityTest.shown(GameListDialog.class).findViewById(R.id.recv_game_list);
        // The RecyclerView makes no children until measured and laid out; the exact 1080x504 size
        // gives getChildAt(0) a game item to click.
        games.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(504, View.MeasureSpec.EXACTLY));
        games.layout(0, 0, 1080, 504);
        games.getChildAt(0).performClick();
        RoomActivityTest.idle(10);
        TextView action = (TextView) room.dicePrepare.findViewById(R.id.tv_action);
        assertEquals(room.getString(R.string.li_room_game_start_button), action.getText().toString());
        // With no viewer seated, this tap only shows the start-tips toast and starts no round.
        action.performClick();
        assertEquals(room.getString(R.string.li_room_game_start_tips), ShadowToast.getTextOfLatestToast());

        join(first);
        join(second);
        assertEquals(viewerOne.uid, seat(room, 2).getPlayer().uid);
        assertEquals(viewerTwo.uid, seat(room, 3).getPlayer().uid);
        // An exit packet frees viewerTwo's seat; the disconnect further down must free it too.
        second.socket.send(second.packets.buildExit());
        RoomActivityTest.idle(10);
        assertNull(seat(room, 3).getPlayer());
        join(second);
        second.socket.disconnect();
        RoomActivityTest.idle(10);
        assertNull(seat(room, 3).getPlayer());
        second = new RoomServerClient(server, viewerTwo.webToken, anchor.uid);
        second.next(PlayersInfo.class);
        // The reconnected client gets PlayersInfo first, then a GameStatus whose player list has
        // one entry while viewerTwo is unseated.
        assertEquals(1, second.next(GameStatus.class).player.size());
        join(second);
        assertEquals(viewerTwo.uid, seat(room, 3).getPlayer().uid);

        // The same button, with two viewers seated, starts the round; the notice lists three
        // players with the anchor first, and both clients get an equal notice.
        action.performClick();
        GiftNotice round = first.next(GiftNotice.class);
        assertEquals(3, round.player.size());
        assertEquals(Long.valueOf(anchor.uid), round.player.get(0).id);
        assertEquals(round, second.next(GiftNotice.class));
        View won = room.dicePlaying.findViewById(R.id.room_dice_win);
        View lost = room.dicePlaying.findViewById(R.id.room_dice_lose);
        // Polls up to 60 one-step idles and stops as soon as either the win or the lose view
        // shows.
        for (int i = 0; i < 60 && won.getVisibility() != View.VISIBLE && lost.getVisibility() != View.VISIBLE; i++) {
            RoomActivityTest.idle(1);
        }
        assertEquals(round.player.get(0).isWin, won.getVisibility() == View.VISIBLE);
        assertEquals(!round.player.get(0).isWin, lost.getVisibility() == View.VISIBLE);
        DicePlayingPlayer anchorDice = (DicePlayingPlayer) room.dicePlaying.findViewById(R.id.room_dice_anchor);
        // points is comma-separated, one value per die: "2,5,6" must show FACES[1], FACES[4] and
        // FACES[5].
        String[] points = round.player.get(0).points.split(",");
        for (int i = 0; i < 3; i++) {
            View die = anchorDice.findViewById(new int[] {R.id.room_dice_one, R.id.room_dice_two, R.id.room_dice_three}[i]);
            assertEquals(FACES[Integer.parseInt(points[i]) - 1],
                    shadowOf(((android.widget.ImageView) die).getDrawable()).getCreatedFromResId());
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        RoomActivityTest.idle(10);
        main.findViewById(R.id.layout_game_record).performClick();
        // The tap only records the started intent; each records screen below is built from that
        // intent.
        Intent toRecords = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameRecordActivity.class.getName(), toRecords.getComponent().getClassName());
        // The anchor is entry 0, so its records are checked under its own login before the loop
        // signs in each viewer by phone number.
        for (PBPlayer player : round.player) {
            if (player.id != anchor.uid) {
                LoginManager.clearLogin();
                new StandInSession().signIn(player.id == viewerOne.uid ? "8613000002301" : "8613000002302");
                LoginManager.setLogin(LoginManager.getLoginInfo());
            }
            GameRecordActivity records = Robolectric.buildActivity(GameRecordActivity.class, toRecords).setup().get();
            RoomActivityTest.idle(10);
            // Each player has one record, with one join and a win count of 1 only if that player
            // won.
            assertEquals(1, records.records.size());
            assertEquals(1, records.records.get(0).joinCount);
            assertEquals(player.isWin ? 1 : 0, records.records.get(0).winCount);
        }
    }

    /** The viewer takes a seat: it hears its seat, and the room the new player. */
    private static void join(RoomServerClient viewer) throws Exception {
        // The refresh packet takes a seat; the viewer then hears PlayerUpdate and PlayerJoin, read
        // in that order.
        viewer.socket.send(viewer.packets.buildRefresh());
        viewer.next(PlayerUpdate.class);
        viewer.next(PlayerJoin.class);
        RoomActivityTest.idle(10);
    }

    private static DicePreparePlayer seat(CreateRoomActivity room, int number) {
        // Only seats 2 and 3 map to views; 0 and 1 map to 0 in the lookup array.
        return (DicePreparePlayer) room.dicePrepare.findViewById(new int[] {0, 0, R.id.dice_prepare_user_2, R.id.dice_prepare_user_3}[number]);
    }
}
