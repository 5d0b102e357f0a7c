package com.eldanex.live.lib.event;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.room.controller.PlayRoom;
import com.eldanex.live.sdk.room.event.RoomEvents2;
import com.eldanex.live.sdk.room.receiver.NetWorkStateChangeReceiver;
import com.eldanex.medialibrary.bean.CallData;
import com.eldanex.medialibrary.bean.RoomType;
import com.eldanex.medialibrary.event.ConfigEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventBusHelperTest {

    private Room room;

    @After
    public void tearDown() {
        EventBusHelper.getInstance().unregister(room);
    }

    /**
     * An event posted through the helper from another thread reaches PlayRoom's MAIN subscriber
     * on the main thread.
     */
    @Test
    public void postedEventReachesPlayRoomOnMainThread() throws Exception {
        // as LiveApplication.onCreate joins the helper to the SDK's dispatcher; RoomBase registers
        // the room when it is constructed
        EventBusHelper.getInstance().setManager(com.eldanex.live.sdk.event.EventBusHelper.getInstance());
        room = new Room();

        Thread poster = new Thread(new Runnable() {
            @Override
            public void run() {
                EventBusHelper.getInstance().post(new RoomEvents2.PlayEventInfo(7L, 8L, 9L));
            }
        });
        poster.start();
        poster.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, room.authorized.size());
        assertEquals(7L, room.authorized.get(0).userId);
        assertSame(Looper.getMainLooper().getThread(), room.thread);
    }

    /**
     * Records what PlayRoom hands on; everything else does nothing.
     */
    static class Room extends PlayRoom {
        final List<RoomEvents2.PlayEventInfo> authorized = new ArrayList<>();
        Thread thread;

        @Override
        public void onPlayEventInfo(RoomEvents2.PlayEventInfo playEventInfo) {
            thread = Thread.currentThread();
            authorized.add(playEventInfo);
        }

        @Override public void onRoomNotice(RoomEvents2.RoomNoticeEvent e) {}
        @Override public void onPlayErrorEvent(RoomEvents2.PlayErrorEvent e) {}
        @Override public void stopZegoCall(boolean isCallAnchor) {}
        @Override public void attachView(Context c, RoomType t, ViewGroup v, ViewGroup b) {}
        @Override public void disconnectUser2(int state) {}
        @Override public View getView() { return null; }
        @Override public void onNetWorkStateChange(NetWorkStateChangeReceiver.NetworkState s) {}
        @Override public void setPkViews(View... views) {}
        @Override public void stopPk(String uid) {}
        @Override public int getConnectUserCount2() { return 0; }
        @Override public void onRoomServerAddress(ConfigEvent.RoomServerAddressBro a) {}
        @Override public void setCallEnabled(boolean b, String s) {}
        @Override public void connectUser(RoomUserInfo userInfo) {}
        @Override public void startCall(CallData r) {}
        @Override public void onActivityStart() {}
        @Override public void onActivityResume() {}
        @Override public void onActivityPause() {}
        @Override public void onActivityStop() {}
    }
}
