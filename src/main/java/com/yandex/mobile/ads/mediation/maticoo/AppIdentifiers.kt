/*
 * Pairs an app key with a placement id; data-class equality compares both values.
 */
package com.yandex.mobile.ads.mediation.maticoo

internal data class AppIdentifiers(val appKey: String, val placementId: String)
