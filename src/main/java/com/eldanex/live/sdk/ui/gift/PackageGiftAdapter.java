/*
 * RecyclerView adapter for package gifts. Each row shows a gift's image and amount, a highlight
 * when the gift is selected, and, if the gift expires within seven days, a label with the days
 * left. onCreateViewHolder and onBindViewHolder delegate to createHolder and bindHolder. A click
 * on a row's layout goes to an optional OnGiftSelectListener with that row's Gift. The list given
 * to the constructor is kept by reference.
 */
package com.eldanex.live.sdk.ui.gift;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.util.DateFormatUtils;
import com.eldanex.live.sdk.bean.Gift;

import java.util.List;

/**
 * Raw RecyclerView.Adapter, so onBindViewHolder casts each holder; this works because createHolder
 * is the only source of holders here.
 */
public class PackageGiftAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Gift> gifts;

    private OnGiftSelectListener giftSelectListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GiftViewHolder) holder, position);
    }

    public void setOnGiftSelectListener(OnGiftSelectListener listener) {
        this.giftSelectListener = listener;
    }

    public PackageGiftAdapter(Context context, List<Gift> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    public GiftViewHolder createHolder(ViewGroup parent, int viewType) {
        GiftViewHolder holder = new GiftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_package_gift_item, parent, false));
        return holder;
    }

    public void bindHolder(GiftViewHolder holder, int position) {
        // position must lie within gifts; a null list gives a count of 0, so no bind happens then.
        Gift gift = gifts.get(position);
        holder.bindGift(gift);
    }

    @Override
    public int getItemCount() {
        return gifts == null ? 0 : gifts.size();
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SimpleDraweeView imageView;
        public TextView amountText;
        public TextView deadlineText;
        public View itemLayout;

        /**
         * Gift last bound to this holder; the click handler sends this one, so it follows
         * recycling.
         */
        public Gift gift;

        public GiftViewHolder(View itemView) {
            super(itemView);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_gift_image);
            amountText = (TextView) itemView.findViewById(R.id.tv_amount);
            deadlineText = (TextView) itemView.findViewById(R.id.tv_deadline);
            itemLayout = itemView.findViewById(R.id.rl_gift_layout);
            // Only the rl_gift_layout area reacts to clicks, not the whole item view.
            itemLayout.setOnClickListener(this);
        }

        public void bindGift(Gift gift) {
            this.gift = gift;
            imageView.setImageURI(this.gift.imageUrl);
            // isSelected is read from the Gift itself and is never changed by this adapter, so a
            // new selection must be set on the Gift and the row rebound.
            if (gift.isSelected) {
                // Selected rows get a translucent ARGB tint. Unselected rows reset to 0 (fully
                // transparent) so a recycled holder drops an old tint.
                itemLayout.setBackgroundColor(0x6623204C);
                amountText.setBackgroundResource(R.drawable.li_bg_package_gift_amount_checked);
            } else {
                itemLayout.setBackgroundColor(0);
                amountText.setBackgroundResource(R.drawable.li_bg_package_gift_amount_unchecked);
            }
            amountText.setText(String.valueOf(this.gift.amount));
            // The parsed deadline is compared with the current time in milliseconds; a deadline at
            // or before now hides the label.
            long remaining = DateFormatUtils.parseTime(this.gift.deadline) - System.currentTimeMillis();
            if (remaining <= 0) { //过期
                // INVISIBLE rather than GONE keeps the label's space, so row layout does not
                // shift.
                deadlineText.setVisibility(View.INVISIBLE);
            } else {
                // round up to whole days
                long days = remaining / (24 * 3600 * 1000);
                // Partial days round up: 30 hours left is 1 day plus a 6-hour remainder, so 2
                // days; exactly 24 hours stays 1.
                if (remaining % (24 * 3600 * 1000) > 0) {
                    days += 1;
                }
                // More than seven days shows no label. One day uses the last-day string; 2 to 7
                // days are filled into the countdown format string.
                if (days > 7) {
                    deadlineText.setVisibility(View.INVISIBLE);
                } else {
                    deadlineText.setVisibility(View.VISIBLE);
                    if (days == 1) {
                        deadlineText.setText(R.string.li_room_package_gift_countdown_last_day);
                    }else {
                        deadlineText.setText(itemView.getContext().getResources().getString(R.string.li_room_package_gift_countdown_text, days));
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored when no listener is set.
            if (giftSelectListener != null) {
                giftSelectListener.onGiftSelected(gift);
            }
        }
    }

    public interface OnGiftSelectListener {
        void onGiftSelected(Gift gift);
    }

}
