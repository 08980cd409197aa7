// PaylibLoggerFactory of the payment sheet, written from its callers, which only pass it on.
package com.obvator.paylib.payliblogging.api.logging;

public interface PaylibLoggerFactory {
}
