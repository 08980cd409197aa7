/*
 * Declares no members; LauncherPurchase and LauncherPurchaseFlowImpl each hold one in a field.
 */
package com.obvator.paylib.paylibnative.ui.launcher.domain;

public interface Launcher {
}
