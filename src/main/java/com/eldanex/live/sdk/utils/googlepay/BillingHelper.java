/*
 * Wraps the store's bound billing service for one-time "inapp" products. startSetup binds to the
 * store and, once connected, checks billing support. Only a successful check sets setupDone, and
 * checkSetup makes later calls throw IabException until then, after dispose, or while the service
 * is gone. Inventory queries and consumes are posted to a main-thread Handler. A purchase is split
 * in two: launchPurchaseFlow opens the store's screen and keeps the listener and request code, and
 * handleActivityResult, fed from the activity's onActivityResult, takes them back to finish. Store
 * data becomes Purchase objects only after verifyPurchase accepts it under the key given to the
 * constructor.
 */
package com.eldanex.live.sdk.utils.googlepay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;
import com.eldanex.live.lib.util.Logger2;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * In-app billing (Play Store billing service, version 3) for one-time products: binds to the
 * store, lists owned purchases, runs a purchase flow and consumes purchases. Every purchase the
 * store hands over must carry a valid signature under the app's public key, otherwise it counts as
 * not bought. Results reach the listeners on the main thread.
 */
public class BillingHelper {

    private static final String TAG = "BillingHelper";
    /**
     * Billing API version sent with every service call.
     */
    private static final int API_VERSION = 3;
    /**
     * The only product type this helper asks the store about.
     */
    private static final String ITEM_TYPE_INAPP = "inapp";

    // Store response codes.
    static final int RESPONSE_OK = 0;
    /**
     * Also used when binding to the store fails.
     */
    static final int RESPONSE_BILLING_UNAVAILABLE = 3;

    // The helper's own failures.
    static final int HELPER_REMOTE_EXCEPTION = -1001;
    /**
     * Covers more than bad store replies: also setup not done in checkSetup, missing purchase
     * data, and a RESPONSE_CODE of an unknown type.
     */
    static final int HELPER_BAD_RESPONSE = -1002;
    static final int HELPER_VERIFICATION_FAILED = -1003;
    static final int HELPER_SEND_INTENT_FAILED = -1004;
    static final int HELPER_USER_CANCELLED = -1005;
    static final int HELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    static final int HELPER_MISSING_TOKEN = -1007;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface InventoryListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface ConsumeListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private final Context context;
    private final String base64PublicKey;
    /**
     * Runs the async work on the main thread; dispose drops whatever is still queued.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean debugEnabled;
    /**
     * Becomes true only when isBillingSupported answers OK.
     */
    private boolean setupDone;
    /**
     * Once set, it stays set. The service callback and the posted queries and consumes check it,
     * so their listeners are not called after dispose.
     */
    private boolean disposed;
    /**
     * Null until connected, and again after a disconnect or dispose; checkSetup refuses calls
     * while it is null.
     */
    private IInAppBillingService service;
    private ServiceConnection serviceConnection;

    /**
     * Kept between launchPurchaseFlow and handleActivityResult; a second launch replaces the first
     * one's code and listener.
     */
    private int purchaseRequestCode;
    /**
     * A non-null listener marks a purchase flow in progress.
     */
    private OnIabPurchaseFinishedListener purchaseListener;

