/*
 * Lists adjustable beauty items behind a fixed reset entry at position 0, and reports either a
 * chosen item or a reset to a listener. Adapter positions are list indexes shifted by one.
 * getItemViewType gives position 0 its own type, onCreateViewHolder inflates the reset layout for
 * that type, and onBindViewHolder skips it and reads items.get(position - 1) for the rest. The
 * click handler tells the two kinds of row apart by the radio button's tag: item rows carry their
 * BeautyItemBean, and the reset row carries none.
 */
package com.eldanex.live.sdk.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.medialibrary.streamer.beauty.BeautyItemBean;

import java.util.List;

public class BeautyItemAdapter extends RecyclerView.Adapter<BeautyItemAdapter.BeautyItemViewHolder> {
    private List<BeautyItemBean> items;
    private BeautyItemClickListener clickListener;
    /**
     * View type of the reset row; it differs from the 0 the base class returns for every other
     * position.
     */
    private static int resetViewType = 10000;

    public BeautyItemAdapter(List<BeautyItemBean> items) {
        this.items = items;
    }

    public void setBeautyItemClickListener(BeautyItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public BeautyItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Only the reset type gets the reset layout. The holder constructor still looks up tv_name
        // and rb_icon in either layout.
        if (resetViewType == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_item_beautyitem_reset, null, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_item_beautyitem_list, null, false);
        }
        BeautyItemViewHolder beautyItemViewHolder = new BeautyItemViewHolder(view);
        return beautyItemViewHolder;
    }

    @Override
    public void onBindViewHolder(BeautyItemViewHolder newHolder, int position) {
        if (newHolder != null && newHolder.nameView != null && items != null) {
            if (position == 0) {
                // The reset row has no bean, so it stays as inflated and its button keeps no tag.
                return;
            }
            // Position 3 reads items.get(2), the third item.
            BeautyItemBean beautyBean = items.get(position - 1);
            newHolder.radioButton.setTag(beautyBean);
            newHolder.radioButton.setBackgroundResource(beautyBean.imgRes);
            newHolder.nameView.setText(beautyBean.nameRes);
            newHolder.radioButton.setChecked(beautyBean.isSelected);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the reset entry; with a null list only the reset row is shown.
        return items == null ? 1 : items.size() + 1;
    }

    class BeautyItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public RadioButton radioButton;

        public BeautyItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            radioButton = (RadioButton) itemView.findViewById(R.id.rb_icon);
            radioButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Object object = v.getTag();
            if (object != null && object instanceof BeautyItemBean) {
                if (clickListener != null) {
                    clickListener.onItemSelected((BeautyItemBean) object);
                }
            } else if (clickListener != null) {
                clickListener.onReset();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return resetViewType;
        }
        return super.getItemViewType(position);
    }

    public interface BeautyItemClickListener {
        /**
         * @param item 点击的item
         */
        public void onItemSelected(BeautyItemBean item);

        /**
         * 重置
         */
        public void onReset();
    }
}
