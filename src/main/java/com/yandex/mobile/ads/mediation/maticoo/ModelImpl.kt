/*
 * Declares a class with no body, properties or constructor parameters.
 */
package com.yandex.mobile.ads.mediation.maticoo

internal class ModelImpl
