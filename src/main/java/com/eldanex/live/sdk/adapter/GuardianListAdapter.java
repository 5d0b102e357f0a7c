/*
 * Lists guards in a RecyclerView using a single row layout whose visible parts depend on mode.
 * Mode 0 shows the follow toggle, mode 1 shows the days left until expiry, and mode 2 shows a
 * gender icon plus the toggle, except on the user's own row. setGuardList appends to the held
 * list, drops repeated user ids, then refreshes. bindItem fills each row and attaches an
 * AttentionClickListener and a GuardItemClickListener, which read context, listener and
 * openPersonalPage back from this adapter.
 */
package com.eldanex.live.sdk.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.UserBean;
import com.eldanex.live.sdk.ui.LevelLayout;
import com.eldanex.live.sdk.ui.PersonalMainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class GuardianListAdapter extends RecyclerView.Adapter {

    /**
     * Never cleared, so successive setGuardList calls accumulate rows.
     */
    private ArrayList<UserBean> guards = new ArrayList<UserBean>();

    protected Context context;
    protected AnchorCheckListener listener;

    /**
     * bindItem handles only 0, 1 and 2; any other value leaves the mode-dependent views as the
     * layout or a recycled row had them.
     */
    protected int mode;

    public GuardianListAdapter(Context context, AnchorCheckListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.context = context;
    }

    public void setGuardList(ArrayList<UserBean> anchorList) {
        // anchorList must not be null, since its size is read here before anything else.
        Logger2.log("GuardianListAdapter", "setAnchorList(),anchorList.size():" + anchorList.size());
        guards.addAll(anchorList);
        removeDuplicates();
        this.notifyDataSetChanged();
    }

    // keeps the last entry of each user
    private void removeDuplicates() {
        // Scanning from the end keeps the later copy, and removing at i never shifts the indices
        // still to be visited. Example: [u1, u2, u1'] becomes [u2, u1']. Boxed userId values are
        // compared by value through the set.
        Set set = new HashSet();
        for (int i = guards.size() - 1; i >= 0; i--) {
            UserBean userBean = guards.get(i);
            if (set.contains(userBean.userId)) {
                guards.remove(i);
            } else {
                set.add(userBean.userId);
            }
        }
    }

    public static class GuardianViewHolder extends RecyclerView.ViewHolder      {
        private SimpleDraweeView avatar;
        private TextView nameView;
        private LevelLayout levelView;
        private TextView daysView;
        private TextView hoursView;
        private TextView minutesView;

        /**
         * Package-private so AttentionClickListener can read it and reset it when offline.
         */
        ToggleButton attentionToggle;
        private RelativeLayout attentionView;

        //小姐姐、小正太
        private ImageView sexIcon;
        //结束、开始时间
        private LinearLayout startTimeLayout;
        private TextView timeText;
        private RelativeLayout itemLayout;

        private ImageView levelIcon;

        public GuardianViewHolder(View view, GuardianListAdapter guardianListAdapter) {
            super(view);

            avatar = (SimpleDraweeView) view.findViewById(R.id.user_head);
            nameView = (TextView) view.findViewById(R.id.user_name);
            levelView = (LevelLayout) view.findViewById(R.id.ib_pm_level);
            daysView = (TextView) view.findViewById(R.id.tv_guardian_time);
            hoursView = (TextView) view.findViewById(R.id.tv_guardian_hour);
            minutesView = (TextView) view.findViewById(R.id.tv_guardian_minu);
            attentionToggle = (ToggleButton) view.findViewById(R.id.ib_attention);
            attentionView = (RelativeLayout) view.findViewById(R.id.rl_attention_view);
            itemLayout = (RelativeLayout) view.findViewById(R.id.rl_item);
            levelIcon = (ImageView) view.findViewById(R.id.iv_guardian_level);

            sexIcon = (ImageView) view.findViewById(R.id.iv_guard_item_sex);
            startTimeLayout = (LinearLayout) view.findViewById(R.id.ll_start_time);
            timeText = (TextView) view.findViewById(R.id.tv_start_end_time);
        }

    }

    @Override
    public int getItemCount() {
        return guards.size();
    }


    /**
     * Called by GuardItemClickListener. A PersonalMainActivity host is finished so the new page
     * replaces it.
     */
    public void openPersonalPage(long id) {
        LiveSdkManager.openPersonalPage(context, id);
        if (context instanceof PersonalMainActivity) {
            ((PersonalMainActivity) context).finish();
        }
    }

    public GuardianViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_guard_list_item, parent, false);
        return new GuardianViewHolder(view, this);
    }

    public void bindItem(GuardianViewHolder holder, int position) {
        final UserBean item = guards.get(position);

        if (!TextUtils.isEmpty(item.headImg))
            holder.avatar.setImageURI(Uri.parse(item.headImg));

        holder.levelView.setLevel(item.level);
        holder.nameView.setText(item.nickname);
        holder.nameView.setTag(item.userId);

        if (TextUtils.isEmpty(item.nickname)) {
            holder.nameView.setText(R.string.li_room_default_name);
        }

        if (item.guardLevel == 1) {
            holder.levelIcon.setBackgroundResource(R.drawable.li_guardian_silver);
        } else if (item.guardLevel == 2) {
            holder.levelIcon.setBackgroundResource(R.drawable.li_guardian_gold);
        } else if (item.guardLevel == 3) {
            holder.levelIcon.setBackgroundResource(R.drawable.li_guardian_diamond);
        }

        // split the duration in seconds into days, hours and minutes
        int date = 0, hour = 0, miny = 0;
        // Worked example: 200000 s gives date = 200000/3600/24 = 2, hour = (200000 - 172800)/3600
        // = 7 and miny = (200000 - 25200 - 172800)/60 = 33.
        if (item.duration > 0) {
            date = (int) ((item.duration) / 3600 / 24);
            hour = (int) ((item.duration - date * 24 * 3600) / 3600);
            miny = (int) ((item.duration) - hour * 60 * 60 - date * 24 * 3600) / 60;
        }
        Logger2.log("GuardianListAdapter", ",date=" + date + ",hour=" + hour + ",miny=" + miny + "duration=" + item.duration);
        holder.daysView.setText(String.valueOf(date));
        holder.minutesView.setText(String.format("%02d", miny));
        holder.hoursView.setText(String.format("%02d", hour));

        if (mode == 0) {

            holder.sexIcon.setVisibility(View.GONE);
            holder.startTimeLayout.setVisibility(View.GONE);
            holder.attentionView.setVisibility(View.VISIBLE);
            holder.attentionToggle.setChecked(item.attention);

        } else if (mode == 1) {
            holder.sexIcon.setVisibility(View.GONE);
            holder.startTimeLayout.setVisibility(View.VISIBLE);
            holder.attentionView.setVisibility(View.GONE);

            // days left until the guard expires
            int day = (int) (((item.expireDate * 1000L - System.currentTimeMillis()) / 1000L) / 3600 / 24);
            // expireDate is taken as seconds and scaled to milliseconds to compare with the clock.
            // Integer division truncates toward zero, so 36 hours left shows 1, and anything under
            // one full day, whether before or after expiry, shows 0.
            holder.timeText.setText(String.valueOf(day));
            Logger2.log("GuardianListAdapter", "expire =" + item.expireDate + ",System.currentTimeMillis()" + System.currentTimeMillis());
        } else if (mode == 2) {

            // The user's own row hides the toggle, since following oneself is not offered.
            if (item.userId == LiveSdkManager.getInstance().getUid()) {
                holder.attentionToggle.setVisibility(View.GONE);
            } else {
                holder.attentionToggle.setVisibility(View.VISIBLE);
                holder.attentionToggle.setChecked(item.attention);
            }

            // Gender 0 gets the boy icon, and every other value gets the girl icon.
            if (item.gender == 0) {
                holder.sexIcon.setBackgroundResource(R.drawable.li_icon_attention_boy);
            } else {
                holder.sexIcon.setBackgroundResource(R.drawable.li_icon_attention_girl);
            }

            holder.startTimeLayout.setVisibility(View.GONE);
            holder.attentionView.setVisibility(View.VISIBLE);
        }

        // A new listener is made on each bind so it captures this row's current item and holder
        // rather than a recycled one.
        holder.attentionToggle.setOnClickListener(new AttentionClickListener(this, holder, item));

        // Unlike the text views, hour and minute are unpadded here. Example: "2" + day + "7" +
        // hour + "33" + min, passed as the click label.
        String time = date + context.getString(R.string.li_room_time_day) + hour + context.getString(R.string.li_room_time_hour) + miny + context.getString(R.string.li_room_time_min);
        holder.itemLayout.setOnClickListener(new GuardItemClickListener(this, item, time));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds, because onCreateViewHolder only ever builds GuardianViewHolder
        // instances.
        bindItem((GuardianViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

}
