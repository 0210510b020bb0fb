// Stand-in for TalkingData's game analytics SDK (see TDGAAccount): keeps and logs charge requests
// by order id; onChargeSuccess marks one done.
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TDGAVirtualCurrency {
    public static final Map<String, Map<String, Object>> charges = new HashMap<>();

    public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
            double virtualCurrencyAmount, String paymentType) {
        Map<String, Object> charge = new HashMap<>();
        charge.put("iapId", iapId);
        charge.put("currencyAmount", currencyAmount);
        charge.put("currencyType", currencyType);
        charge.put("virtualCurrencyAmount", virtualCurrencyAmount);
        charge.put("paymentType", paymentType);
        charge.put("success", false);
        charges.put(orderId, charge);
        Log.d("TDGAVirtualCurrency", "request " + orderId + " " + charge);
    }

    public static void onChargeSuccess(String orderId) {
        Map<String, Object> charge = charges.get(orderId);
        if (charge != null) {
            charge.put("success", true);
        }
        Log.d("TDGAVirtualCurrency", "success " + orderId + (charge == null ? ": no such request" : ""));
    }
}
