/*
 * Shows chat conversations in a RecyclerView, one row per ConversationInfo. onCreateViewHolder
 * inflates a single row layout, and the ChatViewHolder looks up its child views and makes itself
 * the row's click listener. onBindViewHolder then fills the row from the conversation's latest
 * message, unread count and send time, and from the peer's profile when there is one. A tap opens
 * a RoomChatDialog for that conversation's target and then calls the ChatMenuListener. maxWidth
 * and one layout-change listener live on the adapter, where every holder reads them.
 */
package com.eldanex.live.sdk.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.sdk.ui.LevelLayout;
import com.eldanex.live.sdk.ui.dialog.RoomChatDialog;
import com.eldanex.live.sdk.ui.im.ConversationInfo;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.sdk.room.notification.MessageNotifier;

import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomChatListAdapter extends RecyclerView.Adapter {
    /**
     * Width cap for the name view; while it is 0, holders attach the layout-change listener
     * instead of setting a cap.
     */
    int maxWidth = 0;
    private List<ConversationInfo> conversations;
    private ChatMenuListener chatMenuListener;

    /**
     * Created lazily by the first holder that finds maxWidth at 0, then reused for every later
     * holder.
     */
    View.OnLayoutChangeListener layoutChangeListener;

    /**
     * The list is stored as given, not copied, so changes to it show only after the RecyclerView
     * is notified; a null list yields zero rows.
     */
    public RoomChatListAdapter(List<ConversationInfo> conversations, ChatMenuListener chatMenuListener) {
        this.conversations = conversations;
        this.chatMenuListener = chatMenuListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindConversation((ChatViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * viewType is ignored, so every row uses the same layout. It is inflated with attachToRoot
     * false so that the RecyclerView can attach it itself.
     */
    public ChatViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_chat_list_item_new, parent, false);
        ChatViewHolder viewHolder = new ChatViewHolder(itemView);
        return viewHolder;
    }

    /**
     * The conversation is stored on the holder first so that a later click opens the right chat.
     * Views are only overwritten, never cleared, so on a recycled holder any view this method
     * skips keeps what the previous row showed.
     */
    public void bindConversation(ChatViewHolder holder, int position) {
        ConversationInfo conversationInfo = conversations.get(position);
        holder.setJufanConversation(conversationInfo);
        MessageContent latestMessage = conversationInfo.conversation.getLatestMessage();
        // A text message whose extra JSON has a "giftInfo" key shows a bracketed gift label
        // instead of its text. If extra fails to parse, the error is only logged and the content
        // text is shown as is. Message types other than text, image or voice leave it unset.
        if (latestMessage instanceof TextMessage) {
            //还要判断是否是礼物消息
            String extra = ((TextMessage) latestMessage).getExtra();
            JSONObject jsonObject = null;
            try {
                // A null extra is parsed as an empty object, so it takes the plain-text branch.
                jsonObject = new JSONObject(extra == null ? "{}" : extra);
                if (jsonObject.has("giftInfo")) {
                    // getJSONObject throws JSONException when giftInfo is not an object (for
                    // example a string), so that case falls to the catch and shows the plain text.
                    jsonObject.getJSONObject("giftInfo");
                    holder.contentView.setText("[" + holder.itemView.getContext().getString(R.string.li_room_chat_gift) + "]");
                } else {
                    holder.contentView.setText(((TextMessage) latestMessage).getContent());
                }

            } catch (JSONException e) {
                RoomLog.logVerbose("RoomChatListAdapter", e.getMessage());
                holder.contentView.setText(((TextMessage) latestMessage).getContent());
            }

        } else if (latestMessage instanceof ImageMessage) {
            holder.contentView.setText(holder.itemView.getContext().getString(R.string.li_room_text_pic));
        } else if (latestMessage instanceof VoiceMessage) {
            holder.contentView.setText(holder.itemView.getContext().getString(R.string.li_room_text_voice));
        }
        holder.badgeView.setText(String.valueOf(conversationInfo.conversation.getUnreadMessageCount()));
        holder.timeView.setText(MessageNotifier.formatTime(conversationInfo.conversation.getSentTime()));
        if (conversationInfo.userInfo != null) {
            holder.headImage.setImageURI(Uri.parse(conversationInfo.userInfo.smallHeadImg));
            holder.nameView.setText(conversationInfo.userInfo.userName);
            // Only sex 0 gets the boy icon; any other value gets the girl icon.
            if (conversationInfo.userInfo.sex == 0) {
                holder.genderIcon.setImageResource(R.drawable.li_icon_attention_boy);
            } else {
                holder.genderIcon.setImageResource(R.drawable.li_icon_attention_girl);
            }
            holder.levelView.setLevel(conversationInfo.userInfo.level);
        }
    }

    @Override
    public int getItemCount() {
        return conversations == null ? 0 : conversations.size();
    }

    public class ChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View row;
        public SimpleDraweeView headImage;
        public TextView nameView;

        public ImageView genderIcon;
        public TextView contentView;
        public TextView timeView;
        public TextView badgeView;
        public LevelLayout levelView;
        public ConversationInfo conversation;
        final RoomChatListAdapter adapter = RoomChatListAdapter.this;

        public ChatViewHolder(View itemView) {
            super(itemView);
            headImage = (SimpleDraweeView) itemView.findViewById(R.id.user_head);
            row = itemView.findViewById(R.id.rl_user);
            nameView = (TextView) itemView.findViewById(R.id.user_name);
            genderIcon = (ImageView) itemView.findViewById(R.id.user_gender);
            contentView = (TextView) itemView.findViewById(R.id.content);
            timeView = (TextView) itemView.findViewById(R.id.time);
            badgeView = (TextView) itemView.findViewById(R.id.badge);
            levelView = (LevelLayout) itemView.findViewById(R.id.ll_level);
            // The holder handles its own clicks, so onClick relies on bindConversation having set
            // conversation before the user can tap.
            itemView.setOnClickListener(this);
            applyMaxWidth();
        }

        /**
         * With a known maxWidth the name view is capped at once; otherwise the shared listener is
         * attached to levelView so it hears that view's layout changes.
         */
        private void applyMaxWidth() {
            if (maxWidth != 0) {
                nameView.setMaxWidth(maxWidth);
            } else {
                if (layoutChangeListener == null) {
                    layoutChangeListener = new MaxWidthLayoutListener(this);
                }
                levelView.addOnLayoutChangeListener(layoutChangeListener);
            }
        }

        public void setJufanConversation(ConversationInfo conversation) {
            this.conversation = conversation;
        }

        @Override
        public void onClick(View v) {
            // Falls back to the target id as the shown name when the profile is missing.
            String userName = conversation.userInfo != null ? conversation.userInfo.userName : conversation.conversation.getTargetId();
            RoomChatDialog roomChatDialog = new RoomChatDialog(v.getContext(), userName, conversation.conversation.getTargetId(), conversation.conversation.getConversationType());
            roomChatDialog.setShowBack(true);
            roomChatDialog.show();
            // Called after the dialog is shown; the constructor stores the listener unchecked, so
            // it must be non-null by the time a row is tapped.
            chatMenuListener.onChatMenuClick();
        }
    }

    public interface ChatMenuListener {
        void onChatMenuClick();
    }


}
