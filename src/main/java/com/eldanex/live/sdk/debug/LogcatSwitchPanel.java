/*
 * Debug panel with one switch that, through LogcatSwitchListener, starts the logcat service when
 * turned on and stops it when turned off.
 */
package com.eldanex.live.sdk.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;

import com.eldanex.live.R;
import com.eldanex.live.lib.debug.DebugPanel;

public class LogcatSwitchPanel extends DebugPanel {

    private Switch logcatSwitch;

    public LogcatSwitchPanel(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.li_debug_logcat_btn, null);
        logcatSwitch = (Switch) view.findViewById(R.id.li_switch);
        // The switch is unchecked before the listener is attached, so setting this starting state
        // does not trigger stopLogcat.
        logcatSwitch.setChecked(false);
        logcatSwitch.setOnCheckedChangeListener(new LogcatSwitchListener(this));
        return view;
    }

}
