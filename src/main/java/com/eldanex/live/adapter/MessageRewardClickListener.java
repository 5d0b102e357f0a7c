/*
 * On a row tap, opens the topic detail for the captured ShopItem's postId with false as the third
 * argument, then reports the click with its title, userId, goods name, goods count and creation
 * time.
 */
package com.eldanex.live.adapter;

import android.view.View;

import com.eldanex.live.model.ShopItem;
import com.eldanex.live.utils.EventReporter;
import com.eldanex.live.utils.UIUtils;

class MessageRewardClickListener implements View.OnClickListener {
    final MessageRewardAdapter adapter;
    final ShopItem reward;

    MessageRewardClickListener(MessageRewardAdapter adapter, ShopItem shopItem) {
        this.adapter = adapter;
        reward = shopItem;
    }

    @Override
    public void onClick(View v) {
        UIUtils.openTopicDetail(v.getContext(), reward.postId, false);
        EventReporter.getInstance().reportRewardListClicked(reward.title, reward.userId, reward.goodsName, reward.goodsCount, reward.createTime);
    }
}
