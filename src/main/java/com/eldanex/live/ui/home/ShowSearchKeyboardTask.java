package com.eldanex.live.ui.home;

/**
 * Focuses the search box and opens the keyboard for it.
 */
class ShowSearchKeyboardTask implements Runnable {
    final SearchActivity activity;

    ShowSearchKeyboardTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.searchEditText.requestFocus();
        activity.inputMethodManager.showSoftInput(activity.searchEditText, 0);
    }
}
