/*
 * Shows one circle's posts in a RecyclerView, below a ranking row at position 0 and a closable
 * notice row at position 1. On attach the fragment asks its data source for the notice and the
 * ranking, and it asks for post pages through loadPage. Replies come back as EventBus events on
 * the main thread. They are written into the shared items list or into the adapter's notice or
 * rank list, and each write is followed by a notify. The adapter and holders are inner classes, so
 * they read the fragment's showNotice, circleId and items directly. Voice taps go through
 * CircleHotFireClickListener to this fragment, which is the adapter's audio click listener.
 */
package com.eldanex.live.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.adapter.TopicViewHolder;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.model.NoticeResponse;
import com.eldanex.live.model.PagedList;
import com.eldanex.live.model.PostDetail;
import com.eldanex.live.model.UserSearchResponse;
import com.eldanex.live.sdk.bean.BooleanResultBean;
import com.eldanex.live.sdk.utils.TimeAgoFormatter;
import com.eldanex.live.ui.home.topic.AudioPlayViewClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleHotFragment extends AudioAutoPlayList {

	/**
	 * Created in setupAdapter; every event handler and hideNotice dereference it, so they rely on
	 * setupAdapter having run first.
	 */
	private CircleHotAdapter adapter;

	/**
	 * Circle whose posts, notice and ranking are requested; it also filters notice events and is
	 * handed to the ranking row for its click.
	 */
	private int circleId;

	/**
	 * True while the notice row sits at position 1; once hideNotice clears it, posts start at
	 * position 1 instead of 2, and nothing here sets it back.
	 */
	private boolean showNotice = true;

	public CircleHotFragment(Context context, int circleId) {
		super(context);
		this.circleId = circleId;
	}

	@Override
	protected int getRecyclerViewId() {
		return R.id.circle_hot_recyclerview;
	}

	@Override
	protected void setupAdapter() {
		super.setupAdapter();
		// The adapter gets the same items list that the event handlers fill, so its topics and the
		// fragment's items are one list and a notify is enough to show changes.
		adapter = new CircleHotAdapter(items);
		// Set before setAdapter so the post holders built by the first layout already receive this
		// fragment as their audio listener.
		adapter.setAudioPlayViewClick(this);
		recyclerView.setAdapter(adapter);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Notice and ranking are requested on every attach; their replies arrive as NoticeResponse
		// and UserSearchResult events handled below.
		dataSource.getCircleNotice(circleId);
		dataSource.getRanking(circleId, 1);
	}

	@Override
	protected void loadPage(int page) {
		// Marks a request in flight; onEventCircleNewTopicList clears it whether the reply
		// succeeds or fails.
		loading = true;
		if (items != null && items.size() > 0) {
			// pass the id of the last loaded post so the next page follows it
			dataSource.getFreshPostsInCircle(page, circleId, items.get(items.size() - 1).postId);
		} else {
			// With nothing loaded there is no last post id, so 0 is sent in its place.
			dataSource.getFreshPostsInCircle(page, circleId, 0);
		}
	}

	/**
	 * Handles a page of posts on the main thread and moves the list between view states.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventCircleNewTopicList(PagedList.NewTopics event) {
		loading = false;
		if (event.isSuccess()) {
			currentPage = event.curPage;
			totalPages = event.totalPage;
			// Page 0 replaces the list and later pages append, e.g. curPage 0 with 10 posts leaves
			// those 10, then curPage 1 with 10 more gives 20.
			if (currentPage == 0) {
				items.clear();
			}
			if (event.items != null)
				items.addAll(event.items);
			// View state 2 when posts exist, state 0 for a successful reply that leaves the list
			// empty.
			if (items.size() > 0) {
				showView(2);
				adapter.notifyDataSetChanged();
			} else {
				showView(0);
				adapter.notifyDataSetChanged();
			}
		} else {
			// On failure, already shown posts stay and only a toast appears; an empty list
			// switches to state 1.
			if (items != null && !items.isEmpty()) {
				ToastUtils.showToast(getContext(),
						R.string.li_room_circle_loading_fail);
			} else {
				showView(1);
			}
		}
	}

	/**
	 * Applies a like toggle to the post whose id equals the event tag, which is cast to long. A
	 * true result adds one like and a false result removes one, e.g. likeCount 5 with true becomes
	 * 6 and isLike becomes true.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventUpVote(BooleanResultBean result) {
		if (result.isSuccess()) {
			long followId = (long) result.getTag();
			// Stops at the first post with that id.
			for (int i = 0; i < items.size(); i++) {
				PostDetail post = items.get(i);
				if (followId == post.postId) {
					post.isLike = result.result;
					post.likeCount = result.result ? post.likeCount + 1
							: post.likeCount - 1;
					break;
				}
			}
		}
		// Runs even for a failed event, redrawing rows that did not change.
		adapter.notifyDataSetChanged();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventCircleNotice(NoticeResponse event) {
		// Notice events carrying another circle's id are ignored.
		if (event.isSuccess() && event.id == circleId) {
			adapter.setNotice(event.notice);
		}
	}

	/**
	 * Called by the notice row's close icon. Flipping showNotice changes the view types, the item
	 * count and the post offset at once, so only a full notify keeps them consistent.
	 */
	public void hideNotice() {
		showNotice = false;
		adapter.notifyDataSetChanged();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventCircleWeekRankList(UserSearchResponse.UserSearchResult event) {
		// A successful reply replaces the rank list and redraws it; a failed one leaves the
		// previous avatars.
		if (event.isSuccess()) {
			adapter.setRankList(event.users);
		}
	}

	/**
	 * Post row that hides the circle label, shows relative creation time and place, and sends
	 * voice taps to clickListener.
	 */
	class CircleHotFireHolder extends TopicViewHolder {

		public AudioPlayViewClickListener clickListener;

		public CircleHotFireHolder(View itemView) {
			super(itemView);
		}

		public void setAudioPlayViewClick(
				AudioPlayViewClickListener clickListener) {
			this.clickListener = clickListener;
		}

		@Override
		public boolean shouldShowCircleLabel() {
			return false;
		}

		@Override
		public void bindTimeAndPlace() {
			// Creation time is formatted relative to now, using the item view for context; the
			// place text is hidden when the topic has no position.
			createTimeText
					.setText(TimeAgoFormatter.formatRelativeTime(itemView, topic.createTime));
			if (TextUtils.isEmpty(topic.position)) {
				placeText.setVisibility(View.GONE);
			} else {
				placeText.setVisibility(View.VISIBLE);
				placeText.setText(topic.position);
			}
		}

		/**
		 * Runs the base voice binding first and then sets the voice view's click listener, which
		 * replaces any click listener the base set on that same view.
		 */
		@Override
		public void bindVoice(int postion) {
			super.bindVoice(postion);
			voicePlayView
					.setOnClickListener(new CircleHotFireClickListener(this));
		}
	}

	/**
	 * Notice row: the close icon hides the row for the whole list, and tapping the text opens
	 * CircleNoticeActivity with the notice under the "notice" extra.
	 */
	class CircleHotNoticeHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {

		public CircleHotNoticeHolder(View itemView) {
			super(itemView);
			itemView.findViewById(R.id.iv_close).setOnClickListener(this);
			noticeView = (TextView) itemView.findViewById(R.id.tv_notice);
			noticeView.setOnClickListener(this);
		}

		public TextView noticeView;

		/**
		 * Copied from the adapter on bind so the click can forward it; stays null until a notice
		 * event has set one.
		 */
		public String notice;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_close:
				hideNotice();
				break;
			case R.id.tv_notice:
				Intent intent = new Intent(v.getContext(),
						CircleNoticeActivity.class);
				intent.putExtra("notice", notice);
				v.getContext().startActivity(intent);
				break;
			}
		}

	}

	/**
	 * Ranking row with seven avatar slots; a tap on the row opens CircleRankListActivity for
	 * circleId.
	 */
	class CircleHotRankHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {

		public CircleHotRankHolder(View itemView) {
			super(itemView);
			itemView.setOnClickListener(this);
			SimpleDraweeView header1view = (SimpleDraweeView) itemView
					.findViewById(R.id.sdv_header1);
			SimpleDraweeView header2view = (SimpleDraweeView) itemView
					.findViewById(R.id.sdv_header2);
			SimpleDraweeView header3view = (SimpleDraweeView) itemView
					.findViewById(R.id.sdv_header3);
			SimpleDraweeView header4view = (SimpleDraweeView) itemView
					.findViewById(R.id.sdv_header4);
			SimpleDraweeView header5view = (SimpleDraweeView) itemView
					.findViewById(R.id.sdv_header5);
			SimpleDraweeView header6view = (SimpleDraweeView) itemView
					.findViewById(R.id.sdv_header6);
			SimpleDraweeView header7view = (SimpleDraweeView) itemView
					.findViewById(R.id.sdv_header7);
			// Slot i shows rankList entry i, so this order decides where each avatar appears.
			headerViews = new ArrayList<SimpleDraweeView>(7);
			headerViews.add(header1view);
			headerViews.add(header2view);
			headerViews.add(header3view);
			headerViews.add(header4view);
			headerViews.add(header5view);
			headerViews.add(header6view);
			headerViews.add(header7view);
		}

		public List<SimpleDraweeView> headerViews;

		/**
		 * Set from the fragment on every bind and read on click.
		 */
		public int circleId;

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(v.getContext(),
					CircleRankListActivity.class);
			intent.putExtra("circleId", circleId);
			v.getContext().startActivity(intent);
		}

	}

	/**
	 * Adapter that lays out the ranking row, the notice row while showNotice holds, and then one
	 * post row per item.
	 */
	class CircleHotAdapter extends
			RecyclerView.Adapter<RecyclerView.ViewHolder> {

		protected List<PostDetail> topics;

		public AudioPlayViewClickListener clickListener;

		public String notice;

		/**
		 * Replaced by setRankList; while null, the ranking row binds only its circleId.
		 */
		public List<UserSearchResponse.UserSearchItem> rankList;

		public CircleHotAdapter(List<PostDetail> topics) {
			this.topics = topics;
		}

		public void setAudioPlayViewClick(
				AudioPlayViewClickListener clickListener) {
			this.clickListener = clickListener;
		}

		public void setNotice(String notice) {
			this.notice = notice;
			notifyDataSetChanged();
		}

		public void setRankList(List<UserSearchResponse.UserSearchItem> rankList) {
			this.rankList = rankList;
			notifyDataSetChanged();
		}

		@Override
		public int getItemViewType(int position) {
			// E.g. with the notice shown: 0 ranking, 1 notice, 2 and up posts; with it hidden: 0
			// ranking, 1 and up posts.
			if (position == 0)
				return 0;
			else if (showNotice && position == 1)
				return 1;
			else
				return 2;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			// Each view type builds one holder kind; any other type leaves holder null.
			RecyclerView.ViewHolder holder = null;
			switch (viewType) {
			case 0:
				holder = new CircleHotRankHolder(inflater.inflate(
						R.layout.li_circle_item_contribution, parent, false));
				break;
			case 1:
				holder = new CircleHotNoticeHolder(inflater.inflate(
						R.layout.li_circle_item_notice, parent, false));
				break;
			case 2:
				holder = new CircleHotFireHolder(inflater.inflate(
						R.layout.li_item_home_fire, parent, false));
				break;
			}
			// Only post rows take the audio listener, and each takes whatever clickListener holds
			// when that row is created.
			if (holder instanceof CircleHotFireHolder) {
				((CircleHotFireHolder) holder)
						.setAudioPlayViewClick(clickListener);
			}
			return holder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			switch (getItemViewType(position)) {
			case 0:
				((CircleHotRankHolder) holder).circleId = circleId;
				if (rankList != null) {
					CircleHotRankHolder realHolder = (CircleHotRankHolder) holder;
					// Fills at most the smaller of the rank list size and the seven slots; entries
					// without a small head image leave their slot untouched.
					for (int i = 0; i < rankList.size()
							&& i < realHolder.headerViews.size(); i++) {
						if (rankList.get(i).headImgSmall != null) {
							realHolder.headerViews.get(i).setImageURI(
									Uri.parse(rankList.get(i).headImgSmall));
						}
					}
				}
				break;
			case 1:
				CircleHotNoticeHolder realHolder = (CircleHotNoticeHolder) holder;
				realHolder.noticeView.setText(notice);
				realHolder.notice = notice;
				break;
			// The post index is the position minus the header rows above it: with the notice
			// shown, position 2 maps to items[0]; with it hidden, position 1 does.
			case 2:
				CircleHotFireHolder fireHolder = (CircleHotFireHolder) holder;
				if (showNotice) {
					fireHolder.bindTopic(items.get(position - 2), position);
				} else {
					fireHolder.bindTopic(items.get(position - 1), position);
				}
				break;
			}
		}

		@Override
		public int getItemCount() {
			// Posts plus the ranking row, plus the notice row while shown: 10 posts give 12 or 11,
			// and a null list gives 0.
			return topics == null ? 0 : showNotice ? topics.size() + 2 : topics
					.size() + 1;
		}
	}

}
