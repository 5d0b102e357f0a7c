/*
 * Delayed task that ends the featured activity's pull-to-refresh animation on its pull view.
 */
package com.eldanex.live.ui.message;

class FeaturedRefreshTask implements Runnable {

    final FeaturedActivity activity;

    FeaturedRefreshTask(FeaturedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mPTRView.onRefreshComplete();
    }

}
