/*
 * Wraps an error code and message, unchanged, in a MediatedAdRequestError.
 */
package com.yandex.mobile.ads.mediation.maticoo

import com.monetization.ads.mediation.base.MediatedAdRequestError

internal class ErrorMapper {
    fun map(code: Int, message: String): MediatedAdRequestError = MediatedAdRequestError(code, message)
}
