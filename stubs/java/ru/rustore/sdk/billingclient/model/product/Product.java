// Stand-in for the RuStore billing SDK product.
package ru.rustore.sdk.billingclient.model.product;

/**
 * Holds only a product id, price and currency, while the SDK's product carries more fields, such
 * as title and description.
 */
public class Product {
    private final String productId;
    private final Integer price;
    private final String currency;

    public Product(String productId, Integer price, String currency) {
        this.productId = productId;
        this.price = price;
        this.currency = currency;
    }

    public String getProductId() { return productId; }

    public Integer getPrice() { return price; }

    public String getCurrency() { return currency; }
}
