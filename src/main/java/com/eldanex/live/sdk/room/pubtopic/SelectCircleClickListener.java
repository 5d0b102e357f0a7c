/*
 * Opens SelectCircleActivity so the user can pick a circle; the choice comes back through the
 * publish screen's activity result.
 */
package com.eldanex.live.sdk.room.pubtopic;

import android.content.Intent;
import android.view.View;

import com.eldanex.live.sdk.ui.SelectCircleActivity;

class SelectCircleClickListener implements View.OnClickListener {

    final TopicPublishActivity activity;

    SelectCircleClickListener(TopicPublishActivity a) {
        activity = a;
    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(activity, SelectCircleActivity.class);
        // Request code 256 is what the returning result must be matched against.
        activity.startActivityForResult(localIntent, 256);
        return;
    }
}
