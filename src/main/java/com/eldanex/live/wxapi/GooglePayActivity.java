/*
 * Sells fixed recharge packages through Google Play in-app billing. onCreate creates the billing
 * helper and starts its setup, registers on the event bus, fills a two-column grid of six
 * packages, and asks for the first-recharge record. Picking a package sends a server order
 * request. The reply arrives as a PayOrder event: its amount picks a Play product id, and its
 * order number is passed as the purchase's extra data. The Play result comes back through
 * onActivityResult to the helper, whose listeners each hold this activity. A successful
 * IgnoredResponse event then triggers a balance refresh.
 */
package com.eldanex.live.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.eldanex.live.R;
import com.eldanex.live.adapter.RechargeAdapter;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.GGToolbar;
import com.eldanex.live.model.BooleanResult;
import com.eldanex.live.model.IgnoredResponse;
import com.eldanex.live.model.PayOrder;
import com.eldanex.live.model.Reward;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.request.WithdrawApi;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.sdk.utils.googlepay.BillingHelper;
import com.eldanex.live.sdk.utils.googlepay.IabException;
import com.eldanex.live.sdk.utils.googlepay.Purchase;
import com.eldanex.live.ui.LiveBaseFragmentActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description GooglePay充值
 **/
public class GooglePayActivity extends LiveBaseFragmentActivity implements View.OnClickListener, RechargeAdapter.OnRechargeItemListener {

