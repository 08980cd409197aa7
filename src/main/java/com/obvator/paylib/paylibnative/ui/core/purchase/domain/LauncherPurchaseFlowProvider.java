package com.obvator.paylib.paylibnative.ui.core.purchase.domain;

import com.obvator.paylib.paylibnative.ui.launcher.domain.Launcher;

public final class LauncherPurchaseFlowProvider implements yd.e_2 {
  public final ee.a_2 launcherProvider;

  public LauncherPurchaseFlowProvider(ee.a_2 launcherProvider) {
    this.launcherProvider = launcherProvider;
  }

  /**
   * Returns the concrete LauncherPurchaseFlowImpl type. Each call asks for the Launcher again and
   * builds a new instance.
   */
  @Override
  public LauncherPurchaseFlowImpl get() {
    return create((Launcher) launcherProvider.get());
  }

  public static LauncherPurchaseFlowProvider create(ee.a_2 launcherProvider) {
    return new LauncherPurchaseFlowProvider(launcherProvider);
  }

  public static LauncherPurchaseFlowImpl create(Launcher launcher) {
    return new LauncherPurchaseFlowImpl(launcher);
  }
}
