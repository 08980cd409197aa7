package com.obvator.paylib.paylibnative.ui.core.purchase.actions;

import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;
import com.obvator.paylib.paylibnative.ui.core.purchase.domain.LauncherPurchase;
import com.obvator.paylib.paylibpayment.api.network.applications.ApplicationsNetworkClient;
import com.obvator.paylib.paylibpayment.api.network.purchases.PurchasesNetworkClient;

/**
 * Builds a PurchaseInteractor from four providers. Each provider's result is cast to the matching
 * constructor parameter type, so a provider yielding another type fails with ClassCastException
 * when get() runs, not when this object is built.
 */
public final class PurchaseInteractorProvider implements yd.e_2 {
  public final ee.a_2 domainProvider;

  public final ee.a_2 purchasesClientProvider;

  public final ee.a_2 applicationsClientProvider;

  public final ee.a_2 loggerFactoryProvider;

  public PurchaseInteractorProvider(ee.a_2 domainProvider,
      ee.a_2 purchasesClientProvider,
      ee.a_2 applicationsClientProvider,
      ee.a_2 loggerFactoryProvider) {
    this.domainProvider = domainProvider;
    this.purchasesClientProvider = purchasesClientProvider;
    this.applicationsClientProvider = applicationsClientProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  /**
   * Asks all four providers again and constructs a new PurchaseInteractor on every call; nothing
   * is cached here.
   */
  @Override
  public PurchaseInteractor get() {
    return create((LauncherPurchase) domainProvider.get(),
        (PurchasesNetworkClient) purchasesClientProvider.get(),
        (ApplicationsNetworkClient) applicationsClientProvider.get(),
        (PaylibLoggerFactory) loggerFactoryProvider.get());
  }

  public static PurchaseInteractorProvider create(ee.a_2 domainProvider,
      ee.a_2 purchasesClientProvider,
      ee.a_2 applicationsClientProvider,
      ee.a_2 loggerFactoryProvider) {
    return new PurchaseInteractorProvider(domainProvider, purchasesClientProvider, applicationsClientProvider, loggerFactoryProvider);
  }

  /**
   * get() routes through this overload, so both paths build the interactor the same way.
   */
  public static PurchaseInteractor create(LauncherPurchase domain,
      PurchasesNetworkClient purchasesClient, ApplicationsNetworkClient applicationsClient,
      PaylibLoggerFactory loggerFactory) {
    return new PurchaseInteractor(domain, purchasesClient, applicationsClient, loggerFactory);
  }
}
