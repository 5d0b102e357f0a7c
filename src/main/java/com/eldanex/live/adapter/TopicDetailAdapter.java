/*
 * Builds the rows of one topic's detail page from a PostDetail2: position 0 is the header with
 * author and text, 1 the list of images, 2 the footer with location, rewarders, likes and counts,
 * and each later position one comment. Every bind looks its views up again and refills them, so
 * recycled rows never keep stale content from the fields that are reset. Taps on header, image and
 * footer views go to this adapter's onClick, which filters fast repeats, forwards to the activity,
 * then handles likes, the reward list and image viewing. Per-comment actions use two popup menus
 * built once in the constructor, whose listener classes call back through this adapter and its
 * activity.
 */
package com.eldanex.live.adapter;

import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.util.ClickGuard;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.ui.PopupMenu;
import com.eldanex.live.model.PostComment;
import com.eldanex.live.model.PostDetail2;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.request.ClickTracker;
import com.eldanex.live.sdk.media.AudioPlayView;
import com.eldanex.live.sdk.ui.LevelLayout;
import com.eldanex.live.sdk.utils.TimeAgoFormatter;
import com.eldanex.live.ui.topic.TopicDetailActivity;
import com.eldanex.live.utils.EventReporter;
import com.eldanex.live.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TopicDetailAdapter extends RecyclerView.Adapter<TopicDetailAdapter.TopicDetailViewHolder> implements View.OnClickListener {

    /**
     * The topic being shown; getItemCount and every bind read it, and onClick changes its like
     * count and flag in place.
     */
    private PostDetail2 topicInfo;
    /**
     * Package-visible so the menu and dialog listeners can reach the activity's reply, report and
     * delete actions.
     */
    TopicDetailActivity activity;
    /**
     * Consulted first in onClick to drop repeated taps; the comment icon is also registered with
     * it on each footer bind.
     */
    private ClickGuard fastClickGuard = new ClickGuard();
    /**
     * Item order is meaningful: ReplyMenuItemClickListener treats position 0 as reply and 1 as
     * report, so reordering these changes what each item does.
     */
    private List<PopupMenu.PopupMenuItem> replyMenuItems = new ArrayList<PopupMenu.PopupMenuItem>();
    /**
     * Position 0 is delete and 1 cancel, matching the switch in DeleteMenuItemClickListener.
     */
    private List<PopupMenu.PopupMenuItem> deleteMenuItems = new ArrayList<PopupMenu.PopupMenuItem>();
    /**
     * Set through setOnItemClickListener and called by ItemViewClickListener on every row tap; it
     * may be null, which that listener checks.
     */
    View.OnClickListener mOnItemClickListener;
    /**
     * May be null until setOnAudioPlayViewClick is called; the audio click listeners check it
     * before use.
     */
    AudioPlayClickListener audioPlayListener;
    /**
     * Shown for comments written by other users, with the comment as its selected data.
     */
    PopupMenu replyMenu;
    /**
     * Shown for the viewer's own comments, with the comment as its selected data.
     */
    PopupMenu deleteMenu;
    /**
     * Kept parallel to imageUrls: both are cleared and appended together in the image row bind, so
     * imageViews.get(i) always shows imageUrls.get(i), which onClick relies on to find the tapped
     * image's index.
     */
    public ArrayList<SimpleDraweeView> imageViews = new ArrayList<>();
    public ArrayList<String> imageUrls = new ArrayList<>();
    public boolean ready;

    public TopicDetailAdapter(PostDetail2 postDetail, TopicDetailActivity activity) {
        this.topicInfo = postDetail;
        this.activity = activity;

        // 点击回复的menu
        replyMenu = new PopupMenu(activity);
        // Reply, report, cancel: three items whose positions 0, 1 and 2 are what
        // ReplyMenuItemClickListener switches on.
        replyMenuItems.add(replyMenu.new PopupMenuItem(this.activity.getString(R.string.li_room_userhome_room_reply), true));
        replyMenuItems.add(replyMenu.new PopupMenuItem(this.activity.getString(R.string.li_room_report), true));
        replyMenuItems.add(replyMenu.new PopupMenuItem(this.activity.getString(R.string.li_sdk_btn_cancel), true));
        replyMenu.setItems(replyMenuItems);
        replyMenu.setOnItemClickListener(new ReplyMenuItemClickListener(this));

        // 删除评论的menu
        deleteMenu = new PopupMenu(activity);
        deleteMenu.setWidth(90);
        // Delete comes first so it is position 0, the only position DeleteMenuItemClickListener
        // acts on.
        deleteMenuItems.add(deleteMenu.new PopupMenuItem(this.activity.getString(R.string.li_app_topic_detail_delete_comment), true));
        deleteMenuItems.add(deleteMenu.new PopupMenuItem(this.activity.getString(R.string.li_sdk_btn_cancel), true));
        deleteMenu.setItems(deleteMenuItems);
        deleteMenu.setOnItemClickListener(new DeleteMenuItemClickListener(this, activity));

    }

    public void setOnAudioPlayViewClick(AudioPlayClickListener audioPlayListener) {
        this.audioPlayListener = audioPlayListener;
    }

    /**
     * Only swaps the data; the list is not told to refresh, so the caller must notify the adapter
     * before rows show the new topic.
     */
    public void setTopicDetail(PostDetail2 postDetail) {
        this.topicInfo = postDetail;
    }

    /**
     * Receives the AudioPlayView that was tapped, for example the topic or comment audio view of a
     * row.
     */
    public interface AudioPlayClickListener {
        public void onAudioPlayClick(AudioPlayView layout);
    }

    /**
     * Holds only the root view when created; onBindViewHolder fills the fields for the row being
     * bound, so fields for other row types stay null in that holder. The three audio fields are
     * package-visible so the audio click listeners can read them at tap time.
     */
    public static class TopicDetailViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        public TopicDetailViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        private SimpleDraweeView senderHead;
        private TextView senderName;
        private ImageView senderGender;
        private LevelLayout senderLevel;
        private TextView senderTime;
        private ToggleButton attentionButton;

        private TextView topicTitle;
        private TextView topicContent;
        AudioPlayView topicAudio;
        private LinearLayout imagesLayout;

        private LinearLayout rewardLayout;
        private SimpleDraweeView rewardHead1;
        private SimpleDraweeView rewardHead2;
        private SimpleDraweeView rewardHead3;
        private SimpleDraweeView rewardHead4;
        private SimpleDraweeView rewardHead5;
        private LinearLayoutManager rewardLayoutManager;
        private TextView addressText;
        private TextView rewardDesc;
        private TextView praiseCount;
        private TextView commentsCount;
        private ImageView commentIcon;

        private SimpleDraweeView commentHead;
        private TextView commentName;
        private ImageView commentGender;
        private LevelLayout commentLevel;
        private TextView commentContent;
        private SimpleDraweeView commentImage;
        AudioPlayView commentAudio;
        private TextView commentNo;
        private TextView commentTime;
        private TextView topicerIcon;
        private LinearLayout replyLayout;
        private TextView replyName;
        private TextView replyContent;
        private SimpleDraweeView replyImage;
        AudioPlayView replyAudio;
        private TextView replyNo;

        ImageView commentMenu;
    }

    @Override
    public TopicDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger2.debug("TopicDetailAdapter", "onCreateViewHolder(),viewType:" + viewType);
        View item = null;
        switch (viewType) {
            case 0:
                item = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_item_topic_detail_header, parent, false);
                break;
            case 1:
                item = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_item_topic_detail_imgs, parent, false);
                break;
            case 2:
                item = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_item_topic_detail_foot, parent, false);
                break;
            case 3:
                item = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_item_topic_detail_comments, parent, false);
                break;
        }

        TopicDetailViewHolder myViewHolder = new TopicDetailViewHolder(item);
        return myViewHolder;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(TopicDetailViewHolder holder, final int position) {
        Logger2.debug("TopicDetailAdapter", "onBindViewHolder(),position:" + position);
        // With no topic loaded the holder is left as inflated.
        if (null == topicInfo) return;
        View view = holder.itemView;

        // A fresh listener is set on every bind, replacing whatever a recycled view carried
        // before.
        view.setOnClickListener(new ItemViewClickListener(this, view));

        switch (position) {
            case 0:
                // 话题发表者的头像
                holder.senderHead = (SimpleDraweeView) view.findViewById(R.id.sdv_detail_sender_head);
                // The avatar tap goes to onClick, which forwards it to the activity; the tag
                // carries the author's user id with the view.
                holder.senderHead.setOnClickListener(this);
                holder.senderHead.setTag(topicInfo.userId);
                // 话题发表者的昵称
                holder.senderName = (TextView) view.findViewById(R.id.tv_topic_detail_sender_name);
                // 话题发表者的性别
                holder.senderGender = (ImageView) view.findViewById(R.id.iv_topic_detail_sender_gender);
                // 话题发表者的用户等级
                holder.senderLevel = (LevelLayout) view.findViewById(R.id.ll_topic_detail_sender_level);
                // 话题发表者发表的时间
                holder.senderTime = (TextView) view.findViewById(R.id.tv_topic_detail_sender_time);
                // 关注按钮
                holder.attentionButton = (ToggleButton) view.findViewById(R.id.btn_topic_detail_sender_attention);
                // The follow button has no case in onClick's switch, so its tap only reaches
                // activity.onClick.
                holder.attentionButton.setOnClickListener(this);
                // 话题标题
                holder.topicTitle = (TextView) view.findViewById(R.id.tv_topic_detail_title);
                // 话题内容
                holder.topicContent = (TextView) view.findViewById(R.id.tv_topic_detail_content);

                holder.senderHead.setImageURI(Uri.parse(topicInfo.headImgSmall));
                holder.senderName.setText(topicInfo.nickname);
                holder.senderTime.setText(TimeAgoFormatter.formatRelativeTime(holder.itemView, topicInfo.createTime));
                holder.senderLevel.setLevel(topicInfo.level);
                // Gender 0 shows the boy icon; any other value shows the girl icon.
                if (topicInfo.gender == 0)
                    holder.senderGender.setImageResource(R.drawable.li_icon_attention_boy);
                else
                    holder.senderGender.setImageResource(R.drawable.li_icon_attention_girl);

                // Set in both branches so a recycled header never keeps the previous checked
                // state.
                if (topicInfo.attention)
                    holder.attentionButton.setChecked(true);
                else
                    holder.attentionButton.setChecked(false);

                // The follow button is hidden when the topic's author is the current user, since
                // the id matches the SDK's uid.
                if (topicInfo.userId == LiveSdkManager.getInstance().getUid())
                    holder.attentionButton.setVisibility(View.GONE);
                else
                    holder.attentionButton.setVisibility(View.VISIBLE);
                // Empty title or content hides its view rather than leaving a blank line.
                if (TextUtils.isEmpty(topicInfo.title)) {
                    holder.topicTitle.setVisibility(View.GONE);
                } else {
                    holder.topicTitle.setVisibility(View.VISIBLE);
                    holder.topicTitle.setText(topicInfo.title);
                }
                if (TextUtils.isEmpty(topicInfo.content)) {
                    holder.topicContent.setVisibility(View.GONE);
                } else {
                    holder.topicContent.setVisibility(View.VISIBLE);
                    holder.topicContent.setText(topicInfo.content);
                }
                holder.topicAudio = (AudioPlayView) view.findViewById(R.id.apv_topic);
                // With no audio URL the view is hidden; otherwise it gets a listener that hands it
                // to audioPlayListener, its list position, source, duration and an initial status
                // of 0.
                if (TextUtils.isEmpty(topicInfo.audioUrl))
                    holder.topicAudio.setVisibility(View.GONE);
                else {
                    holder.topicAudio.setOnClickListener(new TopicAudioClickListener(this, holder));
                    holder.topicAudio.setListItemPosition(position);
                    holder.topicAudio.setVisibility(View.VISIBLE);
                    holder.topicAudio.setURIDataSource(topicInfo.audioUrl);
                    holder.topicAudio.setTvRecordTime(topicInfo.duration);
                    holder.topicAudio.onStatusChanged(0);
                }

                break;
            case 1:
                holder.imagesLayout = (LinearLayout) view.findViewById(R.id.layout_topic_detail_imgs);
                // The image row is rebuilt from scratch on each bind: old views are removed and
                // both parallel lists cleared, so rebinding never duplicates images.
                holder.imagesLayout.removeAllViews();
                imageUrls.clear();
                imageViews.clear();
                int size = topicInfo.picUrls.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        final String imageUrl = topicInfo.picUrls.get(i).picUrl;
                        // Entries with an empty URL are skipped and added to neither list, so
                        // indexes follow imageUrls, not picUrls; with picUrls [a, "", c] the lists
                        // hold [a, c] and tapping the second image opens position 2.
                        if (!TextUtils.isEmpty(imageUrl)) {
                            imageUrls.add(imageUrl);
                            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(activity);
                            // Each image routes its tap to onClick, which finds it in imageViews
                            // by comparing views.
                            simpleDraweeView.setOnClickListener(this);
                            imageViews.add(simpleDraweeView);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(0, 0, 0, NetworkUtils.dipToPx(activity, 10.0f));
                            // Layout params must be set before loadImage, which reads them from
                            // the view.
                            simpleDraweeView.setLayoutParams(layoutParams);
                            // The target width is the screen width minus dipToPx(16); if that
                            // returns 48 on a 1080-pixel-wide screen, the width passed is 1032.
                            loadImage(simpleDraweeView, imageUrl, NetworkUtils.getScreenWidth() - NetworkUtils.dipToPx(activity, 16.0f));
                            holder.imagesLayout.addView(simpleDraweeView);
                        }
                    }
                }
                break;

            case 2:
                // The gift icon is hidden on the viewer's own topic, and only the visible branch
                // attaches its tap listener.
                if ((null != topicInfo) && (topicInfo.userId == LiveSdkManager.getInstance().getUid())) {
                    view.findViewById(R.id.iv_topic_gift).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.iv_topic_gift).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.iv_topic_gift).setOnClickListener(this);
                }
                holder.addressText = (TextView) view.findViewById(R.id.tv_item_topic_detail_addr);
                // An empty circle name shows the no-location string instead.
                if (TextUtils.isEmpty(topicInfo.circleName))
                    holder.addressText.setText(R.string.li_room_no_location);
                else
                    holder.addressText.setText(topicInfo.circleName);
                holder.rewardDesc = (TextView) view.findViewById(R.id.tv_item_topic_detail_reward_des);
                // Both the text and the visibility of the reward row come from replyCount; a count
                // of zero or less hides the row.
                holder.rewardDesc.setText(activity.getString(R.string.li_app_topic_comment_count, topicInfo.replyCount));
                holder.rewardLayout = (LinearLayout) view.findViewById(R.id.layout_reward);
                holder.rewardLayout.setOnClickListener(this);
                if (topicInfo.replyCount <= 0) {
                    holder.rewardLayout.setVisibility(View.GONE);
                } else {
                    holder.rewardLayout.setVisibility(View.VISIBLE);
                }
                holder.rewardHead1 = (SimpleDraweeView) view.findViewById(R.id.sdv_topic_detail_foot_reward_head1);
                holder.rewardHead2 = (SimpleDraweeView) view.findViewById(R.id.sdv_topic_detail_foot_reward_head2);
                holder.rewardHead3 = (SimpleDraweeView) view.findViewById(R.id.sdv_topic_detail_foot_reward_head3);
                holder.rewardHead4 = (SimpleDraweeView) view.findViewById(R.id.sdv_topic_detail_foot_reward_head4);
                holder.rewardHead5 = (SimpleDraweeView) view.findViewById(R.id.sdv_topic_detail_foot_reward_head5);
                holder.rewardLayoutManager = new LinearLayoutManager(activity);
                holder.rewardLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                // All five heads are hidden first and then shown one per top user in order, so a
                // recycled footer drops old heads; with 3 top users heads 1 to 3 show and 4 and 5
                // stay hidden, and users past the fifth are not shown.
                holder.rewardHead1.setVisibility(View.GONE);
                holder.rewardHead2.setVisibility(View.GONE);
                holder.rewardHead3.setVisibility(View.GONE);
                holder.rewardHead4.setVisibility(View.GONE);
                holder.rewardHead5.setVisibility(View.GONE);
                for (int i = 0; i < topicInfo.topUsers.size(); i++) {
                    Map<String, String> map = topicInfo.topUsers.get(i);
                    switch (i) {
                        case 0:
                            holder.rewardHead1.setVisibility(View.VISIBLE);
                            // Each top user's map supplies its avatar URL under the "headImgSmall"
                            // key.
                            holder.rewardHead1.setImageURI(Uri.parse(map.get("headImgSmall")));
                            break;
                        case 1:
                            holder.rewardHead2.setVisibility(View.VISIBLE);
                            holder.rewardHead2.setImageURI(Uri.parse(map.get("headImgSmall")));
                            break;
                        case 2:
                            holder.rewardHead3.setVisibility(View.VISIBLE);
                            holder.rewardHead3.setImageURI(Uri.parse(map.get("headImgSmall")));
                            break;
                        case 3:
                            holder.rewardHead4.setVisibility(View.VISIBLE);
                            holder.rewardHead4.setImageURI(Uri.parse(map.get("headImgSmall")));
                            break;
                        case 4:
                            holder.rewardHead5.setVisibility(View.VISIBLE);
                            holder.rewardHead5.setImageURI(Uri.parse(map.get("headImgSmall")));
                            break;
                    }
                }

                holder.commentIcon = (ImageView) view.findViewById(R.id.ivComment);
                // Registering the icon with fastClickGuard lets onClick's isFastClick check apply
                // to it.
                fastClickGuard.guard(new View[]{holder.commentIcon});
                holder.commentIcon.setOnClickListener(this);
                holder.praiseCount = (TextView) view.findViewById(R.id.tv_item_topic_detail_praise_count);
                // The empty string makes the count text; passing the int alone would call setText
                // with a resource id.
                holder.praiseCount.setText("" + topicInfo.likeCount);
                // The count is marked selected when the viewer has liked the topic, and onClick
                // flips the same flag.
                holder.praiseCount.setSelected(topicInfo.liked);
                holder.praiseCount.setOnClickListener(this);
                holder.commentsCount = (TextView) view.findViewById(R.id.tv_item_topic_detail_comments_count);
                holder.commentsCount.setText("" + topicInfo.replyCount);

                break;
            default:
                // Comment rows: with no comments there is nothing to fill, and the row stays as
                // inflated.
                if (topicInfo.userFavorites.comments.size() <= 0) {
                    break;
                }
                if (topicInfo.userFavorites.comments.size() >= (position - 3)) {
                    // Comment index is position minus 3, so position 3 shows the first comment.
                    final PostComment comment = topicInfo.userFavorites.comments.get(position - 3);
                    // A null entry leaves the row as inflated.
                    if (comment == null) break;
                    holder.commentHead = (SimpleDraweeView) view.findViewById(R.id.sdv_item_topic_detail_comments_head);
                    holder.commentHead.setImageURI(Uri.parse(comment.headImgSmall));
                    holder.commentHead.setOnClickListener(new CommentHeadClickListener(this, comment));
                    holder.commentName = (TextView) view.findViewById(R.id.tv_item_topic_detail_comments_name);
                    holder.commentName.setText(comment.username);
                    holder.commentGender = (ImageView) view.findViewById(R.id.iv_item_topic_detail_comments_gender);
                    if (comment.gender == 0)
                        holder.commentGender.setImageResource(R.drawable.li_icon_attention_boy);
                    else
                        holder.commentGender.setImageResource(R.drawable.li_icon_attention_girl);
                    holder.commentLevel = (LevelLayout) view.findViewById(R.id.ll_item_topic_detail_comments_level);
                    holder.commentLevel.setLevel(comment.level);
                    holder.topicerIcon = (TextView) view.findViewById(R.id.tv_comments_topicer_icon);
                    // The badge is shown only when author is exactly 1.
                    if (comment.author == 1) {
                        holder.topicerIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.topicerIcon.setVisibility(View.GONE);
                    }

                    holder.commentContent = (TextView) view.findViewById(R.id.tv_item_topic_detail_comments_content);
                    if (TextUtils.isEmpty(comment.content))
                        holder.commentContent.setVisibility(View.GONE);
                    else {
                        holder.commentContent.setVisibility(View.VISIBLE);
                        holder.commentContent.setText(comment.content);
                    }
                    holder.commentImage = (SimpleDraweeView) view.findViewById(R.id.sdv_item_topic_detail_comments_img);
                    // Only the first picture of a comment is shown, and only when its URL is
                    // non-empty; its width is the screen width minus dipToPx(54).
                    if ((null != comment.picUrls) && (comment.picUrls.size() > 0) && !TextUtils.isEmpty(comment.picUrls.get(0).picUrl)) {
                        holder.commentImage.setVisibility(View.VISIBLE);
                        loadImage(holder.commentImage, comment.picUrls.get(0).picUrl, NetworkUtils.getScreenWidth() - NetworkUtils.dipToPx(activity, 54.0f));
                    } else
                        holder.commentImage.setVisibility(View.GONE);
                    holder.commentAudio = (AudioPlayView) view.findViewById(R.id.apv_comments);
                    if (TextUtils.isEmpty(comment.audioUrl))
                        holder.commentAudio.setVisibility(View.GONE);
                    else {
                        // Same setup as the topic audio: tap listener, list position, source,
                        // duration and status 0.
                        holder.commentAudio.setOnClickListener(new CommentAudioClickListener(this, holder));
                        holder.commentAudio.setListItemPosition(position);
                        holder.commentAudio.setVisibility(View.VISIBLE);
                        holder.commentAudio.setURIDataSource(comment.audioUrl);
                        holder.commentAudio.setTvRecordTime(comment.duration);
                        holder.commentAudio.onStatusChanged(0);
                    }

                    holder.commentMenu = (ImageView) view.findViewById(R.id.iv_item_topic_detail_comments_menu);
                    // The menu button picks by author: other users' comments open the reply menu
                    // and the viewer's own open the delete menu, each with the comment as the
                    // selected data the item listeners read. Both menus are closed first so only
                    // one is shown at a time.
                    holder.commentMenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 先隐藏menu
                            if (replyMenu.isShowing()) {
                                replyMenu.dismiss();
                            }
                            if (deleteMenu.isShowing()) {
                                deleteMenu.dismiss();
                            }

                            if (comment.userId != LiveSdkManager.getInstance().getUid()) {
                                if (replyMenu != null) {
                                    replyMenu.show(holder.commentMenu, comment);
                                }
                            } else {
                                if (deleteMenu != null) {
                                    deleteMenu.show(holder.commentMenu, comment);
                                }
                            }
                        }
                    });

                    holder.commentNo = (TextView) view.findViewById(R.id.tv_item_topic_detail_comments_no);
                    // The floor label is the floor format string filled with the comment's
                    // floorNum.
                    holder.commentNo.setText(activity.getString(R.string.li_app_topic_which_floor, comment.floorNum));
                    holder.commentTime = (TextView) view.findViewById(R.id.tv_item_topic_detail_comments_time);
                    holder.commentTime.setText(TimeAgoFormatter.formatRelativeTime(holder.itemView, comment.createTime));

                    holder.replyLayout = (LinearLayout) view.findViewById(R.id.layout_item_topic_detail_comments_reply);
                    // The quoted block is shown only for replies, and its views are looked up and
                    // filled only then.
                    if (comment.isPostReply()) {
                        holder.replyLayout.setVisibility(View.VISIBLE);
                        holder.replyName = (TextView) view.findViewById(R.id.tv_item_topic_detail_comments_reply_name);
                        holder.replyName.setText(comment.referUsername);
                        holder.replyContent = (TextView) view.findViewById(R.id.tv_item_topic_detail_comments_reply_content);
                        if (TextUtils.isEmpty(comment.referContent))
                            holder.replyContent.setVisibility(View.GONE);
                        else {
                            holder.replyContent.setVisibility(View.VISIBLE);
                            holder.replyContent.setText(comment.referContent);
                        }
                        holder.replyImage = (SimpleDraweeView) view.findViewById(R.id.sdv_item_topic_detail_comments_reply_img);
                        if (TextUtils.isEmpty(comment.referPicUrl))
                            holder.replyImage.setVisibility(View.GONE);
                        else {
                            holder.replyImage.setVisibility(View.VISIBLE);
                            // The quoted image's width is the screen width minus dipToPx(74).
                            loadImage(holder.replyImage, comment.referPicUrl, NetworkUtils.getScreenWidth() - NetworkUtils.dipToPx(activity, 74.0f));
                        }
                        holder.replyAudio = (AudioPlayView) view.findViewById(R.id.apv_comments_refer);
                        if (TextUtils.isEmpty(comment.referAudioUrl))
                            holder.replyAudio.setVisibility(View.GONE);
                        else {
                            holder.replyAudio.setOnClickListener(new AudioPlayClickListenerHolder(this, holder));
                            holder.replyAudio.setListItemPosition(position);
                            holder.replyAudio.setVisibility(View.VISIBLE);
                            holder.replyAudio.setURIDataSource(comment.referAudioUrl);
                            holder.replyAudio.setTvRecordTime(comment.referAudioDuration);
                            holder.replyAudio.onStatusChanged(0);
                        }

                        holder.replyNo = (TextView) view.findViewById(R.id.tv_item_topic_detail_comments_reply_no);
                        holder.replyNo.setText(activity.getString(R.string.li_app_topic_which_floor, comment.referFloorNum));
                    } else {
                        holder.replyLayout.setVisibility(View.GONE);
                    }


                }


        }
    }

    @Override
    public int getItemCount() {
        int ret = 0;
        if (topicInfo.postId > 0) {
            if (topicInfo.userFavorites != null) {
                if (topicInfo.userFavorites.comments.size() <= 0) {
                    ret += 3;
                    return ret;
                }
            }
            ret = (topicInfo.userFavorites == null ? 0 : topicInfo.userFavorites.comments.size()) + 3;
        }
        return ret;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 each get their own type and every comment row shares type 3, so
        // comment rows are recycled only among themselves; the final else is reached only for
        // negative positions.
        int type = 0;
        if (position == 0) {
            type = 0;
        } else if (position == 1) {
            type = 1;
        } else if (position == 2) {
            type = 2;
        } else if (position >= 3) {
            type = 3;
        } else {
            type = super.getItemViewType(position);
        }

        return type;
    }

    @Override
    public void onClick(View v) {
        // A tap the guard reports as too fast is dropped before the activity sees it.
        if (fastClickGuard.isFastClick(v))
            return;
        // Every tap reaches the activity first, including ones handled below.
        activity.onClick(v);
        switch (v.getId()) {
            case R.id.tv_item_topic_detail_praise_count: // 点赞按钮
                // The like flips locally before any reply: liked false with count 10 becomes count
                // 11, upvote(postId, true), liked true; the reverse sends false and lowers the
                // count. The whole list is then refreshed through the activity's wrapAdapter.
                if (topicInfo.liked == false) {
                    topicInfo.likeCount++;
                    activity.topicApi.upvote(topicInfo.postId, true);
                } else {
                    activity.topicApi.upvote(topicInfo.postId, false);
                    topicInfo.likeCount--;
                }
                topicInfo.liked = !topicInfo.liked;
                activity.wrapAdapter.notifyDataSetChanged();

                // The like event is reported on both like and unlike, built from the topic's
                // title, ids, nickname and time.
                ClickTracker.PostInfo postInfo = new ClickTracker.PostInfo(topicInfo.title, topicInfo.postId, topicInfo.userId, topicInfo.circleId, topicInfo.nickname, topicInfo.createTime);
                EventReporter.getInstance().reportDolikeInPostDetail(postInfo);
                break;
            case R.id.layout_reward: // 查看打赏用户列表
                // Tapping the reward row opens the rewarders list for this topic.
                UIUtils.openTopicReward(v.getContext(), topicInfo.postId);
                break;
            default:
                break;
        }
        // Image taps are matched against imageViews with equals, which View does not override, so
        // a match is the same view; the viewer opens at i + 1, so the first image is 1.
        for (int i = 0; i < imageViews.size(); i++)
            if (v.equals(imageViews.get(i)))
                UIUtils.openPicCheck(activity, imageUrls, i + 1, topicInfo.postId, topicInfo.userId);
    }

    //根据获取到的图片信息来设置图片展示的宽，高
    public static void loadImage(SimpleDraweeView simpleDraweeView, final String url, final int width) {
        // Reads the view's current layout params, so callers must give the view params before
        // calling; the image row sets them first.
        ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        // The listener gets the params, the target width and the view, and the controller built
        // with it is attached to the view to load the URL through Fresco.
        AspectRatioImageListener incrementalControllerListener = new AspectRatioImageListener(layoutParams,
                width, simpleDraweeView);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(incrementalControllerListener)
                .setUri(Uri.parse(url))
                .build();
        simpleDraweeView.setController(controller);
    }
}
