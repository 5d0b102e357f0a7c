package com.eldanex.live.ui.circle;

import android.os.Bundle;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;

/**
 * The full text of a circle's notice, passed as the "notice" extra.
 */
public class CircleNoticeActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_activity_circle_notice);
        ((TextView) findViewById(R.id.ui_circle_notice)).setText(getIntent().getStringExtra("notice"));
    }
}
