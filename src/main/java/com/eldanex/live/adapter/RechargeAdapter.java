/*
 * Lists recharge packages (Reward) in a RecyclerView, with an optional header view in front. When
 * a header is set, position 0 becomes view type 1, the count grows by one and data positions shift
 * back by one; these checks read headerView on every call. Binding writes the package's count and
 * amount, styles the first two packages differently, and stores the Reward as the tag of the item
 * layout. Tapping that layout hands the tagged Reward to the registered OnRechargeItemListener.
 */
package com.eldanex.live.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.model.Reward;
import com.eldanex.live.sdk.view.LabelView;

import java.util.ArrayList;

/**
 * 充值
 */
public class RechargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Reward> items;
    private boolean selectable = false;
    /**
     * Optional; while it is null, taps are ignored.
     */
    private OnRechargeItemListener listener;
    private View headerView;

    public RechargeAdapter(ArrayList<Reward> items) {
        this.items = items;
    }

    /**
     * Read live by the count, view-type and bind methods, so changing it after the list is shown
     * shifts every position.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setOnRechargeItemListener(OnRechargeItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The header holder wraps the single supplied headerView rather than inflating a view.
        if (viewType == 1 && headerView != null) {
            holder = new HeaderViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_adapter_recharge_gradient_item_new, parent, false);
            holder = new RechargeViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header carries no data to bind.
        if (headerView != null && position == 0) {
            return;
        }
        // With a header, position 3 binds items.get(2); without one, it binds items.get(3).
        int pos = headerView != null ? position - 1 : position;
        Reward reward = items.get(pos);
        RechargeViewHolder vh = (RechargeViewHolder) holder;
        vh.beanText.setText(String.valueOf(reward.count));
        vh.moneyText.setText("" + reward.amount);
        vh.itemLayout.setTag(reward);
        vh.tagLabel.setText(reward.label);
        // pos is the list index, not the adapter position, so the first two packages get the
        // highlight style and visible label whether or not a header is present.
        if (pos < 2) {
            // Both branches set the background, label visibility and all three text colors, since
            // a recycled holder would otherwise keep the other branch's style.
            vh.itemLayout.setBackgroundResource(R.drawable.li_bg_button_border_pink_normal);
            vh.tagLabel.setVisibility(View.VISIBLE);
            vh.beanText.setTextColor(Color.parseColor("#FF2C7B"));
            vh.moneyText.setTextColor(Color.parseColor("#FF2C7B"));
            vh.usdText.setTextColor(Color.parseColor("#FF2C7B"));
        } else {
            vh.tagLabel.setVisibility(View.GONE);
            vh.itemLayout.setBackgroundResource(R.drawable.li_bg_button_border_vice_color_normal);
            vh.beanText.setTextColor(Color.parseColor("#23204C"));
            vh.moneyText.setTextColor(Color.parseColor("#9858F8"));
            vh.usdText.setTextColor(Color.parseColor("#9858F8"));
        }
    }

    @Override
    public int getItemCount() {
        if (headerView != null) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && headerView != null) {
            return 1;
        } else {
            return 0;
        }
    }

    public interface OnRechargeItemListener {
        void onRechargeSelected(Reward reward);
    }

    public class RechargeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView beanText;
        private TextView moneyText;
        private LinearLayout itemLayout;
        private LabelView tagLabel;
        private TextView usdText;
        private View rootView;

        public RechargeViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            beanText = (TextView) itemView.findViewById(R.id.tv_recharge_item_bean);
            usdText = (TextView) itemView.findViewById(R.id.tv_usd);
            moneyText = (TextView) itemView.findViewById(R.id.tv_recharge_item_money);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_money);
            tagLabel = (LabelView) itemView.findViewById(R.id.lv_tag);
            // Clicks go through itemLayout, the same view that onBindViewHolder tags with the
            // Reward.
            itemLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag is null until the holder is first bound; with no tag or no listener the tap
            // does nothing.
            if (itemLayout != null && itemLayout.getTag() != null) {
                if (listener != null) {
                    Reward reward = (Reward) itemLayout.getTag();
                    listener.onRechargeSelected(reward);
                }
            }
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
