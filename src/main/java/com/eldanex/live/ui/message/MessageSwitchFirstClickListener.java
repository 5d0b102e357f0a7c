/*
 * Butter Knife debounced click handler for the message switch screen. It forwards each accepted
 * click, with its view, to the activity's onClick, the same target the other switch listeners use.
 */
package com.eldanex.live.ui.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageSwitchFirstClickListener extends DebouncingOnClickListener {
    final MessageSwitchActivity_ViewBinding binding;
    final MessageSwitchActivity activity;

    MessageSwitchFirstClickListener(MessageSwitchActivity_ViewBinding binding, MessageSwitchActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
