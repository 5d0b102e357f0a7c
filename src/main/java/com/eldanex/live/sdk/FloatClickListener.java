/*
 * Handles a tap on the floating window body: with a network, it closes the current room connection
 * and re-enters the room saved in the floating singleton; otherwise it shows an unreachable toast.
 */
package com.eldanex.live.sdk;

import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.room.RoomServerManager;

final class FloatClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(FloatVideoManager.SingletonHolder.instance.context)) {
            ToastUtils.showToast(v.getContext(), R.string.li_room_network_unreachable, true);
        } else {
            RoomServerManager.getInstance().closeRoom();
            LiveSdkManager.enterRoom(FloatVideoManager.SingletonHolder.instance.context, FloatVideoManager.SingletonHolder.instance.roomParams);
        }
    }
}
