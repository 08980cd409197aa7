/*
 * Returns a new ConfigImpl each time it is invoked.
 */
package com.yandex.mobile.ads.mediation.maticoo

internal object ConfigFactory : () -> Any {
    override fun invoke(): Any = ConfigImpl()
}
