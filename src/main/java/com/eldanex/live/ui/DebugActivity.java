/*
 * Debug screen that stacks a set of DebugPanel views in a container and offers toggles bound to
 * static debug flags. onCreate builds the panels, and refreshDebugViews then adds each panel's
 * view, loads its settings and binds the toggles to HttpClient.debugRecharge and
 * RoomRequest.initialized. Flipping a bound toggle writes straight into those static fields, which
 * keep their value for the lifetime of the process.
 */
package com.eldanex.live.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.eldanex.live.R;
import com.eldanex.live.lib.debug.DebugPanel;
import com.eldanex.live.lib.debug.DebugPanelHost;
import com.eldanex.live.lib.http.HttpClient;
import com.eldanex.live.sdk.debug.DebugInfoPanel;
import com.eldanex.live.sdk.debug.LogcatSwitchPanel;
import com.eldanex.live.sdk.debug.RoomServerPanel;
import com.eldanex.live.sdk.request.RoomRequest;

import java.util.ArrayList;

public class DebugActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, DebugPanelHost {

    private ToggleButton sendGiftToggle;
    private Toolbar toolbar;
    private LinearLayout container;
    private ArrayList<DebugPanel> debugViews;
    private ToggleButton liveTvToggle;
    private ToggleButton rechargeToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        debugViews = new ArrayList<>();
        setContentView(R.layout.li_activity_debug);
        toolbar = (Toolbar) findViewById(R.id.toor_bar);
        setSupportActionBar(toolbar);
        // The toolbar's navigation button closes the screen through DebugCloseListener.
        toolbar.setNavigationOnClickListener(new DebugCloseListener(this));
        container = (LinearLayout) findViewById(R.id.container);
        // Panels go into the container in this order: info, room server, logcat switch.
        debugViews.add(new DebugInfoPanel(this));
        debugViews.add(new RoomServerPanel(this));
        debugViews.add(new LogcatSwitchPanel(this));
        setTitle("调试视图");
        refreshDebugViews();
    }

    public void refreshDebugViews() {
        for (int i = 0; i < debugViews.size(); i++) {
            // Each panel's view is created and added before its settings are loaded.
            container.addView(debugViews.get(i).createView());
            debugViews.get(i).loadSettings();
        }
        liveTvToggle = (ToggleButton) findViewById(R.id.tb_live_tv_debug);
        liveTvToggle.setOnCheckedChangeListener(this);
        rechargeToggle = (ToggleButton) findViewById(R.id.tb_recharge_debug);
        rechargeToggle.setOnCheckedChangeListener(this);
        boolean debugRecharge = HttpClient.debugRecharge;
        // The listener is already attached, so setChecked fires onCheckedChanged when the state
        // changes, and the callback writes back the same value the toggle was set from.
        rechargeToggle.setChecked(debugRecharge);
        sendGiftToggle = (ToggleButton) findViewById(R.id.tb_sendgift_debug);
        sendGiftToggle.setOnCheckedChangeListener(this);
        sendGiftToggle.setChecked(RoomRequest.initialized);
    }

    /**
     * Copies the new checked state of the recharge or send-gift toggle into its static flag; any
     * other button id is ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.tb_recharge_debug:
                if (isChecked) {
                    HttpClient.debugRecharge = true;
                } else {
                    HttpClient.debugRecharge = false;
                }
                break;
            case R.id.tb_sendgift_debug:
                if (isChecked) {
                    RoomRequest.initialized = true;
                } else {
                    RoomRequest.initialized = false;
                }
                break;
        }

    }
}
