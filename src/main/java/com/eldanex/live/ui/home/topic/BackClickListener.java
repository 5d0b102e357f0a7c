/*
 * Click handler that sends a back press to the stored context when that context is an Activity.
 */
package com.eldanex.live.ui.home.topic;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PicCheckActivity.PhotoCheckAdapter adapter;
    final Context context;

    BackClickListener(PicCheckActivity.PhotoCheckAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Contexts that are not Activities, and activities already finishing, are skipped, so a
        // tap during finish does nothing.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).onBackPressed();
        }
    }
}
