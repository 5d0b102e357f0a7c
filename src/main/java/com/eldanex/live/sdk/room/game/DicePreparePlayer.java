/*
 * One seat on the preparation panel: an avatar and a name inflated from a layout, filled from a
 * RoomUserInfo by setPlayer or returned to the empty-seat look by clearPlayer. The user shown is
 * kept for getPlayer.
 */
package com.eldanex.live.sdk.room.game;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.sdk.bean.RoomUserInfo;

public class DicePreparePlayer extends RelativeLayout {

    private SimpleDraweeView avatar;
    private TextView nameView;

    /**
     * Null while the seat is empty, both before any setPlayer and after clearPlayer.
     */
    private RoomUserInfo player;

    public DicePreparePlayer(Context context) {
        super(context);
        initViews();
    }

    public DicePreparePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DicePreparePlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.li_game_dice_prepare_player, this, true);
        avatar = (SimpleDraweeView) findViewById(R.id.sdv_head);
        nameView = (TextView) findViewById(R.id.tv_name);
    }

    /**
     * user and its nickname must be non-null, as both are read without checks.
     */
    public void setPlayer(RoomUserInfo user) {
        this.player = user;
        // An empty avatar address falls back to the bundled default head image.
        if (TextUtils.isEmpty(user.headImgMid)) {
            avatar.setImageResource(R.drawable.li_default_head);
        } else {
            avatar.setImageURI(user.headImgMid);
        }
        String name = user.nickname;
        // Names longer than five chars are cut to five plus an ellipsis, e.g. a seven-letter name
        // shows its first five letters followed by ….
        if (name.length() > 5) name = name.substring(0, 5) + "…";
        nameView.setText(name);
        nameView.setTextColor(0xffffffff);
    }

    public void clearPlayer() {
        this.player = null;
        avatar.setImageURI("");
        nameView.setText(R.string.li_room_game_position_empty);
        nameView.setTextColor(0xffb9bede);
    }

    public RoomUserInfo getPlayer() {
        return player;
    }
}
