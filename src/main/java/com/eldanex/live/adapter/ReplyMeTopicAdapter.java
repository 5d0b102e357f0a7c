/*
 * Lists comments and replies addressed to the user, one CommentItem per row with a single holder
 * type. bindReply first fills the author's avatar, name, gender icon, level, time and the optional
 * topic title and content, then branches on commentType. Type 0 shows the comment's own text,
 * first picture and audio and hides the quoted block. Any other type shows a reply line plus the
 * quoted content, first picture and audio it answers. The row listener opens the topic detail and
 * reports the click, and the avatar listener opens the author's page; both read the list by the
 * bound position.
 */
package com.eldanex.live.adapter;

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
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.model.CommentItem;
import com.eldanex.live.sdk.media.AudioPlayView;
import com.eldanex.live.sdk.ui.LevelLayout;

import java.util.List;

/**
 * 回复我的评论
 */
public class ReplyMeTopicAdapter extends
        RecyclerView.Adapter {

    /**
     * Package-private so the click listeners can read entries by position; must be non-null
     * because getItemCount calls size() on it.
     */
    List<CommentItem> replies;

    public ReplyMeTopicAdapter(List<CommentItem> replies) {
        this.replies = replies;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return createReplyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createReplyViewHolder is the only source of holders.
        bindReply((ReplyMeTopicViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    public ReplyMeTopicViewHolder createReplyViewHolder(ViewGroup parent,
                                                        int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_item_reply_me_topic, parent, false);
        return new ReplyMeTopicViewHolder(view);
    }

    public void bindReply(ReplyMeTopicViewHolder holder,
                          int position) {
        final CommentItem reply = replies.get(position);
        // Each bind attaches new listeners tied to this position; the row listener also keeps the
        // reply object for its event report.
        holder.itemView.setOnClickListener(new ReplyMeTopicClickListener(this, position, reply));
        holder.headImage.setImageURI(Uri.parse(reply.headImgSmall));
        holder.headImage.setOnClickListener(new ReplyMeAvatarClickListener(this, position));
        holder.nameText.setText(reply.nickname);
        // Gender 0 selects the boy icon; any other value selects the girl icon.
        int genderIcon = reply.gender == 0?R.drawable.li_icon_attention_boy:R.drawable.li_icon_attention_girl;
        holder.genderIcon.setImageResource(genderIcon);
        holder.levelView.setLevel(reply.level);
        holder.timeText.setText(DateFormatUtils.formatTime(reply.createTime));
        // Every optional view below has its visibility set on each path, since recycled holders
        // keep the previous row's state.
        if (TextUtils.isEmpty(reply.content)) {
            holder.topicContentText.setVisibility(View.GONE);
        } else {
            holder.topicContentText.setVisibility(View.VISIBLE);
            holder.topicContentText.setText(reply.content);
        }
        if (TextUtils.isEmpty(reply.title)) {
            holder.topicTitleText.setVisibility(View.GONE);
        } else {
            holder.topicTitleText.setVisibility(View.VISIBLE);
            holder.topicTitleText.setText(reply.title);
        }

        // commentType 0 is a plain comment; every other value is handled as a reply with a quoted
        // block.
        if (reply.commentType == 0) {
            //如果是评论
            holder.referLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(reply.reply)) {
                holder.replyText.setVisibility(View.GONE);
            } else {
                holder.replyText.setVisibility(View.VISIBLE);
                // Shown as the localized comment label, a full-width colon, then the text.
                holder.replyText.setText(holder.itemView.getContext().getString(R.string.li_room_topic_comment) + "：" + reply.reply);
            }
            // Only the first picture is used, and only when the list is non-null, non-empty and
            // its first URL is non-empty.
            if (reply.pictures != null && reply.pictures.size() > 0 && !TextUtils.isEmpty(reply.pictures.get(0).picUrl)) {
                holder.replyImage.setVisibility(View.VISIBLE);
                // Loaded at the screen width minus 50dp, with the dp value converted to pixels
                // through dpToPx.
                TopicDetailAdapter.loadImage(holder.replyImage, reply.pictures.get(0).picUrl, NetworkUtils.getScreenWidth() - NetworkUtils.dpToPx(holder.itemView.getContext(), 50f));
            } else {
                holder.replyImage.setVisibility(View.GONE);
            }
            // Audio needs both a URL and a positive duration; if either is missing, the player is
            // hidden.
            if (!TextUtils.isEmpty(reply.audioUrl) && reply.duration > 0) {
                holder.replyAudio.setVisibility(View.VISIBLE);
                holder.replyAudio.setURIDataSource(reply.audioUrl);
                holder.replyAudio.setTvRecordTime(reply.duration);
                holder.replyAudio.onStatusChanged(0);
            } else {
                holder.replyAudio.setVisibility(View.GONE);
            }
        } else {
            //如果是评论回复我的
            holder.referLayout.setVisibility(View.VISIBLE);
            // A reply hides the author's own picture and audio and always shows the reply line,
            // even when reply.reply is empty.
            holder.replyImage.setVisibility(View.GONE);
            holder.replyAudio.setVisibility(View.GONE);
            holder.replyText.setVisibility(View.VISIBLE);
            holder.replyText.setText(holder.itemView.getContext().getString(R.string.li_room_userhome_room_reply) + "：" + reply.reply);
            if (TextUtils.isEmpty(reply.referContent)) {
                holder.referText.setVisibility(View.GONE);
            } else {
                holder.referText.setVisibility(View.VISIBLE);
                holder.referText.setText(reply.referContent);
            }
            if (reply.referPictures != null && reply.referPictures.size() > 0 && !TextUtils.isEmpty(reply.referPictures.get(0).picUrl)) {
                holder.referImage.setVisibility(View.VISIBLE);
                // The quoted picture uses a fixed 80dp width instead of the screen-based width
                // used for the comment's own picture.
                TopicDetailAdapter.loadImage(holder.referImage, reply.referPictures.get(0).picUrl, NetworkUtils.dpToPx(holder.itemView.getContext(), 80f));
            } else {
                holder.referImage.setVisibility(View.GONE);
            }
            // Unlike the comment branch, the quoted audio depends only on its URL;
            // referAudioDuration is passed through without a check.
            if (TextUtils.isEmpty(reply.referAudioUrl)) {
                holder.referAudio.setVisibility(View.GONE);
            } else {
                holder.referAudio.setVisibility(View.VISIBLE);
                holder.referAudio.setURIDataSource(reply.referAudioUrl);
                holder.referAudio.setTvRecordTime(reply.referAudioDuration);
                holder.referAudio.onStatusChanged(0);
            }
        }
    }

    static class ReplyMeTopicViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView headImage;
        private TextView nameText;
        private ImageView genderIcon;
        private LevelLayout levelView;
        private TextView timeText;
        private AudioPlayView replyAudio;
        private TextView replyText;
        private SimpleDraweeView replyImage;
        private LinearLayout referLayout;
        private TextView referText;
        private SimpleDraweeView referImage;
        private AudioPlayView referAudio;
        private TextView topicTitleText;
        private TextView topicContentText;

        public ReplyMeTopicViewHolder(View itemView) {
            super(itemView);
            headImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_item_reply_me_topic_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_user_name);
            genderIcon = (ImageView) itemView.findViewById(R.id.iv_gender);
            levelView = (LevelLayout) itemView.findViewById(R.id.ll_level);
            timeText = (TextView) itemView.findViewById(R.id.tv_item_reply_me_topic_time);
            replyAudio = (AudioPlayView) itemView.findViewById(R.id.apv_reply);
            replyText = (TextView) itemView.findViewById(R.id.tv_reply_content);
            replyImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_reply_img);
            referLayout = (LinearLayout) itemView.findViewById(R.id.layout_refer);
            referText = (TextView) itemView.findViewById(R.id.tv_refer_content);
            referImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_refer_img);
            referAudio = (AudioPlayView) itemView.findViewById(R.id.apv_refer);
            topicTitleText = (TextView) itemView.findViewById(R.id.tv_item_reply_me_topic_topic_title);
            topicContentText = (TextView) itemView.findViewById(R.id.tv_item_reply_me_topic_topic_content);
        }
    }
}
