/*
 * Puts an anchor on air for over two seconds through a RoomServerClient connection, then signs the
 * same account in and opens the live record screen from MainActivity's Me tab. The total on that
 * screen is polled until it is filled, then parsed as hours:minutes:seconds. It must come to at
 * least two seconds, which tells time on air apart from a count of shows.
 */
package com.eldanex.live.ui.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.LoginInfo;
import com.eldanex.live.model.UserInfo2;
import com.eldanex.live.protocol.RoomServerClient;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.ServerAddressBean;
import com.eldanex.live.sdk.request.RoomRequest;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveRecordActivityTest {

    /**
     * Clears the static login set below so later tests start logged out.
     */
    @After
    public void logOut() {
        LoginManager.clearLogin();
        LiveSdkManager.getInstance().setWebToken("");
    }

    @Test
    public void theTotalIsTheTimeOnAir() throws Exception {
        StandInSession session = new StandInSession();
        UserInfo2 anchor = session.login("8613000002709");
        new RoomRequest().getRoomServer(anchor.uid);
        // The room address from getRoomServer is taken with session.next and used to connect as
        // the anchor with its own token and uid.
        RoomServerClient onAir = new RoomServerClient(session.next(ServerAddressBean.class), anchor.webToken, anchor.uid);
        // Waits up to 10 seconds for the first message, so the on-air time below starts with the
        // room open.
        onAir.received.poll(10, TimeUnit.SECONDS);
        // 2200 ms on air is more than the two seconds the total must reach; the 300 ms after
        // disconnecting lets the show end before the record is read.
        Thread.sleep(2200);
        onAir.socket.disconnect();
        Thread.sleep(300);
        session.signIn("8613000002709");
        LoginInfo login = new LoginInfo();
        login.uid = anchor.uid;
        login.webToken = anchor.webToken;
        LoginManager.setLogin(login);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();

        main.findViewById(R.id.layout_live_record).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The record screen is built from the very intent the Me tab's entry started.
        LiveRecordActivity record = Robolectric.buildActivity(LiveRecordActivity.class, next).setup().get();
        TextView total = (TextView) record.findViewById(R.id.tv_live_record_length);
        for (long end = System.currentTimeMillis() + 10000; total.getText().length() == 0 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        // one show of two seconds or more: 00:00:02 and up, where the count of shows gave 00:00:01
        String[] hms = total.getText().toString().split(":");
        // For 00:00:02 this gives 0*3600 + 0*60 + 2 = 2, the least accepted; the total's text is
        // the failure message.
        assertTrue(total.getText().toString(), Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]) >= 2);
    }
}
