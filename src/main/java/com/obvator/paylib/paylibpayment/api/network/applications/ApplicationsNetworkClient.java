/*
 * Declares no members; both purchase interactors keep one in applicationsClient.
 */
package com.obvator.paylib.paylibpayment.api.network.applications;

public interface ApplicationsNetworkClient {
}
