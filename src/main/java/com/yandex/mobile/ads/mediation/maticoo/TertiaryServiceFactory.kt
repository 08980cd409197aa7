/*
 * Returns a new TertiaryService each time it is invoked.
 */
package com.yandex.mobile.ads.mediation.maticoo

internal object TertiaryServiceFactory : () -> Any {
    override fun invoke(): Any = TertiaryService()
}
