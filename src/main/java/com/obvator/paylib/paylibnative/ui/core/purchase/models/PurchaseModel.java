/*
 * Pairs a PurchaseAction with a SharedState in two public final fields; the constructor stores
 * both as given, without null checks.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.models;

import com.obvator.paylib.paylibnative.ui.core.common.SharedState;
import com.obvator.paylib.paylibnative.ui.core.purchase.actions.PurchaseAction;

public final class PurchaseModel {
  public final PurchaseAction action;

  public final SharedState shared;

  public PurchaseModel(PurchaseAction action, SharedState shared) {
    this.action = action;
    this.shared = shared;
  }
}
