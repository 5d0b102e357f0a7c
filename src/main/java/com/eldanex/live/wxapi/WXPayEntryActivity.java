/*
 * Recharge screen that takes an amount, lets the user choose a pay way and runs an Alipay payment,
 * then verifies the order and refreshes the balance. The confirm button parses the amount and
 * opens PayWayDialog. PayWayCallback stores payType and calls requestPay, and beginToPay keeps the
 * old balance and, for payType 1024, lets startPay ask WithdrawApi for an Alipay order. The order
 * reply is handled on a background thread, where payV2 runs and hands its result to
 * PayResultHandler, which calls back into checkOrder. Replies arrive as event bus events only
 * while the window is attached, and orderId is the state these steps share.
 */
package com.eldanex.live.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.eldanex.live.R;
import com.eldanex.live.adapter.RechargeAdapter;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.ErrorMessages;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.AckParser;
import com.eldanex.live.model.NoopResponse;
import com.eldanex.live.model.OrderResponse;
import com.eldanex.live.model.Reward;
import com.eldanex.live.model.WxPayOrder;
import com.eldanex.live.request.WithdrawApi;
import com.eldanex.live.sdk.bean.BalanceBean;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.ui.LiveBaseFragmentActivity;
import com.eldanex.live.ui.personal.PayWayDialog;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXPayEntryActivity extends LiveBaseFragmentActivity
        implements View.OnClickListener, RechargeAdapter.OnRechargeItemListener {

    /**
     * Package-private so AmountTextWatcher can show, hide and fill these views.
     */
    TextView btnSure;
    EditText etAmount;
    TextView tvTip;
    TextView tvBean;
    private TextView tvBalance;
    /**
     * Tip text that AmountTextWatcher builds from the typed amount.
     */
    String rechargeHint;
    /**
     * Created in onCreate and used for order creation and verification, here and in
     * DiamondRefreshTask.
     */
    WithdrawApi rechargeService;
    RoomRequest walletManager;
    private final int maxAmount = 2000;
    /**
     * Order number from the latest order reply. It is set before payV2 starts, so PayResultHandler
     * verifies that order.
     */
    String orderId = "";
    private String payParam = "";
    /**
     * Set by PayWayCallback; beginToPay acts only on 1024, which is also the default.
     */
    int payType = 1024;
    /**
     * Built in a field initializer while the activity is created on the main thread, so its
     * messages are handled on that thread.
     */
    private Handler payHandler = new PayResultHandler(this);
    private InputFilter amountFilter = new AmountInputFilter(this);
    private Runnable refreshTask = new DiamondRefreshTask(this);

    // Lets the helper classes of this package reach the private order check
    static void verifyOrder(WXPayEntryActivity activity, String orderId) {
        activity.checkOrder(orderId);
    }

    // Lets the helper classes of this package reach the private pay start
    static void requestPay(WXPayEntryActivity activity, String amount) {
        activity.beginToPay(amount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_activity_recharge_new);
        setTitle(getString(R.string.li_app_personal_my_diamond));
        addLeftButton(R.drawable.li_btn_back);
        etAmount = (EditText) findViewById(R.id.et_recharge_pay);
        tvTip = (TextView) findViewById(R.id.tv_recharge_bean);
        btnSure = (TextView) findViewById(R.id.li_recharge_sure);
        tvBean = (TextView) findViewById(R.id.iv_recharge_bean);
        tvBalance = (TextView) findViewById(R.id.txt_balance);
        btnSure.setOnClickListener(this);
        if (!TextUtils.isEmpty(LoginManager.getLoginInfo().balance)) {
            tvBalance.setText(LoginManager.getLoginInfo().balance);
        }
        rechargeService = new WithdrawApi();
        walletManager = new RoomRequest();
        // setFilters replaces any filters set in the layout with this single one.
        etAmount.setFilters(new InputFilter[]{amountFilter});
        etAmount.addTextChangedListener(new AmountTextWatcher(this));
        // Five fixed tiers for the list. Choosing one only logs in onRechargeSelected, so payments
        // start from the typed amount.
        ArrayList<Reward> rewards = new ArrayList<Reward>();
        rewards.add(new Reward(10f, 100));
        rewards.add(new Reward(50f, 500));
        rewards.add(new Reward(100f, 1000));
        rewards.add(new Reward(200f, 2000));
        rewards.add(new Reward(500f, 5000));

        RecyclerView recharge = (RecyclerView) findViewById(R.id.listview_recharge_gradient);
        recharge.setLayoutManager(new LinearLayoutManager(this));
        RechargeAdapter adapter = new RechargeAdapter(rewards);
        adapter.setOnRechargeItemListener(this);
        recharge.setAdapter(adapter);
    }

    @Override
    public void onRechargeSelected(Reward item) {
        Logger2.log("WXPayEntryActivity", "CLASS WXPayEntryActivity,FUNC itemClick(),RUN...");
    }

    private void showPayWayDialog(final int amount) {
        PayWayDialog dialog = new PayWayDialog(this);
        dialog.setWayPayListener(new PayWayCallback(this, amount));
        dialog.show();
    }

    public void onPayResult(String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue) {
    }

    private void beginToPay(String amount) {
        Logger2.log("WXPayEntryActivity", "CLASS WXPayEntryActivity,FUNC beginToPay(),RUN...");
        // The current balance is copied to lastBalance before the payType check, even when no case
        // matches.
        LoginManager.getLoginInfo().lastBalance = LoginManager.getLoginInfo().balance;
        switch (payType) {
            case 1024:
                startPay(amount);
                break;
            default:
                break;
        }
    }

    private void startPay(String amount) {
        // Without a connection no order is requested and no loading view is shown. Otherwise the
        // loading view stays up until an order reply hides it.
        if (NetworkUtils.isConnected(this)) {
            showLoading();
            rechargeService.createAlipayOrder(amount);
        } else {
            ToastUtils.showToast(this, R.string.li_room_network_unreachable, true);
        }
    }

    private void checkOrder(String orderId) {
        rechargeService.verifyAlipayOrder(orderId);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWChatPayOrder(WxPayOrder event) {
        hideLoading();
        if (event.isSuccess()) {
            Logger2.log("WXPayEntryActivity", "CLASS WXPayEntryActivity,FUNC onEventWChatPayOrder(),SUCCESS!");
            orderId = event.orderNo;
            onPayResult(event.appId, event.prepayId, event.nonceStr, event.timestamp, event.sign);
        } else {
            ToastUtils.showToast(this, ErrorMessages.getMessage(event.getErrorMessage()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWChatOrderVerify(AckParser event) {
        if (event.isSuccess()) {
            Logger2.log("WXPayEntryActivity", "CLASS WXPayEntryActivity,FUNC onEventWChatOrderVerify(),SUCCESS!");
            ToastUtils.showToast(this, getString(R.string.li_app_pay_success));
        } else {
            ToastUtils.showToast(this, ErrorMessages.getMessage(event.getErrorMessage()));
            Logger2.log("WXPayEntryActivity", "CLASS WXPayEntryActivity,FUNC onEventWChatOrderVerify(),ERR,errcode:"
                    + event.getErrorCode());
            ToastUtils.showToast(this, getString(R.string.li_app_pay_fail));
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventAliPayOrder(final OrderResponse event) {
        // A background thread, for payV2; the loading view and the toast go to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });
        if (event.isSuccess()) {
            Logger2.log("WXPayEntryActivity", "CLASS WXPayEntryActivity,FUNC onEventAliPayOrder(),SUCCESS!");
            orderId = event.orderNo;
            PayTask alipay = new PayTask(this);
            // payV2 blocks this background thread until the Alipay flow returns its result map.
            Map<String, String> result = alipay.payV2(event.orderInfo, true);
            Message msg = new Message();
            // PayResultHandler acts only on what 1.
            msg.what = 1;
            msg.obj = result;
            payHandler.sendMessage(msg);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(WXPayEntryActivity.this, ErrorMessages.getMessage(event.getErrorMessage()));
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAlipayOrderVerify(NoopResponse event) {
        // A verified order shows success and requests the balance, and onEventBalance then
        // displays it.
        if (event.isSuccess()) {
            Logger2.log("WXPayEntryActivity", "CLASS WXPayEntryActivity,FUNC onEventAlipayOrderVerify(),SUCCESS!");
            ToastUtils.showToast(this, getString(R.string.li_app_pay_success));
            walletManager.getAccountBalance();
        } else {
            Logger2.log("WXPayEntryActivity", "CLASS WXPayEntryActivity,FUNC onEventAlipayOrderVerify(),ERR,errcode:"
                    + event.getErrorCode());
            ToastUtils.showToast(this, getString(R.string.li_app_pay_fail));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBalance(BalanceBean event) {
        if (event.isSuccess()) {
            Logger2.log("WXPayEntryActivity", "CLASS WXPayEntryActivity,FUNC onEventBalance(),SUCCESS!");
            tvBalance.setText(event.moneyBalance);
            // Also stored in the login info, where onCreate reads it to show a value before the
            // first reply and beginToPay copies it to lastBalance.
            LoginManager.getLoginInfo().balance = event.moneyBalance;
        } else if (event.getErrorCode() == 200300) {
            EventBusHelper.getDefault().post(new BalanceRequests.LoginRequiredEvent());
        } else {
            Logger2.log("WXPayEntryActivity", "CLASS WXPayEntryActivity,FUNC onEventBalance(),ERR,errcode:"
                    + event.getErrorCode());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.li_recharge_sure:
                // The watcher hides this button while the field is empty and the filter caps it at
                // five characters. parseInt throws NumberFormatException on any text that is not
                // an int.
                int amount = Integer.parseInt(etAmount.getText().toString());
                showPayWayDialog(amount);
                break;
            default:
                break;
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.getDefault().register(this);
        // asked once the screen listens, so the answer is not lost
        walletManager.getAccountBalance();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in onAttachedToWindow, so events stop once the window is
        // detached.
        EventBusHelper.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

}
