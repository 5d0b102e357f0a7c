/*
 * Lists beauty filters, each with an image, a name and a selection overlay, and hands a tapped
 * filter to a listener. Binding stores each BeautyFilterBean as the image's tag, and the holder's
 * click handler reads it back and passes it to onFilterSelected. The overlay follows the bean's
 * isSelected flag alone, so moving the selection means updating those flags and rebinding. The
 * listener is read at click time.
 */
package com.eldanex.live.sdk.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.medialibrary.streamer.beauty.BeautyFilterBean;

import java.util.List;

public class BeautyFilterAdapter extends RecyclerView.Adapter<BeautyFilterAdapter.BeautyFilterViewHolder> {
    private List<BeautyFilterBean> filters;
    private BeautyFilterClickListener clickListener;

    public BeautyFilterAdapter(List<BeautyFilterBean> filters) {
        this.filters = filters;
    }

    public void setBeautyItemClickListener(BeautyFilterClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public BeautyFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout params are not applied by the
        // inflater.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_item_beauty_filter_list, null, false);
        BeautyFilterViewHolder beautyItemViewHolder = new BeautyFilterViewHolder(view);
        return beautyItemViewHolder;
    }

    @Override
    public void onBindViewHolder(BeautyFilterViewHolder newHolder, int position) {
        // A null list binds nothing; getItemCount returns 0 for it anyway.
        if (newHolder != null && newHolder.nameView != null && filters != null) {
            BeautyFilterBean beautyBean = filters.get(position);
            newHolder.imageView.setTag(beautyBean);
            // bgRes is used as the image's drawable resource and nameRes as a string resource id.
            newHolder.imageView.setImageResource(beautyBean.bgRes);
            newHolder.nameView.setText(beautyBean.nameRes);
            if (beautyBean.isSelected) {
                newHolder.selectView.setVisibility(View.VISIBLE);
            } else {
                // GONE removes the overlay from layout, unlike the effect list, which hides its
                // mark with INVISIBLE.
                newHolder.selectView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return filters == null ? 0 : filters.size();
    }

    class BeautyFilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public View selectView;
        public ImageView imageView;

        public BeautyFilterViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            selectView = itemView.findViewById(R.id.view_select_fg);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Object object = v.getTag();
            // The tag comes from onBindViewHolder; without a filter tag or a listener the tap does
            // nothing.
            if (object != null && object instanceof BeautyFilterBean) {
                if (clickListener != null) {
                    clickListener.onFilterSelected((BeautyFilterBean) object);
                }
            }
        }
    }

    public interface BeautyFilterClickListener {
        /**
         * @param filter 点击的item
         */
        public void onFilterSelected(BeautyFilterBean filter);


    }
}
