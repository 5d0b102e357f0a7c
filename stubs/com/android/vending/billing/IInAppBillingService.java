// Stand-in for com.android.vending.billing.IInAppBillingService, the Google Play Store's in-app
// billing service (version 3) that an app reaches by binding to the Play Store app. No store can be
// had here, so this is a plain stand-in that answers as the store does for a user who pays for
// nothing: billing is supported, no purchase is owned, a purchase flow ends cancelled by the user
// (no buy intent), and there is nothing to consume. Nothing in it can be made to answer paid.
//
// Stub.asInterface hands back a binder that is itself an IInAppBillingService living in this
// process (as a bound local service would be); any other binder, or none, is answered by the
// unpaid store.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public interface IInAppBillingService {

    /**
     * 0 when the given item type can be billed for.
     */
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    /**
     * RESPONSE_CODE, and on 0 a BUY_INTENT PendingIntent that runs the store's purchase screen.
     */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    /**
     * RESPONSE_CODE, INAPP_PURCHASE_ITEM_LIST, INAPP_PURCHASE_DATA_LIST, INAPP_DATA_SIGNATURE_LIST
     * and, when more follow, INAPP_CONTINUATION_TOKEN.
     */
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    /**
     * 0 once the purchase with this token is consumed.
     */
    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {

        public static IInAppBillingService asInterface(IBinder binder) {
            if (binder instanceof IInAppBillingService) {
                return (IInAppBillingService) binder;
            }
            return new UnpaidStore();
        }
    }

    /**
     * The store's answers for a user who buys nothing.
     */
    final class UnpaidStore implements IInAppBillingService {
        private static final int OK = 0;
        private static final int USER_CANCELED = 1;
        private static final int ITEM_NOT_OWNED = 8;

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return OK;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", USER_CANCELED);
            return bundle;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", OK);
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
            bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
            return bundle;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            return ITEM_NOT_OWNED;
        }
    }
}
