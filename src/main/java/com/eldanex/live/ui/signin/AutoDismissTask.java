/*
 * Runnable that closes a prize dialog when run; SigninPrizeDialog posts it on a delay so the
 * dialog closes by itself.
 */
package com.eldanex.live.ui.signin;

/**
 * 用于定时移除对话框
 */

class AutoDismissTask implements Runnable {

    final SigninPrizeDialog dialog;

    AutoDismissTask(SigninPrizeDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
