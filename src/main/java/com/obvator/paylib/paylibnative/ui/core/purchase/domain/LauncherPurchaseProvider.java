/*
 * Dagger factory that reads a Launcher from its one provider and returns a new LauncherPurchase
 * for it on each get(). get() delegates to create(Launcher), so construction lives in a single
 * place.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.domain;

import com.obvator.paylib.paylibnative.ui.launcher.domain.Launcher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LauncherPurchaseProvider implements Factory {
  public final Provider launcherProvider;

  public LauncherPurchaseProvider(Provider launcherProvider) {
    this.launcherProvider = launcherProvider;
  }

  @Override
  public LauncherPurchase get() {
    return create((Launcher) launcherProvider.get());
  }

  public static LauncherPurchaseProvider create(Provider launcherProvider) {
    return new LauncherPurchaseProvider(launcherProvider);
  }

  public static LauncherPurchase create(Launcher launcher) {
    return new LauncherPurchase(launcher);
  }
}
