/*
 * Topic list tab that requests pages through the inherited controller and shows them in a
 * pull-to-refresh RecyclerView wrapped by WrapAdapter. pageType picks the feed: 0 asks for hot
 * posts by page number, and any other value asks for fresh posts using the last seen post ID as a
 * cursor. Results come back as EventBus events on the main thread. Each list handler acts only
 * when pageType fits its feed. It clears loading, hides the empty and placeholder views, and on
 * page 0 replaces the local topics list before it appends. Like results change like state in
 * topicList, and a matching delete event reloads page 0.
 */
package com.eldanex.live.ui.home.topic;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.adapter.HomeFireAdapter;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.model.PagedList;
import com.eldanex.live.model.PostDetail;
import com.eldanex.live.sdk.bean.BooleanResultBean;
import com.eldanex.live.sdk.event.LongEvents;
import com.eldanex.live.sdk.view.HomeFooterLoadingLayout;
import com.eldanex.live.sdk.view.HomePullRefreshHeader;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.kevin.wraprecyclerview.WrapAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  话题布局
 *
 */
public class FireLayout extends HomeTabBaseFrameLayout implements Handler.Callback, View.OnClickListener, AudioPlayViewClickListener {

	/**
	 * Inner adapter built over the inherited topicList. It is wrapped by adapter, which the
	 * RecyclerView actually uses.
	 */
	private HomeFireAdapter topicAdapter;
	/**
	 * Cursor for the fresh feed. It starts at 0 and is set only from the last item of a non-empty
	 * fresh page, so a reload of page 0 still sends the last value seen.
	 */
	private long lastTopicId = 0;// 记录最后一个话题的ID
	/**
	 * Local list of loaded posts. It is cleared on page 0, added to for each page, and searched by
	 * onEventDeleteTopic.
	 */
	private List<PostDetail> topics;
	// 头部
	protected WrapAdapter adapter;
	private RelativeLayout emptyLayout;
	private ImageView placeholderImage;//内截背景图
	private TextView hintText;

	/**
	 * The view registers on EventBus here as well as in onAttachedToWindow, and it unregisters in
	 * onDetachedFromWindow.
	 */
	public FireLayout(Context context, int type) {
		super(context, type);
		EventBusHelper.getInstance().register(this);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.li_layout_home_fire;
	}

	@Override
	protected void initViews() {

		refreshLayout = (PullToRefreshRecyclerView) findViewById(R.id.hot_pull_torefresh);
		refreshLayout.setHeaderLayout(new HomePullRefreshHeader(getContext()));
		refreshLayout.setFooterLayout(new HomeFooterLoadingLayout(getContext()));
		recyclerView = refreshLayout.getRefreshableView();
		recyclerView.setId(R.id.home_hot_recylerview);
		layoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);
		// The adapter reads the inherited topicList and pageType, and it routes audio play taps
		// back to this view.
		topicAdapter = new HomeFireAdapter(topicList, pageType);
		topicAdapter.setOnAudioPlayViewClick(this);
		adapter = new WrapAdapter<HomeFireAdapter>(topicAdapter);
		recyclerView.setAdapter(adapter);

		emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
		placeholderImage = (ImageView) findViewById(R.id.iv_placeholder);
		emptyLayout.setOnClickListener(this);
		hintText = (TextView) findViewById(R.id.tv_click);
		SpannableString sp = new SpannableString(getResources().getString(R.string.li_room_tv_not_net_click));
		hintText.setText(sp);

