/*
 * Animator listener that sets the fragment's busy flag back to false when an animation ends.
 * TabFragmentBackListener can then start the next tab bar animation.
 */
package com.eldanex.live.ui.home.topic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TopicTabAnimatorListener extends AnimatorListenerAdapter {
    final HomeTopicTabFragment fragment;

    TopicTabAnimatorListener(HomeTopicTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        fragment.busy = false;
    }
}
