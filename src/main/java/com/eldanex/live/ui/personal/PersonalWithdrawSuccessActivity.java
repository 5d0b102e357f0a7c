/*
 * Confirms a finished withdrawal by showing the account and amount passed as string extras. The
 * screen closes at once when either extra is missing or empty.
 */
package com.eldanex.live.ui.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;

public class PersonalWithdrawSuccessActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_activity_personal_withdraw_success);
        setTitle(getString(R.string.li_app_can_withdraw_success));
        // A missing key yields null, and TextUtils.isEmpty treats null as empty.
        String account = getIntent().getStringExtra("extra_wchat_account");
        String amount = getIntent().getStringExtra("extra_rmb_amt");
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(amount)) {
            this.finish();
        } else {
            TextView accountView = (TextView) findViewById(R.id.tv_withdraw_wchat_account);
            TextView rmbAmtView = (TextView) findViewById(R.id.tv_withdraw_rmb_amt);
            accountView.setText(account);
            // The amount is shown as the text it arrived in, with no parsing, followed by the unit
            // string.
            rmbAmtView.setText(amount + getString(R.string.li_room_judou_yuan));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only btn_withdraw_done finishes the screen; other view ids are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_withdraw_done:
                finish();
                break;
        }
    }
}
