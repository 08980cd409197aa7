// Stand-in for the RuStore billing SDK payment result.
package ru.rustore.sdk.billingclient.model.purchase;

/**
 * Each result here keeps only ids, while the SDK's results also carry fields such as invoice and
 * order ids.
 */
public abstract class PaymentResult {
    public static class Success extends PaymentResult {
        private final String productId;
        private final String purchaseId;

        public Success(String productId, String purchaseId) {
            this.productId = productId;
            this.purchaseId = purchaseId;
        }

        public String getProductId() { return productId; }

        public String getPurchaseId() { return purchaseId; }
    }

    public static class Cancelled extends PaymentResult {
        private final String purchaseId;

        public Cancelled(String purchaseId) { this.purchaseId = purchaseId; }

        public String getPurchaseId() { return purchaseId; }
    }

    public static class Failure extends PaymentResult {
        private final String purchaseId;

        public Failure(String purchaseId) { this.purchaseId = purchaseId; }

        public String getPurchaseId() { return purchaseId; }
    }
}
