/*
 * Checks the results of MaticooInitializer: failures for a context that is not an Activity or for
 * missing ids, and Success once the SDK is initialised. The holder gets an unconfined scope, so
 * any coroutine it launches starts at once on the calling thread. Each test body is wrapped in
 * runBlocking, whose value is the last assertion's Unit, so the method compiles to void as JUnit
 * needs.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.app.Activity
import com.maticoo.sdk.core.MaticooAds
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializationResult.Failure
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializationResult.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MaticooInitializerTest {
    private val ids = mapOf("app_key" to "k", "placement_id" to "p")
    /**
     * The activity is only built, not created; it serves as a context of type Activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).get()

    private fun holder() = MaticooSdkHolder(CoroutineScope(Dispatchers.Unconfined))

    @Test
    fun failsForANonActivityContextOrMissingIdentifiers() = runBlocking {
        val initializer = MaticooInitializer(holder())
        assertEquals(
            Failure(2, "Context is not Activity"),
            initializer.initialize(RuntimeEnvironment.getApplication(), ids),
        )
        // With an empty map the ids are absent, and this failure comes back.
        assertEquals(Failure(2, "Maticoo identifiers are null"), initializer.initialize(activity, emptyMap()))
    }

    @Test
    fun initialisesTheSdkOnceThenSucceedsForAnInitialisedSdk() = runBlocking {
        // Only this test initialises the SDK stand-in, whose state lasts for the whole run.
        val first = holder()
        assertFalse(MaticooAds.isInit())
        assertEquals(Success, MaticooInitializer(first).initialize(activity, ids))
        assertTrue(MaticooAds.isInit())
        assertTrue(first.isInitialized.get())
        assertEquals(Success, MaticooInitializer(first).initialize(activity, ids))

        // A new holder still reaches Success and sets its own flag when the SDK is already
        // initialised.
        val second = holder()
        assertEquals(Success, MaticooInitializer(second).initialize(activity, ids))
        assertTrue(second.isInitialized.get())
    }
}
