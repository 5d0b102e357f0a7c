/*
 * Binds ConversationInfo entries to RecyclerView rows: the peer's name, avatar, gender icon and
 * level from the cached profile, plus a preview of the latest message, the unread count and the
 * send time. Rows come from the list given to the constructor, and DeleteClickListener removes
 * entries from that same list through the holder's adapter field before notifying removal.
 * ConversationListCallback refills the activity's list and calls notifyDataSetChanged. Tapping a
 * row opens the conversation through LiveSdkManager, and a long press shows a delete dialog.
 */
package com.eldanex.live.sdk.ui.im;

import android.app.AlertDialog;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.room.notification.MessageNotifier;
import com.eldanex.live.sdk.ui.LevelLayout;
import com.eldanex.live.sdk.upload.RoomLog;

import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationListAdapter extends RecyclerView.Adapter {

	/**
	 * Kept by reference, not copied. getItemCount treats null as zero rows, but bindViewHolder
	 * reads it directly.
	 */
	List<ConversationInfo> conversations;

	public ConversationListAdapter(List<ConversationInfo> conversations) {
		this.conversations = conversations;
	}

	public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder viewHolder, int position) {
		bindViewHolder((ConversationViewHolder) viewHolder, position);
	}

	/**
	 * Every view in the row is set on each bind, including the blank branches, because
	 * RecyclerView reuses holders and an earlier row's text or image would otherwise stay.
	 */
	public void bindViewHolder(ConversationViewHolder holder, int position) {
		ConversationInfo conversation = conversations.get(position);
		holder.setJufanConversation(conversation);
		MessageContent content = conversation.conversation.getLatestMessage();
		if (null == content) {
			holder.contentView.setText("");
		} else {
			// Text previews depend on extra. For example, extra {"giftInfo":{...}} shows "[" plus
			// the gift string plus "]", while extra null or {"a":1} shows the message body.
			if (content instanceof TextMessage) {
				String extra = ((TextMessage) content).getExtra();
				try {
					// A null extra is parsed as an empty object, so it falls through to the body
					// text. Extra that is not JSON throws and is handled below.
					JSONObject json = new JSONObject(extra == null ? "{}" : extra);
					if (json.has("giftInfo")) {
						// If giftInfo is not an object, this throws JSONException and the plain
						// text is shown.
						json.getJSONObject("giftInfo");
						holder.contentView.setText("["
								+ holder.itemView.getContext().getString(R.string.li_room_chat_gift) + "]");
					} else {
						holder.contentView.setText(((TextMessage) content).getContent());
					}
				} catch (JSONException e) {
					// Malformed extra, or a giftInfo that is not an object, ends up here and still
					// shows the message body.
					RoomLog.logVerbose("ConversationListAdapter", e.getMessage());
					holder.contentView.setText(((TextMessage) content).getContent());
				}
			} else {

				// A latest message that is neither image nor voice clears the preview text.
				if (content instanceof ImageMessage) {
					holder.contentView.setText(holder.itemView.getContext().getString(R.string.li_room_text_pic));
				}
				else if (content instanceof VoiceMessage) {
					holder.contentView.setText(holder.itemView.getContext().getString(R.string.li_room_text_voice));
				} else {
					holder.contentView.setText("");
				}
			}
		}
		// The count is always written as a number, including 0; the badge's visibility is never
		// changed here.
		holder.badgeView.setText(String.valueOf(conversation.conversation.getUnreadMessageCount()));
		holder.timeView
				.setText(MessageNotifier.formatTime(conversation.conversation.getSentTime()));
		// userInfo stays null while the profile is not in the local store. The row then shows a
		// blank name, no avatar or gender icon, and a hidden level.
		if (conversation.userInfo != null) {
			holder.nameView.setText(conversation.userInfo.userName);
			// A null smallHeadImg clears the avatar instead of leaving the image from a reused
			// row.
			holder.avatarView.setImageURI(conversation.userInfo.smallHeadImg != null ? Uri.parse(conversation.userInfo.smallHeadImg) : null);
			// Only sex 0 gets the boy icon; every other value gets the girl icon.
			if (conversation.userInfo.sex == 0) {
				holder.genderIcon.setImageResource(R.drawable.li_icon_attention_boy);
			} else {
				holder.genderIcon.setImageResource(R.drawable.li_icon_attention_girl);
			}
			holder.levelView.setLevel(conversation.userInfo.level);
			holder.levelView.setVisibility(View.VISIBLE);
		} else {
			holder.nameView.setText("");
			holder.avatarView.setImageURI((Uri) null);
			holder.genderIcon.setImageDrawable(null);
			holder.levelView.setVisibility(View.GONE);
		}
	}

	public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createConversationViewHolder(parent, viewType);
	}

	/**
	 * attachToRoot is false because RecyclerView adds the item view to the parent itself.
	 */
	public ConversationViewHolder createConversationViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_chat_list_item, parent, false);
		ConversationViewHolder viewHolder = new ConversationViewHolder(itemView);

		return viewHolder;
	}

	public int getItemCount() {
		return conversations == null ? 0 : conversations.size();
	}

	/**
	 * The holder handles its own click and long click and keeps the ConversationInfo bound last.
	 */
	public class ConversationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
			View.OnLongClickListener {

		// the owning adapter, used by the delete dialog
		final ConversationListAdapter adapter = ConversationListAdapter.this;

		private SimpleDraweeView avatarView;
		private TextView nameView;
		private ImageView genderIcon;
		private TextView contentView;
		private TextView timeView;
		private TextView badgeView;
		private LevelLayout levelView;
		/**
		 * Replaced on every bind. onClick and DeleteClickListener read it, so it always refers to
		 * the row currently shown.
		 */
		ConversationInfo conversation;

		public ConversationViewHolder(View itemView) {
			super(itemView);
			avatarView = (SimpleDraweeView) itemView.findViewById(R.id.user_head);
			nameView = (TextView) itemView.findViewById(R.id.user_name);
			genderIcon = (ImageView) itemView.findViewById(R.id.user_gender);
			contentView = (TextView) itemView.findViewById(R.id.content);
			timeView = (TextView) itemView.findViewById(R.id.time);
			badgeView = (TextView) itemView.findViewById(R.id.badge);
			levelView = (LevelLayout) itemView.findViewById(R.id.ll_level);
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		public void setJufanConversation(ConversationInfo conversation) {
			this.conversation = conversation;
		}

		public void onClick(View view) {
			// Before the profile is loaded the title is left null; ConversationActivity then takes it
			// from the peer's profile.
			String title = conversation.userInfo == null ? null : conversation.userInfo.userName;
			// Uses the bound conversation's type and target id, so the tapped row opens the
			// matching chat.
			LiveSdkManager.getInstance().startConversation(view.getContext(), this.conversation.conversation.getConversationType(),this.conversation.conversation.getTargetId(), title);
		}

		/**
		 * Returning true consumes the long press, so no click fires after it.
		 */
		public boolean onLongClick(View view) {
			//单击dialog取消
			AlertDialog dialog = new AlertDialog.Builder(view.getContext()).create();
			dialog.setCanceledOnTouchOutside(true);
			// The dialog is shown before the custom layout is set on its window, so the layout
			// replaces the default content that show installs.
			dialog.show(); 
			Window window = dialog.getWindow();
			View v = LayoutInflater.from(view.getContext()).inflate(R.layout.im_dialog_chat_delete, null);
			// The listener is on the whole inflated layout, so a tap anywhere on it deletes;
			// tapping outside only cancels.
			v.setOnClickListener(new DeleteClickListener(this, dialog));
			window.setContentView(v);
			return true;
		}
	}
}
