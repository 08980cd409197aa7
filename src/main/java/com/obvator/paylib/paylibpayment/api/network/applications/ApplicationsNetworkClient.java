// ApplicationsNetworkClient of the payment sheet, written from its callers, which only pass it on.
package com.obvator.paylib.paylibpayment.api.network.applications;

public interface ApplicationsNetworkClient {
}
