// Stand-in for Google Play Billing 1.x's product details (see BillingClient); nothing reads them.
package com.android.billingclient.api;

public class SkuDetails {
}
