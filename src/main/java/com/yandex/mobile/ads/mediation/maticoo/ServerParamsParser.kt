package com.yandex.mobile.ads.mediation.maticoo

import org.json.JSONObject

/**
 * Parses bid_id and placement identifiers from network data.
 */
internal class ServerParamsParser(
    serverParameters: Map<String, String>,
    private val networkData: Map<String, String>,
) {
    /**
     * Parses bid_id from network data JSON (bidding flow).
     */
    fun extractBidId(): String? = try {
        val biddingData = networkData["bidding_data"]
        if (biddingData != null) {
            val json = JSONObject(biddingData)
            // getString throws when bid_id is absent, and the catch turns that and malformed JSON
            // into null. An empty value or the text "null" is also rejected.
            val bidId = json.getString("bid_id")
            if (bidId?.isNotEmpty() == true && "null" != bidId) bidId else null
        } else {
            null
        }
    } catch (e: Exception) { null }

    /**
     * Resolves app_key and placement_id from network data, falling back to composite_id.
     */
    fun extractIdentifiers(): AppIdentifiers? {
        val appKey = networkData["app_key"]
        val placementId = networkData["placement_id"]

        // Both direct keys must be non-empty. Otherwise composite_id is tried.
        if (appKey != null && appKey.isNotEmpty() && placementId != null && placementId.isNotEmpty()) {
            return AppIdentifiers(appKey, placementId)
        }

        val compositeId = networkData["composite_id"]
        if (compositeId != null) {
            // For example, "abc/123" gives app key "abc" and placement "123". Extra segments are
            // ignored, and "abc" alone yields null.
            val parts = compositeId.split("/")
            if (parts.size > 1) {
                return AppIdentifiers(parts[0], parts[1])
            }
        }

        return null
    }
}
