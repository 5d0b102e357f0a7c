/*
 * Handles the cancel-admin confirmation dialog, where only the positive button does anything. It
 * checks the network first and, when offline, only shows an error toast. Otherwise it sends
 * modifyRoomAdmin with type 1 for the row's user and the adapter's room id.
 */
package com.eldanex.live.sdk.ui;

import android.content.DialogInterface;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;

class CancelAdminConfirmListener implements DialogInterface.OnClickListener {
    final CancelAdminClickListener clickListener;

    CancelAdminConfirmListener(CancelAdminClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE: {
                if (!NetworkUtils.isNetworkAvailable(clickListener.adapter.context)) {
                    ToastUtils.showToast(clickListener.adapter.context, R.string.li_room_net_error);
                    return;
                }
                // onCancel fires right after the request is sent, without waiting for any reply.
                clickListener.adapter.requestSender.modifyRoomAdmin(1, clickListener.item.userId, clickListener.adapter.roomId);
                clickListener.adapter.listener.onCancel(clickListener.item.userId);
                Logger2.info("RoomControlAdapter", "发送取消管理员资格请求");
            }
            break;
        }
    }
}
