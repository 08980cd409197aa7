/*
 * Declares no members; both purchase interactors hold one in loggerFactory.
 */
package com.obvator.paylib.payliblogging.api.logging;

public interface PaylibLoggerFactory {
}
