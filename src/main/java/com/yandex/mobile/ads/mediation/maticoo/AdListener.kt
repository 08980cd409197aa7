/*
 * Two callbacks keyed by a string: one reports an error, the other reports readiness.
 */
package com.yandex.mobile.ads.mediation.maticoo

import com.monetization.ads.mediation.base.MediatedAdRequestError

internal interface AdListener {
    fun onError(key: String, error: MediatedAdRequestError)
    fun onReady(key: String)
}
