/*
 * Wraps two admin REST calls for the feature catalogue over the shared Ktor client: fetching every
 * entry and switching one entry's enabled flag. Each method builds its URL through SeldaroConfig,
 * runs the request and, on a 2xx status, decodes the body with AppJson into an envelope whose
 * payload is returned. Error statuses and thrown errors are logged and become an empty list or
 * null, so only cancellation reaches callers. Instances come from the Koin container through
 * shared().
 */
package com.seldaro.core.feature.featurecatalog.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.seldaroClient

import io.ktor.client.request.prepareGet
import io.ktor.client.request.preparePut
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess

import java.util.concurrent.CancellationException

/**
 * Admin feature-catalogue calls. Responses are `{payload}` envelopes decoded
 * into the typed models. Resolve via [shared].
 */
@InternalSeldaroApi
class FeatureCatalogNetwork internal constructor() : BaseNetwork() {

    /** `GET /api/admin/feature-catalog` — the full catalogue. [] on failure. */
    suspend fun listAll(): List<FeatureCatalogEntry> =
        try {
            val response = seldaroClient
                .prepareGet(SeldaroConfig.shared().getRestApiEndPointFor("api/admin/feature-catalog"))
                .execute()
            // Any status outside 2xx is logged with its numeric code, and the body is never read.
            if (!response.status.isSuccess()) {
                SeldaroLogger.w(
                    TAG,
                    "listAll() failed with ${response.status.value}",
                )
                emptyList()
            } else {
                // A body that does not match the envelope throws here and is caught below, so it
                // also yields an empty list.
                AppJson.json
                    .decodeFromString(FeatureCatalogListEnvelope.serializer(), response.bodyAsText())
                    .payload
            }
        } catch (t: CancellationException) {
            // Caught before Throwable so that coroutine cancellation still propagates instead of
            // being logged and turned into a fallback value.
            throw t
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "listAll() failed: ${t.message}", t)
            emptyList()
        }

    /** `PUT /api/admin/feature-catalog/{key}` — sets `enabled`. Returns the updated entry, or null on failure. */
    suspend fun setEnabled(key: String, enabled: Boolean): FeatureCatalogEntry? =
        try {
            // The key goes straight into the path, and the body is JSON-encoded ToggleRequest
            // carrying only the new flag.
            val response = seldaroClient
                .preparePut(
                    urlString = SeldaroConfig.shared()
                        .getRestApiEndPointFor("api/admin/feature-catalog/$key"),
                    block = {
                        contentType(ContentType.Application.Json)
                        setBody(
                            AppJson.json.encodeToString(
                                ToggleRequest.serializer(),
                                ToggleRequest(enabled),
                            ),
                        )
                    },
                )
                .execute()
            if (!response.status.isSuccess()) {
                SeldaroLogger.w(
                    TAG,
                    "setEnabled($key, $enabled) failed with ${response.status.value}",
                )
                null
            } else {
                // A decoding failure is caught below and gives null, the same result as an error
                // status.
                AppJson.json
                    .decodeFromString(FeatureCatalogEntryEnvelope.serializer(), response.bodyAsText())
                    .payload
            }
        } catch (t: CancellationException) {
            // Same rule as in listAll: cancellation is rethrown, never swallowed.
            throw t
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "setEnabled($key, $enabled) failed: ${t.message}", t)
            null
        }

    companion object {
        private const val TAG = "FeatureCatalogNetwork"
        /**
         * The constructor is internal, so code outside the module gets an instance from
         * SeldaroKoin through this.
         */
        fun shared(): FeatureCatalogNetwork = SeldaroKoin.get<FeatureCatalogNetwork>()
    }
}
