/*
 * Shows a charm ranking in a RecyclerView, one row per CharmBean in list order. getItemViewType
 * sorts each position into first, second, third or later, and onBindViewHolder passes that class
 * to the holder's bind. bind fills in avatar, name, level and amount, then shows either a medal
 * icon or a coloured rank number. The constructor keeps the list it is given, so later changes
 * show only after the adapter is notified. Tapping a row's avatar opens that user's personal page.
 */
package com.eldanex.live.sdk.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.CharmListBean;
import com.eldanex.live.sdk.ui.LevelLayout;

import java.util.List;

public class CharmListAdapter extends RecyclerView.Adapter {

    private List<CharmListBean.CharmBean> charmList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CharmListAdapter(List<CharmListBean.CharmBean> charmList) {
        this.charmList = charmList;
    }

    /**
     * The view type is not used here: all four types inflate the same row layout, and the type
     * only steers what bind shows.
     */
    public CharmViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_room_charm_item, parent, false);
        return new CharmViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CharmListBean.CharmBean charm = charmList.get(position);
        CharmViewHolder charmHolder = (CharmViewHolder) holder;
        // The holder keeps the bean and position because bind and the click handler read them
        // later, so both must be set before bind runs.
        charmHolder.charm = charm;
        charmHolder.position = position;
        charmHolder.bind(getItemViewType(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 map to types 0, 1 and 2, and every later position maps to 3; for
        // example, position 7 gives type 3. The starting value of 1 is always overwritten.
        int type = 1;
        if (position == 0) {
            type = 0;
        } else if (position == 1) {
            type = 1;
        } else if (position == 2) {
            type = 2;
        } else {
            type = 3;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return charmList.size();
    }

    /**
     * Holds the views of one ranking row and listens for clicks on its avatar and name.
     */
    class CharmViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LevelLayout levelLayout;
        public CharmListBean.CharmBean charm;
        public SimpleDraweeView avatar;
        public TextView nameText;
        public TextView judouText;
        public TextView rankingText;
        public ImageView rankingIcon;
        public int position;

        public CharmViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.sdv_anchor_img);
            avatar.setOnClickListener(this);
            nameText = (TextView) itemView.findViewById(R.id.tv_user_name);
            nameText.setOnClickListener(this);
            judouText = (TextView) itemView.findViewById(R.id.tv_judou_received);
            rankingText = (TextView) itemView.findViewById(R.id.tv_ranking);
            rankingIcon = (ImageView) itemView.findViewById(R.id.iv_ranking);
            levelLayout = (LevelLayout) itemView.findViewById(R.id.ll_level);
        }

        public void bind(int type) {
            avatar.setImageURI(Uri.parse(charm.headImgSmall));
            nameText.setText(charm.nickname);
            levelLayout.setLevel(charm.level);
            judouText.setText(String.valueOf(charm.amount));
            // Types 0 to 2 hide the number and show the matching medal drawable; type 3 hides the
            // icon and shows the rank counted from one.
            switch (type) {
                case 0:
                    rankingText.setVisibility(View.GONE);
                    rankingIcon.setVisibility(View.VISIBLE);
                    rankingIcon.setImageResource(R.drawable.li_room_charm_firest_icon);
                    break;
                case 1:
                    rankingText.setVisibility(View.GONE);
                    rankingIcon.setVisibility(View.VISIBLE);
                    rankingIcon.setImageResource(R.drawable.li_room_charm_second_icon);
                    break;
                case 2:
                    rankingText.setVisibility(View.GONE);
                    rankingIcon.setVisibility(View.VISIBLE);
                    rankingIcon.setImageResource(R.drawable.li_room_charm_third_icon);
                    break;
                case 3:
                    rankingText.setVisibility(View.VISIBLE);
                    rankingIcon.setVisibility(View.GONE);
                    // The rank is one-based: position 3 shows "4", which then picks its colour
                    // below.
                    rankingText.setText("" + (position + 1));
                    setRankColor(itemView, position + 1);
                    break;
            }
        }

        private void setRankColor(View itemView, int rank) {
            // Ranks 4 to 10 use colour 1, 11 to 40 colour 2, 41 to 70 colour 3, 71 to 100 colour 4
            // and 101 to 120 colour 5; rank 50, for example, gets colour 3. Ranks above 120 match
            // no branch, so the text keeps the colour it already has.
            if (rank >= 4 && rank <= 10) {
                rankingText.setTextColor(itemView.getContext().getResources().getColor(R.color.li_charm_rank_color1));
            } else if (rank > 10 && rank <= 40) {
                rankingText.setTextColor(itemView.getContext().getResources().getColor(R.color.li_charm_rank_color2));
            } else if (rank > 40 && rank <= 70) {
                rankingText.setTextColor(itemView.getContext().getResources().getColor(R.color.li_charm_rank_color3));
            } else if (rank > 70 && rank <= 100) {
                rankingText.setTextColor(itemView.getContext().getResources().getColor(R.color.li_charm_rank_color4));
            } else if (rank > 100 && rank <= 120) {
                rankingText.setTextColor(itemView.getContext().getResources().getColor(R.color.li_charm_rank_color5));
            }
        }

        @Override
        public void onClick(View v) {
            // Only the avatar's id is handled; a click on the name also reaches this method but
            // matches no branch, so nothing happens.
            if (v.getId() == R.id.sdv_anchor_img) {
                LiveSdkManager.openPersonalPage(v.getContext(), charm.userid);
            }
        }
    }


}
