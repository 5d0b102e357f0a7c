/*
 * Robolectric tests that drive the wallet and recharge screens as a user would. Before each test,
 * openTheWallet logs in a new account through StandInSession and stores its uid and web token with
 * LoginManager. It then opens MyDiamondActivity from the intent that UIUtils.openMyDiamond starts
 * from a plain activity. Each test follows the intents the screens start, into the history, Google
 * Pay and recharge screens, and checks views, dialogs and toasts. settle() lets background answers
 * reach the main thread. logOut clears the login after each test.
 */
package com.eldanex.live.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.LoginInfo;
import com.eldanex.live.model.UserInfo2;
import com.eldanex.live.request.RequestDispatcher;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.SdkConfig;
import com.eldanex.live.sdk.event.EventBusHelper;
import com.eldanex.live.utils.UIUtils;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeScreensTest {
    /**
     * Static, so it counts across the whole run and gives each test its own account number: the
     * first test logs in as "8613000001210", the next as "8613000001211".
     */
    private static int phones;
    private ActivityController<MyDiamondActivity> walletScreen;
    private MyDiamondActivity wallet;

    /** Logs in as the login screen does; the answers then reach the screens as in the app. */
    @Before
    public void openTheWallet() throws Exception {
        UserInfo2 user = new StandInSession().login("86130000012" + (10 + phones++));
        LoginInfo login = new LoginInfo();
        login.uid = user.uid;
        login.webToken = user.webToken;
        LoginManager.setLogin(login);
        RequestDispatcher.getInstance().setManager(EventBusHelper.getInstance());
        // the personal page's wallet entry
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        UIUtils.openMyDiamond(home);
        // The wallet is built from the exact intent openMyDiamond started, so it gets whatever
        // extras the app puts there.
        walletScreen = Robolectric.buildActivity(MyDiamondActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        wallet = walletScreen.get();
        settle();
    }

    @After
    public void logOut() {
        LoginManager.clearLogin();
    }

    /**
     * Sleeps 100 ms and then runs the queued main-looper tasks, five times over (about half a
     * second). This gives work on other threads time to post its results back. An answer that
     * takes longer than this is not seen by the assertions.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theWalletShowsTheBalanceAndAnEmptyRechargeHistory() throws Exception {
        assertEquals("1000", ((TextView) wallet.findViewById(R.id.tv_wealth)).getText().toString());

        // Calls the title bar's handler directly with a null view, then builds the history screen
        // from the intent it started.
        wallet.onRightTextClick(null);
        RechargeHistoryActivity history = Robolectric.buildActivity(RechargeHistoryActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        settle();
        assertEquals(View.VISIBLE, history.findViewById(R.id.view_empty).getVisibility());
    }

    @Test
    public void theWalletsPagesLeaveTheBusWhenTheWalletCloses() {
        // The first page of the wallet's pager must be registered on the default EventBus while
        // the wallet lives and unregistered once destroy() has run.
        View page = ((ViewGroup) wallet.findViewById(R.id.vp_container)).getChildAt(0);
        assertTrue(EventBus.getDefault().isRegistered(page));
        walletScreen.destroy();
        assertFalse(EventBus.getDefault().isRegistered(page));
    }

    @Test
    public void aGooglePayOrderStopsAtThePlayServicesCheckOfAHostWithoutThem() throws Exception {
        wallet.findViewById(R.id.ll_google_pay).performClick();
        GooglePayActivity pay = Robolectric.buildActivity(GooglePayActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        settle();
        assertTrue(pay.setupDone);
        RecyclerView items = (RecyclerView) pay.findViewById(R.id.listview_recharge_gradient);
        assertEquals(6, items.getAdapter().getItemCount());

        items.getChildAt(0).findViewById(R.id.ll_item_money).performClick();
        settle();
        // the order was made, so the loading dialog gave way to Google Play services' error dialog
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The recharge class a room opens while the SDK runs disabled (SdkConfig.init(app, false)). */
    private WXPayEntryActivity openRecharge() {
        // The recharge class name is read while the SDK is disabled, the mode a room uses. The SDK
        // is enabled again right after, and coinConfig is replaced with a fresh default, so the
        // recharge screen opens with these settings.
        SdkConfig.getInstance().setEnabled(false);
        Intent recharge = new Intent().setClassName(wallet, SdkConfig.getInstance().getRechargeClassName());
        SdkConfig.getInstance().setEnabled(true);
        SdkConfig.getInstance().coinConfig = new SdkConfig.CoinConfig();
        assertEquals(WXPayEntryActivity.class.getName(), recharge.getComponent().getClassName());
        return Robolectric.buildActivity(WXPayEntryActivity.class, recharge).setup().get();
    }

    @Test
    public void theRechargeScreenOpensWithTheBalanceAndNoPayNowBeforeAnAmount() throws Exception {
        WXPayEntryActivity pay = openRecharge();
        settle();
        assertEquals("1000", ((TextView) pay.findViewById(R.id.txt_balance)).getText().toString());
        assertEquals(View.INVISIBLE, pay.findViewById(R.id.li_recharge_sure).getVisibility());
    }

    @Test
    public void theRechargeHintGroupsTheDiamondsByThousands() {
        WXPayEntryActivity pay = openRecharge();
        EditText amount = (EditText) pay.findViewById(R.id.et_recharge_pay);
        TextView hint = (TextView) pay.findViewById(R.id.tv_recharge_bean);
        amount.setText("25");
        // The hint shows ten diamonds per unit entered: 25 gives 250, and 123456 gives 1234560,
        // written with thousands separators as 1,234,560.
        assertEquals("Recharge 250 diamonds", hint.getText().toString());
        amount.setText("123456");
        assertEquals("Recharge 1,234,560 diamonds", hint.getText().toString());
    }

    @Test
    public void anAlipayRechargeThatIsNotPaidIsReportedCancelled() throws Exception {
        WXPayEntryActivity pay = openRecharge();
        ((EditText) pay.findViewById(R.id.et_recharge_pay)).setText("10");
        pay.findViewById(R.id.li_recharge_sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_zhifubao).performClick();
        settle();
        // The Alipay PayTask in this build answers every payment with resultStatus 6001, so the
        // screen shows its cancel text.
        assertEquals(pay.getString(R.string.li_app_pay_cancel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAlipayOrderTheServerRefusesIsShownOnTheScreen() throws Exception {
        WXPayEntryActivity pay = openRecharge();
        // Sets a web token the server should refuse, so the order request fails before any payment
        // starts.
        LiveSdkManager.getInstance().setWebToken("expired");
        // the app's first toast, as after a start: the shared toast is made by this one
        Field shared = ToastUtils.class.getDeclaredField("toast");
        shared.setAccessible(true);
        // The field is static and outlives earlier tests; clearing it makes ToastUtils build its
        // shared toast again on the next call.
        shared.set(null, null);
        ((EditText) pay.findViewById(R.id.et_recharge_pay)).setText("10");
        pay.findViewById(R.id.li_recharge_sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_zhifubao).performClick();
        settle();
        assertEquals("Request failed", ShadowToast.getTextOfLatestToast());
    }
}
