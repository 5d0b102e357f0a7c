/*
 * Displays chat messages in a RecyclerView. getItemViewType chooses the item type,
 * onCreateViewHolder turns type 1 into the right-aligned layout and any other type into the
 * left-aligned one, and onBindViewHolder fills in the message text. Every row shows the same
 * avatar, taken from MessageNotifier's secretary head URL, and a visible name area. The
 * constructor fetches the user info from LiveSdkManager once.
 */
package com.eldanex.live.sdk.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.room.green.LiveUserInfo;
import com.eldanex.live.sdk.room.green.MSG;
import com.eldanex.live.sdk.room.notification.MessageNotifier;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {


    private List<MSG> messages;
    private LiveUserInfo userInfo;

    public ChatAdapter(List<MSG> messages) {
        this.messages = messages;
        this.userInfo = LiveSdkManager.getInstance().getLiveUserInfo();
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChatViewHolder viewHolder;
        // Type 1 alone selects the right-aligned layout and holder; every other type, including 0
        // for a null list, gets the left one.
        if (viewType == 1) {
            viewHolder = new RightChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_chat_right_item, null));
            // Records which layout the holder came from, since both subclasses share the same
            // fields.
            viewHolder.isRightAligned = true;
        } else {
            viewHolder = new LeftChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_chat_left_item, null));
            viewHolder.isRightAligned = false;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // With no list, getItemCount is 0, so this only returns the default.
        if (messages == null) {
            return type;
        }
        MSG chatInfo = messages.get(position);
        // every message is shown as a left-side item
        type = 2;
        return type;
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        // Runs only for positions below getItemCount, so a null list never reaches this call.
        MSG message = messages.get(position);
        holder.contentView.setText(message.content);
        // The avatar URI does not depend on the message, so each row shows the same image.
        Uri uri = Uri.parse(MessageNotifier.getInstance().getSecretaryHead());
        holder.avatarView.setImageURI(uri);
        holder.nameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        boolean isRightAligned;
        SimpleDraweeView avatarView;
        TextView contentView;
        LinearLayout nameLayout;

        public ChatViewHolder(View itemView) {
            super(itemView);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.user_head);
            contentView = (TextView) itemView.findViewById(R.id.content);
            // Both layouts are searched with the same ids, so each needs user_head, content and
            // layout_item_chat_left_name for binding to work.
            nameLayout = (LinearLayout) itemView.findViewById(R.id.layout_item_chat_left_name);
        }
    }

    public static class LeftChatViewHolder extends ChatViewHolder {

        public LeftChatViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class RightChatViewHolder extends ChatViewHolder {

        public RightChatViewHolder(View itemView) {
            super(itemView);
        }
    }
}
