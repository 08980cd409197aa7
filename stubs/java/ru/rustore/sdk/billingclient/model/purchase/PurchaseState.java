// Stand-in for the RuStore billing SDK purchase state.
package ru.rustore.sdk.billingclient.model.purchase;

public enum PurchaseState { CREATED, INVOICE_CREATED, PAID, CONFIRMED }
