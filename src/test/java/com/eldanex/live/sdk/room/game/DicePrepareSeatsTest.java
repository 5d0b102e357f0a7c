/*
 * Adds eight users in turn to the dice game's preparation view and reads back which user each seat
 * view holds. It checks that seats fill in join order, and that a player leaving moves the others
 * up one seat and empties the last seat.
 */
package com.eldanex.live.sdk.room.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.eldanex.live.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.eldanex.live.sdk.bean.RoomUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DicePrepareSeatsTest {

    @Before
    public void initFresco() {
        // No native libraries under Robolectric.
        SoLoader.setInTestMode();
        // Fresco is initialised against the Robolectric application before each test builds its
        // DicePrepare.
        Fresco.initialize(RuntimeEnvironment.getApplication());
    }

    private static RoomUserInfo user(long uid) {
        RoomUserInfo user = new RoomUserInfo(uid);
        user.nickname = "user" + uid;
        return user;
    }

    /**
     * Uid of the player in the seat view with the given id, or -1 when that seat holds no player;
     * the cast assumes the view is a DicePreparePlayer.
     */
    private static long seat(DicePrepare prepare, int id) {
        RoomUserInfo player = ((DicePreparePlayer) prepare.findViewById(id)).getPlayer();
        return player == null ? -1 : player.uid;
    }

    @Test
    public void sevenSeatsFillInJoinOrderAndALeaverFreesTheLastSeat() {
        DicePrepare prepare = new DicePrepare(Robolectric.setupActivity(android.app.Activity.class));
        // Uids 1 to 8 join in order, each with the nickname "user" followed by its uid.
        for (long uid = 1; uid <= 8; uid++) {
            prepare.addPlayer(user(uid));
        }
        assertEquals(1, seat(prepare, R.id.dice_prepare_user_2));
        assertEquals(7, seat(prepare, R.id.dice_prepare_user_8));

        // Removing uid 1 moves uid 2 into seat user_2 and leaves seat user_8 empty, so uid 8 does
        // not move into it.
        prepare.removePlayer(user(1));
        assertEquals(2, seat(prepare, R.id.dice_prepare_user_2));
        assertNull(((DicePreparePlayer) prepare.findViewById(R.id.dice_prepare_user_8)).getPlayer());
    }
}
