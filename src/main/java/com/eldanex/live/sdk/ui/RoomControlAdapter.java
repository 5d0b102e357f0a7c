/*
 * Lists users in a RecyclerView with a cancel-admin action on each row. setContextList copies the
 * users into the adapter's own list, and onBindViewHolder fills each row with avatar, name, gender
 * icon, level and signature. Each bind attaches two fresh listeners that carry the row's user: the
 * delete area opens the cancel-admin confirmation, and the control area calls cancelAdministrator,
 * which opens that user's personal page. The confirmation path uses this adapter's context,
 * requestSender, roomId and listener.
 */
package com.eldanex.live.sdk.ui;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.UserInfo;
import com.eldanex.live.sdk.request.RoomRequest;

import java.util.ArrayList;

public class RoomControlAdapter extends RecyclerView.Adapter {
    protected AdminCancelListener listener;
    protected Context context;
    protected long roomId;
    /**
     * Shared by every row's cancel-admin confirmation to send the modifyRoomAdmin request.
     */
    RoomRequest requestSender = new RoomRequest();
    /**
     * The adapter's own list; setContextList replaces its contents instead of keeping the caller's
     * list.
     */
    private ArrayList<UserInfo> contextList = new ArrayList<>();

    public RoomControlAdapter(AdminCancelListener listener, Context context, long mroomId) {
        this.listener = listener;
        this.context = context;
        this.roomId = mroomId;
    }

    public ControlViewHolder createControlViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_room_control_item, parent, false);
        return new ControlViewHolder(v, this);
    }

    /**
     * A null list throws NullPointerException at the first log call, and an empty list clears all
     * rows. notifyDataSetChanged redraws every row because no finer change is reported.
     */
    public void setContextList(ArrayList<UserInfo> list) {
        Logger2.info("RoomControlAdapter", "setmContextList(),mContextList.size():" + list.size());
        contextList.clear();
        contextList.addAll(list);
        Logger2.info("RoomControlAdapter", "setmContextList(),mContextList.size():" + contextList.size());
        notifyDataSetChanged();
    }

    /**
     * Empty fields fall back: an empty nickname shows the default-name string and an empty
     * description shows the empty-signature string. gender 1 picks the girl icon, and any other
     * value, including 0, picks the boy icon.
     */
    public void bindItem(ControlViewHolder holder, final int pisition) {
        final UserInfo item = contextList.get(pisition);
        holder.headView.setImageURI(Uri.parse(item.avatarUrl));
        holder.nameView.setText(item.nickname);
        if (TextUtils.isEmpty(item.nickname)) {
            holder.nameView.setText(R.string.li_room_default_name);
        }
        holder.sexIcon.setImageResource(item.gender == 1 ? R.drawable.li_icon_attention_girl : R.drawable.li_icon_attention_boy);
        holder.nameView.setTag(item.userId);
        holder.signView.setText(item.description);
        holder.levelLayout.setLevel(item.level);
        if (TextUtils.isEmpty(item.description)) {
            holder.signView.setText(R.string.li_room_sign_null);
        }

        // New listeners are created on every bind, so a recycled holder always acts on the user it
        // now shows, not the one bound before.
        holder.deleteLayout.setOnClickListener(new CancelAdminClickListener(this, holder, item));

        holder.controlLayout.setOnClickListener(new ViewManagerClickListener(this, item));
    }

    /**
     * 返回item数
     */
    @Override
    public int getItemCount() {
        return contextList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ControlViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createControlViewHolder(parent, viewType);
    }

    /**
     * 打开用户个人主页
     */
    final void cancelAdministrator(long userid) {
        LiveSdkManager.openPersonalPage(context, userid);
        if (context instanceof PersonalMainActivity) {
            PersonalMainActivity activity = (PersonalMainActivity) context;
            activity.finish();
        }
    }

    //取消管理员后的回调
    public interface AdminCancelListener {
        /**
         * Called by CancelAdminConfirmListener with the user id right after the request is sent.
         */
        void onCancel(long accoundId);
    }

    /**
     * Looks up the row's child views once per inflated item, so binding does no view lookups.
     */
    public static class ControlViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView headView;  //头像
        private TextView nameView;              //用户昵称
        private TextView signView;              //用户个性签名
        private ImageView sexIcon;              //男女icon。
        private LevelLayout levelLayout;       //等级
        private RelativeLayout deleteLayout;
        private RelativeLayout controlLayout;

        public ControlViewHolder(View itemView, RoomControlAdapter adapter) {
            super(itemView);
            headView = (SimpleDraweeView) itemView.findViewById(R.id.user_head);
            nameView = (TextView) itemView.findViewById(R.id.user_name);
            signView = (TextView) itemView.findViewById(R.id.tx_dec);
            sexIcon = (ImageView) itemView.findViewById(R.id.iv_attention_item_sex);
            levelLayout = (LevelLayout) itemView.findViewById(R.id.ib_pm_level);
            deleteLayout = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
            controlLayout = (RelativeLayout) itemView.findViewById(R.id.rl_control);
        }
    }
}
