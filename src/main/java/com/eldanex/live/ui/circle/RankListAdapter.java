/*
 * Binds a ranking of users to four row layouts. Positions 0, 1 and 2 each get their own layout and
 * holder, and every later position uses a normal row that also prints its rank number. The item
 * list is kept by reference, so the owning list changes it and then calls notifyDataSetChanged.
 * Each holder fills its views through the shared setAvatar, setNickname, setGenderIcon and
 * setAttentionState helpers. Each holder also opens the user's personal page from the avatar or
 * name and calls RoomRequest.follow from the attention button.
 */
package com.eldanex.live.ui.circle;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.model.UserSearchResponse;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.ui.LevelLayout;

import java.util.List;

public class RankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The same list object the owning layout fills; this adapter only reads it.
     */
    private List<UserSearchResponse.UserSearchItem> items;

    public RankListAdapter(List<UserSearchResponse.UserSearchItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View types come from getItemViewType: type 0 is position 0, 1 is position 1, 2 is
        // position 2, and 3 is anything later. The holder class made here must match the cast in
        // onBindViewHolder.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.li_circle_item_rank_first, parent, false);
            holder = new FirstRankHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.li_circle_item_rank_second, parent, false);
            holder = new SecondRankHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.li_circle_item_rank_third, parent, false);
            holder = new ThirdRankHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.li_circle_item_rank_normal, parent, false);
            holder = new NormalRankHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is read before the switch, and each case stores it in its holder before calling
        // bindItem, which reads the holder's fields.
        UserSearchResponse.UserSearchItem item = items.get(position);
        switch (getItemViewType(position)) {
            case 0: {
                FirstRankHolder firstHolder = (FirstRankHolder) holder;
                firstHolder.item = item;
                firstHolder.bindItem();
            }
            break;
            case 1: {
                SecondRankHolder secondHolder = (SecondRankHolder) holder;
                secondHolder.item = item;
                secondHolder.bindItem();
            }
            break;
            case 2: {
                ThirdRankHolder thirdHolder = (ThirdRankHolder) holder;
                thirdHolder.item = item;
                thirdHolder.bindItem();
            }
            break;
            case 3: {
                NormalRankHolder normalHolder = (NormalRankHolder) holder;
                normalHolder.item = item;
                // Only the normal holder needs the position, to print the rank number.
                normalHolder.position = position;
                normalHolder.bindItem();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The initial value 1 is always overwritten by one of the branches below.
        int viewType = 1;
        if (position == 0) {
            viewType = 0;
        } else if (position == 1) {
            viewType = 1;
        } else if (position == 2) {
            viewType = 2;
        } else {
            // Example: position 4 gets type 3 and a normal row showing rank 5.
            viewType = 3;
        }

        return viewType;
    }

    /**
     * Hides the button on the current user's own row, compared by uid from LiveSdkManager.
     * Otherwise the button is shown, checked when isFriends is true. A null button is skipped.
     */
    private void setAttentionState(ToggleButton button, long uid, boolean isFriends) {
        if (button != null) {
            if (uid == LiveSdkManager.getInstance().getUid()) {
                button.setVisibility(View.GONE);
            } else {
                button.setVisibility(View.VISIBLE);
                button.setChecked(isFriends);
            }
        }
    }

    private void setAvatar(SimpleDraweeView avatarView, String avatarUrl) {
        // A null URL leaves the avatar view untouched, so a recycled row keeps the image it showed
        // before.
        if (avatarView != null && avatarUrl != null) {
            avatarView.setImageURI(Uri.parse(avatarUrl));
        }
    }

    private void setNickname(TextView nicknameView, String nickname) {
        if (nicknameView != null) {
            // An empty or null name shows the default name string. A name over 9 characters is cut
            // to 9 plus an ellipsis, so a 12-character name shows its first 9 characters and "…".
            if (TextUtils.isEmpty(nickname)) {
                nicknameView.setText(nicknameView.getResources().getString(R.string.li_room_default_name));
            } else if (nickname.length() > 9) {
                nicknameView.setText(nickname.substring(0, 9) + "…");
            } else {
                nicknameView.setText(nickname);
            }
        }
    }

    private void setGenderIcon(ImageView genderView, int gender) {
        if (genderView != null) {
            // Gender 0 selects the male icon; every other value selects the female icon.
            if (gender == 0) {
                genderView.setImageResource(R.drawable.li_global_male);
            } else {
                genderView.setImageResource(R.drawable.li_global_female);
            }
        }
    }

    /**
     * Holder for position 0 with its own layout; its bindItem sets no rank text.
     */
    class FirstRankHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SimpleDraweeView avatarView;
        public TextView nameView;
        public ImageView genderView;
        public LevelLayout levelView;
        public TextView judouView;
        public ToggleButton attentionButton;
        /**
         * Set by onBindViewHolder before bindItem and read again by onClick.
         */
        public UserSearchResponse.UserSearchItem item;

        public FirstRankHolder(View itemView) {
            super(itemView);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_header);
            nameView = (TextView) itemView.findViewById(R.id.tv_user_name);
            genderView = (ImageView) itemView.findViewById(R.id.iv_gender);
            levelView = (LevelLayout) itemView.findViewById(R.id.ll_level);
            judouView = (TextView) itemView.findViewById(R.id.tv_judou_number);
            attentionButton = (ToggleButton) itemView.findViewById(R.id.tb_attention);

            // The avatar, name and attention button share this holder as their listener; onClick
            // separates them by view id.
            attentionButton.setOnClickListener(this);
            avatarView.setOnClickListener(this);
            nameView.setOnClickListener(this);
        }

        public void bindItem() {
            setAvatar(avatarView, item.headImgSmall);
            setNickname(nameView, item.nickname);
            setGenderIcon(genderView, item.gender);
            levelView.setLevel(item.level);
            // judouView shows item.total as plain decimal text.
            judouView.setText(String.valueOf(item.total));
            // Called last so the attention button matches the item's current flag each time the
            // row is rebound.
            setAttentionState(attentionButton, item.userId, item.attention);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sdv_header:
                case R.id.tv_user_name:
                    LiveSdkManager.openPersonalPage(v.getContext(), item.userId);
                    break;
                // Every tap calls the static RoomRequest.follow with this user's id, whatever the
                // button's checked state.
                case R.id.tb_attention: {
                    new RoomRequest();
                    RoomRequest.follow(item.userId);
                }
                break;
            }
        }
    }

    /**
     * Holder for position 1; its fields, binding and clicks match FirstRankHolder, and only the
     * layout inflated for it differs.
     */
    class SecondRankHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SimpleDraweeView avatarView;
        public TextView nameView;
        public ImageView genderView;
        public LevelLayout levelView;
        public TextView judouView;
        public ToggleButton attentionButton;
        public UserSearchResponse.UserSearchItem item;

        public SecondRankHolder(View itemView) {
            super(itemView);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_header);
            nameView = (TextView) itemView.findViewById(R.id.tv_user_name);
            genderView = (ImageView) itemView.findViewById(R.id.iv_gender);
            levelView = (LevelLayout) itemView.findViewById(R.id.ll_level);
            judouView = (TextView) itemView.findViewById(R.id.tv_judou_number);
            attentionButton = (ToggleButton) itemView.findViewById(R.id.tb_attention);

            attentionButton.setOnClickListener(this);
            avatarView.setOnClickListener(this);
            nameView.setOnClickListener(this);
        }

        public void bindItem() {
            setAvatar(avatarView, item.headImgSmall);
            setNickname(nameView, item.nickname);
            setGenderIcon(genderView, item.gender);
            levelView.setLevel(item.level);
            judouView.setText(String.valueOf(item.total));
            setAttentionState(attentionButton, item.userId, item.attention);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sdv_header:
                case R.id.tv_user_name:
                    LiveSdkManager.openPersonalPage(v.getContext(), item.userId);
                    break;
                // Same follow request as the first-place row. The owning lists call
                // notifyDataSetChanged after each FollowBean event, which rebinds the button to
                // item.attention.
                case R.id.tb_attention: {
                    new RoomRequest();
                    RoomRequest.follow(item.userId);
                }
                break;
            }
        }
    }

    /**
     * Holder for position 2, bound and clicked the same way as the first two top rows.
     */
    class ThirdRankHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SimpleDraweeView avatarView;
        public TextView nameView;
        public ImageView genderView;
        public LevelLayout levelView;
        public TextView judouView;
        public ToggleButton attentionButton;
        public UserSearchResponse.UserSearchItem item;

        public ThirdRankHolder(View itemView) {
            super(itemView);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_header);
            nameView = (TextView) itemView.findViewById(R.id.tv_user_name);
            genderView = (ImageView) itemView.findViewById(R.id.iv_gender);
            levelView = (LevelLayout) itemView.findViewById(R.id.ll_level);
            judouView = (TextView) itemView.findViewById(R.id.tv_judou_number);
            attentionButton = (ToggleButton) itemView.findViewById(R.id.tb_attention);

            attentionButton.setOnClickListener(this);
            avatarView.setOnClickListener(this);
            nameView.setOnClickListener(this);
        }

        public void bindItem() {
            setAvatar(avatarView, item.headImgSmall);
            setNickname(nameView, item.nickname);
            setGenderIcon(genderView, item.gender);
            levelView.setLevel(item.level);
            judouView.setText(String.valueOf(item.total));
            setAttentionState(attentionButton, item.userId, item.attention);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sdv_header:
                case R.id.tv_user_name:
                    LiveSdkManager.openPersonalPage(v.getContext(), item.userId);
                    break;
                // Follow taps here also go through RoomRequest.follow with the row's user id.
                case R.id.tb_attention: {
                    new RoomRequest();
                    RoomRequest.follow(item.userId);
                }
                break;
            }
        }
    }

    /**
     * Holder for every position from 3 on. Besides the fields of the top rows, it finds tv_rank
     * and keeps the adapter position to number the row.
     */
    class NormalRankHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView rankView;
        public SimpleDraweeView avatarView;
        public TextView nameView;
        public ImageView genderView;
        public LevelLayout levelView;
        public TextView judouView;
        public ToggleButton attentionButton;
        public UserSearchResponse.UserSearchItem item;
        /**
         * Zero-based adapter position, set in onBindViewHolder just before bindItem.
         */
        public int position;

        public NormalRankHolder(View itemView) {
            super(itemView);
            rankView = (TextView) itemView.findViewById(R.id.tv_rank);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_header);
            nameView = (TextView) itemView.findViewById(R.id.tv_user_name);
            genderView = (ImageView) itemView.findViewById(R.id.iv_gender);
            levelView = (LevelLayout) itemView.findViewById(R.id.ll_level);
            judouView = (TextView) itemView.findViewById(R.id.tv_judou_number);
            attentionButton = (ToggleButton) itemView.findViewById(R.id.tb_attention);

            attentionButton.setOnClickListener(this);
            avatarView.setOnClickListener(this);
            nameView.setOnClickListener(this);
        }

        public void bindItem() {
            // Adds 1 to turn the zero-based position into the displayed rank, so position 3 reads
            // "4".
            rankView.setText(String.valueOf(position + 1));
            setAvatar(avatarView, item.headImgSmall);
            setNickname(nameView, item.nickname);
            setGenderIcon(genderView, item.gender);
            levelView.setLevel(item.level);
            // The score text is item.total as a decimal string, the same as in the top three rows.
            judouView.setText(String.valueOf(item.total));
            setAttentionState(attentionButton, item.userId, item.attention);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Avatar and name taps both open the personal page of the user in this row.
                case R.id.sdv_header:
                case R.id.tv_user_name:
                    LiveSdkManager.openPersonalPage(v.getContext(), item.userId);
                    break;
                case R.id.tb_attention: {
                    new RoomRequest();
                    RoomRequest.follow(item.userId);
                }
                break;
            }
        }
    }
}
