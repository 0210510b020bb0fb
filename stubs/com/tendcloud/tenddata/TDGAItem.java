// Stand-in for TalkingData's game analytics SDK (see TDGAAccount): keeps and logs item purchases.
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TDGAItem {
    /** Each purchase as {item, itemCount, priceInVirtualCurrency}. */
    public static final List<Object[]> purchases = new ArrayList<>();

    public static void onPurchase(String item, int itemCount, double priceInVirtualCurrency) {
        purchases.add(new Object[] {item, itemCount, priceInVirtualCurrency});
        Log.d("TDGAItem", item + " x" + itemCount + " for " + priceInVirtualCurrency);
    }
}
