package com.obvator.paylib.paylibnative.ui.core.purchase.domain;

import com.obvator.paylib.paylibnative.ui.launcher.domain.Launcher;

public final class LauncherPurchaseProvider implements yd.e_2 {
  public final ee.a_2 launcherProvider;

  public LauncherPurchaseProvider(ee.a_2 launcherProvider) {
    this.launcherProvider = launcherProvider;
  }

  /**
   * Each call asks for the Launcher again and wraps it in a new LauncherPurchase. A non-Launcher
   * value fails the cast.
   */
  @Override
  public LauncherPurchase get() {
    return create((Launcher) launcherProvider.get());
  }

  public static LauncherPurchaseProvider create(ee.a_2 launcherProvider) {
    return new LauncherPurchaseProvider(launcherProvider);
  }

  public static LauncherPurchase create(Launcher launcher) {
    return new LauncherPurchase(launcher);
  }
}
