/*
 * Builds a user's personal page as one RecyclerView: row 0 is a header with profile, follow and
 * chat buttons, contributor avatars and the attention/fans tabs, and each later row shows one
 * entry of attentionList. The setters only store the user info, rank list, follow state and
 * list/tab choice; bindHeader and the row binding read them the next time rows are bound. Header
 * clicks go out through UserInfoCallback, while row clicks open another user's page or send a
 * follow request through the activity's presenter. The header's empty placeholder is sized by a
 * ContributionHeightListener once the divider has been laid out.
 */
package com.eldanex.live.sdk.adapter;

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
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.PostInfo;
import com.eldanex.live.sdk.bean.RankListBean;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.bean.UserProfileBean;
import com.eldanex.live.sdk.ui.CreateRoomActivity;
import com.eldanex.live.sdk.ui.LevelLayout;
import com.eldanex.live.sdk.ui.PersonalMainActivity;
import com.eldanex.live.sdk.ui.RoomActivity;

import java.util.ArrayList;
import java.util.List;

public class PersonalMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Actions for the header's clickable areas, one method per area; HeaderViewHolder.onClick
     * calls at most one of them per click.
     */
    public interface UserInfoCallback {
        void onAttentionClick();

        void onContributeClick();

        void onFansClick();

        void onFollowClick();

        void onMessageClick();

        void onShareClick();
    }

    /**
     * Users shown in the rows after the header: null gives a header-only list, while an empty list
     * also makes the header show its empty placeholder.
     */
    List<UserProfileBean> attentionList;
    ArrayList<RankListBean.RankItem> rankList;
    PersonalMainActivity activity;
    private UserInfoCallback userinfoCallback;
    /**
     * Read only by bindHeader to choose the followed or not-followed icon and text.
     */
    private boolean isFollowed;
    private RoomUserInfo userInfo;
    /**
     * Chooses which tab indicator bindHeader shows: fans when true, attention when false.
     */
    private boolean showFansTab;
    List<PostInfo> topicList;

    /**
     * Like the other setters here, this only stores the value; rows already on screen change only
     * after the caller notifies the adapter.
     */
    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public void setUserinfoCallback(UserInfoCallback userinfoCallback) {
        this.userinfoCallback = userinfoCallback;
    }

    public PersonalMainAdapter(PersonalMainActivity activity, RoomUserInfo userInfo) {
        this.userInfo = userInfo;
        this.activity = activity;
    }

    public void setUserInfo(RoomUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setRankList(ArrayList<RankListBean.RankItem> rankList) {
        this.rankList = rankList;
    }

    public void setTopicList(List<PostInfo> topicList) {
        this.topicList = topicList;
    }

    public void setAttentionList(List<UserProfileBean> attentionList, boolean showFansTab) {
        this.attentionList = attentionList;
        this.showFansTab = showFansTab;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type equals the position (see getItemViewType), so 0 creates the header and any
        // other value creates a follow-list row.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_item_personal_main_header, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_item_attention_fans_list, parent, false);
                holder = new FollowListViewHolder(view);
                break;
            }

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the header; position p reads attentionList entry p - 1, so position 3
        // shows index 2.
        switch (position) {
            case 0:
                ((HeaderViewHolder) holder).bindHeader();
                break;
            default:
                UserProfileBean user = attentionList.get(position - 1);
                ((FollowListViewHolder) holder).bind(user);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The header is always counted: a null list gives 1 and a list of five users gives 6.
        if (attentionList == null) {
            return 1;
        }
        return attentionList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own type, so onCreateViewHolder sees 0 only
        // for the header, and RecyclerView reuses a holder only for the same position.
        return position;
    }

    class FollowListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private SimpleDraweeView avatar;
        private TextView nameText;
        private TextView signText;
        private LevelLayout levelLayout;
        private ImageView genderIcon;
        UserProfileBean user;
        ToggleButton followToggle;

        public FollowListViewHolder(View view) {
            super(view);
            avatar = (SimpleDraweeView) view.findViewById(R.id.sdv_attention_list_head);
            nameText = (TextView) view.findViewById(R.id.tv_attention_item_name);
            signText = (TextView) view.findViewById(R.id.tv_attention_item_sign);
            followToggle = (ToggleButton) view.findViewById(R.id.tb_attention_item);
            levelLayout = (LevelLayout) view.findViewById(R.id.iv_attention_item_level);
            genderIcon = (ImageView) view.findViewById(R.id.iv_attention_item_sex);
            view.setOnClickListener(this);
        }

        public void bind(UserProfileBean user) {
            this.user = user;
            avatar.setImageURI(Uri.parse(this.user.head));
            // Names longer than 10 characters are cut: a 12-character name shows its first 10
            // characters followed by "…"; an empty name shows the default name string.
            if (TextUtils.isEmpty(this.user.name)) {
                nameText.setText(R.string.li_room_default_name);
            } else if (this.user.name.length() > 10) {
                nameText.setText(this.user.name.substring(0, 10) + "…");
            } else {
                nameText.setText(this.user.name);
            }
            // The gender is compared as a string with "男"; any other value gets the girl icon.
            genderIcon.setImageResource(this.user.gender.equals("男") ? R.drawable.li_icon_attention_boy : R.drawable.li_icon_attention_girl);
            nameText.setTag(this.user.id);
            // The signature is set first and then replaced by the placeholder text when desc is
            // empty.
            signText.setText(user.desc);
            levelLayout.setLevel(this.user.level);
            if (TextUtils.isEmpty(user.desc)) {
                signText.setText(R.string.li_room_sign_null);
            }
            // On the signed-in user's own row, the follow toggle is hidden and disabled, because
            // users do not follow themselves.
            if (user.id == LiveSdkManager.getInstance().getUid()) {
                followToggle.setVisibility(View.INVISIBLE);
                followToggle.setEnabled(false);
            } else {
                followToggle.setVisibility(View.VISIBLE);
                followToggle.setEnabled(true);
                followToggle.setChecked(user.isFollow);
                followToggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ToggleButton has already flipped its checked state when this runs,
                        // so while offline it is reset to user.isFollow. Online, the request goes
                        // to the presenter, and isFollow is not changed here.
                        if (!NetworkUtils.isNetworkAvailable(activity)) {
                            ToastUtils.showToast(activity, R.string.li_room_net_error);
                            followToggle.setChecked(FollowListViewHolder.this.user.isFollow);
                        } else {
                            activity.presenter.followUser(FollowListViewHolder.this.user.id);
                        }
                    }
                });
            }
        }

        @Override
        public void onClick(View v) {
            // A click that arrives before the first bind finds no user and is ignored.
            if (user == null) {
                return;
            }
            long id = this.user.id;
            // Clicking the signed-in user's own row does not open a page.
            if (id != LiveSdkManager.getInstance().getUid()) {
                LiveSdkManager.openPersonalPage(activity, id);
            }
        }
    }

    /**
     * Binds row 0 from the adapter's userInfo, rankList, isFollowed, attentionList and
     * showFansTab, and routes header clicks to UserInfoCallback.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final SimpleDraweeView avatar;
        private final ImageView followIcon;
        private final TextView followText;
        private final TextView userNameText;
        private final ImageView genderIcon;
        private final LevelLayout levelLayout;
        private final TextView idText;
        private final TextView signText;
        private final ImageView playingFlag;
        private final TextView attentionNumText;
        private final TextView fansNumText;
        private final View attentionTab;
        private final View fansTab;
        private final SimpleDraweeView contribution1;
        private final SimpleDraweeView contribution2;
        private final SimpleDraweeView contribution3;
        /**
         * Index i of this list shows the avatar of rankList entry i, in the order of the three
         * views.
         */
        private ArrayList<SimpleDraweeView> contributionAvatars;

        /**
         * Given a height by ContributionHeightListener and made visible by bindHeader only when
         * the attention list is empty.
         */
        final View emptyView;

        public HeaderViewHolder(View view) {
            super(view);
            avatar = (SimpleDraweeView) view.findViewById(R.id.sdv_head);
            view.findViewById(R.id.ll_follow).setOnClickListener(this);
            followIcon = (ImageView) view.findViewById(R.id.iv_follow);
            followText = (TextView) view.findViewById(R.id.tv_follow);
            view.findViewById(R.id.ll_chat).setOnClickListener(this);
            userNameText = (TextView) view.findViewById(R.id.tv_user_name);
            genderIcon = (ImageView) view.findViewById(R.id.iv_gender);
            levelLayout = (LevelLayout) view.findViewById(R.id.ll_level);
            idText = (TextView) view.findViewById(R.id.tv_id);
            signText = (TextView) view.findViewById(R.id.tv_user_sign);
            view.findViewById(R.id.layout_contribution).setOnClickListener(this);
            contribution1 = (SimpleDraweeView) view.findViewById(R.id.sdv_contribution_1);
            contribution2 = (SimpleDraweeView) view.findViewById(R.id.sdv_contribution_2);
            contribution3 = (SimpleDraweeView) view.findViewById(R.id.sdv_contribution_3);
            contributionAvatars = new ArrayList<>(3);
            contributionAvatars.add(contribution1);
            contributionAvatars.add(contribution2);
            contributionAvatars.add(contribution3);
            playingFlag = (ImageView) view.findViewById(R.id.iv_playing_flag);
            playingFlag.setOnClickListener(this);
            view.findViewById(R.id.layout_attention).setOnClickListener(this);
            attentionNumText = (TextView) view.findViewById(R.id.tv_attention_num);
            attentionTab = view.findViewById(R.id.v_tab_attention);
            view.findViewById(R.id.layout_fans).setOnClickListener(this);
            fansNumText = (TextView) view.findViewById(R.id.tv_fans_num);
            fansTab = view.findViewById(R.id.v_tab_fans);
            emptyView = view.findViewById(R.id.view_empty);
            View dividerView = view.findViewById(R.id.v_divider);
            // Registers a layout listener that runs once the divider has a position and then sets
            // the height of emptyView.
            dividerView.getViewTreeObserver().addOnGlobalLayoutListener(new ContributionHeightListener(this, PersonalMainAdapter.this, dividerView));
        }

        public void bindHeader() {
            // With no user info yet, the header stays as inflated.
            if (userInfo == null) {
                return;
            }
            avatar.setImageURI(Uri.parse(userInfo.headImgMid));
            if (isFollowed) {
                followIcon.setImageResource(R.drawable.li_other_user_ic_attentioned);
                followText.setText(R.string.li_room_userhome_has_attentioned);
            } else {
                followIcon.setImageResource(R.drawable.li_other_user_ic_attention);
                followText.setText(R.string.li_room_userinfo_follows);
            }
            if (TextUtils.isEmpty(userInfo.nickname)) {
                userNameText.setText(R.string.li_room_default_name);
            } else {
                userNameText.setText(userInfo.nickname);
            }
            // The numeric gender here means 0 gets the boy icon and any other value the girl icon,
            // set as the background.
            genderIcon.setBackgroundResource(userInfo.gender == 0 ? R.drawable.li_icon_attention_boy : R.drawable.li_icon_attention_girl);
            levelLayout.setLevel(userInfo.level);
            idText.setText("ID ：" + userInfo.uid);
            if (!TextUtils.isEmpty(userInfo.idiograph)) {
                signText.setText(userInfo.idiograph);
            } else {
                signText.setText(R.string.li_room_sign_null);
            }
            if (RoomActivity.isRunning || CreateRoomActivity.running || !userInfo.onMic) { // 判断是否开播
                playingFlag.setVisibility(View.GONE);
            } else {
                playingFlag.setVisibility(View.VISIBLE);
            }
            attentionNumText.setText(String.valueOf(userInfo.follow));
            fansNumText.setText(String.valueOf(userInfo.follower));
            // Up to three avatars are filled: a rank list of 2 sets the first two and leaves the
            // third unchanged, and a list of 5 sets all three.
            if (rankList != null && contributionAvatars != null) {
                int avatarRankLength;
                if (rankList.size() > 3) {
                    avatarRankLength = 3;
                } else {
                    avatarRankLength = rankList.size();
                }
                for (int i = 0; i < avatarRankLength; i++) {
                    contributionAvatars.get(i).setImageURI(Uri.parse(rankList.get(i).headImgSmall));
                }

            }
            // The placeholder shows only for a list that exists and is empty; a null list hides
            // it.
            if (attentionList != null && attentionList.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            if (showFansTab) {
                attentionTab.setVisibility(View.INVISIBLE);
                fansTab.setVisibility(View.VISIBLE);
            } else {
                attentionTab.setVisibility(View.VISIBLE);
                fansTab.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // The ids are all different, so at most one callback fires per click, and none fires
            // while no callback is set.
            if (userinfoCallback != null) {
                int id = v.getId();
                if (id == R.id.ll_follow) {
                    userinfoCallback.onFollowClick();
                }
                if (id == R.id.ll_chat) {
                    userinfoCallback.onMessageClick();
                }
                if (id == R.id.layout_contribution) {
                    userinfoCallback.onContributeClick();
                }
                if (id == R.id.layout_attention) {
                    userinfoCallback.onAttentionClick();
                }
                if (id == R.id.layout_fans) {
                    userinfoCallback.onFansClick();
                }
                if (id == R.id.iv_playing_flag) {
                    userinfoCallback.onShareClick();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Passes clicks on the adapter itself to the activity.
        activity.onClick(v);
    }
}
