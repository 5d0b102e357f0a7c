package com.eldanex.live.ui.home;

import com.eldanex.live.utils.UIUtils;

/**
 * Opens the page a web command asked for in the web view.
 */
class ToastMessageTask implements Runnable {
    final MainActivity activity;
    final String url;

    ToastMessageTask(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        UIUtils.openWebView(activity, url, true);
    }
}
