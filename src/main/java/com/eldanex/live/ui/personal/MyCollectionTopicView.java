/*
 * Shows the user's favourited posts as a paged list that can play audio, built on
 * AudioAutoPlayList. setupAdapter wires an adapter over the inherited items list, and loadPage
 * asks the data source for favourite posts. The reply arrives on the main thread as a FavPostPage
 * event, which fills items and picks the view to show. Vote results arrive as BooleanResultBean
 * events and update like state in place. Each holder carries this view as its audio click
 * listener, so voice taps call back into its onAudioPlayClick.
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
 * 我的收藏列表.
 *
 */
public class MyCollectionTopicView extends AudioAutoPlayList {
    private MyCollectionTopicAdapter adapter;



    public MyCollectionTopicView(Context context) {
        super(context);
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.my_collection_topic_recyclerview;
    }

    @Override
    protected void setupAdapter() {
        super.setupAdapter();
        // The adapter keeps the same list object as items. Change items in place with clear and
        // addAll rather than reassigning it, or getItemCount and onBindViewHolder would read
        // different lists.
        adapter = new MyCollectionTopicAdapter(items);
        // Set this before setAdapter lets holders be created, because each holder copies the
        // listener only once, in onCreateViewHolder.
        adapter.setAudioPlayViewClick(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadPage(int page) {
        // loading stays true until the page event arrives and onEventMyCollectionTopicList clears
        // it.
        loading = true;
        dataSource.getFavPosts(page);
    }

    @Override
    protected CharSequence getEmptyText() {
        return getResources().getString(R.string.li_room_topic_details_empty);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMyCollectionTopicList(PagedList.FavPostPage event) {
        loading = false;
        if (event.isSuccess()) {
            currentPage = event.curPage;
            totalPages = event.totalPage;
            // Page 0 is a fresh load, so earlier rows are dropped; later pages append to what is
            // shown.
            if (currentPage == 0) {
                items.clear();
            }
            if (event.items != null) this.items.addAll(event.items);

            // showView gets 2 when there are rows and 0 when a successful load left none. A
            // failure with nothing shown gets 1, while a failure with rows already shown keeps
            // them and only toasts.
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
            // The tag is the id of the voted post. The first row with that id takes the new like
            // state: likeCount 5 becomes 6 when result is true and 4 when it is false.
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

    class MyCollectionTopicViewHolder extends TopicViewHolder {
        public AudioPlayViewClickListener audioPlayViewClick;

        public MyCollectionTopicViewHolder(View itemView) {
            super(itemView);
        }

        public void setAudioPlayViewClick(AudioPlayViewClickListener audioPlayViewClick) {
            this.audioPlayViewClick = audioPlayViewClick;
        }


        @Override
        public void bindTimeAndPlace() {
            // Shows only a relative creation time; the place label is hidden in this list.
            createTimeText.setText(TimeAgoFormatter.formatRelativeTime(itemView, topic.createTime));
            placeText.setVisibility(View.GONE);
        }



        @Override
        public void bindVoice(int position) {
            // The base binding runs first and the voice view's click listener is set after it,
            // because a View keeps only its last OnClickListener.
            super.bindVoice(position);
            voicePlayView.setOnClickListener(new CollectionItemClickListener(this));
        }
    }

    class MyCollectionTopicAdapter extends RecyclerView.Adapter<MyCollectionTopicViewHolder> {
        /**
         * This is the same list object as the outer items, and only getItemCount reads it.
         */
        protected List<PostDetail> items;
        public AudioPlayViewClickListener audioPlayViewClick;

        public MyCollectionTopicAdapter(List<PostDetail> items) {
            this.items = items;
        }

        public void setAudioPlayViewClick(AudioPlayViewClickListener audioPlayViewClick) {
            this.audioPlayViewClick = audioPlayViewClick;
        }

        @Override
        public MyCollectionTopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyCollectionTopicViewHolder holder = new MyCollectionTopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_item_home_fire, parent, false));
            // Each holder gets the adapter's current listener once, here. Changing the listener
            // later does not reach holders that already exist.
            holder.setAudioPlayViewClick(audioPlayViewClick);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyCollectionTopicViewHolder holder, int position) {
            holder.bindTopic(MyCollectionTopicView.this.items.get(position), position);
        }

        @Override
        public int getItemCount() {
            return null == items ? 0 : items.size();
        }
    }
}
