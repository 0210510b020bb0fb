/*
 * Checks the Pay, CheckUnFinishedPayList and DeleteOrder bridges against the billing client,
 * including the unpaid and destroyed cases.
 */
package com.galbevel.xiyou0218;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

public class PaymentTest extends BridgeTestBase {
    @After
    public void unpaid() {
        // Purchases go back to unpaid after each test, so one test's paying state does not leak
        // into the next.
        BillingClient.setPayingForTest(false);
    }

    @Test
    public void paidOrderIsRepliedAndStaysUnfinishedUntilDeleted() throws Exception {
        assertTrue(logged("启动成功"));
        BillingClient.setPayingForTest(true);
        // Product id 6 becomes the package name plus .6, and status 1 marks a paid order.
        JSONObject pay = reply("Pay", "{\"id\":6,\"passdata\":\"p1\"}");
        assertEquals("com.galbevel.xiyou0218.6", pay.getString("productid"));
        assertEquals("com.galbevel.xiyou0218", pay.getString("packagename"));
        assertEquals("1", pay.getString("status"));
        assertTrue(pay.getString("orderid").startsWith("GPA."));
        String token = pay.getString("purchasetoken");

        // The unconsumed order comes back under the Pay reply name with the same token, until
        // DeleteOrder consumes it.
        assertEquals(token, reply("CheckUnFinishedPayList", "", "Pay").getString("purchasetoken"));
        call("DeleteOrder", "{\"token\":\"" + token + "\"}");
        assertTrue(logged("消耗商品成功" + token));
        assertEquals(0, call("CheckUnFinishedPayList", "").size());
        // Consuming the same token a second time fails and logs code 8.
        call("DeleteOrder", "{\"token\":\"" + token + "\"}");
        assertTrue(logged("消耗商品失败 code8"));
    }

    @Test
    public void unpaidOrBadPayIsOnlyLogged() {
        assertEquals(0, call("Pay", "{\"id\":7,\"passdata\":\"p1\"}").size());
        assertTrue(logged("购买失败 code:1"));
        call("Pay", "{\"passdata\":\"p1\"}");
        assertTrue(logged("支付 json 异常"));
        // The message without an id never reaches the billing helper, so its tag holds only the
        // first call's launch log.
        assertEquals(1, org.robolectric.shadows.ShadowLog.getLogsForTag("GoogleBillingUtil").size());
    }

    @Test
    public void destroyEndsTheBillingConnection() {
        // After destroy, Pay takes the not-ready path and logs a purchase error.
        controller.pause().stop().destroy();
        call("Pay", "{\"id\":8,\"passdata\":\"p1\"}");
        assertTrue(logged("购买错误"));
    }
}
