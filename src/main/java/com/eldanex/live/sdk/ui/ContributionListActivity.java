/*
 * Fetches one user's contribution ranking with RoomRequest and shows it when the reply comes back
 * as a RankListBean on the event bus. onCreate builds the list with its header, registers for
 * events and only then sends the request. onEventContributionRank fills the header views from the
 * first item and refills the items list, which ContributionAdapter holds by reference, then tells
 * the adapter to redraw. onDestroy unregisters from the bus.
 */
package com.eldanex.live.sdk.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.lib.widget.ui.GGToolbar;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.SdkConfig;
import com.eldanex.live.sdk.adapter.ContributionAdapter;
import com.eldanex.live.sdk.bean.RankListBean;
import com.eldanex.live.sdk.request.RoomRequest;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Contribution ranking of one user (extra "UID", the signed-in user without it). The first place
 * is shown in the header, the others in the list below it (ContributionAdapter numbers its rows
 * from 2).
 */
public class ContributionListActivity extends BaseFragmentActivity {

	private long uid;
	/**
	 * Final and shared with ContributionAdapter, so it is only changed in place and each change is
	 * followed by notifyDataSetChanged.
	 */
	private final ArrayList<RankListBean.RankItem> items = new ArrayList<>();
	private ContributionAdapter adapter;
	private SimpleDraweeView topHeadView;
	private TextView topNameView;
	private TextView topAmountView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.room_activity_contribution_list);
		setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
		addLeftButton(R.drawable.li_btn_back);
		setTitle(R.string.room_contribution_title);
		// getLongExtra returns the SDK's signed-in uid when the intent carries no "UID" extra.
		uid = getIntent().getLongExtra("UID", LiveSdkManager.getInstance().getUid());

		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// Inflated against recyclerView with attachToRoot false, so the header gets RecyclerView
		// layout params but the adapter decides where it is added.
		View header = LayoutInflater.from(this).inflate(R.layout.room_contribution_header, recyclerView, false);
		topHeadView = (SimpleDraweeView) header.findViewById(R.id.room_contribution_top_head);
		topNameView = (TextView) header.findViewById(R.id.room_contribution_top_name);
		topAmountView = (TextView) header.findViewById(R.id.room_contribution_top_amount);
		adapter = new ContributionAdapter(this, items);
		adapter.setHeaderView(header);
		recyclerView.setAdapter(adapter);

		// Registered before the request, so the reply is not missed.
		EventBusHelper.getInstance().register(this);
		new RoomRequest().getContribution(uid);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventContributionRank(RankListBean bean) {
		// Other screens ask for rankings too; only this user's reply is shown.
		if (bean.roomId != uid || !bean.isSuccess()) {
			return;
		}
		Logger2.info("ContributionListActivity", "onEventContributionRank(),size:" + bean.rankItems.size());
		// Cleared before the size check, so an empty ranking also empties the list.
		items.clear();
		if (bean.rankItems.size() > 0) {
			RankListBean.RankItem top = bean.rankItems.get(0);
			if (!TextUtils.isEmpty(top.headImgSmall)) {
				topHeadView.setImageURI(Uri.parse(top.headImgSmall));
			}
			topNameView.setText(TextUtils.isEmpty(top.nickname) ? getString(R.string.li_room_default_name) : top.nickname);
			// The shown amount is the raw amount times the configured coin count: amount 5 with
			// coinCount 10 shows "50".
			topAmountView.setText("" + top.amount * SdkConfig.getInstance().coinConfig.coinCount);
			// subList(1, size) drops the first place, which the header shows; with a single item
			// it is subList(1, 1), so the list stays empty.
			items.addAll(bean.rankItems.subList(1, bean.rankItems.size()));
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the register call in onCreate; without it the bus keeps a reference to the
		// finished activity and keeps calling it.
		EventBusHelper.getInstance().unregister(this);
		super.onDestroy();
	}
}
