/*
 * Bundles a LauncherPurchaseFlow with a purchases network client, an applications network client
 * and a logger factory, all in public final fields. The constructor sets each field once, and the
 * class adds no behaviour of its own.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.actions;

import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;
import com.obvator.paylib.paylibnative.ui.core.purchase.domain.LauncherPurchaseFlow;
import com.obvator.paylib.paylibpayment.api.network.applications.ApplicationsNetworkClient;
import com.obvator.paylib.paylibpayment.api.network.purchases.PurchasesNetworkClient;

public final class PurchaseFlowInteractor {
  public final LauncherPurchaseFlow domain;

  public final PurchasesNetworkClient purchasesClient;

  public final ApplicationsNetworkClient applicationsClient;

  public final PaylibLoggerFactory loggerFactory;

  /**
   * Stores each argument exactly as given, with no null checks.
   */
  public PurchaseFlowInteractor(LauncherPurchaseFlow domain,
      PurchasesNetworkClient purchasesClient, ApplicationsNetworkClient applicationsClient,
      PaylibLoggerFactory loggerFactory) {
    this.domain = domain;
    this.purchasesClient = purchasesClient;
    this.applicationsClient = applicationsClient;
    this.loggerFactory = loggerFactory;
  }
}
