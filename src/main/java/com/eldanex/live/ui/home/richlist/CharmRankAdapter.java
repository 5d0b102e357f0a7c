/*
 * Shows a charm ranking as a RecyclerView list: adapter position 0 is a header row with no data,
 * positions 1 to 3 use their own first, second and third place layouts, and later positions use
 * one shared normal layout. getItemViewType maps a position to a type, onCreateViewHolder inflates
 * the layout for that type, and onBindViewHolder hands each holder the entry at position minus one
 * before calling its bindData. Every data holder fills its views through the shared bind helpers
 * at the bottom of the class. Taps on an avatar or nickname open that user's page, and taps on the
 * toggle send a follow request.
 */
package com.eldanex.live.ui.home.richlist;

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
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.CharmListBean;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.ui.LevelLayout;

import java.util.List;

/**
 * 用于展示魅力榜
 */
public class CharmRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and never copied, so the caller's later changes appear only after it
     * notifies the adapter; adapter row n shows entry n - 1 because row 0 is the header.
     */
    private List<CharmListBean.CharmBean> charmList;

    public CharmRankAdapter(List<CharmListBean.CharmBean> list) {
        charmList = list;
    }

    /**
     * Picks the layout from the type that getItemViewType returned, so the two methods must agree:
     * 4 is the header, 0, 1 and 2 are the top three, and any other value falls through to the
     * normal layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_circle_item_rank_head, parent, false);
            holder = new RankHeadHolder(view);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_circle_item_rank_first, parent, false);
            holder = new FirstRankHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_circle_item_rank_second, parent, false);
            holder = new SecondRankHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_circle_item_rank_third, parent, false);
            holder = new ThirdRankHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_circle_item_rank_normal, parent, false);
            holder = new NormalRankHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header row has no entry behind it, so it is skipped; every other row reads the list
        // shifted by one.
        if (getItemViewType(position) != 4) {
            // For example, position 1 reads index 0, the first place entry, and position 4 reads
            // index 3.
            CharmListBean.CharmBean bean = charmList.get(position - 1);
            switch (getItemViewType(position)) {
                case 0: {
                    FirstRankHolder first = (FirstRankHolder) holder;
                    first.charmBean = bean;
                    first.bindData();
                    break;
                }
                case 1: {
                    SecondRankHolder second = (SecondRankHolder) holder;
                    second.charmBean = bean;
                    second.bindData();
                    break;
                }
                case 2: {
                    ThirdRankHolder third = (ThirdRankHolder) holder;
                    third.charmBean = bean;
                    third.bindData();
                    break;
                }
                // Only the normal holder shows a rank number, and it takes the adapter position,
                // which already equals the rank because the header sits at 0.
                case 3: {
                    NormalRankHolder normal = (NormalRankHolder) holder;
                    normal.charmBean = bean;
                    normal.position = position;
                    normal.bindData();
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 counts the header, so an empty list still shows the header alone, while a
        // null list shows no rows at all, not even the header.
        return charmList == null ? 0 : charmList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every branch below assigns type, so this starting value is never returned; with a list
        // of 5 entries, positions 0 to 5 map to 4, 0, 1, 2, 3 and 3.
        int type = 1;
        if (position == 0)
            type = 4;
        else if (position == 1)
            type = 0;
        else if (position == 2)
            type = 1;
        else if (position == 3)
            type = 2;
        else
            type = 3;

        return type;
    }

    /**
     * Holder for first place (type 0, adapter position 1); onBindViewHolder must set charmBean
     * before calling bindData, and onClick reads the same bean.
     */
    class FirstRankHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nickname;
        public TextView receiveText;
        public TextView judouNameText;
        public SimpleDraweeView headImage;
        public ImageView genderIcon;
        public TextView judouNumberText;
        public LevelLayout levelView;
        public ToggleButton attentionToggle;
        /**
         * Replaced on every bind, so a recycled holder always acts on the row it currently shows.
         */
        public CharmListBean.CharmBean charmBean;

        public FirstRankHolder(View view) {
            super(view);
            headImage = (SimpleDraweeView) view.findViewById(R.id.sdv_header);
            nickname = (TextView) view.findViewById(R.id.tv_user_name);
            receiveText = (TextView) view.findViewById(R.id.tv_receive);
            judouNameText = (TextView) view.findViewById(R.id.tv_judou_name);
            // These two labels are the same on every row, so they are set once here and bindData
            // never touches them.
            judouNameText.setText(view.getResources().getString(R.string.li_room_user_gxb));
            receiveText.setText(view.getResources().getString(R.string.li_room_charm_text));
            genderIcon = (ImageView) view.findViewById(R.id.iv_gender);
            levelView = (LevelLayout) view.findViewById(R.id.ll_level);
            judouNumberText = (TextView) view.findViewById(R.id.tv_judou_number);
            attentionToggle = (ToggleButton) view.findViewById(R.id.tb_attention);
            // All three views share this holder as their listener, and onClick tells them apart by
            // view id.
            attentionToggle.setOnClickListener(this);
            headImage.setOnClickListener(this);
            nickname.setOnClickListener(this);
        }

        public void bindData() {
            bindHeadImage(headImage, charmBean.headImgSmall);
            bindNickname(nickname, charmBean.nickname);
            bindGender(genderIcon, charmBean.gender);

            levelView.setLevel(charmBean.level);
            // The amount is written as a plain decimal number without grouping or units.
            judouNumberText.setText(String.valueOf(charmBean.amount));
            bindAttention(attentionToggle, charmBean.userid, charmBean.attention);
        }

        @Override
        public void onClick(View v) {
            // Avatar and nickname both open the user's page; the toggle sends a follow request for
            // this row's user through a new RoomRequest, and nothing in this adapter reads its
            // reply.
            switch (v.getId()) {
                case R.id.sdv_header:
                case R.id.tv_user_name: {
                    LiveSdkManager.openPersonalPage(v.getContext(), charmBean.userid);
                    break;
                }
                case R.id.tb_attention: {
                    RoomRequest followManager = new RoomRequest();
                    followManager.follow(charmBean.userid);
                    break;
                }
            }
        }
    }

    /**
     * Holder for every row from rank 4 on; it has the same views as the top three plus a rank
     * number.
     */
    class NormalRankHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView rankText;
        public SimpleDraweeView headImage;
        public TextView nickname;
        public ImageView genderIcon;
        public TextView judouNumberText;
        public TextView judouNameText;
        public LevelLayout levelView;
        public ToggleButton attentionToggle;
        public TextView receiveText;
        /**
         * Set by onBindViewHolder before bindData on every bind, so a recycled holder never shows
         * a stale rank.
         */
        public int position;
        public CharmListBean.CharmBean charmBean;

        public NormalRankHolder(View v) {
            super(v);
            rankText = (TextView) v.findViewById(R.id.tv_rank);
            headImage = (SimpleDraweeView) v.findViewById(R.id.sdv_header);
            nickname = (TextView) v.findViewById(R.id.tv_user_name);
            genderIcon = (ImageView) v.findViewById(R.id.iv_gender);
            levelView = (LevelLayout) v.findViewById(R.id.ll_level);
            receiveText = (TextView) v.findViewById(R.id.tv_receive);
            judouNameText = (TextView) v.findViewById(R.id.tv_judou_name);
            judouNameText.setText(v.getResources().getString(R.string.li_room_user_gxb));
            receiveText.setText(v.getResources().getString(R.string.li_room_charm_text));
            judouNumberText = (TextView) v.findViewById(R.id.tv_judou_number);
            attentionToggle = (ToggleButton) v.findViewById(R.id.tb_attention);
            attentionToggle.setOnClickListener(this);
            headImage.setOnClickListener(this);
            nickname.setOnClickListener(this);
        }

        public void bindData() {
            // For example, adapter position 7 shows the entry at index 6 and the text "7".
            rankText.setText(String.valueOf(position));
            bindHeadImage(headImage, charmBean.headImgSmall);
            bindNickname(nickname, charmBean.nickname);
            bindGender(genderIcon, charmBean.gender);

            levelView.setLevel(charmBean.level);
            judouNumberText.setText(String.valueOf(charmBean.amount));
            bindAttention(attentionToggle, charmBean.userid, charmBean.attention);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sdv_header:
                case R.id.tv_user_name: {
                    LiveSdkManager.openPersonalPage(v.getContext(), charmBean.userid);
                    break;
                }
                case R.id.tb_attention: {
                    RoomRequest followManager = new RoomRequest();
                    followManager.follow(charmBean.userid);
                    break;
                }
            }
        }
    }

    /**
     * Same fields, labels and click handling as the first place holder, built from the second
     * place layout for type 1, adapter position 2.
     */
    class SecondRankHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nickname;
        public TextView receiveText;
        public TextView judouNameText;
        public SimpleDraweeView headImage;
        public ImageView genderIcon;
        public TextView judouNumberText;
        public LevelLayout levelView;
        public ToggleButton attentionToggle;
        public CharmListBean.CharmBean charmBean;

        public SecondRankHolder(View view) {
            super(view);
            headImage = (SimpleDraweeView) view.findViewById(R.id.sdv_header);
            nickname = (TextView) view.findViewById(R.id.tv_user_name);
            receiveText = (TextView) view.findViewById(R.id.tv_receive);
            judouNameText = (TextView) view.findViewById(R.id.tv_judou_name);
            judouNameText.setText(view.getResources().getString(R.string.li_room_user_gxb));
            receiveText.setText(view.getResources().getString(R.string.li_room_charm_text));
            genderIcon = (ImageView) view.findViewById(R.id.iv_gender);
            levelView = (LevelLayout) view.findViewById(R.id.ll_level);
            judouNumberText = (TextView) view.findViewById(R.id.tv_judou_number);
            attentionToggle = (ToggleButton) view.findViewById(R.id.tb_attention);
            attentionToggle.setOnClickListener(this);
            headImage.setOnClickListener(this);
            nickname.setOnClickListener(this);
        }

        public void bindData() {
            bindHeadImage(headImage, charmBean.headImgSmall);
            bindNickname(nickname, charmBean.nickname);
            bindGender(genderIcon, charmBean.gender);

            levelView.setLevel(charmBean.level);
            judouNumberText.setText(String.valueOf(charmBean.amount));
            bindAttention(attentionToggle, charmBean.userid, charmBean.attention);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sdv_header:
                case R.id.tv_user_name: {
                    LiveSdkManager.openPersonalPage(v.getContext(), charmBean.userid);
                    break;
                }
                case R.id.tb_attention: {
                    RoomRequest followManager = new RoomRequest();
                    followManager.follow(charmBean.userid);
                    break;
                }
            }
        }
    }

    /**
     * The header has nothing to bind, so it keeps no view references and onBindViewHolder skips
     * it.
     */
    class RankHeadHolder extends RecyclerView.ViewHolder {
        public RankHeadHolder(View v) {
            super(v);
        }
    }

    /**
     * Same fields, labels and click handling as the first place holder, built from the third place
     * layout for type 2, adapter position 3.
     */
    class ThirdRankHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nickname;
        public TextView receiveText;
        public TextView judouNameText;
        public SimpleDraweeView headImage;
        public ImageView genderIcon;
        public TextView judouNumberText;
        public LevelLayout levelView;
        public ToggleButton attentionToggle;
        public CharmListBean.CharmBean charmBean;

        public ThirdRankHolder(View view) {
            super(view);
            headImage = (SimpleDraweeView) view.findViewById(R.id.sdv_header);
            nickname = (TextView) view.findViewById(R.id.tv_user_name);
            genderIcon = (ImageView) view.findViewById(R.id.iv_gender);
            receiveText = (TextView) view.findViewById(R.id.tv_receive);
            judouNameText = (TextView) view.findViewById(R.id.tv_judou_name);
            judouNameText.setText(view.getResources().getString(R.string.li_room_user_gxb));
            receiveText.setText(view.getResources().getString(R.string.li_room_charm_text));
            levelView = (LevelLayout) view.findViewById(R.id.ll_level);
            judouNumberText = (TextView) view.findViewById(R.id.tv_judou_number);
            attentionToggle = (ToggleButton) view.findViewById(R.id.tb_attention);
            attentionToggle.setOnClickListener(this);
            headImage.setOnClickListener(this);
            nickname.setOnClickListener(this);
        }

        public void bindData() {
            bindHeadImage(headImage, charmBean.headImgSmall);
            bindNickname(nickname, charmBean.nickname);
            bindGender(genderIcon, charmBean.gender);

            levelView.setLevel(charmBean.level);
            judouNumberText.setText(String.valueOf(charmBean.amount));
            bindAttention(attentionToggle, charmBean.userid, charmBean.attention);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sdv_header:
                case R.id.tv_user_name: {
                    LiveSdkManager.openPersonalPage(v.getContext(), charmBean.userid);
                    break;
                }
                case R.id.tb_attention: {
                    RoomRequest followManager = new RoomRequest();
                    followManager.follow(charmBean.userid);
                    break;
                }
            }
        }
    }

    /**
     * Hides the toggle on the viewer's own row so they cannot follow themselves; other rows set
     * the toggle to visible again, because a recycled holder may have been hidden, and take the
     * checked state from the server's attention flag.
     */
    private void bindAttention(ToggleButton view, long uid, boolean hasFollowed) {
        if (view != null) {
            // The viewer's id is read on every bind, so the hidden row follows whichever user is
            // signed in at bind time.
            long myUid = LiveSdkManager.getInstance().getUid();
            if (uid == myUid) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);

                view.setChecked(hasFollowed);
            }
        }
    }

    private void bindHeadImage(SimpleDraweeView view, String headUrl) {
        // A null URL clears the view, so a recycled row does not keep the image it already shows.
        if (view != null) {

            view.setImageURI(headUrl != null ? Uri.parse(headUrl) : null);
        }
    }

    /**
     * An empty or null nickname shows the default name string; longer names are cut so the row
     * keeps a fixed width.
     */
    private void bindNickname(TextView view, String nickname) {
        if (view != null) {
            if (TextUtils.isEmpty(nickname)) {
                view.setText(view.getResources().getString(R.string.li_room_default_name));
            } else {
                // A 12-character name keeps its first 9 characters and gets one ellipsis
                // character, so 10 characters are shown; a name of exactly 9 characters is shown
                // whole.
                if (nickname.length() > 9) {
                    view.setText(nickname.substring(0, 9) + "\u2026");
                } else {
                    view.setText(nickname);
                }
            }
        }
    }

    /**
     * Only 0 picks the male icon; every other value, including unknown ones, shows the female
     * icon.
     */
    private void bindGender(ImageView view, int gender) {
        if (view != null) {
            if (gender == 0) {
                view.setImageResource(R.drawable.li_global_male);
            } else {
                view.setImageResource(R.drawable.li_global_female);
            }
        }
    }
}
