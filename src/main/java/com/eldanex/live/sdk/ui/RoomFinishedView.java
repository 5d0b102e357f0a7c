/*
 * Shows the anchor's end-of-live screen with the anchor's portrait, name, audience count and a
 * follow button. bindRoom stores the room and sends a follow-state query and a last-live request.
 * Three main-thread event handlers apply the results: follow results and follow state drive the
 * button, and last-live data sets the count. The handlers run only while the view is attached, as
 * it registers on attach and unregisters on detach, and they read roomInfo, so bindRoom has to run
 * first. A follow click sends a follow request, and go-home posts a GoHomeEvent.
 */
package com.eldanex.live.sdk.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.RoomParams;
import com.eldanex.live.sdk.bean.FollowBean;
import com.eldanex.live.sdk.bean.FollowState;
import com.eldanex.live.sdk.bean.LastLiveBean;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.event.BalanceRequests;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主播直播结束界面
 */

public class RoomFinishedView extends FrameLayout implements View.OnClickListener {
    private TextView userNameView, audienceNumView;
    private SimpleDraweeView portrait;
    private RoomParams roomInfo;

    private Button followButton;

    public RoomFinishedView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.li_room_status_finished, this, true);
        portrait = (SimpleDraweeView) findViewById(R.id.img_user_portrait);
        userNameView = (TextView) findViewById(R.id.tv_user_name);
        audienceNumView = (TextView) findViewById(R.id.tv_audience_num);
        followButton = (Button) findViewById(R.id.btn_follow_anchor);
        // Hidden until bindRoom or the follow-state result decides whether to show it.
        followButton.setVisibility(INVISIBLE);
        followButton.setOnClickListener(this);
        findViewById(R.id.btn_go_home).setOnClickListener(this);

    }

    public void bindRoom(RoomParams roomInfo, boolean isShowFollow) {
        this.roomInfo = roomInfo;
        Logger2.info("roomfinish", "uid2:" + this.roomInfo.anchorId);

        // The answer is handled in onEventIsFollow and can override the visibility chosen just
        // below.
        new RoomRequest().queryFollowState(this.roomInfo.anchorId);

        // isShowFollow true hides the button; false shows it with the follow label.
        if (isShowFollow) {
            followButton.setVisibility(INVISIBLE);
        } else {
            followButton.setVisibility(VISIBLE);
            followButton.setText(R.string.li_room_follow_anchor);
        }


        portrait.setImageURI(Uri.parse(roomInfo.anchorHead));
        if (TextUtils.isEmpty(roomInfo.anchorName)) {
            userNameView.setText(R.string.li_room_default_name);
        } else {
            userNameView.setText(roomInfo.anchorName);
        }
        RoomRequest request = new RoomRequest();
        request.getLastLive(this.roomInfo.anchorId, this.roomInfo.roomId);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Needs roomInfo from bindRoom; the outcome arrives in onEventFollow.
        if (id == R.id.btn_follow_anchor) {
            Logger2.info("roomfinish", "uid:" + this.roomInfo.anchorId);
            RoomRequest request = new RoomRequest();
            request.follow(this.roomInfo.anchorId);

        } else if (id == R.id.btn_go_home) {
            EventBusHelper.getInstance().post(new BalanceRequests.GoHomeEvent());

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(FollowBean bean) {
        if (bean.isSuccess()) {
            // Only the label changes here; visibility stays as bindRoom or onEventIsFollow left
            // it.
            followButton.setText(bean.isFollow ? R.string.li_room_userhome_has_attentioned : R.string.li_room_follow_anchor);

        } else {
            // Error code 200300 is turned into a LoginRequiredEvent; any other failure shows a
            // follow-failed toast.
            if (bean.getErrorCode() == 200300) {
                EventBusHelper.getInstance().post(new BalanceRequests.LoginRequiredEvent());
            } else {
                ToastUtils.showToast(getContext(), R.string.li_room_follow_fail);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventIsFollow(FollowState bean) {
        if (bean.isSuccess()) {
            // FollowState events carry a uid, and only the one for this anchor is applied.
            if (bean.uid == roomInfo.anchorId) {

                if (bean.isFollow) {
                    // Already following hides the button, but the label is still set so it is
                    // right if the button shows again.
                    followButton.setVisibility(INVISIBLE);
                    followButton.setText(R.string.li_room_userhome_has_attentioned);
                } else {
                    followButton.setVisibility(VISIBLE);
                    followButton.setText(R.string.li_room_follow_anchor);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLastLive(LastLiveBean bean) {
        // hit is parsed before the success check, so both branches show the same parsed value.
        int hit = Integer.parseInt(bean.hit);

        if (bean.isSuccess()) {
            audienceNumView.setText("" + hit);

        } else {
            audienceNumView.setText("" + hit);
        }
    }
}
