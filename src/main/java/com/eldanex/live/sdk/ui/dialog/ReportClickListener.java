/*
 * A positive-button handler for the report confirmation opened by the room user card: when the
 * positive button is pressed, it shows a report-success toast using the card's context.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.content.DialogInterface;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.toast.ToastUtils;

class ReportClickListener implements DialogInterface.OnClickListener {
    final RoomUserInfoDialog dialog;

    ReportClickListener(RoomUserInfoDialog roomUserInfoDialog) {
        this.dialog = roomUserInfoDialog;
    }

    public void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE; cancel and any other button do nothing.
        if (which == -1) {
            ToastUtils.showToast(this.dialog.getContext(), this.dialog.getContext().getString(R.string.li_room_topic_detail_report_success));
        }
    }
}
