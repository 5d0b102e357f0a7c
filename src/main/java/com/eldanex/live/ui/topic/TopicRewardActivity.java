/*
 * Shows a paged list of the rewards given on one topic, with pull-down refresh and pull-up loading
 * of more pages. Each request goes through HomeRequest. Its result comes back as a GiftRecordList
 * event on the main thread. That event replaces or extends the stored records and ends the refresh
 * indicator. Every pull also posts a task that ends the indicator after 1500 ms. The activity is
 * registered on the event bus from onCreate until onDestroy.
 */
package com.eldanex.live.ui.topic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eldanex.live.R;
import com.eldanex.live.adapter.TopicRewardAdapter;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.model.GiftRecordList;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.view.HomeFooterLoadingLayout;
import com.eldanex.live.sdk.view.HomePullRefreshHeader;
import com.eldanex.live.ui.LiveBaseFragmentActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.kevin.wraprecyclerview.WrapAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 打赏列表.
 */
public class TopicRewardActivity extends LiveBaseFragmentActivity implements PullToRefreshBase.OnRefreshListener2 {
	PullToRefreshRecyclerView refreshView;
	protected WrapAdapter adapter;
	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private HomeRequest topicApi;
	private TopicRewardAdapter rewardAdapter;
	private long topicId;
	/**
	 * Set by pull-up and cleared after each successful response. It controls whether an empty page
	 * shows the "no more" toast.
	 */
	private boolean loadingMore;

	/**
	 * The records list is cleared and refilled in place, never reassigned. It is the same list
	 * handed to the adapter in initRecyclerView.
	 */
	private GiftRecordList rewardData = new GiftRecordList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.li_activity_topic_reward);
		setTitle(getString(R.string.li_app_message_my_reword));

		// A missing or non-positive topicId finishes the screen.
		topicId = getIntent().getLongExtra("topicId", 0);
		if (topicId <= 0) {
			finish();
		}
		// Registers before the first request, so its response event is handled. The first request
		// is page 0 with 10 items.
		EventBusHelper.getInstance().register(this);
		topicApi = new HomeRequest();
		initRecyclerView();
		topicApi.getOutDetails(topicId, 0, 10);
	}

	private void initRecyclerView() {
		refreshView = (PullToRefreshRecyclerView) findViewById(R.id.ptr_activity_topic_reward);
		refreshView.setHeaderLayout(new HomePullRefreshHeader(this));
		refreshView.setFooterLayout(new HomeFooterLoadingLayout(this));
		refreshView.setOnRefreshListener(this);

		recyclerView = refreshView.getRefreshableView();
		recyclerView.setId(R.id.rev_personal_topic);
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);

		// The inner adapter is wrapped in WrapAdapter, and refreshes are sent through the wrapper.
		rewardAdapter = new TopicRewardAdapter(rewardData.records);
		adapter = new WrapAdapter<>(rewardAdapter);
		recyclerView.setAdapter(adapter);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventTopicReward(GiftRecordList rewards) {
		// The indicator ends on every response, before any other check.
		refreshView.onRefreshComplete();
		if (rewards.isSuccess()) {
			// A page past totalPage shows "no more" and returns without touching the list or
			// loadingMore.
			if (rewards.curPage > rewards.totalPage) {
				ToastUtils.showToast(this, R.string.li_room_home_nomore);
				return;
			}
			// Page 0 replaces the whole list. An empty first page shows "no more" only during a
			// load-more.
			if (rewards.curPage == 0) {
				if (rewards.records.size() == 0 && loadingMore) {
					ToastUtils.showToast(this, R.string.li_room_home_nomore);
				}
				rewardData.curPage = rewards.curPage;
				rewardData.records.clear();
				rewardData.records.addAll(rewards.records);
			} else if (rewards.curPage < (rewardData.curPage + 1)) {
				ToastUtils.showToast(this, R.string.li_room_home_nomore);
			} else {
				if (rewards.records.isEmpty() && loadingMore) {
					ToastUtils.showToast(this, R.string.li_room_home_nomore);
				}
				rewardData.curPage = rewards.curPage;
				rewardData.records.addAll(rewards.records);
			}
			loadingMore = false;
			adapter.notifyDataSetChanged();
		}

		// This check is separate from isSuccess, so an error response shows its message as a toast
		// after the indicator ends.
		if (rewards.isError()) {
			ToastUtils.showToast(this, rewards.getMessage());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusHelper.getInstance().unregister(this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Reloads page 0. The posted task ends the indicator after 1500 ms, even if no response
		// has arrived.
		topicApi.getOutDetails(topicId, 0, 10);
		this.refreshView.postDelayed(new RewardRefreshTask(this), 1500);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		loadingMore = true;
		// Requests the page after the stored one. For example, a stored curPage of 0 asks for page
		// 1 with 10 items.
		topicApi.getOutDetails(topicId, rewardData.curPage + 1, 10);
		this.refreshView.postDelayed(new RewardLoadMoreTask(this), 1500);
	}
}
