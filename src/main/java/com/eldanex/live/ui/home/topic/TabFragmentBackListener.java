/*
 * Bottom-bar scroll callback that starts the fragment's tab bar animation only while busy is
 * false. TopicTabAnimatorListener resets busy when an animation ends.
 */
package com.eldanex.live.ui.home.topic;

import com.eldanex.live.ui.home.MainActivity;

class TabFragmentBackListener implements MainActivity.BottomBarScrollListener {
    final HomeTopicTabFragment fragment;

    TabFragmentBackListener(HomeTopicTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onScroll(boolean show) {
        if (!fragment.busy) {
            fragment.animateTabBar(show);
            fragment.busy = true;
            // true means the scroll started an animation; false means an animation was already
            // running and the scroll was ignored.
            return true;
        }
        return false;
    }
}
