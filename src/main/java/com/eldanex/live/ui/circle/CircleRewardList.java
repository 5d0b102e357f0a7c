/*
 * Shows the gift records of one circle as a paged list. loadPage raises the loading flag and asks
 * the data source for the circle's records, and the answer comes back as a GiftRecordPage event
 * handled on the main thread. That handler replaces the items on page 0, appends them on later
 * pages, picks a view state and refreshes RewardAdapter. Each row shows sender, receiver and gift,
 * and its click targets open the topic detail or either user's personal page for the record bound
 * to that row.
 */
package com.eldanex.live.ui.circle;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.model.GiftRecord;
import com.eldanex.live.model.GiftRecordPage;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.ui.BaseListLayout;
import com.eldanex.live.utils.UIUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleRewardList extends BaseListLayout<GiftRecord> {
    private RewardAdapter adapter;
    /**
     * Id of the circle whose records are requested; set at construction.
     */
    private int circleId;

    public CircleRewardList(Context context, int circleId) {
        super(context);
        this.circleId = circleId;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.circle_reward_view;
    }

    @Override
    protected void setupAdapter() {
        adapter = new RewardAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadPage(int page) {
        // Set before the request and cleared only when a GiftRecordPage event arrives, whether it
        // succeeded or not.
        loading = true;
        dataSource.getCircleOutDetails(circleId, page);
    }

    class RewardAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((RewardHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Every row uses the same layout, so viewType is ignored.
         */
        public RewardHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.li_circle_item_reward, parent, false);
            return new RewardHolder(view);
        }

        public void bindHolder(RewardHolder holder, int position) {
            GiftRecord gift = items.get(position);
            // Stored so that the holder's click handler acts on the record shown in this row.
            holder.reward = gift;

            holder.senderAvatar.setImageURI(Uri.parse(gift.headImgSmall));
            // Names longer than 6 characters are cut to their first 6 plus an ellipsis, so a
            // 10-character name shows 6 characters and "…". Shorter names appear whole.
            if (gift.nickname.length() > 6) {
                holder.senderName.setText(gift.nickname.substring(0, 6) + "…");
            } else {
                holder.senderName.setText(gift.nickname);
            }
            holder.receiverAvatar.setImageURI(Uri.parse(gift.receiveHeadImgSmall));
            if (gift.receiveNickname.length() > 6) {
                holder.receiverName.setText(gift.receiveNickname.substring(0, 6) + "…");
            } else {
                holder.receiverName.setText(gift.receiveNickname);
            }
            holder.giftImage.setImageURI(Uri.parse(gift.goodsUrl));
            holder.giftNameView.setText(gift.goodsName);
            // The count follows a multiplication sign and two spaces, so a count of 3 gives "×
            // 3".
            holder.giftCountView.setText("×  " + gift.goodsCount);
        }
    }

    class RewardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SimpleDraweeView senderAvatar;
        public TextView senderName;
        public SimpleDraweeView receiverAvatar;
        public TextView receiverName;
        public SimpleDraweeView giftImage;
        public TextView giftCountView;
        public TextView giftNameView;
        public GiftRecord reward;

        public RewardHolder(View itemView) {
            super(itemView);
            // The whole row, the sender block and the receiver block all use this holder as their
            // listener; onClick tells them apart by view id.
            itemView.findViewById(R.id.rl_root).setOnClickListener(this);

            senderAvatar = (SimpleDraweeView) itemView.findViewById(R.id.sdv_sender_header);
            senderName = (TextView) itemView.findViewById(R.id.tv_sender_name);
            receiverAvatar = (SimpleDraweeView) itemView.findViewById(R.id.sdv_receiver_header);
            receiverName = (TextView) itemView.findViewById(R.id.tv_receiver_name);
            giftImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_gift_picture);
            giftCountView = (TextView) itemView.findViewById(R.id.tv_gift_number);
            giftNameView = (TextView) itemView.findViewById(R.id.tv_gift_name);

            itemView.findViewById(R.id.rl_sender).setOnClickListener(this);
            itemView.findViewById(R.id.rl_receiver).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A row click opens topic detail for the record's postId; the sender and receiver
            // blocks open the matching user's personal page.
            switch (v.getId()) {
                case R.id.rl_root:
                    UIUtils.openTopicDetail(v.getContext(), reward.postId, false);
                    break;
                case R.id.rl_sender:
                    LiveSdkManager.openPersonalPage(v.getContext(), reward.userId);
                    break;
                case R.id.rl_receiver:
                    LiveSdkManager.openPersonalPage(v.getContext(), reward.receiveUserId);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCircleRewardList(GiftRecordPage rewardList) {
        loading = false;
        if (rewardList.isSuccess()) {
            // The page counters come from the response, not from the page that was requested.
            currentPage = rewardList.curPage;
            totalPages = rewardList.totalPage;
            // Page 0 replaces the list; any later page is appended to what is already shown.
            if (currentPage == 0) {
                items.clear();
            }
            if (rewardList.records != null) {
                items.addAll(rewardList.records);
            }

            // showView(2) is used when rows exist and showView(0) when the result left the list
            // empty; the adapter is refreshed in both cases.
            if (items.size() > 0) {
                showView(2);
                adapter.notifyDataSetChanged();
            } else {
                showView(0);
                adapter.notifyDataSetChanged();
            }
        } else {
            // On failure, a list with nothing to show switches to showView(1), while a list that
            // already has rows keeps them and only shows a toast.
            if (items == null || items.isEmpty()) {
                showView(1);
            } else {
                ToastUtils.showToast(getContext(),
                        getResources().getString(R.string.li_room_circle_loading_fail));
            }
        }
    }
}
