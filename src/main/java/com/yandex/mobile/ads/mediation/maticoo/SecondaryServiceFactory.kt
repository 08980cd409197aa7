/*
 * Returns a new SecondaryService each time it is invoked.
 */
package com.yandex.mobile.ads.mediation.maticoo

internal object SecondaryServiceFactory : () -> Any {
    override fun invoke(): Any = SecondaryService()
}
