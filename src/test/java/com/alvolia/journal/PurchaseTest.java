/*
 * Drives the RuStore purchase flows through the engine's static calls and checks what each grants.
 * Catalogue products, stored purchases, the next payment result and a log of confirm and delete
 * calls live in static fields shared by all tests, so resetStore clears them before and after each
 * test. buy shows the cancel overlay first, as the engine does, so overlayShown afterwards tells
 * whether the flow has ended. The last test checks that the Play billing helper answers
 * FEATURE_NOT_SUPPORTED to every request.
 */
package com.alvolia.journal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alvolia.journal.util.BillingV8Helper;
import com.android.billingclient.api.BillingClient.BillingResponseCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import ru.rustore.sdk.billingclient.model.product.Product;
import ru.rustore.sdk.billingclient.model.purchase.PaymentResult;
import ru.rustore.sdk.billingclient.model.purchase.Purchase;
import ru.rustore.sdk.billingclient.model.purchase.PurchaseState;

/** Jobs 14-16 and 27: RuStore purchases, restore, prices; the Play billing flavour's helper. */
public class PurchaseTest extends AppTestBase {

    /**
     * Running both before and after clears state left by an earlier test, even one that failed,
     * and restores the present flag.
     */
    @Before
    @After
    public void resetStore() {
        ph.a_2.products.clear();
        ph.b_2.purchases.clear();
        ph.b_2.paymentResult = null;
        ph.b_2.calls.clear();
        ph.b_2.withhold = false;
        th.d_2.a.present = true;
    }

    /** Products load at create, so the catalogue is filled before the app starts. */
    private void startWith(String... ids) {
        // Each product gets price 14900 with currency "р."; they must be added before startApp.
        for (String id : ids) ph.a_2.products.add(new Product(id, 14900, "р."));
        startApp();
    }

    private boolean overlayShown() {
        return activity.loadingMessage.getVisibility() == View.VISIBLE;
    }

    private void buy(Runnable engineCall) {
        GL2JNIActivity.showCancelMessage();
        engineCall.run();
        settle();
    }

    @Test
    public void adOffPurchaseStoresKeyAndRemovesBanners() {
        startWith("szh_adoff");
        GL2JNIActivity.stopLoadingAnimation();
        GL2JNIActivity.showTopBanner();
        settle();
        // Either kind of top banner counts as shown.
        assertTrue(GL2JNIActivity.getAdViewTop() != null || GL2JNIActivity.getAdYViewTop() != null);
        // The payment result is set before the purchase is started.
        ph.b_2.paymentResult = new PaymentResult.Success("szh_adoff", "pa");
        buy(GL2JNIActivity::buyInAppPurchaseAdOff);
        // The ad-off purchase stores ad_off, removes all four banners and hides the overlay.
        assertTrue(GL2JNIActivity.isKeyUsed("ad_off"));
        assertNull(GL2JNIActivity.getAdViewTop());
        assertNull(GL2JNIActivity.getAdYViewTop());
        assertNull(GL2JNIActivity.getAdViewBottom());
        assertNull(GL2JNIActivity.getAdYViewBottom());
        assertFalse(overlayShown());
    }

    @Test
    public void subscriptionAndPromptPackGrants() {
        startWith("szh_promts_8", "szh_subs_month");
        GL2JNIActivity.showTopBanner();
        settle();
        ph.b_2.paymentResult = new PaymentResult.Success("szh_promts_8", "p8");
        buy(GL2JNIActivity::buyInAppPurchasePromts8);
        // The prompt pack is confirmed once, with its purchase id.
        assertEquals(Collections.singletonList("confirm p8"), ph.b_2.calls);
        assertFalse(overlayShown());

        ph.b_2.paymentResult = new PaymentResult.Success("szh_subs_month", "ps");
        buy(GL2JNIActivity::buyInAppPurchaseSubsMonth);
        // The subscription removes the top banners and makes prompts unlimited, yet stores no
        // ad_off key.
        assertTrue(activity.subsActive);
        assertTrue(GL2JNIActivity.promtsIsUnlimited());
        assertNull(GL2JNIActivity.getAdViewTop());
        assertNull(GL2JNIActivity.getAdYViewTop());
        assertFalse(GL2JNIActivity.isKeyUsed("ad_off"));
    }

    @Test
    public void purchaseRefusedWithoutProductOrPrice() {
        ph.a_2.products.add(new Product("szh_subs_week", 0, "р."));
        startApp();
        // A success is prepared, yet neither purchase may start: ad-off is not in the catalogue
        // and the week subscription's price is 0.
        ph.b_2.paymentResult = new PaymentResult.Success("szh_adoff", "pa");
        buy(GL2JNIActivity::buyInAppPurchaseAdOff); // not in the catalogue
        assertFalse(overlayShown());
        buy(GL2JNIActivity::buyInAppPurchaseSubsWeek); // price 0
        assertFalse(overlayShown());
        assertFalse(GL2JNIActivity.isKeyUsed("ad_off"));
        assertFalse(activity.subsActive);
    }

    @Test
    public void cancelledPurchaseGrantsNothing() {
        startWith("szh_adoff", "szh_promts_8", "szh_subs_week");
        // No payment result is set, so each flow ends without a purchase and the overlay is
        // hidden.
        buy(GL2JNIActivity::buyInAppPurchaseAdOff);
        assertFalse(overlayShown());
        assertFalse(GL2JNIActivity.isKeyUsed("ad_off"));
        buy(GL2JNIActivity::buyInAppPurchasePromts8);
        assertFalse(overlayShown());
        // The unfinished prompt-pack purchase is deleted, with a call naming
        // purchase_szh_promts_8.
        assertEquals(Collections.singletonList("delete purchase_szh_promts_8"), ph.b_2.calls);
        buy(GL2JNIActivity::buyInAppPurchaseSubsWeek);
        assertFalse(overlayShown());
        assertFalse(activity.subsActive);
    }

