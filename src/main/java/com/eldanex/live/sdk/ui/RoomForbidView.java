/*
 * Shows the banned-room status screen; its only action, the go-home button, posts a GoHomeEvent on
 * the event bus and leaves navigation to whatever subscribes to it.
 */
package com.eldanex.live.sdk.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.sdk.room.event.BalanceRequests;

/**
 * 房间被禁状态界面
 */
public class RoomForbidView extends FrameLayout implements View.OnClickListener {

    public RoomForbidView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.li_room_status_forbid, this, true);
        findViewById(R.id.btn_go_home).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_go_home) {
            EventBusHelper.getInstance().post(new BalanceRequests.GoHomeEvent());

        }
    }

}
