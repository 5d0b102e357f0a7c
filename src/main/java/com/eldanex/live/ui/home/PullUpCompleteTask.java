/*
 * Ends the pull-up animation on the listener's layout. The listener posts it after 0.8 s on every
 * pull-up.
 */
package com.eldanex.live.ui.home;

class PullUpCompleteTask implements Runnable {

    final HomeRefreshListener listener;
    PullUpCompleteTask(HomeRefreshListener homerefreshlistener) {
        listener = homerefreshlistener;
    }

    @Override
    public void run()
    {
        listener.layout.refreshView.onRefreshComplete();
    }
}
