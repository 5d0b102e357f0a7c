/*
 * A RecyclerView adapter that lists private chat threads from a shared list of MessageWrapper2
 * items, each row showing the peer's avatar, name, gender, level, last message, time and an unread
 * badge taken from the item's type field. Each row view carries its item as a tag, and the holder
 * reads it back when the row is clicked or long-pressed. A tap zeroes the badge, opens a private
 * conversation with that user through LiveSdkManager and reports the click. A long press opens a
 * dialog whose content view, when tapped, removes the item from the list and animates the row out.
 */
package com.eldanex.live.adapter;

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
import com.eldanex.live.sdk.bean.MessageWrapper2;
import com.eldanex.live.sdk.room.notification.MessageNotifier;
import com.eldanex.live.sdk.ui.LevelLayout;
import com.eldanex.live.utils.EventReporter;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatViewHolder> {
    /**
     * Held by reference, so the caller and this adapter share one list; changes made outside must
     * be followed by the matching notify call, or positions and counts drift.
     */
    final List<MessageWrapper2> chats;

    public ChatListAdapter(List<MessageWrapper2> chats) {
        this.chats = chats;
    }

    /**
     * Runs when the delete dialog's content is tapped: it closes the dialog and removes the chat
     * it was built for.
     */
    private class DeleteConfirmClickListener implements View.OnClickListener {
        private MessageWrapper2 tag;
        private AlertDialog dialog;

        public DeleteConfirmClickListener(MessageWrapper2 tag, AlertDialog dialog) {
            this.tag = tag;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            // The index has to be read before the removal, because afterwards indexOf no longer
            // finds the item and notifyItemRemoved would get -1 instead of the row to animate out.
            int position = chats.indexOf(tag);
            chats.remove(tag);
            notifyItemRemoved(position);
        }
    }

    /**
     * One holder per row view; it is the click and long-click listener for its root view, and it
     * finds the item through the root view's tag.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private View rootView;
        private SimpleDraweeView headImage;
        private TextView nameText, timeText, contentText, badgeText;
        private ImageView genderImage;
        private LevelLayout levelView;
        final ChatListAdapter adapter = ChatListAdapter.this;

        public ChatViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root);
            rootView.setOnClickListener(this);
            headImage = (SimpleDraweeView) itemView.findViewById(R.id.user_head);
            nameText = (TextView) itemView.findViewById(R.id.user_name);
            genderImage = (ImageView) itemView.findViewById(R.id.user_gender);
            contentText = (TextView) itemView.findViewById(R.id.content);
            timeText = (TextView) itemView.findViewById(R.id.time);
            badgeText = (TextView) itemView.findViewById(R.id.badge);
            levelView = (LevelLayout) itemView.findViewById(R.id.ll_level);
        }

        @Override
        public void onClick(final View v) {
            // The only view given this listener is the root view, and onBindViewHolder tags it
            // with the row's item on every bind.
            MessageWrapper2 tag = (MessageWrapper2) v.getTag();
            badgeText.setText("0");
            // onBindViewHolder prints type as the badge count, so zeroing it keeps the badge at 0
            // after the row is recycled and bound again.
            tag.type = 0;
            // The peer's numeric uid becomes the string target id of the private conversation.
            LiveSdkManager.getInstance().startConversation(v.getContext(), Conversation.ConversationType.PRIVATE,
                    String.valueOf(tag.userInfo.getUid()), tag.userInfo.getUserName());
            EventReporter.getInstance().reportPrivateMessageClicked(tag.userInfo.getUid(), tag.userInfo.getUserName());
        }

        @Override
        public boolean onLongClick(final View v) {
            final MessageWrapper2 tag = (MessageWrapper2) v.getTag();
            final AlertDialog dialog = new AlertDialog.Builder(v.getContext()).create();
            // show() comes before setContentView, because AlertDialog builds its default layout
            // during show; content set earlier would be replaced.
            dialog.show();
            final Window window = dialog.getWindow();
            final View view = LayoutInflater.from(v.getContext()).inflate(R.layout.li_dialog_chat_delete, null);
            // The whole inflated layout is the click target, so a tap anywhere in the dialog
            // confirms the deletion.
            view.setOnClickListener(new DeleteConfirmClickListener(tag, dialog));
            if (view != null) {
                window.setContentView(view);
            }
            // Returning true consumes the long press, so no ordinary click follows on release.
            return true;
        }
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the row's layout params without adding
        // it to the parent, which RecyclerView does itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_chat_list_item,parent,false);
        ChatViewHolder chatViewHolder = new ChatViewHolder(view);
        return chatViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the base type, so one holder layout serves all positions.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        MessageWrapper2 item = chats.get(position);
        // Tags and listeners are set on every bind because holders are recycled, and the click
        // handlers rely on the tag naming the current item.
        holder.rootView.setTag(item);
        holder.rootView.setOnClickListener(holder);
        holder.rootView.setLongClickable(true);
        holder.rootView.setOnLongClickListener(holder);
        holder.nameText.setText(item.userInfo.userName);
        // The message date is turned into epoch milliseconds for the notifier's formatter.
        holder.timeText.setText(MessageNotifier.getInstance().formatTime(item.msg.date.getTime()));
        holder.headImage.setImageURI(Uri.parse(item.userInfo.smallHeadImg));
        holder.contentText.setText(item.msg.content);
        holder.badgeText.setText(String.valueOf(item.type));
        // A sex value of 0 shows the boy icon; any other value shows the girl icon.
        if (item.userInfo.sex == 0) {
            holder.genderImage.setImageResource(R.drawable.li_icon_attention_boy);
        } else {
            holder.genderImage.setImageResource(R.drawable.li_icon_attention_girl);
        }
        holder.levelView.setLevel(item.userInfo.level);
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }
}
