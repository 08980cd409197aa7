/*
 * Declares no members; both purchase interactors keep one in purchasesClient.
 */
package com.obvator.paylib.paylibpayment.api.network.purchases;

public interface PurchasesNetworkClient {
}
