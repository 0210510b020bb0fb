/*
 * Links MainActivity to the shared GoogleBillingUtil singleton for Google Play in-app purchases.
 * The constructor registers four listener objects on the singleton. onPurchase starts a purchase
 * from JSON data. Successful in-app purchases are passed to _target.interactionJsVst.paySuccess,
 * and a purchase is consumed only when consumeOrder is called with its token. The back handlers
 * and onDestroy make static calls, so they act on state shared by every user of GoogleBillingUtil.
 */
package com.galbevel.xiyou0218;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.galbevel.googlebilling.GoogleBillingUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleBillingVst {
    public final String TAG = "GoogleBillingVst";
    private MainActivity _target;
    private GoogleBillingUtil googleBillingUtil = null;

    private MyOnPurchaseFinishedListener mOnPurchaseFinishedListener = new MyOnPurchaseFinishedListener();
    private MyOnQueryFinishedListener mOnQueryFinishedListener = new MyOnQueryFinishedListener();
    private MyOnStartSetupFinishedListener mOnStartSetupFinishedListener = new MyOnStartSetupFinishedListener();
    private MyConsumeResponseListener mConsumeResponseListener = new MyConsumeResponseListener();

    public GoogleBillingVst(MainActivity target)
    {
        _target = target;
        // Listeners are attached to the instance from getInstance() before build(_target), and the
        // value build returns is stored for the later purchase, consume and cache calls.
        googleBillingUtil = GoogleBillingUtil.getInstance().setOnPurchaseFinishedListener(mOnPurchaseFinishedListener)
            .setOnQueryFinishedListener(mOnQueryFinishedListener)
            .setOnStartSetupFinishedListener(mOnStartSetupFinishedListener)
            .setConsumeResponseListener(mConsumeResponseListener)
            .build(_target);
    }
    // 返回键
    public void onBackPressed() {
        // This is a static call, so the listeners it clears belong to the shared utility, not only
        // to this object.
        GoogleBillingUtil.cleanListener();
    }
    // 后退
    public void onBackClick(){ GoogleBillingUtil.cleanListener();}
    // 支付
    public void onPurchase(JSONObject data) {
        try
        {
            // A missing "id" or "passdata" throws JSONException, which is only logged, so no
            // purchase starts.
            int id = data.getInt("id");
            String packageName = _target.getPackageName().toLowerCase();
            // The SKU is the lowercased package name plus "." plus the id. For example, id 6 with
            // package com.galbevel.xiyou0218 gives "com.galbevel.xiyou0218.6".
            googleBillingUtil.purchaseInApp(_target, packageName + "." + id, data.getString("passdata"));
        }
        catch (JSONException e)
        {
            Log.d(TAG, "支付 json 异常 data:" + data.toString());
        }
    }

    /** 消费商品 */
    public void consumeOrder(String token) {
        Log.d("GoolgeBillingVst", "购买成功，开始消耗商品" + token);
        // Purchase success does not consume anything, so the caller must pass the purchase token
        // here. The result comes back to MyConsumeResponseListener.
        googleBillingUtil.consumeAsync(token);
    }

    /** 查询商品 */
    public void queryInventoryList()
    {
        // Any return value is ignored, and nothing in this class reads the cache.
        googleBillingUtil.getBillingCacheList();
    }

    public void onDestroy() {
        // This is a static call, so it ends the connection for every user of the shared utility.
        GoogleBillingUtil.endConnection();
        Log.d(TAG, "Destroying helper.");
    }

    // 消费商品结果监听器
    private class MyConsumeResponseListener implements ConsumeResponseListener {
        @Override
        public void onConsumeResponse(int responseCode, String outToken) {
            // Only OK is treated as success; any other code is only logged, so the token stays
            // unconsumed.
            if (responseCode == BillingClient.BillingResponse.OK)
                Log.d("GoolgeBillingVst", "消耗商品成功" + outToken);
            else
                Log.w("GoolgeBillingVst", "消耗商品失败 code" + responseCode);
        }
    }
    // 加载商品信息监听器
    private class MyOnQueryFinishedListener implements GoogleBillingUtil.OnQueryFinishedListener {
        @Override
        public void onQuerySuccess(String typeString, List<SkuDetails> skuDetailsList) {

        }

        @Override
        public void onQueryFail(int responseCode) {
            Log.w("GoolgeBillingVst", "查询失败 code:" + responseCode);
        }

        @Override
        public void onQueryError() {
            Log.w("GoolgeBillingVst", "查询错误");
        }
    }
    // 购买商品监听器
    private class MyOnPurchaseFinishedListener implements GoogleBillingUtil.OnPurchaseFinishedListener {
        @Override
        public void onPurchaseSuccess(List<Purchase> purchases) {
            // A purchase is reported only when its SKU is non-null and getSkuType maps it to
            // INAPP. Any other purchase is skipped without a log entry.
            for (Purchase purchase : purchases) {
                String sku = purchase.getSku();
                if (sku != null) {
                    String skuType = googleBillingUtil.getSkuType(sku);
                    if (skuType != null && skuType.equals(BillingClient.SkuType.INAPP)) {
                        // 购买成功
                        _target.interactionJsVst.paySuccess(purchase);
                        // The log says consumption starts, but nothing is consumed here; that
                        // waits for consumeOrder.
                        Log.d("GoolgeBillingVst", "购买成功，开始消耗商品" + purchase.getPurchaseToken());
                    }
                }
            }
        }

        @Override
        public void onPurchaseFail(int responseCode) {
            Log.w("GoolgeBillingVst", "购买失败 code:" + responseCode);
        }

        @Override
        public void onPurchaseError() {
            // The same fixed text is logged whatever caused the error.
            Log.w("GoolgeBillingVst", "购买错误" + "mBillingClient is null or startConnection fault");
        }
    }
    // 启动监听器
    private class MyOnStartSetupFinishedListener implements GoogleBillingUtil.OnStartSetupFinishedListener {
        @Override
        public void onSetupSuccess() {
            Log.i("GoogleBillingVst", "启动成功");
        }

        @Override
        public void onSetupFail(int responseCode) {
            // Setup failure is logged at info level only, and no retry is made.
            Log.i("GoogleBillingVst", "启动失败 code:" + responseCode);
        }

        @Override
        public void onSetupError() {
            Log.i("GoogleBillingVst", "启动错误 google 服务不可用");
        }
    }



}
