/*
 * Delayed task that stops the refresh indicator of the layout held by its TopicRefreshListener
 * owner.
 */
package com.eldanex.live.ui.home.topic;

class DelayedRefreshRunnable implements Runnable {
    final TopicRefreshListener owner;

    DelayedRefreshRunnable(TopicRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.layout.refreshLayout.onRefreshComplete();
    }
}
