/*
 * Opens RoomControlActivity from the action sheet after a network check; when offline it only
 * shows an error toast and starts nothing.
 */
package com.eldanex.live.sdk.ui;

import android.content.Intent;
import android.os.Bundle;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.ActionSheet;

/**
 * 打开场控管理页面
 */
class OpenRoomControlListener implements ActionSheet.DialogItemListener {
    final RoomBaseActivity activity;

    OpenRoomControlListener(RoomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ActionSheet.DialogItem item) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.li_room_net_error);
            return;
        }

        Intent intent = new Intent(activity, RoomControlActivity.class);
        Bundle bundle = new Bundle();
        // The keys "controlList" and "roomid" must match what RoomControlActivity reads. Both
        // values go in as Serializable, so their types must be Serializable for this call to
        // compile.
        bundle.putSerializable("controlList", activity.controlList);
        bundle.putSerializable("roomid", activity.getRoomInfo().roomId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
