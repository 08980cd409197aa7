/*
 * Checks ServerParamsParser built with an empty first map and the test pairs as the second. A bid
 * id must come from the bidding_data JSON. App identifiers come from app_key and placement_id, or
 * else from composite_id.
 */
package com.yandex.mobile.ads.mediation.maticoo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ServerParamsParserTest {
    /**
     * Only the second constructor map gets test data; the first always stays empty.
     */
    private fun parser(vararg data: Pair<String, String>) = ServerParamsParser(emptyMap(), mapOf(*data))

    private fun bidId(biddingData: String) = parser("bidding_data" to biddingData).extractBidId()

    @Test
    fun bidIdIsGivenOnlyWhenPresentAndMeaningful() {
        assertEquals("b1", bidId("""{"bid_id":"b1"}"""))
        assertNull(parser().extractBidId())
        assertNull(bidId("{}"))
        assertNull(bidId("""{"bid_id":""}"""))
        assertNull(bidId("""{"bid_id":"null"}"""))
        assertNull(bidId("not json"))
    }

    @Test
    fun identifiersComeFromDirectKeysThenFromCompositeId() {
        assertEquals(
            AppIdentifiers("k", "p"),
            parser("app_key" to "k", "placement_id" to "p", "composite_id" to "x/y").extractIdentifiers(),
        )
        // An empty placement_id makes the direct keys not count, so composite_id is split on
        // slashes and its first two parts are used, ignoring the third.
        assertEquals(
            AppIdentifiers("abc", "123"),
            parser("app_key" to "k", "placement_id" to "", "composite_id" to "abc/123/z").extractIdentifiers(),
        )
        // A composite_id with no slash, or an app key with no placement and no composite, yields
        // null.
        assertNull(parser("composite_id" to "abc").extractIdentifiers())
        assertNull(parser("app_key" to "k").extractIdentifiers())
    }
}
