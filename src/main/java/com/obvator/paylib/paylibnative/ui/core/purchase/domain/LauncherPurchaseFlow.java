// LauncherPurchaseFlow of the payment sheet, written from its callers, which only pass it on.
package com.obvator.paylib.paylibnative.ui.core.purchase.domain;

public interface LauncherPurchaseFlow {
}
