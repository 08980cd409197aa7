/*
 * Returns a new ProxyImpl, built around a new ProxyHelper, on each call.
 */
package com.yandex.mobile.ads.mediation.maticoo

internal object ProxyFactory : () -> Any {
    override fun invoke(): Any = ProxyImpl(ProxyHelper())
}
