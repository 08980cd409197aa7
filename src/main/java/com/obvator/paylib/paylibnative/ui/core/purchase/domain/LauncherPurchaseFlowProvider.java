/*
 * Dagger factory that reads a Launcher from its single provider and wraps it in a new
 * LauncherPurchaseFlowImpl on each get(). create(Provider) builds the factory, and
 * create(Launcher) holds the construction that get() and direct callers share.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.domain;

import com.obvator.paylib.paylibnative.ui.launcher.domain.Launcher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LauncherPurchaseFlowProvider implements Factory {
  public final Provider launcherProvider;

  public LauncherPurchaseFlowProvider(Provider launcherProvider) {
    this.launcherProvider = launcherProvider;
  }

  @Override
  public LauncherPurchaseFlowImpl get() {
    return create((Launcher) launcherProvider.get());
  }

  public static LauncherPurchaseFlowProvider create(Provider launcherProvider) {
    return new LauncherPurchaseFlowProvider(launcherProvider);
  }

  public static LauncherPurchaseFlowImpl create(Launcher launcher) {
    return new LauncherPurchaseFlowImpl(launcher);
  }
}
