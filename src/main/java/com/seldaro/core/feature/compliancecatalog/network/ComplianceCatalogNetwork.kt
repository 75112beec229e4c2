/*
 * Issues two admin REST calls and turns every outcome into a plain value. Each call builds its URL
 * through SeldaroConfig, sends it with seldaroClient, checks the HTTP status, then decodes a JSON
 * envelope with AppJson and returns its payload. Non-success statuses and thrown errors are logged
 * and become an empty list or null, while coroutine cancellation is rethrown.
 */
package com.seldaro.core.feature.compliancecatalog.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.seldaroClient
import io.ktor.client.request.get
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException

/**
 * Thin REST client for the compliance-catalog admin endpoints under
 * `/api/admin/compliance-catalog`: lists the catalog entries and updates
 * an entry's status and/or retention.
 */
@InternalSeldaroApi
class ComplianceCatalogNetwork : BaseNetwork() {

    /** Response envelopes wrapping the payload; shared by every method here. */
    @kotlinx.serialization.Serializable
    private data class ComplianceListEnvelope(val payload: List<ComplianceCatalogEntry> = emptyList())

    /**
     * Because payload defaults to null, a successful reply that lacks it also yields null, the
     * same value callers get on failure.
     */
    @kotlinx.serialization.Serializable
    private data class ComplianceItemEnvelope(val payload: ComplianceCatalogEntry? = null)

    companion object {
        private const val TAG = "ComplianceCatalogNetwork"
        private const val ENDPOINT = "api/admin/compliance-catalog"

        /**
         * Resolves the instance from SeldaroKoin instead of constructing one.
         */
        fun shared(): ComplianceCatalogNetwork = SeldaroKoin.get<ComplianceCatalogNetwork>()
    }

    /** GET /api/admin/compliance-catalog — returns empty on any failure. */
    suspend fun listAll(): List<ComplianceCatalogEntry> = try {
        // ENDPOINT has no leading slash and is resolved against the configured REST base by
        // getRestApiEndPointFor.
        val url = SeldaroConfig.shared().getRestApiEndPointFor(ENDPOINT)
        val response = seldaroClient.get(url)
        if (!response.status.isSuccess()) {
            SeldaroLogger.w(TAG, "listAll() failed with ${response.status.value}")
            emptyList()
        } else {
            // A body without a payload field decodes to an empty list through the default, and
            // malformed JSON throws into the Throwable handler, which also returns empty.
            AppJson.json.decodeFromString(ComplianceListEnvelope.serializer(), response.bodyAsText()).payload
        }
    } catch (e: CancellationException) {
        // Kotlin's coroutine CancellationException is an alias of this type, so this catch must
        // precede the Throwable one, or cancellation would be swallowed as an ordinary failure.
        throw e // preserve structured concurrency
    } catch (t: Throwable) {
        SeldaroLogger.e(TAG, "listAll() failed: ${t.message}", t)
        emptyList()
    }

    /**
     * PUT /api/admin/compliance-catalog/{key} — sends the given status
     * and/or retention for the entry. Returns null on any failure so the
     * caller can fall back gracefully.
     */
    suspend fun update(
        key: String,
        status: String? = null,
        retention: String? = null,
    ): ComplianceCatalogEntry? = try {
        val url = SeldaroConfig.shared().getRestApiEndPointFor("$ENDPOINT/$key")
        val response = seldaroClient.put(url) {
            contentType(ContentType.Application.Json)
            // The two arguments go out under the wire names suspensionStatus and retentionRule,
            // not under the parameter names.
            setBody(AppJson.json.encodeToString(UpdateRequest.serializer(), UpdateRequest(status, retention)))
        }
        if (!response.status.isSuccess()) {
            SeldaroLogger.w(TAG, "update($key) failed with ${response.status.value}")
            null
        } else {
            AppJson.json.decodeFromString(ComplianceItemEnvelope.serializer(), response.bodyAsText()).payload
        }
    } catch (e: CancellationException) {
        // Same ordering as in listAll, so a cancelled caller stops instead of receiving null.
        throw e
    } catch (t: Throwable) {
        SeldaroLogger.e(TAG, "update($key) failed: ${t.message}", t)
        null
    }

    /**
     * Field order matches the update arguments: status first, retention second.
     */
    @kotlinx.serialization.Serializable
    private data class UpdateRequest(val suspensionStatus: String? = null, val retentionRule: String? = null)
}
