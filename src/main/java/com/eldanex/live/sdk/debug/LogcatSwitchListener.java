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
     * Checked starts the logcat service, passing null as the second argument; unchecked stops it.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            LogcatService.startLogcat(owner.context, null);
        } else {
            LogcatService.stopLogcat(owner.context);
        }
    }
}
