/*
 * Shows a list of praise notices, one li_item_reply_me_topic row per PostItem in the list given to
 * the constructor. bindItem fills the author header (avatar, nickname, gender icon, level,
 * formatted creation time) and the post's title and content. It then turns the reply line into a
 * fixed praise string with an icon, and hides the quote block, reply image and reply audio that
 * the shared layout also holds. Taps on the row go to ReplyMePraiseItemClickListener and taps on
 * the avatar go to ReplyMePraiseHeadClickListener. Both listeners look the entry up again in the
 * package-visible praises field by the position captured at bind time.
 */
package com.eldanex.live.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.util.DateFormatUtils;
import com.eldanex.live.model.PostItem;
import com.eldanex.live.sdk.media.AudioPlayView;
import com.eldanex.live.sdk.ui.LevelLayout;

import java.util.List;

public class ReplyMePraiseAdapter extends RecyclerView.Adapter {
    /**
     * This is the same list object passed to the constructor, kept package-visible so the click
     * listeners can read entries by position.
     */
    List<PostItem> praises;

    public ReplyMePraiseAdapter(List<PostItem> data) {
        praises = data;
    }

	/**
	 * Looks up each view once when the row is created, so binding only sets values and visibility.
	 */
	static class ReplyMePraiseViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView avatar;
        private TextView nicknameText;
        private ImageView genderIcon;
        private LevelLayout levelView;

        private TextView timeText;
        private AudioPlayView replyAudio;
        private TextView contentText;
        private SimpleDraweeView replyImage;

        private LinearLayout referLayout;
        private TextView referContentText;
        private SimpleDraweeView referImage;
        private AudioPlayView referAudio;

		private TextView topicTitleText;
		private TextView topicContentText;

        public ReplyMePraiseViewHolder(View rootView) {
            super(rootView);
            avatar = (SimpleDraweeView)rootView.findViewById(R.id.sdv_item_reply_me_topic_head);
            nicknameText = (TextView)rootView.findViewById(R.id.tv_user_name);
            genderIcon = (ImageView)rootView.findViewById(R.id.iv_gender);
            levelView = (LevelLayout)rootView.findViewById(R.id.ll_level);

            timeText = (TextView)rootView.findViewById(R.id.tv_item_reply_me_topic_time);
            replyAudio = (AudioPlayView)rootView.findViewById(R.id.apv_reply);
            contentText = (TextView)rootView.findViewById(R.id.tv_reply_content);
            replyImage = (SimpleDraweeView)rootView.findViewById(R.id.sdv_reply_img);

            referLayout = (LinearLayout)rootView.findViewById(R.id.layout_refer);
            referContentText = (TextView)rootView.findViewById(R.id.tv_refer_content);
            referImage = (SimpleDraweeView)rootView.findViewById(R.id.sdv_refer_img);
            referAudio = (AudioPlayView)rootView.findViewById(R.id.apv_refer);

            topicTitleText = (TextView)rootView.findViewById(R.id.tv_item_reply_me_topic_topic_title);
            topicContentText = (TextView)rootView.findViewById(R.id.tv_item_reply_me_topic_topic_content);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ReplyMePraiseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // 创建一个新的 View
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_item_reply_me_topic, parent, false);
        // 使用 View 创建一个 ReplyMePraiseViewHolder
        ReplyMePraiseAdapter.ReplyMePraiseViewHolder holder = new ReplyMePraiseViewHolder(rootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ReplyMePraiseViewHolder) holder, position);
    }

    public void bindItem(ReplyMePraiseViewHolder holder, int position) {
        PostItem item = praises.get(position);
        // A new listener is created on each bind, so the captured position and item match the
        // entry just bound.
        holder.itemView.setOnClickListener(new ReplyMePraiseItemClickListener(this, position, item));

        holder.avatar.setImageURI(Uri.parse(item.headImgSmall));
        holder.avatar.setOnClickListener(new ReplyMePraiseHeadClickListener(this, position));
        holder.nicknameText.setText(item.nickname);

		int genderResId = 0;
		// Only 0 selects the boy icon; every other value, including unexpected ones, shows the
		// girl icon.
		if (item.gender == 0) {
			genderResId = R.drawable.li_icon_attention_boy;
		} else {
			genderResId = R.drawable.li_icon_attention_girl;
		}
		holder.genderIcon.setImageResource(genderResId);

        holder.levelView.setLevel(item.level);
        holder.timeText.setText(DateFormatUtils.formatTime(item.createTime));

        // 填充主题
		if (TextUtils.isEmpty(item.content)) {
			// Empty or null content hides the view. Visibility is set in both branches because a
			// recycled holder may arrive in the other state.
			holder.topicContentText.setVisibility(View.GONE);
		} else {
			holder.topicContentText.setVisibility(View.VISIBLE);
			holder.topicContentText.setText(item.content);
		}
        if (TextUtils.isEmpty(item.title)) {
            holder.topicTitleText.setVisibility(View.GONE);
        } else {
            holder.topicTitleText.setVisibility(View.VISIBLE);
            holder.topicTitleText.setText(item.title);
            // Opaque dark grey, applied only when a title is shown.
            holder.topicTitleText.setTextColor(0xFF333333);
        }

		// For praise rows the quote block is always hidden, and the reply line always shows the
		// praise string instead of any text from the item.
		holder.referLayout.setVisibility(View.GONE);
		holder.contentText.setVisibility(View.VISIBLE);
		holder.contentText.setText(holder.itemView.getContext().getString(R.string.li_app_praise_receive));

		Drawable praiseDrawable = holder.itemView.getContext().getResources().getDrawable(R.drawable.li_icon_praise_me);
		// setCompoundDrawables draws with the drawable's own bounds, so they are first set to its
		// minimum size; with empty bounds the icon would not appear.
		praiseDrawable.setBounds(0, 0, praiseDrawable.getMinimumWidth(), praiseDrawable.getMinimumHeight());
		holder.contentText.setCompoundDrawables(praiseDrawable, null, null, null);

		// Always hidden for praise rows.
		holder.replyImage.setVisibility(View.GONE);
		holder.replyAudio.setVisibility(View.GONE);
	}

    @Override
    public int getItemCount() {
        return praises.size();
    }

}
