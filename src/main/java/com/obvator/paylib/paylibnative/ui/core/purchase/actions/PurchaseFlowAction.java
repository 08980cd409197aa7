/*
 * Declares no members; PurchaseFlowModel holds one in its action field.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.actions;

public interface PurchaseFlowAction {
}
