/*
 * Starts beginTopMargin only when the fragment's active flag is clear, returning false while an
 * animation runs; AnimationEndResetListener clears the flag.
 */
package com.eldanex.live.ui.home;

class TabSwitchListener implements MainActivity.BottomBarScrollListener {
    final LiveTabFragment fragment;

    TabSwitchListener(LiveTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onScroll(boolean state) {
        if (fragment.active) return false;
        fragment.active = true;
        fragment.beginTopMargin(state);
        return true;
    }
}
