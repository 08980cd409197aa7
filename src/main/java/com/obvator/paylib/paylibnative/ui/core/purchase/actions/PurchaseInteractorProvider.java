/*
 * Builds PurchaseInteractor objects for Dagger with a LauncherPurchase domain. get() fetches the
 * domain, the two network clients and the logger factory from its providers, casts each one and
 * forwards them to create(LauncherPurchase, ...), which calls the constructor. create(Provider,
 * ...) only builds the factory itself. Each get() yields a new interactor.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.actions;

import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;
import com.obvator.paylib.paylibnative.ui.core.purchase.domain.LauncherPurchase;
import com.obvator.paylib.paylibpayment.api.network.applications.ApplicationsNetworkClient;
import com.obvator.paylib.paylibpayment.api.network.purchases.PurchasesNetworkClient;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PurchaseInteractorProvider implements Factory {
  /**
   * Raw provider type: a mismatch only shows up as ClassCastException when get() casts its value.
   */
  public final Provider domainProvider;

  public final Provider purchasesClientProvider;

  public final Provider applicationsClientProvider;

  public final Provider loggerFactoryProvider;

  public PurchaseInteractorProvider(Provider domainProvider,
      Provider purchasesClientProvider,
      Provider applicationsClientProvider,
      Provider loggerFactoryProvider) {
    this.domainProvider = domainProvider;
    this.purchasesClientProvider = purchasesClientProvider;
    this.applicationsClientProvider = applicationsClientProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public PurchaseInteractor get() {
    // The casts follow the constructor's parameter order. Passing two providers in swapped order
    // compiles, because all are raw, but fails here at run time.
    return create((LauncherPurchase) domainProvider.get(),
        (PurchasesNetworkClient) purchasesClientProvider.get(),
        (ApplicationsNetworkClient) applicationsClientProvider.get(),
        (PaylibLoggerFactory) loggerFactoryProvider.get());
  }

  public static PurchaseInteractorProvider create(Provider domainProvider,
      Provider purchasesClientProvider,
      Provider applicationsClientProvider,
      Provider loggerFactoryProvider) {
    return new PurchaseInteractorProvider(domainProvider, purchasesClientProvider, applicationsClientProvider, loggerFactoryProvider);
  }

  public static PurchaseInteractor create(LauncherPurchase domain,
      PurchasesNetworkClient purchasesClient, ApplicationsNetworkClient applicationsClient,
      PaylibLoggerFactory loggerFactory) {
    return new PurchaseInteractor(domain, purchasesClient, applicationsClient, loggerFactory);
  }
}
