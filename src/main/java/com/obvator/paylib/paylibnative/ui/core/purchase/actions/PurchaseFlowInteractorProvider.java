/*
 * Builds PurchaseFlowInteractor objects for Dagger. get() pulls a LauncherPurchaseFlow, a
 * PurchasesNetworkClient, an ApplicationsNetworkClient and a PaylibLoggerFactory from the four
 * stored providers. It passes them to the static create overload that calls the constructor, so
 * injected and direct callers share one construction point. The other create overload only wraps
 * four providers in a new factory. The constructor runs on each get(), so every call returns a new
 * interactor; whether its dependencies are shared depends on the providers given.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.actions;

import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;
import com.obvator.paylib.paylibnative.ui.core.purchase.domain.LauncherPurchaseFlow;
import com.obvator.paylib.paylibpayment.api.network.applications.ApplicationsNetworkClient;
import com.obvator.paylib.paylibpayment.api.network.purchases.PurchasesNetworkClient;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PurchaseFlowInteractorProvider implements Factory {
  /**
   * The providers are raw, so nothing checks their element types until the casts in get(). A
   * provider that yields the wrong type fails there with ClassCastException, not when the factory
   * is built.
   */
  public final Provider domainProvider;

  public final Provider purchasesClientProvider;

  public final Provider applicationsClientProvider;

  public final Provider loggerFactoryProvider;

  public PurchaseFlowInteractorProvider(Provider domainProvider,
      Provider purchasesClientProvider,
      Provider applicationsClientProvider,
      Provider loggerFactoryProvider) {
    this.domainProvider = domainProvider;
    this.purchasesClientProvider = purchasesClientProvider;
    this.applicationsClientProvider = applicationsClientProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public PurchaseFlowInteractor get() {
    // Each call asks every provider again, in constructor argument order, starting with the domain
    // provider.
    return create((LauncherPurchaseFlow) domainProvider.get(),
        (PurchasesNetworkClient) purchasesClientProvider.get(),
        (ApplicationsNetworkClient) applicationsClientProvider.get(),
        (PaylibLoggerFactory) loggerFactoryProvider.get());
  }

  public static PurchaseFlowInteractorProvider create(
      Provider domainProvider,
      Provider purchasesClientProvider,
      Provider applicationsClientProvider,
      Provider loggerFactoryProvider) {
    return new PurchaseFlowInteractorProvider(domainProvider, purchasesClientProvider, applicationsClientProvider, loggerFactoryProvider);
  }

  public static PurchaseFlowInteractor create(LauncherPurchaseFlow domain,
      PurchasesNetworkClient purchasesClient, ApplicationsNetworkClient applicationsClient,
      PaylibLoggerFactory loggerFactory) {
    return new PurchaseFlowInteractor(domain, purchasesClient, applicationsClient, loggerFactory);
  }
}
