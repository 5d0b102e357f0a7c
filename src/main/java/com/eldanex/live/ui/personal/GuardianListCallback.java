/*
 * Callbacks for a paged list: a page's load result with its page number, a refresh request, the
 * end of loading, and an error given as text or as a resource id.
 */
package com.eldanex.live.ui.personal;

import com.eldanex.live.lib.widget.app.Listener;

public interface GuardianListCallback extends Listener {

    void onPageLoaded(boolean successful, int page);

    void onRefreshRequested();

    void onLoadFinished();

    void onErrorMessage(String message);

    void onErrorMessage(int messageId);
}
