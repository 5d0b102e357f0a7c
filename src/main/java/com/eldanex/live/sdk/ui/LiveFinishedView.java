/*
 * Shows the screen a viewer sees when a live has ended: the anchor's portrait and name, the
 * audience count and the income. bindRoom fills the header from RoomParams and sends a last-live
 * request, whose result comes back as a LastLiveBean on the event bus. The view receives that
 * event only while attached, since it registers on attach and unregisters on detach. The go-home
 * button posts a GoHomeEvent and leaves navigation to its subscribers.
 */
package com.eldanex.live.sdk.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.sdk.RoomParams;
import com.eldanex.live.sdk.SdkConfig;
import com.eldanex.live.sdk.bean.LastLiveBean;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.event.BalanceRequests;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播结束界面
 */
public class LiveFinishedView extends FrameLayout implements View.OnClickListener {

    private TextView userNameView, audienceNumView, incomeView;
    private SimpleDraweeView portrait;
    private RoomParams roomInfo;

    public LiveFinishedView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.li_room_status_live_finished, this, true);
        portrait = (SimpleDraweeView) findViewById(R.id.img_user_portrait);
        userNameView = (TextView) findViewById(R.id.tv_user_name);
        audienceNumView = (TextView) findViewById(R.id.tv_audience_num);
        incomeView = (TextView) findViewById(R.id.single_income);
        // Both counters start at zero so the screen shows numbers before the last-live result
        // arrives.
        showIncome(0);
        showAudienceNum(0);
        findViewById(R.id.btn_go_home).setOnClickListener(this);
    }

    /**
     * The shown value is coinConfig.coinCount multiplied by the raw judou count.
     */
    public void showIncome(long judouCount) {
        if (incomeView != null) {
            incomeView.setText(String.valueOf(SdkConfig.getInstance().coinConfig.coinCount * judouCount));
        }
    }

    public void showAudienceNum(int audienceNum) {
        if (audienceNumView != null) {
            audienceNumView.setText(String.valueOf(audienceNum));
        }
    }

    /**
     * roomInfo must be non-null. An empty anchorHead leaves the portrait as it is, an empty
     * anchorName shows the default name, and onEventLastLive fills the counters later.
     */
    public void bindRoom(RoomParams roomInfo) {
        this.roomInfo = roomInfo;
        if (!TextUtils.isEmpty(this.roomInfo.anchorHead)) {
            portrait.setImageURI(Uri.parse(this.roomInfo.anchorHead));
        }
        if (TextUtils.isEmpty(roomInfo.anchorName)) {
            userNameView.setText(R.string.li_room_default_name);
        } else {
            userNameView.setText(this.roomInfo.anchorName);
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
        if (id == R.id.btn_go_home) {
            EventBusHelper.getInstance().post(new BalanceRequests.GoHomeEvent());

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLastLive(LastLiveBean bean) {
        // On failure only the audience count is reset to 0, and the income keeps whatever it
        // showed. On success hit, a string, is parsed as an int, e.g. "128" shows 128.
        if (bean.isSuccess()) {
            showAudienceNum(Integer.parseInt(bean.hit));
            showIncome(bean.income);
        } else {
            showAudienceNum(0);
        }
    }
}