    /**
     * Created in initBilling and released and set to null in onDestroy; onActivityResult returns
     * early while it is null.
     */
    BillingHelper billingHelper;
    /**
     * Gates billing work: startPurchase refuses with a toast while this is false, and onDestroy
     * disposes the helper only when it is true.
     */
    boolean setupDone = false;
    /**
     * The listener objects are built when fields initialize, each holding this activity, so they
     * exist before the helper is created in onCreate.
     */
    BillingHelper.InventoryListener inventoryListener = new GooglePayInventoryListener(this);
    BillingHelper.ConsumeListener consumeListener = new GooglePayConsumeListener(this);
    BillingHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new GooglePayPurchaseListener(this);
    private RechargeAdapter rechargeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_activity_google_pay_new);
        setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
        setTitle(R.string.li_app_google_wallet);
        addLeftButton(R.drawable.li_btn_back);

        // The key string is passed unchanged to the billing helper, and initBilling also writes it
        // to the log.
        String s1 = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        //初始化
        initBilling(s1);
        // Registration comes before the order and first-recharge requests so that their reply
        // events reach the @Subscribe methods; onDestroy unregisters.
        EventBusHelper.getInstance().register(this);

        loadRechargeItems();

        // The reply arrives as a BooleanResult in onEventFirstRecharge; rechargeAdapter already
        // exists by then because loadRechargeItems runs first.
        HomeRequest.getFirstRechargeRecord();
    }

    private void loadRechargeItems() {
        // The packages are fixed in the client: a dollar price, a count and, for the first two, an
        // extra label. Each price must exactly equal one branch in onEventGooglePayOrder, or no
        // purchase is launched for it.
        ArrayList<Reward> items = new ArrayList<>();
        items.add(new Reward(0.99f, 42, "+22"));
        items.add(new Reward(4.99f, 294, "+31"));
        items.add(new Reward(14.99f, 974));
        items.add(new Reward(46.99f, 3054));
        items.add(new Reward(89.99f, 5849));
        items.add(new Reward(239.99f, 15839));

        RecyclerView listRechargeGradient = (RecyclerView) findViewById(R.id.listview_recharge_gradient);
        // Two columns filled vertically, so the six packages form three rows.
        listRechargeGradient.setLayoutManager(new GridLayoutManager(GooglePayActivity.this, 2, LinearLayoutManager.VERTICAL, false));
        listRechargeGradient.addItemDecoration(new AlternatingSpacingDecoration(GooglePayActivity.this));
        rechargeAdapter = new RechargeAdapter(items);
        rechargeAdapter.setOnRechargeItemListener(this);
        listRechargeGradient.setAdapter(rechargeAdapter);
    }

    private void initBilling(String s) {
        logMessage("base64EncodedPublicKey--------" + s);
        billingHelper = new BillingHelper(GooglePayActivity.this, s);
        billingHelper.setDebugEnabled(true);
        // The setup outcome is delivered to GooglePaySetupListener, which is given this activity.
        billingHelper.startSetup(new GooglePaySetupListener(this));
    }

    boolean acknowledgeResult(Purchase purchase) {
        purchase.getPayload();
        return true;
    }

    /**
     * 发起Google Play购买
     */
    private void startPurchase(String sku, String orderId) {
        // Hides the loading indicator shown by onRechargeSelected on every path, including the
        // early return below.
        hideLoading();

        if (!setupDone) {
            ToastUtils.showToast(GooglePayActivity.this, R.string.li_app_google_pay_setup_error_hint);
            return;
        }

        // When Play services are unavailable, checkPlayServices shows a recovery dialog or
        // finishes the activity, and no purchase is launched.
        if (checkPlayServices()) {
            try {

                // Request code 10001 tags this flow when its result returns through
                // onActivityResult, and the server order number is passed as the purchase's extra
                // data.
                billingHelper.launchPurchaseFlow(this, // activity
                        sku,
                        10001,
                        purchaseFinishedListener,
                        orderId); // extra data
            } catch (IabException e) {
                // A launch failure is only printed; the loading indicator is already hidden and no
                // toast is shown.
                e.printStackTrace();
            }
        }
    }

    /**
     * 检查Google Play Services是否可用
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        boolean supported = true;
        if (resultCode != ConnectionResult.SUCCESS) {

            // Recoverable errors show the library's dialog with request code 101, and other errors
            // close the activity; both return false.
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, 101).show();
            } else {
                logMessage("This device is not supported, Please install google play services");
                finish();
            }
            supported = false;
        }

        return supported;
    }

    @Override
    public void onClick(View v) {

    }

    public void logMessage(String message) {
        Logger2.log("GooglePayActivity", message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.log("GooglePayActivity", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (billingHelper == null) return;

        // Results the billing helper does not claim fall through to the base activity.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Logger2.log("GooglePayActivity", "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.log("GooglePayActivity", "Destroying helper.");
        // The helper is disposed only after setup completed; clearing the field makes a later
        // onActivityResult return early.
        if (billingHelper != null && setupDone) {
            billingHelper.dispose();
            billingHelper = null;
        }
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * @Description 充值
     **/
    @Override
    public void onRechargeSelected(Reward item) {
        Logger2.log("GooglePayActivity", "CLASS GooglePayActivity,FUNC itemClick(),RUN...");
        // No order is created when offline, and checkNetwork shows its own toast.
        if (!checkNetwork()) {
            return;
        }
        // Loading stays visible until startPurchase hides it. The order request sends only the
        // package price, and its reply comes back as a PayOrder event.
        showLoading();
        //创建GooglePay订单
        WithdrawApi.createGoogleOrder(item.amount);// 下单
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGooglePayOrder(PayOrder response) {
        if (response.isSuccess()) {
            Logger2.log("GooglePayActivity", "CLASS GooglePayActivity,FUNC onEventGooglePayOrder(),SUCCESS!");
            // Exact float comparison against the six package prices; for example, an amount of
            // 4.99 launches "usd_5". An amount matching no branch launches nothing, and the
            // loading indicator stays shown.
            if (0.99f == response.amount) {
                startPurchase("usd_1", response.orderNo);
            } else if (4.99f == response.amount) {
                startPurchase("usd_5", response.orderNo);
            } else if (14.99f == response.amount) {
                startPurchase("usd_15", response.orderNo);
            } else if (46.99f == response.amount) {
                startPurchase("usd_47", response.orderNo);
            } else if (89.99f == response.amount) {
                startPurchase("usd_90", response.orderNo);
            } else if (239.99f == response.amount) {
                startPurchase("usd_240", response.orderNo);
            }
        } else if (response.getErrorCode() == 200300) {
            EventBusHelper.getInstance().post(new BalanceRequests.LoginRequiredEvent());
        } else {
            if (response.hasErrorMessage()) {
                ToastUtils.showToast(this, response.getErrorMessage());
            }
            Logger2.log("GooglePayActivity", "CLASS GooglePayActivity,FUNC onEventBalance(),ERR,errcode:" + response.getErrorCode());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGooglePaySuccess(IgnoredResponse response) {
        // A successful server reply re-fetches the account balance, and the result arrives as a
        // separate event.
        if (response.isSuccess()) {
            Logger2.log("GooglePayActivity", "CLASS GooglePayActivity,FUNC onEventGooglePaySuccess(),SUCCESS!");
            // 重新获取用户金额
            RoomRequest.getAccountBalance();
        } else {
            if (response.hasErrorMessage()) {
                ToastUtils.showToast(this, response.getErrorMessage());
            }
            Logger2.log("GooglePayActivity", "CLASS GooglePayActivity,FUNC onEventBalance(),ERR,errcode:" + response.getErrorCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstRecharge(BooleanResult resp) {
        // Only a successful true result changes the grid: true is passed to setSelectable and
        // every item is redrawn.
        if (resp.isSuccess() && resp.rs) {
            rechargeAdapter.setSelectable(resp.rs);
            rechargeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the application context for both the check and the toast.
     */
    public boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastUtils.showToast(getApplicationContext(), R.string.li_room_net_error);
            return false;
        }
        return true;
    }



}
