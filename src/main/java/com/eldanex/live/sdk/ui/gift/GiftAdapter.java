/*
 * Binds a list of gifts to room_gift_item cells showing icon, price, experience and a combo icon.
 * A tap posts a SelectedGift on the event bus instead of calling a listener. The holder's view
 * fields are public so a receiver can restyle a bound cell directly, and getGift lets it look a
 * gift up by adapter position. The list is held by reference, so changes to it need a notify call.
 */
package com.eldanex.live.sdk.ui.gift;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.sdk.bean.Gift;
import com.eldanex.live.sdk.bean.SelectedGift;

import java.util.List;

/**
 * One page of gifts. A tap posts SelectedGift; the panel or dialog that listens marks the choice
 * (through Gift.isSelected and refreshItem, or by styling the bound holder directly).
 */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {

    private final Context context;
    private final List<Gift> gifts;

    public GiftAdapter(Context context, List<Gift> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    public Gift getGift(int position) {
        // position must be below getItemCount; List.get throws otherwise.
        return gifts.get(position);
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.room_gift_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GiftViewHolder holder, int position) {
        holder.bind(gifts.get(position));
    }

    @Override
    public int getItemCount() {
        return gifts == null ? 0 : gifts.size();
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View rowView;
        public final SimpleDraweeView iconView;
        public final ImageView comboIcon;
        public final TextView priceView;
        public final TextView expView;
        private Gift gift;

        GiftViewHolder(View itemView) {
            super(itemView);
            rowView = itemView.findViewById(R.id.room_gift_row);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.room_gift_icon);
            comboIcon = (ImageView) itemView.findViewById(R.id.room_gift_combo);
            priceView = (TextView) itemView.findViewById(R.id.room_gift_price);
            expView = (TextView) itemView.findViewById(R.id.room_gift_exp);
            rowView.setOnClickListener(this);
        }

        void bind(Gift gift) {
            this.gift = gift;
            iconView.setImageURI(gift.imageUrl);
            priceView.setText(String.valueOf(gift.price));
            // Shown with a plus sign: exp 20 displays "+20".
            expView.setText("+" + gift.exp);
            // Only type 0 gifts can be sent in a combo.
            comboIcon.setVisibility(gift.type == 0 ? View.VISIBLE : View.GONE);
            // The checked or unchecked image is set even when the icon is hidden, so a recycled
            // cell is right whichever gift it gets next.
            comboIcon.setImageResource(gift.isSelected ? R.drawable.li_gift_dialog_icon_lianji_checked
                    : R.drawable.li_gift_dialog_icon_lianji_unchecked);
            // Reset to 0 for unselected gifts so recycled cells drop an old highlight.
            rowView.setBackgroundColor(gift.isSelected ? 0xff493d42 : 0);
        }

        @Override
        public void onClick(View v) {
            // gift is null until the first bind, so an early tap posts nothing.
            if (gift != null) {
                EventBusHelper.getInstance().post(new SelectedGift(gift));
            }
        }
    }
}
