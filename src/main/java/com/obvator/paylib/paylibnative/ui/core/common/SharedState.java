/*
 * Declares no members; PurchaseModel and PurchaseFlowModel each hold one as shared.
 */
package com.obvator.paylib.paylibnative.ui.core.common;

public interface SharedState {
}
