/*
 * Lists blocked users through a presenter that owns the data and reports back via the
 * GuardianListCallback methods implemented here. initList creates the presenter, gives it this
 * view and starts it, and only then builds the adapter from getBlackList(). The presenter reloads
 * on each onResume, is given the view again on window attach and is refreshed on detach. Results
 * reach the screen as adapter notifications, toasts, hiding of the spinner and toggling of the
 * empty view.
 */
package com.eldanex.live.ui.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.adapter.AttentionFansAdapter;
import com.eldanex.live.blacklist.BlackListContract;
import com.eldanex.live.blacklist.BlackListPresenter;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.GGToolbar;
import com.eldanex.live.sdk.ui.ListEmptyView;
import com.eldanex.live.ui.LiveBaseFragmentActivity;

/**
 * 黑名单列表
 * 用于管理已经拉进黑名单的用户的管理主界面
 */
public class BlackListActivity extends LiveBaseFragmentActivity implements GuardianListCallback {
	private RecyclerView recyclerView;
	private AttentionFansAdapter adapter;
	private ListEmptyView emptyView;

	private BlackListContract presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.li_activity_black_list);
		setGGToolbar((GGToolbar)this.findViewById(R.id.toolbar));
		setTitle(getString(R.string.li_app_setting_black_person));
		addLeftButton(R.drawable.li_btn_back);

		initList();

	}


	private void initList() {
		// The spinner appears before the presenter starts and is hidden only through
		// onLoadFinished.
		showLoading();

		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		emptyView = (ListEmptyView) findViewById(R.id.lev_black_empty);
		presenter = new BlackListPresenter();
		presenter.setView(this);
		presenter.start();
		// Built after start(), from the list the presenter returns at that point.
		adapter = new AttentionFansAdapter(this, presenter.getBlackList());
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		presenter.setView(this);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		presenter.refresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, including the first one right after onCreate.
		presenter.reloadBlackList();
	}

	@Override
	public void onRefreshRequested() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadFinished() {
		hideLoading();
	}

	@Override
	public void onErrorMessage(String message) {
		ToastUtils.showToast(this, message);
	}

	@Override
	public void onErrorMessage(int messageId) {
		ToastUtils.showToast(this, messageId);
	}

	@Override
	public void onInput(String content) {
		ToastUtils.showToast(this, content);
	}

	@Override
	public void onSelect(int index) {
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onPageLoaded(boolean isEmpty, int emptyViewType) {
		// When isEmpty is true, shows the empty view with the error type the presenter chose;
		// otherwise hides it.
		if (isEmpty){
			emptyView.setErrorType(emptyViewType);
			emptyView.setVisibility(View.VISIBLE);
		}else {
			emptyView.setVisibility(View.GONE);
		}
	}
}
