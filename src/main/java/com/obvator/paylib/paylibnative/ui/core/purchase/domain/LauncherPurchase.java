/*
 * Wraps one Launcher in a public final field set by the constructor.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.domain;

import com.obvator.paylib.paylibnative.ui.launcher.domain.Launcher;

public final class LauncherPurchase {
  public final Launcher launcher;

  public LauncherPurchase(Launcher launcher) {
    this.launcher = launcher;
  }
}
