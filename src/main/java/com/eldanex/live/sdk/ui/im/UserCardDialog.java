/*
 * Gift dialog aimed at one user. sendGiftRequest passes that user id with the selected gift and
 * count to RoomRequest.presentGift, and onGiftSent reports gift name, price, count, user id and
 * current time to ClickTracker.
 */
package com.eldanex.live.sdk.ui.im;

import android.app.Activity;

import com.eldanex.live.lib.util.DateFormatUtils;
import com.eldanex.live.sdk.SdkConfig;
import com.eldanex.live.sdk.request.ClickTracker;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.ui.gift.dialog.NotRoomGiftDialog;

public class UserCardDialog extends NotRoomGiftDialog {

    /**
     * Stays 0 until setUserId is called, so it has to be set before a gift is sent.
     */
    private long userId;

    private final RoomRequest sender = new RoomRequest();


    public UserCardDialog(Activity activity) {
        super(activity);
    }

    public void setUserId(long id) {
        this.userId = id;
    }

    @Override
    public void sendGiftRequest() {
        sender.presentGift(userId, selectedGift, giftCount, SdkConfig.sharePageLimit);
    }

    @Override
    public void onGiftSent() {
        ClickTracker.getInstance().trackSendGiftPrivate(selectedGift.name, selectedGift.price, giftCount, userId, DateFormatUtils.getCurrentTime());
    }
}
