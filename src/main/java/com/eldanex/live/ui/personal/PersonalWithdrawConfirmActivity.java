/*
 * Shows the withdrawal account, its head image and the amount passed in by the caller, and sends
 * the confirmation when the confirm button is clicked. The result comes back as a VoidParser on
 * the event bus. Success opens PersonalWithdrawSuccessActivity with the same account and amount
 * and closes this screen. Failure shows a toast.
 */
package com.eldanex.live.ui.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.ErrorMessages;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.model.VoidParser;
import com.eldanex.live.request.WithdrawApi;
import com.eldanex.live.ui.LiveBaseFragmentActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalWithdrawConfirmActivity extends LiveBaseFragmentActivity {
	private String wchatHead;
	private String wchatAccount;
	private String rmbAmount;

	private WithdrawApi withdrawApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.li_activity_personal_withdraw_confirm);
		setTitle(getString(R.string.li_app_confirm_crash_withdrawal));

		wchatHead = getIntent().getStringExtra("extra_wchat_head");
		wchatAccount = getIntent().getStringExtra("extra_wchat_account");
		rmbAmount = getIntent().getStringExtra("extra_rmb_amt");

		// Without an account or an amount, the screen closes before any view setup or event bus
		// registration.
		if (TextUtils.isEmpty(wchatAccount) || TextUtils.isEmpty(rmbAmount)) {
			finish();
			return;
		}

		SimpleDraweeView headImg = (SimpleDraweeView) findViewById(R.id.img_withdraw_wchat_head);
		TextView headAccountTv = (TextView) findViewById(R.id.tv_withdraw_wchat_account);
		TextView rmbAmountTv = (TextView) findViewById(R.id.tv_withdraw_rmb_amt);

		headImg.setImageURI(Uri.parse(wchatHead));
		headAccountTv.setText(wchatAccount);
		// The amount string is shown as passed, followed by the currency unit string.
		rmbAmountTv.setText(rmbAmount + getString(R.string.li_room_judou_yuan));

		withdrawApi = new WithdrawApi();

		// Registration comes after the early exit above, so only a fully set up screen receives
		// results.
		EventBusHelper.getInstance().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusHelper.getInstance().unregister(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_withdraw_confirm:
				// The request takes no arguments from this screen. The loading view stays until
				// onEventWithdrawConfirm hides it.
				withdrawApi.requestWithdrawConfirm();
				showLoading();
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventWithdrawConfirm(VoidParser result) {
		hideLoading();
		if (result.isSuccess()) {
			Intent intent = new Intent(this, PersonalWithdrawSuccessActivity.class);
			intent.putExtra("extra_wchat_account", wchatAccount);
			intent.putExtra("extra_rmb_amt", rmbAmount);
			startActivity(intent);
			// Finishing after starting the success screen keeps back navigation from returning to
			// this confirmation.
			finish();
		} else {
			ToastUtils.showToast(this, ErrorMessages.getErrorMessage(result.getMessage()));
		}
	}
}
