/*
 * Shows a ranked list of users in a RecyclerView, giving the top three positions their own row
 * layouts and every later position a shared one. setAnchorList copies the given users into the
 * adapter's list and refreshes; getItemViewType picks a type from the position, createItemView
 * inflates the matching layout, and bindHolder fills the row and attaches fresh click listeners.
 * Those listeners read the adapter's context and listener fields directly. A row click opens that
 * user's personal page through openProfile, which reads back the uid that bindHolder stored as the
 * name view's tag.
 */
package com.eldanex.live.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.adapter.AnchorCheckListener;
import com.eldanex.live.sdk.bean.UserBean2;
import com.eldanex.live.sdk.ui.LevelLayout;
import com.eldanex.live.sdk.ui.PersonalMainActivity;

import java.util.ArrayList;

public class RichListAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and compared in createItemView; the first three
     * stand for positions 0, 1 and 2.
     */
    protected static int TYPE_FIRST = 0;
    protected static int TYPE_SECOND = 1;
    protected static int TYPE_THIRD = 2;
    protected static int TYPE_NORMAL = 3;
    /**
     * Receives attention changes from both attention listeners, and only when the network is
     * available; if it is null, changes are not reported anywhere.
     */
    protected AnchorCheckListener listener;
    /**
     * Adapter-owned list: setAnchorList copies the caller's elements into it, so later adding to
     * or removing from the caller's list does not change what is shown.
     */
    private ArrayList<UserBean2> anchors = new ArrayList<UserBean2>();
    /**
     * Used for inflating nothing but for the network check, toasts and opening the personal page,
     * and read directly by the listener classes in this package.
     */
    protected Context context;

    public RichListAdapter(Context context, AnchorCheckListener l) {
        this.listener = l;
        this.context = context;
    }

    /**
     * The size is logged before anything else, so a null list is not accepted;
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void setAnchorList(ArrayList<UserBean2> anchorList) {
        Logger2.info("RichListAdapter", "setAnchorList(),anchorList.size():" + anchorList.size());
        anchors.clear();
        anchors.addAll(anchorList);
        notifyDataSetChanged();
    }

    /**
     * Every branch builds the same holder type and only the layout differs; any viewType other
     * than 0, 1 or 2 gets the normal row layout.
     */
    public RichViewHolder createItemView(ViewGroup parent, int viewType) {
        RichViewHolder holder;
        View contactView;
        if (viewType == TYPE_FIRST) {
            contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_week_list_item_first, parent, false);
            holder = new RichViewHolder(contactView, this);
        } else if (viewType == TYPE_SECOND) {
            contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_week_list_item_second, parent, false);
            holder = new RichViewHolder(contactView, this);
        } else if (viewType == TYPE_THIRD) {
            contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_week_list_item_third, parent, false);
            holder = new RichViewHolder(contactView, this);
        } else {
            contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_week_list_item, parent, false);
            holder = new RichViewHolder(contactView, this);
        }

        return holder;
    }

    /**
     * The nickname is shown unless it is empty or null, in which case a default name resource
     * replaces it.
     */
    public void bindHolder(final RichViewHolder holder, int position) {
        final UserBean2 anchor = anchors.get(position);
        holder.avatarView.setImageURI(Uri.parse(anchor.headImgMid));
        holder.nameView.setText(anchor.nickname);

        if (TextUtils.isEmpty(anchor.nickname)) {
            holder.nameView.setText(R.string.li_room_default_name);
        }
        // The uid stored here is what openProfile later unboxes as a Long when the row is clicked.
        holder.nameView.setTag(anchor.uid);
        holder.judouCountView.setText(String.valueOf(anchor.outAmount));
        // Position is zero-based and only rows past the top three get a text rank, so position 3
        // shows "4".
        if (position > 2) {
            holder.rankView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
            holder.rankView.setText(position + 1 + "");
        }
        holder.levelView.setLevel(anchor.level);
        if (TextUtils.isEmpty(anchor.outAmount + "")) {
            holder.judouCountView.setText("0");
        }
        holder.attentionToggle.setChecked(anchor.attention);
        // New listeners are built on every bind so a recycled holder reports the user it now
        // shows, not the one it showed before.
        holder.rowLayout.setOnClickListener(new RowAttentionListener(this, holder, anchor));
        holder.attentionToggle.setOnClickListener(new ToggleAttentionListener(this, holder, anchor));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createItemView, so the cast holds.
        bindHolder((RichViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Position alone decides the type: for example position 1 gives TYPE_SECOND and position 7
        // gives TYPE_NORMAL.
        int type = 0;
        if (position == 0) {
            type = TYPE_FIRST;
        } else if (position == 1) {
            type = TYPE_SECOND;
        } else if (position == 2) {
            type = TYPE_THIRD;
        } else {
            type = TYPE_NORMAL;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return (anchors == null) ? 0 : anchors.size();
    }

    /**
     * Looks up the same view ids in whichever of the four layouts was inflated.
     */
    public class RichViewHolder extends RecyclerView.ViewHolder {

        private View rootView;

        private SimpleDraweeView avatarView;

        TextView nameView;

        private LevelLayout levelView;

        private TextView judouCountView;

        private TextView rankView;

        ToggleButton attentionToggle;

        private RelativeLayout rowLayout;

        public RichViewHolder(View itemView, RichListAdapter adapter) {
            super(itemView);
            rootView = itemView
                    .findViewById(R.id.rich_rl_root);
            avatarView = (SimpleDraweeView) itemView
                    .findViewById(R.id.user_head);
            nameView = (TextView) itemView
                    .findViewById(R.id.user_name);
            levelView = (LevelLayout) itemView
                    .findViewById(R.id.ib_pm_level);
            judouCountView = (TextView) itemView
                    .findViewById(R.id.judou_count);
            rankView = (TextView) itemView
                    .findViewById(R.id.tv_item_num);
            attentionToggle = (ToggleButton) itemView
                    .findViewById(R.id.ib_attention);
            rowLayout = (RelativeLayout) itemView
                    .findViewById(R.id.ll_click);
            // The listener reads the name view's tag at click time, so the page opened belongs to
            // whoever is bound to this holder when clicked.
            itemView.setOnClickListener(new RowClickListener(this, RichListAdapter.this, adapter));
        }
    }

    /**
     * The row must have been bound first, since the tag set in bindHolder is unboxed here. When
     * the list sits inside PersonalMainActivity, that activity is finished after the new page is
     * opened.
     */
    public void openProfile(TextView nameTV, boolean isAttent) {
        long uid = (Long) nameTV.getTag();
        LiveSdkManager.openPersonalPage(context, uid);
        if (context instanceof PersonalMainActivity) {
            // 打开个人资料页面
            ((PersonalMainActivity) context).finish();
        }
    }

}
