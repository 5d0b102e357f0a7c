/*
 * Shows the user's own posts as a paged list that can play audio, on top of AudioAutoPlayList.
 * setupAdapter builds an adapter over the inherited items list, and loadPage requests the user's
 * posts. The reply comes back on the main thread as a MyPostPage event, which fills items and
 * chooses the view to show. BooleanResultBean vote events change like state in place. Holders keep
 * this view as their audio click listener, so voice taps reach its onAudioPlayClick.
 */
package com.eldanex.live.ui.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldanex.live.R;
import com.eldanex.live.adapter.TopicViewHolder;
import com.eldanex.live.model.PagedList;
import com.eldanex.live.model.PostDetail;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.bean.BooleanResultBean;
import com.eldanex.live.sdk.utils.TimeAgoFormatter;
import com.eldanex.live.ui.circle.AudioAutoPlayList;
import com.eldanex.live.ui.home.topic.AudioPlayViewClickListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的话题页面.
 *
 */
public class MyTopicView extends AudioAutoPlayList {
    private MyTopicAdapter adapter;

    public MyTopicView(Context context) {
        super(context);
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.my_topic_recyclerview;
    }

    @Override
    protected void setupAdapter() {
        super.setupAdapter();
        // The adapter holds the very list object items refers to. Mutate items in place and never
        // reassign it, or item counts and bound rows would come from different lists.
        adapter = new MyTopicAdapter(items);
        // This must happen before setAdapter, since holders copy the listener once when
        // onCreateViewHolder creates them.
        adapter.setAudioPlayViewClick(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadPage(int page) {
        // loading is cleared when onEventMyTopicList receives the page reply.
        loading = true;
        dataSource.getMyPosts(page);
    }

    @Override
    protected CharSequence getEmptyText() {
        return getResources().getString(R.string.li_room_topic_details_empty);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMyTopicList(PagedList.MyPostPage event) {
        loading = false;
        if (event.isSuccess()) {
            currentPage = event.curPage;
            totalPages = event.totalPage;
            // A reply for page 0 replaces all rows; any other page is appended.
            if (currentPage == 0) {
                items.clear();
            }
            if (event.items != null) this.items.addAll(event.items);

            // On success showView gets 2 when rows exist and 0 when none do. On failure it gets 1
            // if the list is empty; otherwise the rows stay and a toast is shown.
            if (this.items.size() > 0) {
                showView(2);
                adapter.notifyDataSetChanged();
            } else {
                showView(0);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (items == null || items.isEmpty()) {
                showView(1);
            } else {
                // 列表失败，显示提示
                ToastUtils.showToast(getContext(), getResources().getString(R.string.li_room_circle_loading_fail));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpVote(BooleanResultBean event) {
        if (event.isSuccess()) {
            // The tag holds the voted post's id, and only the first matching row changes. For
            // example, with likeCount 7, a true result gives 8 and a false result gives 6.
            long postId = (Long) event.getTag();
            for (int i = 0; i < items.size(); i++) {
                PostDetail topic = items.get(i);
                if (postId == topic.postId) {
                    topic.isLike = event.result;
                    topic.likeCount = event.result ? topic.likeCount + 1 : topic.likeCount - 1;
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    class MyTopicViewHolder extends TopicViewHolder {
        public AudioPlayViewClickListener audioPlayViewClick;

        public MyTopicViewHolder(View itemView) {
            super(itemView);
        }

        public void setAudioPlayViewClick(AudioPlayViewClickListener audioPlayViewClick) {
            this.audioPlayViewClick = audioPlayViewClick;
        }

        @Override
        public void bindTimeAndPlace() {
            // Only the relative creation time is shown; the place label is hidden.
            createTimeText.setText(TimeAgoFormatter.formatRelativeTime(itemView, topic.createTime));
            placeText.setVisibility(View.GONE);
        }

        @Override
        public void bindVoice(int position) {
            // super.bindVoice runs before the click listener is set, so this listener replaces any
            // listener the base binding set on the view.
            super.bindVoice(position);
            voicePlayView.setOnClickListener(new MyTopicItemClickListener(this));
        }
    }

    class MyTopicAdapter extends RecyclerView.Adapter<MyTopicViewHolder> {
        /**
         * This refers to the same list as the outer items; getItemCount uses it.
         */
        protected List<PostDetail> items;
        public AudioPlayViewClickListener audioPlayViewClick;

        public MyTopicAdapter(List<PostDetail> items) {
            this.items = items;
        }

        public void setAudioPlayViewClick(AudioPlayViewClickListener audioPlayViewClick) {
            this.audioPlayViewClick = audioPlayViewClick;
        }

        @Override
        public MyTopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyTopicViewHolder holder = new MyTopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_item_home_fire, parent, false));
            // The listener is copied into each holder only at creation.
            holder.setAudioPlayViewClick(audioPlayViewClick);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyTopicViewHolder holder, int position) {
            holder.bindTopic(MyTopicView.this.items.get(position), position);
        }

        @Override
        public int getItemCount() {
            return null == items ? 0 : items.size();
        }
    }
}
