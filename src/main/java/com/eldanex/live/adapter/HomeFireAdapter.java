/*
 * Lays out the home topic list as an optional header row, an optional live-show strip and the post
 * rows, and maps each adapter position to a view type and back to an index in items. Type 0 is the
 * header, 1 a post and 2 the live-show strip, and getItemViewType, getItemCount and
 * onBindViewHolder must agree on that layout. Post rows bind through FireItemHolder, whose voice
 * view click goes through FireItemClickListener to the listener set with setOnAudioPlayViewClick.
 */
package com.eldanex.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldanex.live.R;
import com.eldanex.live.model.PostDetail;
import com.eldanex.live.sdk.utils.TimeAgoFormatter;
import com.eldanex.live.ui.home.topic.AudioPlayViewClickListener;
import com.eldanex.live.ui.home.topic.LiveShowListView;

import java.util.List;

/**
 * @类说明: 首页-话题页面
 */
public class HomeFireAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private View headerView;

	/**
	 * Created lazily in onCreateViewHolder and then reused; whether it exists changes the view
	 * types and the item count.
	 */
	private LiveShowListView liveShowListView;

	protected List<PostDetail> items;
	/**
	 * Chooses how post times are shown: 0 or 3 hides them, and 1 shows a relative time.
	 */
	private int pageType;

	public void setOnAudioPlayViewClick(AudioPlayViewClickListener audioPlayViewClickListener) {
		this.audioPlayViewClickListener = audioPlayViewClickListener;
	}

	/**
	 * Package-private so FireItemClickListener can read it through the holder's adapter field.
	 */
	AudioPlayViewClickListener audioPlayViewClickListener;

	public HomeFireAdapter(List<PostDetail> items, int pageType) {
		this.items = items;
		this.pageType = pageType;
	}

	public void setHeaderView(View headerView) {
		this.headerView = headerView;
	}

	/**
	 * With a header and no live-show strip, position 0 gives 0 and every later position gives 1.
	 * With both, position 0 is the header, position 1 is a post when items is non-empty, and
	 * position 2 is the strip.
	 */
	@Override
	public int getItemViewType(int position) {
		int ret;

		if (position == 0) {
			if (headerView != null) {
				ret = 0;
			} else {
				if (liveShowListView == null) {
					ret = 1;
				} else {
					ret = 2;
				}

			}
		} else if (position == 1) {
			if (items.size() != 0 || headerView == null || liveShowListView == null) {
				ret = 1;
			} else {
				ret = 2;
			}
		} else if (position == 2) {
			if (liveShowListView != null) {
				ret = 2;
			} else {
				ret = 1;
			}
		} else {
			ret = 1;
		}
		return ret;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		RecyclerView.ViewHolder vh = null;
		// Type 0 makes a header holder only when a header view exists; otherwise it falls through
		// to a post row.
		if (null != headerView && type == 0) {
			vh = new FireHeaderHolder(headerView);
		} else if (type == 2) {
			if (liveShowListView == null) {
				liveShowListView = new LiveShowListView(viewGroup.getContext());
			}
			vh = new FireHeaderHolder(liveShowListView);
		} else {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.li_item_home_fire, viewGroup, false);
			vh = new FireItemHolder(view);
		}
		return vh;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int type = getItemViewType(position);

		// Header and live-show rows are fixed views with nothing to bind.
		if (type == 0) {
			return;
		} else if (type == 2) {
			return;
		}

		if (type == 1) {
			FireItemHolder viewHolder = (FireItemHolder) holder;
			int itemPosition = position;
			// Example with both a header and a strip: position 1 maps to items[0], position 2 is
			// the strip, and position 5 maps to items[3].
			if (null != headerView) {
				if (position < 2) {
					itemPosition = position - 1;
				} else {
					if (liveShowListView == null) {
						itemPosition = position - 1;
					} else {
						itemPosition = position - 2;
					}
				}
			} else {
				if (position >= 2) {
					if (liveShowListView != null) {
						itemPosition = position - 1;
					}
				}
			}

			PostDetail item = items.get(itemPosition);
			viewHolder.bindTopic(item, position);
		}
	}

	@Override
	public int getItemCount() {
		int count = 0;

		// The header and the strip each add one row to items.size().
		if (null == headerView && null == liveShowListView) {
			count = items.size();
		} else if (null != headerView && null != liveShowListView) {
			count = items.size() + 2;
		} else {
			count = items.size() + 1;
		}

		return count;
	}

	private class FireHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public FireHeaderHolder(View view) {
			super(view);
		}

		@Override
		public void onClick(View v) {

		}
	}

	public class FireItemHolder extends TopicViewHolder {

		// 供外部点击监听访问所属的Adapter
		final HomeFireAdapter adapter = HomeFireAdapter.this;

		public FireItemHolder(View view) {
			super(view);
		}

		@Override
		public void bindTimeAndPlace() {
			// Other pageType values leave the time view untouched.
			if (pageType == 0 || pageType == 3) {
				createTimeText.setVisibility(View.GONE);
			} else if (pageType == 1) {
				createTimeText.setText(TimeAgoFormatter.formatRelativeTime(itemView, topic.createTime));
			}

			if (TextUtils.isEmpty(topic.position)) {
				placeText.setVisibility(View.GONE);
			} else {
				placeText.setVisibility(View.VISIBLE);
				placeText.setText(topic.position);
			}
		}

		@Override
		public void bindVoice(int position) {
			super.bindVoice(position);
			// Set after the superclass binding, and it replaces any click listener already on the
			// voice view.
			voicePlayView.setOnClickListener(new FireItemClickListener(this));
		}

	}

}
