/*
 * Delayed task that ends the featured activity's pull-to-refresh animation on its pull view.
 */
package com.eldanex.live.ui.message;

class FeaturedReloadTask implements Runnable {

    final FeaturedActivity activity;

    FeaturedReloadTask(FeaturedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mPTRView.onRefreshComplete();
    }
}
