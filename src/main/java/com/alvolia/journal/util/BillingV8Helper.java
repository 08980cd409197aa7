/*
 * Offers a billing helper whose methods never reach Google Play. connect and the product queries
 * do nothing, isReady returns false, getDetails returns null and launchPurchase returns false. The
 * methods that take a callback call it at once, on the calling thread, with a
 * FEATURE_NOT_SUPPORTED result, so callers get an answer they can treat as a failure.
 */
package com.alvolia.journal.util;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.Collections;
import java.util.List;

/**
 * Заглушка для Google Play Billing (v8).
 * Реализует основные методы API, но не выполняет реальных покупок.
 */
public class BillingV8Helper {
    private static final String TAG = "BillingV8HelperStub";
    /**
     * volatile, paired with the synchronized getInstance; the shared instance is created on the
     * first call, and the context argument is not used.
     */
    private static volatile BillingV8Helper instance;

    /**
     * The default bodies let implementers override only the events they need.
     */
    public interface Listener {
        default void onConnected() { }
        default void onPurchaseCompleted(Purchase purchase, boolean success) { }
        default void onPurchaseFailed(int responseCode, String message) { }
    }

    // Колбек с результатом операции
    public interface ResultConsumer {
        void accept(BillingResult result);
    }

    public static synchronized BillingV8Helper getInstance(Context ctx) {
        if (instance == null) {
            instance = new BillingV8Helper();
        }
        return instance;
    }

    public BillingV8Helper() { }

    /**
     * The context and listener are ignored; this constructor behaves like the no-argument one.
     */
    public BillingV8Helper(Context ctx, @Nullable Listener listener) { 
        this(); 
    }

    public void setListener(@Nullable Listener listener) { }

    public boolean isReady() { return false; }

    public void queryProducts(List<String> inapps, List<String> subs) { }

    public ProductDetails getDetails(String productId) { return null; }

    public boolean launchPurchase(Activity activity, String productId, String offerToken) { return false; }

    public void replaceSubscription(Activity activity, String oldSubId, String newProductId) { }

    /**
     * A null listener gets no callback; otherwise the listener receives the error result with an
     * empty purchase list.
     */
    public void restoreAll(PurchasesResponseListener listener) {
        if (listener != null) {
            BillingResult err = BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED)
                    .setDebugMessage("Stub: restore not supported in this flavor")
                    .build();
            listener.onQueryPurchasesResponse(err, Collections.emptyList());
        }
    }

    public void acknowledgeIfNeeded(Purchase purchase, ResultConsumer consumer) {
        if (consumer != null) {
            BillingResult err = BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED)
                    .setDebugMessage("Stub: acknowledge not supported in this flavor")
                    .build();
            consumer.accept(err);
        }
    }

    public void consume(String purchaseToken, ConsumeResponseListener listener) {
        if (listener != null) {
            BillingResult err = BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED)
                    .setDebugMessage("Stub: no billing on this flavor")
                    .build();
            // The given purchase token is handed back unchanged with the error result.
            listener.onConsumeResponse(err, purchaseToken);
        }
    }

    public void connect() { }
}
