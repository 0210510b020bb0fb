/*
 * Checks that each analytics bridge call fans out to Facebook app events, AppsFlyer and the TDGA
 * account, item and currency records. The fields are renamed and typed as each one expects. Every
 * test sends JSON through call and reads back the latest Facebook event, the latest AppsFlyer
 * event or the TDGA state. Bad input is covered too: a message that is not JSON still tracks a
 * login, and a checkout missing a field sends nothing and logs an error.
 */
package com.galbevel.xiyou0218;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAVirtualCurrency;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class AnalyticsTest extends BridgeTestBase {
    /**
     * Fields shared by the registration and login messages, written without braces so tests can
     * splice them into a larger object.
     */
    static final String ACCOUNT = "\"registrationMethod\":\"facebook\",\"level\":3,\"serverid\":\"s1\",\"rolename\":\"Wukong\",\"age\":20";
    /**
     * Checkout fields, reused so the pay-success call refers to the same order o1.
     */
    static final String CHECKOUT = "\"orderId\":\"o1\",\"contentId\":\"c1\",\"contentType\":\"gold\",\"currency\":\"USD\",\"numItems\":2,\"valToSum\":4.99";

    /**
     * Latest Facebook event, or null when nothing was logged, which lets the missing-field test
     * assert that nothing went out.
     */
    Bundle facebookEvent() {
        List<Bundle> events = activity.logger.getLoggedEvents();
        return events.isEmpty() ? null : events.get(events.size() - 1);
    }

    /**
     * Unlike facebookEvent, this assumes at least one event, since get on an empty list throws.
     */
    static Map<String, Object> appsFlyerEvent() {
        List<Map<String, Object>> events = AppsFlyerLib.getInstance().getTrackedEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void registrationSendsEventsAndSetsTheAccount() {
        // gender 1 maps to FEMALE, and registration method facebook maps to account type TYPE1.
        call("CompletedRegistration", "{\"accountid\":\"r1\"," + ACCOUNT + ",\"gender\":1}");
        assertEquals("fb_mobile_complete_registration", facebookEvent().getString("_eventName"));
        assertEquals("facebook", facebookEvent().getString("fb_registration_method"));
        assertEquals("af_complete_registration", appsFlyerEvent().get("eventName"));
        assertEquals("facebook", appsFlyerEvent().get("af_registration_method"));
        TDGAAccount account = TDGAAccount.getAccount("r1");
        assertEquals(TDGAAccount.AccountType.TYPE1, account.accountType);
        assertEquals(3, account.level);
        assertEquals(20, account.age);
        assertEquals(TDGAAccount.Gender.FEMALE, account.gender);

        // Without a gender key the account still gets age 20 but its gender stays null, and this
        // second registration makes two Facebook events in all.
        call("CompletedRegistration", "{\"accountid\":\"r2\"," + ACCOUNT + "}");
        assertEquals(2, activity.logger.getLoggedEvents().size());
        assertEquals(20, TDGAAccount.getAccount("r2").age);
        assertNull(TDGAAccount.getAccount("r2").gender);
    }

    @Test
    public void achievementSendsSuccessAsNumberAndBoolean() {
        call("UnlockedAchievement", "{\"contentName\":\"intro\",\"contentId\":\"t1\",\"success\":true}");
        assertEquals("fb_mobile_tutorial_completion", facebookEvent().getString("_eventName"));
        // The same success flag goes to Facebook as the number 1 and to AppsFlyer as the boolean
        // true.
        assertEquals(1, facebookEvent().getInt("fb_success"));
        assertEquals("af_tutorial_completion", appsFlyerEvent().get("eventName"));
        assertEquals(true, appsFlyerEvent().get("af_success"));
    }

    @Test
    public void checkoutThenPaySuccessCompletesTheCharge() {
        call("SubmitCheckPay", "{" + CHECKOUT + ",\"contentData\":\"d\",\"paymentInfoAvailable\":true,\"paymentType\":\"gp\"}");
        assertEquals("fb_mobile_initiated_checkout", facebookEvent().getString("_eventName"));
        assertEquals(4.99, facebookEvent().getDouble("_valueToSum"), 0);
        assertEquals("af_initiated_checkout", appsFlyerEvent().get("eventName"));
        assertEquals(4.99, appsFlyerEvent().get("af_price"));
        assertEquals(2, appsFlyerEvent().get("af_quantity"));
        // Checkout opens a TDGA charge under order o1 with amount 4.99, still marked unsuccessful.
        assertEquals(false, TDGAVirtualCurrency.charges.get("o1").get("success"));
        assertEquals(4.99, TDGAVirtualCurrency.charges.get("o1").get("currencyAmount"));

        // Pay success with the same order id marks that o1 charge successful.
        call("SubmitPaySuccess", "{" + CHECKOUT + ",\"receiptId\":\"rc1\"}");
        assertEquals("af_purchase", appsFlyerEvent().get("eventName"));
        assertEquals("o1", appsFlyerEvent().get("af_order_id"));
        assertEquals("rc1", appsFlyerEvent().get("af_receipt_id"));
        assertEquals(true, TDGAVirtualCurrency.charges.get("o1").get("success"));
    }

    @Test
    public void spentCreditsReachesAllThree() {
        call("SpentCredits", "{\"credits_used\":5,\"credits_remaining\":7,\"credits_id\":\"sword\",\"credits_type\":\"weapon\",\"credits_quantity\":1}");
        assertEquals("fb_mobile_spent_credits", facebookEvent().getString("_eventName"));
        assertEquals(7, facebookEvent().getInt("credits_remaining"));
        assertEquals("af_spent_credits", appsFlyerEvent().get("eventName"));
        // The item purchase records credits_id and credits_quantity, here sword and 1.
        Object[] purchase = TDGAItem.purchases.get(TDGAItem.purchases.size() - 1);
        assertEquals("sword", purchase[0]);
        assertEquals(1, purchase[1]);
    }

    @Test
    public void loginAndLevelSetTheAccount() {
        call("SubmitLogin", "{\"accountid\":\"l1\"," + ACCOUNT + ",\"gender\":0}");
        assertEquals(TDGAAccount.Gender.MALE, TDGAAccount.getAccount("l1").gender);
        assertEquals("af_login", appsFlyerEvent().get("eventName"));
        int tracked = AppsFlyerLib.getInstance().getTrackedEvents().size();
        // A message that is not JSON still tracks one AppsFlyer login event.
        call("SubmitLogin", "not json");
        assertEquals(tracked + 1, AppsFlyerLib.getInstance().getTrackedEvents().size());

        // TDLevel changes the level of account l1, set by the login above, from 3 to 9.
        call("TDLevel", "{\"accountId\":\"l1\",\"level\":9}");
        assertEquals(9, TDGAAccount.getAccount("l1").level);
    }

    @Test
    public void missingFieldSendsNothingAndIsLogged() {
        int tracked = AppsFlyerLib.getInstance().getTrackedEvents().size();
        // Without paymentInfoAvailable the checkout sends no Facebook or AppsFlyer event and only
        // writes a log line.
        call("SubmitCheckPay", "{" + CHECKOUT + ",\"contentData\":\"d\",\"paymentType\":\"gp\"}");
        assertNull(facebookEvent());
        assertEquals(tracked, AppsFlyerLib.getInstance().getTrackedEvents().size());
        assertTrue(logged("发起充值数据异常"));
    }
}
