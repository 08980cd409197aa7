package com.obvator.paylib.paylibnative.ui.core.purchase.models;

import com.obvator.paylib.paylibnative.ui.core.common.SharedState;
import com.obvator.paylib.paylibnative.ui.core.purchase.actions.PurchaseFlowAction;

public final class PurchaseFlowModelProvider implements yd.e_2 {
  public final ee.a_2 actionProvider;

  public final ee.a_2 sharedProvider;

  public PurchaseFlowModelProvider(ee.a_2 actionProvider,
      ee.a_2 sharedProvider) {
    this.actionProvider = actionProvider;
    this.sharedProvider = sharedProvider;
  }

  /**
   * Builds a new PurchaseFlowModel per call from the providers' current action and SharedState. A
   * value of another type fails the cast at this point.
   */
  @Override
  public PurchaseFlowModel get() {
    return create((PurchaseFlowAction) actionProvider.get(), (SharedState) sharedProvider.get());
  }

  public static PurchaseFlowModelProvider create(ee.a_2 actionProvider,
      ee.a_2 sharedProvider) {
    return new PurchaseFlowModelProvider(actionProvider, sharedProvider);
  }

  public static PurchaseFlowModel create(PurchaseFlowAction action, SharedState shared) {
    return new PurchaseFlowModel(action, shared);
  }
}
