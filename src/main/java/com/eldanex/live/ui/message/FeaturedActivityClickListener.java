/*
 * Butter Knife debounced click handler that passes each click it accepts, with its view, straight
 * to the featured activity's onClick.
 */
package com.eldanex.live.ui.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeaturedActivityClickListener extends DebouncingOnClickListener {
    final FeaturedActivity_ViewBinding binding;
    final FeaturedActivity activity;

    FeaturedActivityClickListener(FeaturedActivity_ViewBinding binding, FeaturedActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
