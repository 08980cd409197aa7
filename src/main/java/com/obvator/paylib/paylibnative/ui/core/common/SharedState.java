// SharedState of the payment sheet, written from its callers, which only pass it on.
package com.obvator.paylib.paylibnative.ui.core.common;

public interface SharedState {
}
