/*
 * Calls the settings screen's logout through the confirm listener it holds, once posted with a
 * delay.
 */
package com.eldanex.live.ui.personal;

class ExitAppRunnable implements Runnable {

    final ExitConfirmListener listener;

    ExitAppRunnable(ExitConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.logout();
    }
}
