/*
 * Pairs a PurchaseFlowAction with a SharedState in two public final fields; the constructor stores
 * both as given, with no null checks.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.models;

import com.obvator.paylib.paylibnative.ui.core.common.SharedState;
import com.obvator.paylib.paylibnative.ui.core.purchase.actions.PurchaseFlowAction;

public final class PurchaseFlowModel {
  public final PurchaseFlowAction action;

  public final SharedState shared;

  public PurchaseFlowModel(PurchaseFlowAction action, SharedState shared) {
    this.action = action;
    this.shared = shared;
  }
}
