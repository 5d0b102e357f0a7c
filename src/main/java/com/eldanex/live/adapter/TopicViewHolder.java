/*
 * Binds one PostDetail to a topic list row and handles every tap on it. bindTopic stores the post
 * in topic and then runs the per-part binders. Each binder reads only that field, so topic must be
 * set before any binder is called on its own. A CircleLabelLayout built in code is placed inside
 * the title line. onClick dispatches on view id to open the circle, the post detail or the
 * author's page, or to toggle a like and send it to the server.
 */
package com.eldanex.live.adapter;

import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.model.PostDetail;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.app.TopicItemGroup;
import com.eldanex.live.lib.widget.ui.PicAndTextView;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.CirclesBean;
import com.eldanex.live.sdk.media.AudioPlayView;
import com.eldanex.live.sdk.ui.CircleLabelLayout;
import com.eldanex.live.sdk.utils.TimeAgoFormatter;
import com.eldanex.live.utils.UIUtils;

public class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	public PostDetail topic;

	private LinearLayout itemLayout;
	private RelativeLayout personalDateLayout;
	public PicAndTextView titleView;
	public CircleLabelLayout circleLabelLayout;
	public TextPaint titlePaint;

	public SimpleDraweeView headImage;
	public TopicItemGroup picGroup;
	public TextView userNameText;
	public ImageView genderImage;
	public TextView placeText;
	public TextView praiseCountText;
	public TextView commentsCountText;
	public TextView createTimeText;
	public TextView contentText;
    public AudioPlayView voicePlayView;

	public TopicViewHolder(View itemView) {
		super(itemView);
		itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
		personalDateLayout = (RelativeLayout) itemView.findViewById(R.id.rl_personal_date);
		titleView = (PicAndTextView) itemView.findViewById(R.id.tv_topic_title);
		// Spacing between title lines, 3dp converted to pixels for this screen.
		titleView.setLineOffset(NetworkUtils.dip2px(itemView.getContext(), 3.0F));
		// Wrap-content params, centred vertically with a 5dp right margin, place the label in line
		// before the title text with a gap.
		PicAndTextView.LayoutParams params = new PicAndTextView.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
		params.rightMargin = NetworkUtils.dip2px(itemView.getContext(), 5.0F);
		// The label is built in code, so it needs an id set here; onClick matches
		// R.id.circle_label_layout to recognise taps on it.
		circleLabelLayout = new CircleLabelLayout(itemView.getContext());
		circleLabelLayout.setId(R.id.circle_label_layout);
		circleLabelLayout.setLayoutParams(params);
		titlePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.DITHER_FLAG);
		titlePaint.setFakeBoldText(true);
		// The title size of 18sp is converted with the system display metrics, not the row
		// context's resources.
		titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, Resources.getSystem()
                .getDisplayMetrics()));
		titlePaint.setColor(itemView.getContext().getResources().getColor(R.color.P80_BLACK));
		headImage = (SimpleDraweeView) itemView.findViewById(R.id.img_personal_head);
		picGroup = (TopicItemGroup) itemView.findViewById(R.id.gv_imgs);
		picGroup.setOnClickListener(this);
		userNameText = (TextView) itemView.findViewById(R.id.tv_topic_user_name);
		genderImage = (ImageView) itemView.findViewById(R.id.iv_topic_user_gender);
		placeText = (TextView) itemView.findViewById(R.id.tv_topic_user_place);
		praiseCountText = (TextView) itemView.findViewById(R.id.tv_praise_count);
		commentsCountText = (TextView) itemView.findViewById(R.id.tv_comments_count);
		createTimeText = (TextView) itemView.findViewById(R.id.tv_topic_create_time);
		contentText = (TextView) itemView.findViewById(R.id.rl_text_content);
        voicePlayView = (AudioPlayView) itemView.findViewById(R.id.rl_voice);

		// Each view registered here needs a matching case in onClick. An id without a case falls
		// through the switch, and the tap does nothing.
		headImage.setOnClickListener(this);
		userNameText.setOnClickListener(this);
		genderImage.setOnClickListener(this);
		commentsCountText.setOnClickListener(this);
		praiseCountText.setOnClickListener(this);
		circleLabelLayout.setOnClickListener(this);
		itemLayout.setOnClickListener(this);
	}

	/*
	 *  绑定帖子
	 */
	public void bindTopic(PostDetail topicInfo, int position) {
		topic = topicInfo;
		// bindCircleLabel runs before bindTitle, so the label is already filled in when the title
		// line appends it.
		bindCircleLabel();
		bindUser();
		bindTitle();
		bindContent();
		bindTimeAndPlace();
		bindPics();
		bindPraise();
		bindComments();
		bindVoice(position);
	}

	public void bindCircleLabel() {
		circleLabelLayout.setLabel(topic.circleName);
		circleLabelLayout.setBgColor(topic.circleColor);
	}

	public void bindUser() {
		headImage.setImageURI(Uri.parse(topic.headImgSmall));
		// Nicknames over 10 characters become their first 10 plus "...", so a 14-character name
		// shows 13 characters in all.
		userNameText.setText(topic.nickname.length() > 10 ? topic.nickname.substring(0, 10) + "..." : topic.nickname);
		if (topic.gender == 0) {
			genderImage.setImageResource(R.drawable.li_icon_attention_boy);
		} else {
			genderImage.setImageResource(R.drawable.li_icon_attention_girl);
		}
	}

	public void bindTitle() {
		if (titleView != null) {
			// The title line is cleared first because a recycled row still holds the label and
			// text appended by its previous bind.
			titleView.clearContent();
			if (shouldShowCircleLabel()) {
				titleView.appendView(circleLabelLayout);
			}
			if (TextUtils.isEmpty(topic.title)) {
				// 如果标题为空，标题显示内容
				titleView.appendText(topic.content.length() > 30 ? topic.content.substring(0, 30) + "..." : topic.content);
			} else {
				// Both the title and the fallback content are cut to 30 characters plus "...", so
				// a 40-character title shows 33 characters.
				titleView.appendText(topic.title.length() > 30 ? topic.title.substring(0, 30) + "..." : topic.title);
			}
		}
	}

	public void bindContent() {
		// Chooses the body line with bindTitle in mind. When the title is empty, bindTitle already
		// shows the content, so the body is hidden if audio or pictures fill the row; for example,
		// an empty title, some content and one picture give no body line. With no content and no
		// media, the body repeats the title.
		if (TextUtils.isEmpty(topic.content)) {// 如果正文为空
			// 并且语音为空，并且（图片URL集合为空或者图片集合个数为0）
			if (TextUtils.isEmpty(topic.audioUrl) && (topic.pictureUrls == null || topic.pictureUrls.size() == 0)) {

				contentText.setVisibility(View.VISIBLE);
				// 显示标题
				contentText.setText(topic.title);
			} else {
				contentText.setVisibility(View.GONE);
			}
		} else {// 如果正文不为空
			if (TextUtils.isEmpty(topic.title) && (!TextUtils.isEmpty(topic.audioUrl) || //如果标题为空，语音URL不为空
					(topic.pictureUrls != null && topic.pictureUrls.size() != 0))) { //图片URL不为空，并且大小不为0
				//正文显示空
				contentText.setVisibility(View.GONE);
			} else {
				// Content over 80 characters shows its first 80 plus "...", so 100 characters
				// become 83.
				contentText.setVisibility(View.VISIBLE);
				//正文显示内容
				contentText.setText(topic.content.length() > 80 ? topic.content.substring(0, 80) + "..." : topic.content);
			}
		}
	}

	public void bindTimeAndPlace() {
		createTimeText.setText(TimeAgoFormatter.formatRelativeTime(itemView, topic.createTime));
		placeText.setText(topic.position);
	}

	public void bindPics() {
		picGroup.setPics(topic.pictureUrls);
	}

	public void bindPraise() {
		// The selected state marks the user's own like, and onClick reads it back to decide which
		// way a tap toggles.
		praiseCountText.setSelected(topic.isLike);
		praiseCountText.setText(String.valueOf(topic.likeCount));
	}

	public void bindComments() {
		commentsCountText.setText(String.valueOf(topic.replyCount));
	}

	public void bindVoice(int position) {
		// Both branches set the visibility, so a recycled row never keeps the voice view of its
		// previous post.
		if (TextUtils.isEmpty(topic.audioUrl)) {// 如果语音为空
			voicePlayView.setVisibility(View.GONE);
		} else {
			voicePlayView.setVisibility(View.VISIBLE);
			voicePlayView.setURIDataSource(topic.audioUrl);
			voicePlayView.setTvRecordTime(topic.duration);
			voicePlayView.onStatusChanged(topic.isSelected ? View.GONE : View.VISIBLE);
			voicePlayView.setListItemPosition(position);
		}
	}

	public boolean shouldShowCircleLabel() {
		// Returns true here, so every row shows the circle label in its title. It is public and
		// not final, so a subclass can override it to leave the label out.
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.circle_label_layout:
				// 打开圈子
				CirclesBean circlesBean = new CirclesBean();
				// Circle is an inner class of CirclesBean, so it needs an enclosing instance,
				// which is created just for this.
				CirclesBean.Circle circle = circlesBean.new Circle();
				circle.id = topic.circleId;
				circle.name = topic.circleName;
				circle.color = topic.circleColor;
				UIUtils.openCircle(v.getContext(), circle);
				break;
			// Row and picture-grid taps open the detail with false, and comment-count taps open it
			// with true; that flag is the only difference.
			case R.id.ll_item:
			case R.id.gv_imgs:
				// 打开详情页面
				// 查看详情，直接进入
				UIUtils.openTopicDetail(v.getContext(), topic.postId, false);
				break;
			case R.id.img_personal_head:
			case R.id.tv_topic_user_name:
			case R.id.iv_topic_user_gender:
				LiveSdkManager.openPersonalPage(v.getContext(), topic.userId);
				break;
			case R.id.tv_praise_count:
				// The shown count is worked out from the bound post and not stored back; the list's
				// onEventUpVote updates the post when the server answers. likeCount includes the
				// user's own like when isLike is set: with 5 not liked, selecting shows 6 and
				// deselecting 5; with 5 liked, deselecting shows 4 and selecting again 5.
				int others = topic.isLike ? topic.likeCount - 1 : topic.likeCount;
				// The direction comes from the view's selected state, so successive taps alternate
				// even while topic still holds the old isLike.
				if (praiseCountText.isSelected()) {
					praiseCountText.setText(String.valueOf(others));
					praiseCountText.setSelected(false);
					// A new HomeRequest is made for each tap, and the upvote flag matches the new
					// selected state.
					new HomeRequest().upvotePost(topic.postId, false);
				} else {
					praiseCountText.setText(String.valueOf(others + 1));
					praiseCountText.setSelected(true);
					new HomeRequest().upvotePost(topic.postId, true);
				}
				break;
			case R.id.tv_comments_count:
				// 打开详情页面，直接进入
				UIUtils.openTopicDetail(v.getContext(), topic.postId, true);
				break;
		}
	}
}
