/*
 * Shows a list of beauty options in a RecyclerView and passes taps to a listener. Each bound row
 * stores its BeautyBean as the tag of its radio button, so the holder's click handler can read the
 * tapped bean back without tracking positions. The last two rows show their on/off state through
 * the radio button's checked state. Every other row shows it by toggling a selection overlay. The
 * listener is read at click time, so it may be set before or after binding.
 */
package com.eldanex.live.sdk.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.medialibrary.streamer.beauty.BeautyBean;

import java.util.List;

public class BeautyAdapter extends RecyclerView.Adapter<BeautyAdapter.BeautyViewHolder> {
    private List<BeautyBean> beauties;
    private BeautyClickListener clickListener;

    public BeautyAdapter(List<BeautyBean> beauties) {
        this.beauties = beauties;
    }

    public void setBeautyClickListener(BeautyClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the inflater does not apply layout params from the item
        // layout's root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_item_beauty_list, null, false);
        BeautyViewHolder beautyViewHolder = new BeautyViewHolder(view);
        return beautyViewHolder;
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder newHolder, int position) {
        // A null list binds nothing; getItemCount already returns 0 in that case.
        if (newHolder != null && newHolder.nameView != null && beauties != null) {
            BeautyBean beautyBean = beauties.get(position);
            newHolder.radioButton.setTag(beautyBean);
            newHolder.radioButton.setBackgroundResource(beautyBean.bgRes);
            newHolder.nameView.setText(beautyBean.nameRes);
            // With five beans, positions 3 and 4 take this branch and set the radio button's
            // checked state from isOpen. Positions 0 to 2 use the overlay branch, though all rows
            // come from the same layout.
            if (position == beauties.size() - 2 || position == beauties.size() - 1) {
                newHolder.radioButton.setChecked(beautyBean.isOpen);
            } else {
                if (beautyBean.isOpen) {
                    newHolder.selectView.setVisibility(View.VISIBLE);
                } else {
                    newHolder.selectView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return beauties == null ? 0 : beauties.size();
    }

    class BeautyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public View selectView;
        public RadioButton radioButton;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            selectView = itemView.findViewById(R.id.view_select_fg);
            radioButton = (RadioButton) itemView.findViewById(R.id.rb_img);
            radioButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag is the bean set in onBindViewHolder; with no bean tag or no listener the tap
            // does nothing.
            Object object = v.getTag();
            if (object != null && object instanceof BeautyBean) {
                if (clickListener != null) {
                    clickListener.onBeautySelected((BeautyBean) object);
                }
            }
        }
    }

    public interface BeautyClickListener {
        /**
         * @param item 点击的item
         */
        public void onBeautySelected(BeautyBean item);


    }
}
