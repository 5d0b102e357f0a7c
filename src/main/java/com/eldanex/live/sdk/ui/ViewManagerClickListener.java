/*
 * A row tap handler that passes the bound user's id to the adapter's cancelAdministrator, which
 * opens that user's personal page.
 */
package com.eldanex.live.sdk.ui;

import android.view.View;

import com.eldanex.live.sdk.bean.UserInfo;

//点击跳转到用户个人主页
class ViewManagerClickListener implements View.OnClickListener {
    final RoomControlAdapter adapter;
    final UserInfo item;

    ViewManagerClickListener(RoomControlAdapter adapter, UserInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.cancelAdministrator(item.userId);
    }
}
