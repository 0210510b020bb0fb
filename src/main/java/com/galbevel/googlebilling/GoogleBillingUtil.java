/*
 * Keeps one Google Play billing connection for the whole app and routes its results to listeners
 * the caller sets. Callers chain the setters, then call build, which creates the client and starts
 * connecting, with the setup result going to the setup listener. Purchases launched by
 * purchaseInApp and purchases still owned from getBillingCacheList both reach the purchase
 * listener, and consumeAsync reports to the consume listener. The client and listeners are static,
 * so every holder of the instance shares them, and a later build replaces the client. Calls made
 * before the connection is ready take their error path.
 */
package com.galbevel.googlebilling;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Wraps the Google Play billing client: one shared instance, its listeners and the sku types seen. */
public class GoogleBillingUtil {
    private static final String TAG = "GoogleBillingUtil";
    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    private static final GoogleBillingUtil mGoogleBillingUtil = new GoogleBillingUtil();
    /**
     * Null until build runs; the readiness checks below treat null as not connected.
     */
    private static BillingClient mBillingClient;
    private static OnPurchaseFinishedListener mOnPurchaseFinishedListener;
    private static OnQueryFinishedListener mOnQueryFinishedListener;
    private static OnStartSetupFinishedListener mOnStartSetupFinishedListener;
    private static ConsumeResponseListener mConsumeResponseListener;
    /**
     * Sku to sku type, filled only by purchaseInApp and getBillingCacheList; it is an instance
     * field, but with the single instance it acts as one shared map.
     */
    private final Map<String, String> skuTypes = new HashMap<>();

    public static GoogleBillingUtil getInstance() {
        return mGoogleBillingUtil;
    }

    /**
     * Each setter returns this so the calls can be chained before build.
     */
    public GoogleBillingUtil setOnPurchaseFinishedListener(OnPurchaseFinishedListener listener) {
        mOnPurchaseFinishedListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnQueryFinishedListener(OnQueryFinishedListener listener) {
        mOnQueryFinishedListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnStartSetupFinishedListener(OnStartSetupFinishedListener listener) {
        mOnStartSetupFinishedListener = listener;
        return this;
    }

    public GoogleBillingUtil setConsumeResponseListener(ConsumeResponseListener listener) {
        mConsumeResponseListener = listener;
        return this;
    }

    public GoogleBillingUtil build(Context context) {
        // The purchases listener is attached here, so purchase results for this client arrive in
        // MyPurchasesUpdatedListener.
        mBillingClient = BillingClient.newBuilder(context).setListener(new MyPurchasesUpdatedListener()).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                // With no setup listener the setup result is dropped, so the listener must be set
                // before build to hear it.
                if (mOnStartSetupFinishedListener == null) {
                    return;
                }
                // Three outcomes: OK is success, SERVICE_UNAVAILABLE counts as an error like a
                // disconnect, and any other code is a failure that carries the code.
                if (responseCode == BillingClient.BillingResponse.OK) {
                    mOnStartSetupFinishedListener.onSetupSuccess();
                } else if (responseCode == BillingClient.BillingResponse.SERVICE_UNAVAILABLE) {
                    mOnStartSetupFinishedListener.onSetupError();
                } else {
                    mOnStartSetupFinishedListener.onSetupFail(responseCode);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                if (mOnStartSetupFinishedListener != null) {
                    // A lost connection is reported through the same onSetupError as an
                    // unavailable service.
                    mOnStartSetupFinishedListener.onSetupError();
                }
            }
        });
        return this;
    }

