/*
 * Lists room users found by a PK search, one inflated row per user showing avatar, shortened
 * nickname and follower count. The list is held by reference, and a null list counts as empty.
 * Each holder remembers the user it was last bound to, so taps on the avatar or PK button report
 * that user to the adapter's single SearchItemListener.
 */
package com.eldanex.live.sdk.ui.pk;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.sdk.bean.RoomUserInfo;

import java.util.List;

public class PkSearchAdapter extends RecyclerView.Adapter {

    private List<RoomUserInfo> items;
    private SearchItemListener listener;

    public PkSearchAdapter(List<RoomUserInfo> items) {
        // Kept by reference; changes to the list need a notify call to show.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SearchItemViewHolder) holder, position);
    }

    public SearchItemViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.li_multimic_pk_search_item, parent, false);
        return new SearchItemViewHolder(view);
    }

    public void bindItem(SearchItemViewHolder holder, int position) {
        RoomUserInfo user = items.get(position);
        // Kept so the click handlers report the user in this row.
        holder.item = user;
        holder.avatar.setImageURI(user.headImgSmall);
        String name = user.nickname;
        // Example: a 12-character nickname shows its first 10 characters plus "…"; exactly 10
        // stays unchanged; a null nickname throws here.
        name = name.length() > 10 ? (name.substring(0, 10) + "…") : name;
        holder.nameView.setText(holder.itemView.getContext().getResources()
                .getString(R.string.li_room_pk_search_item_name, name));
        holder.attentionView.setText(holder.itemView.getContext().getResources()
                .getString(R.string.li_room_pk_search_item_attention, user.follower));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnClickListener(SearchItemListener listener) {
        this.listener = listener;
    }

    /**
     * Non-static so clicks can reach the adapter's listener.
     */
    class SearchItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RoomUserInfo item;
        public SimpleDraweeView avatar;
        public TextView nameView;
        public TextView attentionView;
        public TextView pkButton;

        public SearchItemViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            attentionView = (TextView) itemView.findViewById(R.id.tv_attention);
            pkButton = (TextView) itemView.findViewById(R.id.tv_pk);
            pkButton.setOnClickListener(this);
            avatar.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sdv_head:
                    // The avatar tap needs a bound user; the PK tap below passes item even when it
                    // is null.
                    if (item != null && listener != null) {
                        listener.onAvatarClick(item.uid);
                    }
                    break;
                case R.id.tv_pk:
                    if (listener != null) listener.onPkClick(item);
                    break;
            }
        }
    }

    public interface SearchItemListener {
        void onPkClick(RoomUserInfo user);

        void onAvatarClick(long uid);
    }
}
