package com.eldanex.live.sdk.debug;

import android.widget.CompoundButton;

import com.eldanex.live.sdk.service.LogcatService;

/**
 * Routes the panel switch to the logcat service, using the panel's context.
 */
class LogcatSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final LogcatSwitchPanel owner;

    LogcatSwitchListener(LogcatSwitchPanel owner) {
        this.owner = owner;
    }

    /**
     * Checked stops the logcat service; unchecked starts it, passing null as the second argument.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            LogcatService.stopLogcat(owner.context);
        } else {
            LogcatService.startLogcat(owner.context, null);
        }
    }
}