    /** Launches the in-app billing flow for sku; passdata goes to the flow as its account id. */
    public void purchaseInApp(Activity activity, String sku, String passdata) {
        // Not connected yet: the caller hears onPurchaseError and no flow is launched, so no
        // purchase listener callback follows.
        if (mBillingClient == null || !mBillingClient.isReady()) {
            if (mOnPurchaseFinishedListener != null) {
                mOnPurchaseFinishedListener.onPurchaseError();
            }
            return;
        }
        // Recorded before launching, so getSkuType answers for this sku even if the flow then
        // fails.
        skuTypes.put(sku, BillingClient.SkuType.INAPP);
        BillingFlowParams params = BillingFlowParams.newBuilder().setSku(sku)
                .setType(BillingClient.SkuType.INAPP).setAccountId(passdata).build();
        // The launch code is only logged; the purchase outcome arrives later through
        // MyPurchasesUpdatedListener.
        int responseCode = mBillingClient.launchBillingFlow(activity, params);
        Log.d(TAG, "launchBillingFlow " + sku + " code:" + responseCode);
    }

    public void consumeAsync(String purchaseToken) {
        if (mBillingClient == null) {
            Log.w(TAG, "consumeAsync: no billing client");
            return;
        }
        // The result is forwarded with its token; with no consume listener set it is dropped.
        mBillingClient.consumeAsync(purchaseToken, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String outToken) {
                if (mConsumeResponseListener != null) {
                    mConsumeResponseListener.onConsumeResponse(responseCode, outToken);
                }
            }
        });
    }

    /** The in-app purchases still owned, handed again to the purchase listener; null on failure. */
    public List<Purchase> getBillingCacheList() {
        if (mBillingClient == null || !mBillingClient.isReady()) {
            if (mOnQueryFinishedListener != null) {
                mOnQueryFinishedListener.onQueryError();
            }
            return null;
        }
        // queryPurchases returns its result directly rather than through a callback, so the list
        // can be returned from this method.
        Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (result.getResponseCode() != BillingClient.BillingResponse.OK) {
            if (mOnQueryFinishedListener != null) {
                mOnQueryFinishedListener.onQueryFail(result.getResponseCode());
            }
            return null;
        }
        List<Purchase> purchases = result.getPurchasesList();
        for (Purchase purchase : purchases) {
            skuTypes.put(purchase.getSku(), BillingClient.SkuType.INAPP);
        }
        // Owned purchases are handed to the purchase listener as if just bought, so unconsumed
        // orders get processed again; an empty list returns without a callback.
        if (mOnPurchaseFinishedListener != null && !purchases.isEmpty()) {
            mOnPurchaseFinishedListener.onPurchaseSuccess(purchases);
        }
        return purchases;
    }

    public String getSkuType(String sku) {
        // Null for any sku not seen by purchaseInApp or getBillingCacheList.
        return skuTypes.get(sku);
    }

    /**
     * Clears only the listeners; the client and the sku map stay, and later results are dropped by
     * the null checks.
     */
    public static void cleanListener() {
        mOnPurchaseFinishedListener = null;
        mOnQueryFinishedListener = null;
        mOnStartSetupFinishedListener = null;
        mConsumeResponseListener = null;
    }

    public static void endConnection() {
        // Skipped when the client was never built or is not ready.
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
        }
    }

    private class MyPurchasesUpdatedListener implements PurchasesUpdatedListener {
        @Override
        public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
            if (mOnPurchaseFinishedListener == null) {
                return;
            }
            // An OK code with a null list still goes to onPurchaseFail, carrying the OK code;
            // every other code also reports as a failure.
            if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
                mOnPurchaseFinishedListener.onPurchaseSuccess(purchases);
            } else {
                mOnPurchaseFinishedListener.onPurchaseFail(responseCode);
            }
        }
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseSuccess(List<Purchase> purchases);

        void onPurchaseFail(int responseCode);

        void onPurchaseError();
    }

    public interface OnQueryFinishedListener {
        void onQuerySuccess(String typeString, List<SkuDetails> skuDetailsList);

        void onQueryFail(int responseCode);

        void onQueryError();
    }

    public interface OnStartSetupFinishedListener {
        void onSetupSuccess();

        void onSetupFail(int responseCode);

        void onSetupError();
    }
}
