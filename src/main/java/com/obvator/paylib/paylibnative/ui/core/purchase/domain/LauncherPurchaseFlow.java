/*
 * Declares no members; LauncherPurchaseFlowImpl implements it, and PurchaseFlowInteractor holds
 * one.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.domain;

public interface LauncherPurchaseFlow {
}
