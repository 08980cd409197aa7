package com.obvator.paylib.paylibnative.ui.core.purchase.models;

import com.obvator.paylib.paylibnative.ui.core.common.SharedState;
import com.obvator.paylib.paylibnative.ui.core.purchase.actions.PurchaseAction;

public final class PurchaseModelProvider implements yd.e_2 {
  public final ee.a_2 actionProvider;

  public final ee.a_2 sharedProvider;

  public PurchaseModelProvider(ee.a_2 actionProvider,
      ee.a_2 sharedProvider) {
    this.actionProvider = actionProvider;
    this.sharedProvider = sharedProvider;
  }

  /**
   * Builds a new PurchaseModel per call from whatever action and SharedState the providers return
   * at that moment. A wrong type fails the cast here.
   */
  @Override
  public PurchaseModel get() {
    return create((PurchaseAction) actionProvider.get(), (SharedState) sharedProvider.get());
  }

  public static PurchaseModelProvider create(ee.a_2 actionProvider,
      ee.a_2 sharedProvider) {
    return new PurchaseModelProvider(actionProvider, sharedProvider);
  }

  public static PurchaseModel create(PurchaseAction action, SharedState shared) {
    return new PurchaseModel(action, shared);
  }
}
