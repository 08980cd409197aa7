/*
 * Checks that get on PurchaseFlowInteractorProvider passes each dependency from its providers into
 * the new interactor unchanged. The launch flow provider is itself one of those providers, and its
 * product is expected to be a LauncherPurchaseFlowImpl holding the launcher.
 */
package com.obvator.paylib;

import static org.junit.Assert.assertSame;

import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;
import com.obvator.paylib.paylibnative.ui.core.purchase.actions.PurchaseFlowInteractor;
import com.obvator.paylib.paylibnative.ui.core.purchase.actions.PurchaseFlowInteractorProvider;
import com.obvator.paylib.paylibnative.ui.core.purchase.domain.LauncherPurchaseFlowImpl;
import com.obvator.paylib.paylibnative.ui.core.purchase.domain.LauncherPurchaseFlowProvider;
import com.obvator.paylib.paylibnative.ui.launcher.domain.Launcher;
import com.obvator.paylib.paylibpayment.api.network.applications.ApplicationsNetworkClient;
import com.obvator.paylib.paylibpayment.api.network.purchases.PurchasesNetworkClient;

import javax.inject.Provider;

import org.junit.Test;

public class PurchaseProviderTest {
  @Test
  public void getBuildsTheInteractorFromItsProviders() {
    // Empty anonymous implementations are enough, because only their identity is compared with
    // assertSame.
    Launcher launcher = new Launcher() {};
    PurchasesNetworkClient purchases = new PurchasesNetworkClient() {};
    ApplicationsNetworkClient applications = new ApplicationsNetworkClient() {};
    PaylibLoggerFactory logger = new PaylibLoggerFactory() {};
    Provider<Launcher> launcherProvider = () -> launcher;
    PurchaseFlowInteractor interactor = PurchaseFlowInteractorProvider.create(
        LauncherPurchaseFlowProvider.create(launcherProvider), () -> purchases,
        () -> applications, () -> logger).get();
    // The cast throws ClassCastException if domain is built as any other type.
    assertSame(launcher, ((LauncherPurchaseFlowImpl) interactor.domain).launcher);
    assertSame(purchases, interactor.purchasesClient);
    assertSame(applications, interactor.applicationsClient);
    assertSame(logger, interactor.loggerFactory);
  }
}
