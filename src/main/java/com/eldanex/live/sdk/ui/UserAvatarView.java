/*
 * Shows a user's name and head image and keeps the image current through EventBus. The view
 * registers when it is attached to a window and unregisters when it is detached, so a RoomUserInfo
 * event changes the image only while the view is attached, and only when the event's uid matches
 * userId.
 */
package com.eldanex.live.sdk.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.sdk.bean.RoomUserInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserAvatarView extends FrameLayout {

    private TextView nameView;
    private SimpleDraweeView headImage;
    private long userId;
    protected UserAvatarView() {
        super(null);
    }

    public void setHeadUriString(String uri) {
        // A null or empty string is ignored, leaving the previous image in place; setName treats
        // names the same way.
        if (!TextUtils.isEmpty(uri)) {
            headImage.setImageURI(Uri.parse(uri));
        }
    }

    public void setName(String name) {
        if (!TextUtils.isEmpty(name)) {
            nameView.setText(name);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomUserInfo(RoomUserInfo event) {
        // Events without a head image, or for another uid, are dropped, and the small head image
        // URL is the one used.
        if(event.hasHeadImage() && event.uid == userId) {
            headImage.setImageURI(Uri.parse(event.headImgSmall));
        }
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
}
