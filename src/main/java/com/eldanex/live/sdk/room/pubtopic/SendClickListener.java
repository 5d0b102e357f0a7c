/*
 * Click handler that opens the audio recorder on the publish screen via showAudioRecorder; it
 * sends nothing itself.
 */
package com.eldanex.live.sdk.room.pubtopic;

import android.view.View;

class SendClickListener implements View.OnClickListener {

    final TopicPublishActivity activity;

    SendClickListener(TopicPublishActivity a) {
        activity = a;
    }

    public void onClick(View paramView) {
        activity.showAudioRecorder();
    }
}
