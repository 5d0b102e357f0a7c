/*
 * Shows the room's users as avatar and level icons in a RecyclerView. Each holder stores its bound
 * RoomUserInfo as the row's tag, and a tap reads it back. The tap is logged with ClickTracker when
 * anchor info was given through setJson. It then posts a UserInfoClickEvent with the tapped user's
 * uid on the event bus.
 */
package com.eldanex.live.sdk.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.request.ClickTracker;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.event.BalanceRequests;

import java.util.ArrayList;

public class RoomUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; a null list gives zero rows.
     */
    private ArrayList<RoomUserInfo> users;
    private RoomRequest client;
    /**
     * Anchor info used only to fill the click-tracking record; until setJson is called, taps skip
     * tracking but still post the event.
     */
    private RoomUserInfo json;

    public RoomUserAdapter(ArrayList<RoomUserInfo> values) {
        users = values;
        client = new RoomRequest();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((RoomUserHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    public RoomUserHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_room_user_item, parent, false);
        return new RoomUserHolder(itemView);
    }

    public void bindHolder(RoomUserHolder holder, int position) {
        holder.bind(users.get(position));
    }

    public class RoomUserHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View rootView;
        private SimpleDraweeView headView;
        private ImageView levelView;
        private Context context;

        public RoomUserHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            rootView = itemView;
            headView = (SimpleDraweeView) itemView.findViewById(R.id.li_img_user_head);
            levelView = (ImageView) itemView.findViewById(R.id.li_iv_user_level);
            // The holder itself is the click listener, so one listener per view lasts across
            // rebinds and reads the current user from the tag.
            itemView.setOnClickListener(this);
        }

        public void bind(RoomUserInfo user) {
            // Stored even when null, so a tap on a row bound to null fails the instanceof check in
            // onClick.
            rootView.setTag(user);
            // Without a user or small head URL, the previous avatar URI is replaced with an empty
            // string.
            if (user != null && user.headImgSmall != null) {
                headView.setImageURI(Uri.parse(user.headImgSmall));
            } else {
                headView.setImageURI("");
            }
            if (user != null && user.level > 0) {
                Resources resources = context.getResources();
                // The level icon is found by drawable name: level 5 looks up li_room_level_5 in
                // the app's package; getIdentifier returns 0 when no such drawable exists.
                final int resourceId = resources.getIdentifier("li_room_level_" + user.level, "drawable", context.getPackageName());
                levelView.setImageResource(resourceId);
            }

        }

        @Override
        public void onClick(View v) {
            // The tag is the one set in bind; a null tag fails this check and the tap does
            // nothing.
            if (v.getTag() instanceof RoomUserInfo) {
                RoomUserInfo user = (RoomUserInfo) v.getTag();
                if (json != null) {
                    ClickTracker.getInstance()
                            .trackRoomUserIconClick(
                                    new ClickTracker.AnchorInfo(json.uid, json.weight, json.nickname),
                                    user.uid,
                                    user.nickname
                            );
                }
                // Posted whether or not the tap was tracked; the event's first argument is null.
                EventBusHelper.getInstance().post(new BalanceRequests.UserInfoClickEvent(null, user.uid));
            }
        }
    }

    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }

    public void setJson(RoomUserInfo json) {
        this.json = json;
    }
}
