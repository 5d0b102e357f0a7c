/*
 * Shows a paged list of either the users a given user follows or that user's fans, chosen by the
 * open_flag extra. Requests go out through a RoomRequest, and results come back as EventBus
 * events, so the activity registers in onCreate and unregisters when detached from the window.
 * Both modes share the anchors list, the adapter and the empty view. The empty view also works as
 * a retry button that requests the first page again. onAnchorChecked sends a follow request, and
 * its outcome arrives as a FollowBean event that is shown as a toast.
 */
package com.eldanex.live.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.GGToolbar;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.adapter.AnchorCheckListener;
import com.eldanex.live.sdk.adapter.AttentionFansListAdapter;
import com.eldanex.live.sdk.bean.FollowBean;
import com.eldanex.live.sdk.bean.FollowListBean;
import com.eldanex.live.sdk.bean.FollowerListBean;
import com.eldanex.live.sdk.bean.UserProfileBean;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.sdk.ui.ListEmptyView;
import com.eldanex.live.ui.LiveBaseFragmentActivity;
import com.eldanex.live.ui.home.SearchActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 粉丝或关注主播列表
 */
public class AttentionFansActivity extends LiveBaseFragmentActivity implements View.OnClickListener, AnchorCheckListener{
	private RecyclerView recyclerView;
	LinearLayoutManager layoutManager;
	private AttentionFansListAdapter adapter;
	private ListEmptyView emptyView;

