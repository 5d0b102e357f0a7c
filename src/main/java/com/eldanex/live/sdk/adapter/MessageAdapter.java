/*
 * Draws the room chat rows from a list the caller owns, and turns a tap on a user's row into a
 * click record and a UserInfoClickEvent for that uid. bind builds one spanned string per row from
 * the coloured name, a separator chosen by type and the content, which is red for warnings. It
 * then shows or hides the level, gift image and suffix views for that row. Each holder keeps the
 * message it last bound, and all holders read the shared recordInfo when a tap happens.
 */
package com.eldanex.live.sdk.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.sdk.request.ClickTracker;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.sdk.ui.LevelLayout;

import java.util.List;

/**
 * Rows of the room chat panels. The panels keep the list (newest first) and notify; this adapter
 * only draws it. A tap on a user's row opens that user's card, and is tracked with the anchor set
 * by setRecordInfo (nothing is tracked while none is set).
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    /**
     * The name colour depends on the row type: system notices (type 1) and warnings (type 6) have
     * their own, and every other type uses COLOR_NAME.
     */
    private static final int COLOR_NAME = Color.parseColor("#FFE36B");
    private static final int COLOR_SYSTEM = Color.parseColor("#7CE0FF");
    private static final int COLOR_WARNING = Color.parseColor("#FF5A5A");

    /**
     * The reference is kept, not a copy, so the panels' later changes to this list are what gets
     * drawn once they notify.
     */
    private final List<Message2> messages;
    /**
     * This is read on each tap, so a new value applies to the next click without rebinding; it may
     * be null.
     */
    private ClickTracker.AnchorInfo recordInfo;

    public MessageAdapter(List<Message2> messages) {
        this.messages = messages;
    }

    public void setRecordInfo(ClickTracker.AnchorInfo recordInfo) {
        this.recordInfo = recordInfo;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_room_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        holder.bind(messages.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound from it.
        return messages == null ? 0 : messages.size();
    }

    /**
     * One chat line. type: 0 and 5 a user's chat (5 when count is set), 1 a system notice, 3 a
     * gift, 4 a tip about a user (arrival, gift hint), 6 a warning.
     */
    public static class Message2 {
        public long uid;
        public int level;
        public String name;
        public String content;
        public String headImage;
        public String giftImage;
        public String suffix;
        public int guardLevel;
        public int count;
        public int tag;
        public int type;
    }

    class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final LevelLayout levelView;
        final TextView textView;
        final SimpleDraweeView giftView;
        final TextView suffixView;
        /**
         * onClick reads this field, so a recycled holder reports the row it shows now, not an
         * earlier one.
         */
        Message2 message;

        MessageViewHolder(View itemView) {
            super(itemView);
            levelView = (LevelLayout) itemView.findViewById(R.id.chat_room_message_level);
            textView = (TextView) itemView.findViewById(R.id.chat_room_message_text);
            giftView = (SimpleDraweeView) itemView.findViewById(R.id.chat_room_message_gift);
            suffixView = (TextView) itemView.findViewById(R.id.chat_room_message_suffix);
            itemView.setOnClickListener(this);
        }

        void bind(Message2 message) {
            this.message = message;
            SpannableStringBuilder text = new SpannableStringBuilder();
            // A null name or content counts as empty, so a notice with no name starts with its
            // separator, e.g. ": text".
            String name = message.name == null ? "" : message.name;
            String content = message.content == null ? "" : message.content;
            // For example, type 6 colours both the name and the content with COLOR_WARNING, while
            // type 1 colours only the name, with COLOR_SYSTEM.
            int nameColor = message.type == 1 ? COLOR_SYSTEM : message.type == 6 ? COLOR_WARNING : COLOR_NAME;
            text.append(name);
            text.setSpan(new ForegroundColorSpan(nameColor), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Chat lines and notices read "name: text"; tips and gifts read "name text".
            text.append(message.type == 3 || message.type == 4 ? " " : ": ");
            // start marks where the content begins, so the warning span covers only the content
            // and not the name or the separator.
            int start = text.length();
            text.append(content);
            if (message.type == 6) {
                text.setSpan(new ForegroundColorSpan(COLOR_WARNING), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(text);

            // Only rows about a user carry a level.
            if (message.uid > 0) {
                levelView.setVisibility(View.VISIBLE);
                levelView.setLevel(message.level);
            } else {
                levelView.setVisibility(View.GONE);
            }
            // The gift image and suffix appear only on gift rows (type 3). Each branch sets the
            // visibility both ways, so a recycled holder does not keep an earlier gift's views.
            if (message.type == 3 && !TextUtils.isEmpty(message.giftImage)) {
                giftView.setVisibility(View.VISIBLE);
                giftView.setImageURI(message.giftImage);
            } else {
                giftView.setVisibility(View.GONE);
            }
            if (message.type == 3 && !TextUtils.isEmpty(message.suffix)) {
                suffixView.setVisibility(View.VISIBLE);
                suffixView.setText(message.suffix);
            } else {
                suffixView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored on rows with no user (uid 0 or below, such as system notices) and
            // on a holder that has not been bound yet.
            if (message == null || message.uid <= 0) {
                return;
            }
            ClickTracker.getInstance().trackUserMessageClick(recordInfo, message.uid, message.name);
            // The event carries null as its first argument and only the row's uid.
            EventBusHelper.getInstance().post(new BalanceRequests.UserInfoClickEvent(null, message.uid));
        }
    }
}
