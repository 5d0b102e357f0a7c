/*
 * Handles a tap on a row's delete area in RoomControlAdapter by showing a confirmation dialog with
 * an empty title, the cancel-admin tip and OK/Cancel buttons. CancelAdminConfirmListener handles
 * the buttons and reads the adapter and item back through this listener, so no request is sent
 * until the user confirms.
 */
package com.eldanex.live.sdk.ui;

import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.ui.ConfirmDialog;
import com.eldanex.live.sdk.bean.UserInfo;

//取消管理员功能
class CancelAdminClickListener implements View.OnClickListener {
    final RoomControlAdapter adapter;
    final RoomControlAdapter.ControlViewHolder holder;
    final UserInfo item;

    CancelAdminClickListener(RoomControlAdapter adapter, RoomControlAdapter.ControlViewHolder holder, UserInfo item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog.ConfirmDialogBuilder mbuilder = new ConfirmDialog.ConfirmDialogBuilder(adapter.context);
        mbuilder.setTitle("");
        // Strings come from the row view's resources, while the dialog itself is built on the
        // adapter's context.
        mbuilder.setMessage(holder.itemView.getResources().getString(R.string.li_room_administrator_cancel_tip));
        mbuilder.setPositiveText(holder.itemView.getResources().getString(R.string.li_sdk_btn_ok));
        mbuilder.setNegativeText(holder.itemView.getResources().getString(R.string.li_sdk_btn_cancel));
        mbuilder.setListener(new CancelAdminConfirmListener(CancelAdminClickListener.this));
        mbuilder.show();
    }
}
