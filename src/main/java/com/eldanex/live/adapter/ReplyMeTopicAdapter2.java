/*
 * Shows a list of Comment entries, one li_item_reply_me_topic row each. bindItem fills the same
 * author header and topic title and content as the praise list, using a relative time from
 * TimeAgoFormatter. It then branches on commentType. For 0, it shows the reply after a bold prefix
 * string, plus the comment's first picture and its audio. For any other value, it shows a
 * different bold prefix and the quote block with the referenced content, picture and audio.
 * Pictures in the first branch load through loadResizedImage, whose ReplyMeTopicImageListener
 * resizes the view to the picture's aspect ratio when the image arrives. Row and avatar taps go to
 * ReplyMeTopicItemClickListener and ReplyMeTopicHeadClickListener, which read the protected topics
 * list.
 */
package com.eldanex.live.adapter;

import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.model.Comment;
import com.eldanex.live.sdk.media.AudioPlayView;
import com.eldanex.live.sdk.ui.LevelLayout;
import com.eldanex.live.sdk.utils.TimeAgoFormatter;

import java.util.List;

public class ReplyMeTopicAdapter2 extends RecyclerView.Adapter {

    /**
     * Shared by reference with the click listeners, which look entries up by position.
     */
    protected List<Comment> topics;

    public ReplyMeTopicAdapter2(List<Comment> data) {
        topics = data;
    }

	static class ReplyMeTopicViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView avatar;
        private TextView nicknameText;
        private ImageView genderIcon;
        private LevelLayout levelView;

        private TextView timeText;
        private TextView contentText;
        private SimpleDraweeView replyImage;
        private AudioPlayView replyAudio;

        private LinearLayout referLayout;
        private TextView referContentText;
        private SimpleDraweeView referImage;
        private AudioPlayView referAudio;

		private TextView topicTitleText;
		private TextView topicContentText;

