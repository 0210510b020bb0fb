// Stand-in for Google Play Billing 1.x (billing, not served here): a store on this device that
// connects at once. A billing flow answers that the user cancelled, unless a test's own call to
// setPayingForTest lets flows pay; a paid purchase stays owned until it is consumed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    private static final String TAG = "BillingClient";
    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean paying;
    private static int orders;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface BillingResponse {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds even without a listener, unlike Play Billing, whose builder throws
         * IllegalArgumentException when the listener or context is missing.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Only a test's own call: whether the billing flows that follow pay. */
    public static void setPayingForTest(boolean pay) {
        paying = pay;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        // Reports OK at once on the caller's thread, where Play Billing calls back only after
        // binding to its service.
        stateListener.onBillingSetupFinished(BillingResponse.OK);
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Shows no purchase screen and tells the listener before returning, where Play Billing reports
     * the purchase later.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> purchases = null;
        int code;
        if (!ready) {
            code = BillingResponse.SERVICE_DISCONNECTED;
        } else if (findOwned(params.getSku(), null) != null) {
            code = BillingResponse.ITEM_ALREADY_OWNED;
        } else if (!paying) {
            code = BillingResponse.USER_CANCELED;
        } else {
            Purchase purchase = new Purchase(String.format("GPA.%04d", ++orders), params.getSku(),
                    params.getSkuType(), UUID.randomUUID().toString());
            owned.add(purchase);
            purchases = Collections.singletonList(purchase);
            code = BillingResponse.OK;
        }
        Log.d(TAG, "flow " + params.getSku() + " for " + params.getAccountId() + ": " + code);
        listener.onPurchasesUpdated(code, purchases);
        return code;
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener consumeListener) {
        Purchase purchase = findOwned(null, purchaseToken);
        if (purchase != null) {
            owned.remove(purchase);
        }
        // Calls back at once, where Play Billing consumes asynchronously.
        consumeListener.onConsumeResponse(purchase != null ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED, purchaseToken);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        }
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : owned) {
            if (purchase.skuType.equals(skuType)) {
                list.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(BillingResponse.OK, list);
    }

    private static Purchase findOwned(String sku, String token) {
        for (Purchase purchase : owned) {
            if (purchase.getSku().equals(sku) || purchase.getPurchaseToken().equals(token)) {
                return purchase;
            }
        }
        return null;
    }
}
