package com.obvator.paylib.paylibnative.ui.core.purchase.actions;

import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;
import com.obvator.paylib.paylibnative.ui.core.purchase.domain.LauncherPurchaseFlow;
import com.obvator.paylib.paylibpayment.api.network.applications.ApplicationsNetworkClient;
import com.obvator.paylib.paylibpayment.api.network.purchases.PurchasesNetworkClient;

/**
 * Same shape as the non-flow interactor provider, but the domain value is cast to
 * LauncherPurchaseFlow. A provider yielding another type fails with ClassCastException when get()
 * runs.
 */
public final class PurchaseFlowInteractorProvider implements yd.e_2 {
  public final ee.a_2 domainProvider;

  public final ee.a_2 purchasesClientProvider;

  public final ee.a_2 applicationsClientProvider;

  public final ee.a_2 loggerFactoryProvider;

  public PurchaseFlowInteractorProvider(ee.a_2 domainProvider,
      ee.a_2 purchasesClientProvider,
      ee.a_2 applicationsClientProvider,
      ee.a_2 loggerFactoryProvider) {
    this.domainProvider = domainProvider;
    this.purchasesClientProvider = purchasesClientProvider;
    this.applicationsClientProvider = applicationsClientProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  /**
   * Every call asks all four providers again and returns a new PurchaseFlowInteractor; no instance
   * is kept.
   */
  @Override
  public PurchaseFlowInteractor get() {
    return create((LauncherPurchaseFlow) domainProvider.get(),
        (PurchasesNetworkClient) purchasesClientProvider.get(),
        (ApplicationsNetworkClient) applicationsClientProvider.get(),
        (PaylibLoggerFactory) loggerFactoryProvider.get());
  }

  public static PurchaseFlowInteractorProvider create(
      ee.a_2 domainProvider,
      ee.a_2 purchasesClientProvider,
      ee.a_2 applicationsClientProvider,
      ee.a_2 loggerFactoryProvider) {
    return new PurchaseFlowInteractorProvider(domainProvider, purchasesClientProvider, applicationsClientProvider, loggerFactoryProvider);
  }

  /**
   * get() delegates here, so both creation paths stay identical.
   */
  public static PurchaseFlowInteractor create(LauncherPurchaseFlow domain,
      PurchasesNetworkClient purchasesClient, ApplicationsNetworkClient applicationsClient,
      PaylibLoggerFactory loggerFactory) {
    return new PurchaseFlowInteractor(domain, purchasesClient, applicationsClient, loggerFactory);
  }
}
