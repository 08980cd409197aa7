/*
 * Dagger factory for PurchaseFlowModel. get() takes a PurchaseFlowAction and a SharedState from
 * its two providers and passes them to create(PurchaseFlowAction, SharedState), which calls the
 * constructor, so each get() yields a new model. Whether models see one common SharedState
 * instance depends on how that provider is scoped.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.models;

import com.obvator.paylib.paylibnative.ui.core.common.SharedState;
import com.obvator.paylib.paylibnative.ui.core.purchase.actions.PurchaseFlowAction;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PurchaseFlowModelProvider implements Factory {
  public final Provider actionProvider;

  public final Provider sharedProvider;

  public PurchaseFlowModelProvider(Provider actionProvider,
      Provider sharedProvider) {
    this.actionProvider = actionProvider;
    this.sharedProvider = sharedProvider;
  }

  @Override
  public PurchaseFlowModel get() {
    // The action is fetched before the shared state. A wrong type from either raw provider throws
    // ClassCastException here.
    return create((PurchaseFlowAction) actionProvider.get(), (SharedState) sharedProvider.get());
  }

  public static PurchaseFlowModelProvider create(Provider actionProvider,
      Provider sharedProvider) {
    return new PurchaseFlowModelProvider(actionProvider, sharedProvider);
  }

  public static PurchaseFlowModel create(PurchaseFlowAction action, SharedState shared) {
    return new PurchaseFlowModel(action, shared);
  }
}
