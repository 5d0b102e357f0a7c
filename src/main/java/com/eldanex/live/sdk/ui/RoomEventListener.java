/*
 * Turns anchor live callbacks into calls on CreateRoomActivity. The main path is
 * onRoomServerAddress, which shows the server address, records it in the room info, closes the
 * progress dialog, cancels the activity's startTimeout and schedules DismissDialogTask.
 * onAudioStart and onAudioStop update the user's seat, but only when the room's source is 1.
 * Several callbacks have empty bodies.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.sdk.bean.ServerAddressBean;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.sdk.room.controller.AnchorLiveListener;
import com.eldanex.live.sdk.room.event.RoomEvents2;
import com.eldanex.medialibrary.event.ConfigEvent;

class RoomEventListener implements AnchorLiveListener {

    final CreateRoomActivity activity;

    RoomEventListener(final CreateRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpenCameraFail() {
        activity.hideEmptyView();
    }

    @Override
    public void onOpenAudioFail() {
        activity.showNetError();
    }

    @Override
    public void onAnchorReceiveMicConnect(RoomEvents2.RoomStateEvent event) {
    }

    @Override
    public void onRoomServerAddress(ConfigEvent.RoomServerAddressBro bro) {
        // The label shows csIp and csPort, while the log line below uses the broadcast's separate
        // address and port fields.
        activity.cmsAddressView.setText("ip:" + bro.csIp + ":" + bro.csPort + "\nAddressLocal:false");
        RoomLog.logRoomServer("CreateRoomActivity", bro.address + ":" + bro.port);
        activity.getRoomInfo().roomName = activity.startLiveEvent.roomName;
        // Filled only the first time. Later broadcasts never overwrite an existing serverAddress,
        // while roomName is set on every call.
        if (activity.getRoomInfo().defaultServer == null) {
            activity.getRoomInfo().defaultServer = new ServerAddressBean();
            activity.getRoomInfo().defaultServer.csHost = bro.csIp;
            activity.getRoomInfo().defaultServer.csId = bro.csId;
            activity.getRoomInfo().defaultServer.csPort = bro.csPort;
        }
        // The null and isShowing checks let a repeated broadcast pass without touching a dialog
        // that is missing or already closed.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (RoomBaseActivity.mainHandler != null) {
            // Removing startTimeout stops the start timeout from firing once an address has
            // arrived, and DismissDialogTask then closes the loading dialog 200 ms later. If
            // mainHandler is null, neither step happens.
            RoomBaseActivity.mainHandler.removeCallbacks(activity.startTimeout);
            RoomBaseActivity.mainHandler.postDelayed(new DismissDialogTask(
                    this), 200L);
        }
        // A live shared to a platform only adds state flag 16; the wait view shows on return.
        if (activity.startLiveEvent.shared) {
            activity.addStateFlag(16);
        } else {
            activity.showWaitView();
        }
    }


    @Override
    public void onMicDisconnectCallBack(RoomEvents2.RoomNoticeEvent notice) {
    }

    @Override
    public void onAnchorMicConnectCallBack(RoomEvents2.ConnectionEvent connectionEvent) {
    }

    @Override
    public void onLiveStarted() {
    }

    @Override
    public void onLiveStopped() {
    }

    @Override
    public void onFirstCloseClick() {
        activity.onRetry();
    }

    @Override
    public void onSecondCloseClick() {
        activity.showEmptyView();
    }

    @Override
    public void onAudioStart(final String userId) {
        // Only source 1 reacts. userId goes through Long.parseLong, so a non-numeric id throws
        // NumberFormatException. The apply notice and the seat state both pass 0 here.
        if (activity.getRoomInfo().source == 1) {
            activity.roomLogicManager.notifyMicApply(Long.parseLong(userId), 0, activity.getRoomInfo().source);
            activity.roomLogicManager.setSeatState(Long.parseLong(userId), 0, activity.audioRoomView.findSeatByUid(Long.parseLong(userId)));
        }
    }

    // The user's seat is left once its link's stream ends, as onAudioStart takes it.
    @Override
    public void onAudioStop(final String userId) {
        // Mirrors onAudioStart, but sets seat state 1 and sends no apply notice.
        if (activity.getRoomInfo().source == 1) {
            activity.roomLogicManager.setSeatState(Long.parseLong(userId), 1, activity.audioRoomView.findSeatByUid(Long.parseLong(userId)));
        }
    }

    @Override
    public void onAnchorUserList(RoomEvents2.MicEvent micEvent) {
    }
}
