/*
 * Shows a room's guards in a RecyclerView, listing guards with a nonzero richLevel first and those
 * with richLevel 0 after them. setGuardList splits the input into liveGuards and offlineGuards and
 * rebuilds allGuards from the two. getItemViewType, getItemCount and onBindViewHolder then map
 * adapter positions onto allGuards. When liveGuards is empty, position 0 is a head row showing
 * anchorHead, and every later position is shifted down by one. Tapping a guard row opens that
 * user's personal page.
 */
package com.eldanex.live.sdk.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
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
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.UserBean;
import com.eldanex.live.sdk.ui.LevelLayout;
import com.eldanex.live.sdk.ui.PersonalMainActivity;

import java.util.ArrayList;
import java.util.List;

public class GuardRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    protected static int TYPE_HEAD = 0;
    protected static int TYPE_ITEM = 1;
    protected static int TYPE_TITLE = 2;
    /**
     * Rebuilt by classifyGuards on every setGuardList call. allGuards is always liveGuards
     * followed by offlineGuards, and positions index into it in that order.
     */
    public List<UserBean> liveGuards = new ArrayList<>();
    public List<UserBean> offlineGuards = new ArrayList<>();
    public List<UserBean> allGuards = new ArrayList<>();
    protected AnchorCheckListener listener;
    /**
     * Read only in GuardHeadHolder's constructor, so it must be set before the head row's holder
     * is created for the image to appear.
     */
    public String anchorHead;

    public GuardRoomAdapter(Context context, AnchorCheckListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setAnchorHead(String anchorHead) {
        this.anchorHead = anchorHead;
    }

    /**
     * Replaces the previous contents, since classifyGuards clears all three lists first.
     */
    public void setGuardList(List<UserBean> list) {
        classifyGuards(list);
        this.notifyDataSetChanged();
    }

    private void classifyGuards(List<UserBean> list) {
        allGuards.clear();
        liveGuards.clear();
        offlineGuards.clear();
        // Input order is kept within each group. Example: [A(richLevel 0), B(richLevel 3),
        // C(richLevel 0)] gives liveGuards [B], offlineGuards [A, C] and allGuards [B, A, C].
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).richLevel == 0) {
                offlineGuards.add(list.get(i));
            } else {
                liveGuards.add(list.get(i));
            }
        }
        allGuards.addAll(liveGuards);
        allGuards.addAll(offlineGuards);
    }

    // Without live guards the list starts with a head item followed by the title.
    @Override
    public int getItemViewType(int position) {
        // Example with no live guards and 2 offline guards: 3 rows, where 0 is head, 1 is title
        // (bound to allGuards[0]) and 2 is an item. Example with 2 live guards and 1 offline
        // guard: rows 0 and 1 are items and row 2 is the title, bound to allGuards[2]. With no
        // offline guards, position liveGuards.size() is past the end, so no title row appears.
        if (liveGuards != null && liveGuards.size() == 0) {
            if (position == 0) {
                return TYPE_HEAD;
            } else if (position == 1) {
                return TYPE_TITLE;
            } else {
                return TYPE_ITEM;
            }
        } else if (liveGuards != null && position == liveGuards.size()) {
            return TYPE_TITLE;
        } else {

            return TYPE_ITEM;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == TYPE_HEAD) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_guard_room_item_head, parent, false);
            holder = new GuardHeadHolder(view);
        } else if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_guard_room_item, parent, false);
            holder = new GuardItemHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_guard_title_item, parent, false);
            holder = new GuardItemHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The head row needs no binding, because its image is set once in GuardHeadHolder's
        // constructor.
        if (getItemViewType(position) == TYPE_HEAD) {
        } else if (getItemViewType(position) == TYPE_ITEM || getItemViewType(position) == TYPE_TITLE) {
            // Drops the head row's slot when it is present, so position 1 maps to allGuards[0].
            int index = liveGuards.size() == 0 ? position - 1 : position;
            UserBean guard = allGuards.get(index);
            ((GuardItemHolder) holder).bind(guard);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing at all, not even the head row.
        if (allGuards.size() == 0)
            return 0;
        // The extra 1 is the head row shown when liveGuards is empty; otherwise the count equals
        // allGuards.size().
        return liveGuards.size() == 0 ? offlineGuards.size() + 1 : liveGuards.size() + offlineGuards.size();
    }

    public class GuardHeadHolder extends RecyclerView.ViewHolder {
        public GuardHeadHolder(View view) {
            super(view);
            SimpleDraweeView headView = (SimpleDraweeView) view.findViewById(R.id.ivEmptyGuardHeadView);
            // TextUtils.isEmpty also covers null, so no image is requested without an address.
            if (!TextUtils.isEmpty(anchorHead))
                headView.setImageURI(Uri.parse(anchorHead));
        }
    }

    public class GuardItemHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private SimpleDraweeView avatar;
        private TextView nameView;
        private LevelLayout levelView;
        private TextView daysView;
        private TextView hoursView;
        private TextView minutesView;

        private ImageView levelIcon;

        public GuardItemHolder(View view) {
            super(view);

            avatar = (SimpleDraweeView) view.findViewById(R.id.user_head);
            nameView = (TextView) view.findViewById(R.id.user_name);
            levelView = (LevelLayout) view.findViewById(R.id.ib_pm_level);
            daysView = (TextView) view.findViewById(R.id.tv_guardian_time);
            hoursView = (TextView) view.findViewById(R.id.tv_guardian_hour);
            minutesView = (TextView) view.findViewById(R.id.tv_guardian_minu);

            levelIcon = (ImageView) view.findViewById(R.id.iv_guardian_level);

            view.setOnClickListener(this);
        }

        public void bind(UserBean guard) {
            ColorMatrix cm = new ColorMatrix();
            // Alpha is set in both branches because holders are recycled and would otherwise keep
            // the previous guard's dimming.
            if (0L == guard.richLevel) {
                avatar.setAlpha(0.6f);
            } else {
                avatar.setAlpha(1.f);
            }
            avatar.setImageURI(Uri.parse(guard.headImg));
            levelView.setLevel(guard.level);
            nameView.setText(guard.nickname);
            // The id is stored as a boxed Long and read back in onClick to choose the page to
            // open.
            nameView.setTag(guard.userId);

            // Set after the nickname so that an empty or null name is replaced by the default
            // string.
            if (TextUtils.isEmpty(guard.nickname)) {
                nameView.setText(R.string.li_room_default_name);
            }

            if (guard.guardLevel == 1) {
                levelIcon.setBackgroundResource(R.drawable.li_guardian_silver);
            } else if (guard.guardLevel == 2) {
                levelIcon.setBackgroundResource(R.drawable.li_guardian_gold);
            } else if (guard.guardLevel == 3) {
                levelIcon.setBackgroundResource(R.drawable.li_guardian_diamond);
            }

            // split the duration in seconds into days, hours and minutes
            int date = 0, hour = 0, miny = 0;
            // Worked example: 90061 s gives date = 90061/3600/24 = 1, hour = (90061 - 86400)/3600
            // = 1 and miny = (90061 - 3600 - 86400)/60 = 1. Leftover seconds are dropped, and zero
            // or negative durations show 0 everywhere.
            if (guard.duration > 0) {
                date = (int) ((guard.duration) / 3600 / 24);
                hour = (int) ((guard.duration - date * 24 * 3600) / 3600);
                miny = (int) ((guard.duration) - hour * 60 * 60 - date * 24 * 3600) / 60;
            }
            Logger2.log("GuardRoomAdapter", ",date=" + date + ",hour=" + hour + ",miny=" + miny + "duration=" + guard.duration);
            daysView.setText(String.valueOf(date));
            // Hours and minutes are padded to two digits, as in "01", while days are shown
            // unpadded.
            minutesView.setText(String.format("%02d", miny));
            hoursView.setText(String.format("%02d", hour));
        }

        @Override
        public void onClick(View v) {
            long id = (Long) nameView.getTag();
            LiveSdkManager.openPersonalPage(v.getContext(), id);
            // When the host is a PersonalMainActivity, it is finished so the newly opened page
            // replaces it in the back stack.
            if (v.getContext() instanceof PersonalMainActivity) {
                ((PersonalMainActivity) v.getContext()).finish();
            }
        }
    }
}
