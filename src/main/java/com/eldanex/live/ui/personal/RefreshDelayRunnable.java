/*
 * Ends the pull-to-refresh state of the withdraw-record activity, reached through the owning
 * refresh listener.
 */
package com.eldanex.live.ui.personal;

class RefreshDelayRunnable implements Runnable {

    final WithdrawRecordRefreshListener owner;

    RefreshDelayRunnable(WithdrawRecordRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.refreshView.onRefreshComplete();
    }
}
