/*
 * Dagger factory for PurchaseModel. get() reads a PurchaseAction and a SharedState from its
 * providers and hands them to create(PurchaseAction, SharedState), which runs the constructor, so
 * every get() builds a new model. Whether the SharedState is one common instance is decided by its
 * provider's scope.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.models;

import com.obvator.paylib.paylibnative.ui.core.common.SharedState;
import com.obvator.paylib.paylibnative.ui.core.purchase.actions.PurchaseAction;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PurchaseModelProvider implements Factory {
  public final Provider actionProvider;

  public final Provider sharedProvider;

  public PurchaseModelProvider(Provider actionProvider,
      Provider sharedProvider) {
    this.actionProvider = actionProvider;
    this.sharedProvider = sharedProvider;
  }

  @Override
  public PurchaseModel get() {
    // Both raw provider values are cast here, action first; a provider of the wrong type fails
    // with ClassCastException.
    return create((PurchaseAction) actionProvider.get(), (SharedState) sharedProvider.get());
  }

  public static PurchaseModelProvider create(Provider actionProvider,
      Provider sharedProvider) {
    return new PurchaseModelProvider(actionProvider, sharedProvider);
  }

  public static PurchaseModel create(PurchaseAction action, SharedState shared) {
    return new PurchaseModel(action, shared);
  }
}
