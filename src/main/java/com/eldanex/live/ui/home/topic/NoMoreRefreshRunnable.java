/*
 * Delayed task that ends the refresh indicator after the last page has been reached.
 */
package com.eldanex.live.ui.home.topic;

class NoMoreRefreshRunnable implements Runnable {
    final TopicRefreshListener owner;

    NoMoreRefreshRunnable(TopicRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.layout.refreshLayout.onRefreshComplete();
    }
}
