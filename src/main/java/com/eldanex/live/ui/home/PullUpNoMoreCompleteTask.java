/*
 * Ends the pull-up animation. It is posted after 0.8 s only when the last page is already loaded.
 */
package com.eldanex.live.ui.home;

class PullUpNoMoreCompleteTask implements Runnable {

    final HomeRefreshListener listener;
    PullUpNoMoreCompleteTask(HomeRefreshListener homerefreshlistener) {
        listener = homerefreshlistener;
    }

    @Override
    public void run()
    {
        listener.layout.refreshView.onRefreshComplete();
    }
}
