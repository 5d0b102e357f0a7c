/*
 * Ends the participation view's pull-to-refresh indicator; it is posted 1500 ms after a pull-up
 * request for the next page.
 */
package com.eldanex.live.ui.personal;

class PullUpDoneRunnable implements Runnable {
    final PersonalTopicParticipationView view;

    PullUpDoneRunnable(PersonalTopicParticipationView view_
                              ) {
        view = view_;
    }

    @Override
    public void run() {
        view.refreshView.onRefreshComplete();
    }
}
