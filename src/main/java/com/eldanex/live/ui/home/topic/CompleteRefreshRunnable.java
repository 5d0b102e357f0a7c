/*
 * Task posted with a delay that ends the refresh animation on the owning listener's layout.
 */
package com.eldanex.live.ui.home.topic;

class CompleteRefreshRunnable implements Runnable {
    final TopicRefreshListener owner;

    CompleteRefreshRunnable(TopicRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.layout.refreshLayout.onRefreshComplete();
    }
}
