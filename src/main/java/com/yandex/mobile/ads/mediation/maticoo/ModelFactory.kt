/*
 * Returns a new ModelImpl each time it is invoked.
 */
package com.yandex.mobile.ads.mediation.maticoo

internal object ModelFactory : () -> Any {
    override fun invoke(): Any = ModelImpl()
}