    public BillingHelper(Context context, String base64PublicKey) {
        // The application context is kept, so the binding is not tied to one activity.
        this.context = context.getApplicationContext();
        this.base64PublicKey = base64PublicKey;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    /**
     * Binds to the store and checks that one-time products can be billed.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        // Setup runs once per helper; after dispose a new helper is needed.
        if (setupDone || disposed) {
            throw new IllegalStateException("BillingHelper is already set up or disposed.");
        }
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // A connection arriving after dispose sets nothing and calls no listener.
                if (disposed) {
                    return;
                }
                service = IInAppBillingService.Stub.asInterface(binder);
                IabResult result;
                try {
                    // Runs on the main thread, where ServiceConnection callbacks arrive.
                    int response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
                    if (response == RESPONSE_OK) {
                        // The only place that enables the other operations.
                        setupDone = true;
                        result = new IabResult(RESPONSE_OK, "Setup successful.");
                    } else {
                        result = new IabResult(response, "Billing v3 is not supported.");
                    }
                } catch (RemoteException e) {
                    result = new IabResult(HELPER_REMOTE_EXCEPTION, "RemoteException while setting up billing.");
                }
                debug("setup: " + result);
                if (listener != null) {
                    listener.onIabSetupFinished(result);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // setupDone stays true, but checkSetup still refuses calls because service is
                // null.
                service = null;
            }
        };
        // Explicit intent aimed at the Play Store package, which service binding requires on newer
        // Android versions.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        boolean bound;
        try {
            // A SecurityException from binding is treated like a failed bind.
            bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bound = false;
        }
        // On failure the listener is still called, but from a post, so it runs after startSetup
        // returns, as in the bound case.
        if (!bound) {
            serviceConnection = null;
            final IabResult result = new IabResult(RESPONSE_BILLING_UNAVAILABLE, "Billing service unavailable on device.");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onIabSetupFinished(result);
                    }
                }
            });
        }
    }

    /**
     * Lists the one-time products the user owns. A purchase whose signature does not verify is
     * left out.
     */
    public void queryInventoryAsync(final InventoryListener listener) throws IabException {
        // Throws at once when not set up; the store is asked later, from the posted runnable.
        checkSetup("queryInventory");
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A fresh inventory on each query, filled only with purchases that verify.
                Inventory inventory = new Inventory();
                IabResult result = queryPurchases(inventory);
                debug("query inventory: " + result);
                // The inventory is passed even on failure and may hold the purchases gathered from
                // earlier pages.
                if (listener != null && !disposed) {
                    listener.onQueryInventoryFinished(result, inventory);
                }
            }
        });
    }

    /**
     * Pages through getPurchases. Each reply may carry a continuation token, which is sent back to
     * get the next page, until a reply has none. Example: a first reply with a token and a second
     * without make two calls, the first with a null token.
     */
    private IabResult queryPurchases(Inventory inventory) {
        String continuationToken = null;
        try {
            do {
                Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP,
                        continuationToken);
                int response = getResponseCode(owned);
                if (response != RESPONSE_OK) {
                    return new IabResult(response, "Error refreshing inventory.");
                }
                ArrayList<String> dataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                // Data and signatures are paired by index, so lists of unequal length cannot be
                // matched.
                if (dataList == null || signatureList == null || dataList.size() != signatureList.size()) {
                    return new IabResult(HELPER_BAD_RESPONSE, "Bad response from the store when listing purchases.");
                }
                for (int i = 0; i < dataList.size(); i++) {
                    String data = dataList.get(i);
                    String signature = signatureList.get(i);
                    // A failed signature drops only that purchase; the rest of the page is still
                    // added.
                    if (verifyPurchase(data, signature)) {
                        // Keyed by product id, so a later purchase of the same product replaces an
                        // earlier one.
                        inventory.addPurchase(new Purchase(data, signature));
                    } else {
                        Logger2.logError(TAG, "purchase signature does not verify, left out: " + data);
                    }
                }
                continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
            } while (!TextUtils.isEmpty(continuationToken));
        } catch (RemoteException e) {
            return new IabResult(HELPER_REMOTE_EXCEPTION, "RemoteException while refreshing inventory.");
        } catch (JSONException e) {
            // Raised by Purchase when an item's data is not a JSON object; the whole query then
            // fails.
            return new IabResult(HELPER_BAD_RESPONSE, "Bad purchase data while refreshing inventory.");
        }
        return new IabResult(RESPONSE_OK, "Inventory refresh successful.");
    }

    /**
     * Asks the store for the purchase screen of sku and starts it for requestCode; the outcome
     * comes through handleActivityResult. When the store gives no purchase screen, the listener is
     * told at once and nothing is bought.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) throws IabException {
        // Throws before the store is contacted.
        checkSetup("launchPurchaseFlow");
        try {
            Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP,
                    extraData);
            int response = getResponseCode(buyIntentBundle);
            // The intent is read only from an OK reply; any other reply leaves it null.
            PendingIntent pendingIntent = response == RESPONSE_OK
                    ? (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT") : null;
            if (pendingIntent == null) {
                debug("no buy intent for " + sku + ", response " + response);
                // An OK reply without an intent becomes HELPER_BAD_RESPONSE; any other reply
                // passes the store's code through.
                finishPurchase(listener, new IabResult(response == RESPONSE_OK ? HELPER_BAD_RESPONSE : response,
                        "Unable to buy item."), null);
                return;
            }
            // Stored before the screen opens, so that handleActivityResult can match the result.
            purchaseRequestCode = requestCode;
            purchaseListener = listener;
            // The three zeros are the flags mask, flag values and extra flags of
            // startIntentSenderForResult.
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            // The screen never opened, so no result will come and the stored listener is dropped.
            purchaseListener = null;
            finishPurchase(listener, new IabResult(HELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            // Thrown by getBuyIntent before anything is stored; the clear also drops a listener
            // left from an earlier flow.
            purchaseListener = null;
            finishPurchase(listener, new IabResult(HELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow."), null);
        }
    }

    /**
     * Takes the purchase screen's result. False when requestCode is not the running purchase
     * flow's. A paid purchase is handed on only with a signature that verifies.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for another request code, or one arriving with no flow open, is left to the
        // caller.
        if (purchaseListener == null || requestCode != purchaseRequestCode) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        // Cleared before any callback, so one flow is finished only once.
        purchaseListener = null;
        if (data == null) {
            finishPurchase(listener, new IabResult(HELPER_BAD_RESPONSE, "Null data in purchase result."), null);
            return true;
        }
        // Missing extras read as OK here, so the outcome then depends on resultCode and the
        // purchase fields.
        int response = getResponseCode(data.getExtras());
        // OK result with OK code is verified. OK result with another code reports that code.
        // RESULT_CANCELED gives HELPER_USER_CANCELLED, and any other result code gives
        // HELPER_UNKNOWN_PURCHASE_RESPONSE.
        if (resultCode == Activity.RESULT_OK && response == RESPONSE_OK) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            if (purchaseData == null || signature == null) {
                finishPurchase(listener, new IabResult(HELPER_BAD_RESPONSE, "Purchase data or signature missing."), null);
                return true;
            }
            Purchase purchase;
            try {
                // Parsed before the check so that the failure message can name the product id.
                purchase = new Purchase(purchaseData, signature);
            } catch (JSONException e) {
                finishPurchase(listener, new IabResult(HELPER_BAD_RESPONSE, "Bad purchase data."), null);
                return true;
            }
            if (!verifyPurchase(purchaseData, signature)) {
                // The purchase is passed along with this failure, so the result, not a non-null
                // purchase, tells whether it was paid.
                finishPurchase(listener, new IabResult(HELPER_VERIFICATION_FAILED,
                        "Signature verification failed for sku " + purchase.getSku()), purchase);
                return true;
            }
            finishPurchase(listener, new IabResult(RESPONSE_OK, "Success"), purchase);
        } else if (resultCode == Activity.RESULT_OK) {
            finishPurchase(listener, new IabResult(response, "Problem purchasing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            finishPurchase(listener, new IabResult(HELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            finishPurchase(listener, new IabResult(HELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null);
        }
        return true;
    }

    private void finishPurchase(OnIabPurchaseFinishedListener listener, IabResult result, Purchase purchase) {
        debug("purchase finished: " + result);
        if (listener != null) {
            listener.onIabPurchaseFinished(result, purchase);
        }
    }

    /**
     * Uses the purchase up so the product can be bought again.
     */
    public void consumeAsync(final Purchase purchase, final ConsumeListener listener) throws IabException {
        checkSetup("consume");
        handler.post(new Runnable() {
            @Override
            public void run() {
                IabResult result;
                String token = purchase.getToken();
                // A purchase without a token is not sent to the store.
                if (TextUtils.isEmpty(token)) {
                    result = new IabResult(HELPER_MISSING_TOKEN, "Purchase has no token: " + purchase.getSku());
                } else {
                    try {
                        int response = service.consumePurchase(API_VERSION, context.getPackageName(), token);
                        result = response == RESPONSE_OK
                                ? new IabResult(RESPONSE_OK, "Successful consume of sku " + purchase.getSku())
                                : new IabResult(response, "Error consuming sku " + purchase.getSku());
                    } catch (RemoteException e) {
                        result = new IabResult(HELPER_REMOTE_EXCEPTION, "Remote exception while consuming.");
                    }
                }
                debug("consume: " + result);
                if (listener != null && !disposed) {
                    listener.onConsumeFinished(purchase, result);
                }
            }
        });
    }

    /**
     * Unbinds from the store. The helper cannot be used afterwards.
     */
    public void dispose() {
        // Set first, so callbacks that still arrive find the helper disposed.
        disposed = true;
        setupDone = false;
        purchaseListener = null;
        if (serviceConnection != null) {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                Logger2.logError(TAG, "unbind: " + e.getMessage());
            }
            serviceConnection = null;
        }
        service = null;
        // Drops queued queries, consumes and a pending bind-failure callback.
        handler.removeCallbacksAndMessages(null);
    }

    private void checkSetup(String operation) throws IabException {
        // Refuses a helper that was disposed, never finished setup, or lost its service.
        if (disposed || !setupDone || service == null) {
            throw new IabException(HELPER_BAD_RESPONSE, "Billing is not set up; cannot " + operation + ".");
        }
    }

    /**
     * RESPONSE_CODE of a store answer; the store sends it as an int or a long, and leaves it out
     * when it is 0.
     */
    private static int getResponseCode(Bundle bundle) {
        // A null bundle and a missing key both read as OK.
        Object code = bundle == null ? null : bundle.get("RESPONSE_CODE");
        if (code == null) {
            return RESPONSE_OK;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        if (code instanceof Long) {
            // A long is narrowed to int.
            return (int) ((Long) code).longValue();
        }
        // Any other value type counts as a malformed reply.
        return HELPER_BAD_RESPONSE;
    }

    /**
     * True only when signature is a valid SHA1withRSA signature of data under the app's public
     * key.
     */
    boolean verifyPurchase(String data, String signature) {
        // An empty data, key or signature fails at once, without any crypto.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // The key is decoded and parsed on every call, from base64 of an X.509
            // SubjectPublicKeyInfo.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // Checks the exact UTF-8 bytes of the JSON as received, so the text must not be
            // reformatted before this.
            verifier.update(data.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            Logger2.logError(TAG, "signature verification failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Only when setDebugEnabled(true); errors go through Logger2.logError either way.
     */
    private void debug(String message) {
        if (debugEnabled) {
            Logger2.log(TAG, message);
        }
    }
}
