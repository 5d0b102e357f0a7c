/*
 * Lists beauty effect items as icons with a selection mark and reports a tapped item to a
 * listener. Binding stores each BeautyEffectItem as the icon's tag, and the holder's click handler
 * reads it back and passes it to onEffectClick. Whether an item shows as selected depends only on
 * its enabled flag, so moving the mark means changing those flags and rebinding the rows. The
 * listener is looked up at click time, so setting it after binding still works.
 */
package com.eldanex.live.sdk.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldanex.live.R;
import com.eldanex.live.sdk.bean.BeautyEffectItem;

import java.util.List;

public class BeautyEffectAdapter extends RecyclerView.Adapter<BeautyEffectAdapter.BeautyEffectViewHolder> {
    private List<BeautyEffectItem> effects;
    private BeautyEffectClickListener clickListener;

    public BeautyEffectAdapter(List<BeautyEffectItem> effects) {
        this.effects = effects;
    }

    public void setBeautyEffectClickListener(BeautyEffectClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public BeautyEffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so layout params from the item layout's root are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_item_beauty_effect_list, null, false);
        BeautyEffectViewHolder beautyItemViewHolder = new BeautyEffectViewHolder(view);
        return beautyItemViewHolder;
    }


    @Override
    public void onBindViewHolder(BeautyEffectViewHolder newHolder, int position) {
        // A null list leaves the holder untouched; getItemCount is 0 then anyway.
        if (newHolder == null || effects == null) {
            return;
        }
        BeautyEffectItem beautyBean = effects.get(position);
        newHolder.iconView.setTag(beautyBean);
        // The item's intensity value is used as the drawable resource id for the icon.
        newHolder.iconView.setImageResource(beautyBean.intensity);
        if (beautyBean.enabled) {
            newHolder.selectedView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the mark's space, so selected and unselected icons take the same
            // room.
            newHolder.selectedView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return effects == null ? 0 : effects.size();
    }

    class BeautyEffectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iconView;//图片

        public ImageView selectedView;//选中

        public BeautyEffectViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_img);
            selectedView = (ImageView) itemView.findViewById(R.id.iv_selected);
            iconView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps on an icon without a BeautyEffectItem tag, or while no listener is set, are
            // ignored.
            Object object = v.getTag();
            if (object != null && object instanceof BeautyEffectItem) {
                if (clickListener != null) {
                    clickListener.onEffectClick((BeautyEffectItem) object);
                }
            }
        }
    }

    public interface BeautyEffectClickListener {
        /**
         * @param effectItem 点击的item
         */
        public void onEffectClick(BeautyEffectItem effectItem);

    }
}
