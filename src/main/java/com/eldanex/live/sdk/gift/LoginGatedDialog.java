/*
 * User-info dialog that locks its follow, chat and home buttons while SdkConfig reports the SDK
 * disabled; clicks and everything else go to the parent.
 */
package com.eldanex.live.sdk.gift;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.eldanex.live.sdk.SdkConfig;
import com.eldanex.live.sdk.ui.dialog.RoomUserInfoDialog;

public class LoginGatedDialog extends RoomUserInfoDialog {

    private int disableColor = Color.GRAY;

    public LoginGatedDialog(Context context) {
        super(context);

        if(!SdkConfig.getInstance().isEnabled()){
            followButton.setEnabled(false);
            chatButton.setEnabled(false);
            homeButton.setEnabled(false);
        }
    }

    @Override
    public void initFollowText(boolean hasFollow) {
        super.initFollowText(hasFollow);

        // This runs after the parent refreshes the follow text, so the follow button is disabled
        // again on every refresh while the SDK is off.
        if(!SdkConfig.getInstance().isEnabled()){
            followButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
