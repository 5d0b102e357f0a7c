/*
 * Shows the user's withdrawable balance through data binding and drives the withdrawal flow
 * through WithdrawApi, whose results arrive as EventBus events handled on the main thread. The
 * balance is requested again on every onResume. An apply request leads either to the confirm
 * screen or, on error 105, to a binding dialog, and a successful bind event sends the apply
 * request again. Registration in onCreate is paired with unregistration in onDestroy.
 */
package com.eldanex.live.ui.personal;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.eldanex.live.R;
import com.eldanex.live.databinding.PersonalDiamondBinding;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.ErrorMessages;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.ConfirmDialog;
import com.eldanex.live.model.Balance;
import com.eldanex.live.model.NullParser;
import com.eldanex.live.model.WxUserInfo;
import com.eldanex.live.request.WithdrawApi;
import com.eldanex.live.ui.LiveBaseFragmentActivity;
import com.eldanex.live.utils.EventReporter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalDiamondActivity extends LiveBaseFragmentActivity {
	private WithdrawApi withdrawPresenter;
    private PersonalDiamondBinding binding;
    private Balance withdrawBalance;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		EventBusHelper.getInstance().register(this);
        binding = DataBindingUtil.setContentView(this, R.layout.li_activity_personal_diamond);
        binding.setCoinUnit(getString(R.string.li_app_pieces_unit));
        binding.setMoneyUnit(getString(R.string.li_room_judou_yuan));
        withdrawPresenter = new WithdrawApi();
        // An empty Balance is bound first, so the layout has a non-null object before the first
        // balance event replaces it.
        withdrawBalance = new Balance();
        binding.setWithdrawBalance(withdrawBalance);
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than once in onCreate refreshes the shown balance each time the
        // user comes back, for example from the confirm or record screens.
        withdrawPresenter.requestWithdrawBalance();
    }

	@Override
    protected void onDestroy() {
    	EventBusHelper.getInstance().unregister(this);
    	super.onDestroy();
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_withdraw:
                startActivity(new Intent(PersonalDiamondActivity.this, PersonalWithdrawRecordActivity.class));
                EventReporter.getInstance().reportWithdrawRecordClicked();
                break;
            case R.id.btn_withdraw_apply:
                // Loading is hidden in onEventWithdrawApply, whatever the outcome.
                withdrawPresenter.requestWithdrawApply();
                showLoading();
                break;
            default:
            	break;
        }
    }
    
    final void onWithdrawReset() {
    }
    
    /**
     * Passes the account head URL, nickname and amount from the apply reply under the three EXTRA_
     * keys declared below.
     */
    private void startWithdrawConfirm(String url, String nickname, String amount) {
        Intent intent = new Intent(this, PersonalWithdrawConfirmActivity.class);
        intent.putExtra(EXTRA_WCHAT_HEAD, url);
        intent.putExtra(EXTRA_WCHAT_ACCOUNT, nickname);
        intent.putExtra(EXTRA_RMB_AMT, amount);
        startActivity(intent);
    }
    
    public static final String EXTRA_WCHAT_HEAD = "extra_wchat_head";
    public static final String EXTRA_WCHAT_ACCOUNT = "extra_wchat_account";
    public static final String EXTRA_RMB_AMT = "extra_rmb_amt";
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWithdrawBind(NullParser data) {
    	// A successful bind retries the apply request right away. The report gets 0 for success
    	// and 1 for failure.
    	if (data.isSuccess()) {
    		withdrawPresenter.requestWithdrawApply();
            showLoading();
            EventReporter.getInstance().reportBindWechatClicked(0);
    	} else {
            EventReporter.getInstance().reportBindWechatClicked(1);
            ToastUtils.showToast(this, ErrorMessages.getMessage(data.getErrorCode()));
    	}
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWithdrawApply(WxUserInfo data) {
        hideLoading();
        if (data.isSuccess()) {
            startWithdrawConfirm(data.headImgUrl, data.nickname, data.rmbAmt);
        } else {
            // Error code 105 shows a confirm dialog whose positive action is handled by
            // DiamondDialogClickListener. Any other error code becomes a toast through
            // ErrorMessages.
            if (data.getErrorCode() == 105) {
                ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
                builder.setMessage(getString(R.string.li_app_binding_weichat));
                builder.setPositiveText(getString(R.string.li_app_binding_weichat_sure));
                builder.setListener(new DiamondDialogClickListener(this));
                builder.show();
            } else {
                ToastUtils.showToast(this, ErrorMessages.getMessage(data.getErrorCode()));
            }
        }
    }

	@Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWithdrawGetBanlance(Balance data) {
		if (data.isSuccess()) {
			// On success the bound object is swapped for the event's Balance, so the layout shows
			// the new values. A failed response leaves the previous values on screen.
			binding.setWithdrawBalance(data);
		} else {
			ToastUtils.showToast(this, ErrorMessages.getMessage(data.getErrorCode()));
		}
	}
}
