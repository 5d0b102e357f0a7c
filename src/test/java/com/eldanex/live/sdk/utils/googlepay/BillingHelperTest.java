/*
 * Checks BillingHelper against two store setups. Each test sets the helper up with a public key
 * and idles the main looper until setup reports success. The listeners write every result into
 * shared fields, so each assertion reads the latest callback. Without a bound store, the inventory
 * holds no usd_1 purchase and launching a purchase fails. With PaidStore bound, a purchase screen
 * opens, and a returned purchase is accepted only if its signature matches its data under the
 * helper's key.
 */
package com.eldanex.live.sdk.utils.googlepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BillingHelperTest {

    private Activity activity;
    /**
     * Setup, inventory and purchase callbacks all overwrite this field, so it holds the result of
     * whichever finished last.
     */
    private IabResult lastResult;
    private Purchase lastPurchase;
    private Inventory lastInventory;

    private final BillingHelper.OnIabPurchaseFinishedListener purchaseListener =
            new BillingHelper.OnIabPurchaseFinishedListener() {
                @Override
                public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                    lastResult = result;
                    lastPurchase = purchase;
                }
            };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private BillingHelper setUpHelper(String publicKey) {
        BillingHelper helper = new BillingHelper(activity, publicKey);
        helper.startSetup(new BillingHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                lastResult = result;
            }
        });
        // Setup finishes through main-looper callbacks, so the looper must be idled before
        // lastResult is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastResult.isSuccess());
        return helper;
    }

    @Test
    public void theStoreAnswersUnpaidNothingOwnedAndNoPurchaseScreen() throws Exception {
        BillingHelper helper = setUpHelper("YOUR_BASE64_ENCODED_PUBLIC_KEY");

        helper.queryInventoryAsync(new BillingHelper.InventoryListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                lastResult = result;
                lastInventory = inv;
            }
        });
        // The inventory answer also arrives on the main looper. It succeeds, but it holds nothing
        // for usd_1.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastResult.isSuccess());
        assertNull(lastInventory.getPurchase("usd_1"));

        helper.launchPurchaseFlow(activity, "usd_1", 10001, purchaseListener, "order-1");
        assertTrue(lastResult.isFailure());
        assertNull(lastPurchase);
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
    }

    @Test
    public void aPaidPurchaseCountsOnlyWithTheStoresSignature() throws Exception {
        // A fresh 1024-bit RSA pair is made for each run. The helper gets the public half, and the
        // private half signs the purchase data in the store's place.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        // Bind requests for this component name now connect to PaidStore, which setup and
        // launchPurchaseFlow then talk to.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "BillingService"), new PaidStore());
        BillingHelper helper = setUpHelper(Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP));

        helper.launchPurchaseFlow(activity, "usd_1", 10001, purchaseListener, "order-1");
        assertNotNull(shadowOf(activity).getLastIntentSenderRequest());
        String data = "{\"orderId\":\"GPA.1\",\"productId\":\"usd_1\",\"developerPayload\":\"order-1\",\"purchaseToken\":\"t1\"}";
        String signature = sign(keys, data);
        // Request code 10001 matches the launch, so handleActivityResult claims the result and
        // returns true. The signature verifies, and the purchase exposes the orderId and
        // developerPayload from the JSON.
        assertTrue(helper.handleActivityResult(10001, Activity.RESULT_OK, storeResult(data, signature)));
        assertTrue(lastResult.isSuccess());
        assertEquals("GPA.1", lastPurchase.getOrderId());
        assertEquals("order-1", lastPurchase.getPayload());

        // The same signature over other data does not count.
        helper.launchPurchaseFlow(activity, "usd_1", 10001, purchaseListener, "order-2");
        // Only the orderId changes, so the signature still covers the old bytes. Verification
        // fails and the listener receives a failure.
        helper.handleActivityResult(10001, Activity.RESULT_OK, storeResult(data.replace("GPA.1", "GPA.2"), signature));
        assertTrue(lastResult.isFailure());
    }

    /**
     * Builds the extras a purchase result carries: response code 0, plus the raw JSON and its
     * signature under the keys the helper reads.
     */
    private static Intent storeResult(String data, String signature) {
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data)
                .putExtra("INAPP_DATA_SIGNATURE", signature);
    }

    /**
     * Signs with SHA1withRSA over the UTF-8 bytes and encodes in Base64 without line breaks, the
     * form that the helper's check accepts in the test above.
     */
    private static String sign(KeyPair keys, String data) throws Exception {
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes("UTF-8"));
        return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
    }

    /**
     * Test-only store that sells: it hands out a purchase screen.
     */
    private static class PaidStore extends IInAppBillingService.Stub {
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            // 0 is the success response code, which the assertion in setUpHelper depends on.
            return 0;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 0);
            // An empty immutable PendingIntent is enough, because the test only checks that an
            // intent sender was started, not where it leads.
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                    new Intent(), PendingIntent.FLAG_IMMUTABLE));
            return bundle;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
            Bundle bundle = new Bundle();
            // Empty lists mean nothing is owned when the inventory is queried.
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
            bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
            return bundle;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            return 0;
        }
    }
}
