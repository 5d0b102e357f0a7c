/*
 * Ends the withdraw record activity's pull-to-refresh indicator, reached through the listener; it
 * is posted 2000 ms after a pull-down.
 */
package com.eldanex.live.ui.personal;

class WithdrawRecordRefreshDoneRunnable implements Runnable {
    final WithdrawRecordRefreshListener listener;

    WithdrawRecordRefreshDoneRunnable(WithdrawRecordRefreshListener listener_) {
        listener = listener_;
    }

    @Override
    public void run() {
        listener.activity.refreshView.onRefreshComplete();
    }
}
