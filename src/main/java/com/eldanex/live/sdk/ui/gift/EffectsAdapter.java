/*
 * Binds a list of Gift effects to room_gift_item cells, with the combo and experience views
 * hidden, and reports taps through OnEffectSelectListener. The adapter never changes
 * Gift.isSelected itself. The listener has to set the flags and refresh the cells, and bind then
 * draws the highlight from them. The list is held by reference.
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
import com.eldanex.live.sdk.bean.Gift;

import java.util.List;

/**
 * One page of effects. The selected one (Gift.isSelected) is highlighted; a tap goes to the
 * listener, which moves the selection and refreshes the cells.
 */
public class EffectsAdapter extends RecyclerView.Adapter<EffectsAdapter.EffectViewHolder> {

    public interface OnEffectSelectListener {
        void onEffectSelected(Gift effect);
    }

    private final Context context;
    private final List<Gift> effects;
    private OnEffectSelectListener listener;

    public EffectsAdapter(Context context, List<Gift> effects) {
        this.context = context;
        this.effects = effects;
    }

    public void setOnEffectSelectListener(OnEffectSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectViewHolder(LayoutInflater.from(context).inflate(R.layout.room_gift_item, parent, false));
    }

    @Override
    public void onBindViewHolder(EffectViewHolder holder, int position) {
        holder.bind(effects.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called on it.
        return effects == null ? 0 : effects.size();
    }

    class EffectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View rowView;
        private final SimpleDraweeView iconView;
        private final TextView priceView;
        private Gift effect;

        EffectViewHolder(View itemView) {
            super(itemView);
            rowView = itemView.findViewById(R.id.room_gift_row);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.room_gift_icon);
            priceView = (TextView) itemView.findViewById(R.id.room_gift_price);
            // Hidden once at creation; holders are only reused within this adapter, so bind never
            // has to show these views again.
            itemView.findViewById(R.id.room_gift_combo).setVisibility(View.GONE);
            itemView.findViewById(R.id.room_gift_exp).setVisibility(View.GONE);
            rowView.setOnClickListener(this);
        }

        void bind(Gift effect) {
            // Kept so onClick reports whichever effect is bound now, which changes as cells are
            // recycled.
            this.effect = effect;
            iconView.setImageURI(effect.imageUrl);
            priceView.setText(String.valueOf(effect.price));
            // Background 0 (transparent) is set for unselected effects too, so a recycled cell
            // loses an earlier highlight.
            rowView.setBackgroundColor(effect.isSelected ? 0xff493d42 : 0);
        }

        @Override
        public void onClick(View v) {
            // Without a listener, taps are ignored.
            if (listener != null) {
                listener.onEffectSelected(effect);
            }
        }
    }
}
