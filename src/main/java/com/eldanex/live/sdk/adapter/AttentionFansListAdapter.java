/*
 * Shows a list of user profiles in a RecyclerView, each row with avatar, shortened name, gender
 * icon, level, signature and a follow toggle. setAnchorList replaces the adapter's own copy of the
 * list and refreshes every row. bindHolder fills a row and stores the user id as the name view's
 * tag. A tap on the toggle goes through AttentionFollowClickListener, which checks the network and
 * reports the requested follow state to the AnchorCheckListener. A tap on the row goes through
 * AttentionToggleClickListener to openProfile, which reads the id back from that tag.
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
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.UserProfileBean;
import com.eldanex.live.sdk.ui.LevelLayout;
import com.eldanex.live.sdk.ui.PersonalMainActivity;

import java.util.ArrayList;

public class AttentionFansListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list; the caller's list is copied into it, so later changes to the
     * caller's list need another setAnchorList call.
     */
    private ArrayList<UserProfileBean> items = new ArrayList<>();
    /**
     * Read directly by AttentionFollowClickListener; when null, toggle taps report nothing.
     */
    protected AnchorCheckListener listener;
    protected Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds every holder through createHolder.
        this.bindHolder((AttentionFansHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    public AttentionFansListAdapter(Context context, AnchorCheckListener listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * anchorList must be non-null, since its size is logged before copying; the old rows are
     * cleared first, so the result is exactly the new list.
     */
    public void setAnchorList(ArrayList<UserProfileBean> anchorList) {
        Logger2.info("AttentionFansListAdapter", "setAnchorList(),anchorList.size():" + anchorList.size());
        items.clear();
        items.addAll(anchorList);
        notifyDataSetChanged();
    }

    public AttentionFansHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.li_item_attention_fans_list, parent, false);
        return new AttentionFansHolder(itemView, this);
    }

    public void bindHolder(AttentionFansHolder holder, int position) {
        UserProfileBean info = items.get(position);
        holder.avatarView.setImageURI(Uri.parse(info.head));
        if (TextUtils.isEmpty(info.name)) {
            holder.nameView.setText(R.string.li_room_default_name);
        } else if (info.name.length() > 10) {
            holder.nameView.setText(info.name.substring(0, 10) + "…");
        } else {
            holder.nameView.setText(info.name);
        }
        // Only a gender equal to this literal gets the boy icon; any other value shows the girl
        // icon.
        holder.sexView.setImageResource(info.gender.equals("男")
                ? R.drawable.li_icon_attention_boy : R.drawable.li_icon_attention_girl);
        // openProfile later reads this tag back as a Long to know which user the row belongs to.
        holder.nameView.setTag(info.id);
        holder.signView.setText(info.desc);
        holder.levelView.setLevel(info.level);
        // Runs after setText(desc), so an empty or null signature is replaced by the placeholder
        // string.
        if (TextUtils.isEmpty(info.desc)) {
            holder.signView.setText(R.string.li_room_sign_null);
        }
        // The signed-in user's own row gets no follow toggle.
        if (info.id == LiveSdkManager.getInstance().getUid()) {
            holder.followToggle.setVisibility(View.GONE);
        } else {
            // Visibility, checked state and listener are all set again on each bind because a
            // holder is reused for other users.
            holder.followToggle.setVisibility(View.VISIBLE);
            holder.followToggle.setChecked(info.isFollow);
            holder.followToggle.setOnClickListener(new AttentionFollowClickListener(this, holder, info));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class AttentionFansHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView avatarView;
        TextView nameView;
        private TextView signView;
        ToggleButton followToggle;
        private LevelLayout levelView;
        private ImageView sexView;

        public AttentionFansHolder(View itemView, AttentionFansListAdapter adapter) {
            super(itemView);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_attention_list_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_attention_item_name);
            signView = (TextView) itemView.findViewById(R.id.tv_attention_item_sign);
            followToggle = (ToggleButton) itemView.findViewById(R.id.tb_attention_item);
            levelView = (LevelLayout) itemView.findViewById(R.id.iv_attention_item_level);
            sexView = (ImageView) itemView.findViewById(R.id.iv_attention_item_sex);

            itemView.setOnClickListener(new AttentionToggleClickListener(this, adapter));
        }

    }

    /**
     * Does nothing for the signed-in user's own id. When the context is a PersonalMainActivity, it
     * is finished after the new personal page is opened, so the screen hosting this list closes.
     */
    public void openProfile(TextView nameView, boolean block) {
        // The tag was set in bindHolder; unboxing throws if the tag is null.
        long id = (Long) nameView.getTag();
        if (id != LiveSdkManager.getInstance().getUid()) {
            LiveSdkManager.openPersonalPage(context, id);
            if (context instanceof PersonalMainActivity) {
                PersonalMainActivity activity = (PersonalMainActivity) context;
                activity.finish();
            }
        }
    }
}