	private RoomRequest followRequester;
	/**
	 * The user whose list is shown. It comes from the userId extra, or from the SDK uid when the
	 * extra is missing or not positive. Incoming list events are matched against this id.
	 */
	private long userId;
	/**
	 * Backing rows for the adapter in both modes. The same instance is handed to the adapter, and
	 * it is cleared only when a follow-list reply for page 0 arrives.
	 */
	ArrayList<UserProfileBean> anchors = new ArrayList<UserProfileBean>();
	//关注或粉丝
	private int listMode = 0;
    //翻页
	//总的数量
	int totalCount;
	//当前页数
	int offset;
	/**
	 * Cleared whenever a list event for this user arrives, in either mode.
	 */
	boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.li_activity_attention);
		setGGToolbar((GGToolbar)this.findViewById(R.id.toolbar));
		addLeftButton(R.drawable.li_btn_back);
		followRequester = new RoomRequest();
		EventBusHelper.getInstance().register(this);
		initViews();
		Intent intent = getIntent();
		userId = intent.getLongExtra("userId", 0);
		// A missing extra reads as 0, so it falls through to the SDK uid.
		if (userId <= 0) {
			userId = LiveSdkManager.getInstance().getUid();
		}
		//判断是请求 粉丝 还是关注的数据
		if (intent != null && intent.getIntExtra("open_flag", 0)!=0) {
			//是粉丝
			listMode = 1;
			// Fans mode sets only a title, with no right-hand button, and requests offset 0.
			showLoading();
			setTitle(getString(R.string.li_room_userinfo_fans));
			requestFans(0);
		}else{
			//是关注
			listMode = 0;
			setTitle(getString(R.string.li_room_userinfo_follows));
			// Only follows mode gets the right-hand button, which opens SearchActivity through
			// onRightBtnClick.
			addRightButton(R.drawable.li_bg_attention_add_fans);
			requestFollows(0);
			showLoading();
		}
	}



	//请求粉丝
	private void requestFans(int offset) {
		// Fetches 20 entries starting at offset. The reply arrives later as a FollowerListBean
		// event handled by onEventFollowerList.
		followRequester.getFollowerList(userId, offset, 20);
    }

    //请求关注
	private void requestFollows(int offset) {
		// Fetches 20 entries starting at offset. The reply arrives later as a FollowListBean event
		// handled by onEventFollowList.
		followRequester.getFollowingList(userId, offset, 20);
	}

	private void initViews(){
		recyclerView = (RecyclerView) findViewById(R.id.rv_attention_list);
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new AttentionFansListAdapter(this, this);
		// The adapter receives the shared anchors list up front, so the event handlers can append
		// to it and hand it back.
		adapter.setAnchorList(anchors);
		recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		//空列表显示
		emptyView = (ListEmptyView) findViewById(R.id.lev_attention_empty);
		emptyView.setOnClickListener(this);

		recyclerView.addOnScrollListener(new AttentionFansScrollListener(this));
	}

	/**
	 * 加载数据
	 * @param offset
	 */
	final void loadData(int offset){
		//加载关注
		if(listMode == 0){
			// Chooses the request by listMode: 0 fetches follows and 1 fetches fans. Any other
			// value sends nothing.
			requestFollows(offset);
		}
		//加载粉丝
		if(listMode == 1){
			requestFans(offset);
		}
	}

	@Override
	public void onAnchorChecked(boolean isOpen, long userId) {
		// isOpen is only logged. A positive userId always triggers follow(), never an unfollow.
		Logger2.log("AttentionFansActivity", "CLASS AttentionFansActivity,FUNC checkedAnchor(),userId:"+userId+",isOpen:"+isOpen);
		//关注
		if(userId>0 ){
			followRequester.follow(userId);
		}
	}



	//添加关注主播
	@Override
	public void onRightBtnClick(View view) {
		Intent searchIntent = new Intent(this, SearchActivity.class);
		startActivity(searchIntent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBusHelper.getInstance().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventFollow(FollowBean followEvent) {
		// On success, the toast depends on isFollow. On failure, error code 200300 posts a
		// LoginRequiredEvent instead of a toast, and every other code shows the generic failure
		// toast.
		if (followEvent.isSuccess()) {
			if (followEvent.isFollow) {
				ToastUtils.showToast(this, R.string.li_room_follow_success);
			} else {
				ToastUtils.showToast(this, R.string.li_room_follow_cancel);
			}
		} else {
			if (followEvent.getErrorCode() == 200300) {
				EventBusHelper.getInstance().post(new BalanceRequests.LoginRequiredEvent());
			} else {
				ToastUtils.showToast(this, R.string.li_room_follow_fail);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventFollowList(FollowListBean followListEvent) {
		// Replies for a different user id are ignored entirely.
		if (followListEvent.id == userId) {
			loading = false;
			hideLoading();

			Logger2.log("AttentionFansActivity", "CLASS AttentionFansActivity,FUNC onEventFollowList(),RUN...");

			hideLoading();
			if (followListEvent.isSuccess()) {
				if (followListEvent.items != null) {
					if( followListEvent.items.size()>0){
						Logger2.log("AttentionFansActivity", "CLASS AttentionFansActivity,FUNC onEventFollowList(),有关注数据,size:"+followListEvent.items.size());

						// Stores paging state from the reply. A curPage of 0 marks a fresh first
						// page, so old rows are cleared before appending. For example, a retry
						// after 20 rows were shown leaves only the new page's rows.
						totalCount = followListEvent.totalPage;
						offset = followListEvent.curPage;
						if(offset == 0){
							anchors.clear();
						}

						anchors.addAll(followListEvent.items);
						adapter.setAnchorList(anchors);
					}

				}
				// Also runs when a successful reply had no items, so an empty first load shows
				// type 3 in follows mode or type 4 in fans mode.
				if(anchors == null || anchors.size() ==0){
					Logger2.log("AttentionFansActivity", "CLASS AttentionFansActivity,FUNC onEventFollowList(),没有关注数");
					emptyView.setErrorType(listMode == 0 ? 3: 4);	//没有关注 / 没有粉丝
					emptyView.setVisibility(View.VISIBLE);
				}
			} else {
				// Uses type 2 when the network is up and the error code is not 2; otherwise it
				// shows a network toast and type 8. The view is made visible only when nothing is
				// loaded, so a failed later page keeps the existing rows on screen.
				if (NetworkUtils.isNetworkAvailable(this) && followListEvent.getErrorCode() != 2) {
                    emptyView.setErrorType(2);
                } else {
					ToastUtils.showToast(this, R.string.li_room_network_cut_error);
					emptyView.setErrorType(8);
                }
				if(anchors == null || anchors.size() ==0){
					emptyView.setVisibility(View.VISIBLE);
				}
                Logger2.log("AttentionFansActivity", "CLASS AttentionFansActivity,FUNC onEventFollowList(),请求失败!");
			}

		}

	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventFollowerList(FollowerListBean followerListEvent) {
		if (followerListEvent.id == userId) {
			loading = false;
			hideLoading();

			Logger2.log("AttentionFansActivity", "CLASS AttentionFansActivity,FUNC onEventFollowerList(),RUN...");
			if (followerListEvent.isSuccess()) {
				if (followerListEvent.items != null) {
					if( followerListEvent.items.size()>0){
						Logger2.log("AttentionFansActivity", "CLASS AttentionFansActivity,FUNC onEventFollowerList(),有关注数据,size:"+followerListEvent.items.size());

						totalCount = followerListEvent.totalPage;
						offset = followerListEvent.curPage;
						// New rows are appended to whatever anchors already holds.
						anchors.addAll(followerListEvent.items);
						adapter.setAnchorList(anchors);
					}

				}
				if(anchors == null || anchors.size() ==0){
					Logger2.log("AttentionFansActivity", "CLASS AttentionFansActivity,FUNC onEventFollowList(),没有粉丝数");
					emptyView.setErrorType(listMode == 0 ? 3: 4);	//没有关注 / 没有粉丝
					emptyView.setVisibility(View.VISIBLE);
				}
			} else {
				if (NetworkUtils.isNetworkAvailable(this) && followerListEvent.getErrorCode() != 2) {
					emptyView.setErrorType(2);
                } else {
					ToastUtils.showToast(this, R.string.li_room_network_cut_error);
					emptyView.setErrorType(8);
                }
				if(anchors == null || anchors.size() ==0){
					emptyView.setVisibility(View.VISIBLE);
				}
                Logger2.log("AttentionFansActivity", "CLASS AttentionFansActivity,FUNC onEventFollowerList(),请求失败!");
			}

		}

	}

    @Override
    public void onLeftBtnClick(View view) {
        super.onLeftBtnClick(view);
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.lev_attention_empty:
				// Hides the empty view, shows the spinner and requests page 0 for the current
				// mode. In follows mode, the reply then replaces the old rows.
				if(listMode == 0){
					//非上拉加载更多的刷新
					showLoading();
					emptyView.setVisibility(View.GONE);
					requestFollows(0);
				}else{
					//非上拉加载更多的刷新
					showLoading();
					emptyView.setVisibility(View.GONE);
					requestFans(0);
				}
				break;
		}
	}

}
