// Stand-in for the RuStore billing SDK purchase.
package ru.rustore.sdk.billingclient.model.purchase;

/**
 * Keeps only purchase id, product id and state, while the SDK's purchase also carries fields such
 * as invoice and order ids.
 */
public class Purchase {
    private final String purchaseId;
    private final String productId;
    private final PurchaseState purchaseState;

    public Purchase(String purchaseId, String productId, PurchaseState purchaseState) {
        this.purchaseId = purchaseId;
        this.productId = productId;
        this.purchaseState = purchaseState;
    }

    public String getPurchaseId() { return purchaseId; }

    public String getProductId() { return productId; }

    public PurchaseState getPurchaseState() { return purchaseState; }
}
