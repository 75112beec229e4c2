package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.rest.getSeldaroClient
import io.ktor.client.HttpClient
import org.koin.mp.KoinPlatform

/**
 * Network access for the feed endpoints.
 */
@InternalSeldaroApi
class FeedNetwork(
    private val client: HttpClient = getSeldaroClient()
) {
    private val json = AppJson.json
    private val scope = gatheringCallbackScope("FeedNetwork")

    companion object {
        private const val TAG = "FeedNetwork"

        // Resolved directly from Koin's root scope.
        fun shared(): FeedNetwork {
            // Looks up the global Koin instance, so Koin must already be started or this call
            // fails.
            val koin = KoinPlatform.getKoin()
            // Always resolves from the root scope, so callers get whatever binding that scope
            // holds rather than a fresh instance with the default client.
            return koin.scopeRegistry.rootScope.get(FeedNetwork::class)
        }
    }

    /**
     * Builds a URL under the "/api/feed" prefix.
     */
    private fun route(path: String): String =
        SeldaroConfig.shared().getRestApiEndPointFor("/api/feed", path)
}
