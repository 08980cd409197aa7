// Stand-in for the RuStore billing SDK products client: answers the products a test put in the catalogue (empty otherwise).
package ph;

import java.util.ArrayList;
import java.util.List;

import rg.StoreTask;
import ru.rustore.sdk.billingclient.model.product.Product;

public class a_2 {
    /** Test hook: the catalogue. */
    public static final List<Product> products = new ArrayList<>();

    public StoreTask<List<Product>> a(List<String> productIds) {
        List<Product> found = new ArrayList<>();
        for (Product p : products) if (productIds.contains(p.getProductId())) found.add(p);
        return new StoreTask<>(found);
    }
}