    @Test
    public void watchdogFailsSilentPurchaseAfter12sUnlessPaused() {
        startWith("szh_promts_8");
        // With withhold set the purchase gets no answer, so only the watchdog can end it.
        ph.b_2.withhold = true;
        buy(GL2JNIActivity::buyInAppPurchasePromts8);
        // At 11.9 s the overlay is still shown and at 12.1 s it is gone, so the limit lies between
        // them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(11_900));
        assertTrue(overlayShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(overlayShown());

        buy(GL2JNIActivity::buyInAppPurchasePromts8);
        controller.pause(); // the payment screen opened
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        // 13 s is past the limit, yet the paused activity keeps the overlay.
        assertTrue(overlayShown());
        // Resumes, so the activity is back in the state closeApp's pause expects.
        controller.resume();
    }

    @Test
    public void restoreConfirmsPaidDeletesUnfinishedAndRestoresAdOffAndSubscription() {
        startApp();
        ph.b_2.purchases.addAll(Arrays.asList(
                new Purchase("pa", "szh_adoff", PurchaseState.CONFIRMED),
                new Purchase("py", "szh_subs_year", PurchaseState.CONFIRMED),
                new Purchase("p8", "szh_promts_8", PurchaseState.PAID),
                new Purchase("p32", "szh_promts_32", PurchaseState.CREATED)));
        GL2JNIActivity.restoreInApps();
        settle();
        // Each PAID purchase is confirmed and each CREATED one deleted, in list order; CONFIRMED
        // ones get no call.
        assertEquals(Arrays.asList("confirm p8", "delete p32"), ph.b_2.calls);
        assertTrue(GL2JNIActivity.isKeyUsed("ad_off"));
        assertTrue(activity.subsActive);
        assertFalse(overlayShown());
    }

    @Test
    public void oneRestoreAtATime() {
        startApp();
        ph.b_2.purchases.add(new Purchase("p8", "szh_promts_8", PurchaseState.PAID));
        GL2JNIActivity.restoreInApps();
        // The second call comes while the first flow runs and is dropped, so p8 is confirmed only
        // once.
        GL2JNIActivity.restoreInApps();
        settle();
        assertEquals(Collections.singletonList("confirm p8"), ph.b_2.calls);
        GL2JNIActivity.restoreInApps(); // the first flow has ended
        settle();
        // p8 is still listed as PAID, so the new restore confirms it again, making 2 calls.
        assertEquals(2, ph.b_2.calls.size());
    }

    @Test
    public void restoreWithoutStoreToastsAndFails() {
        startApp();
        th.d_2.a.present = false;
        GL2JNIActivity.restoreInApps();
        settle();
        assertEquals("Для восстановления установите RuStore", ShadowToast.getTextOfLatestToast());
        assertFalse(overlayShown());
        // A second toast shows that the failed restore freed its slot instead of blocking the next
        // one.
        GL2JNIActivity.restoreInApps(); // the failed restore let go of its slot
        settle();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void pricesAndCurrencyForTheEngine() {
        ph.a_2.products.add(new Product("szh_promts_8", 9900, "р."));
        ph.a_2.products.add(new Product("szh_subs_week", 4900, "р."));
        startApp();
        assertEquals(9900, GL2JNIActivity.getInAppPurchasePricePromts8());
        assertEquals(4900, GL2JNIActivity.getInAppPurchaseSubsWeekPrice());
        // A product missing from the catalogue gives -1.
        assertEquals(-1, GL2JNIActivity.getInAppPurchasePriceAdOff()); // not loaded
        assertEquals('р', GL2JNIActivity.getInAppPurchasePriceCurrency0());
        assertEquals('.', GL2JNIActivity.getInAppPurchasePriceCurrency1());
        // The currency string "р." has only two characters; the third position is expected as 32,
        // the code of a space.
        assertEquals(32, GL2JNIActivity.getInAppPurchasePriceCurrency2());
        assertFalse(GL2JNIActivity.promtsIsUnlimited());
    }

    @Test
    public void billingV8HelperAnswersNotSupported() {
        BillingV8Helper h = BillingV8Helper.getInstance(RuntimeEnvironment.getApplication());
        assertFalse(h.isReady());
        assertNull(h.getDetails("szh_adoff"));
        assertFalse(h.launchPurchase(null, "szh_adoff", null));
        int[] codes = new int[3];
        String[] token = new String[1];
        // codes[0] gets the response code only when the list is empty, so this one check covers
        // both.
        h.restoreAll((r, list) -> codes[0] = list.isEmpty() ? r.getResponseCode() : 0);
        h.acknowledgeIfNeeded(null, r -> codes[1] = r.getResponseCode());
        h.consume("t1", (r, t) -> { codes[2] = r.getResponseCode(); token[0] = t; });
        int ns = BillingResponseCode.FEATURE_NOT_SUPPORTED;
        // No looper is idled, so each callback must have run before its call returned.
        assertArrayEquals(new int[] {ns, ns, ns}, codes);
        // The token passed to consume comes back in its callback.
        assertEquals("t1", token[0]);
    }
}
