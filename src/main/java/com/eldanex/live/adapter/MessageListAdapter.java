/*
 * Lists message conversations, one row per MessageItem, with the adapter itself as the click
 * listener of every row. Binding writes the row's position into the row's tag and fills the title,
 * info, time, icon and several flag-driven indicators. A click reads the position back from the
 * tag and passes the matching item to the OnMessageItemClickListener, if one is set.
 */
package com.eldanex.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.widget.ui.NumberDotView;
import com.eldanex.live.model.MessageItem;

import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

	private List<MessageItem> items;
	private OnMessageItemClickListener itemClickListener;
    private Context context;

	public MessageListAdapter(List<MessageItem> items, Context context) {
		this.items = items;
        this.context = context;
	}

	public void setOnMessageItemClickListener(OnMessageItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	static class MessageViewHolder extends RecyclerView.ViewHolder {
		private View rootView;
		private TextView titleView;
		private TextView timeView;
		private TextView infoView;
		private NumberDotView unreadView;
		private View iconView;
		private TextView officialView;
		private View newDotView;
        private ImageView switchView;

		public MessageViewHolder(View view) {
			super(view);
			rootView = view;
			titleView = (TextView) view.findViewById(R.id.tv_message_list_title);
			timeView = (TextView) view.findViewById(R.id.tv_message_list_time);
			infoView = (TextView) view.findViewById(R.id.tv_message_list_info);
			unreadView = (NumberDotView) view.findViewById(R.id.tv_message_list_no_read);
			iconView = view.findViewById(R.id.view_item_message_icon);
			officialView = (TextView) view.findViewById(R.id.tv_item_message_offical);
			newDotView = view.findViewById(R.id.view_item_message_new_dot);
            switchView = (ImageView)view.findViewById(R.id.iv_msg_switch);
		}

	}

	/**
	 * viewType is ignored, since every row uses the same layout.
	 */
	public MessageViewHolder createHolder( ViewGroup viewGroup, int viewType){
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.li_item_message, viewGroup, false);
        MessageViewHolder vh = new MessageViewHolder(view);
        // One listener, the adapter, serves all rows; the row is identified through the tag set in
        // bindHolder.
        view.setOnClickListener(this);
		return vh;
	};

	public void bindHolder(MessageViewHolder holder, int position){
		// The tag is the position at bind time, so after items change the rows must be rebound
		// before a click maps to the right item.
		holder.rootView.setTag(position);
		holder.titleView.setText(items.get(position).title);
		// Empty or null info hides the line with GONE, which removes its space from the row.
		if (TextUtils.isEmpty(items.get(position).info)) {
			holder.infoView.setVisibility(View.GONE);
		} else {
			holder.infoView.setVisibility(View.VISIBLE);
			holder.infoView.setText(items.get(position).info);
		}
		holder.timeView.setText(items.get(position).time);

		// type is used directly as a drawable resource id for the icon background.
		holder.iconView.setBackgroundResource(items.get(position).type);

		MessageItem messageItem = items.get(position);
		int unreadNum = messageItem.noReadNum;
		//未读数大于零且免打扰才需要显示
		if (unreadNum > 0 && messageItem.isMuted) {
			holder.unreadView.setVisibility(View.VISIBLE);
			holder.unreadView.setText("" + unreadNum);

			Logger2.debug("MessageListAdapter", "show no_read_number:" + items.get(position).title);

		} else {
			// INVISIBLE keeps the badge's space in the row.
			holder.unreadView.setVisibility(View.INVISIBLE);
		}

		//置顶并且有消息才显示小红点
		if(messageItem.noReadNum > 0 && messageItem.isSticky) {
			holder.newDotView.setVisibility(View.VISIBLE);
		}else {
			holder.newDotView.setVisibility(View.GONE);
		}

		// isHidden controls the official label.
		if (messageItem.isHidden) {
			holder.officialView.setVisibility(View.VISIBLE);
		}else{
            holder.officialView.setVisibility(View.GONE);
        }

        // isBlocked controls the switch icon.
        if(messageItem.isBlocked){
            holder.switchView.setVisibility(View.VISIBLE);
        }else {
            holder.switchView.setVisibility(View.GONE);
        }
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((MessageViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		return createHolder(viewGroup, type);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onClick(View v) {
		// Throws if the tag is missing, since null cannot unbox to int; each row created here gets
		// its tag in bindHolder.
		int pos = (Integer) v.getTag();
		Logger2.debug("MessageListAdapter", "onClick(),pos:" + pos);
		if (itemClickListener != null) {
			// Uses the position from bind time, so that index must still be valid in items.
			itemClickListener.onMessageItemClick(items.get(pos));
		}

	}

	// 消息条目点击处理接口
	public interface OnMessageItemClickListener {
		void onMessageItemClick(MessageItem item);
	}
}
