/*
 * Ends the participation view's pull-to-refresh indicator; it is posted 1500 ms after a pull-down
 * request.
 */
package com.eldanex.live.ui.personal;

class PullDownDoneRunnable implements Runnable {
    final PersonalTopicParticipationView view;

    PullDownDoneRunnable(PersonalTopicParticipationView view_
    ) {
        view = view_;
    }

    @Override
    public void run() {
        view.refreshView.onRefreshComplete();
    }
}
