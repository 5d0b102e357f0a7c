/*
 * Uses an AttentionLayout built in code as the whole screen content and sets the square title.
 */
package com.eldanex.live.ui.home;

import android.os.Bundle;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;

public class AttentionLivingActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new AttentionLayout(this));
        setTitle(R.string.li_app_square_head);
    }
}
