// Stand-in for the RuStore billing SDK purchases client: nothing bought and purchases cancelled unless a test sets otherwise.
package ph;

import java.util.ArrayList;
import java.util.List;

import rg.StoreTask;
import ru.rustore.sdk.billingclient.model.purchase.PaymentResult;
import ru.rustore.sdk.billingclient.model.purchase.Purchase;

public class b_2 {
    /** Test hooks: the user's purchases, and the outcome of every purchase (null: cancelled). */
    public static final List<Purchase> purchases = new ArrayList<>();
    public static PaymentResult paymentResult;
    /** Test hooks: confirm/delete calls made ("confirm id", "delete id"); withhold: purchases never answer. */
    public static final List<String> calls = new ArrayList<>();
    public static boolean withhold;

    public StoreTask<List<Purchase>> t() { return new StoreTask<>(new ArrayList<>(purchases)); }

    public StoreTask<PaymentResult> u(String productId) {
        if (withhold) return new StoreTask<PaymentResult>(null) { @Override public StoreTask<PaymentResult> k(OnSuccess<PaymentResult> l) { return this; } };
        return new StoreTask<>(paymentResult != null ? paymentResult : new PaymentResult.Cancelled("purchase_" + productId));
    }

    // confirm
    public StoreTask<Void> j(String purchaseId) { calls.add("confirm " + purchaseId); return new StoreTask<>(null); }

    // delete
    public StoreTask<Void> m(String purchaseId) { calls.add("delete " + purchaseId); return new StoreTask<>(null); }
}
