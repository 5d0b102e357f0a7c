/*
 * Shows a list of delivery addresses, one item_address row per entry, and passes edit and delete
 * taps back to the caller. The caller supplies the list with setData and a listener with
 * setOnItemClickListener. bindItem copies the entry and the current listener into each recycled
 * AddressViewHolder, and the holder's onClick hands them on with the row's position at tap time. A
 * default address gets the full text colors and a visible marker; any other gets the alpha color
 * variants and a hidden marker.
 */
package com.eldanex.live.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.model.AddressList;

import java.util.List;

/**
 * 收货地址列表
 */
public class AddressAdapter extends RecyclerView.Adapter {
    /**
     * Read directly by getItemCount and bindItem, so it must be set before the RecyclerView asks
     * for items.
     */
    private List<AddressList.Address2> items;
    /**
     * Copied into each holder during binding, so a listener set later only reaches rows bound
     * after that.
     */
    private OnAddressActionListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AddressViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Only stores the reference and does not notify the RecyclerView, so the caller must trigger a
     * refresh after changing the data.
     */
    public void setData(List<AddressList.Address2> items) {
        this.items = items;
    }

    public AddressViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // 创建一个新的 View
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        // 使用 View 创建一个 AddressViewHolder
        return new AddressViewHolder(rootView);
    }

    public void bindItem(AddressViewHolder holder, int position) {
        AddressList.Address2 address = items.get(position);
        // Both branches set all three colors because holders are recycled: a row that showed a
        // default address must be reset when it is rebound to a normal one.
        if (address.isDefault()) {
            // 根据是否为默认地址设置颜色
            holder.nameText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.text_color_23204C));
            holder.phoneText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.text_color_110e00));
            holder.addressText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.text_color_7b7793));
        } else {
            holder.nameText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.text_color_23204C_alpha));
            holder.phoneText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.text_color_110e00_alpha));
            holder.addressText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.text_color_7b7793_alpha));
        }

        // INVISIBLE rather than GONE keeps the marker's space, so text in default and normal rows
        // stays aligned.
        holder.headImage.setVisibility(address.isDefault() ? View.VISIBLE : View.INVISIBLE);
        holder.nameText.setText(address.name);
        // String.valueOf makes the mobile field a String, so it goes to the CharSequence overload
        // of setText.
        holder.phoneText.setText(String.valueOf(address.mobile));
        holder.addressText.setText(address.address);
        // Refreshed on every bind because the recycled holder may have shown a different address
        // before.
        holder.item = address;
        holder.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnAddressActionListener listener) {
        this.listener = listener;
    }

    public interface OnAddressActionListener {
        void onEditClick(AddressList.Address2 address, int position);
        void onDeleteClick(AddressList.Address2 address, int position);
    }

    static class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnAddressActionListener listener;
        private final TextView nameText;
        private final ImageView headImage;
        private final TextView phoneText;
        private final TextView addressText;
        private AddressList.Address2 item;

        public AddressViewHolder(View rootView) {
            super(rootView);
            headImage = (ImageView) rootView.findViewById(R.id.img_default);
            nameText = (TextView) rootView.findViewById(R.id.tv_name);
            phoneText = (TextView) rootView.findViewById(R.id.tv_phone);
            addressText = (TextView) rootView.findViewById(R.id.tv_address);
            // Both buttons share this holder as their click handler, and onClick tells them apart
            // by view id.
            rootView.findViewById(R.id.tv_edit).setOnClickListener(this);
            rootView.findViewById(R.id.tv_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_edit:
                    if (listener != null) {
                        // getAdapterPosition is read at tap time, so it follows moves since
                        // binding, and it can be RecyclerView.NO_POSITION while the row is being
                        // removed.
                        listener.onEditClick(item, getAdapterPosition());
                    }
                    break;
                case R.id.tv_delete:
                    if (listener != null) {
                        listener.onDeleteClick(item, getAdapterPosition());
                    }
                    break;
            }
        }
    }
}
