/*
 * Runnable that ends the pull-to-refresh animation on the layout's refresh view, which it reaches
 * through the listener that posted it.
 */
package com.eldanex.live.ui.home;

/**
 * Posted 1.5 s after every pull-down by HomeRefreshListener.onPullDownToRefresh.
 */
class PullRefreshCompleteTask implements Runnable {
    final HomeRefreshListener listener;
    PullRefreshCompleteTask(HomeRefreshListener homerefreshlistener) {
        listener = homerefreshlistener;
    }

    @Override
    public void run()
    {
        listener.layout.refreshView.onRefreshComplete();
    }
}
