/*
 * Opens the personal page for the userId held by the ShopItem captured when the row was bound, as
 * soon as the avatar is tapped.
 */
package com.eldanex.live.adapter;

import android.view.View;

import com.eldanex.live.model.ShopItem;
import com.eldanex.live.sdk.LiveSdkManager;

class MessageRewardAvatarClickListener implements View.OnClickListener {

    final MessageRewardAdapter adapter;
    final ShopItem reward;

    MessageRewardAvatarClickListener(MessageRewardAdapter adapter, ShopItem shopItem) {
        this.adapter = adapter;
        reward = shopItem;
    }

    @Override
    public void onClick(View v) {
        LiveSdkManager.openPersonalPage(v.getContext(), reward.userId);
    }
}