        public ReplyMeTopicViewHolder(View rootView) {
            super(rootView);
            // Hides the divider once per created row; binding never shows it again, so it stays
            // hidden for every recycled use.
            rootView.findViewById(R.id.view_line).setVisibility(View.GONE);
            avatar = (SimpleDraweeView)rootView.findViewById(R.id.sdv_item_reply_me_topic_head);
            nicknameText = (TextView)rootView.findViewById(R.id.tv_user_name);
            genderIcon = (ImageView)rootView.findViewById(R.id.iv_gender);
            levelView = (LevelLayout)rootView.findViewById(R.id.ll_level);

            timeText = (TextView)rootView.findViewById(R.id.tv_item_reply_me_topic_time);
            contentText = (TextView)rootView.findViewById(R.id.tv_reply_content);
            replyImage = (SimpleDraweeView)rootView.findViewById(R.id.sdv_reply_img);
            replyAudio = (AudioPlayView)rootView.findViewById(R.id.apv_reply);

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

    public ReplyMeTopicViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // 创建一个新的 View
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_item_reply_me_topic, parent, false);
        // 使用 View 创建一个 ReplyMeTopicViewHolder
        ReplyMeTopicAdapter2.ReplyMeTopicViewHolder holder = new ReplyMeTopicViewHolder(rootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ReplyMeTopicViewHolder) holder, position);
    }

    public void bindItem(ReplyMeTopicViewHolder holder, int position) {
        // Created afresh on every bind so the captured position matches the entry being bound.
        holder.itemView.setOnClickListener(new ReplyMeTopicItemClickListener(this, position));

        Comment comment = topics.get(position);
        holder.avatar.setImageURI(Uri.parse(comment.headImgSmall));
        holder.avatar.setOnClickListener(new ReplyMeTopicHeadClickListener(this, position));
        holder.nicknameText.setText(comment.nickname);

		int genderResId = 0;
		// 0 picks the boy icon, any other value the girl icon.
		if (comment.gender == 0) {
			genderResId = R.drawable.li_icon_attention_boy;
		} else {
			genderResId = R.drawable.li_icon_attention_girl;
		}
		holder.genderIcon.setImageResource(genderResId);

        holder.levelView.setLevel(comment.level);
        // Relative time, unlike the absolute format used by the praise list.
        holder.timeText.setText(TimeAgoFormatter.formatRelativeTime(holder.itemView, comment.createTime));

        // 填充主题
		if (TextUtils.isEmpty(comment.content)) {
			// Empty or null content or title hides the view, and both states are set explicitly
			// because rows are recycled.
			holder.topicContentText.setVisibility(View.GONE);
		} else {
			holder.topicContentText.setVisibility(View.VISIBLE);
			holder.topicContentText.setText(comment.content);
		}
        if (TextUtils.isEmpty(comment.title)) {
            holder.topicTitleText.setVisibility(View.GONE);
        } else {
            holder.topicTitleText.setVisibility(View.VISIBLE);
            holder.topicTitleText.setText(comment.title);
        }

		// commentType 0 uses the reply image and audio slots and hides the quote block, and any
		// other value does the opposite. Each branch therefore resets the views that the other
		// branch shows.
		if (comment.commentType == 0) {
			holder.referLayout.setVisibility(View.GONE);
			holder.contentText.setVisibility(View.VISIBLE);

			String str1 = holder.itemView.getResources().getString(R.string.li_room_comment_this_topic);
			String str2 = str1 + comment.reply;
			SpannableString ss = new SpannableString(str2);
			StyleSpan ss2 = new StyleSpan(Typeface.BOLD);
			// Only the prefix is bold. With a 4-character prefix and the reply "hello", characters
			// 0 to 3 get the span and "hello" stays normal. A null reply is appended as the text
			// "null" by string concatenation.
			ss.setSpan(ss2, 0, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.contentText.setText(ss);
			
			// Only the first picture is shown. A null or empty list, or an empty first URL, hides
			// the image view.
			if (!(comment.picUrls == null || comment.picUrls.size() <= 0)) {
				if (!TextUtils.isEmpty(comment.picUrls.get(0).picUrl)) {
					holder.replyImage.setVisibility(View.VISIBLE);
					// The target width is NetworkUtils.getScreenWidth() minus 50dp in pixels. For
					// example, 1080 and a density at which 50dp is 150px give 930px, and the
					// height then follows the picture's ratio.
					loadResizedImage(holder.replyImage, comment.picUrls.get(0).picUrl,
							NetworkUtils.getScreenWidth() - NetworkUtils.dipToPx(holder.itemView.getContext(), 50.0F));
				} else {
					holder.replyImage.setVisibility(View.GONE);
				}
			} else {
				holder.replyImage.setVisibility(View.GONE);
			}

            // Audio is shown only with a non-empty URL. Source, recorded time and status 0 are set
            // on each bind, so a recycled view does not keep the previous row's clip.
            if (!TextUtils.isEmpty(comment.audioUrl)) {
                holder.replyAudio.setVisibility(View.VISIBLE);
                holder.replyAudio.setURIDataSource(comment.audioUrl);
                holder.replyAudio.setTvRecordTime(comment.duration);
                holder.replyAudio.onStatusChanged(0);
            } else {
                holder.replyAudio.setVisibility(View.GONE);
            }

		} else {
			holder.referLayout.setVisibility(View.VISIBLE);
			holder.replyImage.setVisibility(View.GONE);
			holder.replyAudio.setVisibility(View.GONE);

			// Same bold-prefix pattern as the commentType 0 branch, with a different prefix
			// string.
			String str1 = holder.itemView.getResources().getString(R.string.li_room_topic_revert_ta);
			String str2 = str1 + comment.reply;
			SpannableString ss = new SpannableString(str2);
			StyleSpan ss2 = new StyleSpan(Typeface.BOLD);
			ss.setSpan(ss2, 0, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.contentText.setText(ss);
			holder.contentText.setText(ss);

			if (TextUtils.isEmpty(comment.referContent)) {
				holder.referContentText.setVisibility(View.GONE);
			} else {
				holder.referContentText.setVisibility(View.VISIBLE);
				holder.referContentText.setText(comment.referContent);
			}

			// As with the reply picture, only the first quoted picture is used. It goes through
			// TopicDetailAdapter.loadImage, with 80dp converted to pixels as the size argument.
			if (!(comment.referPicUrls == null || comment.referPicUrls.size() <= 0)) {
				if (!TextUtils.isEmpty(comment.referPicUrls.get(0).picUrl)) {
					holder.referImage.setVisibility(View.VISIBLE);
					TopicDetailAdapter.loadImage(holder.referImage, comment.referPicUrls.get(0).picUrl,
							NetworkUtils.dipToPx(holder.itemView.getContext(), 80.0F));
				} else {
					holder.referImage.setVisibility(View.GONE);
				}
			} else {
				holder.referImage.setVisibility(View.GONE);
			}

            // Handles the quoted audio the same way as the reply audio, using its own URL and
            // duration fields.
            if (!TextUtils.isEmpty(comment.referAudioUrl)) {
                holder.referAudio.setVisibility(View.VISIBLE);
                holder.referAudio.setURIDataSource(comment.referAudioUrl);
                holder.referAudio.setTvRecordTime(comment.referAudioDuration);
                holder.referAudio.onStatusChanged(0);
            } else {
                holder.referAudio.setVisibility(View.GONE);
            }

		}
    }

	/**
	 * 加载图片，完成后按目标宽度等比调整控件高度
	 * @param imageView
	 * @param url
	 * @param targetWidth
	 */
	void loadResizedImage(SimpleDraweeView imageView, String url, int targetWidth) {
		// The listener keeps this LayoutParams object, changes its width and height when the final
		// image is set, and reapplies it to the view.
		final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		ReplyMeTopicImageListener controllerListener = new ReplyMeTopicImageListener(this, layoutParams, targetWidth, imageView);

		// Fresco must be initialized before the first bind. Each load gets its own controller and
		// listener, so the target width and view always belong to this row.
		imageView.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener).setUri(Uri.parse(url)).build());
	}

    @Override
    public int getItemCount() {
        return topics.size();
    }

}
