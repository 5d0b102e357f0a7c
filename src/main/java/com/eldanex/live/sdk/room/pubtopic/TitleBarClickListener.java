/*
 * Publish trigger for the title bar's right button, filtered through a ClickGuard so quick repeat
 * taps do not start publish again.
 */
package com.eldanex.live.sdk.room.pubtopic;

import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.ClickGuard;

class TitleBarClickListener implements View.OnClickListener {

    final TopicPublishActivity activity;
    final ClickGuard titleBar;

    TitleBarClickListener(TopicPublishActivity a, ClickGuard b) {
        activity = a;
        titleBar = b;
    }

    public void onClick(View paramView) {
        // The guard is keyed by R.id.right_layout; publish runs only when isFastClick reports
        // false.
        if (!titleBar.isFastClick(R.id.right_layout)) {
            activity.publish();
        }
    }
}
