/*
 * Shows gift-reward messages, one ShopItem per row, with a single row layout and holder type.
 * onCreateViewHolder and onBindViewHolder delegate to createRewardViewHolder and bindReward.
 * Binding fills the sender's avatar, name, gender icon and level, the gift picture with a text
 * built from its name and count, the optional topic title and content, and the formatted time. It
 * also attaches two fresh listeners per bind, each capturing the ShopItem: the row opens the topic
 * detail and reports the click, and the avatar opens the sender's personal page.
 */
package com.eldanex.live.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.util.DateFormatUtils;
import com.eldanex.live.model.ShopItem;
import com.eldanex.live.sdk.ui.LevelLayout;

import java.util.List;

public class MessageRewardAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and must be non-null, since getItemCount calls size() on it.
     */
    private List<ShopItem> messages;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createRewardViewHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createRewardViewHolder is the only source of holders.
        bindReward((MessageRewardViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public MessageRewardAdapter(List<ShopItem> messages) {
        this.messages = messages;
    }

    public MessageRewardViewHolder createRewardViewHolder(ViewGroup parent,
                                                          int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_item_message_reward, parent, false);
        return new MessageRewardViewHolder(view);
    }

    public void bindReward(MessageRewardViewHolder holder,
                           int position) {
        final ShopItem reward = messages.get(position);
        // The listeners capture the item itself, so a click acts on the item bound at that moment.
        holder.itemView.setOnClickListener(new MessageRewardClickListener(this, reward));
        holder.headImage.setImageURI(Uri.parse(reward.headImgSmall));
        holder.headImage.setOnClickListener(new MessageRewardAvatarClickListener(this, reward));
        holder.nameText.setText(reward.nickname);
        // Gender 0 selects the boy icon; every other value, including unknown codes, selects the
        // girl icon.
        int genderIcon = reward.gender == 0?R.drawable.li_icon_attention_boy:R.drawable.li_icon_attention_girl;
        holder.genderIcon.setImageResource(genderIcon);
        holder.levelView.setLevel(reward.level);
        holder.giftImage.setImageURI(Uri.parse(reward.goodsUrl));
        // The text is the localized prefix followed by the goods name, X and the count; for
        // example, goods name Rose with count 3 gives the prefix plus RoseX3.
        holder.rewardText.setText(holder.rewardText.getContext().getString(R.string.li_app_send_gift_me) + reward.goodsName + "X" + reward.goodsCount);
        // Title and content set visibility on both paths because recycled holders keep the last
        // row's visibility.
        if (TextUtils.isEmpty(reward.title)) {
            holder.topicTitleText.setVisibility(View.GONE);
        } else {
            holder.topicTitleText.setVisibility(View.VISIBLE);
            holder.topicTitleText.setText(reward.title);
        }
        if (TextUtils.isEmpty(reward.content)) {
            holder.topicContentText.setVisibility(View.GONE);
        } else {
            holder.topicContentText.setVisibility(View.VISIBLE);
            holder.topicContentText.setText(reward.content);
        }
        holder.timeText.setText(DateFormatUtils.formatTime(reward.createTime));
    }

    static class MessageRewardViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView headImage;
        private TextView nameText;
        private ImageView genderIcon;
        private LevelLayout levelView;
        private TextView timeText;
        private TextView rewardText;
        private SimpleDraweeView giftImage;
        private TextView topicTitleText;
        private TextView topicContentText;

        public MessageRewardViewHolder(View itemView) {
            super(itemView);
            headImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_user_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            genderIcon = (ImageView) itemView.findViewById(R.id.iv_gender);
            levelView = (LevelLayout) itemView.findViewById(R.id.ll_level);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            rewardText = (TextView) itemView.findViewById(R.id.tv_reward_des);
            giftImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_gift);
            topicTitleText = (TextView) itemView.findViewById(R.id.tv_item_topic_title);
            topicContentText = (TextView) itemView.findViewById(R.id.tv_item_topic_content);
        }
    }
}
