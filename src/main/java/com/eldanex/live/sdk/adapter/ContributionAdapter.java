/*
 * Shows a contribution ranking in a RecyclerView, with an optional header view placed before the
 * ranked rows. When a header is set, position 0 gets type 0 and a holder that wraps the header
 * view itself. Binding skips that row and shifts later positions down by one before reading the
 * list. Each ranked row shows avatar, name, gender icon, level, rank and an amount scaled by the
 * configured coin count. Tapping a row opens that user's personal page through
 * ContributionItemClickListener, which reads the user id from the name view's tag.
 */
package com.eldanex.live.sdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.SdkConfig;
import com.eldanex.live.sdk.bean.RankListBean;
import com.eldanex.live.sdk.ui.LevelLayout;

import java.util.List;

public class ContributionAdapter extends RecyclerView.Adapter<ContributionAdapter.ContributionViewHolder> {
    private List<RankListBean.RankItem> contributions;
    private View headerView;
    private Context context;

    public class ContributionViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView avatarView;
        private ImageView sexView;
        TextView nameView;
        private TextView amountView;
        private TextView numView;
        private LevelLayout levelView;


        public ContributionViewHolder(View itemView) {
            super(itemView);
            // The header holder skips the view lookups and click listener, so its fields stay null
            // and it must never be bound.
            if (itemView != headerView) {
                avatarView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_contribution_list_head);
                nameView = (TextView) itemView.findViewById(R.id.tv_contribution_item_name);
                amountView = (TextView) itemView.findViewById(R.id.tv_contribution_item_amount);
                numView = (TextView) itemView.findViewById(R.id.tv_contribution_item_num);
                levelView = (LevelLayout) itemView.findViewById(R.id.iv_contribution_item_level);
                sexView = (ImageView) itemView.findViewById(R.id.iv_contribution_item_sex);

                itemView.setOnClickListener(new ContributionItemClickListener(this, ContributionAdapter.this));
            }
        }

        public void bind(final RankListBean.RankItem item, int pos) {
            avatarView.setImageURI(Uri.parse(item.headImgSmall));
            nameView.setText(item.nickname);

            // An empty or null nickname falls back to the default name string.
            if (TextUtils.isEmpty(item.nickname)) {
                nameView.setText(R.string.li_room_default_name);
            }
            // ContributionItemClickListener reads this tag back when the row is tapped.
            nameView.setTag(item.userId);
            // An amount of 5 with a coinCount of 10 shows "50".
            amountView.setText("" + item.amount * SdkConfig.getInstance().coinConfig.coinCount);
            // The rank shown is pos + 2, so the first list entry is number 2. Positions 0 and 1
            // (ranks 2 and 3) get the highlighted background and white text; later ranks get no
            // background and the main text color.
            if (pos + 2 <= 3) {
                numView.setBackgroundResource(R.drawable.li_shape_contribution_nobg);
                numView.setTextColor(Color.WHITE);
            } else {
                numView.setBackgroundDrawable(null);
                numView.setTextColor(numView.getContext().getResources().getColor(R.color.li_text_color_main));
            }
            numView.setText(pos + 2 + "");
            // Gender 0 shows the boy icon; any other value shows the girl icon.
            if (item.gender == 0) {
                sexView.setImageResource(R.drawable.li_icon_attention_boy);
            } else {
                sexView.setImageResource(R.drawable.li_icon_attention_girl);
            }

            levelView.setLevel(item.level);
        }
    }

    public ContributionAdapter(Context context, List<RankListBean.RankItem> datas) {
        this.contributions = datas;
        this.context = context;
    }

    /**
     * Every existing row moves down one place once the header is counted, hence the insertion at
     * 0.
     */
    public void setHeaderView(View headView) {
        this.headerView = headView;
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public ContributionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContributionViewHolder holder;
        // Sets the list's background each time a holder is created.
        parent.setBackgroundResource(R.color.li_color_main_bg);
        if (headerView != null && viewType == 0) {
            holder = new ContributionViewHolder(headerView);
        } else {
            // Inflated against the parent without attaching, so the item layout's own params are
            // kept.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_item_contribution_list, parent, false);
            holder = new ContributionViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ContributionViewHolder holder, int position) {
        if (getItemViewType(position) != 0) {
            if (headerView != null) {
                // With a header, adapter position 1 becomes list index 0, and that index is also
                // what bind uses for the rank.
                --position;
            }
            holder.bind(contributions.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list; the header adds one row.
        return headerView == null ? contributions.size() : contributions.size() + 1;
    }

    /**
     * 打开名片
     */
    protected void openProfile(long userId) {
        // Called by ContributionItemClickListener with the tapped row's user id.
        LiveSdkManager.openPersonalPage(context, userId);
    }


}
