/*
 * Base view for paged pull-to-refresh lists: it inflates a layout holding a
 * PullToRefreshRecyclerView, an error view and an empty view, and showView makes one of the three
 * visible. Subclasses supply the adapter, the RecyclerView id and loadPage. Page 0 is requested
 * each time the view is attached to a window and again when the error view is tapped.
 * RefreshListener and LoadMoreScrollListener read the shared loading, currentPage, totalPages,
 * items and layoutManager fields. They set loading just before calling loadPage and skip requests
 * while it is true. Nothing here resets loading or updates the page counters, so loadPage's result
 * handling has to.
 */
package com.eldanex.live.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.view.HomeFooterLoadingLayout;
import com.eldanex.live.sdk.view.HomePullRefreshHeader;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListLayout<T> extends FrameLayout implements View.OnClickListener {
	/**
	 * Guards against overlapping page requests; the refresh and scroll listeners set it to true
	 * just before they call loadPage.
	 */
	public boolean loading = false;
	protected final PullToRefreshRecyclerView refreshView;
	protected final RecyclerView recyclerView;
	public LinearLayoutManager layoutManager;
	protected final View errorView;
	private final View emptyView;
	protected HomeRequest dataSource;
	protected List<T> items;
	/**
	 * Zero-based index of the last loaded page; the listeners compare it with totalPages - 1 to
	 * decide whether another page exists.
	 */
	protected int currentPage;
	protected int totalPages;
	TextView emptyText;

	/**
	 * Calls the overridable getEmptyText, getLayoutManager, getRecyclerViewId, setupAdapter and
	 * setupRefresh during construction, before a subclass's own field initializers have run, so
	 * overrides must not rely on subclass fields. layoutManager is assigned before setupAdapter
	 * and setupRefresh, which may use it.
	 */
	public BaseListLayout(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.li_layout_general_list, this, true);
		refreshView = (PullToRefreshRecyclerView) findViewById(R.id.pull_to_refresh_view);
		refreshView.setHeaderLayout(new HomePullRefreshHeader(getContext()));
		refreshView.setFooterLayout(new HomeFooterLoadingLayout(getContext()));
		recyclerView = refreshView.getRefreshableView();
		recyclerView.setHasFixedSize(true);
		errorView = findViewById(R.id.rl_error);
		errorView.setOnClickListener(this);
		TextView clickView = findViewById(R.id.tv_click);
		SpannableString spannable = new SpannableString(getResources().getString(R.string.li_room_tv_not_net_click));
		clickView.setText(spannable);

		emptyView = findViewById(R.id.rl_empty);
		emptyText = findViewById(R.id.tv_empty_text);
		emptyText.setText(getEmptyText());

		dataSource = new HomeRequest();
		items = new ArrayList();
		layoutManager = getLayoutManager();
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setId(getRecyclerViewId());
		setupAdapter();
		setupRefresh();
	}

	protected CharSequence getEmptyText() {
		return getResources().getString(R.string.li_room_topic_details_empty_tip);
	}

	/**
	 * Registers on the event bus and requests page 0 on every attach, so a list that is detached
	 * and attached again reloads from the start; this call does not set loading.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventBusHelper.getInstance().register(this);
		loadPage(0);
	}

	@Override
	protected void onDetachedFromWindow() {
		EventBusHelper.getInstance().unregister(this);
		super.onDetachedFromWindow();
	}

	protected LinearLayoutManager getLayoutManager() {
		return new LinearLayoutManager(getContext());
	}

	protected abstract void setupAdapter();

	protected void setupRefresh() {
		refreshView.setOnRefreshListener(new RefreshListener(this));
		if (shouldLoadMore()) {
			addScrollListener();
		}
	}

	protected boolean shouldLoadMore() {
		return true;
	}

	protected void addScrollListener() {
		// 监听滚动到最低下时加载数据
		LoadMoreScrollListener loadMoreScrollListener = new LoadMoreScrollListener(this);

		// 给RecyclerView添加滚动监听器
		recyclerView.addOnScrollListener(loadMoreScrollListener);
	}

	protected abstract int getRecyclerViewId();

	protected abstract void loadPage(int page);

	/**
	 * Tapping the error view switches back to the list view and requests page 0 again.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_error:
				showView(2);
				loadPage(0);
				break;
		}
	}

	/**
	 * 0 shows the empty view, 1 the error view and 2 the list; any other value changes nothing.
	 * The empty text is read again from getEmptyText each time the empty view is shown.
	 */
	public void showView(int type) {
		switch (type) {
			case 0:
				//空视图
				errorView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyText.setText(getEmptyText());
				refreshView.setVisibility(View.GONE);
				break;
			case 1:
				//错误视图
				errorView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				refreshView.setVisibility(View.GONE);
				break;
			case 2:
				//列表视图
				errorView.setVisibility(View.GONE);
				emptyView.setVisibility(View.GONE);
				refreshView.setVisibility(View.VISIBLE);
				break;
		}
	}
}
