/*
 * Handler for the room activity's UI messages: 0 initialises the play module, 1 shows the floating
 * follow view for 3 seconds, and 2 hides it again. dispatch works on the stored activity field,
 * not on its RoomActivity argument.
 */
package com.eldanex.live.sdk.ui;

import android.os.Message;
import android.view.View;

import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.SafeHandler;
import com.eldanex.live.sdk.personal.PlayRoomPresenter;

class RoomMessageHandler extends SafeHandler {

    RoomMessageHandler(RoomActivity roomactivity,
                       RoomActivity roomactivity1) {
        super(roomactivity1);
        activity = roomactivity;
    }

    protected void dispatch(RoomActivity roomactivity, Message message) {
        switch (message.what) {
            case 0:
                Logger2.info("handler", "initModule");
                if (activity.roomPresenter != null)
                    activity.roomPresenter.initPlayModule();
                break;

            case 1:
                // followUpdated is set before the visibility check, so the follow view is offered
                // at most once per presenter object, even if the view was not invisible at that
                // moment.
                if (!((PlayRoomPresenter) activity.createRoomService()).followUpdated) {
                    ((PlayRoomPresenter) activity.createRoomService()).followUpdated = true;
                    if (activity.floatFollowingView.getVisibility() == View.INVISIBLE) {
                        activity.floatFollowingView.setVisibility(View.VISIBLE);
                        // Schedules message 2, which hides the view after 3 seconds if it is still
                        // visible.
                        activity.uiHandler.sendEmptyMessageDelayed(2, 3000L);
                    }
                }
                break;

            case 2:
                if (activity.floatFollowingView.getVisibility() == View.VISIBLE) {
                    activity.floatFollowingView.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void handleMessage(Object obj, Message message) {
        dispatch((RoomActivity) obj, message);
    }

    final RoomActivity activity;
}
