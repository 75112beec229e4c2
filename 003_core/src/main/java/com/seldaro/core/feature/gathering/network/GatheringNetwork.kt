package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.rest.seldaroClient
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

@InternalSeldaroApi
internal class GatheringNetwork {
    private val json: Json = AppJson.json
    private val scope: CoroutineScope = gatheringCallbackScope("GatheringNetwork")
    /**
     * Null means no client was injected; the client getter then resolves seldaroClient on every
     * access rather than caching it.
     */
    private val injectedClient: HttpClient?

    constructor() {
        injectedClient = null
    }

    /**
     * Supplying a client makes every request from this instance use it instead of the shared
     * seldaroClient.
     */
    constructor(client: HttpClient) {
        injectedClient = client
    }

    // Falls back to the shared client when none was injected
    private val client: HttpClient
        get() = injectedClient ?: seldaroClient

    /**
     * Paths are resolved under the "/api/gathering" prefix by the configured REST endpoint.
     */
    private fun route(path: String): String =
        SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering", path)

    companion object {

        private const val TAG = "GatheringNetwork"

        /** Shared GatheringNetwork from Koin */
        fun shared(): GatheringNetwork = SeldaroKoin.get()
    }
}
