/*
 * A RecyclerView adapter for a list of featured topics, each row showing the topic's picture,
 * title, notice and send time. Binding stores the Topic as the tag of all five clickable views,
 * and the holder's single click handler reads that tag and opens the featured list for the topic
 * through UIUtils. The holder's fields and click routing are filled by ButterKnife when the holder
 * is built.
 */
package com.eldanex.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.model.Topic;
import com.eldanex.live.sdk.room.notification.MessageNotifier;
import com.eldanex.live.utils.UIUtils;

import java.util.List;

public class FeaturedTopicAdapter extends RecyclerView.Adapter<FeaturedTopicAdapter.ViewHolder> {

    /**
     * Held by reference; the caller owns the list and must notify the adapter after changing it.
     */
    private List<Topic> topics;

    public FeaturedTopicAdapter(List<Topic> topics) {
        this.topics = topics;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_item_featured_topic, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Topic topic = topics.get(position);
        // A null entry skips binding, so a recycled holder keeps the views and tags of the topic
        // it showed last.
        if (topic != null) {
            // The picture is loaded at the screen width less the value dp2px gives for 30, and
            // TopicDetailAdapter.loadImage does the actual loading.
            TopicDetailAdapter.loadImage(holder.sdvImg, topic.picture, NetworkUtils.getScreenWidth() - NetworkUtils.dp2px(holder.itemView.getContext(), 30.0F));
            holder.tvTitle.setText(topic.name);
            holder.tvContent.setText(topic.notice);
            holder.tvTime.setText(MessageNotifier.getInstance().formatTime(topic.sendTime));
            // All five clickable views get the topic as tag, because onClick reads it from
            // whichever view was tapped.
            holder.tvMore.setTag(topic);
            holder.tvTitle.setTag(topic);
            holder.sdvImg.setTag(topic);
            holder.tvContent.setTag(topic);
            holder.tvTime.setTag(topic);
        }
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_img)
        SimpleDraweeView sdvImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_more)
        TextView tvMore;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields and wires the click handler from the row view; the fields
            // are null until this call returns.
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.tv_title, R.id.sdv_img, R.id.tv_content, R.id.tv_more, R.id.tv_time})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sdv_img:
                case R.id.tv_time:
                case R.id.tv_title:
                case R.id.tv_content:
                case R.id.tv_more:
                    // All five ids share one action: the tapped view's tag is the topic set in
                    // onBindViewHolder.
                    Topic topic = (Topic) v.getTag();
                    UIUtils.openFeaturedList(v.getContext(), topic);
                    break;
            }
        }
    }
}