		// topics is created last, so it is null until initViews has run.
		topics = new ArrayList<PostDetail>();
	}

	/**
	 * The base class handles the page first, and then the request for the matching feed is sent.
	 */
	@Override
	protected void loadData(int page, boolean particle) {
		super.loadData(page, particle);
		loadTopics(page);

	}

	/**
	 * 加载话题
	 */
	private void loadTopics(int page) {
		// Only pageType 0 uses the hot feed. Any other value uses the fresh feed with lastTopicId.
		if (pageType == 0)// 热点话题
		{
			controller.getHotPosts(page);
		} else
		// 话题
		{
			controller.getFreshPosts(page, lastTopicId);
		}
	}

	/**
	 * The page 0 request and the smooth scroll start together; the scroll does not wait for the
	 * new data.
	 */
	protected void scrollToPosition(int position) {
		loadTopics(0);
		recyclerView.smoothScrollToPosition(position);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventFireTopicList(PagedList.FireTopicListEvent event) {
		// Every pageType except 1 handles this event, while the fresh-feed handler below skips
		// only pageType 0.
		if (pageType != 1) {
			placeholderImage.setVisibility(View.GONE);
			loading = false;
			emptyLayout.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.VISIBLE);
			if (event.isSuccess()) {

				updatePage(event.items, event.curPage, event.totalPage);
				Logger2.log("FireLayout", "CLASS FireLayout,FUNC onEventFireTopicList(),homeAnchorResolve.list.size():" + event.items.size());
				// Page 0 replaces the list and later pages add to it. For example, page 0 with 20
				// items leaves 20, and page 1 with 20 more makes 40.
				if (event.curPage == 0) {
					topics.clear();
				}
				topics.addAll(event.items);
				adapter.notifyDataSetChanged();
			} else {
				Logger2.log("FireLayout", "CLASS FireLayout,FUNC onEventFireTopicList(),数据请求失败");
			}

		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventFreshTopicList(PagedList.FreshTopicListEvent event) {
		if (pageType != 0) {
			placeholderImage.setVisibility(View.GONE);
			loading = false;
			emptyLayout.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.VISIBLE);
			if (event.isSuccess()) {
				updatePage(event.items, event.curPage, event.totalPage);
				// A null or empty page leaves topics and lastTopicId unchanged, but the adapter is
				// still refreshed.
				if (null != event.items && event.items.size() > 0) {
					// For example, a page whose post IDs run from 50 down to 31 sets the cursor to
					// 31 for the next request.
					lastTopicId = event.items.get(event.items.size() - 1).postId;

					if (event.curPage == 0) {
						topics.clear();
					}
					topics.addAll(event.items);
				}
				Logger2.log("FireLayout", "CLASS FireLayout,FUNC onEventFreshTopicList(),topicFreshListResolve.list.size():" + (null == event.items ? 0 : event.items.size()));
				adapter.notifyDataSetChanged();
			} else {
				Logger2.log("FireLayout", "CLASS FireLayout,FUNC onEventFreshTopicList(),数据请求失败");
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventUpVote(BooleanResultBean event) {
		if (event.isSuccess()) {
			// The event tag must hold the post ID as a Long; unboxing throws if it is null or of
			// another type.
			long id = (Long) event.getTag();
			for (PostDetail topic : topicList) {
				if (id == topic.postId) {
					topic.isLike = event.result;
					// For example, likeCount 10 becomes 11 when the result is true and 9 when it
					// is false. Only the first post with the matching ID is changed.
					topic.likeCount = event.result ? topic.likeCount + 1 : topic.likeCount - 1;
					break;
				}
			}
			Logger2.log("FireLayout", "CLASS FireLayout,FUNC onEventUpVote(),UpVote success");
		} else {
			Logger2.log("FireLayout", "CLASS FireLayout,FUNC onEventUpVote(),UpVote fail");
		}
		// The adapter is refreshed after both success and failure.
		adapter.notifyDataSetChanged();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventDeleteTopic(LongEvents.TimestampEvent event) {
		// The event timestamp is compared with post IDs. A match triggers one page 0 reload, and
		// the loop then stops.
		for (PostDetail topic : topics) {
			if (topic.postId == event.timestamp) {
				loadTopics(0);
				break;
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventBusHelper.getInstance().register(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_empty:
			// The paging is reset to 0 before the first page is requested again.
			currentPage = 0;
			// Tapping the empty view requests the first page again and hides the empty view until
			// the result arrives.
			loadTopics(0);
			emptyLayout.setVisibility(View.GONE);
			break;
		}

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Unregistering here stops the detached view from receiving further list, like or delete
		// events.
		EventBusHelper.getInstance().unregister(this);
	}

}
