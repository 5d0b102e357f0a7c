/*
 * Shows another user's guardian list. It reads the userId extra, closes itself when the id is not
 * positive, and otherwise adds a MyGuardianListView built for that id to the layout.
 */
package com.eldanex.live.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;

/**
 * 查看其他用户守护Activity;
 */
public class OtherGuardActivity extends BaseFragmentActivity {

    private long userId;
    private LinearLayout guardLayout;
    private MyGuardianListView guardView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_activity_other_guard);
        setTitle(getString(R.string.li_room_guard));
        Intent intent = getIntent();
        // Without the extra, userId stays 0, which the next check treats like any other
        // non-positive id.
        if (intent.hasExtra("userId")) {
            userId = intent.getLongExtra("userId", 0);
        }
        if(userId <= 0) {
            finish();
        }
        Logger2.info("OtherGuardActivity", "onCreate(),userId:" + userId);
        initGuardView();
    }
    
    private void initGuardView() {
        guardLayout = (LinearLayout) findViewById(R.id.layout_other_guard);
        // The list view is created in code and stretched to fill the container on both axes.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        guardView = new MyGuardianListView(this, 0, userId);
        guardView.setLayoutParams(layoutParams);
        guardLayout.addView(guardView);
    }
}
