/*
 * Implements LauncherPurchaseFlow by holding one Launcher in a public final field set by the
 * constructor.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.domain;

import com.obvator.paylib.paylibnative.ui.launcher.domain.Launcher;

public final class LauncherPurchaseFlowImpl implements LauncherPurchaseFlow {
  public final Launcher launcher;

  public LauncherPurchaseFlowImpl(Launcher launcher) {
    this.launcher = launcher;
  }
}
