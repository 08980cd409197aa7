/*
 * Returns a new PrimaryService each time it is invoked.
 */
package com.yandex.mobile.ads.mediation.maticoo

internal object PrimaryServiceFactory : () -> Any {
    override fun invoke(): Any = PrimaryService()
}
