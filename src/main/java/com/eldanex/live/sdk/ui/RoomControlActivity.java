/*
 * Lists the room's administrators passed in through the intent extras and lets them be removed.
 * onCreate reads the list and the room id, builds the RecyclerView adapter with this activity as
 * its cancel listener, and registers on the event bus. A removal result arrives as a
 * ResultCodeBean in onEventIsSetControl, which shows a toast and, on success, requests the admin
 * list again. An empty list shows a message in the empty view, and tapping that view closes the
 * screen.
 */
package com.eldanex.live.sdk.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.GGToolbar;
import com.eldanex.live.sdk.bean.ResultCodeBean;
import com.eldanex.live.sdk.bean.UserInfo;
import com.eldanex.live.sdk.gift.PanelStub;
import com.eldanex.live.sdk.request.RoomRequest;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomControlActivity extends BaseFragmentActivity
        implements View.OnClickListener, RoomControlAdapter.AdminCancelListener {
    private LinearLayoutManager layoutManager;
    private ArrayList<UserInfo> controlList;

    private RecyclerView recyclerView;
    private ListEmptyView emptyView;
    private RoomControlAdapter adapter;

    protected RoomRequest controlPresenter;
    private Long roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_activity_room_control);
        setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
        setTitle(getString(R.string.li_room_setting_room_administrator));
        addLeftButton(R.drawable.li_btn_back);
        Bundle bundle = getIntent().getExtras();
        // The extras must hold the list under "controlList" and the id under "roomid"; a missing
        // bundle fails here, and a missing list fails in bindControlList.
        controlList = (ArrayList<UserInfo>) bundle.getSerializable("controlList");
        roomId = bundle.getLong("roomid");
        // initViews must run before bindControlList, which uses the adapter and the empty view
        // that initViews creates.
        initViews();
        bindControlList();
        EventBusHelper.getInstance().register(this);
    }

    private void bindControlList() {
        // The adapter already received the list in initViews, so this only adds the empty-list
        // message when there are no admins.
        if (controlList.size() > 0) {
            adapter.setContextList(controlList);
        } else {
            emptyView.setDescription(getString(R.string.li_room_administrator_list_empty));
        }
    }

    private void initViews() {
        controlPresenter = new PanelStub();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // roomId is read in onCreate before initViews runs, so the adapter receives the real id.
        adapter = new RoomControlAdapter(this, this, roomId);
        adapter.setContextList(controlList);
        recyclerView.setAdapter(adapter);
        emptyView = (ListEmptyView) findViewById(R.id.lev_attention_empty);
        emptyView.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventIsSetControl(ResultCodeBean status) {
        // The tag, which must be an Integer, tells which request the result belongs to. Only tag 1
        // is handled: result 1 is a successful cancel that reloads the admin list, result 0 shows
        // a failure toast, and any other result only logs.
        int tag = (Integer) status.getTag();
        if (status.isSuccess()) {
            if (tag == 1) {
                if (status.result == 1) {
                    ToastUtils.showToast(this, getString(R.string.li_room_cancel_control_success));
                    controlPresenter.getRoomAdminList(roomId);
                } else if (status.result == 0) {
                    ToastUtils.showToast(this, getString(R.string.li_room_cancle_fail));
                }
            }
            Logger2.debug("RoomControlActivity", "CLASS onEventIsSetControlstatus.tag:" + status.getTag() + " result+" + status.result);
        } else {
            Logger2.debug("RoomControlActivity", "CLASS onEventIsSetControl请求失败");
        }
    }

    @Override
    public void onClick(View view) {
        if (view == emptyView) {
            EventBusHelper.getInstance().unregister(this);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onCancel(long uid) {
        // Drops the admin whose userId matches uid from the local list and hands the changed list
        // to the adapter so that the row disappears.
        if (controlList.size() > 0) {
            for (int i = 0; i < controlList.size(); i++) {
                if (controlList.get(i).userId == uid) {
                    controlList.remove(i);
                    adapter.setContextList(controlList);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
