/*
 * Shows the posts of one featured topic in a list that auto-plays audio. loadPage asks the shared
 * data source for posts for topicId, and the answer comes back as a FeaturedDetail event on the
 * main thread. onEventFeaturedDetail then replaces the items and refreshes the adapter, or
 * switches to the empty or error view. onEventUpVote updates one post's like state and count. The
 * nested adapter holds the fragment's items list itself and hands the fragment, as audio click
 * listener, to each view holder. Each holder's voice view forwards clicks through
 * FeaturedDetailItemClickListener.
 */
package com.eldanex.live.ui.message;

import android.text.TextUtils;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldanex.live.R;
import com.eldanex.live.adapter.TopicViewHolder;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.model.PostDetail;
import com.eldanex.live.sdk.bean.BooleanResultBean;
import com.eldanex.live.sdk.utils.TimeAgoFormatter;
import com.eldanex.live.ui.circle.AudioAutoPlayList;
import com.eldanex.live.ui.home.topic.AudioPlayViewClickListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeaturedDetailFragment extends AudioAutoPlayList {
    private long topicId;
    private FeaturedDetailAdapter adapter;
    /**
     * Field initializers run after the superclass constructor, so getResources is usable here. The
     * value is later overwritten by server messages and read by getEmptyText.
     */
    private String emptyMessage = getResources().getString(R.string.li_room_topic_details_empty_message);

    public FeaturedDetailFragment(Context context, long topicId) {
        super(context);
        this.topicId = topicId;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.my_topic_recyclerview;
    }

    @Override
    protected void setupAdapter() {
        super.setupAdapter();
        // The adapter keeps the same list object as the inherited items. Handlers therefore change
        // items in place and then only need notifyDataSetChanged.
        adapter = new FeaturedDetailAdapter(items);
        adapter.setAudioPlayViewClick(this);
        recyclerView.setAdapter(adapter);

        // Pull gestures are switched off for this list.
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected void loadPage(int start) {
        // loading is set here and cleared when onEventFeaturedDetail receives the answer. Each
        // request asks for 10 posts from the given start.
        loading = true;
        dataSource.getNicePostList(topicId, start, 10);
    }

    @Override
    protected CharSequence getEmptyText() {
        // Falls back to the generic no-selection text when the stored message is null or empty,
        // for example after a server error without a message.
        return TextUtils.isEmpty(emptyMessage) ? getResources().getString(R.string.li_app_message_no_select) : emptyMessage;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFeaturedDetail(FeaturedDetail data) {
        loading = false;
        // A successful answer replaces the whole list rather than appending, so only the latest
        // page is shown.
        if (data.isSuccess()) {
            items.clear();
            items.addAll(data.featuredItems);
            adapter.notifyDataSetChanged();
        } else if (data.isError()) {
            emptyMessage = data.getMessage();
            showView(0);
        } else {
            // Neither success nor error: with a network, view index 1 is shown. Without one,
            // checkNetwork has already toasted, and the response message becomes the empty text.
            if(checkNetwork()){
                showView(1);
            }else {
                emptyMessage = getResources().getString(R.string.li_room_topic_details_empty_message);
                emptyMessage = data.getMessage();
                showView(0);
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpVote(BooleanResultBean booleanResultBean){
        if(booleanResultBean.isSuccess()){
            // The vote request is tagged with the post id. The cast unboxes it, and a tag of
            // another type would throw here.
            long postId = (Long) booleanResultBean.getTag();
            PostDetail postDetail;
            for(int i =0 ; i< items.size(); i++){
                postDetail = items.get(i);
                if(postId == postDetail.postId){
                    postDetail.isLike = booleanResultBean.result;
                    // A true result counts as a new like and false as its removal, so a count of 5
                    // becomes 6 or 4. Only the first post with that id changes.
                    postDetail.likeCount = booleanResultBean.result ? postDetail.likeCount +1 : postDetail.likeCount - 1;
                    break;
                }
            }

        }
        // Runs even when the vote failed, which redraws the list unchanged.
        adapter.notifyDataSetChanged();
    }

    /**
     * 检查网络
     */
    private boolean checkNetwork() {
        if (!NetworkUtils.isConnected(getContext())) {
            ToastUtils.showToast(getContext(), R.string.li_room_network_cut_error);
            return false;
        }
        return true;
    }


    /**
     * Binds PostDetail items to TopicViewHolder rows, using the list it was given rather than a
     * copy.
     */
    static class FeaturedDetailAdapter extends RecyclerView.Adapter<FeaturedDetailAdapter.FeaturedDetailViewHolder> {

        protected List<PostDetail> items;
        public AudioPlayViewClickListener clickListener;

        public FeaturedDetailAdapter(List<PostDetail> items) {
            this.items = items;
        }

        public void setAudioPlayViewClick(AudioPlayViewClickListener clickListener){
            this.clickListener = clickListener;
        }

        @Override
        public FeaturedDetailViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
            FeaturedDetailViewHolder viewHolder = new FeaturedDetailViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.li_item_msg_featured_detail_list, parent, false));
            // Each holder receives the listener that is current when it is created. A later
            // setAudioPlayViewClick call does not reach holders that already exist.
            viewHolder.setAudioPlayViewClick(clickListener);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(FeaturedDetailViewHolder holder, int position) {
            holder.bindTopic(items.get(position), position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        }


        class FeaturedDetailViewHolder extends TopicViewHolder {
            public AudioPlayViewClickListener clickListener;

            public FeaturedDetailViewHolder(View itemView) {
                super(itemView);

            }

            public void setAudioPlayViewClick(AudioPlayViewClickListener clickListener){
                this.clickListener = clickListener;
            }

            @Override
            public void bindTimeAndPlace() {
                // Shows only the relative creation time, and hides the place text on every row.
                createTimeText.setText(TimeAgoFormatter.formatRelativeTime(itemView, topic.createTime));
                placeText.setVisibility(View.GONE);
            }

            @Override
            public void bindVoice(int index) {
                super.bindVoice(index);
                // Set after the base binding, so this listener is the one that handles voice
                // clicks. Those clicks go to the adapter's AudioPlayViewClickListener.
                voicePlayView.setOnClickListener(new FeaturedDetailItemClickListener(this));
            }
        }
    }
}
